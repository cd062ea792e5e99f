// Stand-in for Brigadier's dispatcher: keeps the registered literal trees and runs input through them.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    /**
     * Splits the input on spaces and walks the tree from the root.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        return root.execute(input.split(" "), 0, source, new HashMap<>());
    }
}
