/*
 * Covers where the mod puts players on login and on respawn. A first login with coordinate mode on
 * moves the player to the configured dimension and point, and makes that their respawn point. With
 * coordinate mode off, the mod looks for a spot near the player's own position in the chosen
 * dimension and keeps that position if none is found; an unknown dimension id is reported and the
 * player stays put. A player whose stat was set to 3, or who has a respawn point, is not moved.
 * Bedrock or fluid floors are refused as spawn ground.
 */
package jalrerex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.junit.jupiter.api.Test;

import jalrerex.supporting.Configuration;
import jalrerex.supporting.utils.handler.SpawnHandler;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

class SpawnTest extends GameTest {
    /**
     * Each helper player starts in the overworld at the given point; tests then post events and
     * read where the player ended up.
     */
    static ServerPlayer player(double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(game.server.m_129880_(Level.OVERWORLD), "Steve");
        player.m_6021_(x, y, z);
        return player;
    }

    /**
     * Lays a 3 by 3 square at height y from (x, z) to (x+2, z+2), whose middle column is (x+1,
     * z+1).
     */
    static void floor(ServerLevel level, int x, int y, int z, Block block) {
        for (int dx = 0; dx < 3; dx++) {
            for (int dz = 0; dz < 3; dz++) {
                level.setBlock(new BlockPos(x + dx, y, z + dz), block);
            }
        }
    }

    @Test
    void firstJoinGoesToConfiguredCoordinatesOnce() {
        // Configuration is static and shared by all tests, so each test first sets every value it
        // depends on.
        Configuration.useCoordinatesEntry.set(true);
        Configuration.selectDimEntry.set("minecraft:the_nether");
        Configuration.xEntry.set(10.0);
        Configuration.yEntry.set(70.0);
        Configuration.zEntry.set(-5.0);
        ServerPlayer newcomer = player(0.5, 64, 0.5);
        ServerPlayer returning = player(0.5, 64, 0.5);
        // The returning player gets a stat value of 3, so this login must not count as a first
        // join and the player stays at (0, 64, 0).
        returning.m_8951_().setValue(Stats.f_12988_.m_12902_(Stats.f_12989_), 3);

        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(newcomer));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(returning));

        assertSame(game.server.m_129880_(Level.NETHER), newcomer.m_9236_());
        // The configured (10, 70, -5) is placed at block centres on x and z, giving 10.5 and -4.5,
        // while y stays 70.0.
        assertEquals(List.of(10.5, 70.0, -4.5), List.of(newcomer.m_20185_(), newcomer.m_20186_(), newcomer.m_20189_()));
        assertEquals(Level.NETHER, newcomer.respawnDimension);
        // The respawn point is the configured block itself, not the centred position.
        assertEquals(new BlockPos(10, 70, -5), newcomer.m_8961_());
        assertSame(game.server.m_129880_(Level.OVERWORLD), returning.m_9236_());
        assertEquals(new BlockPos(0, 64, 0), returning.m_20183_());
    }

    @Test
    void firstJoinWithoutCoordinatesFindsSafeSpotElseStaysAtOwnPosition() {
        Configuration.useCoordinatesEntry.set(false);
        // The end floor covers x 110 to 112 and z 100 to 102 at y 63. The spot found for the
        // player from (100.5, 64, 100.5) is therefore its centre column on top, (111.5, 64,
        // 101.5).
        floor(game.server.m_129880_(Level.END), 110, 63, 100, Blocks.STONE);
        ServerPlayer toEnd = player(100.5, 64, 100.5);
        ServerPlayer toNether = player(300.5, 64, 300.5);
        ServerPlayer toNowhere = player(0.5, 64, 0.5);

        // selectDimEntry changes between posts because each login reads it when its event is
        // handled.
        Configuration.selectDimEntry.set("minecraft:the_end");
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(toEnd));
        Configuration.selectDimEntry.set("minecraft:the_nether");
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(toNether));
        Configuration.selectDimEntry.set("mod:nowhere");
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(toNowhere));

        assertSame(game.server.m_129880_(Level.END), toEnd.m_9236_());
        assertEquals(List.of(111.5, 64.0, 101.5), List.of(toEnd.m_20185_(), toEnd.m_20186_(), toEnd.m_20189_()));
        assertSame(game.server.m_129880_(Level.NETHER), toNether.m_9236_());
        // No floor was laid in the nether near 300, so the player keeps their own x, y and z
        // there.
        assertEquals(new BlockPos(300, 64, 300), toNether.m_20183_());
        assertSame(game.server.m_129880_(Level.OVERWORLD), toNowhere.m_9236_());
        // An unknown id leaves the player in the overworld with exactly one error message, which
        // names the id.
        assertEquals(List.of(Component.m_237110_("error.dimension.not_found", "mod:nowhere")), toNowhere.messages);
    }

    @Test
    void respawnMovesOnlyPlayersWithoutRespawnPoint() {
        Configuration.useCoordinatesEntry.set(true);
        Configuration.selectDimEntry.set("minecraft:overworld");
        Configuration.xEntry.set(20.0);
        Configuration.yEntry.set(80.0);
        Configuration.zEntry.set(20.0);
        ServerPlayer withoutBed = player(0.5, 64, 0.5);
        ServerPlayer withBed = player(0.5, 64, 0.5);
        // withBed gets a respawn point through m_9158_ and must keep its own position on respawn.
        withBed.m_9158_(Level.OVERWORLD, new BlockPos(0, 64, 0), 0, false, false);

        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(withoutBed));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(withBed));

        assertEquals(new BlockPos(20, 80, 20), withoutBed.m_20183_());
        assertEquals(new BlockPos(0, 64, 0), withBed.m_20183_());
    }

    @Test
    void bedrockAndFluidGroundAreRefused() {
        ServerLevel end = game.server.m_129880_(Level.END);
        // Each block is laid in turn over the same square, replacing the previous one.
        for (Block ground : List.of(Blocks.f_50752_, Blocks.f_49990_)) {
            floor(end, 500, 63, 500, ground);
            // With the square's centre (501, 64, 501) and range 3 the result must be null; the
            // block's name is the failure message.
            assertNull(SpawnHandler.validPlayerSpawnLocation(end, new BlockPos(501, 64, 501), 3), ground.toString());
        }
    }
}
