/*
 * Server-side entry points that send a screen distortion effect to nearby players. Each call
 * builds one packet from a world position and a settings object and sends it to each player in the
 * level within 64 blocks, or to every player when the distance check is bypassed. The overloads
 * feed into one another: the entity variant turns the entity's coordinates plus a vertical offset
 * into a point, and the loose-argument variant wraps its values in a settings object whose
 * constructor clamps them.
 */
package net.mcreator.themangonewadventmod.distortion;

import net.mcreator.themangonewadventmod.network.ScreenDistortionNetwork;
import net.mcreator.themangonewadventmod.network.ScreenDistortionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;

public final class ScreenDistortionAPI {
	/**
	 * Radius in blocks. It is squared in spawn so it can be compared against a squared distance
	 * without a square root.
	 */
	public static final double NORMAL_VIEW_DISTANCE = 64.0D;

	private ScreenDistortionAPI() {
	}

	public static void spawn(ServerLevel level, Vec3 position, ScreenDistortionSettings.Orientation orientation, ScreenDistortionSettings.Shape shape, float strength, int duration, float startRadius, float endRadius, boolean bypassViewDistance) {
		spawn(level, position, new ScreenDistortionSettings(orientation, shape, strength, duration, startRadius, endRadius), bypassViewDistance);
	}

	public static void spawn(ServerLevel level, Vec3 position, ScreenDistortionSettings settings, boolean bypassViewDistance) {
		ScreenDistortionPacket packet = new ScreenDistortionPacket(position.f_82479_, position.f_82480_, position.f_82481_, settings);
		double maxDistanceSqr = NORMAL_VIEW_DISTANCE * NORMAL_VIEW_DISTANCE;
		for (ServerPlayer player : level.m_6907_()) {
			// Squared-distance test: a player 50 blocks away gives 2500, under the 4096 limit, and
			// receives the packet; one at 70 blocks gives 4900 and does not.
			if (bypassViewDistance || player.m_20182_().m_82557_(position) <= maxDistanceSqr) {
				ScreenDistortionNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
			}
		}
	}

	public static void spawnAtEntity(ServerLevel level, Entity entity, double yOffset, ScreenDistortionSettings.Orientation orientation, ScreenDistortionSettings.Shape shape, float strength, int duration, float startRadius, float endRadius, boolean bypassViewDistance) {
		// Only the y coordinate is shifted; an offset of 1.0 places the effect one block above the
		// entity's y position.
		spawn(level, new Vec3(entity.m_20185_(), entity.m_20186_() + yOffset, entity.m_20189_()), orientation, shape, strength, duration, startRadius, endRadius, bypassViewDistance);
	}
}
