// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * Has no action, item or cancelling.
 */
public class PlayerInteractEvent extends PlayerEvent {
    private final Block block;

    public PlayerInteractEvent(Player player, Block block) {
        super(player);
        this.block = block;
    }

    public Block getClickedBlock() { return block; }
}
