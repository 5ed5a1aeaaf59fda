/*
 * Carries server-side mob item animation events to clients over a dedicated channel. Each send
 * method drops its call for a null mob or when the mob's level reports m_5776_ as true. It then
 * builds one of four packet types keyed by the mob's entity id and sends it to every player
 * tracking that mob plus the mob itself. On the receiving side each packet is decoded in write
 * order and handed, on the main thread and only on the client dist, to a client-side state or
 * handler class.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.client.mobitem.ExternalItemUseVisualState;
import net.mcreator.themangonewadventmod.client.mobitem.TwilightFortificationVisualState;
import net.mcreator.themangonewadventmod.mobitem.MobItemAnimationHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class MobItemAnimationSyncNetwork {
	public static final String MOD_ID = "the_mango_new_advent_mod";

	/**
	 * Both sides must report exactly this string, because the client and server version predicates
	 * accept only an equal value; changing it stops builds with different strings from sharing the
	 * channel.
	 */
	private static final String PROTOCOL = "5-MOWZIE-S6";
	private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("the_mango_new_advent_mod", "mob_item_animation_sync"), () -> PROTOCOL, version -> PROTOCOL.equals(version), version -> PROTOCOL.equals(version));

	private MobItemAnimationSyncNetwork() {
	}

	@SubscribeEvent
	public static void onCommonSetup(FMLCommonSetupEvent event) {
		// The discriminators are assigned 0 to 3 in the order of the calls below, so reordering,
		// inserting or removing a registration changes the ids and must be done the same way on
		// both sides.
		event.enqueueWork(() -> {
			System.out.println("[MANGO-MOWZIE-ANIM-S6] NETWORK_READY protocol=" + PROTOCOL);
			int index = 0;
			CHANNEL.messageBuilder(VisualPacket.class, index++, NetworkDirection.PLAY_TO_CLIENT).encoder(VisualPacket::encode).decoder(VisualPacket::decode).consumerMainThread(VisualPacket::handle).add();
			CHANNEL.messageBuilder(ExternalUsePacket.class, index++, NetworkDirection.PLAY_TO_CLIENT).encoder(ExternalUsePacket::encode).decoder(ExternalUsePacket::decode).consumerMainThread(ExternalUsePacket::handle).add();
			CHANNEL.messageBuilder(ExternalAnimationPacket.class, index++, NetworkDirection.PLAY_TO_CLIENT).encoder(ExternalAnimationPacket::encode).decoder(ExternalAnimationPacket::decode).consumerMainThread(ExternalAnimationPacket::handle).add();
			CHANNEL.messageBuilder(FortificationShieldPacket.class, index++, NetworkDirection.PLAY_TO_CLIENT).encoder(FortificationShieldPacket::encode).decoder(FortificationShieldPacket::decode).consumerMainThread(FortificationShieldPacket::handle).add();
		});
	}

	/**
	 * Mode and duration are passed through as given; the duration is floored at zero in encode,
	 * and mode may be negative because encode shifts it.
	 */
	public static void sendVisual(Mob mob, int mode, int duration) {
		if (mob == null || mob.m_9236_().m_5776_())
			return;

		CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> mob), new VisualPacket(mob.m_19879_(), mode, duration));
	}


	public static void sendExternalUseVisual(Mob mob, InteractionHand hand, int poseMode, int duration) {
		if (mob == null || mob.m_9236_().m_5776_())
			return;

		// The hand is flattened to an int: OFF_HAND becomes 1, and any other value, null included,
		// becomes 0.
		CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> mob), new ExternalUsePacket(mob.m_19879_(), hand == InteractionHand.OFF_HAND ? 1 : 0, poseMode, Math.max(0, duration)));
	}

	public static void sendExternalModAnimation(Mob mob, ResourceLocation itemId, int stage, int duration) {
		if (mob == null || itemId == null || mob.m_9236_().m_5776_())
			return;

		System.out.println("[MANGO-MOWZIE-ANIM-S6] TX entity=" + mob.m_19879_() + " item=" + itemId + " stage=" + stage + " duration=" + duration);

		// The item id travels as its string form and is not parsed again on receipt; the client
		// handler gets the raw string.
		CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> mob), new ExternalAnimationPacket(mob.m_19879_(), itemId.toString(), stage, Math.max(0, duration)));
	}

	public static void sendFortificationShields(Mob mob, int shieldCount, int duration) {
		if (mob == null || mob.m_9236_().m_5776_())
			return;

		CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> mob), new FortificationShieldPacket(mob.m_19879_(), Math.max(0, shieldCount), Math.max(0, duration)));
	}

	/**
	 * Carries an entity id, mode and duration to MobItemAnimationHandler.acceptSyncedVisual on the
	 * client.
	 */
	public static final class VisualPacket {
		private final int entityId;
		private final int mode;
		private final int duration;

		public VisualPacket(int entityId, int mode, int duration) {
			this.entityId = entityId;
			this.mode = mode;
			this.duration = duration;
		}

		public static void encode(VisualPacket message, FriendlyByteBuf buffer) {
			buffer.m_130130_(message.entityId);
			// mode is written shifted by one; decode subtracts it again
			buffer.m_130130_(message.mode + 1);
			buffer.m_130130_(Math.max(0, message.duration));
		}

		public static VisualPacket decode(FriendlyByteBuf buffer) {
			// Java evaluates arguments left to right, so the reads follow the write order;
			// subtracting 1 from the second read undoes the shift in encode, so a wire value of 0
			// gives mode -1.
			return new VisualPacket(buffer.m_130242_(), buffer.m_130242_() - 1, buffer.m_130242_());
		}

		public static void handle(VisualPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
			// consumerMainThread already runs this on the main thread; unsafeRunWhenOn limits the
			// call to the client dist, so the client-side handler class is not touched on a
			// dedicated server.
			DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> MobItemAnimationHandler.acceptSyncedVisual(message.entityId, message.mode, message.duration));
		}
	}

	/**
	 * Carries entity id, hand flag (0 or 1, as set by sendExternalUseVisual), pose mode and
	 * duration to ExternalItemUseVisualState.accept.
	 */
	public static final class ExternalUsePacket {
		private final int entityId;
		private final int hand;
		private final int poseMode;
		private final int duration;

		public ExternalUsePacket(int entityId, int hand, int poseMode, int duration) {
			this.entityId = entityId;
			this.hand = hand;
			this.poseMode = poseMode;
			this.duration = duration;
		}

		public static void encode(ExternalUsePacket message, FriendlyByteBuf buffer) {
			buffer.m_130130_(message.entityId);
			buffer.m_130130_(message.hand);
			buffer.m_130130_(message.poseMode);
			buffer.m_130130_(Math.max(0, message.duration));
		}

		public static ExternalUsePacket decode(FriendlyByteBuf buffer) {
			return new ExternalUsePacket(buffer.m_130242_(), buffer.m_130242_(), buffer.m_130242_(), buffer.m_130242_());
		}

		public static void handle(ExternalUsePacket message, Supplier<NetworkEvent.Context> contextSupplier) {
			DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ExternalItemUseVisualState.accept(message.entityId, message.hand, message.poseMode, message.duration));
		}
	}

	public static final class ExternalAnimationPacket {
		private final int entityId;
		private final String itemId;
		private final int stage;
		private final int duration;

		public ExternalAnimationPacket(int entityId, String itemId, int stage, int duration) {
			this.entityId = entityId;
			this.itemId = itemId;
			this.stage = stage;
			this.duration = duration;
		}

		public static void encode(ExternalAnimationPacket message, FriendlyByteBuf buffer) {
			buffer.m_130130_(message.entityId);
			// The string is written with a 256 limit and decode reads it with the same limit, so
			// keep the two values in step.
			buffer.m_130072_(message.itemId, 256);
			buffer.m_130130_(message.stage);
			buffer.m_130130_(Math.max(0, message.duration));
		}

		public static ExternalAnimationPacket decode(FriendlyByteBuf buffer) {
			return new ExternalAnimationPacket(buffer.m_130242_(), buffer.m_130136_(256), buffer.m_130242_(), buffer.m_130242_());
		}

		public static void handle(ExternalAnimationPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
			// Logs each received animation to match the TX line in sendExternalModAnimation, then
			// forwards the id string, stage and duration to the client handler.
			System.out.println("[MANGO-MOWZIE-ANIM-S6] RX entity=" + message.entityId + " item=" + message.itemId + " stage=" + message.stage + " duration=" + message.duration);
			DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> MobItemAnimationHandler.acceptExternalModAnimation(message.entityId, message.itemId, message.stage, message.duration));
		}
	}


	/**
	 * Carries a shield count and duration for one mob to TwilightFortificationVisualState.accept;
	 * both are floored at zero when sent and again in encode, so a shieldCount of -3 arrives as 0.
	 */
	public static final class FortificationShieldPacket {
		private final int entityId;
		private final int shieldCount;
		private final int duration;

		public FortificationShieldPacket(int entityId, int shieldCount, int duration) {
			this.entityId = entityId;
			this.shieldCount = shieldCount;
			this.duration = duration;
		}

		public static void encode(FortificationShieldPacket message, FriendlyByteBuf buffer) {
			buffer.m_130130_(message.entityId);
			buffer.m_130130_(Math.max(0, message.shieldCount));
			buffer.m_130130_(Math.max(0, message.duration));
		}

		public static FortificationShieldPacket decode(FriendlyByteBuf buffer) {
			return new FortificationShieldPacket(buffer.m_130242_(), buffer.m_130242_(), buffer.m_130242_());
		}

		public static void handle(FortificationShieldPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
			DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> TwilightFortificationVisualState.accept(message.entityId, message.shieldCount, message.duration));
		}
	}
}
