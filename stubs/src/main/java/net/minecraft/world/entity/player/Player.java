// Stand-in for the game's player: name, inventory and the messages it receives.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private static final Logger LOGGER = LoggerFactory.getLogger(Player.class);

    public final String name;
    public final List<Component> messages = new ArrayList<>();
    private final Inventory inventory = new Inventory();

    public Player(Level level, String name) {
        super(level);
        this.name = name;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public void m_213846_(Component message) {
        m_5661_(message, false);
    }

    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message);
        LOGGER.info("[{}] {}: {}", name, actionBar ? "action bar" : "chat", message);
    }

    public static class Inventory {
        /**
         * Starts empty and grows, where the game's list has a fixed number of slots holding empty
         * stacks.
         */
        public final List<ItemStack> f_35974_ = new ArrayList<>();
    }
}
