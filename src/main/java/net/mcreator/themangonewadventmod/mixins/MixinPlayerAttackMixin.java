/*
 * Changes the player attack for main-hand items in the SpearArmPose.SPEARS tag. If m_36403_(0.0F)
 * is below 1.0, the attack is cancelled. A living target then gets m_8127_ called when its
 * m_20202_ is set. Every other living entity in a box stretched along the look direction also
 * takes the base attack damage. A second injection cancels the attack just before sweepAttack.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.client.SpearArmPose;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = Player.class, remap = true)
public class MixinPlayerAttackMixin {

	@Inject(method = "attack", at = @At("HEAD"), cancellable = true, remap = true)
	private void onAttack(Entity target, CallbackInfo ci) {
		Player player = (Player) (Object) this;
		if (!player.m_21205_().m_204117_(SpearArmPose.SPEARS))
			return;

		// Cancelling here stops the whole attack, so the target takes no damage either.
		if (player.m_36403_(0.0F) < 1.0F) {
			ci.cancel();
			return;
		}

		// A non-living target goes through the normal attack, with no extra hits.
		if (!(target instanceof LivingEntity))
			return;

		if (target.m_20202_() != null)
			target.m_8127_();

		float baseDamage = (float) player.m_21133_(Attributes.f_22281_);
		// The box starts from the player's bounds and the look vector scaled to 4.5, and
		// m_82400_(0.5) is then applied.
		AABB box = player.m_20191_().m_82369_(player.m_20154_().m_82490_(4.5)).m_82400_(0.5);

		for (Entity entity : player.m_9236_().m_45933_(player, box)) {
			// The target is skipped because the normal attack carries on after this method and
			// damages it.
			if (entity == target)
				continue;
			if (!(entity instanceof LivingEntity extraLiving))
				continue;
			// Entities whose m_6084_ is false, or for which m_142582_ is false, take no extra hit.
			if (!extraLiving.m_6084_() || !player.m_142582_(entity))
				continue;

			if (entity.m_20202_() != null) {
				entity.m_8127_();
			}
			// Extra hits deal only the raw attack attribute value. This code adds no bonuses to
			// it.
			extraLiving.m_6469_(player.m_269291_().m_269075_(player), baseDamage);
		}
	}

	/**
	 * Cancelling at this point returns from attack, so sweepAttack and anything after it in attack
	 * are skipped for spears.
	 */
	@Inject(method = "attack", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;sweepAttack()V", shift = At.Shift.BEFORE), cancellable = true, remap = true)
	private void cancelSweep(Entity target, CallbackInfo ci) {
		Player player = (Player) (Object) this;
		if (!player.m_21205_().m_204117_(SpearArmPose.SPEARS))
			return;
		ci.cancel();
	}
}
