// NoteBlockAPI stand-in: plays a song to the added players online.
package com.xxmicloxx.NoteBlockAPI;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public abstract class SongPlayer {
    private final Song song;
    private final List<Player> players = new ArrayList<>();
    private boolean autoDestroy;
    private boolean playing;
    private Thread thread;

    protected SongPlayer(Song song) { this.song = song; }

    /**
     * Duplicates are kept here, unlike NoteBlockAPI.
     */
    public void addPlayer(Player player) { players.add(player); }

    public List<String> getPlayerList() { return players.stream().map(Player::getName).toList(); }

    public void setAutoDestroy(boolean autoDestroy) { this.autoDestroy = autoDestroy; }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        if (playing && thread == null) {
            thread = new Thread(this::play);
            thread.setDaemon(true);
            thread.start();
        }
    }

    public void destroy() {
        playing = false;
        Bukkit.getPluginManager().callEvent(new SongDestroyingEvent(this));
    }

    private void play() {
        try {
            for (int tick = 0, next = 0; next < song.notes.size(); tick++) {
                synchronized (Bukkit.getPluginManager()) {
                    // After a pause this thread ends for good, so setPlaying(true) does not resume
                    // play, unlike NoteBlockAPI.
                    if (!playing) return;
                    for (; next < song.notes.size() && song.notes.get(next)[0] == tick; next++)
                        for (Player player : players) player.playNote(song.notes.get(next)[1], song.notes.get(next)[2]);
                }
                Thread.sleep((long) (1000 / song.tempo));
            }
        } catch (InterruptedException e) {
            return;
        }
        synchronized (Bukkit.getPluginManager()) {
            if (playing && autoDestroy) destroy();
        }
    }
}
