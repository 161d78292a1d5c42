/*
 * Plugin entry point: on enable it makes sure config.yml exists, loads permission flags,
 * permission nodes and message texts from it into three manager objects, and wires up the gm and
 * gmreload commands, the gm tab completer and an optional join listener. reloadCfg replaces all
 * three managers, so the command classes reach them through the getters instead of keeping their
 * own copies.
 */
package osk.main.simplegamemode;

import java.io.File;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.plugin.java.JavaPlugin;

import osk.main.simplegamemode.commands.GamemodeCommand;
import osk.main.simplegamemode.commands.ReloadCommand;
import osk.main.simplegamemode.config.MessageManager;
import osk.main.simplegamemode.config.PermsLManager;
import osk.main.simplegamemode.config.PermsManager;
import osk.main.simplegamemode.listeners.JoinEvent;

public final class SimpleGamemode extends JavaPlugin {

    private PermsManager permsManager;
    private MessageManager messageManager;
    private PermsLManager permsLManager;

    @Override
    public void onEnable() {

        // Config
        createConfig();

        //Variables
        permsManager = new PermsManager(getPermissions());
        messageManager = new MessageManager(getMessages());
        permsLManager = new PermsLManager(getLPerms());

        // bStats
        int pluginId = 10464;
        new Metrics(this, pluginId);

        //Commands
        GamemodeCommand gamemodeCommand = new GamemodeCommand(this);
        // getCommand finds only commands declared in the plugin descriptor, so gm and gmreload
        // must be declared there.
        getCommand("gm").setExecutor(gamemodeCommand);

        ReloadCommand reloadCommand = new ReloadCommand(this);
        getCommand("gmreload").setExecutor(reloadCommand);

        //Tab-Complete
        TabComplete tabComplete = new TabComplete();
        getCommand("gm").setTabCompleter(tabComplete);

        //Events
        if(getConfig().getBoolean("onJoinGamemode.enabled")){
            // The listener is registered only here, so changes to onJoinGamemode take effect on
            // the next enable, not through reloadCfg. GameMode.valueOf is case-sensitive and needs
            // an exact constant name such as CREATIVE; any other string makes it throw during
            // enable.
            Bukkit.getPluginManager().registerEvents(new JoinEvent(GameMode.valueOf(getConfig().getString("onJoinGamemode.gamemode"))), this);
        }

        //Logger
        getLogger().info(getMsgManager().getOnEnable());
    }

    @Override
    public void onDisable() {
        //Logger
        getLogger().info(getMsgManager().getOnDisable());
    }

    /**
     * Copies the bundled default config.yml into the data folder only when no file is there, so an
     * edited file on disk is kept.
     */
    private void createConfig() {
        File config = new File(this.getDataFolder() + File.separator + "config.yml");

        if (!config.exists()) {
            getConfig().options().copyDefaults(true);
            saveDefaultConfig();
        }
    }

    /**
     * Positions are the only link between a key and the manager that reads it: 0 to 3 are the self
     * modes, 4 to 7 are the same modes for another player, and 8 is reload.
     */
    private Boolean[] getPermissions() {
        Boolean[] permissions;
        permissions = new Boolean[9];

        permissions[0] = getConfig().getBoolean("permissions.gamemodeSurvival.needPerm");
        permissions[1] = getConfig().getBoolean("permissions.gamemodeCreative.needPerm");
        permissions[2] = getConfig().getBoolean("permissions.gamemodeAdventure.needPerm");
        permissions[3] = getConfig().getBoolean("permissions.gamemodeSpectator.needPerm");
        permissions[4] = getConfig().getBoolean("permissions.gamemodeSurvivalOther.needPerm");
        permissions[5] = getConfig().getBoolean("permissions.gamemodeCreativeOther.needPerm");
        permissions[6] = getConfig().getBoolean("permissions.gamemodeAdventureOther.needPerm");
        permissions[7] = getConfig().getBoolean("permissions.gamemodeSpectatorOther.needPerm");
        permissions[8] = getConfig().getBoolean("permissions.reloadConfig.needPerm");

        return permissions;
    }

    /**
     * Slots 7 to 10 hold the mode display names that GamemodeCommand puts into {gamemode};
     * inserting a key here would shift every later slot.
     */
    private String[] getMessages() {
        String[] messages;
        messages = new String[14];

        messages[0] = getConfig().getString("messages.noPermission");
        messages[1] = getConfig().getString("messages.inGame");
        messages[2] = getConfig().getString("messages.unknownGamemode");
        messages[3] = getConfig().getString("messages.unknownCommand");
        messages[4] = getConfig().getString("messages.playerOffline");
        messages[5] = getConfig().getString("messages.giveMessage");
        messages[6] = getConfig().getString("messages.getMessage");
        messages[7] = getConfig().getString("placeholders.gamemode.survival");
        messages[8] = getConfig().getString("placeholders.gamemode.creative");
        messages[9] = getConfig().getString("placeholders.gamemode.adventure");
        messages[10] = getConfig().getString("placeholders.gamemode.spectator");
        messages[11] = getConfig().getString("messages.reloadMessage");
        messages[12] = getConfig().getString("messages.onEnable");
        messages[13] = getConfig().getString("messages.onDisable");

        return messages;
    }

    /**
     * Uses the same nine-slot order as getPermissions, so the flag and the node for one action
     * share an index.
     */
    private String[] getLPerms() {
        String[] permissions;
        permissions = new String[9];

        permissions[0] = getConfig().getString("permissions.gamemodeSurvival.permission");
        permissions[1] = getConfig().getString("permissions.gamemodeCreative.permission");
        permissions[2] = getConfig().getString("permissions.gamemodeAdventure.permission");
        permissions[3] = getConfig().getString("permissions.gamemodeSpectator.permission");
        permissions[4] = getConfig().getString("permissions.gamemodeSurvivalOther.permission");
        permissions[5] = getConfig().getString("permissions.gamemodeCreativeOther.permission");
        permissions[6] = getConfig().getString("permissions.gamemodeAdventureOther.permission");
        permissions[7] = getConfig().getString("permissions.gamemodeSpectatorOther.permission");
        permissions[8] = getConfig().getString("permissions.reloadConfig.permission");

        return permissions;
    }

    // GETTERS

    public PermsManager getPermsManager(){
        return this.permsManager;
    }

    /**
     * reloadCfg swaps the managers, so a reference kept across a reload still holds the old
     * values; fetch through these getters at the point of use.
     */
    public MessageManager getMsgManager(){

        return this.messageManager;
    }
    public PermsLManager getPermsLManager(){

        return this.permsLManager;
    }

    //RELOAD CONFIG

    public void reloadCfg(){

        // Runs first so that a config.yml deleted while the server runs is restored from defaults
        // before reloadConfig reads it.
        createConfig();

        reloadConfig();

        // Rebuilt after reloadConfig so they read the fresh values; listeners and command bindings
        // stay as they were set at enable.
        messageManager = new MessageManager(getMessages());
        permsManager = new PermsManager(getPermissions());
        permsLManager = new PermsLManager(getLPerms());

    }
}
