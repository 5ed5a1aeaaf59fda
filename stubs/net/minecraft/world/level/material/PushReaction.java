// Stand-in for net.minecraft.world.level.material.PushReaction: members the mod calls, written from its calls.
package net.minecraft.world.level.material;

/** What a piston does to a block. */
public enum PushReaction {
    NORMAL,
    DESTROY,
    BLOCK,
    IGNORE,
    PUSH_ONLY
}
