/*
 * Runs each tick while the item is in hand and does two jobs. It keeps a VERY_LONG_REACH effect on
 * a living entity holding the pure nail and removes it otherwise. It may also start a falling
 * attack: when the entity check passes and none is running, it probes four blocks below. If all
 * four match the world check, it sets isUsingFallingAttack_modid and a 6-tick counter, then zeroes
 * fall distance and motion.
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

public class PureNailItemInHandTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double findCount = 0;
		boolean canUse = false;
		// The 60-tick effect at amplifier 1 is reapplied on every server-side call, so it lasts as
		// long as the nail is held.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TheMangoNewAdventModModItems.PURE_NAIL.get() && entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.VERY_LONG_REACH.get(), 60, 1, false, false));
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() != TheMangoNewAdventModModItems.PURE_NAIL.get() && entity instanceof LivingEntity _entity)
			_entity.m_21195_(TheMangoNewAdventModModMobEffects.VERY_LONG_REACH.get());
		if ((entity.m_6144_()) && (!(entity.getPersistentData().m_128471_("isUsingFallingAttack_modid")))) {
			// Probes sit at y minus 0.25, 1.25, 2.25 and 3.25. The first probe that fails the
			// world check sets canUse and ends the search, which stops the attack from starting.
			while (findCount < 4) {
				if (!(world.m_46859_(BlockPos.m_274561_(x, y - (0.25 + findCount), z)))) {
					canUse = true;
					break;
				}
				findCount = findCount + 1;
			}
			if (canUse == false) {
				entity.getPersistentData().m_128379_("isUsingFallingAttack_modid", (true));
				entity.getPersistentData().m_128347_("tickRemainingFallingAttack_modid", (6));
				entity.f_19789_ = 0;
				entity.m_20256_(new Vec3(0, 0, 0));
			}
		}
	}
}
