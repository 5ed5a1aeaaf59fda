package net.mcreator.themangonewadventmod.procedures;

import java.util.Iterator;
import java.util.List;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.network.NetworkDirection;

/**
 * Starts the "riposte_desert_predator" animation for the entity, passing false as the last flag.
 * When world.m_5776_() is true, it plays the animation locally through SetupAnimationsProcedure.
 * Otherwise, for a Player in a ServerLevel, it sends an animation message to each connection that
 * passes the filter. Both paths use the same animation name and flag.
 */
public class DesertPredatorRiposteWorkedEffectStartedappliedProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if (world.m_5776_())
			SetupAnimationsProcedure.setAnimationClientside((Player) (entity), "riposte_desert_predator", false);
		if (!world.m_5776_() && entity instanceof Player && world instanceof ServerLevel _level) {
			// the server connection listener's list of connections
			List<Connection> fieldCopy = _level.m_7654_().m_129919_().m_184193_();
			synchronized (fieldCopy) { // reading the field may cause a race condition, so we need to synchronize on it
				for (Connection networkManager : fieldCopy) {
					if (networkManager.m_129537_() || !networkManager.m_129536_())
						continue; // skip local connections or inactive connections
					// The message carries the animation name as a Component, the entity's
					// m_19879_() id and the same false flag that the local path uses.
					TheMangoNewAdventModMod.PACKET_HANDLER.sendTo(new SetupAnimationsProcedure.TheMangoNewAdventModModAnimationMessage(Component.m_237113_("riposte_desert_predator"), entity.m_19879_(), false),
							networkManager, NetworkDirection.PLAY_TO_CLIENT);
				}
			}
		}
	}
}
