/*
 * Replaces the main-hand swing of a player holding a BaseSpearItem. On the server, the swing flag
 * f_20911_ is set and, if the spear has LUNGE, the player is pushed forward. On the client, the
 * stab animation plays instead. In both cases the normal swing is cancelled. Off-hand swings and
 * non-player entities keep the normal swing.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEnchantments;
import net.mcreator.themangonewadventmod.item.BaseSpearItem;
import net.mcreator.themangonewadventmod.procedures.PlaySpearStabAnimationProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = LivingEntity.class, remap = true)
public class MixinLivingEntityMixin {

	@Inject(method = "swing(Lnet/minecraft/world/InteractionHand;Z)V", at = @At("HEAD"), cancellable = true, remap = true)
	private void onSwing(InteractionHand hand, boolean updateSelf, CallbackInfo ci) {
		LivingEntity entity = (LivingEntity) (Object) this;
		if (hand != InteractionHand.MAIN_HAND || !(entity.m_21205_().m_41720_() instanceof BaseSpearItem))
			return;
		if (entity instanceof Player player) {
			// If f_20911_ is already set, this returns without cancelling, so the normal swing
			// runs and no second lunge starts.
			if (entity.f_20911_)
				return;
			if (!entity.m_9236_().m_5776_()) {
				entity.f_20911_ = true;
				int lungeLevel = EnchantmentHelper.m_44843_(TheMangoNewAdventModModEnchantments.LUNGE.get(), player.m_21205_());
				if (lungeLevel > 0) {
					// The lunge strength grows with the level: level 1 gives 0.8 and level 2 gives
					// 1.4.
					double lungeStrength = 0.2 + lungeLevel * 0.6;
					Vec3 look = player.m_20154_();
					// The cosine of m_146909_ in degrees scales the push. At 60 the factor is 0.5,
					// so a level 1 lunge becomes 0.4.
					double horizontalFactor = Math.cos(Math.toRadians(player.m_146909_()));
					double lunge = lungeStrength * horizontalFactor;
					Vec3 current = player.m_20184_();
					// Only the horizontal parts of the look vector are used. The vertical speed
					// keeps its current value but is raised to at least 0.1.
					player.m_20334_(look.f_82479_ * lunge, Math.max(current.f_82480_, 0.1), look.f_82481_ * lunge);
					player.f_19864_ = true;
					// Each lunge costs one point of durability on the main-hand item.
					player.m_21205_().m_41622_(1, player, p -> p.m_21190_(InteractionHand.MAIN_HAND));
				}
			}
			if (entity.m_9236_().m_5776_()) {
				PlaySpearStabAnimationProcedure.execute(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
						entity);
			}
			// The cancel is reached on both sides, so a player holding a spear never runs the
			// normal swing code.
			ci.cancel();
			return;
		}
	}
}
