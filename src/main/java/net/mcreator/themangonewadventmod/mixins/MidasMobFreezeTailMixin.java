/*
 * Pins a frozen mob back to its captured pose once Mob's own tick has finished.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.utils.MidasFreezeStateAccess;
import net.mcreator.themangonewadventmod.utils.MidasFreezeUtil;
import net.minecraft.world.entity.Mob;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Mob.class)
public abstract class MidasMobFreezeTailMixin {
	@Inject(method = "tick()V", at = @At("TAIL"), require = 1)
	private void themangonewadventmod$restoreAfterMobTick(CallbackInfo callbackInfo) {
		Mob mob = (Mob) (Object) this;
		// The cast works because the LivingEntity mixin adds MidasFreezeStateAccess to every
		// living entity; the restore step itself returns early when no snapshot was captured.
		if (MidasFreezeUtil.isFrozen(mob))
			((MidasFreezeStateAccess) mob).themangonewadventmod$restoreFrozenState();
	}
}
