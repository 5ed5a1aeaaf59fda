// Stand-in for net.minecraft.client.renderer.entity.EntityRenderer: members the mod calls, written from its calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/** Draws one kind of entity. Nothing is drawn here; the base render does nothing. */
public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRenderDispatcher f_114476_;
    protected float f_114477_;
    private final Font font;

    protected EntityRenderer(EntityRendererProvider.Context context) {
        this.f_114476_ = context == null ? null : context.m_174022_();
        this.font = context == null ? null : context.m_174028_();
    }

    public abstract ResourceLocation m_5478_(T entity);

    public ResourceLocation getTextureLocation(T entity) {
        return m_5478_(entity);
    }

    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers,
            int packedLight) {
    }

    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers,
            int packedLight) {
        m_7392_(entity, entityYaw, partialTick, poseStack, buffers, packedLight);
    }

    public boolean m_5523_(T entity, Frustum frustum, double camX, double camY, double camZ) {
        // Always true here; Minecraft culls by view distance and frustum.
        return true;
    }

    protected int m_114508_(T entity, BlockPos pos) {
        // Fixed at 15 here; Minecraft reads the sky light at the position.
        return 15;
    }

    protected int m_6086_(T entity, BlockPos pos) {
        // Also fixed; Minecraft gives 15 for burning entities and block light otherwise.
        return 15;
    }

    protected boolean m_6512_(T entity) {
        return false;
    }

    public EntityRenderDispatcher getDispatcher() {
        return f_114476_;
    }
}
