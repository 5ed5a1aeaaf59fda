/*
 * Rolls a fresh random number when the ball hits a living entity and stores it in the world-wide
 * "random_tick" map variable, synced to clients. Players and MangoLittleCultEntity are never
 * affected; for other living targets a roll below 0.5 applies CONFUS for 60 ticks, a roll of 0.9
 * or more replaces the target with a pig and a burst of particles, and anything between does
 * nothing.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.entity.MangoLittleCultEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class SpecialMangoCultBallProjectileHitsLivingEntityProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		{
			TheMangoNewAdventModModVariables.MapVariables _mapvars = TheMangoNewAdventModModVariables.MapVariables.get(world);
			// Math.random gives 0 up to but below 1, so the odds are 50% CONFUS, 40% nothing and
			// 10% pig; every hit overwrites the shared value.
			_mapvars.random_tick = Math.random();
			_mapvars.syncData(world);
		}
		if (!(entity instanceof ServerPlayer) && !(entity instanceof Player) && !(entity instanceof MangoLittleCultEntity) && entity instanceof LivingEntity) {
			if (TheMangoNewAdventModModVariables.MapVariables.get(world).random_tick < 0.5) {
				if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
					_entity.addEffect(new MobEffectInstance(TheMangoNewAdventModModMobEffects.CONFUS.get(), 60, 1, false, false));
			} else {
				if (TheMangoNewAdventModModVariables.MapVariables.get(world).random_tick >= 0.9) {
					// discard removes the target from the level outright instead of killing it.
					if (!entity.level().isClientSide())
						entity.discard();
					if (world instanceof ServerLevel _level)
						_level.sendParticles(TheMangoNewAdventModModParticleTypes.SPECIAL_MANGO_CULT_PARTICLE.get(), x, y, z, 15, 0.5, 0.5, 0.5, 0.5);
					if (world instanceof ServerLevel _level)
						EntityType.PIG.spawn(_level, BlockPos.containing(x, y, z), MobSpawnType.MOB_SUMMONED);
				}
			}
		}
	}
}
