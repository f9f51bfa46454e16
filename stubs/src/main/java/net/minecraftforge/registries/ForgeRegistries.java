// Stand-in for Forge's registries.
package net.minecraftforge.registries;

import net.minecraft.world.item.Item;

/**
 * Only items here; Forge holds many registries.
 */
public class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>();
}
