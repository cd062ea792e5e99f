// Stand-in for Minecraft's player (Entity folded in): where it looks from and to, its world, main
// hand and permission level.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Player {
    private final Level level;
    private final Vec3 eye;
    private final Vec3 view;
    private final int permissionLevel;
    private ItemStack mainHand = ItemStack.EMPTY;

    public Player(Level level, Vec3 eye, Vec3 view, int permissionLevel) {
        this.level = level;
        this.eye = eye;
        this.view = view;
        this.permissionLevel = permissionLevel;
    }

    /** getViewVector */
    public Vec3 m_20252_(float partialTick) {
        return view;
    }

    /** getEyePosition */
    public Vec3 m_20299_(float partialTick) {
        return eye;
    }

    public double getBlockReach() {
        // Fixed; Forge reads the reach attribute, adding 0.5 in creative.
        return 4.5;
    }

    /** level */
    public Level m_9236_() {
        return level;
    }

    /** getMainHandItem */
    public ItemStack m_21205_() {
        return mainHand;
    }

    public void setMainHand(ItemStack stack) {
        mainHand = stack;
    }

    /** hasPermissions */
    public boolean m_20310_(int level) {
        return permissionLevel >= level;
    }
}
