/*
 * Handles /simplestats by sending a fixed, colored four-line info banner framed by struck-through
 * rules. Any sender can run it, and arguments are ignored.
 */
package me.oblalio.simplestats.commands;

import me.oblalio.simplestats.utils.ChatUtil;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class SimpleStats implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        sender.sendMessage(ChatUtil.color("&7&m                                        "));
        sender.sendMessage(ChatUtil.color("&6&lSimpleStats &7(by Arvendel)"));
        sender.sendMessage(ChatUtil.color("&7More info at: &ehttps://arvendel.example/"));
        sender.sendMessage(ChatUtil.color("&7&m                                        "));
        // Returning true stops Bukkit from printing the command's usage text.
        return true;
    }
}
