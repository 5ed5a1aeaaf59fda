/*
 * Draws a GeckoLib-animated entity at unit scale with one extra render layer, and while its level
 * is client-side emits purple-to-pink dust from two named trail bones after each render. Particle
 * positions come from the bones' world positions, which are read in postRender once the superclass
 * has finished posing and drawing the model.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.entity.EnderPhantomEntity;
import net.mcreator.themangonewadventmod.entity.layer.EnderPhantomLayer;
import net.mcreator.themangonewadventmod.entity.model.EnderPhantomModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.particles.DustColorTransitionOptions;
import net.minecraft.resources.ResourceLocation;

import org.joml.Vector3f;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class EnderPhantomRenderer extends GeoEntityRenderer<EnderPhantomEntity> {

	public EnderPhantomRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new EnderPhantomModel());
		f_114477_ = 0.5F;
		addRenderLayer(new EnderPhantomLayer(this));
	}

	@Override
	public RenderType getRenderType(EnderPhantomEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// Uses the entity's own texture from m_5478_ rather than the texture argument.
		return RenderType.m_110473_(m_5478_(animatable));
	}

	@Override
	public void preRender(PoseStack poseStack, EnderPhantomEntity entity, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick,
			int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Reset to 1 before every render, so the model is drawn at unit scale whatever these
		// fields held before.
		scaleWidth = (float) 1;
		scaleHeight = (float) 1;
		super.preRender(poseStack, entity, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
	}

	@Override
	public void postRender(PoseStack poseStack, EnderPhantomEntity entity, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick,
			int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		super.postRender(poseStack, entity, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
		// Particles are only added on the client-side level, after this entity's bones are posed.
		if (entity.m_9236_().m_5776_()) {
			spawnTrail(entity, "left_trail");
			spawnTrail(entity, "right_trail");
		}
	}

	private void spawnTrail(EnderPhantomEntity entity, String boneName) {
		// Bones are looked up by name, and a model without the named bone emits nothing for that
		// side.
		GeoBone bone = this.getGeoModel().getBone(boneName).orElse(null);
		if (bone == null)
			return;
		double x = bone.getWorldPosition().x();
		double y = bone.getWorldPosition().y();
		double z = bone.getWorldPosition().z();
		// Only calls made during an even tick count emit particles; because this runs once per
		// rendered frame, every frame within an even tick emits, so particle output grows with
		// frame rate.
		if (entity.f_19797_ % 2 != 0)
			return;
		// Two particles per call, each a 0.9-sized dust fading from RGB (0.6, 0, 1) to (1, 0.4,
		// 0.9), with a small random horizontal drift built from a random value minus 0.5 times
		// 0.02, and no vertical speed.
		for (int i = 0; i < 2; i++) {
			entity.m_9236_().m_7106_(new DustColorTransitionOptions(new Vector3f(0.6F, 0.0F, 1.0F), new Vector3f(1.0F, 0.4F, 0.9F), 0.9F), x, y, z, (entity.m_217043_().m_188500_() - 0.5D) * 0.02D, 0.0D, (entity.m_217043_().m_188500_() - 0.5D) * 0.02D);
		}
	}

}
