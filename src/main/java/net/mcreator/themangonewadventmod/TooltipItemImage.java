/*
 * Holds the item stack a tooltip should preview. TooltipPreviewRenderer maps this type to
 * TooltipItemComponent, whose constructor reads the stack back through getStack.
 */
package net.mcreator.themangonewadventmod;

import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

public class TooltipItemImage implements TooltipComponent {
    private final ItemStack stack;

    public TooltipItemImage(ItemStack stack) {
        this.stack = stack;
    }

    public ItemStack getStack() {
        return stack;
    }
}
