/*
 * Plays three spear-charge animations on a player in one call, in the order disengaged, engaged,
 * then tired. When world.m_5776_() is true, each is set through
 * SetupAnimationsProcedure.setAnimationClientside. Otherwise, for a Player in a ServerLevel, each
 * is sent as a TheMangoNewAdventModModAnimationMessage to every connection that passes the filter.
 * For a given world only one of the two branches runs, so each name is applied once per call.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.List;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.network.NetworkDirection;

public class PlaySpearChargeAnimationProcedure {

	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// This branch casts entity to Player without the instanceof test that the server branch
		// makes.
		if (world.m_5776_()) {
			SetupAnimationsProcedure.setAnimationClientside((Player) entity, ("spear_charge_disengaged"), (true));
		}
		if (!world.m_5776_() && entity instanceof Player && world instanceof ServerLevel _level) {
			// Takes the connection list from the server's m_129919_() and loops over it inside
			// synchronized, so other code that locks the same list cannot change it mid-loop.
			List<Connection> _connections = _level.m_7654_().m_129919_().m_184193_();
			synchronized (_connections) {
				for (Connection _connection : _connections) {
					// Connections that fail the m_129537_/m_129536_ test are skipped. Each
					// remaining connection gets the animation name as a Component, the entity's
					// m_19879_ id and true, sent PLAY_TO_CLIENT.
					if (!_connection.m_129537_() && _connection.m_129536_()) {
						TheMangoNewAdventModMod.PACKET_HANDLER.sendTo(
								new SetupAnimationsProcedure.TheMangoNewAdventModModAnimationMessage(Component.m_237113_(("spear_charge_disengaged")), entity.m_19879_(),
										(true)),
								_connection, NetworkDirection.PLAY_TO_CLIENT);
					}
				}
			}
		}
		// The second and third names repeat the same two-step pattern, so receivers get the three
		// in this order and tired is sent last.
		if (world.m_5776_()) {
			SetupAnimationsProcedure.setAnimationClientside((Player) entity, ("spear_charge_engaged"), (true));
		}
		if (!world.m_5776_() && entity instanceof Player && world instanceof ServerLevel _level) {
			List<Connection> _connections = _level.m_7654_().m_129919_().m_184193_();
			synchronized (_connections) {
				for (Connection _connection : _connections) {
					if (!_connection.m_129537_() && _connection.m_129536_()) {
						TheMangoNewAdventModMod.PACKET_HANDLER.sendTo(
								new SetupAnimationsProcedure.TheMangoNewAdventModModAnimationMessage(Component.m_237113_(("spear_charge_engaged")), entity.m_19879_(),
										(true)),
								_connection, NetworkDirection.PLAY_TO_CLIENT);
					}
				}
			}
		}
		if (world.m_5776_()) {
			SetupAnimationsProcedure.setAnimationClientside((Player) entity, ("spear_charge_tired"), (true));
		}
		if (!world.m_5776_() && entity instanceof Player && world instanceof ServerLevel _level) {
			List<Connection> _connections = _level.m_7654_().m_129919_().m_184193_();
			synchronized (_connections) {
				for (Connection _connection : _connections) {
					if (!_connection.m_129537_() && _connection.m_129536_()) {
						TheMangoNewAdventModMod.PACKET_HANDLER.sendTo(
								new SetupAnimationsProcedure.TheMangoNewAdventModModAnimationMessage(Component.m_237113_(("spear_charge_tired")), entity.m_19879_(),
										(true)),
								_connection, NetworkDirection.PLAY_TO_CLIENT);
					}
				}
			}
		}
	}
}
