// Stand-in for net.minecraft.world.level.material.Fluid: members the mod calls, written from its calls.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

/** A fluid kind (water, lava, or none). */
public abstract class Fluid {
    private final FluidState defaultState;
    private final ResourceLocation id;

    protected Fluid(String id) {
        this.id = new ResourceLocation(id);
        this.defaultState = new FluidState(this, true);
    }

    public FluidState defaultFluidState() {
        return defaultState;
    }

    public boolean isSame(Fluid other) {
        return other == this;
    }

    /** This fluid's id. */
    public ResourceLocation standInId() {
        return id;
    }

    /** The block that holds this fluid in the world. */
    protected abstract BlockState standInLegacyBlock();

    @Override
    public String toString() {
        return "Fluid{" + id + "}";
    }
}
