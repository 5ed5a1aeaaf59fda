/*
 * Replaces the VertexConsumer argument of GeoItemRenderer.renderRecursively with a
 * GunMuzzleVertexCapture wrapper while a capture is active, so GeckoLib item geometry passes
 * through the wrapper. Outside a capture, the original consumer is returned unchanged. With
 * require = 1, the mixin reports an error if this argument cannot be injected.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.client.GunMuzzleVertexCapture;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import software.bernie.geckolib.renderer.GeoItemRenderer;

@Mixin(value = GeoItemRenderer.class, remap = false)
public abstract class GunGeoItemRendererMixin {
	@ModifyVariable(
			method = "renderRecursively",
			at = @At("HEAD"),
			argsOnly = true,
			ordinal = 0,
			remap = false,
			require = 1)
	private VertexConsumer mango$captureOnlyGeoItemVertices(VertexConsumer original) {
		if (!GunMuzzleVertexCapture.isActive()) return original;
		return GunMuzzleVertexCapture.wrap(original);
	}
}
