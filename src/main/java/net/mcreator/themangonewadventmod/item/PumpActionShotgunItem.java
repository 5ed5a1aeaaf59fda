package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.PumpActionShotgunRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * pump_action_shotgun: a held item. Procedures: PumpActionShotgunRightclicked on right click.
 */
public class PumpActionShotgunItem extends Item {
	public PumpActionShotgunItem() {
		super(new Item.Properties().m_41487_(1));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		ItemStack itemstack = ar.m_19095_();
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		PumpActionShotgunRightclickedProcedure.execute(world, x, y, z, entity, itemstack);
		return ar;
	}
}
