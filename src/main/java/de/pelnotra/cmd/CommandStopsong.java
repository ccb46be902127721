/*
 * Stops a player's music on command: it clears the player's playlist flag, stops the song only if
 * one is active, then confirms with "Song stopped!" even when nothing was playing; the console and
 * other senders that are not players get no reply.
 */
package de.pelnotra.cmd;

import de.pelnotra.Plugin;
import de.pelnotra.api.MusicPlayer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandStopsong implements CommandExecutor{

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if(!(commandSender instanceof Player))
            return true;
        Player p = (Player) commandSender;

        MusicPlayer mp = Plugin.getPlayer(p);
        mp.playlist_active = false;
        if(mp.songIsActive())
            mp.stopMusic();

        p.sendMessage(Plugin.prefix + "Song stopped!");
        return true;
    }
}
