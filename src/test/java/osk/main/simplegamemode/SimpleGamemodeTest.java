/*
 * Each test builds a fresh server over a JUnit temporary plugins folder and loads the compiled
 * plugin from target/classes. It attaches a handler to the plugin's logger before enabling it, so
 * startup lines are caught. It then drives the plugin through joins, command lines and tab
 * completion, and checks the messages each sender kept and the players' game modes. Tests that
 * change settings write an edited copy of the bundled config.yml into the plugin's data folder
 * before start(), so enabling reads that copy. Every test calls start(), which the after-each
 * cleanup relies on.
 */
package osk.main.simplegamemode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads the plugin from target/classes as the stand-in server loads a plugin jar, then types commands.
 */
class SimpleGamemodeTest {
    /**
     * This path and target/classes both resolve against the working directory, so the tests must
     * run from the project root.
     */
    private static final Path BUNDLED = Path.of("src/main/resources/config.yml");

    /**
     * JUnit gives each test a new empty folder, so no config or bStats file carries over between
     * tests.
     */
    @TempDir
    File plugins;
    private Server server;
    private JavaPlugin plugin;
    private CommandSender console;
    /**
     * Logged lines in order; the handler keeps getMessage, the text before any formatting.
     */
    private final List<String> log = new ArrayList<>();
    private final Handler logHandler = new Handler() {
        @Override
        public void publish(LogRecord record) {
            log.add(record.getMessage());
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    private void start() throws Exception {
        server = new Server(plugins);
        console = server.getConsoleSender();
        // Loading creates the plugin without enabling it, so the handler below is in place before
        // onEnable logs anything.
        plugin = server.getPluginManager().loadPlugin(new File("target/classes"));
        plugin.getLogger().addHandler(logHandler);
        server.getPluginManager().enablePlugin(plugin);
    }

    @AfterEach
    void stopLogging() {
        // The logger is looked up by name, so without this the same logger would carry this
        // handler into later tests.
        plugin.getLogger().removeHandler(logHandler);
    }

    private Path config() {
        // The data folder is the plugins folder plus the name that plugin.yml gives.
        return plugins.toPath().resolve("SimpleGamemode/config.yml");
    }

    /** Writes the bundled config.yml with one piece of its text replaced. */
    private void writeConfig(String from, String to) throws IOException {
        // The file must exist before start(); enableKeepsExistingConfig shows the plugin then
        // keeps it rather than writing the bundled one.
        Files.createDirectories(config().getParent());
        // Replaces every occurrence of from; if from is absent, the copy equals the bundled file.
        Files.writeString(config(), Files.readString(BUNDLED).replace(from, to));
    }

    private static String last(CommandSender sender) {
        // The newest message the sender got; throws IndexOutOfBoundsException if it got none.
        return sender.getMessages().get(sender.getMessages().size() - 1);
    }

    @Test
    void enableWritesBundledConfigAndLogs() throws Exception {
        start();
        assertEquals(Files.readString(BUNDLED), Files.readString(config()));
        // The list holds only this line, so enabling logs exactly one message.
        assertEquals(List.of("SimpleGamemode enabled."), log);
    }

    @Test
    void enableKeepsExistingConfig() throws Exception {
        // The enable message is read from config.yml, so a changed text proves the existing file
        // was used.
        writeConfig("SimpleGamemode enabled.", "Started.");
        String existing = Files.readString(config());
        start();
        assertEquals(existing, Files.readString(config()));
        assertEquals(List.of("Started."), log);
    }

    @Test
    void enableStartsMetrics() throws Exception {
        start();
        // bStats keeps its own config in the plugins folder, beside the plugin's data folder.
        assertTrue(new File(plugins, "bStats/config.yml").isFile());
    }

    @Test
    void disableLogs() throws Exception {
        start();
        server.getPluginManager().disablePlugin(plugin);
        // Index 1 because the enable line is logged first.
        assertEquals("SimpleGamemode disabled.", log.get(1));
    }

    @Test
    void ownModeNeedsItsNode() throws Exception {
        start();
        // A joined player starts in SURVIVAL with no permissions.
        Player steve = server.join("Steve");
        server.dispatchCommand(steve, "gm 1");
        assertEquals("\u00a7cYou do not have permission to do that.", last(steve));
        assertEquals(GameMode.SURVIVAL, steve.getGameMode());
        // The node names the mode, here creative for mode 1.
        steve.addPermission("simplegamemode.creative");
        server.dispatchCommand(steve, "gm 1");
        assertEquals(GameMode.CREATIVE, steve.getGameMode());
        assertEquals("\u00a7aYour game mode is now \u00a7eCreative\u00a7a.", last(steve));
    }

    @Test
    void ownModeWithoutNeedPerm() throws Exception {
        // With needPerm off, a player with no nodes may change their own mode.
        writeConfig("needPerm: true", "needPerm: false");
        start();
        Player steve = server.join("Steve");
        server.dispatchCommand(steve, "gm 3");
        assertEquals(GameMode.SPECTATOR, steve.getGameMode());
    }

    @Test
    void otherModeFromConsoleByNamePrefix() throws Exception {
        start();
        Player alex = server.join("Alex");
        // The target is a lower-case prefix and still reaches Alex; the console holds every
        // permission.
        server.dispatchCommand(console, "gm 2 al");
        assertEquals(GameMode.ADVENTURE, alex.getGameMode());
        assertEquals("\u00a7aYour game mode is now \u00a7eAdventure\u00a7a.", last(alex));
        // Both target and sender are told, using the name as spelled.
        assertEquals("\u00a7aSet Alex's game mode to \u00a7eAdventure\u00a7a.", last(console));
    }

    @Test
    void otherModeChecksSenderAndOnlineFirst() throws Exception {
        start();
        Player steve = server.join("Steve");
        Player alex = server.join("Alex");
        // The target's node does not count; the sender lacks it, so Alex is left alone.
        alex.addPermission("simplegamemode.creative.other");
        server.dispatchCommand(steve, "gm 1 Alex");
        assertEquals("\u00a7cYou do not have permission to do that.", last(steve));
        assertEquals(GameMode.SURVIVAL, alex.getGameMode());
        // Mode 7 is invalid, yet the reply concerns the offline player, so the target is checked
        // before the mode.
        server.dispatchCommand(steve, "gm 7 Nobody");
        assertEquals("\u00a7cThat player is not online.", last(steve));
    }

    @Test
    void commandMistakes() throws Exception {
        start();
        Player steve = server.join("Steve");
        server.dispatchCommand(steve, "gm");
        assertEquals("\u00a7cUsage: /gm <0-3> [player]", last(steve));
        server.dispatchCommand(steve, "gm 7");
        assertEquals("\u00a7cUnknown game mode, use 0, 1, 2 or 3.", last(steve));
        // The console passes every permission check, so this reply comes from its not being a
        // player.
        server.dispatchCommand(console, "gm 1");
        assertEquals("\u00a7cOnly players can change their own game mode.", last(console));
    }

    @Test
    void reloadReadsEditedConfig() throws Exception {
        start();
        // The loaded message stays the old one until gmreload reads the edited file.
        writeConfig("config reloaded.", "config read again.");
        assertEquals("\u00a7aSimpleGamemode config reloaded.", ((SimpleGamemode) plugin).getMsgManager().getReloadMessage());
        server.dispatchCommand(console, "gmreload");
        assertEquals("\u00a7aSimpleGamemode config read again.", last(console));
    }

    @Test
    void reloadNeedsNodeAndRestoresDeletedConfig() throws Exception {
        start();
        Player steve = server.join("Steve");
        server.dispatchCommand(steve, "gmreload");
        assertEquals("\u00a7cYou do not have permission to do that.", last(steve));
        // Reloading with the file gone writes the bundled config back.
        Files.delete(config());
        server.dispatchCommand(console, "gmreload");
        assertEquals(Files.readString(BUNDLED), Files.readString(config()));
    }

    @Test
    void tabCompletesModesThenPlayers() throws Exception {
        start();
        server.join("Steve");
        server.join("Alex");
        // The trailing space leaves an empty last argument, which matches every mode.
        assertEquals(List.of("0", "1", "2", "3"), server.tabComplete(console, "gm "));
        // "a" matches Alex but not Steve.
        assertEquals(List.of("Alex"), server.tabComplete(console, "gm 1 a"));
    }

    @Test
    void joinSetsConfiguredMode() throws Exception {
        // The search text spans the newline and indent, so it only matches where enabled is
        // followed by that gamemode line.
        writeConfig("enabled: false\n  gamemode: SURVIVAL", "enabled: true\n  gamemode: CREATIVE");
        start();
        assertEquals(GameMode.CREATIVE, server.join("Steve").getGameMode());
    }

    @Test
    void joinLeavesModeWhenDisabled() throws Exception {
        // Only the mode changes; enabled stays false, so a joining player keeps SURVIVAL.
        writeConfig("gamemode: SURVIVAL", "gamemode: CREATIVE");
        start();
        assertEquals(GameMode.SURVIVAL, server.join("Steve").getGameMode());
    }
}
