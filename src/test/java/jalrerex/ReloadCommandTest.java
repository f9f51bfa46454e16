/*
 * Drives the rps_reload console command against the config file on disk. An operator's reload
 * picks up a hand-edited value and a permission-0 source is refused. A file that no longer parses
 * leaves the loaded values as they were. Each test writes the original file text back in a finally
 * block.
 */
package jalrerex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import jalrerex.supporting.Configuration;
import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.fml.loading.FMLPaths;

class ReloadCommandTest extends GameTest {
    static Path file = FMLPaths.CONFIGDIR.get().resolve("rps/RemasteredPortalSpawn.toml");

    @Test
    void operatorReloadReadsEditedFileAndPlayerIsRefused() throws Exception {
        String text = Files.readString(file);
        // Picks a value that differs from the current one: 300 becomes 301 and anything else
        // becomes 300, so the reload has to change it.
        int edited = Configuration.savePosDistance.get() == 300 ? 301 : 300;
        // The pattern matches only the digits after the key, leaving the rest of the file
        // untouched.
        Files.writeString(file, text.replaceAll("savePosDistance = \\d+", "savePosDistance = " + edited));
        // Permission level 4 is the operator source; the refused one below uses 0.
        CommandSourceStack console = new CommandSourceStack("Server", 4);
        try {
            game.server.getCommands().execute("rps_reload", console);
        } finally {
            Files.writeString(file, text);
        }

        assertEquals(edited, Configuration.savePosDistance.get());
        assertEquals("command.rps_reload.success", console.messages.get(0).key());
        assertThrows(CommandSyntaxException.class,
            () -> game.server.getCommands().execute("rps_reload", new CommandSourceStack("Steve", 0)));
        // Setting a value after the reload must still reach the file, which is shown by reading
        // the file back.
        Configuration.savePosDistance.set(edited + 1);
        assertTrue(Files.readString(file).contains("savePosDistance = " + (edited + 1)));
    }

    @Test
    void brokenFileIsLoggedNotThrown() throws Exception {
        String text = Files.readString(file);
        int before = Configuration.teleportDistance.get();
        // An unclosed table header and a key with no value make the file unparsable.
        Files.writeString(file, "[General\n\"Use coordinates\" = ");
        try {
            game.server.getCommands().execute("rps_reload", new CommandSourceStack("Server", 4));
        } finally {
            Files.writeString(file, text);
        }
        // execute did not throw, and teleportDistance keeps its earlier value.
        assertEquals(before, Configuration.teleportDistance.get());
    }
}
