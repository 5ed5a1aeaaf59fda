package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.themangonewadventmod.client.mobitem.MowzieMatrixRenderState;
import net.minecraft.client.model.geom.ModelPart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Low priority applies this injection before most other mods' injections on the same method. It is
 * required, so loading fails if the target is absent.
 */
@Mixin(value = ModelPart.class, priority = 350)
public abstract class ModelPartMowzieMatrixMixin {

	@Inject(method = "translateAndRotate", at = @At("HEAD"), cancellable = true, require = 1)
	private void mangoMowzie$useWorldMatrix(PoseStack poseStack, CallbackInfo ci) {
		// When the render state supplies a matrix, the vanilla part transform is skipped so it is
		// not applied twice.
		if (MowzieMatrixRenderState.apply((ModelPart) (Object) this, poseStack))
			ci.cancel();
	}
}
