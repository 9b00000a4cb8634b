/*
 * Handles /stats. With no arguments it shows the sender's own stats, and with a name it shows
 * another online player's stats, each gated by its own permission. Output lines come from the
 * "player-stats" list in settings, each passed through ChatUtil.format with the target player so
 * placeholders resolve for that player.
 */
package me.oblalio.simplestats.commands;

import me.oblalio.simplestats.Main;
import me.oblalio.simplestats.utils.ChatUtil;
import me.oblalio.simplestats.utils.HPlayer;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Stats implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!sender.hasPermission("simplestats.command")) {
            sender.sendMessage(ChatUtil.color("&cYou don't have permission to use this command."));
            return true;
        }

        // Only args[0] is used; any further arguments are ignored.
        if (args.length != 0) {
            if (!sender.hasPermission("simplestats.command.others")) {
                sender.sendMessage(ChatUtil.color("&cYou don't have permission to use this command."));
                return true;
            }
            try {
                // Bukkit.getPlayer resolves only online players, so an offline name takes the
                // not-found path.
                Player target = Bukkit.getPlayer(args[0]);
                if (target == null) {
                    sender.sendMessage(ChatUtil.color("&cThe player '" + args[0] + "' could not be found."));
                    return true;
                }
                HPlayer hplayer = Main.getDbManager().getHPlayer(target.getUniqueId());
                // An online player without a loaded record gets the same not-found message as an
                // unknown name.
                if (hplayer != null) {
                    // A missing "player-stats" key produces a generic error instead of empty
                    // output.
                    if(Main.hFiles.getConfig("settings").get("player-stats") != null) {
                        for (String s : Main.hFiles.getStringList("settings", "player-stats")) {
                            sender.sendMessage(ChatUtil.format(target, s));
                        }
                    } else {
                        sender.sendMessage(ChatUtil.color("&cSomething went wrong using this command."));
                    }
                } else {
                    sender.sendMessage(ChatUtil.color("&cThe player '" + args[0] + "' could not be found."));
                }
            } catch (Exception e) {
                sender.sendMessage(ChatUtil.color("&cThe player '" + args[0] + "' could not be found."));
            }
        } else {
            // Only a player can view their own stats, so the console must name a target.
            if (sender instanceof Player p) {
                if(Main.hFiles.getConfig("settings").get("player-stats") != null) {
                    for (String s : Main.hFiles.getStringList("settings", "player-stats")) {
                        sender.sendMessage(ChatUtil.format(p, s));
                    }
                } else {
                    sender.sendMessage(ChatUtil.color("&cSomething went wrong using this command."));
                }
            } else {
                sender.sendMessage(ChatUtil.color("&cUsage: /stats <name>"));
            }
        }
        // Every path returns true, so Bukkit never adds its usage message.
        return true;
    }
}
