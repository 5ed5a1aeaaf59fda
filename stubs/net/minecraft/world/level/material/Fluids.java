// Stand-in for net.minecraft.world.level.material.Fluids: members the mod calls, written from its calls.
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** The fluids the mod names. */
public final class Fluids {
    public static final Fluid EMPTY = new Fluid("minecraft:empty") {
        @Override
        protected BlockState standInLegacyBlock() {
            return Blocks.f_50016_.m_49966_();
        }
    };
    public static final FlowingFluid f_76193_ = new Liquid("minecraft:water", 5, true);
    public static final FlowingFluid WATER = f_76193_;
    public static final FlowingFluid f_76195_ = new Liquid("minecraft:lava", 30, false);
    public static final FlowingFluid LAVA = f_76195_;

    private Fluids() {
    }

    private static final class Liquid extends FlowingFluid {
        private final int delay;
        private final boolean water;

        Liquid(String id, int delay, boolean water) {
            super(id);
            this.delay = delay;
            this.water = water;
        }

        @Override
        public int m_6718_(LevelReader level) {
            // The level is ignored, so lava always reports 30; Minecraft's lava uses a shorter
            // delay in ultrawarm dimensions such as the Nether.
            return delay;
        }

        @Override
        protected BlockState standInLegacyBlock() {
            return (water ? Blocks.f_49990_ : Blocks.f_49991_).m_49966_();
        }
    }
}
