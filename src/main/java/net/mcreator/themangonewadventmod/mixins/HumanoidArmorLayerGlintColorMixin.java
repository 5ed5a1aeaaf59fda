/*
 * Replaces the vanilla armor enchantment glint with a coloured one when the stack's NBT holds a
 * usable "MangoGlintColor" string. At the start of renderArmorPiece the hook records the model
 * passed in, and getArmorModelHook's return value replaces that record when it is a Model. The
 * hasFoil call inside renderArmorPiece is redirected to report false for coloured stacks, so the
 * vanilla glint pass is skipped. At return, the recorded model is drawn again into a buffer from
 * MangoColoredGlintRenderTypes.armorEntityGlint(color), and the record is cleared on all three
 * return paths. With require = 0, a missing target skips that hook without error.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.themangonewadventmod.client.MangoColoredGlintRenderTypes;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(HumanoidArmorLayer.class)
public abstract class HumanoidArmorLayerGlintColorMixin {
	@Unique
	private static final String MANGO_GLINT_COLOR_TAG = "MangoGlintColor";

	/**
	 * Per-renderer state carried from HEAD, or from the model hook, to the RETURN hook of one
	 * armor piece; if still null, the method's own model is used.
	 */
	@Unique
	private Model mango$capturedArmorModel;

	@Inject(method = "renderArmorPiece", at = @At("HEAD"), require = 0)
	private void mango$beginArmorPiece(PoseStack poseStack, MultiBufferSource bufferSource,
									   LivingEntity entity, EquipmentSlot slot, int light,
									   HumanoidModel<?> model, CallbackInfo ci) {
		mango$capturedArmorModel = model;
	}

	@Inject(method = "getArmorModelHook", at = @At("RETURN"), remap = false, require = 0)
	private void mango$captureCustomArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot,
											   HumanoidModel<?> model, CallbackInfoReturnable<?> cir) {
		Object returnedModel = cir.getReturnValue();
		if (returnedModel instanceof Model armorModel) mango$capturedArmorModel = armorModel;
	}

	@Redirect(method = "renderArmorPiece", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;hasFoil()Z"), require = 0)
	private boolean mango$disableVanillaPurpleGlint(ItemStack stack) {
		String color = mango$getGlintColor(stack);
		// For a coloured stack this reports false even when the stack has foil, so only the
		// coloured pass at RETURN draws a glint.
		if (color != null) return false;
		return stack.m_41790_();
	}

	@Inject(method = "renderArmorPiece", at = @At("RETURN"), require = 0)
	private void mango$renderColoredArmorGlint(PoseStack poseStack, MultiBufferSource bufferSource,
											   LivingEntity entity, EquipmentSlot slot, int light,
											   HumanoidModel<?> model, CallbackInfo ci) {
		// The stack is read back from the entity's slot because the hook's parameters carry only
		// the slot.
		ItemStack stack = entity.m_6844_(slot);
		if (!stack.m_41790_()) {
			mango$capturedArmorModel = null;
			return;
		}
		String color = mango$getGlintColor(stack);
		if (color == null) {
			mango$capturedArmorModel = null;
			return;
		}
		// A model returned by getArmorModelHook takes priority over the default humanoid model.
		Model armorModel = mango$capturedArmorModel != null ? mango$capturedArmorModel : model;
		armorModel.m_7695_(poseStack, bufferSource.m_6299_(MangoColoredGlintRenderTypes.armorEntityGlint(color)),
				light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
		mango$capturedArmorModel = null;
	}

	@Unique
	private String mango$getGlintColor(ItemStack stack) {
		// Empty stacks never get a colour.
		if (stack.m_41619_()) return null;
		if (stack.m_41782_() && stack.m_41783_().m_128441_(MANGO_GLINT_COLOR_TAG)) {
			String color = stack.m_41783_().m_128461_(MANGO_GLINT_COLOR_TAG);
			// An empty string or "none" counts as no colour, so such stacks keep the vanilla
			// glint.
			if (!color.isEmpty() && !"none".equals(color)) return color;
			return null;
		}
		return null;
	}
}
