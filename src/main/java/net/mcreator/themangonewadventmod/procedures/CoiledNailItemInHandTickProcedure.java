/*
 * Grants a long-reach effect while the coiled nail is in the main hand and removes it otherwise.
 * When the holder sneaks with enough air below, a falling attack starts, stored as a
 * persistent-data flag and a remaining-tick count of 6.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class CoiledNailItemInHandTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double tick = 0;
		boolean canFall = false;
		// On the server the effect is refreshed on every call for 60 ticks at amplifier 1, as long
		// as the main hand holds the coiled nail.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TheMangoNewAdventModModItems.COILED_NAIL.get()) {
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.LONG_REACH.get(), 60, 1, false, false));
		}
		// An off-hand nail or an empty hand removes the effect.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() != TheMangoNewAdventModModItems.COILED_NAIL.get()) {
			if (entity instanceof LivingEntity _entity)
				_entity.m_21195_(TheMangoNewAdventModModMobEffects.LONG_REACH.get());
		}
		// The falling attack can start only while sneaking and while no earlier falling attack is
		// still flagged.
		if (entity.m_6144_()) {
			if (!entity.getPersistentData().m_128471_("isUsingFallingAttack_modid")) {
				// Checks the points 0.25, 1.25, 2.25 and 3.25 blocks below the feet. A non-empty
				// block at any of them sets canFall, ends the loop and blocks the attack.
				for (int index0 = 0; index0 < 4; index0++) {
					if (!world.m_46859_(BlockPos.m_274561_(x, y - (0.25 + tick), z))) {
						canFall = true;
						break;
					}
					tick = tick + 1;
				}
				// Four empty points start the attack; clearing fall distance and velocity makes
				// the drop begin from rest.
				if (!canFall) {
					entity.getPersistentData().m_128379_("isUsingFallingAttack_modid", true);
					entity.getPersistentData().m_128347_("tickRemainingFallingAttack_modid", 6);
					entity.f_19789_ = (float) 0;
					entity.m_20256_(new Vec3(0, 0, 0));
				}
			}
		}
	}
}
