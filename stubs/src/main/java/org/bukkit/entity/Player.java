// Stand-in of Bukkit's Player: its messages are printed and kept.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.CommandSender;

public class Player implements OfflinePlayer, CommandSender {

    public final List<String> messages = new ArrayList<>();
    private final String name;
    private final UUID uniqueId;
    private Player killer;

    public Player(String name) {
        this.name = name;
        // This is the offline-mode UUID scheme; online-mode servers give players their account
        // UUID instead.
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }

    @Override
    public boolean hasPermission(String name) {
        return Bukkit.getServer().hasPermission(this, name);
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        Server.print("[" + name + "] " + message);
    }
}
