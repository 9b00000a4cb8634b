/*
 * Holds one player's counters in memory under a UUID that never changes: kills, deaths, the
 * current killstreak and the best one. Each counter starts at 0 and is replaced whole by its
 * setter, so an increment or reset is done by the caller with a get followed by a set.
 */
package me.oblalio.simplestats.utils;

import java.util.UUID;

public class HPlayer {

    private final UUID uuid;
    private int kills;
    private int deaths;
    private int killstreak;
    private int maxkillstreak;

    public HPlayer(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUuid() {
        return uuid;
    }

    public int getKills() {
        return kills;
    }

    public void setKills(int kills) {
        this.kills = kills;
    }

    public int getDeaths() {
        return deaths;
    }

    public void setDeaths(int deaths) {
        this.deaths = deaths;
    }

    public int getKillstreak() {
        return killstreak;
    }

    public void setKillstreak(int killstreak) {
        this.killstreak = killstreak;
    }

    public int getMaxkillstreak() {
        return maxkillstreak;
    }

    public void setMaxkillstreak(int maxkillstreak) {
        this.maxkillstreak = maxkillstreak;
    }
}
