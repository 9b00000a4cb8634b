/*
 * Keeps each player's combat counters current by reacting to server events. Join loads the
 * player's record into DatabaseManager's in-memory list, quit saves and drops it, and death
 * updates the victim and killer entries in that list. Stats change only for players whose record
 * is loaded.
 */
package me.oblalio.simplestats;

import me.oblalio.simplestats.utils.ChatUtil;
import me.oblalio.simplestats.utils.HPlayer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Listeners implements Listener {

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent e){
        // The victim's death count and streak reset happen before the killer check, so they also
        // apply to deaths with no killer, such as falls.
        HPlayer hplayer = Main.getDbManager().getHPlayer(e.getEntity().getUniqueId());
        if (hplayer != null) {
            hplayer.setDeaths(hplayer.getDeaths() + 1);
            hplayer.setKillstreak(0);
        }

        if(e.getEntity().getKiller() == null) return;
        Player killer = e.getEntity().getKiller();
        if(killer.getUniqueId() == e.getEntity().getUniqueId()) return;

        HPlayer hKiller = Main.getDbManager().getHPlayer(killer.getUniqueId());
        if(hKiller == null) return;
        hKiller.setKills(hKiller.getKills() + 1);
        hKiller.setKillstreak(hKiller.getKillstreak() + 1);
        // The maximum moves only when the new streak passes it: with a max of 5, a streak going
        // from 5 to 6 sets the max to 6.
        if(hKiller.getMaxkillstreak() < hKiller.getKillstreak())
            hKiller.setMaxkillstreak(hKiller.getKillstreak());
        if(Main.hFiles.getBoolean("settings", "killstreak-enable")){
            // The streak has already been incremented, so a point of 3 fires on the third straight
            // kill. A value listed twice broadcasts twice.
            for (int value : Main.hFiles.getIntList("settings", "killstreak-points")) {
                if (value == hKiller.getKillstreak()) {
                    Bukkit.broadcastMessage(ChatUtil.format(killer, Main.hFiles.getString("settings", "killstreak-msg")));
                }
            }
        }

    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event){
        Main.getDbManager().load(event.getPlayer());
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event){
        Main.getDbManager().remove(event.getPlayer().getUniqueId());
    }
}
