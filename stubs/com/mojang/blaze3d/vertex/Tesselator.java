// Stand-in for com.mojang.blaze3d.vertex.Tesselator: members the mod calls, written from its calls.
package com.mojang.blaze3d.vertex;

/** The shared immediate-mode buffer. */
public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();
    private final BufferBuilder builder = new BufferBuilder(256);

    public static Tesselator m_85913_() {
        return INSTANCE;
    }

    public static Tesselator getInstance() {
        return INSTANCE;
    }

    public BufferBuilder m_85915_() {
        return builder;
    }

    /**
     * This only ends the buffer; Minecraft's version also draws it.
     */
    public void m_85914_() {
        builder.m_231175_();
    }

    public void end() {
        m_85914_();
    }
}
