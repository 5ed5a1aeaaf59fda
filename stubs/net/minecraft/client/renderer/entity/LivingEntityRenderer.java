// Stand-in for net.minecraft.client.renderer.entity.LivingEntityRenderer: members the mod calls, written from its calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

/** Draws a living entity with its model and layers (the layer list is kept; nothing is drawn). */
public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
        implements RenderLayerParent<T, M> {
    protected M f_115290_;
    protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
        this.f_114477_ = shadowRadius;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return f_115291_.add(layer);
    }

    @Override
    public M m_7200_() {
        return f_115290_;
    }

    public M getModel() {
        return m_7200_();
    }

    /**
     * Draws neither model nor layers here; Minecraft renders both.
     */
    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers,
            int packedLight) {
    }

    public static int m_115338_(LivingEntity entity, float whiteOverlayProgress) {
        // A null entity gives the plain overlay here; Minecraft reads the entity without a null
        // check.
        return OverlayTexture.m_118093_(OverlayTexture.m_118088_(whiteOverlayProgress),
                OverlayTexture.m_118096_(entity != null && entity.f_20916_ > 0));
    }

    protected void m_7546_(T entity, PoseStack poseStack, float partialTick) {
    }

    protected void scale(T entity, PoseStack poseStack, float partialTick) {
        m_7546_(entity, poseStack, partialTick);
    }

    protected void m_7523_(T entity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick) {
    }

    protected void setupRotations(T entity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick) {
        m_7523_(entity, poseStack, ageInTicks, rotationYaw, partialTick);
    }

    @Override
    protected boolean m_6512_(T entity) {
        return m_5933_(entity);
    }

    protected boolean m_5933_(T entity) {
        // Always false here, while Minecraft decides from the entity and its team.
        return false;
    }

}
