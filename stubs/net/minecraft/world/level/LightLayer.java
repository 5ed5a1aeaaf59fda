// Stand-in for net.minecraft.world.level.LightLayer: members the mod calls, written from its calls.
package net.minecraft.world.level;

/** Sky light or block light. */
public enum LightLayer {
    SKY,
    BLOCK
}
