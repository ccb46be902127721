// NoteBlockAPI stand-in.
package com.xxmicloxx.NoteBlockAPI;

public class RadioSongPlayer extends SongPlayer {
    public RadioSongPlayer(Song song) { super(song); }
}
