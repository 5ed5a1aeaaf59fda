package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;

/**
 * Implement this interface on any item that a Mob entity should be able to use.
 *
 * Usage:
 *   1. Make your Item class implement {@code MobUsableItem}
 *   2. Override {@code useByMob} with your item's effect logic
 *   3. Optionally override the timing/range defaults
 */
public interface MobUsableItem {

	/**
	 * Applies the item's effect when a mob uses it.
	 *
	 * @param mob    the mob using the item
	 * @param target the entity being targeted
	 * @param hand   which hand holds the item
	 * @param stack  the ItemStack being used
	 */
	void useByMob(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack);

	// ── Override to customise ────────────────────────────────────────────────

	/** Maximum distance (blocks) at which the mob can use the item. */
	default double getMobUseRange(ItemStack stack) { return 16.0; }

	/** Ticks between uses (20 ticks = 1 second). */
	default int getMobUseCooldown(ItemStack stack) { return 40; }

	/** Windup ticks before the item is used. */
	default int getMobUseWindupTicks(ItemStack stack) { return 8; }

	/**
	 * Returns whether the mob can use this item on the target: the target must
	 * exist, be alive, be within range and be in the mob's line of sight.
	 */
	default boolean canMobUse(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack) {
		if (target == null) return false;
		if (!target.m_6084_()) return false;
		// Squared distances are compared so no square root is needed; with the default range of 16
		// the limit is 256.
		if (mob.m_20280_(target) > getMobUseRange(stack) * getMobUseRange(stack)) return false;
		// The line-of-sight check comes last because it is the most expensive one.
		return mob.m_142582_(target);
	}
}
