// Stand-in for top.theillusivec4.curios.api.SlotResult: a found curio: its slot and its stack.
package top.theillusivec4.curios.api;

import net.minecraft.world.item.ItemStack;

public record SlotResult(SlotContext slotContext, ItemStack stack) {
}
