/*
 * Item that runs KillMobLivingEntityIsHitWithItemProcedure on each entity passed to its m_7579_,
 * and that adds one translated tooltip line.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import net.mcreator.themangonewadventmod.procedures.KillMobLivingEntityIsHitWithItemProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class KillMobItem extends Item {
	public KillMobItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, world, list, flag);
		// Added after super.m_7373_, so this line appears below any lines the superclass appends.
		// Its text comes from the translation key.
		list.add(Component.m_237115_("item.the_mango_new_advent_mod.kill_mob.description_0"));
	}

	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		// The superclass result is kept and returned unchanged. The procedure receives entity, not
		// sourceentity.
		boolean retval = super.m_7579_(itemstack, entity, sourceentity);
		KillMobLivingEntityIsHitWithItemProcedure.execute(entity);
		return retval;
	}
}
