/*
 * Checks that a living tick inside a structure listed in the dungeon restrictions pushes out a
 * player who lacks the entry's conditions, and leaves alone both a player who has them and a
 * player outside the structure. The entry's third field is the message key sent to the pushed
 * player. The list also holds an entry for an id with no structure added to the level.
 */
package jalrerex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import jalrerex.supporting.Configuration;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

class DungeonTest extends GameTest {
    @Test
    void playerWithoutConditionsIsPushedOutOfListedStructure() {
        Configuration.dungeonsListEntry.set(List.of(
            "{minecraft:stronghold, [tag:help], mod:key}", "{minecraft:unknown_place, [tag:help]}"));
        ServerLevel overworld = game.server.m_129880_(Level.OVERWORLD);
        // The box spans 1000 to 1020 on x and z and 40 to 60 on y. Intruder and member at (1015.5,
        // 50, 1010.5) are inside it, while the outsider at (1030.5, 50, 1030.5) is 10 blocks past
        // its edge on both axes.
        BoundingBox box = new BoundingBox(1000, 40, 1000, 1020, 60, 1020);
        overworld.addStructure(overworld.m_9598_().m_175515_(Registries.f_256944_).m_7745_(new ResourceLocation("stronghold")), box);
        // A stone layer at y 49 from 980 to 1040 covers the box plus 20 blocks on each side, so
        // the place the intruder is pushed to has solid ground under it for the check below.
        for (int x = 980; x <= 1040; x++) {
            for (int z = 980; z <= 1040; z++) {
                overworld.setBlock(new BlockPos(x, 49, z), Blocks.STONE);
            }
        }
        ServerPlayer intruder = new ServerPlayer(overworld, "Intruder");
        intruder.m_6021_(1015.5, 50, 1010.5);
        ServerPlayer member = new ServerPlayer(overworld, "Member");
        member.m_6021_(1015.5, 50, 1010.5);
        member.m_19880_().add("help");
        ServerPlayer outsider = new ServerPlayer(overworld, "Outsider");
        outsider.m_6021_(1030.5, 50, 1030.5);

        for (ServerPlayer player : List.of(intruder, member, outsider)) {
            MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(player));
        }

        BlockPos pushedTo = intruder.m_20183_();
        // The box, after m_191961_ with the configured teleportDistance, must not contain the new
        // position, and the position's text is the failure message.
        assertFalse(box.m_191961_(Configuration.teleportDistance.get()).m_71051_(pushedTo), pushedTo.toString());
        assertFalse(overworld.m_8055_(pushedTo.m_7495_()).m_60795_());
        // Exactly one message reaches the intruder, and it is the entry's third field.
        assertEquals(List.of("mod:key"), intruder.messages.stream().map(c -> c.key()).toList());
        // The expected block positions drop the .5 of the placement coordinates, which shows these
        // players were not moved.
        assertEquals(new BlockPos(1015, 50, 1010), member.m_20183_());
        assertEquals(new BlockPos(1030, 50, 1030), outsider.m_20183_());
        assertTrue(member.messages.isEmpty() && outsider.messages.isEmpty());
    }
}
