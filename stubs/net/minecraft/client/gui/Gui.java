// Stand-in for net.minecraft.client.gui.Gui: members the mod calls, written from its calls.
package net.minecraft.client.gui;

/** The in-game HUD; nothing is drawn here. */
public class Gui {
    public void renderCrosshair(GuiGraphics graphics) {
    }

}
