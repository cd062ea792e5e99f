/*
 * Turns an item stack into an entry tagged item for toJson. It holds the registry id, name text,
 * count, NBT text and stack size read from the stack, plus the price, sort and image URL the
 * caller passes.
 */
package ru.fenrario.cptools.client.dto;

import com.google.gson.annotations.SerializedName;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;

public class ItemDto extends Dto {

    @SerializedName("id")
    public final String id;
    @SerializedName("name")
    public final String name;
    @SerializedName("count")
    public final int count;
    @SerializedName("nbt")
    public final String nbt;

    @SerializedName("stack_size")
    public final int stackSize;

    @SerializedName("price")
    public final int price;
    @SerializedName("sort")
    public final int sort;

    @SerializedName("img")
    public final String imageUrl;

    public ItemDto(ItemStack itemStack, int price, int sort, String imageUrl) {
        super("item");

        this.id = BuiltInRegistries.f_257033_.m_7981_(itemStack.m_41720_()).toString();
        // Unlike CaseItemDto, the name is the m_41786_ text as is, with no config template
        // applied.
        this.name = itemStack.m_41786_().getString();
        this.count = itemStack.m_41613_();
        this.nbt = itemStack.m_41782_() ? itemStack.m_41783_().toString() : "";

        // Written as stack_size and kept separate from count; both values are read from the same
        // stack.
        this.stackSize = itemStack.m_41741_();

        this.price = price;
        this.sort = sort;

        this.imageUrl = imageUrl;
    }
}
