// Stand-in for the game's chat text: a translation key and its arguments, not translated.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.List;

public record Component(String key, List<Object> args) {
    public static Component m_237115_(String key) {
        return new Component(key, List.of());
    }

    public static Component m_237110_(String key, Object... args) {
        return new Component(key, Arrays.asList(args));
    }
}
