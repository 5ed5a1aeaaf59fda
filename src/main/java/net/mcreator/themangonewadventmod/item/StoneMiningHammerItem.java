/*
 * Defines a stone mining hammer as a PickaxeItem with an anonymous Tier, repaired with items in
 * the forge:stone tag. Each time m_6813_ is called, it runs
 * StoneMiningHammerBlockDestroyedWithToolProcedure on that block's coordinates, the entity and the
 * stack.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.StoneMiningHammerBlockDestroyedWithToolProcedure;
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

public class StoneMiningHammerItem extends PickaxeItem {
	public StoneMiningHammerItem() {
		super(new Tier() {
			public int m_6609_() {
				return 131;
			}

			public float m_6624_() {
				return 3f;
			}

			public float m_6631_() {
				return 3.5f;
			}

			public int m_6604_() {
				return 1;
			}

			public int m_6601_() {
				return 15;
			}

			public Ingredient m_6282_() {
				// ItemTags.create builds only the tag key when m_6282_ runs; which items match
				// depends on the tag's contents at that time.
				return Ingredient.m_204132_(ItemTags.create(new ResourceLocation("forge:stone")));
			}
		}, 1, -3f, new Item.Properties());
	}

	@Override
	public boolean m_6813_(ItemStack itemstack, Level world, BlockState blockstate, BlockPos pos, LivingEntity entity) {
		// super runs before the procedure, and its boolean is returned unchanged. The procedure
		// therefore cannot change the result, and it runs whatever super returned.
		boolean retval = super.m_6813_(itemstack, world, blockstate, pos, entity);
		StoneMiningHammerBlockDestroyedWithToolProcedure.execute(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), entity, itemstack);
		return retval;
	}
}
