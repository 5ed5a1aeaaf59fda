// Stand-in for net.minecraft.world.level.block.ShulkerBoxBlock: members the mod calls, written from its calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** A shulker box. */
public class ShulkerBoxBlock extends BaseEntityBlock {
    private final DyeColor color;

    public ShulkerBoxBlock(DyeColor color, BlockBehaviour.Properties properties) {
        super(properties);
        this.color = color;
    }

    public DyeColor getColor() {
        return color;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // The color is not passed on here, while the game hands it to the new entity.
        return new ShulkerBoxBlockEntity(pos, state);
    }
}
