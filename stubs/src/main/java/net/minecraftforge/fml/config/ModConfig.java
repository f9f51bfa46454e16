// Stand-in for Forge's record of a mod's config file.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(Type type, ForgeConfigSpec spec, String modId, String fileName) {
    public enum Type {
        COMMON, CLIENT, SERVER
    }

    public String getModId() {
        return modId;
    }
}
