// Stand-in: Brigadier's dispatcher.
package com.mojang.brigadier;

import java.util.*;
import java.util.function.*;
import java.util.regex.*;

public class CommandDispatcher<S> {
    private final Node<S> root = new Node<>(null, null);

    public void register(Node<S> command) { root.then(command); }

    public int execute(String input, S source) {
        Node<S> node = root;
        Map<String, Object> arguments = new HashMap<>();
        var unknown = new IllegalArgumentException("Unknown or incomplete command: " + input);
        for (Matcher token = Pattern.compile("\"[^\"]*\"|\\S+").matcher(input); token.find(); ) {
            String text = token.group();
            // The first allowed child that fits wins, with no backtracking, and parse errors
            // surface as IllegalArgumentException; Brigadier weighs every candidate and throws
            // CommandSyntaxException.
            node = node.children.stream().filter(child -> child.requirement.test(source) && (child.type != null || child.name.equals(text)))
                    .findFirst().orElseThrow(() -> unknown);
            if (node.type != null) arguments.put(node.name, node.type.apply(text));
        }
        if (node.command == null) throw unknown;
        return node.command.applyAsInt(new Context<>(source, arguments));
    }

    public static class Node<S> {
        final String name;
        final Function<String, Object> type;
        final List<Node<S>> children = new ArrayList<>();
        Predicate<S> requirement = source -> true;
        ToIntFunction<Context<S>> command;

        public Node(String name, Function<String, Object> type) { this.name = name; this.type = type; }
        public Node<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }
        public Node<S> then(Node<S> child) { children.add(child); return this; }
        public Node<S> executes(ToIntFunction<Context<S>> command) { this.command = command; return this; }
    }

    public record Context<S>(S getSource, Map<String, Object> arguments) {}
}
