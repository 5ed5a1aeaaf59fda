package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.level.LevelAccessor;
import net.minecraft.sounds.SoundSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.client.Minecraft;

/**
 * Releasing ghgh or the ruined wand stops the charging loop their right click started; the release
 * runs on the user's client, which stops it there.
 */
public class GhghOnPlayerStoppedUsingProcedure {
	public static void execute(LevelAccessor world) {
		// Stops the loop only in this client's sound manager. It matches by this sound id within
		// the players category.
		if (world.m_5776_())
			Minecraft.m_91087_().m_91106_().m_120386_(new ResourceLocation("the_mango_new_advent_mod:corrupted_beacon_loop"), SoundSource.PLAYERS);
	}
}
