/*
 * Plays a rock-rise burst twice and then removes the entity that triggered it. The first burst
 * runs at once, the second 40 units later through queueServerWork, and removal follows 20 units
 * after that. Each burst is level event 2001 carrying the state id of Blocks.f_152496_, plus the
 * rock_rise sound.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class AmethystColumnOnInitialEntitySpawnProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// The event is raised at the block containing x, y, z, so fractional positions round down
		// to that block.
		world.m_46796_(2001, BlockPos.m_274561_(x, y, z), Block.m_49956_(Blocks.f_152496_.m_49966_()));
		if (world instanceof Level _level) {
			// A server-side level plays the sound for nearby listeners; a client-side level plays
			// it locally without distance delay.
			if (!_level.m_5776_()) {
				_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
						ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:rock_rise")), SoundSource.NEUTRAL, 0.5f, 0.6f);
			} else {
				_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:rock_rise")),
						SoundSource.NEUTRAL, 0.5f, 0.6f, false);
			}
		}
		TheMangoNewAdventModMod.queueServerWork(40, () -> {
			world.m_46796_(2001, BlockPos.m_274561_(x, y, z), Block.m_49956_(Blocks.f_152496_.m_49966_()));
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:rock_rise")), SoundSource.NEUTRAL, 0.5f,
							0.6f);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:rock_rise")),
							SoundSource.NEUTRAL, 0.5f, 0.6f, false);
				}
			}
			// Nested inside the first delay, so removal waits 60 units in total from the spawn.
			TheMangoNewAdventModMod.queueServerWork(20, () -> {
				{
					Entity _ent = entity;
					// Only a server-side level removes the entity, so a client-side call leaves it
					// in place.
					if (!_ent.m_9236_().m_5776_())
						_ent.m_146870_();
				}
			});
		});
	}
}
