// Stand-in for net.minecraft.world.level.block.entity.LidBlockEntity: members the mod calls, written from its calls.
package net.minecraft.world.level.block.entity;

/** A block entity with a lid that opens (chests). */
public interface LidBlockEntity {
    float getOpenNess(float partialTick);
}
