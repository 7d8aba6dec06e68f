// Stand-in: Minecraft's commands.
package net.minecraft.commands;

import static com.mojang.brigadier.arguments.IntegerArgumentType.*;

import com.mojang.brigadier.CommandDispatcher;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands(MinecraftServer server) {
        // Only setworldspawn exists, taking three integer tokens where Minecraft takes a block
        // position and an optional angle.
        dispatcher.register(literal("setworldspawn").then(argument("x", integer(-30000000, 30000000))
                .then(argument("y", integer(-64, 320)).then(argument("z", integer(-30000000, 30000000)).executes(context -> {
                    server.overworld().spawn = new BlockPos(getInteger(context, "x"), getInteger(context, "y"), getInteger(context, "z"));
                    return 1;
                })))));
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public static CommandDispatcher.Node<CommandSourceStack> literal(String name) { return argument(name, null); }

    public static CommandDispatcher.Node<CommandSourceStack> argument(String name, Function<String, Object> type) {
        return new CommandDispatcher.Node<>(name, type);
    }

    public void performPrefixedCommand(CommandSourceStack source, String command) {
        try {
            dispatcher.execute(command.replaceFirst("^/", ""), source);
        } catch (IllegalArgumentException e) {
            source.sendFailure(Component.literal(e.getMessage()));
        }
    }
}
