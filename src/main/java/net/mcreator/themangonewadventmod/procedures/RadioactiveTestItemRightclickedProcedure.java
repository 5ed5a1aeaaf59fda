/*
 * Right-clicking with the radioactive test item gives a living user the RADIOACTIVE effect for 200
 * ticks at amplifier 0, with both flags false.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class RadioactiveTestItemRightclickedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// A null or non-living entity is skipped, and the effect is added only off the client
		// side.
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.RADIOACTIVE.get(), 200, 0, false, false));
	}
}
