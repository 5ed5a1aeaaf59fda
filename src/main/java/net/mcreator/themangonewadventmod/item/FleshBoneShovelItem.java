/*
 * Defines a shovel on an anonymous Tier with the same constants and two-item ingredient as the
 * flesh-bone pickaxe. Its m_7836_ override runs the superclass method first and then passes the
 * world and three values read from the player to its own procedure.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.procedures.FleshBoneShovelItemIsCraftedsmeltedProcedure;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public class FleshBoneShovelItem extends ShovelItem {
	public FleshBoneShovelItem() {
		super(new Tier() {
			public int m_6609_() {
				return 110;
			}

			public float m_6624_() {
				return 4.5f;
			}

			public float m_6631_() {
				return 0f;
			}

			public int m_6604_() {
				return 2;
			}

			public int m_6601_() {
				return 3;
			}

			public Ingredient m_6282_() {
				// The ingredient is rebuilt on each call and matches FLESH_BALL or Items.f_42500_.
				return Ingredient
						.m_43927_(new ItemStack(TheMangoNewAdventModModItems.FLESH_BALL.get()), new ItemStack(Items.f_42500_));
			}
		}, 1, -2.8f, new Item.Properties());
	}

	@Override
	public void m_7836_(ItemStack itemstack, Level world, Player entity) {
		super.m_7836_(itemstack, world, entity);
		// The procedure gets only the world and the player's three values, not the stack.
		FleshBoneShovelItemIsCraftedsmeltedProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
	}
}
