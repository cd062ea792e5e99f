// Stand-in for Minecraft's client: the player that the host puts in the world, and what the mod's
// renderers ask of it.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderBuffers;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** ON_OSX */
    public static final boolean f_91002_ = false;

    /** player: null outside a world */
    public LocalPlayer f_91074_;
    /** font */
    public final Font f_91062_ = new Font();

    private final RenderBuffers renderBuffers = new RenderBuffers();

    /** getInstance */
    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /** renderBuffers */
    public RenderBuffers m_91269_() {
        return renderBuffers;
    }
}
