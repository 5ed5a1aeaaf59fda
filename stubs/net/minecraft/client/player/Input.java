// Stand-in for net.minecraft.client.player.Input: members the mod calls, written from its calls.
package net.minecraft.client.player;

/** The movement input of the local player: impulses and held keys. */
public class Input {
    public float f_108566_;
    public float f_108567_;
    public boolean f_108568_;
    public boolean f_108569_;
    public boolean f_108570_;
    public boolean f_108571_;
    public boolean f_108572_;
    public boolean f_108573_;

    public void m_214106_(boolean slowDown, float factor) {
    }

    public void tick(boolean slowDown, float factor) {
        m_214106_(slowDown, factor);
    }
}
