/*
 * Starts a song when a player clicks a play sign. The sign's first line must equal a fixed header
 * string, and its second line must read playsong in any case. The third line is the song name
 * looked up in SongManager, and an unknown name gets an error message instead of music.
 */
package de.pelnotra.events;

import de.pelnotra.Plugin;
import de.pelnotra.api.SongManager;

import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class SignInteract implements Listener{

    @EventHandler
    public void onSignInteract(PlayerInteractEvent e) {
        if(e.getClickedBlock() == null || !(e.getClickedBlock().getState() instanceof Sign))
            return;
        Sign sign = (Sign) e.getClickedBlock().getState();

        if(sign.getLine(0).equals("\ufffda[MusicPlayer]") && sign.getLine(1).equalsIgnoreCase("playsong")) {
            if(!SongManager.exists(sign.getLine(2))) {
                e.getPlayer().sendMessage(Plugin.prefix + "The song " + sign.getLine(2) + " doesn't exist!");
                return;
            }
            Plugin.getPlayer(e.getPlayer()).startMusic(SongManager.getSongByName(sign.getLine(2)));
        }
    }
}
