/*
 * Builds the mod's entry object, and its constructor wires everything up. It registers the config,
 * registers the item and its creative-tab listener on the mod event bus, and adds a command
 * listener on the Forge event bus. The config is registered first, and the command later calls
 * back into it to reload the file.
 */
package jalrerex;

import com.mojang.logging.LogUtils;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

import jalrerex.init.InitItem;
import jalrerex.supporting.Configuration;

@Mod(Main.MOD_ID)
public class Main {

  public static final String MOD_ID = "jalrerex";
  public static final Logger LOGGER = LogUtils.getLogger();

  public Main() {
    Configuration.register();
    MinecraftForge.EVENT_BUS.register(this);
    IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
    // The deferred register has to be attached to the mod bus so that SPAWN_SETTER can resolve;
    // addToCreativeTab later calls get() on it.
    InitItem.ITEMS.register(modEventBus);
    modEventBus.addListener(InitItem::addToCreativeTab);
    MinecraftForge.EVENT_BUS.addListener(this::registerCommands);
  }

  private void registerCommands(final RegisterCommandsEvent event) {
    // Registers rps_reload, which re-reads the config file through Configuration.reload and
    // reports success by translation key. The requires predicate decides which sources may run it.
    // Returning 1 counts as one success for Brigadier, and the success message is sent even if the
    // reload logged an error.
    event.getDispatcher().register(Commands.m_82127_("rps_reload")
        .requires(source -> source.m_6761_(2))
        .executes(context -> {
          Configuration.reload();
          context.getSource().m_288197_(() -> Component.m_237115_("command.rps_reload.success"), true);
          return 1;
        }));
  }
}
