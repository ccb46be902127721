// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;
    private final Set<String> permissions;

    public Player(String name, Set<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() { return name; }

    /**
     * Only a set lookup, whereas Bukkit also honours operator status and permission defaults.
     */
    public boolean hasPermission(String permission) { return permissions.contains(permission); }

    @Override
    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }

    public void playNote(int instrument, int key) { sendMessage("note " + instrument + " " + key); }
}
