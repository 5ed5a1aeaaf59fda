// Stand-in for net.minecraft.world.WorldlyContainer (for container block entities): members the mod calls, written from its calls.
package net.minecraft.world;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;

/** A container whose slots depend on the side they are reached from (hoppers, pipes). */
public interface WorldlyContainer extends Container {
    int[] m_7071_(Direction side);

    default int[] getSlotsForFace(Direction side) {
        return m_7071_(side);
    }

    boolean m_7155_(int slot, ItemStack stack, Direction side);

    default boolean canPlaceItemThroughFace(int slot, ItemStack stack, Direction side) {
        return m_7155_(slot, stack, side);
    }

    boolean m_7157_(int slot, ItemStack stack, Direction side);

    default boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction side) {
        return m_7157_(slot, stack, side);
    }
}
