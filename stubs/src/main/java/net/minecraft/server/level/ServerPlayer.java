// Stand-in for Minecraft's server-side player.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Player {
    /**
     * Fixed permission, unlike Minecraft's server lookup.
     */
    public ServerPlayer(Level level, Vec3 eye, Vec3 view, int permissionLevel) {
        super(level, eye, view, permissionLevel);
    }
}
