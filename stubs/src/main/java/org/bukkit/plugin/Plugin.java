// Stand-in for the Bukkit server API.
package org.bukkit.plugin;

public interface Plugin {
    String getName();

    default void onEnable() { }

    default void onDisable() { }
}
