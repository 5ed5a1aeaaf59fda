package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.entity.Entity;

/**
 * Stopping halfway through a prickly pear still pricks, half as much.
 */
public class PricklyPearOnPlayerStoppedUsingProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Applied only on the server. 0.5 damage is half of the 1 dealt when the pear is finished.
		if (!world.m_5776_())
			entity.m_6469_(entity.m_269291_().m_269264_(), 0.5f);
	}
}
