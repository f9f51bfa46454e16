// Stand-in for the game's blocks: the few the mod checks, plus air and stone to build test worlds.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block("air", false);
    public static final Block STONE = new Block("stone", false);
    public static final Block f_50752_ = new Block("bedrock", false);
    public static final Block f_49990_ = new Block("water", true);
    public static final Block f_49991_ = new Block("lava", true);
    public static final Block f_50083_ = new Block("fire", false);
}
