// Stand-in for Minecraft's ray trace result.
package net.minecraft.world.phys;

public class HitResult {
    private final Type type;

    protected HitResult(Type type) {
        this.type = type;
    }

    /** getType */
    public Type m_6662_() {
        return type;
    }

    public enum Type {
        /**
         * Minecraft's enum also has ENTITY; this stub omits it.
         */
        MISS, BLOCK
    }
}
