/*
 * Sends every song name from SongManager to whoever ran the command, the console included, as one
 * prefixed message per name; with no songs, nothing is sent.
 */
package de.pelnotra.cmd;

import de.pelnotra.Plugin;
import de.pelnotra.api.SongManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Songs implements CommandExecutor{

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        for(String songName : SongManager.getAllSongs())
            commandSender.sendMessage(Plugin.prefix + songName);
        return true;
    }
}
