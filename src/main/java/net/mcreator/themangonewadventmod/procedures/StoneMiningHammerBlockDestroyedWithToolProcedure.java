package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.core.Direction;
import net.minecraft.core.BlockPos;

/**
 * Mining hammers break the 3x3 around the mined block, each extra block costing one durability. Sneaking mines a single block.
 */
public class StoneMiningHammerBlockDestroyedWithToolProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		// Client calls and sneaking players stop here, so only the server breaks the extra blocks
		// and a sneak mines just the one block.
		if (entity == null || world.m_5776_() || (entity instanceof Player _player && _player.m_6144_()))
			return;
		BlockPos center = BlockPos.m_274561_(x, y, z);
		// The 3x3 lies across the way the player looks: flat when looking steeply up or down,
		// upright otherwise.
		Direction.Axis axis = Math.abs(entity.m_146909_()) > 45 ? Direction.Axis.Y : entity.m_6350_().m_122434_();
		for (int a = -1; a <= 1; a++) {
			for (int b = -1; b <= 1; b++) {
				// The centre was already mined by the normal break.
				if (a == 0 && b == 0)
					continue;
				// Looking up or down puts the ring in the x-z plane, an x-facing look in the y-z
				// plane, and a z-facing look in the x-y plane.
				BlockPos pos = axis == Direction.Axis.Y ? center.m_7918_(a, 0, b) : axis == Direction.Axis.X ? center.m_7918_(0, a, b) : center.m_7918_(a, b, 0);
				BlockState state = world.m_8055_(pos);
				// The rest of the ring is skipped once the stack breaks. Air, unbreakable blocks
				// (negative hardness) and blocks this tool gets no drops from are also skipped.
				if (itemstack.m_41619_() || state.m_60795_() || state.m_60800_(world, pos) < 0 || !itemstack.m_41720_().m_8096_(state))
					continue;
				world.m_46953_(pos, true, entity);
				if (entity instanceof LivingEntity _living)
					itemstack.m_41622_(1, _living, l -> l.m_21190_(net.minecraft.world.InteractionHand.MAIN_HAND));
			}
		}
	}
}
