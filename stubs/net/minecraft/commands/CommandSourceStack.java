// Stand-in: Minecraft's command source.
package net.minecraft.commands;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CommandSourceStack {
    private final int permissionLevel;
    public final List<String> messages = new ArrayList<>();

    public CommandSourceStack(int permissionLevel) { this.permissionLevel = permissionLevel; }
    public boolean hasPermission(int level) { return permissionLevel >= level; }
    /**
     * Ignores allowLogging; Minecraft would also relay logged successes to operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) { send(message.get()); }
    public void sendFailure(Component message) { send(message); }
    private void send(Component message) { messages.add(message.plain()); System.out.println(message.plain()); }
}
