// Stand-in for net.minecraft.world.level.block.SkullBlock: members the mod calls, written from its calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/** A head placed on the floor. */
public class SkullBlock extends AbstractSkullBlock {
    public SkullBlock(SkullBlock.Type type, BlockBehaviour.Properties properties) {
        super(type, properties);
    }

    /** A kind of head. */
    public interface Type {
    }

    /** The vanilla kinds of head. */
    public enum Types implements Type {
        SKELETON,
        WITHER_SKELETON,
        PLAYER,
        ZOMBIE,
        CREEPER,
        PIGLIN,
        DRAGON
    }
}
