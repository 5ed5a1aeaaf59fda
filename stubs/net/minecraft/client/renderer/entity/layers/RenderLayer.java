// Stand-in for net.minecraft.client.renderer.entity.layers.RenderLayer: members the mod calls, written from its calls.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/** A layer drawn over an entity renderer's model. */
public abstract class RenderLayer<T extends Entity, M extends EntityModel<T>> {
    private final RenderLayerParent<T, M> renderer;

    public RenderLayer(RenderLayerParent<T, M> renderer) {
        this.renderer = renderer;
    }

    public M m_117386_() {
        // A null parent gives null here; Minecraft calls the parent without a check.
        return renderer == null ? null : renderer.m_7200_();
    }

    protected ResourceLocation m_117347_(T entity) {
        return renderer == null ? null : renderer.m_5478_(entity);
    }

    protected ResourceLocation getTextureLocation(T entity) {
        return m_117347_(entity);
    }

    public abstract void m_6494_(PoseStack poseStack, MultiBufferSource buffers, int packedLight, T entity,
            float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch);

    /**
     * Empty here; Minecraft copies the parent's pose into the model, animates it and draws it
     * tinted unless the entity is invisible.
     */
    protected static <T extends LivingEntity> void m_117376_(EntityModel<T> parentModel, EntityModel<T> model,
            ResourceLocation texture, PoseStack poseStack, MultiBufferSource buffers, int packedLight, T entity,
            float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch,
            float partialTick, float red, float green, float blue) {
    }

    protected static <T extends LivingEntity> void coloredCutoutModelCopyLayerRender(EntityModel<T> parentModel,
            EntityModel<T> model, ResourceLocation texture, PoseStack poseStack, MultiBufferSource buffers,
            int packedLight, T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch, float partialTick, float red, float green, float blue) {
        m_117376_(parentModel, model, texture, poseStack, buffers, packedLight, entity, limbSwing, limbSwingAmount,
                ageInTicks, netHeadYaw, headPitch, partialTick, red, green, blue);
    }

    /**
     * Empty here; Minecraft draws the model cutout in the given colour.
     */
    protected static <T extends LivingEntity> void m_117359_(EntityModel<T> model, ResourceLocation texture,
            PoseStack poseStack, MultiBufferSource buffers, int packedLight, T entity, float red, float green, float blue) {
    }

    protected static <T extends LivingEntity> void renderColoredCutoutModel(EntityModel<T> model, ResourceLocation texture,
            PoseStack poseStack, MultiBufferSource buffers, int packedLight, T entity, float red, float green, float blue) {
        m_117359_(model, texture, poseStack, buffers, packedLight, entity, red, green, blue);
    }
}
