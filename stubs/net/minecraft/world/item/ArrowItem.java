// Stand-in for net.minecraft.world.item.ArrowItem: members the mod calls, written from its calls.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;

/** Arrow ammunition: makes the arrow entity that a bow shoots. */
public class ArrowItem extends Item {
    public ArrowItem(Item.Properties properties) { super(properties); }

    public AbstractArrow m_6394_(Level level, ItemStack stack, LivingEntity shooter) {
        return new Arrow(level, shooter);
    }
    public AbstractArrow createArrow(Level level, ItemStack stack, LivingEntity shooter) { return m_6394_(level, stack, shooter); }
}
