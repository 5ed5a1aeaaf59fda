/*
 * Sends a screen-distortion request with its world position and settings to clients. encode writes
 * a fixed 48-byte layout: three doubles (24 bytes); the orientation id, the shape id and duration
 * as three ints (12); and strength with both radii as three floats (12). decode reads the same
 * fields in the same order and rebuilds the settings record, so any new field must go into both at
 * the same position.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.client.ScreenDistortionClientPacketHandler;
import net.mcreator.themangonewadventmod.distortion.ScreenDistortionSettings;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-bound: one screen distortion centred at x, y, z. Enums travel as their shader ids.
 */
public record ScreenDistortionPacket(double x, double y, double z, ScreenDistortionSettings settings) {
	public static void encode(ScreenDistortionPacket packet, FriendlyByteBuf buffer) {
		buffer.writeDouble(packet.x);
		buffer.writeDouble(packet.y);
		buffer.writeDouble(packet.z);
		buffer.writeInt(packet.settings.orientation().shaderId());
		buffer.writeInt(packet.settings.shape().shaderId());
		buffer.writeFloat(packet.settings.strength());
		buffer.writeInt(packet.settings.duration());
		buffer.writeFloat(packet.settings.startRadius());
		buffer.writeFloat(packet.settings.endRadius());
	}

	public static ScreenDistortionPacket decode(FriendlyByteBuf buffer) {
		double x = buffer.readDouble();
		double y = buffer.readDouble();
		double z = buffer.readDouble();
		// fromId turns each wire id back into its enum; what it does with an unknown id is decided
		// inside that method.
		ScreenDistortionSettings.Orientation orientation = ScreenDistortionSettings.Orientation.fromId(buffer.readInt());
		ScreenDistortionSettings.Shape shape = ScreenDistortionSettings.Shape.fromId(buffer.readInt());
		float strength = buffer.readFloat();
		int duration = buffer.readInt();
		float startRadius = buffer.readFloat();
		float endRadius = buffer.readFloat();
		return new ScreenDistortionPacket(x, y, z, new ScreenDistortionSettings(orientation, shape, strength, duration, startRadius, endRadius));
	}

	public static void handle(ScreenDistortionPacket packet, Supplier<NetworkEvent.Context> ctx) {
		// The work is queued to the main thread, and DistExecutor runs the inner lambda only on
		// the client dist, so the client handler class is only reached on a client.
		ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ScreenDistortionClientPacketHandler.handle(packet)));
		ctx.get().setPacketHandled(true);
	}
}
