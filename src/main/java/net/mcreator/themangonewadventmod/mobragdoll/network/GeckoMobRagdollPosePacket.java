/*
 * Carries one entity's ragdoll pose from server to client, either as an inactive marker holding
 * only the UUID or as an active pose with a tick and eleven positions. encode writes the first
 * position at double precision and every position as three floats computed against it, and decode
 * rebuilds the array from those. handle then passes the result to GeckoMobRagdollClientState on
 * the client main thread.
 */
package net.mcreator.themangonewadventmod.mobragdoll.network;

import java.util.UUID;
import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.client.mobragdoll.GeckoMobRagdollClientState;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public final class GeckoMobRagdollPosePacket {
	public final UUID entityId;
	public final boolean active;
	public final int simulationTick;
	/**
	 * For active packets, encode needs at least one entry and decode always rebuilds exactly 11,
	 * so senders must pass 11 positions or reader and writer disagree on how many bytes follow.
	 */
	public final Vec3[] positions;

	public GeckoMobRagdollPosePacket(UUID entityId, boolean active, int simulationTick, Vec3[] positions) {
		this.entityId = entityId;
		this.active = active;
		this.simulationTick = simulationTick;
		this.positions = positions;
	}

	public static GeckoMobRagdollPosePacket active(UUID entityId, int simulationTick, Vec3[] positions) {
		return new GeckoMobRagdollPosePacket(entityId, true, simulationTick, positions);
	}

	public static GeckoMobRagdollPosePacket inactive(UUID entityId) {
		// Inactive packets get tick 0 and an empty array, which encode never reads because it
		// stops after the flag.
		return new GeckoMobRagdollPosePacket(entityId, false, 0, new Vec3[0]);
	}

	public static void encode(GeckoMobRagdollPosePacket packet, FriendlyByteBuf buffer) {
		buffer.m_130077_(packet.entityId);
		buffer.writeBoolean(packet.active);

		// Inactive packets end here with only the UUID and the false flag, matching decode's early
		// return.
		if (!packet.active) {
			return;
		}

		buffer.m_130130_(packet.simulationTick);
		// Element 0 is the anchor: its components go out once as doubles, and then every position,
		// element 0 included, goes out as three floats taken from m_82546_ against it.
		Vec3 pelvis = packet.positions[0];
		buffer.writeDouble(pelvis.f_82479_);
		buffer.writeDouble(pelvis.f_82480_);
		buffer.writeDouble(pelvis.f_82481_);

		for (Vec3 position : packet.positions) {
			Vec3 relative = position.m_82546_(pelvis);
			// The float casts narrow each component, so the more a stored value grows, the more
			// precision it loses in transit.
			buffer.writeFloat((float) relative.f_82479_);
			buffer.writeFloat((float) relative.f_82480_);
			buffer.writeFloat((float) relative.f_82481_);
		}
	}

	public static GeckoMobRagdollPosePacket decode(FriendlyByteBuf buffer) {
		UUID entityId = buffer.m_130259_();
		boolean active = buffer.readBoolean();

		if (!active) {
			return GeckoMobRagdollPosePacket.inactive(entityId);
		}

		int simulationTick = buffer.m_130242_();
		// Reads the anchor's three doubles in the same order encode wrote them.
		Vec3 pelvis = new Vec3(buffer.readDouble(), buffer.readDouble(), buffer.readDouble());
		// The length is fixed at 11 whatever the sender wrote; with 11 positions the payload after
		// the tick is 24 bytes of anchor plus 11 × 12 = 132 bytes of floats.
		Vec3[] positions = new Vec3[11];
		for (int i = 0; i < positions.length; i++) {
			// Each entry is built by m_82520_ on the decoded anchor with the next three floats,
			// mirroring the write loop in encode.
			positions[i] = pelvis.m_82520_(
					buffer.readFloat(),
					buffer.readFloat(),
					buffer.readFloat()
			);
		}

		return GeckoMobRagdollPosePacket.active(entityId, simulationTick, positions);
	}

	public static void handle(GeckoMobRagdollPosePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// Work runs on the client main thread, and DistExecutor keeps the client-only
		// GeckoMobRagdollClientState class from being loaded on a dedicated server.
		context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
				Dist.CLIENT,
				() -> () -> GeckoMobRagdollClientState.accept(packet)
		));
		// Marked handled at once; the queued work still runs afterwards.
		context.setPacketHandled(true);
	}
}
