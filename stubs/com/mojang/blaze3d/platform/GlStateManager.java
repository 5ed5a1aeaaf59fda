// Stand-in for com.mojang.blaze3d.platform.GlStateManager: members the mod calls, written from its calls.
package com.mojang.blaze3d.platform;

/** OpenGL state; only the blend factor names the mod passes. */
public class GlStateManager {
    public enum SourceFactor {
        ZERO, ONE, SRC_COLOR, ONE_MINUS_SRC_COLOR, SRC_ALPHA, ONE_MINUS_SRC_ALPHA, DST_ALPHA, ONE_MINUS_DST_ALPHA, DST_COLOR, ONE_MINUS_DST_COLOR
    }

    public enum DestFactor {
        ZERO, ONE, SRC_COLOR, ONE_MINUS_SRC_COLOR, SRC_ALPHA, ONE_MINUS_SRC_ALPHA, DST_ALPHA, ONE_MINUS_DST_ALPHA, DST_COLOR, ONE_MINUS_DST_COLOR
    }
}
