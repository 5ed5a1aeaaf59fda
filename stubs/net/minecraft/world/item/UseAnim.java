// Stand-in for net.minecraft.world.item.UseAnim: members the mod calls, written from its calls.
package net.minecraft.world.item;

/** The animation shown while an item is being used. */
public enum UseAnim {
    NONE,
    EAT,
    DRINK,
    BLOCK,
    BOW,
    SPEAR,
    CROSSBOW,
    SPYGLASS,
    TOOT_HORN,
    BRUSH,
    CUSTOM;
}
