/*
 * Recognizes a sign whose first two lines read "[MusicPlayer]" and "playsong" in any case and
 * whose third line contains ".nbs", replaces the first line with a prefixed header, and confirms
 * this to the editor.
 */
package de.pelnotra.events;

import de.pelnotra.Plugin;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class SignEdit implements Listener{

    @EventHandler
    public void onSignEdit(SignChangeEvent e) {
        if(e.getLine(0).equalsIgnoreCase("[MusicPlayer]") && e.getLine(1).equalsIgnoreCase("playsong") && e.getLine(2).contains(".nbs")) {
            e.setLine(0, "\ufffda[MusicPlayer]");
            e.getPlayer().sendMessage(Plugin.prefix + "Play sign successful created! Click it to test it.");
        }
    }
}
