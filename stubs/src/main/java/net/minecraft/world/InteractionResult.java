// Stand-in for the game's results of using an item.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, PASS
}
