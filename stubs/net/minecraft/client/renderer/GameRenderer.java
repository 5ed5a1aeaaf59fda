// Stand-in for net.minecraft.client.renderer.GameRenderer: members the mod calls, written from its calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Camera;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import org.joml.Matrix4f;

/** The frame renderer: main camera and the current post effect (kept), no drawing. */
public class GameRenderer {
    private final Camera mainCamera = new Camera();
    private PostChain postEffect;
    private ItemStack itemActivationItem;

    /**
     * Always null in this stub, unlike Minecraft, which returns its loaded core shader.
     */
    public static ShaderInstance m_172649_() {
        return null;
    }

    public static ShaderInstance m_172811_() {
        return null;
    }

    public static ShaderInstance m_172817_() {
        return null;
    }

    public static ShaderInstance m_172820_() {
        return null;
    }

    public Camera m_109153_() {
        return mainCamera;
    }

    public PostChain m_109149_() {
        return postEffect;
    }

    public PostChain currentEffect() {
        return m_109149_();
    }

    /**
     * This only closes and clears the current effect; unlike Minecraft it loads nothing from the
     * location, so postEffect stays null.
     */
    public void m_109128_(ResourceLocation location) {
        if (postEffect != null) {
            postEffect.close();
        }
        postEffect = null;
    }

    public void loadEffect(ResourceLocation location) {
        m_109128_(location);
    }

    public void m_109086_() {
        if (postEffect != null) {
            postEffect.close();
        }
        postEffect = null;
    }

    public void shutdownEffect() {
        m_109086_();
    }

    public void m_109113_(ItemStack stack) {
        this.itemActivationItem = stack;
    }

    public double getFov(Camera camera, float partialTick, boolean useFovSetting) {
        return 70.0D;
    }

    public Matrix4f getProjectionMatrix(double fov) {
        return new Matrix4f().perspective((float) Math.toRadians(fov), 854.0F / 480.0F, 0.05F, 256.0F);
    }

    public void bobView(PoseStack poseStack, float partialTick) {
    }

    public void pick(float partialTick) {
    }

    public void renderLevel(float partialTick, long finishNanoTime, PoseStack poseStack) {
    }

}
