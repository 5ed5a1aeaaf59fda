/*
 * Item held in a long use (m_6164_ gives BOW, m_8105_ gives 72000) that runs
 * LightningBeamTestRightclickedProcedure once per right-click with the player.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.LightningBeamTestRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class LightningBeamTestItem extends Item {

	public LightningBeamTestItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}

	@Override
	public UseAnim m_6164_(ItemStack itemstack) {
		return UseAnim.BOW;
	}

	@Override
	public int m_8105_(ItemStack itemstack) {
		return 72000;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		// The super result is taken before m_6672_ and returned unchanged, so neither that call
		// nor the procedure alters it; no side check guards the procedure, so it runs wherever
		// m_7203_ is invoked.
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		entity.m_6672_(hand);
		LightningBeamTestRightclickedProcedure.execute(entity);
		return ar;
	}
}
