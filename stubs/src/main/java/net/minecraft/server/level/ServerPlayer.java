// Stand-in for the game's server player: server, respawn point, stats and advancements.
package net.minecraft.server.level;

import net.minecraft.advancements.Advancement;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    private final Stats.Counter stats = new Stats.Counter();
    private final Advancement.PlayerAdvancements advancements = new Advancement.PlayerAdvancements();
    public ResourceKey<Level> respawnDimension;
    private BlockPos respawnPosition;

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
        this.f_8924_ = level.m_7654_();
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) level;
    }

    /**
     * Yaw and pitch are ignored here, unlike in the game.
     */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yaw, float pitch) {
        this.level = level;
        m_6021_(x, y, z);
    }

    public BlockPos m_8961_() {
        return respawnPosition;
    }

    /**
     * Only dimension and position are stored; the game also keeps the angle and the forced flag.
     */
    public void m_9158_(ResourceKey<Level> dimension, BlockPos pos, float angle, boolean forced, boolean sendMessage) {
        respawnDimension = dimension;
        respawnPosition = pos;
    }

    public Stats.Counter m_8951_() {
        return stats;
    }

    public Advancement.PlayerAdvancements m_8960_() {
        return advancements;
    }
}
