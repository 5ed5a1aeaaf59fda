/*
 * Shrinks a sliding player's hitbox to 0.6 wide by 0.9 tall whenever the entity's size is
 * recalculated. SlideMovementSystem triggers that recalculation when a slide starts or ends, and
 * on the client its mirrored flag makes both sides agree.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Forces the player's client and server hitbox during a slide.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public class SlideHitboxController {
	private static final EntityDimensions SLIDE_DIMENSIONS = EntityDimensions.m_20395_(0.6F, 0.9F);

	@SubscribeEvent
	public static void onEntitySize(EntityEvent.Size event) {
		// Size events can fire before the player is in a world, so those calls are skipped and
		// keep their normal size.
		if (!(event.getEntity() instanceof Player player) || !player.isAddedToWorld() || !SlideMovementSystem.isSliding(player)) {
			return;
		}

		// The false flag leaves the eye height as it was instead of recomputing it for the smaller
		// box.
		event.setNewSize(SLIDE_DIMENSIONS, false);
	}
}
