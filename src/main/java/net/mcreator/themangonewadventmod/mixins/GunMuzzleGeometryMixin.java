/*
 * Brackets ItemInHandRenderer.renderItem with a capture of the rendered geometry for stacks in the
 * mod's guns or bullet_casing tags. The HEAD hook starts GunMuzzleVertexCapture for third-person
 * hand contexts, and for first-person contexts only when the entity is the local player and the
 * camera check passes. The RETURN hook repeats the same gates, so end pairs with begin. It then
 * routes the vertices: first-person guns go to GunMuzzleFlashClient, first-person casings to
 * GunShellCasingClient, and third-person renders to MobGunEffectsClient, each with the hand
 * resolved from the rendered side.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.mcreator.themangonewadventmod.client.GunMuzzleFlashClient;
import net.mcreator.themangonewadventmod.client.GunMuzzleVertexCapture;
import net.mcreator.themangonewadventmod.client.GunShellCasingClient;
import net.mcreator.themangonewadventmod.client.MobGunEffectsClient;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemInHandRenderer.class)
public abstract class GunMuzzleGeometryMixin {
	/**
	 * Tag membership decides which stacks are captured; a stack in both tags feeds both
	 * first-person consumers.
	 */
	private static final TagKey<Item> MANGO_GUNS = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "guns"));
	private static final TagKey<Item> BULLET_CASING = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "bullet_casing"));

	@Inject(
			method = "renderItem",
			at = @At("HEAD"))
	private void mango$beginGunGeometryCapture(
			LivingEntity entity,
			ItemStack stack,
			ItemDisplayContext displayContext,
			boolean leftHand,
			PoseStack poseStack,
			MultiBufferSource bufferSource,
			int packedLight,
			CallbackInfo ci) {
		if (!shouldCapture(stack)) return;
		// First-person contexts return here whether or not a capture started, so they never reach
		// the third-person branch.
		if (isFirstPersonHand(displayContext)) {
			Minecraft mc = Minecraft.m_91087_();
			if (mc.f_91074_ != null && entity == mc.f_91074_ && mc.f_91066_.m_92176_().m_90612_()) {
				GunMuzzleVertexCapture.begin(stack);
			}
			return;
		}
		// Any other display context starts no capture.
		if (isThirdPersonHand(displayContext)) GunMuzzleVertexCapture.begin(stack);
	}

	@Inject(
			method = "renderItem",
			at = @At("RETURN"))
	private void mango$finishGunGeometryCapture(
			LivingEntity entity,
			ItemStack stack,
			ItemDisplayContext displayContext,
			boolean leftHand,
			PoseStack poseStack,
			MultiBufferSource bufferSource,
			int packedLight,
			CallbackInfo ci) {
		if (!shouldCapture(stack)) return;
		boolean firstPerson = isFirstPersonHand(displayContext);
		boolean thirdPerson = isThirdPersonHand(displayContext);
		if (!firstPerson && !thirdPerson) return;
		if (firstPerson) {
			Minecraft mc = Minecraft.m_91087_();
			// Mirrors the HEAD condition, so end is called only where begin was called.
			if (mc.f_91074_ == null || entity != mc.f_91074_ || !mc.f_91066_.m_92176_().m_90612_()) return;
		}
		List<Vector3f> vertices = GunMuzzleVertexCapture.end(stack);
		// A null result or fewer than eight vertices is dropped before any consumer sees it.
		if (vertices == null || vertices.size() < 8) return;
		InteractionHand hand = resolveInteractionHand(entity, displayContext);
		if (firstPerson) {
			if (stack.m_204117_(MANGO_GUNS)) GunMuzzleFlashClient.captureGeometry(stack, vertices, hand);
			if (stack.m_204117_(BULLET_CASING)) GunShellCasingClient.captureGeometry(stack, vertices, hand);
		} else {
			// Third-person captures go to this one handler whichever tag matched, together with
			// the rendering entity.
			MobGunEffectsClient.captureGeometry(entity, stack, vertices, hand);
		}
	}

	private static boolean isFirstPersonHand(ItemDisplayContext displayContext) {
		return displayContext == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
				|| displayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND;
	}

	private static boolean isThirdPersonHand(ItemDisplayContext displayContext) {
		return displayContext == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND
				|| displayContext == ItemDisplayContext.THIRD_PERSON_LEFT_HAND;
	}

	/**
	 * Example: for an entity whose m_5737_ is LEFT, THIRD_PERSON_LEFT_HAND gives true == true and
	 * so MAIN_HAND, while a right-hand context gives false != true and so OFF_HAND.
	 */
	private static InteractionHand resolveInteractionHand(LivingEntity entity, ItemDisplayContext displayContext) {
		boolean renderedLeft = displayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND
				|| displayContext == ItemDisplayContext.THIRD_PERSON_LEFT_HAND;
		boolean mainArmLeft = entity.m_5737_() == HumanoidArm.LEFT;
		return renderedLeft == mainArmLeft ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
	}

	/**
	 * Null and empty stacks are rejected before any tag lookup.
	 */
	private static boolean shouldCapture(ItemStack stack) {
		return stack != null && !stack.m_41619_() && (stack.m_204117_(MANGO_GUNS) || stack.m_204117_(BULLET_CASING));
	}
}
