// Stand-in for net.minecraft.world.level.levelgen.Heightmap: members the mod calls, written from its calls.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;
import net.minecraft.world.level.block.state.BlockState;

/** Column heights; the stand-in computes them from the stored blocks on demand. */
public class Heightmap {
    private Heightmap() {
    }

    /** Which blocks count for a height. */
    public enum Types {
        WORLD_SURFACE_WG(s -> !s.m_60795_()),
        WORLD_SURFACE(s -> !s.m_60795_()),
        OCEAN_FLOOR_WG(s -> s.m_280296_()),
        OCEAN_FLOOR(s -> s.m_280296_()),
        MOTION_BLOCKING(s -> s.m_280296_() || !s.m_60819_().m_76178_()),
        /**
         * Same test as above; Minecraft also skips leaves here.
         */
        MOTION_BLOCKING_NO_LEAVES(s -> s.m_280296_() || !s.m_60819_().m_76178_());

        private final Predicate<BlockState> counts;

        Types(Predicate<BlockState> counts) {
            this.counts = counts;
        }

        public Predicate<BlockState> isOpaque() {
            return counts;
        }
    }
}
