// Stand-in for net.minecraftforge.client.gui.overlay.ForgeGui: Forge's HUD (client only; nothing drawn here).
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;

public class ForgeGui extends Gui {
    public int leftHeight = 39;
    public int rightHeight = 39;

    /**
     * Draws nothing here; Forge draws the food bar.
     */
    public void renderFood(int width, int height, GuiGraphics guiGraphics) {
    }
}
