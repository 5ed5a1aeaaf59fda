package net.mcreator.themangonewadventmod.client.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.SheetedDecalTextureGenerator;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.potion.FreezingMobEffect;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/**
 * Renders a blue-tinted ice layer over any visible LivingEntity for which
 * {@link FreezingMobEffect#isFreezing} is true. Uses vanilla
 * {@code textures/block/ice.png} applied on the slightly inflated parent model.
 */
public class FreezingIceLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {

    private static final ResourceLocation ICE_TEXTURE =
            new ResourceLocation("minecraft", "textures/block/ice.png");

    /** UV scale passed to SheetedDecalTextureGenerator. */
    private static final float ICE_TEXTURE_SCALE = 1.0f;

    public FreezingIceLayer(RenderLayerParent<T, M> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
                       T entity, float limbSwing, float limbSwingAmount,
                       float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // Invisible entities get no overlay, so the ice never reveals a hidden mob.
        if (!FreezingMobEffect.isFreezing(entity) || entity.m_20145_()) return;

        poseStack.m_85836_();
        // Mild inflation so the ice sits just outside the mob's silhouette.
        poseStack.m_85841_(1.012f, 1.012f, 1.012f);

        // Ice texture with decal UVs.
        RenderType icRt = RenderType.m_110473_(ICE_TEXTURE);
        // Decal UVs come from the vertex positions rather than the model's own UVs, so the ice
        // texture tiles across any model shape.
        VertexConsumer iceBuffer =
                new SheetedDecalTextureGenerator(
                        bufferSource.m_6299_(icRt),
                        poseStack.m_85850_().m_252922_(),
                        poseStack.m_85850_().m_252943_(),
                        ICE_TEXTURE_SCALE);

        // renderToBuffer signature: (pose, vc, packedLight, packedOverlay, r, g, b, a)
        // Tint to deepish ice blue so the texture isn't white.
        m_117386_().m_7695_(poseStack, iceBuffer,
                packedLight, LivingEntityRenderer.m_115338_(entity, 0.0f),
                0.7f, 0.88f, 1.0f, 0.82f);

        poseStack.m_85849_();
    }

}
