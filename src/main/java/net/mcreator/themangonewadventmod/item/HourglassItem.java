/*
 * A Curios item with a stack size of 1. It keeps its spent charges as an int under USES_TAG on the
 * stack. getUsedCount and setUsedCount both clamp to 0..MAX_USES, and the tooltip shows MAX_USES
 * minus the used count.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class HourglassItem extends Item implements ICurioItem {
	public static final String USES_TAG = "HourglassUses";
	public static final int MAX_USES = 3;

	public HourglassItem()
	{
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
	}

	public static int getUsedCount(ItemStack stack)
	{
		// A stack without a tag counts as unused, so 0 is returned before m_41783_ is read.
		if (!stack.m_41782_()) {
			return 0;
		}
		// The stored value is clamped, e.g. a stored 5 reads as 3 and -2 reads as 0, so the
		// tooltip's remaining value stays within 0..3.
		return Math.max(0, Math.min(MAX_USES, stack.m_41783_().m_128451_(USES_TAG)));
	}

	public static void setUsedCount(ItemStack stack, int uses)
	{
		// The value is clamped before writing, e.g. setUsedCount(stack, 4) stores 3.
		stack.m_41784_().m_128405_(USES_TAG, Math.max(0, Math.min(MAX_USES, uses)));
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level level, List<Component> tooltip,
											TooltipFlag flag)
	{
		super.m_7373_(itemstack, level, tooltip, flag);

		int remaining = MAX_USES - getUsedCount(itemstack);
		// These lines are fixed English text apart from the remaining count. The 10 and 20 second
		// figures are text only and drive no logic in this class.
		tooltip.add(Component.m_237113_("Rewinds your position and state by 10 seconds."));
		tooltip.add(Component.m_237113_("Shift + Right Click to activate."));
		tooltip.add(Component.m_237113_("The world itself is not rewound."));
		tooltip.add(Component.m_237113_("Uses remaining: " + remaining + "/" + MAX_USES));
		tooltip.add(Component.m_237113_("Cooldown: 20 seconds."));
	}
}
