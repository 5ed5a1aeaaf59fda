// Stand-in for net.minecraft.world.item.crafting.Ingredient: members the mod calls, written from its calls.
package net.minecraft.world.item.crafting;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

/** A recipe input: matches stacks of listed items or of items in listed item tags. */
public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(List.of(), List.of());
    public static final Ingredient EMPTY = f_43901_;

    private final List<ItemStack> stacks;
    private final List<TagKey<Item>> tags;

    protected Ingredient(List<ItemStack> stacks, List<TagKey<Item>> tags) {
        this.stacks = stacks;
        this.tags = tags;
    }

    public static Ingredient m_151265_() { return f_43901_; }

    public static Ingredient m_43927_(ItemStack... stacks) {
        List<ItemStack> list = new ArrayList<>();
        for (ItemStack s : stacks) if (s != null && !s.m_41619_()) list.add(s);
        return list.isEmpty() ? f_43901_ : new Ingredient(list, List.of());
    }
    public static Ingredient of(ItemStack... stacks) { return m_43927_(stacks); }

    public static Ingredient m_43929_(ItemLike... items) {
        List<ItemStack> list = new ArrayList<>();
        for (ItemLike i : items) if (i != null) list.add(new ItemStack(i));
        return m_43927_(list.toArray(new ItemStack[0]));
    }
    public static Ingredient of(ItemLike... items) { return m_43929_(items); }

    public static Ingredient m_204132_(TagKey<Item> tag) { return new Ingredient(List.of(), List.of(tag)); }
    public static Ingredient of(TagKey<Item> tag) { return m_204132_(tag); }

    @Override
    public boolean test(ItemStack stack) {
        if (stack == null) return false;
        if (m_43947_()) return stack.m_41619_();
        for (ItemStack s : stacks) if (s.m_150930_(stack.m_41720_())) return true;
        for (TagKey<Item> t : tags) if (stack.m_204117_(t)) return true;
        return false;
    }

    /** The listed stacks (stacks matched only through tags are not enumerated). */
    public ItemStack[] m_43908_() { return stacks.toArray(new ItemStack[0]); }
    /**
     * Minecraft's getItems also lists every item of each tag; this returns only the directly
     * listed stacks.
     */
    public ItemStack[] getItems() { return m_43908_(); }

    public boolean m_43947_() { return stacks.isEmpty() && tags.isEmpty(); }
    public boolean isEmpty() { return m_43947_(); }

    public List<TagKey<Item>> tags() { return tags; }

    @Override
    public String toString() { return "Ingredient" + Arrays.toString(m_43908_()) + tags; }
}
