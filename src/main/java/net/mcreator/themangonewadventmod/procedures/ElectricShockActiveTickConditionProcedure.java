package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

/**
 * On each call, with a 20% chance (R1 > 0.8) this calls m_7601_ with the default state of
 * Blocks.f_50016_ and the vector (0.25, 0.05, 0.25). Inside that chance, a further 60% (R2 > 0.4)
 * deals 1 damage of type DamageTypes.f_268450_. On a ServerLevel it also sends LIGHTNINGS
 * particles at x, y, z with the arguments 1, 0.5, 0.8, 0.5 and 1.
 */
public class ElectricShockActiveTickConditionProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double R1 = 0;
		double R2 = 0;
		R1 = Math.random();
		R2 = Math.random();
		if (R1 > 0.8) {
			entity.m_7601_(Blocks.f_50016_.m_49966_(), new Vec3(0.25, 0.05, 0.25));
			// R2 is drawn on every call but only matters here, so damage happens on about 0.2 ×
			// 0.6 = 12% of calls.
			if (R2 > 0.4) {
				entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268450_)), (float) 1);
			}
		}
		if (world instanceof ServerLevel _level)
			_level.m_8767_(TheMangoNewAdventModModParticleTypes.LIGHTNINGS.get(), x, y, z, 1, 0.5, 0.8, 0.5, 1);
	}
}
