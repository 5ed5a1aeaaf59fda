/*
 * Stops yaw and pitch changes made through Entity.turn for any living entity that MidasFreezeUtil
 * reports as frozen. Other entities turn normally.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.utils.MidasFreezeUtil;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Entity.class)
public abstract class MidasEntityTurnMixin {

	/**
	 * require = 1 makes the mixin fail to apply when turn(DD)V is missing, instead of skipping it
	 * silently.
	 */
	@Inject(method = "turn(DD)V", at = @At("HEAD"), cancellable = true, require = 1)
	private void themangonewadventmod$blockMidasTurning(double yawMovement, double pitchMovement, CallbackInfo callbackInfo) {
		Entity self = (Entity) (Object) this;
		if (self instanceof LivingEntity living && MidasFreezeUtil.isFrozen(living)) {
			// Cancelling at HEAD skips the whole method body, so neither angle changes.
			callbackInfo.cancel();
		}
	}
}
