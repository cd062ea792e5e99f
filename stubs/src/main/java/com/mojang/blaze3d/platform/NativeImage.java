// Stand-in for Minecraft's image: copies the read target and encodes it as PNG.
package com.mojang.blaze3d.platform;

import com.mojang.blaze3d.pipeline.TextureTarget;
import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class NativeImage implements AutoCloseable {
    private final int width;
    private final int height;
    private final int[] pixels;

    public NativeImage(int width, int height, boolean useCalloc) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    /** downloadTexture: copies the read target's pixels */
    public void m_85045_(int level, boolean opaque) {
        // Ignores level and opaque and copies the bound read target, whereas Minecraft's reads the
        // bound GL texture.
        TextureTarget target = RenderSystem.readTarget;
        System.arraycopy(target.pixels, 0, pixels, 0, pixels.length);
    }

    /** flipY */
    public void m_85122_() {
        int[] row = new int[width];
        for (int top = 0, bottom = height - 1; top < bottom; top++, bottom--) {
            System.arraycopy(pixels, top * width, row, 0, width);
            System.arraycopy(pixels, bottom * width, pixels, top * width, width);
            System.arraycopy(row, 0, pixels, bottom * width, width);
        }
    }

    /** asByteArray: PNG */
    public byte[] m_85121_() throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, width, height, pixels, 0, width);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    @Override
    public void close() {
    }
}
