// Stand-in for the game's statistics: stat types, stats and a player's counter.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Stats {
    public static final StatType<ResourceLocation> f_12988_ = new StatType<>();
    public static final ResourceLocation f_12989_ = new ResourceLocation("leave_game");

    public static class StatType<T> {
        /**
         * Makes a new Stat on each call, where the game hands back a cached one; record equality
         * keeps counter lookups matching.
         */
        public Stat<T> m_12902_(T value) {
            return new Stat<>(this, value);
        }
    }

    public record Stat<T>(StatType<T> type, T value) {
    }

    public static class Counter {
        private final Map<Stat<?>, Integer> values = new HashMap<>();

        public int m_13015_(Stat<?> stat) {
            return values.getOrDefault(stat, 0);
        }

        public void setValue(Stat<?> stat, int value) {
            values.put(stat, value);
        }
    }
}
