/*
 * Builds a Forge config spec once, in a static block, and exposes each setting as a public static
 * handle that other code reads with get() and writes with set(). The spec has two sections:
 * General holds the dimension permit, spawn coordinates and dimension restrictions, and Dungeons
 * holds the distances and structure restrictions. register binds the spec to a common file under
 * rps/, and reload reads that same file again and hands it to the spec. The handles are assigned
 * during class initialisation, so they are non-null from the first use of the class, such as Main
 * calling register.
 */
package jalrerex.supporting;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.nio.file.Path;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLPaths;

import jalrerex.Main;

public class Configuration {
    /**
     * An advancement id that SpawnEvent requires for leaving a dimension when difficultEscapeEntry
     * is true.
     */
    public static ForgeConfigSpec.ConfigValue<String> selectResolution;
    public static ForgeConfigSpec.ConfigValue<String> selectDimEntry;
    /**
     * difficultEscapeEntry gates leaving any dimension in SpawnEvent; useCoordinatesEntry is
     * switched on and off by SpawnSetterItem.
     */
    public static ForgeConfigSpec.BooleanValue difficultEscapeEntry, useCoordinatesEntry;
    /**
     * The coordinates SpawnSetterItem writes when setting a spawn.
     */
    public static ForgeConfigSpec.DoubleValue xEntry, yEntry, zEntry;
    public static ForgeConfigSpec.BooleanValue canCustomResolution;
    public static ForgeConfigSpec.ConfigValue<List<? extends String>> dimensionListEntry;
    /**
     * savePosDistance and teleportDistance are range-limited ints defined in the Dungeons section.
     */
    public static ForgeConfigSpec.IntValue savePosDistance, teleportDistance;
    public static ForgeConfigSpec.ConfigValue<List<? extends String>> dungeonsListEntry;

    public static ForgeConfigSpec config;

    static {
        ForgeConfigSpec.Builder configBuilder = new ForgeConfigSpec.Builder();
        // setupConfig must run before build(), because the handles are assigned while entries are
        // defined and build() creates the spec from those definitions.
        setupConfig(configBuilder);
        config = configBuilder.build();
    }

    private static void setupConfig(ForgeConfigSpec.Builder builder) {
        // Each push is matched by a pop, and the entries defined between them are nested under
        // that section name in the file.
        builder.push("General");

        selectResolution = builder
            .comment("Path to the achievement that defines the selected resolution.")
            .define("Selected Resolution", "jalrerex:travel_permit/travel_permit");

        selectDimEntry = builder
            .comment("Set the player's spawn in another dimension to do this, you need to learn the ID of the dimension " +
                "as an example (minecraft:overworld) (modID:dimensionID)")
            .define("Selected Dimension", "minecraft:overworld");

        difficultEscapeEntry = builder
            .comment("You can set up a way to exit the dimension if (true) then the conditions must be met to get out of the dimension. " +
                "If (false), then the standard way through the portal is open, there is no need to fulfill the conditions.")
            .define("Difficult escape", false);

        useCoordinatesEntry = builder
            .comment("Allows you to set your coordinates of appearance in the world, very useful for spawns on the server. " +
                "Initially, random coordinates are used. Set a value (true) to use your coordinates.")
            .define("Use coordinates", false);

        // The bounds -Double.MAX_VALUE to Double.MAX_VALUE accept any finite double, negatives
        // included. Double.MIN_VALUE would not work as the lower bound, since it is the smallest
        // positive double.
        xEntry = builder.defineInRange("x", 0.0D, -Double.MAX_VALUE, Double.MAX_VALUE);
        yEntry = builder.defineInRange("y", 0.0D, -Double.MAX_VALUE, Double.MAX_VALUE);
        zEntry = builder.defineInRange("z", 0.0D, -Double.MAX_VALUE, Double.MAX_VALUE);

        canCustomResolution = builder
            .comment("You can impose a restriction on entering the worlds you want, " +
                "but for that, you need to set the value to (true), " +
                "and if you do not want to impose a restriction, set it to (false).")
            .define("Custom resolution", false);

        dimensionListEntry = builder
            .comment("List of dimensions and achievements/tags in the format " +
                "[\"{minecraft:the_nether, [jalrerex:travel_permit/travel_permit, ...]}\", " +
                "\"{minecraft:the_nether, [jalrerex:travel_permit/travel_permit, ...], mod_id:localization_key}\", " +
                "\"{minecraft:the_end, [tag:help, ...]}\", " +
                "\"{minecraft:the_end, [tag:help, ...], mod_id:localization_key}\"]")
            .defineList("Dimension Restrictions", List.of(""), o -> o instanceof String);


        builder.pop();
        builder.push("Dungeons");

        savePosDistance = builder
            .comment("You can specify the distance to teleport so that you don't get stuck in blocks.")
            .defineInRange("savePosDistance", 300, 300, 1000);

        teleportDistance = builder
            .comment("It can change the distance you are pushed away if you are on the structure's territory without permission.")
            .defineInRange("teleportDistance", 2, 1, 20);

        dungeonsListEntry = builder
            .comment("List of dungeons and achievements/tags in the format " +
                "[\"{minecraft:end_city, [minecraft:story/enter_the_nether, ...]}\", " +
                "\"{minecraft:end_city, [minecraft:story/enter_the_nether, ...], mod_id:localization_key}\", " +
                "\"{minecraft:stronghold, [tag:help, ...]}\", " +
                "\"{minecraft:stronghold, [tag:help, ...], mod_id:localization_key}\"]")
            .defineList("Dungeon Restrictions", List.of(""), o -> o instanceof String);

        builder.pop();
    }

    public static void register() {
        // The path is relative to the config directory, and reload resolves the same string, so
        // the two must stay equal for a reload to read the registered file.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, config, "rps/RemasteredPortalSpawn.toml");
    }

    public static void reload() {
        try {
            Path configPath = FMLPaths.CONFIGDIR.get().resolve("rps/RemasteredPortalSpawn.toml");
            // A fresh file-backed config object is built on every reload, rather than reusing the
            // one created by registration.
            CommentedFileConfig newConfig = CommentedFileConfig.builder(configPath)
                .sync()
                .preserveInsertionOrder()
                .autosave()
                .build();

            newConfig.load();
            // Swaps the spec's backing data for the freshly loaded file, so later get() calls on
            // the static handles read the new values.
            config.setConfig(newConfig);
            // Writes the data back to the same path right after it is loaded.
            newConfig.save();
        } catch (Exception e) {
            // Any failure, such as a missing or unparsable file, is logged and swallowed, and the
            // spec keeps whatever data it already had.
            Main.LOGGER.error("Error when restarting the config!", e);
        }
    }
}
