/*
 * Makes vanilla render layers draw frozen entities in gold with their pose held still. For living
 * entities, the copied-layer path routes the model's animation setup through
 * MidasVanillaPoseCache. For a visible frozen entity, the colored cutout draw is replaced by a
 * draw of the same model with a masked gold version of the layer's texture. When no gold texture
 * is available, the vanilla draw runs unchanged.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.client.renderer.MidasMaskedGoldTextureCache;
import net.mcreator.themangonewadventmod.client.renderer.MidasVanillaPoseCache;
import net.mcreator.themangonewadventmod.utils.MidasFreezeUtil;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(RenderLayer.class)
public abstract class MidasRenderLayerGoldMixin {
	private static final ResourceLocation THEMANGONEWADVENTMOD_MIDAS_TEXTURE =
			new ResourceLocation("the_mango_new_advent_mod", "textures/entity/midas_layer.png");

	/**
	 * Packed light of block 12 and sky 15, used in place of the world light so gold layers stay
	 * bright in the dark.
	 */
	private static final int THEMANGONEWADVENTMOD_GOLD_LIGHT = LightTexture.m_109885_(12, 15);

	/**
	 * Wraps the setupAnim call; the lambda holds the vanilla call so the pose cache decides
	 * whether it runs.
	 */
	@Redirect(
			method = "coloredCutoutModelCopyLayerRender",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/client/model/EntityModel;setupAnim(Lnet/minecraft/world/entity/Entity;FFFFF)V"),
			require = 1)
	private static void themangonewadventmod$freezeCopiedLayerPose(EntityModel model, Entity entity, float limbSwing,
			float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		if (entity instanceof LivingEntity living) {
			MidasVanillaPoseCache.handleSetupAnim(model, living,
					() -> model.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch));
		} else {
			// Non-living entities have no freeze, so they animate as before.
			model.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		}
	}

	@Inject(
			method = "renderColoredCutoutModel",
			at = @At("HEAD"),
			cancellable = true,
			require = 1)
	private static void themangonewadventmod$replaceTexturedModelLayer(EntityModel model, ResourceLocation sourceTexture,
			PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, LivingEntity entity, float red,
			float green, float blue, CallbackInfo callbackInfo) {
		// Invisible entities are left to the vanilla path.
		if (!MidasFreezeUtil.isFrozen(entity) || entity.m_20145_())
			return;

		ResourceLocation maskedGoldTexture = MidasMaskedGoldTextureCache.get(sourceTexture);
		if (maskedGoldTexture == null)
			return;

		VertexConsumer goldBuffer = bufferSource.m_6299_(model.m_103119_(maskedGoldTexture));
		// Drawn in white at full alpha, so both the layer's red, green and blue tint and the given
		// packedLight are ignored; cancelling then stops the normal textured draw.
		model.m_7695_(poseStack, goldBuffer, THEMANGONEWADVENTMOD_GOLD_LIGHT, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
		callbackInfo.cancel();
	}
}
