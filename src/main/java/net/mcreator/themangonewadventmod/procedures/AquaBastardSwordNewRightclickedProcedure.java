package net.mcreator.themangonewadventmod.procedures;

import net.minecraftforge.registries.ForgeRegistries;

import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.Level;
import net.minecraft.sounds.SoundSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.core.BlockPos;

/**
 * Raising the aqua bastard sword starts the charge with the conduit sound; the release plays its deactivation.
 */
public class AquaBastardSwordNewRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		// Played only on the server; the null player sends the sound to every nearby client, the
		// user included.
		if (world instanceof Level _level && !_level.m_5776_())
			_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.conduit.activate")), SoundSource.PLAYERS, 1, 1);
	}
}
