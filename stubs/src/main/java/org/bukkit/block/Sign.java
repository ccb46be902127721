// Stand-in for the Bukkit server API.
package org.bukkit.block;

public interface Sign extends BlockState {
    String getLine(int index);
}
