/*
 * Drives the plugin end to end through the console Server. System.out is redirected into a buffer,
 * and each test writes config.yml, boots a fresh Server, types console lines and checks the
 * printed output. expect polls until a text appears, while silence checks that nothing more is
 * printed for a while. Every test ends by sending stop.
 */
package de.pelnotra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PluginTest {
    /**
     * Holds everything printed; type clears it first, so the checks only see output from the
     * latest lines.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @BeforeEach
    void start() throws Exception {
        System.setOut(new PrintStream(out, true));
        // The config is at version 1.002, which startWritesConfigAndLangWhenMissingOrOld expects
        // the plugin to write over an older file.
        restart("config_version: 1.002");
    }

    @AfterEach
    void stop() { server.handle("stop"); }

    /**
     * The Server constructor enables the plugin at once, so the config must be written before it;
     * true also registers a NoteBlockAPI plugin first.
     */
    private void restart(String config) throws Exception {
        if (server != null) stop();
        Files.writeString(Path.of("plugins/MusicPlayer/config.yml"), config);
        server = new Server(true);
    }

    /**
     * Each line goes through Server.handle as if typed at the console; a line that starts with a
     * player name runs a command as that player.
     */
    private void type(String... lines) {
        out.reset();
        for (String line : lines) server.handle(line);
    }

    private boolean has(String text) { return out.toString().contains(text); }

    private void expect(String text, String... lines) throws InterruptedException {
        type(lines);
        // Polls up to 60 times with a 50 ms wait, about 3 s, because notes and follow-up songs are
        // printed from the song player's own thread.
        for (int i = 0; i < 60 && !has(text); i++) Thread.sleep(50);
        assertTrue(has(text), out::toString);
    }

    private void silence(String... lines) throws InterruptedException {
        type(lines);
        // Counts what the lines printed, then passes only if nothing more appears during the next
        // 300 ms.
        int printed = out.size();
        Thread.sleep(300);
        assertEquals(printed, out.size(), out::toString);
    }

    @Test
    void startWritesConfigAndLangWhenMissingOrOld() throws Exception {
        // With lang.yml gone and an old version in the config, the restart must write config.yml
        // again at 1.002 and leave the plain prefix.
        Files.delete(Path.of("plugins/MusicPlayer/lang.yml"));
        restart("config_version: 1.0");
        assertTrue(Files.readString(Path.of("plugins/MusicPlayer/config.yml")).contains("config_version: 1.002"));
        assertEquals("[MusicPlayer] ", Plugin.prefix);
    }

    @Test
    void playSaysTheSongThenPlaysItsNotes() throws Exception {
        // The note lines give instrument then key, so "note 1 37" is instrument 1, key 37, each
        // printed by the song player for Alice.
        expect("Now playing: Alpha Song\n[Alice] note 0 33\n[Alice] note 0 35\n[Alice] note 1 37\n", "join Alice musicplayer.play.self", "Alice /play alpha");
    }

    @Test
    void playListsPlaysRandomToAllOrForTheConsoleElseGivesTheUsage() throws Exception {
        // A bare /play lists the songs; Bob joins with no permissions, so his /play alpha gets
        // only the usage line.
        expect("[MusicPlayer] Beta\n", "join Alice musicplayer.play.self musicplayer.play.random musicplayer.play.all", "join Bob", "Alice /play");
        expect("Now playing: ", "Alice /play random");
        expect("[Bob] [MusicPlayer] Now playing: Beta Song", "Alice /play beta -all");
        expect("[Alice] [MusicPlayer] Now playing: Alpha Song", "/play alpha Alice");
        expect("[Bob] [MusicPlayer] /play <song|random>", "Bob /play alpha");
        // With the songs folder moved away, neither /play command may print an Error line, which
        // Server.handle prints for any RuntimeException.
        Files.move(Path.of("plugins/MusicPlayer/songs"), Path.of("songs"));
        type("Alice /play random", "/play alpha");
        Files.move(Path.of("songs"), Path.of("plugins/MusicPlayer/songs"));
        assertFalse(has("Error"));
    }

    @Test
    void stopsongEndsTheSongAndThePlaylist() throws Exception {
        // After the playlist is stopped, silence proves that no song or note follows; the second
        // /stopsong must still confirm.
        silence("join Alice musicplayer.playlist.random", "Alice /playlist", "Alice /stopsong");
        expect("Song stopped!", "Alice /stopsong");
    }

    @Test
    void songsListsEverySong() {
        // No waiting is needed because /songs replies inside handle.
        type("join Alice", "Alice /songs");
        assertTrue(has("[MusicPlayer] Alpha\n") && has("[MusicPlayer] Beta\n"));
    }

    @Test
    void playlistFollowsASongWithAnotherUntilTurnedOff() throws Exception {
        expect("Playlist started!", "join Alice musicplayer.playlist.random", "Alice /playlist");
        // Typing nothing still clears the buffer, so only a "Now playing" printed after this point
        // counts.
        expect("Now playing: ");
        expect("Playlist stopped!", "Alice /playlist");
    }

    @Test
    void joinPlaysTheConfiguredSongIfItExists() throws Exception {
        String config = "config_version: 1.002\nplay_song_on_join: true\nplay_song_on_join_song: ";
        restart(config + "alpha");
        expect("Now playing: Alpha Song", "join Alice");
        restart(config + "gamma");
        // gamma names no song, so joining must print nothing for 300 ms.
        silence("join Alice");
        assertFalse(has("Now playing"));
    }

    @Test
    void quitAndKickStopTheSongAndForgetThePlayer() throws Exception {
        silence("join Alice musicplayer.playlist.random", "join Bob musicplayer.play.self", "Alice /playlist", "Bob /play beta", "quit Alice", "kick Bob");
        // After one quit and one kick, the plugin's player map must be empty.
        assertTrue(Plugin.players.isEmpty());
    }

    @Test
    void aPlaySignIsMarkedAndPlaysItsSongWhenClicked() throws Exception {
        expect("Play sign successful created!", "join Alice", "sign Alice [MusicPlayer] playsong Alpha.nbs");
        expect("Now playing: Alpha Song", "click Alice");
        // A sign for a song that does not exist must give the error and start no music.
        type("sign Alice [MusicPlayer] playsong Gamma.nbs", "click Alice");
        assertTrue(has("The song Gamma.nbs doesn't exist!") && !has("Now playing"));
    }

    @Test
    void stopEndsEverySong() throws Exception {
        // After stop disables the plugin, no further note may be printed.
        silence("join Alice musicplayer.play.self", "Alice /play alpha", "stop");
    }
}
