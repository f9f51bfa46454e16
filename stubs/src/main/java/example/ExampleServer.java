// Stand-in for the game starting a server with this mod: loads it as the game does, then runs console commands.
package example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.advancements.Advancement;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.RegisterEvent;

public class ExampleServer {
    private static final Logger LOGGER = LoggerFactory.getLogger(ExampleServer.class);
    private static ExampleServer instance;

    public final MinecraftServer server = new MinecraftServer();
    public final IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

    /**
     * Starts the game once per run; later calls return the running one.
     */
    public static synchronized ExampleServer start() throws Exception {
        if (instance == null) {
            instance = new ExampleServer();
        }
        return instance;
    }

    private ExampleServer() throws Exception {
        // The mod's files: the folder (or class path root) that holds its META-INF/mods.toml.
        Path root = Path.of(ExampleServer.class.getClassLoader().getResource("META-INF/mods.toml").toURI()).getParent().getParent();
        List<String> modIds = new ArrayList<>();
        for (Config mod : new TomlParser().parse(Files.readString(root.resolve("META-INF/mods.toml"))).<List<Config>>get("mods")) {
            modIds.add(mod.get("modId"));
        }
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, ExampleServer.class.getClassLoader()));
            }
        }
        Class<?> modClass = classes.stream()
            .filter(c -> c.isAnnotationPresent(Mod.class) && modIds.contains(c.getAnnotation(Mod.class).value()))
            .findFirst()
            .orElseThrow(() -> new IllegalStateException("No @Mod class matches a mod id of mods.toml: " + modIds));
        String modId = modClass.getAnnotation(Mod.class).value();

        LOGGER.info("Loading mod {} from {}", modId, modClass.getName());
        ModLoadingContext.get().activeModId = modId;
        modClass.getConstructor().newInstance();
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            // The subscriber's Dist list is not checked here, unlike Forge, which registers a
            // class only on the sides it names.
            if (subscriber != null && subscriber.modid().equals(modId)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
                LOGGER.info("Registered {} on the {} bus", c.getName(), subscriber.bus());
            }
        }
        // One RegisterEvent is posted here, whereas Forge posts one for each registry.
        modBus.post(new RegisterEvent());
        CreativeModeTabs.TABS.forEach((key, tab) -> modBus.post(new BuildCreativeModeTabContentsEvent(key, tab)));

        for (ModConfig config : ModLoadingContext.get().configs) {
            Path file = FMLPaths.CONFIGDIR.get().resolve(config.fileName());
            Files.createDirectories(file.getParent());
            CommentedFileConfig fileConfig = CommentedFileConfig.builder(file)
                .sync()
                .preserveInsertionOrder()
                .autosave()
                .build();
            fileConfig.load();
            config.spec().setConfig(fileConfig);
            LOGGER.info("Loaded config {}", file);
        }

        server.addLevel(Level.OVERWORLD);
        server.addLevel(Level.NETHER);
        server.addLevel(Level.END);
        // Advancements are listed by id: data/<namespace>/advancements/<path>.json.
        Path data = root.resolve("data");
        if (Files.isDirectory(data)) {
            try (Stream<Path> files = Files.walk(data)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                    Path relative = data.relativize(file);
                    if (relative.getNameCount() > 2 && relative.getName(1).toString().equals("advancements")) {
                        String path = relative.subpath(2, relative.getNameCount()).toString().replace(file.getFileSystem().getSeparator(), "/");
                        // Only the advancement id is kept and the JSON is never read, so criteria
                        // and rewards have no effect, unlike in the game.
                        server.m_129889_().add(new Advancement(new ResourceLocation(relative.getName(0).toString(), path.substring(0, path.length() - ".json".length()))));
                    }
                }
            }
        }
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands()));
        LOGGER.info("Server started");
    }

    public static void main(String[] args) throws Exception {
        ExampleServer game = start();
        CommandSourceStack console = new CommandSourceStack("Server", 4);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.isBlank()) {
                continue;
            }
            try {
                game.server.getCommands().execute(line, console);
            } catch (CommandSyntaxException e) {
                LOGGER.error(e.getMessage());
            }
        }
    }
}
