/*
 * Carries an item stack plus three integers, rarity, chance and sort, from server to client, and
 * on arrival hands them to AddCaseItemAction.
 */
package ru.fenrario.cptools.network.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import ru.fenrario.cptools.client.action.AddCaseItemAction;

public class CasesAddItemPacket {
    private final ItemStack stack;
    private final int rarity;
    private final int chance;
    private final int sort;

    public CasesAddItemPacket(ItemStack stack, int rarity, int chance, int sort) {
        this.stack = stack;
        this.rarity = rarity;
        this.chance = chance;
        this.sort = sort;
    }

    /**
     * Decoding constructor: the three ints are read in the same order encode writes them, so
     * reordering either side would silently swap their values.
     */
    public CasesAddItemPacket(FriendlyByteBuf buf) {
        this.stack = buf.m_130267_();
        this.rarity = buf.readInt();
        this.chance = buf.readInt();
        this.sort = buf.readInt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeItemStack(stack, false);
        buf.writeInt(rarity);
        buf.writeInt(chance);
        buf.writeInt(sort);
    }

    /**
     * enqueueWork defers the action to the receiving side's main thread instead of the network
     * thread; marking the packet handled stops Forge from reporting it as unhandled.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> new AddCaseItemAction(stack, rarity, chance, sort).run());
        ctx.get().setPacketHandled(true);
    }
}
