// Stand-in for net.minecraft.client.gui.components.AbstractWidget: members the mod calls, written from its calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

/** A widget with bounds, a message, and visible/active/focused flags. */
public abstract class AbstractWidget implements Renderable, GuiEventListener, NarratableEntry {
    protected int width;
    protected int height;
    private int x;
    private int y;
    private Component message;
    public boolean f_93623_ = true;
    public boolean f_93624_ = true;
    private boolean focused;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /**
     * Does nothing here, while Minecraft's render updates the hover state and draws the widget.
     */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    public void m_93666_(Component message) {
        this.message = message;
    }

    public Component m_6035_() {
        return message;
    }

    public Component getMessage() {
        return m_6035_();
    }

    public int m_252754_() {
        return x;
    }

    public int getX() {
        return m_252754_();
    }

    public int m_252907_() {
        return y;
    }

    public int getY() {
        return m_252907_();
    }

    public void m_252865_(int x) {
        this.x = x;
    }

    public void setX(int x) {
        m_252865_(x);
    }

    public void m_253211_(int y) {
        this.y = y;
    }

    public void setY(int y) {
        m_253211_(y);
    }

    public int m_5711_() {
        return width;
    }

    public int getWidth() {
        return m_5711_();
    }

    public int m_93694_() {
        return height;
    }

    public int getHeight() {
        return m_93694_();
    }

    /**
     * Always false here, even when focused, while Minecraft returns true when the widget is
     * hovered or focused.
     */
    public boolean m_198029_() {
        return false;
    }

    @Override
    public boolean m_5953_(double mouseX, double mouseY) {
        return f_93623_ && f_93624_ && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    @Override
    public void m_93692_(boolean focused) {
        this.focused = focused;
    }

    public void setFocused(boolean focused) {
        m_93692_(focused);
    }

    @Override
    public boolean m_93696_() {
        return focused;
    }

}
