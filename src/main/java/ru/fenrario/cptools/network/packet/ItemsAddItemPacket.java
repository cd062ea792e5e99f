/*
 * Sends an item stack with a price and a sort value to the client, where handle passes them to
 * AddItemAction on the main thread.
 */
package ru.fenrario.cptools.network.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import ru.fenrario.cptools.client.action.AddItemAction;

public class ItemsAddItemPacket {
    private final ItemStack stack;
    private final int price;
    private final int sort;

    public ItemsAddItemPacket(ItemStack stack, int price, int sort) {
        this.stack = stack;
        this.price = price;
        this.sort = sort;
    }

    /**
     * Field order must mirror encode: stack first, then price, then sort; since both are ints,
     * swapping price and sort would go unnoticed and swap their values.
     */
    public ItemsAddItemPacket(FriendlyByteBuf buf) {
        this.stack = buf.m_130267_();
        this.price = buf.readInt();
        this.sort = buf.readInt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeItemStack(stack, false);
        buf.writeInt(price);
        buf.writeInt(sort);
    }

    /**
     * The action is queued rather than run inline, so it executes after this method returns.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> new AddItemAction(stack, price, sort).run());
        ctx.get().setPacketHandled(true);
    }
}
