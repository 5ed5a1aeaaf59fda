/*
 * Defines an item whose right click runs DasdaRightclickedProcedure with the player, on top of the
 * base item's own right-click handling.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.DasdaRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * dasda: a held item. Procedures: DasdaRightclicked on right click.
 */
public class DasdaItem extends Item {
	public DasdaItem() {
		super(new Item.Properties().m_41487_(1));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		// The procedure runs after the super call, and the super result is returned as is, so the
		// procedure cannot change what this method returns.
		DasdaRightclickedProcedure.execute(entity);
		return ar;
	}
}
