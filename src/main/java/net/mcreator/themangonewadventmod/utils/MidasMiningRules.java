/*
 * Decides whether a player may mine a mob. The target must be a living Mob with at most 20 max
 * health that MidasFreezeUtil reports as frozen. The player's main-hand item must match an item
 * tag, and the target must be within range.
 */
package net.mcreator.themangonewadventmod.utils;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public final class MidasMiningRules {
	public static final float MAX_MINEABLE_MAX_HEALTH = 20.0F;
	/**
	 * Compared against squared distance, so the reach limit is 6 blocks.
	 */
	public static final double MAX_MINING_DISTANCE_SQR = 36.0D;

	private MidasMiningRules() {
	}

	public static boolean canMine(Player player, LivingEntity target) {
		return target instanceof Mob
				&& target.m_6084_()
				&& target.m_21233_() <= MAX_MINEABLE_MAX_HEALTH
				&& MidasFreezeUtil.isFrozen(target)
				&& player.m_21205_().m_204117_(ItemTags.f_271360_)
				&& player.m_20280_(target) <= MAX_MINING_DISTANCE_SQR;
	}
}
