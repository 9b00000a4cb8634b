/*
 * Exposes loaded stats as PlaceholderAPI placeholders under the identifier below. Each request is
 * answered from DatabaseManager's in-memory entries, not from the database. The version comes from
 * the plugin description and gets a "v" prefix.
 */
package me.oblalio.simplestats;

import java.util.Locale;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.OfflinePlayer;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PapiExpansion extends PlaceholderExpansion {

    private final String version;


    public PapiExpansion(String version){
        this.version = version;
    }

    @Override
    public @NotNull String getIdentifier() {
        return "SimpleStats";
    }

    @Override
    public @NotNull String getAuthor() {
        return "Arvendel (arvendel.example)";
    }

    @Override
    public @NotNull String getVersion() {
        return "v" + version;
    }

    @Override
    public boolean persist() {
        // Returning true keeps the expansion registered when PlaceholderAPI reloads its
        // expansions.
        return true;
    }

    @Override
    public @Nullable String onRequest(OfflinePlayer player, @NotNull String params) {
        // Parameters match case-insensitively; an unknown parameter returns null, which
        // PlaceholderAPI treats as unhandled; without loaded stats any parameter gets "".
        if (player == null || Main.getDbManager().getHPlayer(player.getUniqueId()) == null) return "";
        return switch (params.toLowerCase(Locale.ROOT)) {
            // Each case looks the entry up again, and the empty-string concatenation turns the int
            // into text, so 12 becomes "12".
            case "kills" -> "" + Main.getDbManager().getHPlayer(player.getUniqueId()).getKills();
            case "deaths" -> "" + Main.getDbManager().getHPlayer(player.getUniqueId()).getDeaths();
            case "killstreak" -> "" + Main.getDbManager().getHPlayer(player.getUniqueId()).getKillstreak();
            case "maxkillstreak" -> "" + Main.getDbManager().getHPlayer(player.getUniqueId()).getMaxkillstreak();
            default -> null;
        };
    }
}
