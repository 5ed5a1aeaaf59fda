/*
 * Builds a hoe item on an anonymous Tier of fixed numbers whose Ingredient comes from the
 * no-argument factory. It adds two key-based tooltip lines and forwards each m_6883_ call for the
 * stack to SolidIronHoeToolInInventoryTickProcedure.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import net.mcreator.themangonewadventmod.procedures.SolidIronHoeToolInInventoryTickProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public class SolidIronHoeItem extends HoeItem {
	public SolidIronHoeItem() {
		// The tier shares 350 and 2 with the solid iron axe but uses 4.5F, 0f and 15 instead of
		// 6.5F, 8.5f and 2. HoeItem takes 0 and -2.8f.
		super(new Tier() {
			public int m_6609_() {
				return 350;
			}

			public float m_6624_() {
				return 4.5F;
			}

			public float m_6631_() {
				return 0f;
			}

			public int m_6604_() {
				return 2;
			}

			public int m_6601_() {
				return 15;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_151265_();
			}
		}, 0, -2.8f, new Item.Properties());
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
		// super runs first. Then the solid_iron_hoe description_0 and description_1 components are
		// appended in that order.
		super.m_7373_(itemstack, level, list, flag);
		list.add(Component.m_237115_("item.the_mango_new_advent_mod.solid_iron_hoe.description_0"));
		list.add(Component.m_237115_("item.the_mango_new_advent_mod.solid_iron_hoe.description_1"));
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		// After super, the procedure gets the world, the entity's m_20185_, m_20186_ and m_20189_
		// values, the entity and the stack. slot and selected are not forwarded.
		super.m_6883_(itemstack, world, entity, slot, selected);
		SolidIronHoeToolInInventoryTickProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
				entity, itemstack);
	}
}
