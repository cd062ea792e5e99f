// Stand-in for Brigadier's literal and argument builders and their command nodes, folded into one:
// a node of the command tree, a literal when it has no argument type.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class ArgumentBuilder<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    private Command<S> command;
    private Predicate<S> requirement = source -> true;

    public ArgumentBuilder(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    /**
     * Matches words[index] against the children that the source may use: a literal by name, an
     * argument by parsing it. The last word's node runs its command.
     */
    public int execute(String[] words, int index, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        if (index == words.length) {
            if (command == null) throw unknown(words);
            return command.run(new CommandContext<>(source, arguments));
        }
        CommandSyntaxException parseError = null;
        for (ArgumentBuilder<S> child : children) {
            if (!child.requirement.test(source)) continue;
            // Tried in order here; Brigadier tries a matching literal before any argument.
            if (child.type == null) {
                if (child.name.equals(words[index])) return child.execute(words, index + 1, source, arguments);
                continue;
            }
            try {
                arguments.put(child.name, child.type.parse(words[index]));
            } catch (CommandSyntaxException e) {
                parseError = e;
                continue;
            }
            return child.execute(words, index + 1, source, arguments);
        }
        throw parseError != null ? parseError : unknown(words);
    }

    private static CommandSyntaxException unknown(String[] words) {
        return new CommandSyntaxException(() -> "Unknown or incomplete command: " + String.join(" ", words));
    }
}
