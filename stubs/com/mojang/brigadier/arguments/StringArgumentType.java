// Stand-in: Brigadier's string argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.CommandDispatcher.Context;

import java.util.function.Function;

public class StringArgumentType {
    public static Function<String, Object> string() {
        return token -> {
            // Unlike Brigadier, single quotes and backslash escapes are not accepted.
            if (token.matches("\"[^\"]*\"")) return token.substring(1, token.length() - 1);
            if (token.matches("[\\w.+-]+")) return token;
            throw new IllegalArgumentException("Invalid string: " + token);
        };
    }

    public static String getString(Context<?> context, String name) { return (String) context.arguments().get(name); }
}
