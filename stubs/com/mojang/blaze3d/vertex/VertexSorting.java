// Stand-in for com.mojang.blaze3d.vertex.VertexSorting: members the mod calls, written from its calls.
package com.mojang.blaze3d.vertex;

/** How translucent quads are ordered; nothing is drawn here. */
public interface VertexSorting {
    VertexSorting f_276633_ = new VertexSorting() {
    };
}
