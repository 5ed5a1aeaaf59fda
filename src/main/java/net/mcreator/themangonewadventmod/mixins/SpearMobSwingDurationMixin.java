/*
 * Makes getCurrentSwingDuration return 13 for a Mob that SpearMobCombatHandler.isSupportedSpearMob
 * accepts and whose m_21205_() stack holds a BaseSpearItem; every other entity runs the method's
 * own code.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.event.SpearMobCombatHandler;
import net.mcreator.themangonewadventmod.item.BaseSpearItem;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = LivingEntity.class, remap = true)
public abstract class SpearMobSwingDurationMixin {

	@Inject(method = "getCurrentSwingDuration", at = @At("HEAD"), cancellable = true, remap = true)
	private void mango$spearMobSwingDuration(CallbackInfoReturnable<Integer> cir) {
		LivingEntity entity = (LivingEntity) (Object) this;
		if (!(entity instanceof Mob mob)
				|| !SpearMobCombatHandler.isSupportedSpearMob(mob)
				|| !(mob.m_21205_().m_41720_() instanceof BaseSpearItem))
			return;
		// Cancels the original body; the spear renderer's jab scales attack progress by the same
		// 13.
		cir.setReturnValue(13);
	}
}
