// Stand-in for net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity: members the mod calls, written from its calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** A shulker box's 27 slots and lid. */
public class ShulkerBoxBlockEntity extends ThreeRowContainerBlockEntity {
    private float progress;

    public ShulkerBoxBlockEntity(BlockPos pos, BlockState state) {
        super(null, pos, state);
    }

    public float getProgress(float partialTick) {
        // Always 0 here, partialTick ignored; Minecraft interpolates the lid's opening.
        return progress;
    }

    /** Per-tick lid update. */
    public static void m_155672_(Level level, BlockPos pos, BlockState state, ShulkerBoxBlockEntity box) {
    }

    public static void tick(Level level, BlockPos pos, BlockState state, ShulkerBoxBlockEntity box) {
        m_155672_(level, pos, state, box);
    }

    @Override
    protected Component m_6820_() {
        return Component.m_237115_("container.shulkerBox");
    }
}
