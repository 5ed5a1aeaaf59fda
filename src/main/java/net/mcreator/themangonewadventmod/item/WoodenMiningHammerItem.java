/*
 * Builds a PickaxeItem from an anonymous Tier whose methods return constants and whose m_6282_
 * builds an Ingredient from the minecraft:planks item tag. Its m_6813_ override first runs the
 * inherited m_6813_. It then passes the world, the block position split into x, y and z, the
 * entity and the stack to WoodenMiningHammerBlockDestroyedWithToolProcedure.execute, and returns
 * the inherited result unchanged.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.WoodenMiningHammerBlockDestroyedWithToolProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class WoodenMiningHammerItem extends PickaxeItem {

    public WoodenMiningHammerItem() {
        // A new anonymous Tier is built on each constructor call; the six methods return fixed
        // numbers apart from m_6282_.
        super(new Tier() {
            public int m_6609_() {
                return 59;
            }

            public float m_6624_() {
                return 1.5f;
            }

            public float m_6631_() {
                return 2f;
            }

            public int m_6604_() {
                return 0;
            }

            public int m_6601_() {
                return 15;
            }

            public Ingredient m_6282_() {
                // ItemTags.create turns the name into a tag key, and m_204132_ builds the
                // Ingredient from that key instead of from a fixed list of stacks.
                return Ingredient.m_204132_(ItemTags.create(new ResourceLocation("minecraft:planks")));
            }
        }, 1, -3f, new Item.Properties());
    }

    @Override
    public boolean m_6813_(ItemStack itemstack, Level world, BlockState blockstate, BlockPos pos, LivingEntity entity) {
        // The inherited result is captured before the procedure runs, so nothing the procedure
        // does changes the returned value.
        boolean retval = super.m_6813_(itemstack, world, blockstate, pos, entity);
        // execute takes three separate ints, so pos is split with m_123341_, m_123342_ and
        // m_123343_.
        WoodenMiningHammerBlockDestroyedWithToolProcedure.execute(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), entity, itemstack);
        return retval;
    }

}
