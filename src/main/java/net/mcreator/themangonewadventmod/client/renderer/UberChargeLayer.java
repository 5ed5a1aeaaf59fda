/*
 * Does the same overlay job for entities that use a standard model. For a living entity that is
 * not excluded by m_20145_ and that UberChargeClientState reports active, it redraws the parent
 * model with the overlay texture, a fixed tint and the same alpha pulse between 0.20 and 0.32.
 * Unlike the GeckoLib layer, it adds no extra scale and passes on the incoming packed light.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class UberChargeLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("the_mango_new_advent_mod", "textures/entity/uber_charge_overlay.png");

    public UberChargeLayer(RenderLayerParent<T, M> renderer) {
        super(renderer);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        if (entity.m_20145_() || !UberChargeClientState.isActive(entity)) {
            return;
        }

        // For example, with f_19797_ at 10 and a partial tick of 0, sin(1.6) is about 0.9996, so
        // the wave is about 1.0 and the pulse is near its peak of 0.32.
        float pulse = 0.20F + smoothWave((entity.f_19797_ + partialTick) * 0.16F) * 0.12F;

        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110473_(TEXTURE));
        // The layer reuses the parent's model object, so the overlay follows that model's current
        // part poses.
        this.m_117386_().m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 0.3529412F, 0.0F, pulse);
    }

    private static float smoothWave(float value) {
        return (float)(Math.sin(value) * 0.5D + 0.5D);
    }
}
