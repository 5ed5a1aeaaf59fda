/*
 * Defines a sword on an anonymous Tier that matches the flesh-bone pickaxe and shovel except that
 * its third method returns 2.5f instead of 0f. The constructor passes 3 and -2.8f after the tier,
 * and m_7836_ adds a procedure call after the superclass behaviour.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.procedures.FleshBoneSwordItemIsCraftedsmeltedProcedure;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public class FleshBoneSwordItem extends SwordItem {
	public FleshBoneSwordItem() {
		super(new Tier() {
			public int m_6609_() {
				return 110;
			}

			public float m_6624_() {
				return 4.5f;
			}

			public float m_6631_() {
				// This is the one tier value that differs from the other flesh-bone tools.
				return 2.5f;
			}

			public int m_6604_() {
				return 2;
			}

			public int m_6601_() {
				return 3;
			}

			public Ingredient m_6282_() {
				return Ingredient
						.m_43927_(new ItemStack(TheMangoNewAdventModModItems.FLESH_BALL.get()), new ItemStack(Items.f_42500_));
			}
		}, 3, -2.8f, new Item.Properties());
	}

	@Override
	public void m_7836_(ItemStack itemstack, Level world, Player entity) {
		super.m_7836_(itemstack, world, entity);
		// The procedure runs after super and gets the world plus three values read from the
		// player.
		FleshBoneSwordItemIsCraftedsmeltedProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
	}
}
