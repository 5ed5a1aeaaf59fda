/*
 * Stops supported spear mobs holding a BaseSpearItem from landing the default doHurtTarget hit
 * unless SpearMobCombatHandler reports a spear jab in progress.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.event.SpearMobCombatHandler;
import net.mcreator.themangonewadventmod.item.BaseSpearItem;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = Mob.class, remap = true)
public abstract class SpearMobVanillaAttackMixin {

	@Inject(method = "doHurtTarget", at = @At("HEAD"), cancellable = true, remap = true)
	private void mango$blockVanillaSpearAttack(Entity target, CallbackInfoReturnable<Boolean> cir) {
		Mob mob = (Mob) (Object) this;
		if (!SpearMobCombatHandler.isSupportedSpearMob(mob) || !(mob.m_21205_().m_41720_() instanceof BaseSpearItem))
			return;
		// During a jab the original doHurtTarget runs unchanged.
		if (SpearMobCombatHandler.isPerformingSpearJab(mob))
			return;
		// Outside a jab the original method is skipped and false is returned.
		cir.setReturnValue(false);
	}
}
