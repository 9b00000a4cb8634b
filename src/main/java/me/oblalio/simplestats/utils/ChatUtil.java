/*
 * Turns message text into chat-ready text: '&' codes become Bukkit color codes, and format first
 * swaps %player% for the player's name and, when the plugin manager has a plugin named
 * PlaceholderAPI, fills its placeholders.
 */
package me.oblalio.simplestats.utils;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ChatUtil {

    public static String color(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public static String format(Player player, String text) {
        text = text.replace("%player%", player.getName());
        if (Bukkit.getServer().getPluginManager().getPlugin("PlaceholderAPI") != null)
            text = PlaceholderAPI.setPlaceholders(player, text);
        return color(text);
    }
}
