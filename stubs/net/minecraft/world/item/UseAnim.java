// Stand-in for net.minecraft.world.item.UseAnim (part 2-item+effect+ai): members the mod calls, written from its calls.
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
