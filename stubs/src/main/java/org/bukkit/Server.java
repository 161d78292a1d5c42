// Stand-in for the Bukkit server API: the online players, the plugins, commands and the scheduler.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class Server {
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final PluginManager pluginManager;
    private final CommandSender console = new CommandSender("CONSOLE") {
        @Override
        public boolean hasPermission(String node) {
            return true;
        }
    };

    /** Becomes the server that Bukkit hands out; plugins keep their data in pluginsFolder. */
    public Server(File pluginsFolder) {
        pluginManager = new PluginManager(pluginsFolder);
        Bukkit.setServer(this);
    }

    public Player join(String name) {
        Player player = new Player(name);
        players.put(name.toLowerCase(), player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    /** The exact name, ignoring case, else the first online player whose name starts with it. */
    public Player getPlayer(String name) {
        String lower = name.toLowerCase();
        if (players.containsKey(lower)) {
            return players.get(lower);
        }
        for (Player player : players.values()) {
            if (player.getName().toLowerCase().startsWith(lower)) {
                return player;
            }
        }
        return null;
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        PluginCommand command = pluginManager.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** The completions for the last word of line, which may be empty. */
    public List<String> tabComplete(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        PluginCommand command = pluginManager.getCommand(words[0]);
        return command == null ? List.of() : command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Runs each task at once, in the caller's thread. */
    public BukkitScheduler getScheduler() {
        return (plugin, task) -> {
            task.run();
            return new BukkitTask() {
            };
        };
    }

    public String getName() {
        return "StandIn";
    }

    public String getVersion() {
        return "stand-in";
    }

    public boolean getOnlineMode() {
        return false;
    }
}
