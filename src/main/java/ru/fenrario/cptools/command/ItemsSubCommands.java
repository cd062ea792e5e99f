/*
 * Server-side handler that adds the held item with a price and sort order. It reads the main-hand
 * stack of the player who ran the command and sends it in a packet to that same player's client.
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
import ru.fenrario.cptools.network.packet.ItemsAddItemPacket;

public class ItemsSubCommands {

    private static final SimpleCommandExceptionType ERROR_HAND_EMPTY = new SimpleCommandExceptionType(Component.m_237115_("command.cptools.hand_empty"));

    private ItemsSubCommands() {
    }

    public static int handleAddItem(CommandContext<CommandSourceStack> context, int price, int sort) throws CommandSyntaxException {
        ServerPlayer playerSender = context.getSource().m_81375_();
        ItemStack stack = playerSender.m_21205_();
        // An empty main hand ends the command with a translated error, and no packet is sent.
        if (stack.m_41619_()) throw ERROR_HAND_EMPTY.create();

        // Price and sort arrive already parsed as integers and are forwarded without any further
        // check.
        PacketHandler.sendTo(playerSender, new ItemsAddItemPacket(stack, price, sort));
        return Command.SINGLE_SUCCESS;
    }

}
