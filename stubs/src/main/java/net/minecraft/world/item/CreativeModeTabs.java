// Stand-in for the game's creative tabs: two tab keys and the items listed in each.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    public static class CreativeModeTab {
        public final List<Item> items = new ArrayList<>();
    }

    public static final ResourceKey<CreativeModeTab> f_256869_ = key("tools_and_utilities");
    public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = key("building_blocks");
    /**
     * This map is the stub's own and holds just two tabs; the game defines many more tab keys.
     */
    public static final Map<ResourceKey<CreativeModeTab>, CreativeModeTab> TABS = new LinkedHashMap<>();

    static {
        TABS.put(f_256869_, new CreativeModeTab());
        TABS.put(BUILDING_BLOCKS, new CreativeModeTab());
    }

    private static ResourceKey<CreativeModeTab> key(String name) {
        return new ResourceKey<>(new ResourceLocation("creative_mode_tab"), new ResourceLocation(name));
    }
}
