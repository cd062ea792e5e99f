// Stand-in for Minecraft's GUI drawing: maps GUI coordinates through the current projection to the
// draw target's pixels; an item is a square of one opaque colour taken from its id's hash.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.TextureTarget;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();

    /**
     * Both arguments are ignored; Minecraft's GuiGraphics draws through the given buffer source.
     */
    public GuiGraphics(Minecraft minecraft, RenderBuffers bufferSource) {
    }

    /** blit: the texture's region (u, v, width, height) scaled into the rectangle at (x, y) */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        BufferedImage image = read(texture);
        fill(x, y, width, height, (s, t) -> image.getRGB(
                (int) ((u + s * width) / textureWidth * image.getWidth()),
                (int) ((v + t * height) / textureHeight * image.getHeight())));
    }

    /** renderItem */
    public void m_280480_(ItemStack stack, int x, int y) {
        int color = 0xFF000000 | BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).toString().hashCode();
        fill(x, y, 16, 16, (s, t) -> color);
    }

    /** renderItemDecorations: the stand-in draws no count or bar */
    public void m_280370_(Font font, ItemStack stack, int x, int y) {
    }

    private interface Paint {
        int at(float s, float t);
    }

    /**
     * Paints the pixels whose centres lie in the rectangle; s and t run from 0 to 1 across it, from
     * its top left. Fully transparent paint leaves the pixel as it was.
     */
    private void fill(int x, int y, int width, int height, Paint paint) {
        TextureTarget target = RenderSystem.drawTarget;
        Vector3f a = RenderSystem.toPixel(pose.last(), x, y);
        Vector3f b = RenderSystem.toPixel(pose.last(), x + width, y + height);
        if (Math.abs(a.z) > 1) return;
        int left = Math.max(0, Math.round(Math.min(a.x, b.x))), right = Math.min(target.width, Math.round(Math.max(a.x, b.x)));
        int bottom = Math.max(0, Math.round(Math.min(a.y, b.y))), top = Math.min(target.height, Math.round(Math.max(a.y, b.y)));
        for (int py = bottom; py < top; py++) {
            for (int px = left; px < right; px++) {
                int color = paint.at((px + 0.5f - a.x) / (b.x - a.x), (py + 0.5f - a.y) / (b.y - a.y));
                if (color >>> 24 != 0) target.pixels[py * target.width + px] = color;
            }
        }
    }

    private static BufferedImage read(ResourceLocation texture) {
        String path = "assets/%s/%s".formatted(texture.m_135827_(), texture.m_135815_());
        try (InputStream in = GuiGraphics.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("Missing texture " + path);
            return ImageIO.read(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
