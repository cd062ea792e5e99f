// Stand-in for Minecraft's command builder helpers.
package net.minecraft.commands;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

public class Commands {
    /** literal */
    public static ArgumentBuilder<CommandSourceStack> m_82127_(String name) {
        // Returns one shared builder type, unlike Minecraft's LiteralArgumentBuilder.
        return new ArgumentBuilder<>(name, null);
    }

    /** argument */
    public static <T> ArgumentBuilder<CommandSourceStack> m_82129_(String name, ArgumentType<T> type) {
        return new ArgumentBuilder<>(name, type);
    }
}
