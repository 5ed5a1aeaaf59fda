/*
 * Client replies to the server with a gib's model path, texture path, bone names and position. On
 * the server, one gib entity is spawned per bone at that position, but only if the position is in
 * REQUESTED; it is removed there, so each request accepts one reply. encode and decode must handle
 * the fields in the same order, and the spawning runs later through enqueueWork.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.entity.GibEntity;
import net.mcreator.themangonewadventmod.entity.GibJavaEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class MessageSendGibBones {

	/** Gib positions the server asked a killer's client about; each takes one reply. */
	public static final Set<Vec3> REQUESTED = ConcurrentHashMap.newKeySet();

	private final String geoPath;
	private final String texPath;
	private final List<String> bones;
	private final double x, y, z;
	private final boolean isJava;

	public MessageSendGibBones(String geoPath, String texPath, List<String> bones,
							   double x, double y, double z, boolean isJava) {
		this.geoPath = geoPath;
		this.texPath = texPath;
		this.bones = bones;
		this.x = x; this.y = y; this.z = z;
		this.isJava = isJava;
	}

	/**
	 * The field order here must match decode exactly, or every later field is misread.
	 */
	public static void encode(MessageSendGibBones msg, FriendlyByteBuf buf) {
		buf.m_130070_(msg.geoPath);
		buf.m_130070_(msg.texPath);
		buf.writeInt(msg.bones.size());
		for (String b : msg.bones) buf.m_130070_(b);
		buf.writeDouble(msg.x);
		buf.writeDouble(msg.y);
		buf.writeDouble(msg.z);
		buf.writeBoolean(msg.isJava);
	}

	public static MessageSendGibBones decode(FriendlyByteBuf buf) {
		String geoPath = buf.m_130277_();
		String texPath = buf.m_130277_();
		// The bone count precedes the names; a count of 3 means three strings follow before the
		// coordinates.
		int size = buf.readInt();
		List<String> bones = new ArrayList<>();
		for (int i = 0; i < size; i++) bones.add(buf.m_130277_());
		double x = buf.readDouble();
		double y = buf.readDouble();
		double z = buf.readDouble();
		boolean isJava = buf.readBoolean();
		return new MessageSendGibBones(geoPath, texPath, bones, x, y, z, isJava);
	}

	public static void handle(MessageSendGibBones msg, Supplier<NetworkEvent.Context> ctx) {
		ctx.get().enqueueWork(() -> {
			ServerPlayer sender = ctx.get().getSender();
			// Without a sending player there is no server level to spawn into, so nothing happens.
			if (sender == null) return;
			Level level = sender.m_9236_();
			if (!(level instanceof ServerLevel)) return;
			// remove returns false for a position never asked about or already answered, so
			// duplicate replies spawn nothing.
			if (!REQUESTED.remove(new Vec3(msg.x, msg.y, msg.z))) return;

			for (String boneName : msg.bones) {

				if (msg.isJava) {

					GibJavaEntity gib = TheMangoNewAdventModModEntities.GIB_JAVA.get().m_20615_(level);
					if (gib == null) continue;

					gib.setup(msg.geoPath, boneName);
					gib.m_6034_(msg.x, msg.y, msg.z);

					// With a random factor r, speed is 0.05 + r*0.1; r = 0.5 gives 0.1.
					double speed = 0.05 + level.f_46441_.m_188500_() * 0.1;
					double angle = level.f_46441_.m_188500_() * Math.PI * 2.0;
					// Speed is spread over a random heading; angle π/2 puts all of it on z.
					gib.m_20334_(
							Math.cos(angle) * speed,
							0.05 + level.f_46441_.m_188500_() * 0.1,
							Math.sin(angle) * speed
					);

					level.m_7967_(gib);

				} else {

					GibEntity gib = TheMangoNewAdventModModEntities.GIB.get().m_20615_(level);
					if (gib == null) continue;

					// Unlike the Java gib, this one also gets the texture path and the full bone
					// list.
					gib.setup(msg.texPath, msg.geoPath, boneName, msg.bones);
					gib.m_6034_(msg.x, msg.y, msg.z);

					double speed = 0.05 + level.f_46441_.m_188500_() * 0.1;
					double angle = level.f_46441_.m_188500_() * Math.PI * 2.0;
					// The upward part here is 0.15 + r*0.20, so r = 0.5 gives 0.25 against 0.1 in
					// the Java branch.
					gib.m_20334_(
							Math.cos(angle) * speed,
							0.15 + level.f_46441_.m_188500_() * 0.20,
							Math.sin(angle) * speed
					);

					level.m_7967_(gib);
				}
			}
		});
		// The packet is marked handled at once, before the queued work runs.
		ctx.get().setPacketHandled(true);
	}
}
