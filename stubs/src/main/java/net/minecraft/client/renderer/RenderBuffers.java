// Stand-in for Minecraft's render buffers, with its buffer source folded in.
package net.minecraft.client.renderer;

public class RenderBuffers {
    /** bufferSource */
    public RenderBuffers m_110104_() {
        return this;
    }
}
