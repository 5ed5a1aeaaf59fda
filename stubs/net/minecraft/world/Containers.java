// Stand-in for net.minecraft.world.Containers: members the mod calls, written from its calls.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Dropping a container's contents into the world. */
public class Containers {
    public static void m_19002_(Level level, BlockPos pos, Container container) {
        m_18986_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), container);
    }
    public static void dropContents(Level level, BlockPos pos, Container container) { m_19002_(level, pos, container); }

    private static void m_18986_(Level level, double x, double y, double z, Container container) {
        for (int i = 0; i < container.m_6643_(); i++) m_18992_(level, x, y, z, container.m_8020_(i));
    }

    /** Spawns the stack as item entities in the block at (x, y, z). */
    public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) {
        if (stack == null || stack.m_41619_()) return;
        // Drops one centred copy; Minecraft scatters random splits, emptying the stack.
        ItemEntity e = new ItemEntity(level, x + 0.5D, y + 0.5D, z + 0.5D, stack.m_41777_());
        level.m_7967_(e);
    }
    public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) { m_18992_(level, x, y, z, stack); }
}
