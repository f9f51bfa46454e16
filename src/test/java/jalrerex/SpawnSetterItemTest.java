/*
 * Exercises the spawn setter item. Used on a block on the server, it writes the spot above that
 * block and the level's dimension into the config, turns coordinate mode on and reports it. While
 * the player sneaks, either kind of use resets to the overworld with coordinates off. On a client
 * level the item passes without messages, and its tooltip starts with the description key.
 */
package jalrerex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jalrerex.init.InitItem;
import jalrerex.supporting.Configuration;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

class SpawnSetterItemTest extends GameTest {
    @Test
    void setsSpawnAboveClickedBlockThenSneakingResetsIt() {
        ServerLevel nether = game.server.m_129880_(Level.NETHER);
        ServerPlayer player = new ServerPlayer(nether, "Alex");
        // A value is set through m_9158_ first, so the assertNull on m_8961_ below shows the item
        // cleared it rather than never set it.
        player.m_9158_(Level.NETHER, new BlockPos(1, 2, 3), 0, true, false);
        Item item = InitItem.SPAWN_SETTER.get();

        // The clicked block (5, 70, -8) gives the spawn (5, 71, -8): y goes up by one, and x and z
        // stay as clicked.
        assertEquals(InteractionResult.SUCCESS, item.m_6225_(new UseOnContext(nether, player, new BlockPos(5, 70, -8))));
        assertEquals(new BlockPos(5, 71, -8), nether.m_220360_());
        assertTrue(Configuration.useCoordinatesEntry.get());
        // The config holds the coordinates as doubles, 5.0, 71.0 and -8.0.
        assertEquals(List.of(5.0, 71.0, -8.0), List.of(Configuration.xEntry.get(), Configuration.yEntry.get(), Configuration.zEntry.get()));
        // The dimension is written as the full id of the level the item was used in.
        assertEquals("minecraft:the_nether", Configuration.selectDimEntry.get());
        assertNull(player.m_8961_());
        // The message is compared as a whole component, with the three ints and the dimension's
        // location as its arguments.
        assertEquals(Component.m_237110_("item.jalrerex.spawn_setter.set", 5, 71, -8, new ResourceLocation("the_nether")), player.messages.get(0));

        // From here on the player sneaks, so both the air use and the block use below take the
        // reset path.
        player.sneaking = true;
        assertEquals(InteractionResult.SUCCESS, item.m_7203_(nether, player, InteractionHand.MAIN_HAND).result());
        assertFalse(Configuration.useCoordinatesEntry.get());
        assertEquals("minecraft:overworld", Configuration.selectDimEntry.get());
        assertEquals(BlockPos.f_121853_, nether.m_220360_());
        // the_end is set first, so the reset visibly rewrites the dimension to the overworld even
        // for a block use.
        Configuration.selectDimEntry.set("minecraft:the_end");
        assertEquals(InteractionResult.SUCCESS, item.m_6225_(new UseOnContext(nether, player, new BlockPos(5, 70, -8))));
        assertEquals("minecraft:overworld", Configuration.selectDimEntry.get());
        // Both sneaking uses send the reset key, after the set message at index 0.
        assertEquals(List.of("item.jalrerex.spawn_setter.reset", "item.jalrerex.spawn_setter.reset"),
            List.of(player.messages.get(1).key(), player.messages.get(2).key()));
    }

    @Test
    void clientSidePassesAndTooltipDescribesItem() {
        Item item = InitItem.SPAWN_SETTER.get();
        // A level built with true as its second argument stands for the client side here, where
        // the item must answer PASS.
        Level client = new Level(Level.OVERWORLD, true);
        ServerPlayer player = new ServerPlayer(game.server.m_129880_(Level.OVERWORLD), "Client");

        assertEquals(InteractionResult.PASS, item.m_6225_(new UseOnContext(client, player, BlockPos.f_121853_)));
        assertTrue(player.messages.isEmpty());
        List<Component> tooltip = new ArrayList<>();
        // Tooltip lines are appended to the given list, and the first one must be the description
        // key.
        item.m_7373_(new ItemStack(item, 1), client, tooltip, TooltipFlag.NORMAL);
        assertEquals("item.jalrerex.spawn_setter.description", tooltip.get(0).key());
    }
}
