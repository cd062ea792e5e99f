// Stand-in for Minecraft's off-screen render target (RenderTarget folded in): ARGB pixels, row 0 at
// the bottom as GL keeps them.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Arrays;

public class TextureTarget {
    public final int width;
    public final int height;
    public final int[] pixels;
    private int clearColor;

    /**
     * useDepth is ignored here; Minecraft's target then also makes a depth buffer.
     */
    public TextureTarget(int width, int height, boolean useDepth, boolean onOsx) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    /** setClearColor */
    public void m_83931_(float red, float green, float blue, float alpha) {
        clearColor = (int) (alpha * 255) << 24 | (int) (red * 255) << 16 | (int) (green * 255) << 8 | (int) (blue * 255);
    }

    /** clear */
    public void m_83954_(boolean onOsx) {
        Arrays.fill(pixels, clearColor);
    }

    /** bindWrite */
    public void m_83947_(boolean setViewport) {
        RenderSystem.drawTarget = this;
    }

    /** unbindWrite */
    public void m_83970_() {
        RenderSystem.drawTarget = null;
    }

    /** bindRead */
    public void m_83956_() {
        RenderSystem.readTarget = this;
    }

    /** unbindRead */
    public void m_83963_() {
        RenderSystem.readTarget = null;
    }

    /** destroyBuffers */
    public void m_83930_() {
    }
}
