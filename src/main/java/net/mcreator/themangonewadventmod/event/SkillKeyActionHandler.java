/*
 * Routes type 0 skill key actions, with pressedms, to handleOtherSkills; null players and those
 * failing m_6084_ are ignored.
 */
package net.mcreator.themangonewadventmod.event;

import net.minecraft.server.level.ServerPlayer;

public class SkillKeyActionHandler {
	public static void handle(ServerPlayer player, int type, int pressedms) {
		if (player == null || !player.m_6084_())
			return;
		if (type == 0) {
			handleOtherSkills(player, pressedms);
		}
	}

	private static void handleOtherSkills(ServerPlayer player, int pressedms) {
	}
}
