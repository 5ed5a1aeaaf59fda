/*
 * Carries a healer UUID, a target UUID and an active flag, and passes the decoded message to
 * MediGunBeamClientPacketHandler on the client. encode and decode move the three values in the
 * same order.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.UUID;
import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.client.MediGunBeamClientPacketHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public final class MediGunBeamSyncPacket {
	private static final UUID EMPTY_UUID = new UUID(0L, 0L);

	private final UUID healerUuid;
	private final UUID targetUuid;
	private final boolean active;

	public MediGunBeamSyncPacket(UUID healerUuid, UUID targetUuid, boolean active) {
		this.healerUuid = healerUuid;
		// A null target is replaced with EMPTY_UUID so encode always has a UUID to write. The
		// receiver cannot tell a null target from that constant.
		this.targetUuid = targetUuid == null ? EMPTY_UUID : targetUuid;
		this.active = active;
	}

	public UUID getHealerUuid() {
		return this.healerUuid;
	}

	public UUID getTargetUuid() {
		return this.targetUuid;
	}

	public boolean isActive() {
		return this.active;
	}

	public static void encode(MediGunBeamSyncPacket message, FriendlyByteBuf buffer) {
		buffer.m_130077_(message.healerUuid);
		buffer.m_130077_(message.targetUuid);
		buffer.writeBoolean(message.active);
	}

	public static MediGunBeamSyncPacket decode(FriendlyByteBuf buffer) {
		UUID healerUuid = buffer.m_130259_();
		UUID targetUuid = buffer.m_130259_();
		boolean active = buffer.readBoolean();
		return new MediGunBeamSyncPacket(healerUuid, targetUuid, active);
	}

	public static void handle(MediGunBeamSyncPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// The client handler runs on the main thread and only on a physical client.
		context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
			Dist.CLIENT,
			() -> () -> MediGunBeamClientPacketHandler.handle(message)
		));
		context.setPacketHandled(true);
	}
}
