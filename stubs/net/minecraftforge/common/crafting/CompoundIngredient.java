// Stand-in for net.minecraftforge.common.crafting.CompoundIngredient: an ingredient matching any of several ingredients.
package net.minecraftforge.common.crafting;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class CompoundIngredient extends Ingredient {
    private final List<Ingredient> children;

    protected CompoundIngredient(List<Ingredient> children) {
        super(List.of(), List.of());
        this.children = children;
    }

    public static Ingredient of(Ingredient... children) {
        // With no children this stub returns Ingredient.f_43901_, where Forge throws
        // IllegalArgumentException.
        if (children.length == 0) return Ingredient.f_43901_;
        if (children.length == 1) return children[0];
        return new CompoundIngredient(List.of(children));
    }

    public List<Ingredient> getChildren() { return children; }

    @Override
    public boolean test(ItemStack stack) {
        if (stack == null) return false;
        for (Ingredient i : children) if (!i.m_43947_() && i.test(stack)) return true;
        return false;
    }

    @Override
    public ItemStack[] m_43908_() {
        List<ItemStack> out = new ArrayList<>();
        for (Ingredient i : children) for (ItemStack s : i.m_43908_()) out.add(s);
        return out.toArray(new ItemStack[0]);
    }

    @Override
    public boolean m_43947_() {
        for (Ingredient i : children) if (!i.m_43947_()) return false;
        return true;
    }
}
