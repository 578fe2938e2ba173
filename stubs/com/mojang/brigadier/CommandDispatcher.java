/** Stand-in for Brigadier's CommandDispatcher: holds the command trees and runs command text. */
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    /** Host: walks the tree word by word and runs the last node's command; an unknown or incomplete command throws. */
    public int execute(String input, S source) {
        List<ArgumentBuilder<S, ?>> nodes = roots;
        ArgumentBuilder<S, ?> node = null;
        Map<String, Object> arguments = new HashMap<>();
        for (String word : input.trim().split(" +")) {
            node = null;
            for (ArgumentBuilder<S, ?> child : nodes) {
                Object value = child.requirement.test(source) ? child.parse(word) : null;
                if (value != null) {
                    node = child;
                    arguments.put(child.name, value);
                    break;
                }
            }
            // Bad input throws IllegalArgumentException here; Brigadier throws the checked
            // CommandSyntaxException.
            if (node == null) throw new IllegalArgumentException("Unknown command: " + input);
            nodes = node.children;
        }
        if (node.command == null) throw new IllegalArgumentException("Incomplete command: " + input);
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
