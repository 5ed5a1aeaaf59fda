// Stand-in for com.mojang.blaze3d.pipeline.RenderTarget: members the mod calls, written from its calls.
package com.mojang.blaze3d.pipeline;

/** A framebuffer; nothing is drawn here. */
public class RenderTarget {
    public int width;
    public int height;

    public int getColorTextureId() {
        return 0;
    }

    public void m_83947_(boolean setViewport) {
    }

}
