/*
 * Asks the client to run UploadItemImagesAction for one item stack, passing the force flag through
 * unchanged.
 */
package ru.fenrario.cptools.network.packet;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import ru.fenrario.cptools.client.action.UploadItemImagesAction;

public class UploadItemImagePacket {
    private final ItemStack stack;
    private final boolean force;

    public UploadItemImagePacket(ItemStack stack, boolean force) {
        this.stack = stack;
        this.force = force;
    }

    public UploadItemImagePacket(FriendlyByteBuf buf) {
        this.stack = buf.m_130267_();
        // The boolean follows the stack in the buffer, matching the order encode writes.
        this.force = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130055_(stack);
        buf.writeBoolean(force);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // List.of wraps the single stack in an immutable one-element list and throws
        // NullPointerException if stack is null, which would surface only when the queued work
        // runs.
        ctx.get().enqueueWork(() -> new UploadItemImagesAction(List.of(stack), force).run());
        ctx.get().setPacketHandled(true);
    }
}
