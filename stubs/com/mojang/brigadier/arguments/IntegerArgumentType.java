// Stand-in: Brigadier's integer argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.CommandDispatcher.Context;

import java.util.function.Function;

public class IntegerArgumentType {
    public static Function<String, Object> integer(int min, int max) {
        return token -> {
            int value = Integer.parseInt(token);
            // Brigadier reports this as a CommandSyntaxException instead.
            if (value < min || value > max) throw new IllegalArgumentException("Integer out of range: " + value);
            return value;
        };
    }

    public static int getInteger(Context<?> context, String name) { return (Integer) context.arguments().get(name); }
}
