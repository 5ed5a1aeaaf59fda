// Stand-in for net.minecraft.client.gui.Gui (part 4-client): members the mod calls, written from its calls.
package net.minecraft.client.gui;

/** The in-game HUD; nothing is drawn here. */
public class Gui {
    public void renderCrosshair(GuiGraphics graphics) {
    }

}
