/*
 * Blocks yaw and pitch turning for any living entity that FreezingMobEffect reports as freezing,
 * by cancelling Entity.turn before it runs.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.potion.FreezingMobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Entity.class)
public abstract class FreezingEntityTurnMixin {
	/**
	 * require = 1 makes the mixin fail to apply if turn(DD)V isn't found, instead of silently
	 * doing nothing.
	 */
	@Inject(method = "turn(DD)V", at = @At("HEAD"), cancellable = true, require = 1)
	private void themangonewadventmod$blockFreezingTurning(double yawMovement, double pitchMovement, CallbackInfo callbackInfo) {
		Entity entity = (Entity) (Object) this;
		// Non-living entities always turn normally.
		if (entity instanceof LivingEntity living && FreezingMobEffect.isFreezing(living)) {
			callbackInfo.cancel();
		}
	}
}
