// Stand-in for the game's server level: blocks, world spawn, placed structures, sounds and particles.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleTypes.SimpleParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvents.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class ServerLevel extends Level {
    private static final Logger LOGGER = LoggerFactory.getLogger(ServerLevel.class);

    private final MinecraftServer server;
    private final Map<BlockPos, Block> blocks = new HashMap<>();
    private final List<StructureStart> structures = new ArrayList<>();
    private final StructureManager structureManager = new StructureManager();
    private BlockPos spawn = BlockPos.f_121853_;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    public RegistryAccess m_9598_() {
        return server.registryAccess();
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR).defaultBlockState();
    }

    public void setBlock(BlockPos pos, Block block) {
        blocks.put(new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), block);
    }

    public void m_8733_(BlockPos pos, float angle) {
        spawn = pos;
    }

    public BlockPos m_220360_() {
        return spawn;
    }

    public void addStructure(Structure structure, BoundingBox box) {
        structures.add(new StructureStart(structure, box));
    }

    public StructureManager m_215010_() {
        return structureManager;
    }

    /**
     * Only logs the call and returns count; the game sends the particles to players and returns
     * how many received them.
     */
    public int m_8767_(SimpleParticleType particle, double x, double y, double z, int count,
                       double dx, double dy, double dz, double speed) {
        LOGGER.info("{}: {} particles {} at {}, {}, {}", m_46472_().m_135782_(), count, particle.name(), x, y, z);
        return count;
    }

    /**
     * Only logs; volume, pitch and the player argument are ignored, while the game sends the sound
     * to nearby players.
     */
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
                        float volume, float pitch) {
        LOGGER.info("{}: sound {} ({}) at {}, {}, {}", m_46472_().m_135782_(), sound.name(), source, x, y, z);
    }

    public class StructureManager {
        public StructureStart m_220494_(BlockPos pos, Structure structure) {
            for (StructureStart start : structures) {
                if (start.structure() == structure && start.m_73601_().m_71051_(pos)) {
                    return start;
                }
            }
            return StructureStart.INVALID_START;
        }
    }
}
