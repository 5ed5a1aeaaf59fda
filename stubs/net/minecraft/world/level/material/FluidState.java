// Stand-in for net.minecraft.world.level.material.FluidState: members the mod calls, written from its calls.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** The fluid at a position: its kind and whether it is a source. */
public final class FluidState {
    private final Fluid type;
    /**
     * Only a source flag is kept; Minecraft's fluid states also carry an amount and a falling
     * property, which this stub cannot report.
     */
    private final boolean source;

    FluidState(Fluid type, boolean source) {
        this.type = type;
        this.source = source;
    }

    public Fluid m_76152_() {
        return type;
    }

    public Fluid getType() {
        return m_76152_();
    }

    public boolean m_76178_() {
        return type == Fluids.EMPTY;
    }

    public boolean isEmpty() {
        return m_76178_();
    }

    public boolean isSource() {
        return source && !m_76178_();
    }

    public boolean m_205070_(TagKey<Fluid> tag) {
        return tag.contains(type.standInId());
    }

    public boolean is(TagKey<Fluid> tag) {
        return m_205070_(tag);
    }

    public boolean is(Fluid fluid) {
        return type == fluid;
    }

    public BlockState m_76188_() {
        return m_76178_() ? Blocks.f_50016_.m_49966_() : type.standInLegacyBlock();
    }

    public BlockState createLegacyBlock() {
        return m_76188_();
    }

    @Override
    public String toString() {
        return "FluidState{" + type + (source ? ", source" : "") + "}";
    }
}
