// Stand-in for Minecraft's ray trace request (the entity folded to the player).
package net.minecraft.world.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    final Vec3 from;
    final Vec3 to;

    /**
     * Ignores block, fluid and entity, which Minecraft uses.
     */
    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Player entity) {
        this.from = from;
        this.to = to;
    }

    public enum Block {
        COLLIDER
    }

    public enum Fluid {
        NONE
    }
}
