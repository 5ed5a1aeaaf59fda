// Stand-in for net.minecraft.world.level.material.FlowingFluid: members the mod calls, written from its calls.
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelReader;

/** A fluid with source and flowing forms. */
public abstract class FlowingFluid extends Fluid {
    private final FluidState flowing;

    protected FlowingFluid(String id) {
        super(id);
        this.flowing = new FluidState(this, false);
    }

    /** The source state (or the flowing one when falling, as the stand-in keeps no levels). */
    public FluidState m_76068_(boolean falling) {
        // Minecraft returns a source state, falling flag set.
        return falling ? flowing : defaultFluidState();
    }

    public FluidState getSource(boolean falling) {
        return m_76068_(falling);
    }

    public abstract int m_6718_(LevelReader level);

    public int getTickDelay(LevelReader level) {
        return m_6718_(level);
    }
}
