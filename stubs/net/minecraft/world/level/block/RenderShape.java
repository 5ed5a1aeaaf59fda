// Stand-in for net.minecraft.world.level.block.RenderShape: members the mod calls, written from its calls.
package net.minecraft.world.level.block;

/** How a block is drawn. */
public enum RenderShape {
    INVISIBLE,
    ENTITYBLOCK_ANIMATED,
    MODEL
}
