// Stand-in for the game's structure type; placed copies live in a level.
package net.minecraft.world.level.levelgen.structure;

public class Structure {
}
