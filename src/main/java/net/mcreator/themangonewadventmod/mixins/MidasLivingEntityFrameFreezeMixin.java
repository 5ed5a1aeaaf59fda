/*
 * Hooks LivingEntityRenderer.render to pose and paint entities frozen by the Midas effect. A HEAD
 * injection opens a MidasVanillaRenderContext frame holding the entity and buffer source, and a
 * RETURN injection closes it. Between them, the redirected setupAnim call goes through
 * MidasVanillaPoseCache. The redirected renderToBuffer call reads the open frame to choose between
 * a plain draw, a masked gold texture, or the original draw with a gold overlay, and then adds
 * crack decals. Both redirects rely on that frame, so all four hooks must target the same render
 * method.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.SheetedDecalTextureGenerator;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.client.renderer.MidasMaskedGoldTextureCache;
import net.mcreator.themangonewadventmod.client.renderer.MidasPixelPerfectVertexConsumer;
import net.mcreator.themangonewadventmod.client.renderer.MidasVanillaPoseCache;
import net.mcreator.themangonewadventmod.client.renderer.MidasVanillaRenderContext;
import net.mcreator.themangonewadventmod.utils.MidasFreezeUtil;
import net.mcreator.themangonewadventmod.utils.MidasMiningDataAccess;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntityRenderer.class)
public abstract class MidasLivingEntityFrameFreezeMixin {

	/**
	 * Overlay texture, used only when no masked gold texture is cached for the entity's own
	 * texture.
	 */
	private static final ResourceLocation THEMANGONEWADVENTMOD_MIDAS_TEXTURE = new ResourceLocation("the_mango_new_advent_mod", "textures/entity/midas_layer.png");
	/**
	 * Ten entries, indexes 0 to 9, matching the range that renderMidasAndCracks accepts.
	 */
	private static final ResourceLocation[] THEMANGONEWADVENTMOD_DESTROY_STAGES = themangonewadventmod$createDestroyStages();
	/**
	 * Fixed light for the gold passes; they ignore the packedLight passed in, so the gold does not
	 * follow scene lighting.
	 */
	private static final int THEMANGONEWADVENTMOD_GOLD_LIGHT = LightTexture.m_109885_(12, 15);
	/**
	 * Passed as the last SheetedDecalTextureGenerator argument when the crack buffer is built.
	 */
	private static final float THEMANGONEWADVENTMOD_CRACK_SCALE = 2.0F;

	@Inject(
			method = "render(Lnet/minecraft/world/entity/LivingEntity;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V",
			at = @At("HEAD"),
			require = 1
	)
	private void themangonewadventmod$beginMidasFrame(
			LivingEntity entity,
			float entityYaw,
			float partialTicks,
			PoseStack poseStack,
			MultiBufferSource bufferSource,
			int packedLight,
			CallbackInfo callbackInfo
	) {
		// Records this entity and buffer source so the redirects further into render can reach
		// them through current().
		MidasVanillaRenderContext.begin(entity, bufferSource);
	}

	@Inject(
			method = "render(Lnet/minecraft/world/entity/LivingEntity;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V",
			at = @At("RETURN"),
			require = 1
	)
	private void themangonewadventmod$endMidasFrame(
			LivingEntity entity,
			float entityYaw,
			float partialTicks,
			PoseStack poseStack,
			MultiBufferSource bufferSource,
			int packedLight,
			CallbackInfo callbackInfo
	) {
		MidasVanillaRenderContext.end();
	}

	@Redirect(
			method = "render(Lnet/minecraft/world/entity/LivingEntity;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/client/model/EntityModel;setupAnim(Lnet/minecraft/world/entity/Entity;FFFFF)V"
			),
			require = 1
	)
	private void themangonewadventmod$freezeSetupAnim(
			EntityModel<Entity> model,
			Entity entity,
			float limbSwing,
			float limbSwingAmount,
			float ageInTicks,
			float netHeadYaw,
			float headPitch
	) {
		if (entity instanceof LivingEntity livingEntity) {
			// The original setupAnim call is handed over as a lambda, so handleSetupAnim decides
			// whether vanilla animation runs for this entity.
			MidasVanillaPoseCache.handleSetupAnim(model, livingEntity, () -> model.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch));
			return;
		}

		// Non-living entities are animated exactly as vanilla would.
		model.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
	}

	@Redirect(
			method = "render(Lnet/minecraft/world/entity/LivingEntity;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/client/model/EntityModel;renderToBuffer(Lcom/mojang/blaze3d/vertex/PoseStack;Lcom/mojang/blaze3d/vertex/VertexConsumer;IIFFFF)V"
			),
			require = 1
	)
	private void themangonewadventmod$renderMidasAndCracks(
			EntityModel<Entity> model,
			PoseStack poseStack,
			VertexConsumer originalBuffer,
			int packedLight,
			int packedOverlay,
			float red,
			float green,
			float blue,
			float alpha
	) {
		MidasVanillaRenderContext.RenderFrame frame = MidasVanillaRenderContext.current();
		// With no open frame, an entity that is not frozen, or m_20145_ true, the model is drawn
		// once through the original buffer with the original colours.
		boolean shouldRenderMidas = frame != null && MidasFreezeUtil.isFrozen(frame.entity()) && !frame.entity().m_20145_();
		if (!shouldRenderMidas) {
			model.m_7695_(poseStack, originalBuffer, packedLight, packedOverlay, red, green, blue, alpha);
			return;
		}

		@SuppressWarnings("unchecked")
		LivingEntityRenderer<LivingEntity, ?> renderer = (LivingEntityRenderer<LivingEntity, ?>) (Object) this;
		ResourceLocation originalTexture = renderer.m_5478_(frame.entity());
		// A null result sends rendering to the overlay branch below.
		ResourceLocation maskedGoldTexture = MidasMaskedGoldTextureCache.get(originalTexture);
		if (maskedGoldTexture != null) {
			// A cached masked gold texture replaces the original render entirely.
			VertexConsumer goldBuffer = frame.bufferSource().m_6299_(model.m_103119_(maskedGoldTexture));
			// Full white colour and the fixed gold light replace the incoming tint and light.
			model.m_7695_(poseStack, goldBuffer, THEMANGONEWADVENTMOD_GOLD_LIGHT, packedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
		} else {
			// Otherwise draw the original model, then the gold layer on top of it.
			model.m_7695_(poseStack, originalBuffer, packedLight, packedOverlay, red, green, blue, alpha);

			// Wraps the overlay buffer together with the entity's own texture, so
			// MidasPixelPerfectVertexConsumer can relate the overlay to it.
			VertexConsumer goldBuffer = MidasPixelPerfectVertexConsumer.wrap(
					frame.bufferSource().m_6299_(RenderType.m_110479_(THEMANGONEWADVENTMOD_MIDAS_TEXTURE)),
					originalTexture
			);
			model.m_7695_(poseStack, goldBuffer, THEMANGONEWADVENTMOD_GOLD_LIGHT, packedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
		}

		int breakStage = MidasMiningDataAccess.getBreakStage(frame.entity());
		// Any stage outside 0 to 9, for example -1, draws no cracks; the check also keeps the
		// array index in bounds.
		if (breakStage >= 0 && breakStage <= 9) {
			// Built from the current pose and normal matrices, so the decal is laid out against
			// the model as it is posed now.
			SheetedDecalTextureGenerator crackBuffer = new SheetedDecalTextureGenerator(
					frame.bufferSource().m_6299_(RenderType.m_110479_(THEMANGONEWADVENTMOD_DESTROY_STAGES[breakStage])),
					poseStack.m_85850_().m_252922_(),
					poseStack.m_85850_().m_252943_(),
					THEMANGONEWADVENTMOD_CRACK_SCALE
			);
			// A further pass over the same model through the crack buffer, with a fixed light
			// value and white colour.
			model.m_7695_(poseStack, crackBuffer, 15728880, packedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
		}
	}

	private static ResourceLocation[] themangonewadventmod$createDestroyStages() {
		// Builds the vanilla destroy_stage_0 to destroy_stage_9 paths once, when the class is
		// loaded.
		ResourceLocation[] stages = new ResourceLocation[10];
		for (int i = 0; i < stages.length; i++) {
			stages[i] = new ResourceLocation("minecraft", "textures/block/destroy_stage_" + i + ".png");
		}
		return stages;
	}
}
