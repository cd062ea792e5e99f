// Stand-in for Minecraft's item stack: item, count and optional tag; every item stacks to 64.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0, null);

    private final Item item;
    private final int count;
    private final CompoundTag tag;

    public ItemStack(Item item, int count, CompoundTag tag) {
        this.item = item;
        this.count = count;
        this.tag = tag;
    }

    /** isEmpty */
    public boolean m_41619_() {
        // An air item is not empty here, unlike Minecraft's stacks.
        return item == null || count <= 0;
    }

    /** getItem */
    public Item m_41720_() {
        return item;
    }

    /** getCount */
    public int m_41613_() {
        return count;
    }

    /** hasTag */
    public boolean m_41782_() {
        return tag != null;
    }

    /** getTag */
    public CompoundTag m_41783_() {
        return tag;
    }

    /** getHoverName: the path of the item's id */
    public Component m_41786_() {
        return Component.m_237113_(BuiltInRegistries.f_257033_.m_7981_(item).m_135815_());
    }

    /** getMaxStackSize */
    public int m_41741_() {
        return 64;
    }
}
