/*
 * Toggles a random playlist for the sending player. With the permission, an active playlist is
 * switched off; otherwise the flag is set and a random song starts.
 */
package de.pelnotra.cmd;

import de.pelnotra.Plugin;
import de.pelnotra.api.MusicPlayer;
import de.pelnotra.api.SongManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PlayList implements CommandExecutor{

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // The console gets true, so Bukkit shows no usage text.
        if(!(commandSender instanceof Player))
            return true;
        Player p = (Player) commandSender;

        if(p.hasPermission("musicplayer.playlist.random")) {
            MusicPlayer mp = Plugin.getPlayer(p);
            if(mp.isInPlaylist()) {
                // Only the flag is cleared, and the current song keeps playing.
                mp.playlist_active = false;
                p.sendMessage(Plugin.prefix + Plugin.langFileConfiguration.getString("playlist_stopped"));
                return true;
            }else if(!SongManager.getAllSongs().isEmpty()) {
                mp.playlist_active = true;
                p.sendMessage(Plugin.prefix + Plugin.langFileConfiguration.getString("playlist_started"));
                mp.startMusic(SongManager.getSongByName(SongManager.getAllSongs().get((int) (Math.random() * SongManager.getAllSongs().size()))));
                return true;
            }
        }
        // Reached when the permission is missing or no songs exist.
        return false;
    }
}
