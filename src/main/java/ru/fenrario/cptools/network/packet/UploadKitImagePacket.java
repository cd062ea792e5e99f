/*
 * Carries a list of item stacks, a name and a force flag to the client, where UploadKitImageAction
 * receives all three together on the main thread.
 */
package ru.fenrario.cptools.network.packet;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import ru.fenrario.cptools.client.action.UploadKitImageAction;

public class UploadKitImagePacket {
    private final List<ItemStack> stacks;
    private final String name;
    private final boolean force;

    public UploadKitImagePacket(List<ItemStack> stacks, String name, boolean force) {
        this.stacks = stacks;
        this.name = name;
        this.force = force;
    }

    public UploadKitImagePacket(FriendlyByteBuf buf) {
        // Read order is list, then name, then boolean, the same order encode uses; any mismatch
        // would misread every field after it.
        this.stacks = buf.m_236845_(FriendlyByteBuf::m_130267_);
        this.name = buf.m_130277_();
        this.force = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        // Each stack goes through the element writer passed in; the name and flag come after the
        // whole list so the decoder reads them once the list is done.
        buf.m_236828_(stacks, FriendlyByteBuf::m_130055_);
        buf.m_130070_(name);
        buf.writeBoolean(force);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> new UploadKitImageAction(stacks, name, force).run());
        ctx.get().setPacketHandled(true);
    }
}
