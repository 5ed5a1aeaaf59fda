// Stand-in for com.mojang.blaze3d.pipeline.RenderTarget (part 4-client): members the mod calls, written from its calls.
package com.mojang.blaze3d.pipeline;

/** A framebuffer; nothing is drawn here. */
public class RenderTarget {
    public int width;
    public int height;
    public int viewWidth;
    public int viewHeight;
    public int f_83915_;
    public int f_83916_;
    public int f_83917_;
    public int f_83918_;

    public int getColorTextureId() {
        return 0;
    }

    public int m_83975_() {
        return getColorTextureId();
    }

    public void m_83947_(boolean setViewport) {
    }

    public void bindWrite(boolean setViewport) {
        m_83947_(setViewport);
    }

    public void m_83954_(boolean onMac) {
    }

    public void m_83956_() {
    }
}
