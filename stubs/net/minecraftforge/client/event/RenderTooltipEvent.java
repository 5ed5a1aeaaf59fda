// Stand-in for net.minecraftforge.client.event.RenderTooltipEvent: tooltip rendering (client only).
package net.minecraftforge.client.event;

import com.mojang.datafixers.util.Either;
import java.util.List;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class RenderTooltipEvent extends Event {
    protected final ItemStack itemStack;
    protected int x;
    protected int y;
    protected Font font;

    protected RenderTooltipEvent(ItemStack itemStack, int x, int y, Font font) {
        this.itemStack = itemStack;
        this.x = x;
        this.y = y;
        this.font = font;
    }

    public ItemStack getItemStack() { return itemStack; }

    public int getX() { return x; }

    public int getY() { return y; }

    public Font getFont() { return font; }

    /**
     * Unlike Forge's GatherComponents, this stub keeps no screen width, screen height or max
     * width, so a listener can neither read those nor set the wrap width.
     */
    @Cancelable
    public static class GatherComponents extends Event {
        private final ItemStack itemStack;
        private final List<Either<FormattedText, TooltipComponent>> tooltipElements;

        public GatherComponents(ItemStack itemStack, List<Either<FormattedText, TooltipComponent>> tooltipElements) {
            this.itemStack = itemStack;
            this.tooltipElements = tooltipElements;
        }

        public ItemStack getItemStack() { return itemStack; }

        public List<Either<FormattedText, TooltipComponent>> getTooltipElements() { return tooltipElements; }
    }

    public static class Color extends RenderTooltipEvent {
        private int backgroundStart, backgroundEnd, borderStart, borderEnd;

        public Color(ItemStack stack, int x, int y, Font font, int background, int borderStart, int borderEnd) {
            super(stack, x, y, font);
            this.backgroundStart = this.backgroundEnd = background;
            this.borderStart = borderStart;
            this.borderEnd = borderEnd;
        }

        public int getBackgroundStart() { return backgroundStart; }

        public int getBackgroundEnd() { return backgroundEnd; }

        public int getBorderStart() { return borderStart; }

        public int getBorderEnd() { return borderEnd; }

        public void setBackground(int c) { backgroundStart = backgroundEnd = c; }

        public void setBackgroundStart(int c) { backgroundStart = c; }

        public void setBackgroundEnd(int c) { backgroundEnd = c; }

        public void setBorderStart(int c) { borderStart = c; }

        public void setBorderEnd(int c) { borderEnd = c; }
    }
}
