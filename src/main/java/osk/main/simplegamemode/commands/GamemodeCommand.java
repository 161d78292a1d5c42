/*
 * Executor for the gm command: it picks a game mode from the first argument, where the digits 0 to
 * 3 mean survival, creative, adventure and spectator, and applies it to the sender or, when a
 * second argument names an online player, to that player. A change is allowed when the sender
 * holds the matching node from PermsLManager or the matching PermsManager flag says no permission
 * is needed. Each handled case replies with a MessageManager text and returns true, which keeps
 * Bukkit from printing the usage line.
 */
package osk.main.simplegamemode.commands;

import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import osk.main.simplegamemode.SimpleGamemode;

public class GamemodeCommand implements CommandExecutor {

    /**
     * The plugin is held instead of the managers themselves, because reloadCfg swaps the managers
     * and each lookup here must see the current ones.
     */
    private final SimpleGamemode plugin;

    public GamemodeCommand(SimpleGamemode plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // With no arguments the sender, console included, gets the unknown-command text.
        if(args.length == 0){
            sender.sendMessage(plugin.getMsgManager().getUnknownCommand());
            return true;
        }
        if(args.length == 1){
            // Changing one's own mode needs a Player; the console must use the two-argument form
            // and name a target.
            if(!(sender instanceof Player)){
                sender.sendMessage(plugin.getMsgManager().getInGame());
                return true;
            }
            Player player = (Player) sender;
            String gamemodeString = args[0];

            //Survival
            if(gamemodeString.equalsIgnoreCase("0")){
                // Grant rule: holding the node is enough, and when needPerm is false the node is
                // not checked at all. Example: with the flag false and no node, /gm 0 switches to
                // survival; with the flag true and no node, the player gets noPermission.
                if(player.hasPermission(plugin.getPermsLManager().permSurvival()) || !plugin.getPermsManager().isNeedPermSurvival()){
                    player.setGameMode(GameMode.SURVIVAL);
                    // {gamemode} is filled with the configured survival display name, not the enum
                    // name.
                    player.sendMessage(plugin.getMsgManager().getGetMessage().replace("{gamemode}", plugin.getMsgManager().getSurvivalPlaceholder()));
                    return true;
                }else{
                    player.sendMessage(plugin.getMsgManager().getNoPermission());
                    return true;
                }
            }
            //Creative
            else if(gamemodeString.equalsIgnoreCase("1")){
                if(player.hasPermission(plugin.getPermsLManager().permCreative()) || !plugin.getPermsManager().isNeedPermCreative()){
                    player.setGameMode(GameMode.CREATIVE);
                    player.sendMessage(plugin.getMsgManager().getGetMessage().replace("{gamemode}", plugin.getMsgManager().getCreativePlaceholder()));
                    return true;
                }else{
                    player.sendMessage(plugin.getMsgManager().getNoPermission());
                    return true;
                }
            }
            //Adventure
            else if(gamemodeString.equalsIgnoreCase("2")){
                if(player.hasPermission(plugin.getPermsLManager().permAdventure()) || !plugin.getPermsManager().isNeedPermAdventure()){
                    player.setGameMode(GameMode.ADVENTURE);
                    player.sendMessage(plugin.getMsgManager().getGetMessage().replace("{gamemode}", plugin.getMsgManager().getAdventurePlaceholder()));
                    return true;
                }else{
                    player.sendMessage(plugin.getMsgManager().getNoPermission());
                    return true;
                }
            }
            //Spectator
            else if(gamemodeString.equalsIgnoreCase("3")){
                if(player.hasPermission(plugin.getPermsLManager().permSpectator()) || !plugin.getPermsManager().isNeedPermSpectator()){
                    player.setGameMode(GameMode.SPECTATOR);
                    player.sendMessage(plugin.getMsgManager().getGetMessage().replace("{gamemode}", plugin.getMsgManager().getSpectatorPlaceholder()));
                    return true;
                }else{
                    player.sendMessage(plugin.getMsgManager().getNoPermission());
                    return true;
                }
            }else{
                // Any single argument other than 0 to 3 ends here.
                player.sendMessage(plugin.getMsgManager().getUnknownGamemode());
                return true;
            }
        }else if(args.length >= 2){
            // The target is looked up before the mode is checked, so /gm 9 Nobody reports
            // playerOffline rather than unknownGamemode.
            if(plugin.getServer().getPlayer(args[1]) == null){
                sender.sendMessage(plugin.getMsgManager().getPlayerOffline());
                return true;
            }
            Player player = plugin.getServer().getPlayer(args[1]);

            //Survival
            if(args[0].equalsIgnoreCase("0")){
                // For another player the permission is checked on the sender, not on the target,
                // and because the sender may be the console no Player cast is made here.
                if(sender.hasPermission(plugin.getPermsLManager().permSurvivalOther()) || !plugin.getPermsManager().isNeedPermSurvivalOther()){
                    player.setGameMode(GameMode.SURVIVAL);
                    player.sendMessage(plugin.getMsgManager().getGetMessage().replace("{gamemode}", plugin.getMsgManager().getSurvivalPlaceholder()));
                    // The sender gets giveMessage with {gamemode} replaced first and {player}
                    // second, using the target's name from getName.
                    sender.sendMessage(plugin.getMsgManager().getGiveMessage().replace("{gamemode}", plugin.getMsgManager().getSurvivalPlaceholder()).replace("{player}", player.getName()));
                    return true;
                }else{
                    sender.sendMessage(plugin.getMsgManager().getNoPermission());
                    return true;
                }
            //Creative
            }else if(args[0].equalsIgnoreCase("1")){
                if(sender.hasPermission(plugin.getPermsLManager().permCreativeOther()) || !plugin.getPermsManager().isNeedPermCreativeOther()){
                    player.setGameMode(GameMode.CREATIVE);
                    player.sendMessage(plugin.getMsgManager().getGetMessage().replace("{gamemode}", plugin.getMsgManager().getCreativePlaceholder()));
                    sender.sendMessage(plugin.getMsgManager().getGiveMessage().replace("{gamemode}", plugin.getMsgManager().getCreativePlaceholder()).replace("{player}", player.getName()));
                    return true;
                }else{
                    sender.sendMessage(plugin.getMsgManager().getNoPermission());
                    return true;
                }
            //Adventure
            }else if(args[0].equalsIgnoreCase("2")){
                if(sender.hasPermission(plugin.getPermsLManager().permAdventureOther()) || !plugin.getPermsManager().isNeedPermAdventureOther()){
                    player.setGameMode(GameMode.ADVENTURE);
                    player.sendMessage(plugin.getMsgManager().getGetMessage().replace("{gamemode}", plugin.getMsgManager().getAdventurePlaceholder()));
                    sender.sendMessage(plugin.getMsgManager().getGiveMessage().replace("{gamemode}", plugin.getMsgManager().getAdventurePlaceholder()).replace("{player}", player.getName()));
                    return true;
                }else{
                    sender.sendMessage(plugin.getMsgManager().getNoPermission());
                    return true;
                }
            //Spectator
            }else if(args[0].equalsIgnoreCase("3")){
                if(sender.hasPermission(plugin.getPermsLManager().permSpectatorOther()) || !plugin.getPermsManager().isNeedPermSpectatorOther()){
                    player.setGameMode(GameMode.SPECTATOR);
                    player.sendMessage(plugin.getMsgManager().getGetMessage().replace("{gamemode}", plugin.getMsgManager().getSpectatorPlaceholder()));
                    sender.sendMessage(plugin.getMsgManager().getGiveMessage().replace("{gamemode}", plugin.getMsgManager().getSpectatorPlaceholder()).replace("{player}", player.getName()));
                    return true;
                }else{
                    sender.sendMessage(plugin.getMsgManager().getNoPermission());
                    return true;
                }
            }else{
                // An unrecognised mode for a found target reports unknownGamemode to the sender
                // only; the target sees nothing.
                sender.sendMessage(plugin.getMsgManager().getUnknownGamemode());
                return true;
            }
        }
        return false;
    }
}
