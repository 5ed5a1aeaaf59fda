// Stand-in for net.minecraftforge.common.IPlantable: a block that is planted on another (plants, saplings).
package net.minecraftforge.common;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

public interface IPlantable {
    /**
     * This is always PLAINS, unlike Forge, which picks the type by block kind.
     */
    default PlantType getPlantType(BlockGetter level, BlockPos pos) { return PlantType.PLAINS; }

    BlockState getPlant(BlockGetter level, BlockPos pos);
}
