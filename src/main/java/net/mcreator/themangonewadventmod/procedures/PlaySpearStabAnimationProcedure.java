/*
 * Starts the spear_stab animation through SetupAnimationsProcedure: the client branch plays it at
 * once, and the server branch packs the player's entity id into an animation message for clients
 * to resolve.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraftforge.network.NetworkDirection;

import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.Entity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.network.Connection;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;

import java.util.List;

/**
 * Plays the spear stab on the player: locally on the client, and from the server on every remote
 * client, like PlaySpearChargeAnimationProcedure.
 */
public class PlaySpearStabAnimationProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// Non-players have no animation layer, so they are ignored.
		if (!(entity instanceof Player player))
			return;
		if (world.m_5776_()) {
			// Override true restarts the stab even if another animation is running.
			SetupAnimationsProcedure.setAnimationClientside(player, "spear_stab", true);
		}
		if (!world.m_5776_() && world instanceof ServerLevel _level) {
			// This list holds every open connection of the server, across all levels, not only
			// players near the stabbing one.
			List<Connection> _connections = _level.m_7654_().m_129919_().m_184193_();
			// The list is shared with network threads, so it is locked while it is iterated.
			synchronized (_connections) {
				for (Connection _connection : _connections) {
					// Skips the in-memory connection of a local host, which plays the stab through
					// the client branch, and any closed connection.
					if (!_connection.m_129537_() && _connection.m_129536_())
						TheMangoNewAdventModMod.PACKET_HANDLER.sendTo(new SetupAnimationsProcedure.TheMangoNewAdventModModAnimationMessage(Component.m_237113_("spear_stab"), entity.m_19879_(), true), _connection,
								NetworkDirection.PLAY_TO_CLIENT);
				}
			}
		}
	}
}
