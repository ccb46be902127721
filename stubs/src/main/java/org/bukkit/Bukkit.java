// Bukkit API stand-in.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    static Server server;

    public static Server getServer() { return server; }

    public static PluginManager getPluginManager() { return server.getPluginManager(); }

    /**
     * Exact names only; Bukkit also matches a case-insensitive prefix.
     */
    public static Player getPlayer(String name) { return server.players.get(name); }

    public static Collection<Player> getOnlinePlayers() { return server.players.values(); }

    public static void broadcastMessage(String message) {
        for (Player player : getOnlinePlayers()) player.sendMessage(message);
    }
}
