/*
 * Looks up .nbs files in plugins/MusicPlayer/songs and rescans the folder on every call. A name
 * without .nbs has it appended and is matched case-insensitively, so "Tetris" finds "tetris.nbs".
 */
package de.pelnotra.api;

import com.xxmicloxx.NoteBlockAPI.NBSDecoder;
import com.xxmicloxx.NoteBlockAPI.Song;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class SongManager {
    public static boolean exists(String song) {
        // contains checks anywhere in the name, so "x.nbs.old" is not extended and only matches a
        // file with exactly that name.
        if(!song.contains(".nbs"))
            song+=".nbs";

        for(File f : getAllFiles())
            if(f.getName().equalsIgnoreCase(song)) return true;

        return false;
    }
    public static Song getSongByName(String song) {
        if(!song.contains(".nbs"))
            song+=".nbs";

        for(File f : getAllFiles()) {
            if(f.getName().equalsIgnoreCase(song))
                return NBSDecoder.parse(f);
        }
        return null;
    }
    public static List<String> getAllSongs() {
        // Removes every ".nbs" in the name, so "a.nbs" is listed as "a".
        return getAllFiles().stream().map(f -> f.getName().replace(".nbs", "")).collect(Collectors.toList());
    }
    private static List<File> getAllFiles() {
        // listFiles returns null for a missing folder, and that gives an empty list.
        File[] files = new File("plugins/MusicPlayer/songs").listFiles();

        List<File> matches = new ArrayList<>();

        if(files != null) {
            Collections.addAll(matches, files);
        }
        return matches;
    }
}
