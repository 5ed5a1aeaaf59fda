// Stand-in for net.minecraft.world.level.block.MultifaceBlock: members the mod calls, written from its calls.
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/** A block on any of the six faces (vines, lichen). */
public class MultifaceBlock extends Block {
    private static final Map<Direction, BooleanProperty> FACES = new java.util.HashMap<>();

    public MultifaceBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /** The boolean property for one face. */
    public static synchronized BooleanProperty m_153933_(Direction face) {
        return FACES.computeIfAbsent(face, f -> BooleanProperty.m_61465_(String.valueOf(f).toLowerCase(java.util.Locale.ROOT)));
    }

    public static BooleanProperty getFaceProperty(Direction face) {
        return m_153933_(face);
    }
}
