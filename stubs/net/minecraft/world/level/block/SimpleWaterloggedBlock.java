// Stand-in for net.minecraft.world.level.block.SimpleWaterloggedBlock (part 3-level+phys): members the mod calls, written from its calls.
package net.minecraft.world.level.block;

/** A block that can hold water. */
public interface SimpleWaterloggedBlock {
}
