// NoteBlockAPI stand-in.
package com.xxmicloxx.NoteBlockAPI;

import java.util.List;

public class Song {
    private final String title;
    final float tempo;
    final List<int[]> notes; // {tick, instrument, key}, in the order of the ticks

    Song(String title, float tempo, List<int[]> notes) {
        this.title = title;
        this.tempo = tempo;
        this.notes = notes;
    }

    public String getTitle() { return title; }
}
