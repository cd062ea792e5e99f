/*
 * Server-side handler that adds the held item to a case. It reads the main-hand stack of the
 * player who ran the command and sends it, with rarity, chance and sort, in a packet to that same
 * player's client.
 */
package ru.fenrario.cptools.command;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import ru.fenrario.cptools.network.PacketHandler;
import ru.fenrario.cptools.network.packet.CasesAddItemPacket;

public class CaseItemsSubCommands {

    private static final SimpleCommandExceptionType ERROR_HAND_EMPTY = new SimpleCommandExceptionType(Component.m_237115_("command.cptools.hand_empty"));

    private CaseItemsSubCommands() {
    }

    public static int handleAddItem(CommandContext<CommandSourceStack> context, int rarity, int chance, int sort) throws CommandSyntaxException {
        ServerPlayer playerSender = context.getSource().m_81375_();
        ItemStack stack = playerSender.m_21205_();
        // An empty hand aborts with a translated error before any packet is built, so the client
        // never receives an empty stack.
        if (stack.m_41619_()) throw ERROR_HAND_EMPTY.create();

        // The server only forwards the data, and the client that receives the packet does the
        // actual adding.
        PacketHandler.sendTo(playerSender, new CasesAddItemPacket(stack, rarity, chance, sort));
        return Command.SINGLE_SUCCESS;
    }

}
