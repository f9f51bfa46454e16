// Stand-in for the game's registry: values by id.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> values = new HashMap<>();

    public T m_7745_(ResourceLocation id) {
        return values.get(id);
    }

    /**
     * A repeated id replaces the value, while the game's registry rejects a duplicate key.
     */
    public void register(ResourceLocation id, T value) {
        values.put(id, value);
    }
}
