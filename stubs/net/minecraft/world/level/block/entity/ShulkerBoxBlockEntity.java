// Stand-in for net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity (part 3-level+phys): members the mod calls, written from its calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** A shulker box's 27 slots and lid. */
public class ShulkerBoxBlockEntity extends RandomizableContainerBlockEntity {
    private float progress;

    public ShulkerBoxBlockEntity(BlockPos pos, BlockState state) {
        super(null, pos, state);
    }

    public float getProgress(float partialTick) {
        return progress;
    }

    /** Per-tick lid update. */
    public static void m_155672_(Level level, BlockPos pos, BlockState state, ShulkerBoxBlockEntity box) {
    }

    public static void tick(Level level, BlockPos pos, BlockState state, ShulkerBoxBlockEntity box) {
        m_155672_(level, pos, state, box);
    }

    private NonNullList<ItemStack> items = NonNullList.m_122780_(27, ItemStack.f_41583_);

    @Override
    public int m_6643_() {
        return 27;
    }

    @Override
    protected NonNullList<ItemStack> m_7086_() {
        return items;
    }

    @Override
    protected void m_6520_(NonNullList<ItemStack> items) {
        this.items = items;
    }

    @Override
    protected Component m_6820_() {
        return Component.m_237115_("container.shulkerBox");
    }

    @Override
    protected AbstractContainerMenu m_6555_(int containerId, Inventory inventory) {
        return new net.minecraft.world.inventory.ChestMenu(null, containerId, inventory, this, 3);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.items = NonNullList.m_122780_(m_6643_(), ItemStack.f_41583_);
        if (!m_59631_(tag)) ContainerHelper.m_18980_(tag, items);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        if (!m_59634_(tag)) ContainerHelper.m_18973_(tag, items);
    }
}
