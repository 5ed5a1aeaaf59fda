// Stand-in for net.minecraft.client.MouseHandler: members the mod calls, written from its calls.
package net.minecraft.client;

/** Mouse state; no mouse here: nothing pressed, cursor at 0,0. */
public class MouseHandler {
    private boolean leftPressed;
    private boolean rightPressed;
    private double xpos;
    private double ypos;

    public boolean m_91560_() {
        return leftPressed;
    }

    public boolean m_91584_() {
        return rightPressed;
    }

    public double m_91589_() {
        return xpos;
    }

    public double xpos() {
        return m_91589_();
    }

    public double m_91594_() {
        return ypos;
    }

    public double ypos() {
        return m_91594_();
    }

    /**
     * Does nothing here; Minecraft's handler records the button press.
     */
    private void onPress(long window, int button, int action, int modifiers) {
    }

    private void onScroll(long window, double xOffset, double yOffset) {
    }

    private void onMove(long window, double x, double y) {
    }
}
