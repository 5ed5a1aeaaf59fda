/*
 * Skips a frozen mob's server AI step entirely, so none of its decision making runs while the
 * Midas freeze holds.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.utils.MidasFreezeUtil;
import net.minecraft.world.entity.Mob;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Mob.class)
public abstract class MidasMobAiFreezeMixin {
	@Inject(method = "serverAiStep()V", at = @At("HEAD"), cancellable = true, require = 1)
	private void themangonewadventmod$cancelFrozenAi(CallbackInfo callbackInfo) {
		Mob mob = (Mob) (Object) this;
		// Navigation is stopped as well, so a path chosen before the freeze doesn't stay active.
		if (MidasFreezeUtil.isFrozen(mob)) {
			mob.m_21573_().m_26573_();
			callbackInfo.cancel();
		}
	}
}
