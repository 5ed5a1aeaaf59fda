/*
 * Gives players who wear Sweet Heart curios a pool of "honey" health that regenerates on its own.
 * Capacity is 8 per worn item, capped at max health. Honey, capacity and the next regen time live
 * in the player's persistent data. Damage drains honey and delays regen by 100 ticks. On each
 * server end-of-tick, up to 1 point is healed every 50 ticks and credited to honey, and the state
 * is re-clamped by prepareState. Capacity, honey and health are sent through SweetHeartNetwork
 * whenever they differ from the values cached in LAST_SYNC.
 */
package net.mcreator.themangonewadventmod.handler;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.themangonewadventmod.item.SweetHeartItem;
import net.mcreator.themangonewadventmod.network.SweetHeartNetwork;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SweetHeartHandler {
	public static final float HONEY_HP_PER_ITEM = 8.0F;
	public static final int REGEN_DELAY_TICKS = 100;
	public static final int REGEN_INTERVAL_TICKS = 50;

	private static final String TAG_HONEY = "MangoSweetHeartHoney";
	private static final String TAG_CAPACITY = "MangoSweetHeartCapacity";
	private static final String TAG_NEXT_REGEN = "MangoSweetHeartNextRegen";

	/**
	 * Last values sent per player UUID; a missing entry forces a send, and the entry is dropped on
	 * logout.
	 */
	private static final Map<UUID, SyncState> LAST_SYNC = new HashMap<>();

	@SubscribeEvent
	public static void onDamage(LivingDamageEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;
		if (event.getAmount() <= 0.0F)
			return;

		float capacity = getHoneyCapacity(player);
		if (capacity <= 0.0F)
			return;

		CompoundTag data = player.getPersistentData();
		float honey = prepareState(player, data, capacity);
		// Honey is drained by the full damage and floored at zero; e.g. honey 6 with damage 4
		// leaves 2, and damage 10 leaves 0.
		honey = Math.max(0.0F, honey - event.getAmount());

		data.m_128350_(TAG_HONEY, honey);
		// Any damage pushes regen 100 ticks past the hit, overriding a pending 50-tick interval.
		data.m_128356_(TAG_NEXT_REGEN, player.m_9236_().m_46467_() + REGEN_DELAY_TICKS);
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		if (!(event.player instanceof ServerPlayer player))
			return;

		CompoundTag data = player.getPersistentData();
		float capacity = getHoneyCapacity(player);

		if (capacity <= 0.0F) {
			// Checked before zeroing, so taking the items off sends one cleared update even if the
			// cache already matches.
			boolean hadHoney = data.m_128457_(TAG_CAPACITY) > 0.0F || data.m_128457_(TAG_HONEY) > 0.0F;
			data.m_128350_(TAG_HONEY, 0.0F);
			data.m_128350_(TAG_CAPACITY, 0.0F);
			data.m_128473_(TAG_NEXT_REGEN);
			if (hadHoney || needsSync(player, 0.0F, 0.0F, player.m_21223_()))
				sync(player, 0.0F, 0.0F);
			return;
		}

		float honey = prepareState(player, data, capacity);
		long gameTime = player.m_9236_().m_46467_();

		// The first tick after gaining capacity starts the 100-tick delay instead of healing at
		// once.
		if (!data.m_128441_(TAG_NEXT_REGEN))
			data.m_128356_(TAG_NEXT_REGEN, gameTime + REGEN_DELAY_TICKS);

		long nextRegen = data.m_128454_(TAG_NEXT_REGEN);
		if (honey < capacity && player.m_21223_() < player.m_21233_() && gameTime >= nextRegen) {
			// Heals at most 1 per pulse, limited by both unfilled honey and missing health; e.g.
			// capacity 16, honey 15.5 and health 18/20 give min(1, 0.5, 2) = 0.5.
			float wantedHeal = Math.min(1.0F, capacity - honey);
			wantedHeal = Math.min(wantedHeal, player.m_21233_() - player.m_21223_());

			if (wantedHeal > 0.0F) {
				float before = player.m_21223_();
				player.m_5634_(wantedHeal);
				// Honey grows only by the health change actually observed, not by the amount
				// requested.
				float actualHeal = Math.max(0.0F, player.m_21223_() - before);
				if (actualHeal > 0.0F) {
					honey = Math.min(capacity, honey + actualHeal);
					data.m_128350_(TAG_HONEY, honey);
				}
			}

			// The next pulse is scheduled 50 ticks out even when nothing was healed.
			data.m_128356_(TAG_NEXT_REGEN, gameTime + REGEN_INTERVAL_TICKS);
		}

		// Re-clamped after healing so the synced honey matches the new health.
		honey = prepareState(player, data, capacity);
		if (needsSync(player, capacity, honey, player.m_21223_()))
			sync(player, capacity, honey);
	}

	@SubscribeEvent
	public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		LAST_SYNC.remove(event.getEntity().m_20148_());
	}

	private static float getHoneyCapacity(ServerPlayer player) {
		int count = CuriosApi.getCuriosInventory(player).map(handler -> handler.findCurios(stack -> stack.m_41720_() instanceof SweetHeartItem).size())
				.orElse(0);
		if (count <= 0)
			return 0.0F;
		// E.g. three items give 24, which is cut to 20 for a player with 20 max health.
		return Math.min(player.m_21233_(), count * HONEY_HP_PER_ITEM);
	}

	// Keeps the stored honey within the capacity and consistent with the player's current health
	private static float prepareState(ServerPlayer player, CompoundTag data, float capacity) {
		float oldCapacity = data.m_128457_(TAG_CAPACITY);
		float honey = data.m_128457_(TAG_HONEY);
		if (Math.abs(oldCapacity - capacity) > 0.001F) {
			data.m_128350_(TAG_CAPACITY, capacity);
			honey = Math.min(honey, capacity);
		}

		float totalHealth = player.m_21223_();
		// Health above max health minus capacity must be honey; e.g. max 20 and capacity 8 give
		// normal capacity 12, so health 15 forces honey of at least 3. Honey is also never above
		// health, so stored 10 with health 5 becomes 5.
		float normalCapacity = Math.max(0.0F, player.m_21233_() - capacity);
		float minimumHoney = Mth.m_14036_(totalHealth - normalCapacity, 0.0F, capacity);
		honey = Math.max(honey, minimumHoney);
		honey = Math.min(honey, capacity);
		honey = Math.min(honey, totalHealth);

		data.m_128350_(TAG_HONEY, honey);
		data.m_128350_(TAG_CAPACITY, capacity);
		return honey;
	}

	private static boolean needsSync(ServerPlayer player, float capacity, float honey, float health) {
		SyncState old = LAST_SYNC.get(player.m_20148_());
		if (old == null)
			return true;
		// The 0.001 tolerance keeps float rounding from triggering a packet every tick.
		return Math.abs(old.capacity - capacity) > 0.001F || Math.abs(old.honey - honey) > 0.001F || Math.abs(old.health - health) > 0.001F;
	}

	private static void sync(ServerPlayer player, float capacity, float honey) {
		// Health is read at send time, so the cache matches exactly what the client received.
		float health = player.m_21223_();
		LAST_SYNC.put(player.m_20148_(), new SyncState(capacity, honey, health));
		SweetHeartNetwork.send(player, capacity, honey, health);
	}

	private static class SyncState {
		private final float capacity;
		private final float honey;
		private final float health;

		private SyncState(float capacity, float honey, float health) {
			this.capacity = capacity;
			this.honey = honey;
			this.health = health;
		}
	}
}
