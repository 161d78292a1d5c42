/*
 * Converts a fixed-order array of raw message strings into color-formatted text once, when the
 * object is built, and then hands out each formatted string through a getter. The constructor
 * reads positions 0 through 13, one per field, so callers must build the array in exactly that
 * order. Later getter calls return the already translated value without further work. Nothing is
 * reloaded in place, so new text takes effect only by building a new instance.
 */
package osk.main.simplegamemode.config;

import org.bukkit.ChatColor;

public class MessageManager {
    private String noPermission;
    private String inGame;
    private String unknownGamemode;
    private String unknownCommand;
    private String playerOffline;
    private String giveMessage;
    private String getMessage;
    private String survivalPlaceholder;
    private String creativePlaceholder;
    private String adventurePlaceholder;
    private String spectatorPlaceholder;
    private String reloadMessage;
    private String onEnable;
    private String onDisable;

    /**
     * Each entry passes through translateAlternateColorCodes with '&' as the marker. That turns an
     * ampersand followed by a valid color or format code into the section-sign form the client
     * renders: "&cNo access" becomes red "No access", while "&zX" stays as it is because z is not
     * a code. An array shorter than fourteen entries throws ArrayIndexOutOfBoundsException at the
     * first missing index, and entries past index 13 are ignored.
     */
    public MessageManager(String[] messages){
        this.noPermission = ChatColor.translateAlternateColorCodes('&', messages[0]);
        this.inGame = ChatColor.translateAlternateColorCodes('&', messages[1]);
        this.unknownGamemode = ChatColor.translateAlternateColorCodes('&', messages[2]);
        this.unknownCommand = ChatColor.translateAlternateColorCodes('&', messages[3]);
        this.playerOffline = ChatColor.translateAlternateColorCodes('&', messages[4]);
        this.giveMessage = ChatColor.translateAlternateColorCodes('&', messages[5]);
        this.getMessage = ChatColor.translateAlternateColorCodes('&', messages[6]);
        this.survivalPlaceholder = ChatColor.translateAlternateColorCodes('&', messages[7]);
        this.creativePlaceholder = ChatColor.translateAlternateColorCodes('&', messages[8]);
        this.adventurePlaceholder = ChatColor.translateAlternateColorCodes('&', messages[9]);
        this.spectatorPlaceholder = ChatColor.translateAlternateColorCodes('&', messages[10]);
        this.reloadMessage = ChatColor.translateAlternateColorCodes('&', messages[11]);
        this.onEnable = ChatColor.translateAlternateColorCodes('&', messages[12]);
        this.onDisable = ChatColor.translateAlternateColorCodes('&', messages[13]);
    }

    public String getNoPermission(){
        return this.noPermission;
    }

    public String getInGame(){
        return this.inGame;
    }

    public String getUnknownGamemode(){
        return this.unknownGamemode;
    }

    public String getUnknownCommand(){
        return this.unknownCommand;
    }

    public String getPlayerOffline(){
        return this.playerOffline;
    }

    public String getGiveMessage(){
        return this.giveMessage;
    }

    public String getGetMessage(){
        return this.getMessage;
    }

    public String getSurvivalPlaceholder(){
        return this.survivalPlaceholder;
    }

    public String getCreativePlaceholder(){
        return this.creativePlaceholder;
    }

    public String getAdventurePlaceholder(){
        return this.adventurePlaceholder;
    }

    public String getSpectatorPlaceholder(){
        return this.spectatorPlaceholder;
    }

    public String getReloadMessage() {
        return reloadMessage;
    }

    public String getOnEnable() {
        return onEnable;
    }

    public String getOnDisable() {
        return onDisable;
    }
}
