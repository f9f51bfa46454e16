/*
 * Declares the mod's item registry with a single entry, the spawn setter, and adds that item to
 * one creative tab when tab contents are built.
 */
package jalrerex.init;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import jalrerex.Main;
import jalrerex.init.item.SpawnSetterItem;

public class InitItem {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, Main.MOD_ID);
    
    public static final RegistryObject<Item> SPAWN_SETTER = ITEMS.register("spawn_setter",
            SpawnSetterItem::new
    );

    public static void addToCreativeTab(BuildCreativeModeTabContentsEvent event) {
        // The tab key is compared by reference to one constant, so every other tab's event is left
        // untouched and the item is listed in just that tab.
        if (event.getTabKey() == CreativeModeTabs.f_256869_) {
            event.m_246326_(SPAWN_SETTER.get());
        }
    }
}
