// Console stand-in server for the Bukkit server API stand-in: loads one plugin jar with its data under
// plugins/, then reads lines (join NAME, perm NAME NODE, [tab] [NAME: ]COMMAND) until stop.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class ConsoleServer {
    private ConsoleServer() {
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
        Server server = new Server(new File("plugins"));
        PluginManager pluginManager = server.getPluginManager();
        JavaPlugin plugin = pluginManager.loadPlugin(new File(args[0]));
        pluginManager.enablePlugin(plugin);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null && !line.equals("stop"); line = input.readLine()) {
            String[] words = line.split(" ", 3);
            if (words[0].equals("join") && words.length == 2) {
                server.join(words[1]);
            } else if (words[0].equals("perm") && words.length == 3) {
                Player player = server.getPlayer(words[1]);
                if (player == null) {
                    System.out.println("Not online: " + words[1]);
                } else {
                    player.addPermission(words[2]);
                }
            } else if (words[0].equals("tab")) {
                run(server, line.substring(4), true);
            } else {
                run(server, line, false);
            }
        }
        pluginManager.disablePlugin(plugin);
    }

    /** Runs "NAME: COMMAND" as that player and any other line as the console, or shows its completions. */
    private static void run(Server server, String line, boolean tab) {
        int colon = line.indexOf(": ");
        CommandSender sender = colon < 0 ? server.getConsoleSender() : server.getPlayer(line.substring(0, colon));
        String command = line.substring(colon < 0 ? 0 : colon + 2);
        if (sender == null) {
            System.out.println("Not online: " + line.substring(0, colon));
        } else if (tab) {
            System.out.println("Completions: " + server.tabComplete(sender, command));
        } else {
            server.dispatchCommand(sender, command);
        }
    }
}
