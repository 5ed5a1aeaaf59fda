/*
 * Defines a shovel whose tier is an anonymous Tier built inline with constant values. It adds two
 * translated tooltip lines. Every inventory-tick call is handed to
 * SolidIronShovelToolInInventoryTickProcedure along with the holder's coordinates and the stack,
 * so the per-tick behaviour lives in that procedure.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import net.mcreator.themangonewadventmod.procedures.SolidIronShovelToolInInventoryTickProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public class SolidIronShovelItem extends ShovelItem {
    public SolidIronShovelItem() {
        // This Tier object belongs to this one item and all six overrides return literals, so
        // changing a tool stat means editing the constant here.
        super(new Tier() {
            @Override
            public int m_6609_() {
                return 350;
            }

            @Override
            public float m_6624_() {
                return 6f;
            }

            @Override
            public float m_6631_() {
                return 2.5f;
            }

            @Override
            public int m_6604_() {
                return 2;
            }

            @Override
            public int m_6601_() {
                return 15;
            }

            @Override
            public Ingredient m_6282_() {
                return Ingredient.m_151265_();
            }
        }, 1, -2.8f, new Item.Properties());
    }

    /**
     * Super runs first, so the base tooltip lines appear before the two added translation keys.
     */
    @Override
    public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
        super.m_7373_(itemstack, world, list, flag);
        list.add(Component.m_237115_("item.the_mango_new_advent_mod.solid_iron_shovel.description_0"));
        list.add(Component.m_237115_("item.the_mango_new_advent_mod.solid_iron_shovel.description_1"));
    }

    @Override
    public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
        // Super is kept so the base tick still runs. The procedure then receives the entity's
        // three coordinates as read at this call.
        super.m_6883_(itemstack, world, entity, slot, selected);
        SolidIronShovelToolInInventoryTickProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, itemstack);
    }
}
