// Stand-in for net.minecraft.world.item.Rarity: members the mod calls, written from its calls.
package net.minecraft.world.item;

/** How rare an item looks (the colour of its name). */
public enum Rarity {
    /**
     * No name colour is carried here, unlike Minecraft's Rarity.
     */
    COMMON,
    UNCOMMON,
    RARE,
    EPIC;
}
