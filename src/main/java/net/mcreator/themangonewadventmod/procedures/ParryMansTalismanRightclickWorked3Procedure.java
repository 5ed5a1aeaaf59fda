/*
 * Gives the parry charm the same behaviour when a player right-clicks an entity: with
 * hasParryCharm set, parryWindow opens, an alternating parry_left or parry_right animation plays,
 * and a queued task closes the window. Only the subscribed event differs from the item right-click
 * procedure, and both use the same "parrys" key, so item and entity clicks advance one shared
 * sequence.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkDirection;

@Mod.EventBusSubscriber
public class ParryMansTalismanRightclickWorked3Procedure {
	/**
	 * The event is dropped unless its hand equals the player's m_7655_().
	 */
	@SubscribeEvent
	public static void onRightClickEntity(PlayerInteractEvent.EntityInteract event) {
		if (event.getHand() != event.getEntity().m_7655_())
			return;
		// Like the item handler, this passes the player who clicked rather than the clicked entity.
		// The charm flag and parry window are read and set on that player.
		execute(event, event.getLevel(), event.getEntity());
	}

	/**
	 * Event-free entry point, which changes nothing because the private overload never reads its
	 * event argument.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// A missing capability falls back to a new PlayerVariables, so the charm check never fails
		// on its absence.
		if ((entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheMangoNewAdventModModVariables.PlayerVariables())).hasParryCharm) {
			// The window opens and syncs before the counter step, so it opens even when the
			// counter lands outside 1 and 2 and no animation plays.
			entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.parryWindow = true;
				capability.syncPlayerVariables(entity);
			});
			// Alternate between the left and right parry animations
			entity.getPersistentData().m_128347_("parrys", entity.getPersistentData().m_128459_("parrys") + 1);
			// Example: a counter of 0 rises to 1 and plays parry_left; the following call reaches
			// 2, plays parry_right and stores 0 again.
			if ((entity.getPersistentData().m_128459_("parrys")) == 1) {
				if (world.m_5776_()) {
					SetupAnimationsProcedure.setAnimationClientside(((Player) entity), "parry_left", true);
				}
				if (!world.m_5776_() && entity instanceof Player && world instanceof ServerLevel srvLvl_) {
					// Connections passing both the m_129537_() and m_129536_() checks each receive
					// the animation name and the entity's m_19879_() id.
					List<Connection> connections = srvLvl_.m_7654_().m_129919_().m_184193_();
					synchronized (connections) {
						Iterator<Connection> iterator = connections.iterator();
						while (iterator.hasNext()) {
							Connection connection = iterator.next();
							if (!connection.m_129537_() && connection.m_129536_()) {
								TheMangoNewAdventModMod.PACKET_HANDLER.sendTo(new SetupAnimationsProcedure.TheMangoNewAdventModModAnimationMessage(Component.m_237113_("parry_left"), entity.m_19879_(), true), connection, NetworkDirection.PLAY_TO_CLIENT);
							}
						}
					}
				}
			}
			if ((entity.getPersistentData().m_128459_("parrys")) == 2) {
				if (world.m_5776_()) {
					SetupAnimationsProcedure.setAnimationClientside(((Player) entity), "parry_right", true);
				}
				if (!world.m_5776_() && entity instanceof Player && world instanceof ServerLevel srvLvl_) {
					List<Connection> connections = srvLvl_.m_7654_().m_129919_().m_184193_();
					synchronized (connections) {
						Iterator<Connection> iterator = connections.iterator();
						while (iterator.hasNext()) {
							Connection connection = iterator.next();
							if (!connection.m_129537_() && connection.m_129536_()) {
								TheMangoNewAdventModMod.PACKET_HANDLER.sendTo(new SetupAnimationsProcedure.TheMangoNewAdventModModAnimationMessage(Component.m_237113_("parry_right"), entity.m_19879_(), true), connection, NetworkDirection.PLAY_TO_CLIENT);
							}
						}
					}
				}
				// Resetting only after parry_right makes the next call start at parry_left.
				entity.getPersistentData().m_128347_("parrys", 0);
			}
			// The delayed task clears parryWindow on the same captured entity and syncs it.
			TheMangoNewAdventModMod.queueServerWork(2, () -> {
				entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.parryWindow = false;
					capability.syncPlayerVariables(entity);
				});
			});
		}
	}
}
