// Stand-in for Minecraft's render state: the bound targets, the projection and the model-view stack.
package com.mojang.blaze3d.systems;

import static org.lwjgl.opengl.GL11.GL_COLOR_BUFFER_BIT;

import com.mojang.blaze3d.pipeline.TextureTarget;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexSorting;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class RenderSystem {
    public static TextureTarget drawTarget;
    public static TextureTarget readTarget;

    private static final PoseStack MODEL_VIEW_STACK = new PoseStack();
    private static Matrix4f modelViewMatrix = new Matrix4f();
    private static Matrix4f projectionMatrix = new Matrix4f();

    public static void clear(int mask, boolean onOsx) {
        // Only the colour bit acts here; Minecraft clears every buffer named in mask.
        if ((mask & GL_COLOR_BUFFER_BIT) != 0) drawTarget.m_83954_(onOsx);
    }

    public static Matrix4f getProjectionMatrix() {
        return projectionMatrix;
    }

    public static void setProjectionMatrix(Matrix4f matrix, VertexSorting sorting) {
        projectionMatrix = new Matrix4f(matrix);
    }

    public static PoseStack getModelViewStack() {
        return MODEL_VIEW_STACK;
    }

    public static void applyModelViewMatrix() {
        modelViewMatrix = new Matrix4f(MODEL_VIEW_STACK.last());
    }

    /**
     * Maps a point drawn with the given pose to the draw target's pixels (y up, as GL counts); z
     * outside -1..1 lies out of the depth range.
     */
    public static Vector3f toPixel(Matrix4f pose, float x, float y) {
        Vector3f p = new Matrix4f(projectionMatrix).mul(modelViewMatrix).mul(pose).transformProject(x, y, 0, new Vector3f());
        return new Vector3f((p.x + 1) / 2 * drawTarget.width, (p.y + 1) / 2 * drawTarget.height, p.z);
    }
}
