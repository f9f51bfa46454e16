// Stand-in for the game's server: its levels, advancements, registries and commands.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.advancements.Advancement;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new HashMap<>();
    private final Advancement.Manager advancements = new Advancement.Manager();
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();

    public MinecraftServer() {
        // Only two structures are registered, each an empty Structure; the game fills this
        // registry with every structure from loaded data.
        Registry<Structure> structures = new Registry<>();
        structures.register(new ResourceLocation("stronghold"), new Structure());
        structures.register(new ResourceLocation("end_city"), new Structure());
        registryAccess.add(Registries.f_256944_, structures);
    }

    public ServerLevel addLevel(ResourceKey<Level> dimension) {
        ServerLevel level = new ServerLevel(this, dimension);
        levels.put(dimension, level);
        return level;
    }

    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public Advancement.Manager m_129889_() {
        return advancements;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public CommandDispatcher<CommandSourceStack> getCommands() {
        return commands;
    }
}
