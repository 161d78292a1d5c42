/*
 * Stores nine on/off flags read by position from a Boolean array and exposes each through a
 * getter. The flags match the strings in PermsLManager one-to-one in both name and slot order.
 */
package osk.main.simplegamemode.config;

public class PermsManager {
    private boolean isNeedPermSurvival;
    private boolean isNeedPermCreative;
    private boolean isNeedPermAdventure;
    private boolean isNeedPermSpectator;
    private boolean isNeedPermSurvivalOther;
    private boolean isNeedPermCreativeOther;
    private boolean isNeedPermAdventureOther;
    private boolean isNeedPermSpectatorOther;
    private boolean isNeedPermReload;

    /**
     * Each Boolean element is auto-unboxed into a primitive field, so a null slot throws
     * NullPointerException during construction rather than defaulting to false. Once construction
     * succeeds, the getters can never return null. An array with fewer than nine entries throws
     * ArrayIndexOutOfBoundsException at the first missing index.
     */
    public PermsManager(Boolean[] permissions){
        this.isNeedPermSurvival = permissions[0];
        this.isNeedPermCreative = permissions[1];
        this.isNeedPermAdventure = permissions[2];
        this.isNeedPermSpectator = permissions[3];
        this.isNeedPermSurvivalOther = permissions[4];
        this.isNeedPermCreativeOther = permissions[5];
        this.isNeedPermAdventureOther = permissions[6];
        this.isNeedPermSpectatorOther = permissions[7];
        this.isNeedPermReload = permissions[8];
    }

    public boolean isNeedPermSurvival(){
        return this.isNeedPermSurvival;
    }

    public boolean isNeedPermCreative(){
        return this.isNeedPermCreative;
    }

    public boolean isNeedPermAdventure(){
        return this.isNeedPermAdventure;
    }

    public boolean isNeedPermSpectator(){
        return this.isNeedPermSpectator;
    }

    public boolean isNeedPermSurvivalOther(){
        return this.isNeedPermSurvivalOther;
    }

    public boolean isNeedPermCreativeOther(){
        return this.isNeedPermCreativeOther;
    }

    public boolean isNeedPermAdventureOther(){
        return this.isNeedPermAdventureOther;
    }

    public boolean isNeedPermSpectatorOther(){
        return this.isNeedPermSpectatorOther;
    }

    public boolean isNeedPermReload(){
        return this.isNeedPermReload;
    }

}
