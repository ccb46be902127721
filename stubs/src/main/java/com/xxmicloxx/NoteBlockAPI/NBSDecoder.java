// Stand-in for NoteBlockAPI: reads a classic .nbs file.
package com.xxmicloxx.NoteBlockAPI;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class NBSDecoder {
    public static Song parse(File file) {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            in.skipBytes(4); // length, height
            String title = readString(in);
            for (int i = 0; i < 3; i++) readString(in); // author, original author, description
            float tempo = readShort(in) / 100f;
            in.skipBytes(3 + 5 * 4); // auto-save, its minutes, time signature; minutes spent, clicks, blocks
            readString(in); // imported file name
            List<int[]> notes = new ArrayList<>();
            for (int tick = -1, jump; (jump = readShort(in)) != 0; ) {
                tick += jump;
                while (readShort(in) != 0) notes.add(new int[] {tick, in.readByte(), in.readByte()});
            }
            return new Song(title, tempo, notes);
        } catch (IOException e) {
            System.out.println("Could not read " + file + ": " + e);
            return null;
        }
    }

    private static int readShort(DataInputStream in) throws IOException { return Short.reverseBytes(in.readShort()); }

    private static String readString(DataInputStream in) throws IOException {
        byte[] bytes = new byte[Integer.reverseBytes(in.readInt())];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
