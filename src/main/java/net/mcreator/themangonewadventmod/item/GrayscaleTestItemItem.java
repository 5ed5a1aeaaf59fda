/*
 * Makes a held item whose right click first runs the default Item handling, then passes the player
 * to GrayscaleTestItemRightclickedProcedure and returns the default result.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.GrayscaleTestItemRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * grayscale_test_item: a held item. Procedures: GrayscaleTestItemRightclicked on right click.
 */
public class GrayscaleTestItemItem extends Item {
	public GrayscaleTestItemItem() {
		super(new Item.Properties().m_41487_(1));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		// The procedure cannot alter the returned result, and with no side check it runs on every
		// call of this override.
		GrayscaleTestItemRightclickedProcedure.execute(entity);
		return ar;
	}
}
