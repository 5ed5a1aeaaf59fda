/*
 * Keeps server-side NPCs turned toward the player they are talking to. A map from player UUID to
 * NPC UUID records each pairing. start adds a pairing and aims the NPC at once, and stop removes
 * it. The end-of-tick handler re-aims every paired NPC and drops pairs whose player or NPC is
 * missing or fails the liveness and same-level checks, or that are over 16 blocks apart.
 */
package net.mcreator.themangonewadventmod.dialogue;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.mcreator.themangonewadventmod.entity.DialogTestNpcEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = DialogueNetwork.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DialogueNpcFocus {
	private static final double MAX_FOCUS_DISTANCE_SQR = 16.0D * 16.0D;
	private static final Map<UUID, UUID> ACTIVE_NPCS = new HashMap<>();

	private DialogueNpcFocus() {
	}

	public static void start(final ServerPlayer player, final DialogTestNpcEntity npc) {
		final UUID npcId = npc.m_20148_();
		// Any other player paired with this NPC loses it, so an NPC faces one player at a time;
		// put then replaces this player's own earlier pairing.
		ACTIVE_NPCS.entrySet().removeIf(entry -> entry.getValue().equals(npcId));
		ACTIVE_NPCS.put(player.m_20148_(), npcId);
		facePlayer(npc, player);
	}

	public static void stop(final ServerPlayer player) {
		stop(player.m_20148_());
	}

	public static void stop(final UUID playerId) {
		ACTIVE_NPCS.remove(playerId);
	}

	@SubscribeEvent
	public static void onServerTick(final TickEvent.ServerTickEvent event) {
		// The tick event fires at both the start and the end of each tick, so handling only END
		// does the work once per tick.
		if (event.phase != TickEvent.Phase.END) return;

		final MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		if (server == null || ACTIVE_NPCS.isEmpty()) return;

		// An explicit iterator lets stale pairs be removed inside the loop without a
		// ConcurrentModificationException.
		final Iterator<Map.Entry<UUID, UUID>> iterator = ACTIVE_NPCS.entrySet().iterator();
		while (iterator.hasNext()) {
			final Map.Entry<UUID, UUID> entry = iterator.next();
			final ServerPlayer player = server.m_6846_().m_11259_(entry.getKey());
			if (player == null || !player.m_6084_()) {
				iterator.remove();
				continue;
			}

			final Entity entity = player.m_284548_().m_8791_(entry.getValue());
			if (!(entity instanceof DialogTestNpcEntity npc) || !npc.m_6084_() || npc.m_9236_() != player.m_9236_()
					|| npc.m_20280_(player) > MAX_FOCUS_DISTANCE_SQR) {
				iterator.remove();
				continue;
			}

			facePlayer(npc, player);
		}
	}

	private static void facePlayer(final DialogTestNpcEntity npc, final ServerPlayer player) {
		npc.m_21573_().m_26573_();
		npc.m_6710_(null);

		final double deltaX = player.m_20185_() - npc.m_20185_();
		final double deltaY = player.m_20188_() - npc.m_20188_();
		final double deltaZ = player.m_20189_() - npc.m_20189_();
		final double horizontalDistance = Math.sqrt(deltaX * deltaX + deltaZ * deltaZ);
		// Yaw is the angle of the horizontal offset in degrees, minus 90: a player straight along
		// +Z gives 90 - 90 = 0.
		float yaw = (float) (Mth.m_14136_(deltaZ, deltaX) * (180.0D / Math.PI)) - 90.0F;
		float pitch = (float) -(Mth.m_14136_(deltaY, horizontalDistance) * (180.0D / Math.PI));
		// Pitch is negated and then clamped: a player 3 up and 3 across gives -45, which becomes
		// -40.
		pitch = Mth.m_14036_(pitch, -40.0F, 40.0F);

		npc.m_21563_().m_24960_(player, 360.0F, 360.0F);
		npc.m_146922_(yaw);
		npc.m_5616_(yaw);
		npc.f_20883_ = yaw;
		npc.m_146926_(pitch);
	}
}
