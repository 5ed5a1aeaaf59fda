// Stand-in for net.minecraft.world.InteractionHand: members the mod calls, written from its calls.
package net.minecraft.world;

/** The hand used. */
public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
