// Stand-in for net.minecraft.client.gui.components.AbstractSliderButton: members the mod calls, written from its calls.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** A slider holding a value in 0..1. */
public abstract class AbstractSliderButton extends AbstractWidget {
    protected double f_93577_;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.f_93577_ = value;
    }

    protected abstract void m_5695_();

    protected abstract void m_5697_();

}
