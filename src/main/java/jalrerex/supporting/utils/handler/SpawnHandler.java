/*
 * Moves a player into the dimension named in Configuration.selectDimEntry. handleSpawn uses either
 * the configured fixed coordinates or a search around the player's current block position, run in
 * the target dimension. validPlayerSpawnLocation walks spherical shells and combines its own floor
 * and air checks with isSafePosition, and teleportPlayer performs the move and then calls m_9158_.
 */
package jalrerex.supporting.utils.handler;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import jalrerex.Main;
import jalrerex.supporting.Configuration;

public class SpawnHandler {
    public static void handleSpawn(ServerPlayer player) {
        //skip when the player has no server instance
        if (player.m_20194_() == null) {
            return;
        }

        // location is read in the player's current level but used as the search centre in the
        // destination level, so the same coordinates are probed there.
        BlockPos location = player.m_20183_();
        ServerLevel world = (ServerLevel) player.m_9236_();
        // The id must split into exactly two parts, such as "minecraft:overworld"; "a", "a:b:c" or
        // "a:" (split drops the trailing empty part) skip the whole method without a message.
        String[] splitted = Configuration.selectDimEntry.get().split(":");
        boolean useCoordinates = Configuration.useCoordinatesEntry.get();

        if (splitted.length == 2) {
            ResourceKey<Level> destination = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(splitted[0].trim(), splitted[1].trim()));

            // fatal records a missing dimension so that both branches below skip the teleport once
            // the player has been told.
            boolean fatal = false;

            //if the dimension does not exist we tell the player and skip the teleport.
            if (world.m_7654_().m_129880_(destination) == null){
                String dimensionId = splitted[0].trim() + ":" + splitted[1].trim();
                player.m_213846_(Component.m_237110_(
                        "error.dimension.not_found",
                        dimensionId
                ));
                fatal = true;
            }

            if (useCoordinates) {
                if (!fatal) {
                    // intValue() keeps only the integer part of each configured number, and the
                    // fixed target is used as is, without isSafePosition or any search.
                    int x = Configuration.xEntry.get().intValue();
                    int y = Configuration.yEntry.get().intValue();
                    int z = Configuration.zEntry.get().intValue();
                    BlockPos targetPos = new BlockPos(x, y, z);
                    teleportPlayer(player, world.m_7654_().m_129880_(destination), targetPos);
                }
            }
            else {
                if (!fatal) {
                    BlockPos safePos = null;
                    int range = 32;

                    // A non-null result ends the loop at once; a null one takes the fallback and
                    // breaks, so a single search with range 32 is made.
                    while (safePos == null) {
                        safePos = validPlayerSpawnLocation(world.m_7654_().m_129880_(destination), location, range);

                        range += 16;

                        if (safePos == null) {
                            //if none were found, fall back to the player's current location.
                            Main.LOGGER.info("WARNING: No safe spots found in specified area in a large area! " +
                                    "We're going to shift our safe position and search in the spawn chunks.");
                            safePos = location;
                            break;
                        }
                    }

                    teleportPlayer(player, world.m_7654_().m_129880_(destination), safePos);
                }
            }
        }
    }

    /**
     * Returns the first block in shells of growing radius, up to but not including maximumRange,
     * that passes all three checks. The result is the reused MutableBlockPos itself, and null
     * comes back when nothing fits or maximumRange is 0 or less.
     */
    public static BlockPos validPlayerSpawnLocation(ServerLevel world, BlockPos position, int maximumRange) {
        BlockPos.MutableBlockPos currentPos = new BlockPos.MutableBlockPos(
                position.m_123341_(),
                position.m_123342_(),
                position.m_123343_()
        );

        for (int range = 0; range < maximumRange; range++) {
            int innerRadiusSq = range * range;
            // A point belongs to shell range when range² ≤ distance² < (range+1)²: shell 0 is only
            // position itself, and shell 1 holds the 26 offsets with distance² of 1, 2 or 3.
            int outerRadiusSq = (range + 1) * (range + 1);

            for (int y = 0; y <= range * 2; y++) {
                // Indices 0..2·range map to offsets 0..range and then -1..-range; with range 2, y
                // = 0,1,2,3,4 becomes 0,1,2,-1,-2, so higher offsets are tried first.
                int y2 = y > range ? -(y - range) : y;

                for (int x = 0; x <= range * 2; x++) {
                    int x2 = x > range ? -(x - range) : x;

                    for (int z = 0; z <= range * 2; z++) {
                        int z2 = z > range ? -(z - range) : z;

                        int distanceSq = x2 * x2 + z2 * z2 + y2 * y2;
                        if (distanceSq < innerRadiusSq || distanceSq >= outerRadiusSq) {
                            continue;
                        }

                        currentPos.m_122190_(position.m_7918_(x2, y2, z2));

                        //is the 3x3 area below solid and not bedrock?
                        boolean hasBlockUnder = true;
                        // All nine blocks one level below the 3x3 footprint must fail m_60795_ and
                        // not match f_50752_; the first failing block ends both loops.
                        for (int dx = -1; dx <= 1; dx++) {
                            for (int dz = -1; dz <= 1; dz++) {
                                BlockState blockUnder = world.m_8055_(currentPos.m_7918_(dx, -1, dz));
                                if (blockUnder.m_60795_() || blockUnder.m_60713_(Blocks.f_50752_)) {
                                    hasBlockUnder = false;
                                    break;
                                }
                            }
                            if (!hasBlockUnder) break;
                        }

                        //is the 3x3x3 area around the player all air?
                        boolean isAirCube = true;
                        for (int dx = -1; dx <= 1; dx++) {
                            for (int dy = 0; dy <= 2; dy++) {
                                for (int dz = -1; dz <= 1; dz++) {
                                    BlockState block = world.m_8055_(currentPos.m_7918_(dx, dy, dz));
                                    if (!block.m_60795_()) {
                                        isAirCube = false;
                                        break;
                                    }
                                }
                                if (!isAirCube) break;
                            }
                            if (!isAirCube) break;
                        }

                        if (isSafePosition(world, currentPos) && hasBlockUnder && isAirCube) {
                            return currentPos;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Needs a floor block that fails m_60795_, passes m_60819_().m_76178_() and is not f_50752_,
     * and needs m_60795_ at pos and above it.
     */
    public static boolean isSafePosition(ServerLevel world, BlockPos pos) {
        BlockState blockBelow = world.m_8055_(pos.m_7495_());
        BlockState blockAt = world.m_8055_(pos);
        BlockState blockAbove = world.m_8055_(pos.m_7494_());

        boolean isSolidGround = !blockBelow.m_60795_() &&
                blockBelow.m_60819_().m_76178_() &&
                blockBelow.m_60734_() != Blocks.f_50752_;

        boolean hasSpaceForPlayer = blockAt.m_60795_() && blockAbove.m_60795_();

        //the four horizontal neighbours must be air as well.
        boolean isSpaceAroundClear =
                world.m_8055_(pos.m_122012_()).m_60795_() &&
                        world.m_8055_(pos.m_122019_()).m_60795_() &&
                        world.m_8055_(pos.m_122029_()).m_60795_() &&
                        world.m_8055_(pos.m_122024_()).m_60795_();

        return isSolidGround && hasSpaceForPlayer && isSpaceAroundClear;
    }

    /**
     * Places the player at the block's x and z centre (+0.5) on its bottom y with both angles 0.
     * Then the destination's m_46472_ key and the same block go to m_9158_ with 0F, true and
     * false.
     */
    public static void teleportPlayer(ServerPlayer player, ServerLevel destination, BlockPos safePos) {
        player.m_8999_(
                destination,
                safePos.m_123341_() + 0.5F,
                safePos.m_123342_(),
                safePos.m_123343_() + 0.5F,
                0F,
                0F);

        player.m_9158_(
                destination.m_46472_(),
                safePos,
                0F,
                true,
                false);
    }
}
