// Stand-in for net.minecraft.client.renderer.ScreenEffectRenderer: members the mod calls, written from its calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;

/** Full-screen overlays (water, fire, in-wall); nothing is drawn. */
public class ScreenEffectRenderer {
    /**
     * Draws nothing here, unlike Minecraft, which draws the water overlay.
     */
    private static void renderWaterOverlay(Minecraft minecraft, PoseStack poseStack) {
    }

}
