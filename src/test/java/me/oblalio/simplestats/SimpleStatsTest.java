/*
 * Runs the plugin end to end on the Server class in a new temporary folder per test, feeding it
 * console lines such as join, kill, die, quit, op and as. The tests then check chat lines,
 * PlaceholderAPI output and rows read straight from users.db. Color codes are stripped before
 * comparing, and a later Server.start replaces the server Bukkit returns.
 */
package me.oblalio.simplestats;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SimpleStatsTest {

    @TempDir
    File folder;

    private static void run(String... lines) {
        for (String line : lines) Bukkit.getServer().console(line);
    }

    /**
     * Joins with '|' and drops each section sign with the code character after it, so colored
     * output compares as plain text.
     */
    private static String text(List<String> messages) {
        return String.join("|", messages).replaceAll("\u00a7.", "");
    }

    /**
     * Gives the four values space-separated; the x param stays as written, which happens when the
     * expansion answers null for it.
     */
    private static String stats(String name) {
        return PlaceholderAPI.setPlaceholders(Bukkit.getPlayer(name),
                "%SimpleStats_kills% %SimpleStats_deaths% %SimpleStats_killstreak% %SimpleStats_maxkillstreak% %SimpleStats_x%");
    }

    /**
     * Uses its own connection, so only committed data shows; new Player(name) has the same
     * name-based UUID as the joined player, and -1 means no row.
     */
    private int deaths(String name) throws Exception {
        try (var connection = DriverManager.getConnection("jdbc:sqlite:" + folder + "/plugins/SimpleStats/users.db");
             var statement = connection.prepareStatement("SELECT deaths FROM users WHERE uniqueId = ?")) {
            statement.setString(1, new Player(name).getUniqueId().toString());
            var result = statement.executeQuery();
            return result.next() ? result.getInt(1) : -1;
        }
    }

    @Test
    void enablesWithAndWithoutPlaceholderApi() throws Exception {
        var console = new ArrayList<String>();
        Server.start(folder, true).dispatchCommand(console::add, "simplestats");
        assertEquals("SimpleStats (by Arvendel)", text(console.subList(1, 2)));
        // Started again without PlaceholderAPI, the plugin is expected to register no expansion
        // and to leave %SimpleStats_kills% raw in Alice's second stats line.
        Server.start(folder, false);
        run("join Alice", "as Alice stats");
        assertEquals(0, PlaceholderAPI.EXPANSIONS.size());
        assertEquals("Kills: %SimpleStats_kills%", text(Bukkit.getPlayer("Alice").messages.subList(1, 2)));
    }

    @Test
    void deathsKillsAndStreaks() throws Exception {
        Server.start(folder, true);
        // Alice dies once, then kills Bob four times; Bob receives only the announcement at streak
        // 3.
        run("join Alice", "join Bob", "die Alice", "kill Alice Bob", "kill Alice Bob", "kill Alice Bob", "kill Alice Bob");
        assertEquals("Alice is on a killstreak of 3!", text(Bukkit.getPlayer("Bob").messages));
        // Alice killing herself is expected to count only as a death: 4 kills, 2 deaths, streak 0,
        // best 4.
        run("kill Alice Alice");
        assertEquals("4 2 0 4 %SimpleStats_x%", stats("Alice"));
        assertEquals("0 4 0 0 %SimpleStats_x%", stats("Bob"));
        // Carl never joined: with a null player all five placeholders, x included, become empty,
        // leaving four spaces, and an unjoined Player gets an empty kills value.
        assertEquals("    ", stats("Carl") + PlaceholderAPI.setPlaceholders(new Player("Carl"), "%SimpleStats_kills%"));
    }

    @Test
    void statsCommand() throws Exception {
        var console = new ArrayList<String>();
        Server.start(folder, true).dispatchCommand(console::add, "stats");
        Bukkit.getServer().dispatchCommand(console::add, "stats Carl");
        run("join Alice", "join Bob", "die Alice", "as Alice stats", "as Bob stats Alice", "op Bob", "as Bob stats Alice");
        assertEquals("Usage: /stats <name>|The player 'Carl' could not be found.", text(console));
        assertEquals("Alice's stats|Kills: 0|Deaths: 1|Killstreak: 0|Best killstreak: 0", text(Bukkit.getPlayer("Alice").messages));
        // Bob is refused before op and allowed after, so only his first four lines are compared.
        assertEquals("You don't have permission to use this command.|Alice's stats|Kills: 0|Deaths: 1",
                text(Bukkit.getPlayer("Bob").messages.subList(0, 4)));
    }

    @Test
    void statsErrors() throws Exception {
        new File(folder, "plugins/SimpleStats").mkdirs();
        Files.writeString(folder.toPath().resolve("plugins/SimpleStats/settings.yml"), "killstreak-enable: true");
        Player denied = new Player("Eve") {
            @Override
            public boolean hasPermission(String name) {
                return false;
            }
        };
        // Eve refuses every permission and sends /stats directly; with settings.yml holding only
        // killstreak-enable, Alice's /stats is expected to give the generic error.
        Server.start(folder, true).dispatchCommand(denied, "stats");
        run("join Alice", "as Alice stats");
        assertEquals("You don't have permission to use this command.", text(denied.messages));
        assertEquals("Something went wrong using this command.", text(Bukkit.getPlayer("Alice").messages));
    }

    @Test
    void savedOnQuitTimerAndDisable() throws Exception {
        Server.start(folder, true);
        run("join Alice");
        assertEquals(0, deaths("Alice"));
        run("die Alice", "quit Alice", "join Alice", "die Alice");
        // Alice's second death is expected in the file on tick 1200 and not before, and the third
        // after the server stops.
        for (int tick = 1; tick < 1200; tick++) Bukkit.getScheduler().tick();
        assertEquals(1, deaths("Alice"));
        Bukkit.getScheduler().tick();
        assertEquals(2, deaths("Alice"));
        run("die Alice");
        Bukkit.getServer().stop();
        Server.start(folder, true);
        run("join Alice");
        assertEquals("0 3 0 0 %SimpleStats_x%", stats("Alice"));
    }
}
