/*
 * Runs when the entity first spawns. It fires level event 2001 with the state id of
 * Blocks.f_152496_ and plays the rock_rise sound at x, y, z, then repeats both after 40 queued
 * ticks. After 20 more queued ticks it removes the entity through m_146870_. Because the
 * queueServerWork calls are nested, the steps run in this order, 60 ticks in total.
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

public class PlayerAmethystColumnOnInitialEntitySpawnProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		world.m_46796_(2001, BlockPos.m_274561_(x, y, z), Block.m_49956_(Blocks.f_152496_.m_49966_()));
		if (world instanceof Level _level) {
			if (!_level.m_5776_()) {
				_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
						ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:rock_rise")), SoundSource.HOSTILE, 0.5f, 0.6f);
			} else {
				_level.m_7785_(x, y, z,
						ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:rock_rise")), SoundSource.HOSTILE, 0.5f, 0.6f,
						false);
			}
		}
		// The repeat is queued rather than run now, and the removal is queued inside it, so the
		// removal can only come after the repeat.
		TheMangoNewAdventModMod.queueServerWork(40, () -> {
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:rock_rise")), SoundSource.HOSTILE, 0.5f,
							0.6f);
				} else {
					_level.m_7785_(x, y, z,
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:rock_rise")), SoundSource.HOSTILE, 0.5f,
							0.6f, false);
				}
			}
			world.m_46796_(2001, BlockPos.m_274561_(x, y, z), Block.m_49956_(Blocks.f_152496_.m_49966_()));
			TheMangoNewAdventModMod.queueServerWork(20, () -> {
				// The lambda captured entity at spawn, and the removal is skipped when that
				// entity's own level reports m_5776_() as true.
				if (!entity.m_9236_().m_5776_())
					entity.m_146870_();
			});
		});
	}
}
