/*
 * Redraws the mango boy's GeckoLib model with a second texture. Unlike the other layers, it
 * ignores the entity's light and passes a fixed packed-light value, so this pass has the same
 * lighting wherever the entity stands.
 */
package net.mcreator.themangonewadventmod.entity.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.entity.MechanicElectricMangoBoyEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class MechanicElectricMangoBoyLayer extends GeoRenderLayer<MechanicElectricMangoBoyEntity> {
	private static final ResourceLocation LAYER = new ResourceLocation("the_mango_new_advent_mod", "textures/entities/mechanic_electric_mango_boy_layer_2.png");
	public MechanicElectricMangoBoyLayer(GeoRenderer<MechanicElectricMangoBoyEntity> renderer) {
		super(renderer);
	}

	@Override
	public void render(PoseStack poseStack, MechanicElectricMangoBoyEntity animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
		// The render type comes from LAYER. The renderType and buffer arguments go unused, so the
		// pass writes to a separate buffer from bufferSource.
		RenderType mask = RenderType.m_234338_(LAYER);
		// Passes 15728640 in place of packedLight. It keeps the default baked model and 1F colour
		// factors, so the texture is drawn untinted.
		this.getRenderer().reRender(this.getDefaultBakedModel(animatable), poseStack, bufferSource, animatable, mask, bufferSource.m_6299_(mask), partialTick, 15728640, OverlayTexture.f_118083_, 1F, 1F, 1F, 1F);
	}
}
