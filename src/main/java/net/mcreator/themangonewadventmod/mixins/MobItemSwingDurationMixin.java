/*
 * Makes getCurrentSwingDuration of any Mob whose held stack passes canUseBasicAttackAnimation
 * return MobItemClassifier's melee interval, leaving other living entities and non-positive
 * intervals to vanilla.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.mobitem.MobItemClassifier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class MobItemSwingDurationMixin {

	@Inject(method = "getCurrentSwingDuration", at = @At("HEAD"), cancellable = true)
	private void mangoMobItem$animationTimedSwing(CallbackInfoReturnable<Integer> cir) {
		// The cast through Object is needed because the mixin class is not itself a LivingEntity
		// at compile time.
		if (!((Object) this instanceof Mob mob))
			return;
		ItemStack stack = mob.m_21205_();
		if (!MobItemClassifier.canUseBasicAttackAnimation(mob, stack))
			return;
		// This one-argument overload gets no combo step, unlike the per-combo call in
		// MobItemMeleeAttackGoalMixin.
		int ticks = MobItemClassifier.meleeAttackInterval(stack);
		if (ticks > 0)
			cir.setReturnValue(ticks);
	}
}
