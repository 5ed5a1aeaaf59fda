// Stand-in for net.minecraft.world.level.block.SimpleWaterloggedBlock: members the mod calls, written from its calls.
package net.minecraft.world.level.block;

/** A block that can hold water. */
public interface SimpleWaterloggedBlock {
}
