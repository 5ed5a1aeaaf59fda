// Stand-in for net.minecraft.client.color.item.ItemColor: members the mod calls, written from its calls.
package net.minecraft.client.color.item;

import net.minecraft.world.item.ItemStack;

/** Tints an item stack by tint index. */
@FunctionalInterface
public interface ItemColor {
    int m_92671_(ItemStack stack, int tintIndex);
}
