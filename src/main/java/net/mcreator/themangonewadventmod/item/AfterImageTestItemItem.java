/*
 * Defines a sword-type weapon whose tier is an inline class of constants and which runs a
 * procedure after the vanilla handling of a right click and of a hit. The base result is computed
 * first and returned unchanged, so the procedures add effects without altering the outcome.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.AfterImageTestItemLivingEntityIsHitWithToolProcedure;
import net.mcreator.themangonewadventmod.procedures.AfterImageTestItemRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

/**
 * Sword-type melee weapon (after_image_test_item); its tier is inline and has no repair
 * ingredient. Procedures: AfterImageTestItemLivingEntityIsHitWithTool on hitting a mob;
 * AfterImageTestItemRightclicked on right click.
 */
public class AfterImageTestItemItem extends SwordItem {
	/**
	 * SwordItem adds the 3 given here to the tier's damage bonus and applies -2.4 to the base
	 * attack speed of 4, giving 1.6 attacks per second.
	 */
	public AfterImageTestItemItem() {
		super(new Tier() {
			public int m_6609_() {
				return 250;
			}

			public float m_6624_() {
				return 6f;
			}

			public float m_6631_() {
				return 2f;
			}

			public int m_6604_() {
				return 2;
			}

			public int m_6601_() {
				return 14;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_151265_();
			}
		}, 3, -2.4f, new Item.Properties());
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		// The procedure gets only the player, and it runs whatever the super call decided; no side
		// or result check is made here.
		AfterImageTestItemRightclickedProcedure.execute(entity);
		return ar;
	}

	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		boolean retval = super.m_7579_(itemstack, entity, sourceentity);
		// This passes the entity that was hit, not the attacker held in sourceentity.
		AfterImageTestItemLivingEntityIsHitWithToolProcedure.execute(entity);
		return retval;
	}
}
