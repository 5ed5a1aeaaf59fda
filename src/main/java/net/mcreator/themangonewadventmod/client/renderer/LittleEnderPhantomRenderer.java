/*
 * Renders the phantom's animated model and leaves a particle trail from its tail. The constructor
 * attaches the extra layer. The render type is built from this renderer's own texture lookup. Each
 * frame the model scale is reset to 1 before the base pre-render step. After the base post-render
 * step has posed the bones, dust particles are emitted at the "tail2" bone's world position.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.entity.LittleEnderPhantomEntity;
import net.mcreator.themangonewadventmod.entity.layer.LittleEnderPhantomLayer;
import net.mcreator.themangonewadventmod.entity.model.LittleEnderPhantomModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.particles.DustColorTransitionOptions;
import net.minecraft.resources.ResourceLocation;

import org.joml.Vector3f;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class LittleEnderPhantomRenderer extends GeoEntityRenderer<LittleEnderPhantomEntity> {
    public LittleEnderPhantomRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new LittleEnderPhantomModel());
        // Assigned after super so the value set here replaces whatever the base constructor set.
        this.f_114477_ = 0.5F;
        this.addRenderLayer(new LittleEnderPhantomLayer(this));
    }

    @Override
    public RenderType getRenderType(LittleEnderPhantomEntity animatable, ResourceLocation texture,
                                    MultiBufferSource bufferSource, float partialTick) {
        // Builds the type from m_5478_ for this entity and ignores the texture argument passed in.
        return RenderType.m_110473_(m_5478_(animatable));
    }

    @Override
    public void preRender(PoseStack poseStack, LittleEnderPhantomEntity entity, BakedGeoModel model,
                          MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender,
                          float partialTick, int packedLight, int packedOverlay,
                          float red, float green, float blue, float alpha) {
        // Written on every frame before super.preRender, so the base pre-render step always sees a
        // scale of 1 for both axes.
        float scale = 1.0F;
        this.scaleHeight = scale;
        this.scaleWidth = scale;
        super.preRender(poseStack, entity, model, bufferSource, buffer, isReRender, partialTick,
                packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public void postRender(PoseStack poseStack, LittleEnderPhantomEntity entity, BakedGeoModel model,
                           MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender,
                           float partialTick, int packedLight, int packedOverlay,
                           float red, float green, float blue, float alpha) {
        super.postRender(poseStack, entity, model, bufferSource, buffer, isReRender, partialTick,
                packedLight, packedOverlay, red, green, blue, alpha);

        // Particles are spawned only on the client side, after this entity's bones are posed;
        // postRender runs every frame, so the trail rate follows the frame rate within the allowed ticks.
        if (entity.m_9236_().m_5776_()) {
            spawnTrail(entity);
        }
    }

    private void spawnTrail(LittleEnderPhantomEntity entity) {
        // If the model has no bone with this exact name, nothing is spawned and no error is
        // raised.
        GeoBone bone = getGeoModel().getBone("tail2").orElse(null);
        if (bone == null)
            return;

        double x = bone.getWorldPosition().x();
        double y = bone.getWorldPosition().y();
        double z = bone.getWorldPosition().z();

        // Only even values of this counter pass, which halves how often the trail appears.
        if (entity.f_19797_ % 2 != 0)
            return;

        // Two dust particles per call fade from violet to pink at size 0.9. Each gets a horizontal
        // drift in [-0.01, 0.01) on x and z, and none on y, so the trail hangs where the tail was.
        for (int i = 0; i < 2; i++) {
            entity.m_9236_().m_7106_(
                    new DustColorTransitionOptions(
                            new Vector3f(0.6f, 0.0f, 1.0f),
                            new Vector3f(1.0f, 0.4f, 0.9f),
                            0.9f),
                    x, y, z,
                    (entity.m_217043_().m_188500_() - 0.5) * 0.02,
                    0,
                    (entity.m_217043_().m_188500_() - 0.5) * 0.02);
        }
    }
}
