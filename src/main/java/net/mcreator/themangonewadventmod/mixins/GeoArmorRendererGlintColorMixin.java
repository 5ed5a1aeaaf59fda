package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.client.MangoGlintColorContext;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

/**
 * Captures the worn armor {@link ItemStack} into the glint color context while
 * GeckoLib prepares its armor model, and releases it once the armor has been
 * rendered to the buffer.
 */
@Mixin(value = GeoArmorRenderer.class, remap = false)
public abstract class GeoArmorRendererGlintColorMixin {
	@Inject(method = "prepForRender", at = @At("HEAD"), require = 0)
	private void mango$captureGeoArmorStack(Entity entity, ItemStack stack,
			EquipmentSlot slot, HumanoidModel<?> baseModel, CallbackInfo ci) {
		// Each push here should be matched by the pop after renderToBuffer; if only one of the two
		// methods gets injected, the context stack goes out of balance.
		MangoGlintColorContext.pushFromStack(stack);
	}

	/**
	 * With require = 0, a missing target logs no error and the injection is silently skipped.
	 */
	@Inject(method = "renderToBuffer", at = @At("RETURN"), require = 0)
	private void mango$clearGeoArmorStack(PoseStack poseStack, VertexConsumer vertexConsumer,
			int packedLight, int packedOverlay, float red, float green, float blue, float alpha,
			CallbackInfo ci) {
		MangoGlintColorContext.pop();
	}
}
