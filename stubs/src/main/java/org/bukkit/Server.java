// Stand-in of a Bukkit server: loads the plugin.yml plugin, ticks every 50 ms, runs console lines between ticks.
package org.bukkit;

import java.io.*;
import java.util.*;
import java.util.concurrent.*;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

    final CommandSender console = Server::print;
    final Map<String, Player> players = new LinkedHashMap<>();
    private final Set<String> ops = new HashSet<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    final BukkitScheduler scheduler = new BukkitScheduler();
    private JavaPlugin plugin;
    private boolean running = true;

    public static void main(String[] args) throws Exception {
        Server server = start(new File("."), !List.of(args).contains("--no-placeholderapi"));
        var lines = new LinkedBlockingQueue<String>();
        new Thread(() -> {
            new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add);
            lines.add("stop");
        }).start();
        print("Done");
        for (long nextTick = System.currentTimeMillis(); server.running; ) {
            String line = lines.poll(nextTick - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            if (line != null) {
                server.console(line);
            } else {
                server.scheduler.tick();
                nextTick += 50;
            }
        }
        System.exit(0);
    }

    public static Server start(File folder, boolean placeholderApi) throws Exception {
        Server server = new Server();
        // Each start replaces the static server, while Bukkit refuses to set its server a second
        // time.
        Bukkit.server = server;
        PlaceholderAPI.EXPANSIONS.clear();
        if (placeholderApi) server.pluginManager.addPlugin("PlaceholderAPI", () -> folder);
        var description = new PluginDescriptionFile(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
        description.getCommands().keySet().forEach(name -> server.commands.put(name, new PluginCommand()));
        server.plugin = (JavaPlugin) Class.forName(description.getMain()).getConstructor().newInstance();
        server.plugin.init(server, description, new File(folder, "plugins/" + description.getName()));
        server.pluginManager.addPlugin(description.getName(), server.plugin);
        print("Enabling " + description.getName() + " v" + description.getVersion());
        server.plugin.onEnable();
        return server;
    }

    public static void print(String line) {
        System.out.println(line.replaceAll("\u00a7.", ""));
    }

    public void console(String line) {
        String[] words = line.trim().split("\\s+", 3);
        try {
            switch (words[0]) {
                case "join" -> {
                    Player player = new Player(words[1]);
                    if (players.putIfAbsent(words[1].toLowerCase(), player) == null)
                        pluginManager.callEvent(new PlayerJoinEvent(player));
                }
                case "quit" -> pluginManager.callEvent(new PlayerQuitEvent(players.remove(online(words[1]).getName().toLowerCase())));
                case "op" -> ops.add(words[1].toLowerCase());
                case "kill", "die" -> {
                    Player victim = online(words[words.length - 1]);
                    victim.setKiller(words[0].equals("kill") ? online(words[1]) : null);
                    pluginManager.callEvent(new PlayerDeathEvent(victim));
                }
                case "as" -> dispatchCommand(online(words[1]), words[2]);
                case "papi" -> print(PlaceholderAPI.setPlaceholders(online(words[1]), words[2]));
                case "stop" -> stop();
                default -> dispatchCommand(console, line);
            }
        } catch (RuntimeException exception) {
            print("Could not run '" + line + "': " + exception.getMessage());
        }
    }

    private Player online(String name) {
        Player player = Bukkit.getPlayer(name);
        if (player == null) throw new IllegalArgumentException(name + " is not online");
        return player;
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void stop() {
        running = false;
        plugin.onDisable();
    }

    public boolean hasPermission(Player player, String permission) {
        // Ops pass every check here, and non-ops pass only permissions whose plugin.yml default is
        // true; Bukkit also honours the false and not op defaults.
        return ops.contains(player.getName().toLowerCase())
                || plugin.getDescription().getPermissionDefault(permission).equals("true");
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }
}
