/*
 * Posts dimension-travel events for a player and checks whether the mod cancels them. With
 * difficult escape on, travel is blocked until the travel permit advancement is granted. With
 * custom resolution on, a listed target needs every condition of its entry (a tag, an item stack,
 * an advancement) and sends the entry's key, or the permit description, when it refuses; a target
 * that is not listed passes. A malformed entry is skipped and the entries after it still apply.
 */
package jalrerex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import jalrerex.init.InitItem;
import jalrerex.supporting.Configuration;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;

class TravelTest extends GameTest {
    /**
     * Forge's post returns true when a listener canceled the event, so true here means the travel
     * was blocked.
     */
    static boolean travelIsCanceled(ServerPlayer player, ResourceKey<Level> dimension) {
        return MinecraftForge.EVENT_BUS.post(new EntityTravelToDimensionEvent(player, dimension));
    }

    /**
     * Key of the newest message; throws if no message was sent.
     */
    static String lastMessage(ServerPlayer player) {
        return player.messages.get(player.messages.size() - 1).key();
    }

    @Test
    void difficultEscapeNeedsSelectedAdvancement() {
        Configuration.difficultEscapeEntry.set(true);
        // Custom resolution is off here, so only the advancement decides.
        Configuration.canCustomResolution.set(false);
        ServerPlayer player = new ServerPlayer(game.server.m_129880_(Level.OVERWORLD), "Steve");

        assertTrue(travelIsCanceled(player, Level.NETHER));
        assertEquals("travel_permit.description", lastMessage(player));
        // Granting the advancement with this id lets the same trip through.
        player.m_8960_().grant(game.server.m_129889_().m_136041_(new ResourceLocation("jalrerex:travel_permit/travel_permit")));
        assertFalse(travelIsCanceled(player, Level.NETHER));
    }

    @Test
    void customResolutionNeedsEveryConditionOfTargetEntry() {
        Configuration.difficultEscapeEntry.set(false);
        Configuration.canCustomResolution.set(true);
        Configuration.dimensionListEntry.set(List.of(
            "{minecraft:the_nether, [tag:help, item:jalrerex:spawn_setter], mod:key}",
            "{minecraft:the_end, [minecraft:story/root]}"));
        ServerPlayer player = new ServerPlayer(game.server.m_129880_(Level.OVERWORLD), "Steve");

        assertTrue(travelIsCanceled(player, Level.NETHER));
        player.m_19880_().add("help");
        // A stack of count 0 is added first, and the entry still refuses, so an empty stack does
        // not meet the item condition.
        player.m_150109_().f_35974_.add(new ItemStack(InitItem.SPAWN_SETTER.get(), 0));
        assertTrue(travelIsCanceled(player, Level.NETHER));
        // Both refusals sent the entry's third field, mod:key.
        assertEquals(List.of("mod:key", "mod:key"), List.of(player.messages.get(0).key(), player.messages.get(1).key()));
        player.m_150109_().f_35974_.add(new ItemStack(InitItem.SPAWN_SETTER.get(), 1));
        assertFalse(travelIsCanceled(player, Level.NETHER));
        // The end entry lists only an advancement and no key, so its refusal falls back to the
        // travel permit description.
        assertTrue(travelIsCanceled(player, Level.END));
        assertEquals("travel_permit.description", lastMessage(player));
        assertFalse(travelIsCanceled(player, Level.OVERWORLD));
    }

    @Test
    void malformedEntryIsSkipped() {
        Configuration.difficultEscapeEntry.set(false);
        Configuration.canCustomResolution.set(true);
        // The first entry's id holds a space, capitals and "!", so it is skipped. The nether entry
        // after it still applies, and its missing tag blocks the trip.
        Configuration.dimensionListEntry.set(List.of("{Bad Id!, [x]}", "{minecraft:the_nether, [tag:missing]}"));
        ServerPlayer player = new ServerPlayer(game.server.m_129880_(Level.OVERWORLD), "Steve");

        assertTrue(travelIsCanceled(player, Level.NETHER));
        // Exactly one message appears: the skipped entry adds none, and the nether entry without a
        // key gives the permit description.
        assertEquals(List.of("travel_permit.description"), player.messages.stream().map(c -> c.key()).toList());
    }
}
