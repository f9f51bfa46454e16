// Stand-in for the game's advancement, the server's list of them and a player's progress.
package net.minecraft.advancements;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public record Advancement(ResourceLocation id) {
    public static class Manager {
        private final Map<ResourceLocation, Advancement> byId = new HashMap<>();

        public Advancement m_136041_(ResourceLocation id) {
            return byId.get(id);
        }

        public void add(Advancement advancement) {
            byId.put(advancement.id(), advancement);
        }
    }

    public static class PlayerAdvancements {
        private final Set<Advancement> done = new HashSet<>();

        public Progress m_135996_(Advancement advancement) {
            return new Progress(done.contains(advancement));
        }

        /**
         * Marks it done at once, whereas the game awards criteria and counts it done only when
         * they are met.
         */
        public void grant(Advancement advancement) {
            done.add(advancement);
        }
    }

    public record Progress(boolean done) {
        public boolean m_8193_() {
            return done;
        }
    }
}
