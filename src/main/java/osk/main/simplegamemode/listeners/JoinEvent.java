/*
 * Puts every player who joins into the one game mode given when the listener is built; the final
 * field means that mode never changes afterward.
 */
package osk.main.simplegamemode.listeners;

import org.bukkit.GameMode;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinEvent implements Listener {
    private final GameMode gameMode;

    public JoinEvent(GameMode gameMode) {
        this.gameMode = gameMode;
    }
    @EventHandler
    public void onJoin(PlayerJoinEvent event){
        event.getPlayer().setGameMode(this.gameMode);
    }
}
