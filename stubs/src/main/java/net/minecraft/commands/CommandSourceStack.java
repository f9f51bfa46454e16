// Stand-in for the game's command source: a name, a permission level and the messages sent to it.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.network.chat.Component;

public class CommandSourceStack {
    private static final Logger LOGGER = LoggerFactory.getLogger(CommandSourceStack.class);

    private final String name;
    private final int permissionLevel;
    public final List<Component> messages = new ArrayList<>();

    public CommandSourceStack(String name, int permissionLevel) {
        this.name = name;
        this.permissionLevel = permissionLevel;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    /**
     * broadcast is ignored here; the game also relays the message to operators when it is true.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcast) {
        Component component = message.get();
        messages.add(component);
        LOGGER.info("[{}] {}", name, component);
    }
}
