/*
 * On the server, gives a living entity inside the block the BANANAAAA effect for 100 ticks at
 * amplifier 0, which is level I, with both flags false. Non-living entities are ignored.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class BananaPeelBlockEntityCollidesInTheBlockProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _livingEntity && !_livingEntity.m_9236_().m_5776_())
			_livingEntity.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.BANANAAAA.get(), 100, 0, false, false));
	}
}
