// Stand-in for Minecraft's compound tag: kept as its SNBT text.
package net.minecraft.nbt;

public class CompoundTag {
    private final String snbt;

    public CompoundTag(String snbt) {
        this.snbt = snbt;
    }

    @Override
    public String toString() {
        return snbt;
    }
}
