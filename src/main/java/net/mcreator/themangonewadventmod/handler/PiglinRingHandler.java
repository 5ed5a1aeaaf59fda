/*
 * Keeps piglins from targeting players who wear a piglin ring in a Curios slot, unless that player
 * has recently hurt a piglin. When a ring wearer hurts a piglin on the server, their persistent
 * data is stamped with a game time 600 ticks ahead, and isProvoked compares the current time
 * against that stamp. The change-target handler cancels new targets at unprovoked ring wearers.
 * The tick handler also drops a target that is already held and erases one brain memory.
 */
package net.mcreator.themangonewadventmod.handler;

import net.mcreator.themangonewadventmod.item.PiglinRingItem;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PiglinRingHandler {
	private static final String ANGER_TAG = "PiglinRingAngerUntil";
	/**
	 * Added to the game time when a ring wearer hurts a piglin; at 20 ticks per second this gives
	 * 30 seconds of normal hostility.
	 */
	private static final long ANGER_DURATION = 600L;

	@SubscribeEvent
	public static void onPiglinHurt(LivingHurtEvent event) {
		if (!(event.getEntity() instanceof Piglin))
			return;
		if (event.getSource().m_7639_() instanceof Player player) {
			if (player.m_9236_().m_5776_())
				return;
			if (!hasPiglinRing(player))
				return;
			// The stamp is overwritten on each hit, so repeated hits extend the window from the
			// latest hit rather than stacking.
			player.getPersistentData().m_128356_(ANGER_TAG, player.m_9236_().m_46467_() + ANGER_DURATION);
		}
	}

	@SubscribeEvent
	public static void onPiglinChangeTarget(LivingChangeTargetEvent event) {
		if (!(event.getEntity() instanceof Piglin))
			return;
		if (event.getNewTarget() instanceof Player player) {
			if (!hasPiglinRing(player))
				return;
			if (isProvoked(player))
				return;
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onPiglinTick(LivingEvent.LivingTickEvent event) {
		if (event.getEntity() instanceof Piglin piglin) {
			if (piglin.m_9236_().m_5776_())
				return;
			if (piglin.m_5448_() instanceof Player player) {
				if (!hasPiglinRing(player))
					return;
				if (isProvoked(player))
					return;
				// Clears the target and the brain memory together, so unprovoked wearers are not
				// chased again on later ticks.
				piglin.m_6710_(null);
				piglin.m_6274_().m_21936_(MemoryModuleType.f_26372_);
			}
		}
	}

	private static boolean isProvoked(Player player) {
		// A missing tag reads as 0, so a wearer who never hurt a piglin is never provoked; e.g. a
		// hit at time 1000 stores 1600, and the player stays provoked through time 1599.
		return player.m_9236_().m_46467_() < player.getPersistentData().m_128454_(ANGER_TAG);
	}

	private static boolean hasPiglinRing(Player player) {
		return CuriosApi.getCuriosInventory(player)
				.map(handler -> handler.findFirstCurio(stack -> stack.m_41720_() instanceof PiglinRingItem).isPresent())
				.orElse(false);
	}
}
