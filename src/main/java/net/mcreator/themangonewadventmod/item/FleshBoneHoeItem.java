/*
 * Defines a hoe with 110 uses, mining speed 4.5, harvest level 2 and enchantability 3, repaired
 * with either FLESH_BALL or Items.f_42500_. When a player crafts or smelts it, a mod procedure
 * also runs.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.procedures.FleshBoneHoeItemIsCraftedsmeltedProcedure;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public class FleshBoneHoeItem extends HoeItem {
	public FleshBoneHoeItem() {
		// The base of 0 plus the 3.5 bonus adds 3.5 damage to the player's own; speed 4 minus 2.8
		// gives 1.2.
		super(new Tier() {
			public int m_6609_() {
				return 110;
			}

			public float m_6624_() {
				return 4.5f;
			}

			public float m_6631_() {
				return 3.5f;
			}

			public int m_6604_() {
				return 2;
			}

			public int m_6601_() {
				return 3;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.FLESH_BALL.get()), new ItemStack(Items.f_42500_));
			}
		}, 0, -2.8f, new Item.Properties());
	}

	@Override
	public void m_7836_(ItemStack itemstack, Level world, Player entity) {
		// The vanilla crafted handling runs first. Then the world and the crafting player's x, y
		// and z go to FleshBoneHoeItemIsCraftedsmeltedProcedure.execute.
		super.m_7836_(itemstack, world, entity);
		FleshBoneHoeItemIsCraftedsmeltedProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
	}
}
