/*
 * Draws a second pass of the gnome wizard's GeckoLib model using the LAYER texture. The pass runs
 * after the renderer's normal pass and uses the entity's incoming light and an untinted colour.
 */
package net.mcreator.themangonewadventmod.entity.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.entity.MangoGnomeWizardEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class MangoGnomeWizardLayer extends GeoRenderLayer<MangoGnomeWizardEntity> {
	private static final ResourceLocation LAYER = new ResourceLocation("the_mango_new_advent_mod", "textures/entities/mango_gnome_wizard_eye_layer.png");
	public MangoGnomeWizardLayer(GeoRenderer<MangoGnomeWizardEntity> renderer) {
		super(renderer);
	}

	@Override
	public void render(PoseStack poseStack, MangoGnomeWizardEntity animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
		// A new render type is built from LAYER on each call. The renderType and buffer arguments
		// are ignored, so this pass writes to its own buffer taken from bufferSource.
		RenderType mask = RenderType.m_234338_(LAYER);
		// Redraws the default baked model rather than the bakedModel argument. Colour factors of
		// 1F leave the texture's colours and alpha unchanged.
		this.getRenderer().reRender(this.getDefaultBakedModel(animatable), poseStack, bufferSource, animatable, mask, bufferSource.m_6299_(mask), partialTick, packedLight, OverlayTexture.f_118083_, 1F, 1F, 1F, 1F);
	}
}
