/*
 * Runs a procedure with the player on each right click, after the base use handling.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.UziRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * uzi: a held item. Procedures: UziRightclicked on right click.
 */
public class UziItem extends Item {
	public UziItem() {
		super(new Item.Properties().m_41487_(1));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		// The base result is saved first and returned unchanged, so the procedure cannot alter
		// what is reported; no side check is made before calling it.
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		UziRightclickedProcedure.execute(entity);
		return ar;
	}
}
