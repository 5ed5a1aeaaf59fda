/*
 * Opens a short parry window when a player whose capability has hasParryCharm set right-clicks
 * with an item, then queues work to close it again. A per-entity "parrys" counter in persistent
 * data picks parry_left or parry_right on alternate calls. The chosen animation is either played
 * through SetupAnimationsProcedure or, on a ServerLevel, sent as a message to connections.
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
public class ParryMansTalismanRightclickWorked2Procedure {
	/**
	 * Any event whose hand differs from the player's m_7655_() is dropped, and the clicking player
	 * and its level are passed on.
	 */
	@SubscribeEvent
	public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
		if (event.getHand() != event.getEntity().m_7655_())
			return;
		execute(event, event.getLevel(), event.getEntity());
	}

	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// If the capability is absent, orElse supplies a fresh PlayerVariables, so the check reads
		// that object's default hasParryCharm instead of failing.
		if ((entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheMangoNewAdventModModVariables.PlayerVariables())).hasParryCharm) {
			entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.parryWindow = true;
				capability.syncPlayerVariables(entity);
			});
			// Alternate between the left and right parry animations
			entity.getPersistentData().m_128347_("parrys", entity.getPersistentData().m_128459_("parrys") + 1);
			// Trace: a stored 0 becomes 1 and plays parry_left, the next call makes it 2, plays
			// parry_right and resets it to 0. Any other value after the increment plays nothing.
			if ((entity.getPersistentData().m_128459_("parrys")) == 1) {
				if (world.m_5776_()) {
					SetupAnimationsProcedure.setAnimationClientside(((Player) entity), "parry_left", true);
				}
				// On a ServerLevel the animation is broadcast instead, carrying its name and the
				// entity's m_19879_() id.
				if (!world.m_5776_() && entity instanceof Player && world instanceof ServerLevel srvLvl_) {
					List<Connection> connections = srvLvl_.m_7654_().m_129919_().m_184193_();
					// Holding the list's monitor stops code that locks the same list from changing
					// it during the loop.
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
				entity.getPersistentData().m_128347_("parrys", 0);
			}
			// Each call queues its own close task for the same entity, clearing and syncing
			// parryWindow after the delay of 2 given to queueServerWork.
			TheMangoNewAdventModMod.queueServerWork(2, () -> {
				entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.parryWindow = false;
					capability.syncPlayerVariables(entity);
				});
			});
		}
	}
}
