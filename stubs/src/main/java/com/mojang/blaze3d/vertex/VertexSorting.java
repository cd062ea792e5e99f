// Stand-in for Minecraft's vertex sorting: the stand-in renderer draws in call order.
package com.mojang.blaze3d.vertex;

public interface VertexSorting {
    /** ORTHOGRAPHIC_Z */
    VertexSorting f_276633_ = new VertexSorting() {
    };
}
