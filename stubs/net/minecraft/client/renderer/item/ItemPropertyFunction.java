// Stand-in for net.minecraft.client.renderer.item.ItemPropertyFunction: members the mod calls, written from its calls.
package net.minecraft.client.renderer.item;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/** A model predicate value for an item stack. */
@FunctionalInterface
public interface ItemPropertyFunction {
    float m_141951_(ItemStack stack, ClientLevel level, LivingEntity entity, int seed);
}
