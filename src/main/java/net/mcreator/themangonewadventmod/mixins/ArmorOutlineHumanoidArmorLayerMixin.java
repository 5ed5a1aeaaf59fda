/*
 * Draws an outline around armor pieces that carry outline data, just before the vanilla armor
 * layer draws each piece. For a qualifying stack it copies the parent model's pose onto the armor
 * model, limits visible parts to the slot, resolves the armor texture and a mask texture derived
 * from it, and redraws the model slightly enlarged through MangoArmorOutlineBufferSource with the
 * stored color. Pose copying and part visibility are written onto the model objects themselves, so
 * the vanilla render that follows sees the same state. Color and scale come from
 * MangoOutlineRenderState per stack.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.themangonewadventmod.client.outline.MangoArmorAlphaMaskTextureCache;
import net.mcreator.themangonewadventmod.client.outline.MangoArmorOutlineBufferSource;
import net.mcreator.themangonewadventmod.client.outline.MangoArmorOutlineRenderType;
import net.mcreator.themangonewadventmod.client.outline.MangoOutlineRenderState;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.ForgeHooksClient;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HumanoidArmorLayer.class)
public abstract class ArmorOutlineHumanoidArmorLayerMixin<T extends LivingEntity, M extends HumanoidModel<T>, A extends HumanoidModel<T>> extends RenderLayer<T, M> {

	/**
	 * Present only so the class compiles as a RenderLayer subclass, which lets the injected code
	 * call the inherited m_117386_ on the layer's parent.
	 */
	private ArmorOutlineHumanoidArmorLayerMixin(RenderLayerParent<T, M> parent) {
		super(parent);
	}

	/**
	 * 在原版盔甲层开始渲染前注入，利用父模型的姿态，绘制防穿模 mask 描边。
	 */
	@Inject(method = "renderArmorPiece(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/entity/EquipmentSlot;ILnet/minecraft/client/model/HumanoidModel;)V", at = @At("HEAD"))
	private void mangoNewAdventMod$renderArmorOutline(PoseStack poseStack, MultiBufferSource buffer, T livingEntity, EquipmentSlot equipmentSlot, int packedLight, A originalModel, CallbackInfo ci) {
		// Four guards below return before any model or pose state is touched, so stacks that fail
		// them leave the vanilla render untouched.
		ItemStack armorStack = livingEntity.m_6844_(equipmentSlot);

		if (armorStack.m_41619_()) {
			return;
		}

		// The pattern binding supplies armorItem, reused for the slot check and for building the
		// texture path.
		if (!(armorStack.m_41720_() instanceof ArmorItem armorItem)) {
			return;
		}

		// If m_40402_ of the item differs from the slot being drawn, no outline is drawn for this
		// piece.
		if (armorItem.m_40402_() != equipmentSlot) {
			return;
		}

		// Only stacks that MangoOutlineRenderState reports as having an outline get past here.
		if (!MangoOutlineRenderState.hasOutline(armorStack)) {
			return;
		}

		((HumanoidModel) m_117386_()).m_102872_(originalModel);
		// Visibility is set after the pose copy on the previous line, so the copy cannot re-enable
		// parts that belong to other slots.
		mangoNewAdventMod$setArmorPartVisibility(originalModel, equipmentSlot);

		// Forge may return a custom armor model; the null fallback keeps originalModel so there is
		// always something to draw.
		Model actualModel = ForgeHooksClient.getArmorModel(livingEntity, armorStack, equipmentSlot, originalModel);

		if (actualModel == null) {
			actualModel = originalModel;
		}

		// Only humanoid models can take the parent pose and per-slot visibility; any other Model
		// is drawn as Forge returned it.
		if (actualModel instanceof HumanoidModel<?> humanoidModel) {
			mangoNewAdventMod$copyParentPoseTo(humanoidModel);
			mangoNewAdventMod$setArmorPartVisibility(humanoidModel, equipmentSlot);
		}

		// The suffix is null, so the path has no extra suffix segment before .png.
		ResourceLocation armorTexture = mangoNewAdventMod$getArmorTexture(livingEntity, armorStack, armorItem, equipmentSlot, null);
		ResourceLocation maskTexture = MangoArmorAlphaMaskTextureCache.getMaskTexture(armorTexture);

		// Without a mask texture for this armor texture nothing is drawn and the method ends.
		if (maskTexture == null) {
			return;
		}

		int outlineColor = MangoOutlineRenderState.getColor(armorStack);
		float storedScale = MangoOutlineRenderState.getScale(armorStack);
		// The stored scale is not used directly; it is clamped and compressed by
		// mangoNewAdventMod$getArmorOutlineScale.
		float outlineScale = mangoNewAdventMod$getArmorOutlineScale(storedScale);

		MultiBufferSource colorOnlyDelegate = new MangoArmorOutlineBufferSource(buffer, outlineColor, maskTexture);

		// This call and the one in finally bracket the transforms, so the enlargement never leaks
		// into the vanilla armor render, even if drawing throws.
		poseStack.m_85836_();
		try {
			// The offsets of 1 and -1 on y wrap the uniform outlineScale call, so the enlargement
			// is centered at that height rather than at the pose origin.
			poseStack.m_85837_(0.0D, 1.0D, 0.0D);
			poseStack.m_85841_(outlineScale, outlineScale, outlineScale);
			poseStack.m_85837_(0.0D, -1.0D, 0.0D);
			actualModel.m_7695_(poseStack, colorOnlyDelegate.m_6299_(MangoArmorOutlineRenderType.armorMaskedOutline(maskTexture)), 15728880, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
		} finally {
			poseStack.m_85849_();
		}
	}

	@Unique
	private void mangoNewAdventMod$copyParentPoseTo(HumanoidModel<?> model) {
		((HumanoidModel) m_117386_()).m_102872_(model);
	}

	/**
	 * Builds the vanilla-style armor texture path from the material name, then lets Forge replace
	 * it: material "foo:steel" in LEGS gives "foo:textures/models/armor/steel_layer_2.png", and
	 * "iron" in CHEST gives "minecraft:textures/models/armor/iron_layer_1.png".
	 */
	@Unique
	private static ResourceLocation mangoNewAdventMod$getArmorTexture(LivingEntity livingEntity, ItemStack itemStack, ArmorItem armorItem, EquipmentSlot equipmentSlot, String suffix) {
		boolean isLegSlot = equipmentSlot == EquipmentSlot.LEGS;
		String material = armorItem.m_40401_().m_6082_();
		String namespace = "minecraft";
		String path = material;

		int separatorIndex = material.indexOf(':');
		if (separatorIndex >= 0) {
			namespace = material.substring(0, separatorIndex);
			path = material.substring(separatorIndex + 1);
		}

		String defaultPath = namespace + ":textures/models/armor/" + path + "_layer_" + (isLegSlot ? 2 : 1) + (suffix == null ? "" : "_" + suffix) + ".png";
		String forgePath = ForgeHooksClient.getArmorTexture(livingEntity, itemStack, defaultPath, equipmentSlot, suffix);

		return new ResourceLocation(forgePath);
	}

	/**
	 * After the initial call with false, each case sets f_104207_ true on the parts listed for
	 * that slot: two for HEAD, three for CHEST and LEGS (which share f_102810_), two for FEET; any
	 * other slot keeps the state that first call left.
	 */
	@Unique
	private static void mangoNewAdventMod$setArmorPartVisibility(HumanoidModel<?> model, EquipmentSlot equipmentSlot) {
		model.m_8009_(false);

		switch (equipmentSlot) {
			case HEAD -> {
				model.f_102808_.f_104207_ = true;
				model.f_102809_.f_104207_ = true;
			}
			case CHEST -> {
				model.f_102810_.f_104207_ = true;
				model.f_102811_.f_104207_ = true;
				model.f_102812_.f_104207_ = true;
			}
			case LEGS -> {
				model.f_102810_.f_104207_ = true;
				model.f_102813_.f_104207_ = true;
				model.f_102814_.f_104207_ = true;
			}
			case FEET -> {
				model.f_102813_.f_104207_ = true;
				model.f_102814_.f_104207_ = true;
			}
			default -> {
			}
		}
	}

	/**
	 * Clamps to 1.01–1.50, then keeps 18% of the excess over 1: stored 1.5 or 2.0 gives 1.09,
	 * stored 1.0 or below gives 1.0018, so the outline stays only slightly larger than the armor.
	 */
	@Unique
	private static float mangoNewAdventMod$getArmorOutlineScale(float storedScale) {
		float clampedScale = Math.max(1.01F, Math.min(storedScale, 1.50F));

		return 1.0F + (clampedScale - 1.0F) * 0.18F;
	}

}
