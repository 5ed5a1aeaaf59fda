// Stand-in for net.minecraft.world.level.BlockAndTintGetter (for block tints and block rendering).
package net.minecraft.world.level;

/** A block view that can also answer tint questions; used as the world argument of block tints. */
public interface BlockAndTintGetter {
}
