// Stand-in for net.minecraft.client.renderer.LevelRenderer: members the mod calls, written from its calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Camera;
import org.joml.Matrix4f;

/** The world renderer: section re-render requests are accepted and dropped. */
public class LevelRenderer {
    public void m_109490_(int sectionX, int sectionY, int sectionZ) {
    }

    public void m_109818_() {
    }

    public void renderLevel(PoseStack poseStack, float partialTick, long finishNanoTime, boolean renderBlockOutline,
            Camera camera, GameRenderer gameRenderer, LightTexture lightTexture, Matrix4f projection) {
    }

}
