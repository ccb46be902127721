// NoteBlockAPI stand-in: reads a classic .nbs file.
package com.xxmicloxx.NoteBlockAPI;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class NBSDecoder {
    public static Song parse(File file) {
        try {
            ByteBuffer in = ByteBuffer.wrap(Files.readAllBytes(file.toPath())).order(ByteOrder.LITTLE_ENDIAN);
            in.position(4); // after length, height
            String title = readString(in);
            for (int i = 0; i < 3; i++) readString(in); // author, original author, description
            float tempo = in.getShort() / 100f;
            in.position(in.position() + 3 + 5 * 4); // auto-save, its minutes, time signature; minutes spent, clicks, blocks
            readString(in); // imported file name
            List<int[]> notes = new ArrayList<>();
            // Notes only: each note's layer is dropped, and the layer section that follows is not
            // read, unlike NoteBlockAPI.
            for (int tick = -1, jump; (jump = in.getShort()) != 0; ) {
                tick += jump;
                while (in.getShort() != 0) notes.add(new int[] {tick, in.get(), in.get()});
            }
            return new Song(title, tempo, notes);
        } catch (IOException e) {
            return null;
        }
    }

    private static String readString(ByteBuffer in) {
        byte[] bytes = new byte[in.getInt()];
        in.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
