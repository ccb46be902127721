/*
 * On join, registers a fresh MusicPlayer for the player. It then starts a random playlist when
 * random_playlist_on_join is set and songs exist; otherwise, if play_song_on_join is set, it plays
 * the song named by play_song_on_join_song.
 */
package de.pelnotra.events;

import de.pelnotra.Plugin;
import de.pelnotra.api.MusicPlayer;
import de.pelnotra.api.SongManager;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        MusicPlayer mp = new MusicPlayer(e.getPlayer());
        // Stored before any playback so that the getPlayer lookups below and later commands find
        // this player.
        Plugin.players.put(e.getPlayer(), mp);

        // The random playlist takes precedence, and the fixed song is only considered when it does
        // not start.
        if(Plugin.configFileConfiguration.getBoolean("random_playlist_on_join") && !SongManager.getAllSongs().isEmpty()) {
            mp.playlist_active = true;
            mp.startMusic(SongManager.getSongByName(SongManager.getAllSongs().get((int) (Math.random() * SongManager.getAllSongs().size()))));
        }else {
            if(Plugin.configFileConfiguration.getBoolean("play_song_on_join")) {
                String song = Plugin.configFileConfiguration.getString("play_song_on_join_song");
                // An empty name only logs a console warning and plays nothing.
                if(song.equalsIgnoreCase("")) {
                    System.out.print("[MusicPlayer] You have enabled to play a song on player join, but you didn't decided for one song!");
                    return;
                }
                if(!SongManager.exists(song)) {
                    // The unknown name is broadcast to all players before the warning is logged.
                    Bukkit.broadcastMessage(song);
                    System.out.print("[MusicPlayer] You have enabled to play a song on player join, but the song don't exists!");
                    return;
                }
                Plugin.getPlayer(e.getPlayer()).startMusic(SongManager.getSongByName(song));
            }
        }
    }

}
