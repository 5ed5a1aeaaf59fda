// Stand-in for net.minecraft.world.inventory.TransientCraftingContainer: a crafting grid held in memory.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

import java.util.ArrayList;
import java.util.List;

/** A width x height grid of stacks. */
public class TransientCraftingContainer extends SimpleContainer implements CraftingContainer {
    private final int width;
    private final int height;

    /**
     * The menu argument is ignored; the game's grid tells that menu whenever a slot changes.
     */
    public TransientCraftingContainer(AbstractContainerMenu menu, int width, int height) {
        super(width * height);
        this.width = width;
        this.height = height;
    }

    @Override public int m_39347_() { return width; }
    @Override public int m_39346_() { return height; }

    @Override
    public List<ItemStack> m_280657_() {
        List<ItemStack> out = new ArrayList<>();
        for (int i = 0; i < m_6643_(); i++) out.add(m_8020_(i));
        return out;
    }
}
