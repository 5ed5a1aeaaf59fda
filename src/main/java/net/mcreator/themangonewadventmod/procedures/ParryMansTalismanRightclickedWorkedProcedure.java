/*
 * Handles right-clicks on empty air, with the subscriber registered only on the client dist: each
 * click sends an empty message to the server and also runs the parry logic locally. The server
 * handler runs execute again for the sending player, so the window, the "parrys" counter step and
 * the queued close happen in both places. execute matches the item and entity procedures and uses
 * the same counter key. The nested message class carries no data and is registered during common
 * setup.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class ParryMansTalismanRightclickedWorkedProcedure {
	@SubscribeEvent
	public static void onRightClick(PlayerInteractEvent.RightClickEmpty event) {
		// Events for a hand other than the player's m_7655_() are dropped before anything is sent.
		if (event.getHand() != event.getEntity().m_7655_())
			return;
		// The message goes out first and the local call follows, so one click runs execute here
		// and once more on the server when the message is handled.
		TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(new ParryMansTalismanRightclickedWorkedMessage());
		execute(event.getLevel(), event.getEntity());
	}

	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Without the capability the check falls back to a fresh PlayerVariables, so no exception
		// is raised for entities lacking it.
		if ((entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheMangoNewAdventModModVariables.PlayerVariables())).hasParryCharm) {
			entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.parryWindow = true;
				capability.syncPlayerVariables(entity);
			});
			// Alternate between the left and right parry animations
			entity.getPersistentData().m_128347_("parrys", entity.getPersistentData().m_128459_("parrys") + 1);
			// Counter trace: 0 becomes 1 and plays parry_left; a second call gives 2, plays
			// parry_right and resets to 0; other values play nothing.
			if ((entity.getPersistentData().m_128459_("parrys")) == 1) {
				if (world.m_5776_()) {
					SetupAnimationsProcedure.setAnimationClientside(((Player) entity), "parry_left", true);
				}
				if (!world.m_5776_() && entity instanceof Player && world instanceof ServerLevel srvLvl_) {
					List<Connection> connections = srvLvl_.m_7654_().m_129919_().m_184193_();
					// Locking the connection list keeps code that synchronizes on the same list
					// from altering it mid-iteration.
					synchronized (connections) {
						Iterator<Connection> iterator = connections.iterator();
						while (iterator.hasNext()) {
							Connection connection = iterator.next();
							// Only connections passing both the m_129537_() and m_129536_() checks
							// get the animation message; the rest are skipped without error.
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
			// Every call queues its own close task on the same captured entity, so overlapping
			// clicks each clear and sync parryWindow after their own delay of 2.
			TheMangoNewAdventModMod.queueServerWork(2, () -> {
				entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.parryWindow = false;
					capability.syncPlayerVariables(entity);
				});
			});
		}
	}

	/**
	 * Message with an empty payload: the buffer constructor reads nothing and buffer writes
	 * nothing, so only its arrival matters.
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	public static class ParryMansTalismanRightclickedWorkedMessage {
		public ParryMansTalismanRightclickedWorkedMessage(FriendlyByteBuf buffer) {
		}

		public ParryMansTalismanRightclickedWorkedMessage() {
		}

		public static void buffer(ParryMansTalismanRightclickedWorkedMessage message, FriendlyByteBuf buffer) {
		}

		/**
		 * The work is deferred through enqueueWork and the packet is marked handled at once,
		 * before the queued work runs. The queued code returns early when the sender's level
		 * answers false to m_46805_ for the sender's m_20183_ position; otherwise execute runs
		 * with the sender as the entity.
		 */
		public static void handler(ParryMansTalismanRightclickedWorkedMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				if (!context.getSender().m_9236_().m_46805_(context.getSender().m_20183_()))
					return;
				execute(context.getSender().m_9236_(), context.getSender());
			});
			context.setPacketHandled(true);
		}

		@SubscribeEvent
		public static void registerMessage(FMLCommonSetupEvent event) {
			TheMangoNewAdventModMod.addNetworkMessage(ParryMansTalismanRightclickedWorkedMessage.class, ParryMansTalismanRightclickedWorkedMessage::buffer, ParryMansTalismanRightclickedWorkedMessage::new,
					ParryMansTalismanRightclickedWorkedMessage::handler);
		}
	}
}
