/*
 * Defines a pickaxe built on an anonymous Tier of fixed values whose repair ingredient matches
 * either FLESH_BALL or Items.f_42500_. Its m_7836_ override keeps the superclass behaviour and
 * then passes the world and three values read from the player to a procedure.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.procedures.FleshBonePickaxeItemIsCraftedsmeltedProcedure;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public class FleshBonePickaxeItem extends PickaxeItem {
	public FleshBonePickaxeItem() {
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
				// Each call builds two new stacks, and the resulting Ingredient matches either
				// item.
				return Ingredient
						.m_43927_(new ItemStack(TheMangoNewAdventModModItems.FLESH_BALL.get()), new ItemStack(Items.f_42500_));
			}
		}, 1, -2.8f, new Item.Properties());
	}

	@Override
	public void m_7836_(ItemStack itemstack, Level world, Player entity) {
		super.m_7836_(itemstack, world, entity);
		// Runs after super, so the procedure sees whatever the base method left. The player must
		// be non-null because three of its getters are called with no check.
		FleshBonePickaxeItemIsCraftedsmeltedProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
	}
}
