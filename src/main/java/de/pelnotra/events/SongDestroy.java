/*
 * Keeps each player's MusicPlayer in step with NoteBlockAPI song players and with players who
 * leave. When a song player is destroyed, every player who was listening is marked idle and, while
 * still in a playlist, gets a random next song. Quitting or being kicked stops any active song and
 * drops the player from the plugin's map.
 */
package de.pelnotra.events;

import com.xxmicloxx.NoteBlockAPI.SongDestroyingEvent;

import de.pelnotra.Plugin;
import de.pelnotra.api.MusicPlayer;
import de.pelnotra.api.SongManager;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class SongDestroy implements Listener {

    @EventHandler
    public void onSongDestroy(SongDestroyingEvent e) {
        for(String p : e.getSongPlayer().getPlayerList()) {
            MusicPlayer mp = Plugin.getPlayer(Bukkit.getPlayer(p));
            mp.song_active = false;
            mp.sp = null;
            // The emptiness check keeps the random pick below from calling get(0) on an empty
            // list.
            if(mp.isInPlaylist() && !SongManager.getAllSongs().isEmpty()) {
                // Math.random() is below 1, so the index runs from 0 to size−1: with three songs,
                // 0.7 × 3 = 2.1 gives index 2.
                mp.startMusic(SongManager.getSongByName(SongManager.getAllSongs().get((int) (Math.random() * SongManager.getAllSongs().size()))));
            }
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {
        MusicPlayer mp = Plugin.getPlayer(e.getPlayer());
        if(mp.songIsActive())
            mp.stopMusic();

        Plugin.removePlayer(e.getPlayer());
    }

    @EventHandler
    public void onPlayerKick(PlayerKickEvent e) {
        MusicPlayer mp = Plugin.getPlayer(e.getPlayer());
        if(mp.songIsActive())
            mp.stopMusic();

        Plugin.removePlayer(e.getPlayer());
    }

}
