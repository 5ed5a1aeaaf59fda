// Stand-in for net.minecraft.world.level.block.entity.BarrelBlockEntity: members the mod calls, written from its calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.state.BlockState;

/** A barrel's 27 slots. */
public class BarrelBlockEntity extends ThreeRowContainerBlockEntity {
    public BarrelBlockEntity(BlockPos pos, BlockState state) {
        // The type is null here, not Minecraft's barrel type.
        super(null, pos, state);
    }

    @Override
    protected Component m_6820_() {
        return Component.m_237115_("container.barrel");
    }
}
