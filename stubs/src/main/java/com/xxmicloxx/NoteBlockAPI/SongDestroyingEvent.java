// NoteBlockAPI stand-in.
package com.xxmicloxx.NoteBlockAPI;

import org.bukkit.event.Event;

/**
 * Cannot be cancelled, unlike NoteBlockAPI's.
 */
public class SongDestroyingEvent extends Event {
    private final SongPlayer songPlayer;

    public SongDestroyingEvent(SongPlayer songPlayer) { this.songPlayer = songPlayer; }

    public SongPlayer getSongPlayer() { return songPlayer; }
}
