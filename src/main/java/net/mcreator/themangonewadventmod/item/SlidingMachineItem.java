/*
 * Declares an item built with m_41487_(1) that also implements Curios' ICurioItem. It only adds
 * fixed English tooltip lines about sliding, and no movement logic appears in this class.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class SlidingMachineItem extends Item implements ICurioItem {
	public SlidingMachineItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	@Override
	public void m_7373_(ItemStack itemstack, @Nullable Level world, List<Component> list, TooltipFlag flag) {
		// super runs first, so inherited lines come before these four: two description lines in
		// gray and dark gray, a no-argument m_237119_ component between them and the heading, then
		// an aqua heading.
		super.m_7373_(itemstack, world, list, flag);

		list.add(Component.m_237113_("Replaces rolling with high-speed sliding.").m_130940_(ChatFormatting.GRAY));
		list.add(Component.m_237113_("Hold the Roll key to keep sliding.").m_130940_(ChatFormatting.DARK_GRAY));
		list.add(Component.m_237119_());
		list.add(Component.m_237113_("High-Speed Ground Movement").m_130940_(ChatFormatting.AQUA));
	}
}
