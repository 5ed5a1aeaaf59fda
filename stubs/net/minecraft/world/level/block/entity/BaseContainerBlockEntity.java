// Stand-in for net.minecraft.world.level.block.entity.BaseContainerBlockEntity: members the mod calls, written from its calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

/** A block entity that is a container with a name and a menu. */
public abstract class BaseContainerBlockEntity extends BlockEntity implements Container, MenuProvider {
    private Component name;

    protected BaseContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    protected abstract Component m_6820_();

    protected abstract AbstractContainerMenu m_6555_(int containerId, Inventory inventory);

    public void setCustomName(Component name) {
        this.name = name;
    }

    public Component getCustomName() {
        return name;
    }

    public Component getName() {
        return name != null ? name : m_6820_();
    }

    @Override
    public Component m_5446_() {
        return getName();
    }

    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) {
        // There is no lock check here, while the game's container returns null when its lock
        // refuses the player.
        return m_6555_(containerId, inventory);
    }

    @Override
    public boolean m_6542_(Player player) {
        return f_58857_ == null || f_58857_.m_7702_(f_58858_) == this && player.m_20275_(f_58858_.m_123341_() + 0.5D, f_58858_.m_123342_() + 0.5D, f_58858_.m_123343_() + 0.5D) <= 64.0D;
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        if (tag.m_128441_("CustomName")) this.name = Component.m_237113_(tag.m_128461_("CustomName"));
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // The name is saved as plain text, not as the game's JSON component, so styling is lost on
        // reload.
        if (name != null) tag.m_128359_("CustomName", name.getString());
    }
}
