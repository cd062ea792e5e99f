// Stand-in for Minecraft's packet buffer: a netty buffer that also writes items (id, count, tag
// text), strings and lists.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends DuplicatedByteBuf {

    public FriendlyByteBuf(ByteBuf source) {
        super(source);
    }

    /** readItem */
    public ItemStack m_130267_() {
        if (!readBoolean()) return ItemStack.EMPTY;
        String id = m_130277_();
        int count = readInt();
        return new ItemStack(BuiltInRegistries.f_257033_.get(new ResourceLocation(id)), count, readBoolean() ? new CompoundTag(m_130277_()) : null);
    }

    /** writeItem */
    public FriendlyByteBuf m_130055_(ItemStack stack) {
        writeBoolean(!stack.m_41619_());
        if (stack.m_41619_()) return this;
        // Writes the id as text, the count as an int and the tag as SNBT, where Minecraft writes a
        // numeric id, a byte count and a binary tag.
        m_130070_(BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).toString());
        writeInt(stack.m_41613_());
        writeBoolean(stack.m_41782_());
        if (stack.m_41782_()) m_130070_(stack.m_41783_().toString());
        return this;
    }

    /**
     * Forge's form; the stand-in's stacks carry only their own tag, so both forms write the same.
     */
    public FriendlyByteBuf writeItemStack(ItemStack stack, boolean limitedTag) {
        return m_130055_(stack);
    }

    /** readList */
    public <T> List<T> m_236845_(Function<FriendlyByteBuf, T> reader) {
        int size = readInt();
        List<T> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) list.add(reader.apply(this));
        return list;
    }

    /** writeCollection */
    public <T> void m_236828_(Collection<T> collection, BiConsumer<FriendlyByteBuf, T> writer) {
        writeInt(collection.size());
        for (T element : collection) writer.accept(this, element);
    }

    /** readUtf */
    public String m_130277_() {
        byte[] bytes = new byte[readInt()];
        readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** writeUtf */
    public FriendlyByteBuf m_130070_(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // An int length with no cap, where Minecraft writes a VarInt and limits the length.
        writeInt(bytes.length);
        writeBytes(bytes);
        return this;
    }
}
