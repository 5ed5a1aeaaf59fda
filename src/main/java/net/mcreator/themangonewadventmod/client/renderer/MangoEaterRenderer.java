/*
 * Renders the mango eater with GeckoLib and resizes it on every frame. Before the parent's
 * pre-render step runs, the scale procedure is asked for a size, and that size is stored as both
 * the height and width scale. The render type is built from the entity's texture, and
 * MangoEaterModel supplies the model.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.entity.MangoEaterEntity;
import net.mcreator.themangonewadventmod.entity.model.MangoEaterModel;
import net.mcreator.themangonewadventmod.procedures.MangoEaterEntityVisualScaleProcedure;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class MangoEaterRenderer extends GeoEntityRenderer<MangoEaterEntity> {
	public MangoEaterRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new MangoEaterModel());
		// Assigned after super() so this 0.5 replaces the parent constructor's value of f_114477_.
		this.f_114477_ = 0.5f;
	}

	@Override
	public RenderType getRenderType(MangoEaterEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// It takes the location m_5478_ returns for this eater and wraps it with
		// RenderType.m_110473_.
		return RenderType.m_110473_(m_5478_(animatable));
	}

	@Override
	public void preRender(PoseStack poseStack, MangoEaterEntity entity, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight,
			int packedOverlay, float red, float green, float blue, float alpha) {
		// The visual scale procedure decides how large the model is drawn.
		float scale = (float) MangoEaterEntityVisualScaleProcedure.execute();
		// execute() is given no entity, so every mango eater in a frame gets the same scale.
		// Height and width are set to one value, which keeps the proportions; for example, a
		// result of 1.5 makes the model one and a half times as tall and as wide.
		this.scaleHeight = scale;
		this.scaleWidth = scale;
		// The scale fields must be written before this call, so the parent's pre-render step sees
		// this frame's value and not the one from the previous frame.
		super.preRender(poseStack, entity, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
