/*
 * Defines an item built with m_41503_(1201) that uses the BOW animation and a value of 2000 from
 * m_8105_. Right-clicking calls m_6672_ with the hand and runs one procedure with the world and
 * the player's three values. m_5551_ runs a second procedure with the world alone.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.GhghOnPlayerStoppedUsingProcedure;
import net.mcreator.themangonewadventmod.procedures.GhghRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class GhghItem extends Item {
	public GhghItem() {
		super(new Item.Properties().m_41503_(1201).m_41497_(Rarity.COMMON));
	}

	@Override
	public UseAnim m_6164_(ItemStack itemstack) {
		return UseAnim.BOW;
	}

	/**
	 * A fixed 2000 is returned for every stack, so no stack data affects it.
	 */
	public int m_8105_(ItemStack itemstack) {
		return 2000;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		// This is called after super, and the result returned is still the one super produced.
		entity.m_6672_(hand);
		GhghRightclickedProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
		return ar;
	}

	@Override
	public void m_5551_(ItemStack itemstack, Level world, LivingEntity entity, int time) {
		// The superclass method is not called here, so only the procedure runs, and it receives
		// neither the stack, the entity nor time.
		GhghOnPlayerStoppedUsingProcedure.execute(world);
	}
}
