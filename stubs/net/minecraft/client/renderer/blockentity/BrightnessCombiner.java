// Stand-in for net.minecraft.client.renderer.blockentity.BrightnessCombiner: members the mod calls, written from its calls.
package net.minecraft.client.renderer.blockentity;

import it.unimi.dsi.fastutil.ints.Int2IntFunction;
import net.minecraft.world.level.block.DoubleBlockCombiner;
import net.minecraft.world.level.block.entity.BlockEntity;

/** Combines the light of a double chest's halves; with no light data here, the light passes through. */
public class BrightnessCombiner<S extends BlockEntity> implements DoubleBlockCombiner.Combiner<S, Int2IntFunction> {
    @Override
    public Int2IntFunction m_6959_(S first, S second) {
        return light -> light;
    }

    @Override
    public Int2IntFunction m_7693_(S single) {
        return light -> light;
    }

    @Override
    public Int2IntFunction m_6502_() {
        return light -> light;
    }
}
