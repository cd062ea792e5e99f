/*
 * Casts a ray from a player along viewVector out to the player's block reach and returns the block
 * hit result that the player's level computes for it.
 */
package ru.fenrario.cptools.util;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class RayTracingUtil {
    private RayTracingUtil() {}

    public static BlockHitResult tracePOVHitResult(Player player) {
        Vec3 viewVector = player.m_20252_(1.0F);
        Vec3 from = player.m_20299_(1.0F);
        // Each viewVector component is scaled by getBlockReach(); for example, a component of 0.6
        // with a reach of 5.0 becomes 3.0.
        Vec3 to = from.m_82520_(
                viewVector.f_82479_ * player.getBlockReach(),
                viewVector.f_82480_ * player.getBlockReach(),
                viewVector.f_82481_ * player.getBlockReach()
        );
        // Fluid.NONE lets the ray pass through water and lava, and COLLIDER tests blocks by their
        // collision shapes.
        ClipContext context = new ClipContext(
                from,
                to,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                player
        );

        return player.m_9236_().m_45547_(context);
    }
}
