/*
 * Builds an axe item on an anonymous Tier of fixed numbers whose Ingredient comes from the
 * no-argument factory. It adds two key-based tooltip lines and hands each m_6883_ call for the
 * stack to SolidIronAxeToolInInventoryTickProcedure.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import net.mcreator.themangonewadventmod.procedures.SolidIronAxeToolInInventoryTickProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public class SolidIronAxeItem extends AxeItem {
	public SolidIronAxeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 350;
			}

			public float m_6624_() {
				return 6.5F;
			}

			public float m_6631_() {
				return 8.5f;
			}

			public int m_6604_() {
				return 2;
			}

			public int m_6601_() {
				return 2;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_151265_();
			}
		}, 1, -2.8f, new Item.Properties());
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
		// super runs first. Then two components built from the solid_iron_axe description_0 and
		// description_1 keys are appended in that order.
		super.m_7373_(itemstack, level, list, flag);
		list.add(Component.m_237115_("item.the_mango_new_advent_mod.solid_iron_axe.description_0"));
		list.add(Component.m_237115_("item.the_mango_new_advent_mod.solid_iron_axe.description_1"));
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		// super runs before the procedure. The procedure receives the world, the entity's
		// m_20185_, m_20186_ and m_20189_ values, the entity and the stack. The slot and selected
		// arguments are not passed on.
		super.m_6883_(itemstack, world, entity, slot, selected);
		SolidIronAxeToolInInventoryTickProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
				entity, itemstack);
	}
}
