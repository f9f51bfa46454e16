/*
 * Reacts to config reload events on the mod bus and logs one line only when the reloaded config
 * belongs to Main.MOD_ID; reloads of other mods' configs are ignored.
 */
package jalrerex.supporting.utils.handler;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

import jalrerex.Main;

@Mod.EventBusSubscriber(modid = Main.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ConfigHandler {
    @SubscribeEvent
    public static void onConfigReloading(final ModConfigEvent.Reloading event) {
        if (event.getConfig().getModId().equals(Main.MOD_ID)) {
            Main.LOGGER.info("The configuration has been reset!");
        }
    }
}
