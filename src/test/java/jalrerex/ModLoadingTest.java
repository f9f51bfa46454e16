/*
 * Checks what loading the mod leaves behind: the spawn setter item in the item registry, and a
 * config file under rps with a comment on each named setting plus x, y and z values. It also
 * checks that the item is listed in one creative tab and that a reload notice is logged only when
 * the reloaded config is this mod's own.
 */
package jalrerex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import jalrerex.init.InitItem;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

class ModLoadingTest extends GameTest {
    @Test
    void modRegistersItemAndWritesEveryConfigValue() {
        // assertSame needs the registered object itself, not an equal one.
        assertSame(InitItem.SPAWN_SETTER.get(), ForgeRegistries.ITEMS.getValue(new ResourceLocation("jalrerex:spawn_setter")));

        // Reads the file that the server wrote at start-up, resolved inside the config folder.
        CommentedFileConfig file = CommentedFileConfig.of(FMLPaths.CONFIGDIR.get().resolve("rps/RemasteredPortalSpawn.toml"));
        file.load();
        for (String key : List.of("Selected Resolution", "Selected Dimension", "Difficult escape", "Use coordinates",
                "Custom resolution", "Dimension Restrictions")) {
            assertNotNull(file.getComment(List.of("General", key)), key);
        }
        for (String key : List.of("savePosDistance", "teleportDistance", "Dungeon Restrictions")) {
            assertNotNull(file.getComment(List.of("Dungeons", key)), key);
        }
        // x, y and z need only exist, because no comment is asserted for them.
        for (String key : List.of("x", "y", "z")) {
            assertTrue(file.contains(List.of("General", key)), key);
        }
    }

    @Test
    void spawnSetterIsListedInToolsTabOnly() {
        // The whole tab list must equal a single item, so an extra or doubled entry fails.
        assertEquals(List.of(InitItem.SPAWN_SETTER.get()), CreativeModeTabs.TABS.get(CreativeModeTabs.f_256869_).items);
        assertTrue(CreativeModeTabs.TABS.get(CreativeModeTabs.BUILDING_BLOCKS).items.isEmpty());
    }

    @Test
    void reloadNoticeIsLoggedForThisModsConfigOnly() {
        // Takes this mod's config to be the first one registered.
        ModConfig own = ModLoadingContext.get().configs.get(0);
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // System.err is swapped for a buffer and restored in finally, so a failed assertion does
        // not leave later tests writing into it; the buffer still holds everything for the final
        // check.
        PrintStream stderr = System.err;
        System.setErr(new PrintStream(log, true));
        try {
            // This config shares the spec but has another mod id and file name, so the notice must
            // be decided by those and not by the spec.
            game.modBus.post(new ModConfigEvent.Reloading(new ModConfig(ModConfig.Type.COMMON, own.spec(), "othermod", "other.toml")));
            assertFalse(log.toString().contains("The configuration has been reset!"));
            game.modBus.post(new ModConfigEvent.Reloading(own));
        } finally {
            System.setErr(stderr);
        }
        assertTrue(log.toString().contains("The configuration has been reset!"));
    }
}
