/*
 * Wraps ItemRenderer's render call in a push and pop on MangoGlintColorContext, so the foil-buffer
 * methods it reaches see the stack's colour. Inside those five methods, seven redirects catch the
 * RenderType glint getters and route each one through mango$colored. Every injector has require =
 * 0, so a missing target method or call site leaves that hook unapplied instead of failing the
 * mixin.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Function;

import net.mcreator.themangonewadventmod.client.MangoColoredGlintRenderTypes;
import net.mcreator.themangonewadventmod.client.MangoGlintColorContext;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Picks the coloured glint render type wherever the item renderer picks a glint, for the colour on
 * top of MangoGlintColorContext: the rendered item's own (pushed here) or the GeckoLib armour's
 * (pushed by GeoArmorRendererGlintColorMixin). With no colour the vanilla glint stays.
 */
@Mixin(ItemRenderer.class)
public abstract class ItemRendererGlintColorMixin {
	/**
	 * Runs before any of the render body, so a foil buffer fetched anywhere inside this call finds
	 * this stack's colour on top of the context.
	 */
	@Inject(method = "render(Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/item/ItemDisplayContext;ZLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;IILnet/minecraft/client/resources/model/BakedModel;)V", at = @At("HEAD"), require = 0)
	private void mango$pushItemGlintColor(ItemStack stack, ItemDisplayContext displayContext, boolean leftHand, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay, BakedModel model, CallbackInfo ci) {
		MangoGlintColorContext.pushFromStack(stack);
	}

	/**
	 * Pairs with the HEAD push so the context returns to the depth it had before this render.
	 * Removing either hook without the other would leave pushes and pops unbalanced.
	 */
	@Inject(method = "render(Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/item/ItemDisplayContext;ZLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;IILnet/minecraft/client/resources/model/BakedModel;)V", at = @At("RETURN"), require = 0)
	private void mango$popItemGlintColor(ItemStack stack, ItemDisplayContext displayContext, boolean leftHand, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay, BakedModel model, CallbackInfo ci) {
		MangoGlintColorContext.pop();
	}

	/**
	 * Replaces each glint() call in the listed methods. The handler is static with no parameters
	 * because the redirected call is static and takes none.
	 */
	@Redirect(method = {"getFoilBuffer", "getFoilBufferDirect", "getCompassFoilBuffer", "getCompassFoilBufferDirect", "getArmorFoilBuffer"}, at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/RenderType;glint()Lnet/minecraft/client/renderer/RenderType;"), require = 0)
	private static RenderType mango$glint() {
		// Falls back to RenderType.m_110490_() when no colour is set; otherwise it asks
		// MangoColoredGlintRenderTypes::glint for the coloured variant.
		return mango$colored(RenderType.m_110490_(), MangoColoredGlintRenderTypes::glint);
	}

	/**
	 * Follows the same pattern as mango$glint: each redirect pairs one vanilla getter with the
	 * same-named factory in MangoColoredGlintRenderTypes.
	 */
	@Redirect(method = {"getFoilBuffer", "getFoilBufferDirect", "getCompassFoilBuffer", "getCompassFoilBufferDirect", "getArmorFoilBuffer"}, at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/RenderType;glintTranslucent()Lnet/minecraft/client/renderer/RenderType;"), require = 0)
	private static RenderType mango$glintTranslucent() {
		return mango$colored(RenderType.m_110487_(), MangoColoredGlintRenderTypes::glintTranslucent);
	}

	@Redirect(method = {"getFoilBuffer", "getFoilBufferDirect", "getCompassFoilBuffer", "getCompassFoilBufferDirect", "getArmorFoilBuffer"}, at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/RenderType;entityGlint()Lnet/minecraft/client/renderer/RenderType;"), require = 0)
	private static RenderType mango$entityGlint() {
		return mango$colored(RenderType.m_110496_(), MangoColoredGlintRenderTypes::entityGlint);
	}

	@Redirect(method = {"getFoilBuffer", "getFoilBufferDirect", "getCompassFoilBuffer", "getCompassFoilBufferDirect", "getArmorFoilBuffer"}, at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/RenderType;glintDirect()Lnet/minecraft/client/renderer/RenderType;"), require = 0)
	private static RenderType mango$glintDirect() {
		return mango$colored(RenderType.m_110493_(), MangoColoredGlintRenderTypes::glintDirect);
	}

	@Redirect(method = {"getFoilBuffer", "getFoilBufferDirect", "getCompassFoilBuffer", "getCompassFoilBufferDirect", "getArmorFoilBuffer"}, at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/RenderType;entityGlintDirect()Lnet/minecraft/client/renderer/RenderType;"), require = 0)
	private static RenderType mango$entityGlintDirect() {
		return mango$colored(RenderType.m_110499_(), MangoColoredGlintRenderTypes::entityGlintDirect);
	}

	/**
	 * The armour getters are redirected in all five methods too; a method that never makes this
	 * call simply has nothing to redirect.
	 */
	@Redirect(method = {"getFoilBuffer", "getFoilBufferDirect", "getCompassFoilBuffer", "getCompassFoilBufferDirect", "getArmorFoilBuffer"}, at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/RenderType;armorGlint()Lnet/minecraft/client/renderer/RenderType;"), require = 0)
	private static RenderType mango$armorGlint() {
		return mango$colored(RenderType.m_110481_(), MangoColoredGlintRenderTypes::armorGlint);
	}

	@Redirect(method = {"getFoilBuffer", "getFoilBufferDirect", "getCompassFoilBuffer", "getCompassFoilBufferDirect", "getArmorFoilBuffer"}, at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/RenderType;armorEntityGlint()Lnet/minecraft/client/renderer/RenderType;"), require = 0)
	private static RenderType mango$armorEntityGlint() {
		return mango$colored(RenderType.m_110484_(), MangoColoredGlintRenderTypes::armorEntityGlint);
	}

	/**
	 * The coloured type is asked for only with a colour: a null colour would throw in its switch.
	 */
	@Unique
	private static RenderType mango$colored(RenderType vanilla, Function<String, RenderType> colored) {
		// The colour is read at the moment a foil buffer is requested, so it is whatever sits on
		// top of the context then: the item's from the render hook, or an armour colour pushed
		// elsewhere.
		String color = MangoGlintColorContext.getColor();
		return color == null ? vanilla : colored.apply(color);
	}
}
