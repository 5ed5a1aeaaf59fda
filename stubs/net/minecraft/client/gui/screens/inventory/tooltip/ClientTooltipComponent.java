// Stand-in for net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent: members the mod calls, written from its calls.
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import org.joml.Matrix4f;

/** One line/box of a tooltip on the client; the mod implements it. */
public interface ClientTooltipComponent {
    int m_142103_();

    int m_142069_(Font font);

    default void m_142440_(Font font, int x, int y, Matrix4f pose, MultiBufferSource.BufferSource buffers) {
    }

    default void m_183452_(Font font, int x, int y, GuiGraphics graphics) {
    }
}
