package net.mcreator.themangonewadventmod.procedures;

import net.minecraftforge.registries.ForgeRegistries;

import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.Level;
import net.minecraft.sounds.SoundSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.core.BlockPos;

/**
 * Starts the charging loop of the ruined wand, lower than that of ghgh; GhghOnPlayerStoppedUsingProcedure stops it on release.
 */
public class RuinedWandRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		// Pitch 0.8 makes it lower. The sound id must stay ghgh's, because the shared stop
		// procedure finds the loop by that id.
		if (world instanceof Level _level && !_level.m_5776_())
			_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:corrupted_beacon_loop")), SoundSource.PLAYERS, 1, 0.8f);
	}
}
