/*
 * Executor for gmreload: it reruns the plugin's config load and confirms with the reloaded text.
 * It refuses only when the sender lacks the reload node while that node's needPerm flag is true.
 */
package osk.main.simplegamemode.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import osk.main.simplegamemode.SimpleGamemode;

public class ReloadCommand implements CommandExecutor {

    private final SimpleGamemode plugin;

    public ReloadCommand(SimpleGamemode plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(!sender.hasPermission(plugin.getPermsLManager().permReload()) && plugin.getPermsManager().isNeedPermReload()){
            sender.sendMessage(plugin.getMsgManager().getNoPermission());
        }else{
            plugin.reloadCfg();

            // This is read after reloadCfg, so the confirmation comes from the new MessageManager.
            sender.sendMessage(plugin.getMsgManager().getReloadMessage());
        }
        return true;
    }
}
