// Stand-in for net.minecraft.world.entity.projectile.ItemSupplier: members the mod calls, written from its calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.item.ItemStack;

public interface ItemSupplier {
    ItemStack m_7846_();
}
