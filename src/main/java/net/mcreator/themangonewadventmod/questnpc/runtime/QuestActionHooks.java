package net.mcreator.themangonewadventmod.questnpc.runtime;

import net.minecraft.server.level.ServerPlayer;

/** Forwards a fired action to the quest runtime. */
public final class QuestActionHooks {
	private QuestActionHooks() {
	}

	/**
	 * Fires synchronously on the caller's thread.
	 */
	public static void fire(ServerPlayer player, String actionId) {
		QuestRuntime.onAction(player, actionId);
	}
}
