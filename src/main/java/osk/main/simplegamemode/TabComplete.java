/*
 * Returns a new list on each call, chosen by argument position alone: the sender and command are
 * never read, and any other argument count gives an empty list.
 */
package osk.main.simplegamemode;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * Completes /gm: the modes 0-3 first, then online players' names, each by what is typed so far.
 */
public class TabComplete implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> completions = new ArrayList<>();

        //Gamemode
        if(args.length == 1){
            for(String gamemode : new String[]{"0", "1", "2", "3"}){
                // The prefix match is case-sensitive. An empty first argument, as after "gm ",
                // matches all four modes.
                if(gamemode.startsWith(args[0])){
                    completions.add(gamemode);
                }
            }
        }
        //Player
        else if(args.length == 2){
            for(Player player : Bukkit.getOnlinePlayers()){
                // Case is ignored for the match, but the name is added as the player spells it, so
                // "a" offers "Alex".
                if(player.getName().toLowerCase().startsWith(args[1].toLowerCase())){
                    completions.add(player.getName());
                }
            }
        }
        return completions;
    }
}
