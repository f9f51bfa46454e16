// Stand-in for Forge's registry (an interface in Forge, a class here): values by id.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<T> extends Registry<T> {
    public T getValue(ResourceLocation id) {
        return m_7745_(id);
    }
}
