/*
 * Renders the golem's animated model and, while it is watering, sprays particles from two named
 * bones. The render type comes from the renderer's own texture lookup. preRender resets the model
 * scale to 1 each frame. postRender first lets the base class pose the bones, then, on the client
 * only, reads the entity's watering progress. Inside the 20–67 window it emits particles at the
 * left and right trail bones.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.entity.MangoPlanterGolemEntity;
import net.mcreator.themangonewadventmod.entity.layer.MangoPlanterGolemLayer;
import net.mcreator.themangonewadventmod.entity.model.MangoPlanterGolemModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class MangoPlanterGolemRenderer extends GeoEntityRenderer<MangoPlanterGolemEntity> {
    public MangoPlanterGolemRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new MangoPlanterGolemModel());
        this.f_114477_ = 0.5F;
        this.addRenderLayer(new MangoPlanterGolemLayer(this));
    }

    @Override
    public RenderType getRenderType(MangoPlanterGolemEntity animatable, ResourceLocation texture,
            MultiBufferSource bufferSource, float partialTick) {
        // Uses the texture from m_5478_ for this entity; the texture parameter is not used.
        return RenderType.m_110473_(m_5478_(animatable));
    }

    @Override
    public void preRender(PoseStack poseStack, MangoPlanterGolemEntity entity, BakedGeoModel model,
            MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender,
            float partialTick, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        // Set before super.preRender each frame, so scaling stays at 1 on both axes.
        float scale = 1.0F;
        this.scaleHeight = scale;
        this.scaleWidth = scale;
        super.preRender(poseStack, entity, model, bufferSource, buffer, isReRender, partialTick,
                packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public void postRender(PoseStack poseStack, MangoPlanterGolemEntity entity, BakedGeoModel model,
            MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender,
            float partialTick, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        super.postRender(poseStack, entity, model, bufferSource, buffer, isReRender, partialTick,
                packedLight, packedOverlay, red, green, blue, alpha);

        if (entity.m_9236_().m_5776_() && entity.isWatering()) {
            int wateringTick = entity.getWateringProgress();
            // Inclusive bounds give a 48-step window; a progress of 19 or 68 shows nothing.
            boolean particlesActive = wateringTick >= 20 && wateringTick <= 67;
            if (particlesActive) {
                // Both bones are handled independently, so a missing bone silences only its own
                // side.
                spawnWaterParticles(entity, "left_water_trail");
                spawnWaterParticles(entity, "right_water_trail");
            }
        }
    }

    private void spawnWaterParticles(MangoPlanterGolemEntity entity, String boneName) {
        GeoBone bone = getGeoModel().getBone(boneName).orElse(null);
        if (bone == null)
            return;

        // Read after super.postRender has posed the bones, so the position follows the current
        // animation frame.
        double x = bone.getWorldPosition().x();
        double y = bone.getWorldPosition().y();
        double z = bone.getWorldPosition().z();

        // Five particles per bone per frame, so the amount on screen scales with frame rate. Each
        // starts within ±0.1 of the bone on x and z, drifts sideways at up to ±0.15, and moves
        // down at 0.05.
        for (int i = 0; i < 5; i++) {
            entity.m_9236_().m_7106_(
                    ParticleTypes.f_123804_,
                    x + (entity.m_217043_().m_188500_() - 0.5) * 0.2,
                    y,
                    z + (entity.m_217043_().m_188500_() - 0.5) * 0.2,
                    (entity.m_217043_().m_188500_() - 0.5) * 0.3,
                    -0.05,
                    (entity.m_217043_().m_188500_() - 0.5) * 0.3);
        }
    }
}
