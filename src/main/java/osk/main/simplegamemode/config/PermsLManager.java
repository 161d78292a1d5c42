/*
 * Holds nine permission strings taken by position from an array and returns each one unchanged
 * through a getter, with no color translation or checking.
 */
package osk.main.simplegamemode.config;

public class PermsLManager {
    private String permSurvival;
    private String permCreative;
    private String permAdventure;
    private String permSpectator;
    private String permSurvivalOther;
    private String permCreativeOther;
    private String permAdventureOther;
    private String permSpectatorOther;
    private String permReload;

    /**
     * Slots 0 to 3 hold the four self modes in survival, creative, adventure, spectator order,
     * slots 4 to 7 repeat that order for the Other variants, and slot 8 is reload. An array with
     * fewer than nine entries throws ArrayIndexOutOfBoundsException, and extra entries are
     * ignored.
     */
    public PermsLManager(String[] permissions){
        this.permSurvival = permissions[0];
        this.permCreative = permissions[1];
        this.permAdventure = permissions[2];
        this.permSpectator = permissions[3];
        this.permSurvivalOther = permissions[4];
        this.permCreativeOther = permissions[5];
        this.permAdventureOther = permissions[6];
        this.permSpectatorOther = permissions[7];
        this.permReload = permissions[8];
    }

    public String permSurvival(){
        return permSurvival;
    }

    public String permCreative(){
        return permCreative;
    }

    public String permAdventure(){
        return permAdventure;
    }

    public String permSpectator(){
        return permSpectator;
    }

    public String permSurvivalOther(){
        return permSurvivalOther;
    }

    public String permCreativeOther(){
        return permCreativeOther;
    }

    public String permAdventureOther(){
        return permAdventureOther;
    }

    public String permSpectatorOther(){
        return permSpectatorOther;
    }

    public String permReload(){
        return permReload;
    }
}
