// Stand-in for net.minecraft.client.gui.components.AbstractButton: members the mod calls, written from its calls.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** A clickable widget. */
public abstract class AbstractButton extends AbstractWidget {
    public AbstractButton(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public abstract void m_5691_();

    public void onPress() {
        m_5691_();
    }
}
