/*
 * Handles /play: it resolves the target player, lists the songs when given no arguments, picks a
 * named or random song, then plays it to that player or, with -all or -a, to every online player.
 * A console sender must name an online player among the arguments. That player becomes the target,
 * and its permissions are the ones checked.
 */
package de.pelnotra.cmd;

import com.xxmicloxx.NoteBlockAPI.Song;

import de.pelnotra.Plugin;
import de.pelnotra.api.SongManager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandPlay implements CommandExecutor{

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        Player p = null;
        if(!(commandSender instanceof Player)) {
            // Every argument is tried as a player name, and the last one that matches wins.
            for(String string : args) {
                if(Bukkit.getPlayer(string) != null) {
                    p = Bukkit.getPlayer(string);
                }
            }
        }
        if(p == null && !(commandSender instanceof Player))
            return false;
        if(p == null)
            p = (Player) commandSender;

        Boolean play_for_all = false;

        if(args.length == 0) {
            for(String songName : SongManager.getAllSongs())
                p.sendMessage(Plugin.prefix + songName);

            p.sendMessage(Plugin.prefix + "/play <song|random>");
            return true;
        }

        Song song = null;
        // Each argument is checked both as a flag and as a song name. The last argument that names
        // an existing song wins.
        for(String string : args) {
            if(string.equalsIgnoreCase("-all") | string.equalsIgnoreCase("-a") && p.hasPermission("musicplayer.play.all"))
                play_for_all = true;
            if(SongManager.exists(string)) {
                song = SongManager.getSongByName(string);
            }
        }
        if(song == null) {
            // Falls back to a random song. With three songs, Math.random() 0.7 gives index
            // (int)2.1 = 2.
            if(p.hasPermission("musicplayer.play.random") && !SongManager.getAllSongs().isEmpty())
                song = SongManager.getSongByName(SongManager.getAllSongs().get((int) (Math.random() * SongManager.getAllSongs().size())));
        }
        // A false return makes Bukkit show the command's usage text.
        if(song == null)
            return false;

        if(Plugin.getPlayer(p).songIsActive())
            Plugin.getPlayer(p).stopMusic();

        if(play_for_all) {
            for(Player execPlayer : Bukkit.getOnlinePlayers())
                Plugin.getPlayer(execPlayer).startMusic(song);
            p.sendMessage(Plugin.prefix + "Send song " + song.getTitle() + " to all players successful!");
            return true;
        }
        // Without the self permission nothing plays and the usage hint is sent.
        if(p.hasPermission("musicplayer.play.self")) {
            Plugin.getPlayer(p).startMusic(song);
            return true;
        }

        p.sendMessage(Plugin.prefix + "/play <song|random>");
        return false;
    }
}
