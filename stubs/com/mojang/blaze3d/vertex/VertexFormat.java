// Stand-in for com.mojang.blaze3d.vertex.VertexFormat: members the mod calls, written from its calls.
package com.mojang.blaze3d.vertex;

/** A vertex layout; only its identity matters here. */
public class VertexFormat {
    private final String name;

    public VertexFormat(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "VertexFormat[" + name + "]";
    }

    public enum Mode {
        LINES, LINE_STRIP, DEBUG_LINES, DEBUG_LINE_STRIP, TRIANGLES, TRIANGLE_STRIP, TRIANGLE_FAN, QUADS
    }
}
