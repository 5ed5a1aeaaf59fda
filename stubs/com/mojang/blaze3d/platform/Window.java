// Stand-in for com.mojang.blaze3d.platform.Window: members the mod calls, written from its calls.
package com.mojang.blaze3d.platform;

/** The game window; none exists on this side, so a fixed 854x480 frame at GUI scale 2. */
public class Window {
    private int width = 854;
    private int height = 480;
    private double guiScale = 2.0D;

    public long m_85439_() {
        // Always 0 here, unlike the game, which returns the GLFW window handle.
        return 0L;
    }

    public long getWindow() {
        return m_85439_();
    }

    public int m_85441_() {
        return width;
    }

    public int getWidth() {
        return m_85441_();
    }

    public int m_85442_() {
        return height;
    }

    public int getHeight() {
        return m_85442_();
    }

    public int m_85443_() {
        return width;
    }

    public int m_85444_() {
        return height;
    }

    public int m_85445_() {
        return (int) Math.ceil(width / guiScale);
    }

    public int getGuiScaledWidth() {
        return m_85445_();
    }

    public int m_85446_() {
        return (int) Math.ceil(height / guiScale);
    }

    public int getGuiScaledHeight() {
        return m_85446_();
    }

    public double m_85449_() {
        return guiScale;
    }

}
