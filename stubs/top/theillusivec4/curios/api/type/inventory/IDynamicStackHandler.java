// Stand-in for top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler: the stacks of one slot type; can grow and shrink.
package top.theillusivec4.curios.api.type.inventory;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;

public interface IDynamicStackHandler extends IItemHandlerModifiable {
    void setPreviousStackInSlot(int slot, ItemStack stack);

    ItemStack getPreviousStackInSlot(int slot);

    void grow(int amount);

    void shrink(int amount);
}
