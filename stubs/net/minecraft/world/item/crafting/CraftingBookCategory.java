// Stand-in for net.minecraft.world.item.crafting.CraftingBookCategory: members the mod calls, written from its calls.
package net.minecraft.world.item.crafting;

/** The recipe-book tab of a crafting recipe. */
public enum CraftingBookCategory {
    BUILDING,
    REDSTONE,
    EQUIPMENT,
    MISC;
}
