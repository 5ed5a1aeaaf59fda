// Stand-in for net.minecraft.client.gui.components.LerpingBossEvent: members the mod calls, written from its calls.
package net.minecraft.client.gui.components;

import net.minecraft.world.BossEvent;

/** The client's copy of a boss bar; its progress eases toward the server's value. */
public class LerpingBossEvent extends BossEvent {
    protected float f_146638_;
    protected long f_146639_;

    public void m_142711_(float progress) {
        this.f_146638_ = progress;
        this.f_146639_ = System.currentTimeMillis();
    }

    /**
     * Returns the set value with no easing, unlike Minecraft.
     */
    public float m_142717_() {
        return f_146638_;
    }

    public float getProgress() {
        return m_142717_();
    }
}
