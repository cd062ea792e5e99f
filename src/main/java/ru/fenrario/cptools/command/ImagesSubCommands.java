/*
 * Server-side handlers for image upload requests. One sends the player's held stack. The other
 * ray-traces to the block the player is looking at and sends every slot of its item handler
 * together with a kit name. Each handler only packages data into a packet for the sender's own
 * client, and the force flag is passed through unchanged. Each failed check ends the command with
 * a translated error.
 */
package ru.fenrario.cptools.command;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.List;
import java.util.Optional;
import java.util.stream.IntStream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;

import ru.fenrario.cptools.network.PacketHandler;
import ru.fenrario.cptools.network.packet.UploadItemImagePacket;
import ru.fenrario.cptools.network.packet.UploadKitImagePacket;
import ru.fenrario.cptools.util.RayTracingUtil;

public class ImagesSubCommands {

    private static final SimpleCommandExceptionType ERROR_HAND_EMPTY = new SimpleCommandExceptionType(Component.m_237115_("command.cptools.hand_empty"));
    private static final SimpleCommandExceptionType ERROR_NO_CONTAINER = new SimpleCommandExceptionType(Component.m_237115_("command.cptools.no_container"));

    private ImagesSubCommands() {
    }

    public static int handleUploadItem(CommandContext<CommandSourceStack> context, boolean force) throws CommandSyntaxException {
        ServerPlayer playerSender = context.getSource().m_81375_();
        ItemStack stack = playerSender.m_21205_();
        // An empty main hand is rejected before anything is sent.
        if (stack.m_41619_()) throw ERROR_HAND_EMPTY.create();

        PacketHandler.sendTo(playerSender, new UploadItemImagePacket(stack, force));
        return Command.SINGLE_SUCCESS;
    }

    public static int handleUploadKit(CommandContext<CommandSourceStack> context, String kitName, boolean force) throws CommandSyntaxException {
        ServerPlayer playerSender = context.getSource().m_81375_();
        Level level = playerSender.m_9236_();
        BlockHitResult hitResult = RayTracingUtil.tracePOVHitResult(playerSender);
        // A miss, a block with no block entity and a block entity without an item handler all
        // raise the same no-container error, so the player cannot tell these cases apart.
        if (hitResult.m_6662_() == HitResult.Type.MISS) throw ERROR_NO_CONTAINER.create();

        BlockPos pos = hitResult.m_82425_();
        BlockEntity blockEntity = level.m_7702_(pos);
        if (blockEntity == null) throw ERROR_NO_CONTAINER.create();

        // The null side asks for the capability without naming a face, and resolve turns the lazy
        // capability into a plain Optional that is empty when it is absent.
        Optional<IItemHandler> optional = blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).resolve();
        if (optional.isEmpty()) throw ERROR_NO_CONTAINER.create();

        IItemHandler itemHandler = optional.get();
        // Every slot is listed, empty ones included, so slot order and gaps reach the client
        // intact. A handler with 27 slots yields 27 stacks.
        List<ItemStack> items = IntStream.range(0, itemHandler.getSlots())
                .mapToObj(itemHandler::getStackInSlot)
                .toList();

        PacketHandler.sendTo(playerSender, new UploadKitImagePacket(items, kitName, force));
        return Command.SINGLE_SUCCESS;
    }

}
