/*
 * Holds one player's playback state: the current NoteBlockAPI song player and flags for an active
 * song and an active random playlist. startMusic replaces any running song with a radio player
 * heard only by this player, and stopMusic destroys it.
 */
package de.pelnotra.api;

import com.xxmicloxx.NoteBlockAPI.RadioSongPlayer;
import com.xxmicloxx.NoteBlockAPI.Song;
import com.xxmicloxx.NoteBlockAPI.SongPlayer;

import de.pelnotra.Plugin;

import org.bukkit.entity.Player;

public class MusicPlayer {
    private final Player p;
    public boolean song_active = false;
    public boolean playlist_active = false;

    public SongPlayer sp = null;
    public MusicPlayer(Player p) {
        this.p = p;
    }

    public void stopMusic() {
        // playlist_active is cleared during destroy and then restored, so code that reacts to the
        // destroy during this call sees no playlist, while the player keeps its setting.
        boolean playlist = playlist_active;
        playlist_active = false;
        sp.destroy();
        playlist_active = playlist;
        song_active = false;
    }
    public void startMusic(Song song) {
        if(this.songIsActive())
            this.stopMusic();
        sp = new RadioSongPlayer(song);
        sp.addPlayer(p); sp.setAutoDestroy(true);
        sp.setPlaying(true);

        song_active = true;
        p.sendMessage(Plugin.prefix + Plugin.langFileConfiguration.getString("play_song_to_player").replace("%SONG_NAME%", song.getTitle()));
    }
    public boolean songIsActive() { return this.song_active; }
    public boolean isInPlaylist() { return this.playlist_active; }
}
