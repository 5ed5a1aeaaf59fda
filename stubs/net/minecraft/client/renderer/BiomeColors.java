// Stand-in for net.minecraft.client.renderer.BiomeColors: members the mod calls, written from its calls.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;

/** Biome tints; no biome colour data here, so the plains defaults. */
public class BiomeColors {
    public static int m_108793_(BlockAndTintGetter level, BlockPos pos) {
        return 0x91BD59;
    }

}
