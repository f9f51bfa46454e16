// Stand-in for the game's block state and its fluid state.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockState {
    private final Block block;
    private final FluidState fluid;

    public BlockState(Block block, boolean fluid) {
        this.block = block;
        this.fluid = new FluidState(!fluid);
    }

    public boolean m_60795_() {
        // Only Blocks.AIR counts as air; the game also counts cave and void air.
        return block == Blocks.AIR;
    }

    public boolean m_60713_(Block other) {
        return block == other;
    }

    public Block m_60734_() {
        return block;
    }

    public FluidState m_60819_() {
        return fluid;
    }

    public record FluidState(boolean empty) {
        public boolean m_76178_() {
            return empty;
        }
    }
}
