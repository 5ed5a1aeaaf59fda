// Stand-in for net.minecraft.world.level.material.PushReaction (part 3-level+phys): members the mod calls, written from its calls.
package net.minecraft.world.level.material;

/** What a piston does to a block. */
public enum PushReaction {
    NORMAL,
    DESTROY,
    BLOCK,
    IGNORE,
    PUSH_ONLY
}
