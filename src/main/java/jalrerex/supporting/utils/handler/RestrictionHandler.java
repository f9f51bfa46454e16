/*
 * Server-side player checks: whether an advancement is done, whether an item is carried, and
 * whether the player is inside a structure looked up by id. teleportPlayerAwayFromStructure runs a
 * fixed path: registry lookup, then the structure start found at the player's block, then a
 * horizontal test against its box. It then pushes the player away from the box centre by
 * Configuration.teleportDistance and makes up to three landing attempts, each applied through
 * trySafeTeleport. No state is kept between calls.
 */
package jalrerex.supporting.utils.handler;

import net.minecraft.advancements.Advancement;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

import jalrerex.supporting.Configuration;

public class RestrictionHandler {
    /**
     * An id that names no advancement gives false rather than an error, because the progress
     * lookup only runs after the null check.
     */
    public static boolean hasAdvancement(ServerPlayer player, String requirement) {
        //we get the advancement from server
        Advancement advancement = player.f_8924_
            .m_129889_()
            .m_136041_(new ResourceLocation(requirement));
        //check if advancement exists and is achieved by player
        return advancement != null && player.m_8960_().m_135996_(advancement).m_8193_();
    }

    public static boolean hasItemInInventory(ServerPlayer player, Item item) {
        // Stops at the first stack whose item is the same instance as item and whose count is
        // above zero; only the stacks in f_35974_ are scanned, so an empty list gives false.
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (stack.m_41720_() == item && stack.m_41613_() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pairs the result flag with the centre of the matched structure's box; notNear fills the
     * position with BlockPos.f_121853_, so structureCenter carries structure data only when isNear
     * is true.
     */
    public record StructureInfo(boolean isNear, BlockPos structureCenter) {
        public static StructureInfo notNear() {
            return new StructureInfo(false, BlockPos.f_121853_);
        }
    }

    /**
     * Resolves dungeonName in the structure registry and asks for that structure's start at the
     * player's block; an unknown id and a start that fails m_73603_ both yield notNear, and the
     * centre comes from the start's bounding box.
     */
    public static StructureInfo isNearStructure(ServerPlayer player, String dungeonName) {
        ResourceLocation structureKey = new ResourceLocation(dungeonName);
        BlockPos playerPos = player.m_20183_();

        Registry<Structure> structureRegistry = player.m_284548_().m_9598_()
            .m_175515_(Registries.f_256944_);

        Structure structure = structureRegistry.m_7745_(structureKey);
        if (structure == null) return StructureInfo.notNear();

        StructureStart structureStart = player.m_284548_().m_215010_()
            .m_220494_(playerPos, structure);

        if (structureStart.m_73603_()) {
            BlockPos structureCenter = structureStart.m_73601_().m_162394_();
            return new StructureInfo(true, structureCenter);
        }

        return StructureInfo.notNear();
    }

    public static void teleportPlayerAwayFromStructure(ServerPlayer player, String dungeonName) {
        BlockPos playerPos = player.m_20183_();
        Structure structure = player.m_284548_().m_9598_()
            .m_175515_(Registries.f_256944_)
            .m_7745_(new ResourceLocation(dungeonName));
        if (structure == null) return;

        StructureStart structureStart = player.m_284548_().m_215010_().m_220494_(playerPos, structure);
        if (structureStart.m_73603_()) {
            BoundingBox structureBox = structureStart.m_73601_();
            // forbiddenZone is built from the box and the same teleportDistance used for the push;
            // every landing spot tried below is rejected when forbiddenZone.m_71051_ holds for it.
            BoundingBox forbiddenZone = structureBox.m_191961_(Configuration.teleportDistance.get());

            //let's check the collision with structure
            double minX = structureBox.m_162395_();
            double maxX = structureBox.m_162399_();
            double minZ = structureBox.m_162398_();
            double maxZ = structureBox.m_162401_();

            // Only x and z are compared, so a player above or below the box but within its
            // horizontal footprint still counts as inside and is pushed.
            if (playerPos.m_123341_() >= minX && playerPos.m_123341_() <= maxX &&
                playerPos.m_123343_() >= minZ && playerPos.m_123343_() <= maxZ) {

                double currentX = player.m_20185_();
                double currentY = player.m_20186_();
                double currentZ = player.m_20189_();

                double centerX = (minX + maxX) / 2.0;
                double centerZ = (minZ + maxZ) / 2.0;

                double dirX = currentX - centerX;
                double dirZ = currentZ - centerZ;

                // Normalising makes the push length equal teleportDistance whatever the offset; a
                // player exactly on the centre has length 0, the direction stays (0, 0) and the
                // destination is the current position.
                double length = Math.sqrt(dirX * dirX + dirZ * dirZ);
                if (length > 0) {
                    dirX /= length;
                    dirZ /= length;
                }

                //move the configured distance further away from the structure center
                double distance = Configuration.teleportDistance.get();
                // Example: centre (0, 0), player at (6, 8), distance 20: length 10, direction
                // (0.6, 0.8), destination (18, 24).
                double destX = currentX + (dirX * distance);
                double destZ = currentZ + (dirZ * distance);

                //first try the destination itself
                BlockPos newPos = new BlockPos(
                    (int) destX,
                    (int) currentY,
                    (int) destZ
                );

                // The int casts truncate toward zero, so -3.7 becomes -3, and y keeps the player's
                // current height, so this first try succeeds only if that exact block passes the
                // checks.
                if (trySafeTeleport(player, newPos, forbiddenZone)) {
                    return;
                }

                //if we couldn't find a safe place we search in the defined area.
                BlockPos safePos = findNearestSafeLocation(player.m_284548_(), newPos, 128, forbiddenZone);
                // The second search spans 128 shells around newPos; a spot it returns is checked
                // again by trySafeTeleport, which also performs the move.
                if (safePos != null && trySafeTeleport(player, safePos, forbiddenZone)) {
                    return;
                }

                //lastly, we search the area configured by savePosDistance.
                safePos = findNearestSafeLocation(
                    player.m_284548_(),
                    newPos,
                    Configuration.savePosDistance.get(),
                    forbiddenZone
                );

                // The last search uses Configuration.savePosDistance as its radius; if it finds
                // nothing, the method returns and the player is not moved.
                if (safePos != null) {
                    trySafeTeleport(player, safePos, forbiddenZone);
                }
            }
        }
    }

    /**
     * Moves the player only when pos lies outside forbiddenZone and passes isSafeLocation, placing
     * them at the block's x and z centre (+0.5) and its bottom y; the boolean lets the caller fall
     * through to the next search.
     */
    private static boolean trySafeTeleport(ServerPlayer player, BlockPos pos, BoundingBox forbiddenZone) {
        if (!forbiddenZone.m_71051_(pos) && isSafeLocation(player.m_284548_(), pos, forbiddenZone)) {
            player.m_6021_(
                pos.m_123341_() + 0.5F,
                pos.m_123342_(),
                pos.m_123343_() + 0.5F);
            return true;
        }
        return false;
    }

    /**
     * The ground under pos must fail m_60795_ while pos and the block above pass it, and neither
     * ground nor pos may match the listed Blocks constants, with f_50752_ refused for the ground
     * only. The zone check is repeated here because findNearestSafeLocation calls this directly.
     */
    private static boolean isSafeLocation(ServerLevel level, BlockPos pos, BoundingBox forbiddenZone) {
        if (forbiddenZone.m_71051_(pos)) {
            return false;
        }

        BlockState groundState = level.m_8055_(pos.m_7495_());
        BlockState state = level.m_8055_(pos);
        BlockState aboveState = level.m_8055_(pos.m_7494_());

        return !groundState.m_60795_() &&
            state.m_60795_() &&
            aboveState.m_60795_() &&
            !groundState.m_60713_(Blocks.f_49991_) &&
            !groundState.m_60713_(Blocks.f_49990_) &&
            !groundState.m_60713_(Blocks.f_50083_) &&
            !groundState.m_60713_(Blocks.f_50752_) &&
            !state.m_60713_(Blocks.f_49991_) &&
            !state.m_60713_(Blocks.f_49990_) &&
            !state.m_60713_(Blocks.f_50083_);
    }

    private static BlockPos findNearestSafeLocation(ServerLevel level, BlockPos startPos,
                                                    int radius, BoundingBox forbiddenZone) {
        // Visits growing cube shells around startPos, so the first hit is the nearest by shell,
        // not by straight distance. The y loop runs inside the x and z loops, so each column of the
        // ring is tested over the whole shell height. Cost grows roughly with radius cubed.
        for (int r = 1; r <= radius; r++) {
            // Example for r = 1: the eight edge columns test y = -1, 0, 1 and the centre column
            // tests y = -1 and 1, giving 26 positions, the 3x3x3 cube minus startPos. startPos
            // itself is never tested, and a radius below 1 returns null at once.
            for (int x = -r; x <= r; x++) {
                for (int z = -r; z <= r; z++) {
                    // Inside the square only the shell's top and bottom are tested, so each shell
                    // is only checked once.
                    int yStep = Math.abs(x) < r && Math.abs(z) < r ? 2 * r : 1;

                    for (int y = -r; y <= r; y += yStep) {
                        BlockPos newPos = startPos.m_7918_(x, y, z);
                        if (isSafeLocation(level, newPos, forbiddenZone)) {
                            return newPos;
                        }
                    }
                }
            }
        }
        return null;
    }

    private static void drawStructureBox(ServerPlayer player, double minX, double maxX, double minY, double maxY,
                                         double minZ, double maxZ, double width, double height, double length) {

        for (double x = minX; x <= maxX; x += width / 10) {
            for (double z = minZ; z <= maxZ; z += length / 10) {
                player.m_284548_().m_8767_(ParticleTypes.f_123810_, x, maxY, z, 1, 0, 0, 0, 0);
                player.m_284548_().m_8767_(ParticleTypes.f_123810_, x, minY, z, 1, 0, 0, 0, 0);
            }
        }

        for (double y = minY; y <= maxY; y += height / 10) {
            for (double x = minX; x <= maxX; x += width / 10) {
                player.m_284548_().m_8767_(ParticleTypes.f_123810_, x, y, minZ, 1, 0, 0, 0, 0);
                player.m_284548_().m_8767_(ParticleTypes.f_123810_, x, y, maxZ, 1, 0, 0, 0, 0);
            }
            for (double z = minZ; z <= maxZ; z += length / 10) {
                player.m_284548_().m_8767_(ParticleTypes.f_123810_, minX, y, z, 1, 0, 0, 0, 0);
                player.m_284548_().m_8767_(ParticleTypes.f_123810_, maxX, y, z, 1, 0, 0, 0, 0);
            }
        }
    }
}
