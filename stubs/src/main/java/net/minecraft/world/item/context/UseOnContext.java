// Stand-in for the game's context of an item used on a block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class UseOnContext {
    private final Level level;
    private final Player player;
    private final BlockPos clickedPos;

    /**
     * Holds only level, player and position; the game's context also carries the hand and hit
     * result.
     */
    public UseOnContext(Level level, Player player, BlockPos clickedPos) {
        this.level = level;
        this.player = player;
        this.clickedPos = clickedPos;
    }

    public Level m_43725_() {
        return level;
    }

    public Player m_43723_() {
        return player;
    }

    public BlockPos m_8083_() {
        return clickedPos;
    }
}
