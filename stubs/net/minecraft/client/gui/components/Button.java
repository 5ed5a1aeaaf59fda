// Stand-in for net.minecraft.client.gui.components.Button: members the mod calls, written from its calls.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** A push button made through its builder. */
public class Button extends AbstractButton {
    private final OnPress onPress;

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    public static Builder builder(Component message, OnPress onPress) {
        return m_253074_(message, onPress);
    }

    @Override
    public void m_5691_() {
        // A null handler makes a press do nothing in this stub, while Minecraft's Button calls its
        // handler without a null check.
        if (onPress != null) {
            onPress.onPress(this);
        }
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        public Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder m_252794_(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder pos(int x, int y) {
            return m_252794_(x, y);
        }

        public Builder m_252780_(int width) {
            this.width = width;
            return this;
        }

        public Builder width(int width) {
            return m_252780_(width);
        }

        public Builder m_253046_(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder size(int width, int height) {
            return m_253046_(width, height);
        }

        public Builder m_252987_(int x, int y, int width, int height) {
            return m_252794_(x, y).m_253046_(width, height);
        }

        public Builder bounds(int x, int y, int width, int height) {
            return m_252987_(x, y, width, height);
        }

        public Button m_253136_() {
            return new Button(x, y, width, height, message, onPress);
        }

        public Button build() {
            return m_253136_();
        }
    }
}
