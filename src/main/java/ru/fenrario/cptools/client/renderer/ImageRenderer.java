/*
 * Renders GUI-style drawing into an offscreen texture target and exports the result as encoded
 * image bytes. Construction allocates a target and a NativeImage, each width*scale by height*scale
 * pixels, and swaps in an orthographic projection. render runs drawing code against the target,
 * and export reads the target into the image and encodes it. close restores the saved projection
 * and frees both buffers. Global RenderSystem state stays changed from construction until close,
 * so each instance should be closed, for example with try-with-resources.
 */
package ru.fenrario.cptools.client.renderer;

import static org.lwjgl.opengl.GL11.GL_COLOR_BUFFER_BIT;
import static org.lwjgl.opengl.GL11.GL_DEPTH_BUFFER_BIT;

import com.mojang.blaze3d.pipeline.TextureTarget;
import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.VertexSorting;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.FogRenderer;

import org.joml.Matrix4f;

public abstract class ImageRenderer
    implements AutoCloseable {

    /**
     * Size in drawing units; the output is this many units times scale in pixels.
     */
    protected final int width;
    protected final int height;
    protected final int scale;

    protected final Minecraft client;
    protected final GuiGraphics guiGraphics;

    private final NativeImage nativeImage;
    private final TextureTarget fb;
    private final Matrix4f ogProjectionMatrix;

    /**
     * Package-private, so only subclasses in this package create renderers; setupState runs last,
     * after the target and GuiGraphics exist.
     */
    ImageRenderer(int width, int height, int scale) {
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.nativeImage = new NativeImage(
            width * scale,
            height * scale,
            true
        );

        this.fb = new TextureTarget(
            width * scale,
            height * scale,
            true,
            Minecraft.f_91002_
        );

        fb.m_83931_(0, 0, 0, 0);
        fb.m_83954_(Minecraft.f_91002_);

        client = Minecraft.m_91087_();
        guiGraphics = new GuiGraphics(client, client.m_91269_().m_110104_());

        ogProjectionMatrix = setupState();
    }

    @Override
    public void close() {
        clearState(ogProjectionMatrix);

        nativeImage.close();
        fb.m_83930_();
    }

    public void render(Runnable r) {
        render(r, true);
    }

    /**
     * Runs r between the two target calls. With clear set to false, earlier output stays and r
     * draws on top of it, which is how subclasses layer content.
     */
    public void render(Runnable r, boolean clear) {
        fb.m_83947_(true);

        if (clear)
            RenderSystem.clear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT, false);

        r.run();

        fb.m_83970_();
    }

    /**
     * The NativeImage is filled between the two target calls and then encoded; an IOException from
     * encoding is rethrown unchecked.
     */
    public byte[] export() {
        fb.m_83956_();

        nativeImage.m_85045_(0, false);
        nativeImage.m_85122_();

        fb.m_83963_();

        try {
            return nativeImage.m_85121_();
        } catch (IOException e) {
            throw new RuntimeException("Failed to encode image", e);
        }
    }

    /**
     * Returns the projection that was active before the swap, so that clearState can put it back.
     * The orthographic box spans 0..width by 0..height with y growing downward, so drawing in
     * unscaled units fills the whole scaled target. For example, a 16-unit square at scale 4 gives
     * 64x64 pixels.
     */
    private Matrix4f setupState() {
        var projectionMatrix = RenderSystem.getProjectionMatrix();

        RenderSystem.setProjectionMatrix(
            new Matrix4f().setOrtho(
                0.0f,
                width,
                height,
                0.0f,
                1000.0f,
                21000.0f
            ),
            VertexSorting.f_276633_
        );

        RenderSystem.getModelViewStack().m_85836_();
        RenderSystem.getModelViewStack().m_166856_();
        RenderSystem.getModelViewStack().m_252880_(0.0f, 0.0f, -11000.0f);
        RenderSystem.applyModelViewMatrix();

        Lighting.m_84931_();
        FogRenderer.m_109017_();

        return projectionMatrix;
    }

    /**
     * Undoes setupState using the matrix it returned, then reapplies the model-view matrix after
     * the stack call.
     */
    private void clearState(Matrix4f projectionMatrix) {
        RenderSystem.setProjectionMatrix(
            projectionMatrix,
            VertexSorting.f_276633_
        );

        RenderSystem.getModelViewStack().m_85849_();
        RenderSystem.applyModelViewMatrix();
    }
}
