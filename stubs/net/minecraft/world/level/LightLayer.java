// Stand-in for net.minecraft.world.level.LightLayer (part 3-level+phys): members the mod calls, written from its calls.
package net.minecraft.world.level;

/** Sky light or block light. */
public enum LightLayer {
    SKY,
    BLOCK
}
