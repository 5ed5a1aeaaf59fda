/*
 * Lets a client report a blood pool at a point, after which the server places a tagged
 * AreaEffectCloud there as a marker. sendBloodPoolCreated is the client side. The server handler
 * checks the sender, rejects non-finite or distant coordinates and skips points that already hold
 * a marker. It then adjusts radius and lifetime and spawns the cloud. isBloodPoolMarker recognises
 * those clouds by the boolean under BLOOD_POOL_TAG in their persistent data.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.function.Supplier;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class BloodPoolNetwork {
	/**
	 * Key of the flag that handle writes and isBloodPoolMarker reads; changing it means clouds
	 * tagged under the old key no longer match.
	 */
	public static final String BLOOD_POOL_TAG = "TheMangoNewAdventModBloodPool";

	private static final String PROTOCOL_VERSION = "1";
	private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
			new ResourceLocation("the_mango_new_advent_mod", "blood_pool_network"),
			() -> PROTOCOL_VERSION,
			PROTOCOL_VERSION::equals,
			PROTOCOL_VERSION::equals
	);

	/**
	 * Incremented per registration; the single message gets id 0.
	 */
	private static int messageId = 0;

	private BloodPoolNetwork() {
	}

	@SubscribeEvent
	public static void registerMessages(FMLCommonSetupEvent event) {
		// PLAY_TO_SERVER means only clients send this, and consumerMainThread runs handle on the
		// server main thread.
		event.enqueueWork(() -> CHANNEL.messageBuilder(
						BloodPoolCreatedMessage.class,
						messageId++,
						NetworkDirection.PLAY_TO_SERVER
				)
				.encoder(BloodPoolCreatedMessage::encode)
				.decoder(BloodPoolCreatedMessage::decode)
				.consumerMainThread(BloodPoolCreatedMessage::handle)
				.add());
	}

	public static void sendBloodPoolCreated(double x, double y, double z, float radius, int lifetime) {
		// Must be called on the client, because sendToServer goes through the client's connection.
		CHANNEL.sendToServer(new BloodPoolCreatedMessage(x, y, z, radius, lifetime));
	}

	public static boolean isBloodPoolMarker(AreaEffectCloud cloud) {
		return cloud.getPersistentData().m_128471_(BLOOD_POOL_TAG);
	}

	public record BloodPoolCreatedMessage(double x, double y, double z, float radius, int lifetime) {
		private static void encode(BloodPoolCreatedMessage message, FriendlyByteBuf buffer) {
			buffer.writeDouble(message.x());
			buffer.writeDouble(message.y());
			buffer.writeDouble(message.z());
			buffer.writeFloat(message.radius());
			buffer.m_130130_(message.lifetime());
		}

		private static BloodPoolCreatedMessage decode(FriendlyByteBuf buffer) {
			return new BloodPoolCreatedMessage(
					buffer.readDouble(),
					buffer.readDouble(),
					buffer.readDouble(),
					buffer.readFloat(),
					buffer.m_130242_()
			);
		}

		private static void handle(BloodPoolCreatedMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			ServerPlayer sender = context.getSender();
			// No sender means the message did not come from a player, so nothing is spawned; every
			// exit path still marks the packet handled.
			if (sender == null) {
				context.setPacketHandled(true);
				return;
			}

			ServerLevel level = sender.m_284548_();
			// NaN or infinite values would break the distance and box checks below, so they are
			// rejected; lifetime is an int and needs no check.
			if (!Double.isFinite(message.x())
					|| !Double.isFinite(message.y())
					|| !Double.isFinite(message.z())
					|| !Float.isFinite(message.radius())) {
				context.setPacketHandled(true);
				return;
			}

			// The m_20275_ result is compared with 96 × 96 = 9216, so a result of 10000 is refused
			// while 8100 passes.
			double maxCreateDistanceSq = 96.0 * 96.0;
			if (sender.m_20275_(message.x(), message.y(), message.z()) > maxCreateDistanceSq) {
				context.setPacketHandled(true);
				return;
			}

			// Only these adjusted values, not the raw request fields, reach the marker below.
			float radius = Mth.m_14036_(message.radius(), 0.1F, 1.1F);
			int lifetime = Mth.m_14045_(message.lifetime(), 20, 400);

			// A cube 0.16 wide on each side, centred on the requested point.
			AABB duplicateCheckArea = new AABB(
					message.x() - 0.08,
					message.y() - 0.08,
					message.z() - 0.08,
					message.x() + 0.08,
					message.y() + 0.08,
					message.z() + 0.08
			);

			// Any tagged cloud that m_6443_ finds in that cube counts as a duplicate, so repeated
			// reports for nearly the same spot give one marker; the predicate ignores untagged
			// clouds.
			boolean duplicateExists = !level.m_6443_(
					AreaEffectCloud.class,
					duplicateCheckArea,
					BloodPoolNetwork::isBloodPoolMarker
			).isEmpty();

			if (duplicateExists) {
				context.setPacketHandled(true);
				return;
			}

			// The marker is built from the adjusted radius and lifetime, with the sender passed to
			// m_19718_.
			AreaEffectCloud marker = new AreaEffectCloud(level, message.x(), message.y(), message.z());
			marker.m_19712_(radius);
			marker.m_19734_(lifetime);
			marker.m_19740_(0);
			marker.m_19738_(0.0F);
			marker.m_20242_(true);
			marker.m_20225_(true);
			marker.m_6842_(true);
			marker.m_19718_(sender);
			marker.m_19724_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50016_.m_49966_()));
			// This flag is what later duplicate checks and isBloodPoolMarker look for.
			marker.getPersistentData().m_128379_(BLOOD_POOL_TAG, true);
			level.m_7967_(marker);

			context.setPacketHandled(true);
		}
	}
}
