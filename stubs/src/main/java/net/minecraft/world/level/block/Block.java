// Stand-in for the game's block: a name and its one state.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final String name;
    private final BlockState state;

    public Block(String name, boolean fluid) {
        this.name = name;
        this.state = new BlockState(this, fluid);
    }

    public BlockState defaultBlockState() {
        return state;
    }

    @Override
    public String toString() {
        return name;
    }
}
