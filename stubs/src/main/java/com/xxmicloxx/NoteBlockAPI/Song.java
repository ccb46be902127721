// Stand-in for NoteBlockAPI.
package com.xxmicloxx.NoteBlockAPI;

import java.util.List;

public class Song {
    private final String title;
    final float tempo;
    /** {tick, instrument, key} of each note, in the order of their ticks. */
    final List<int[]> notes;

    Song(String title, float tempo, List<int[]> notes) {
        this.title = title;
        this.tempo = tempo;
        this.notes = notes;
    }

    public String getTitle() { return title; }
}
