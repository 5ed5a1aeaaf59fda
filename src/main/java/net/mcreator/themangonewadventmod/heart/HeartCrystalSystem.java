/*
 * Keeps a per-player shield pool in a CompoundTag stored under ROOT in the player's persistent
 * data. The pool holds HP up to MAX (m_21233_ clamped to 0–20), initialized, active and recharging
 * flags, and a cooldown end tick. While active, onDamage takes damage from HP before the player.
 * Emptying HP starts a COOLDOWN_TICKS wait, mirrored as the item cooldown of the heart_amulet
 * registry entry. curioTick waits out that cooldown and then refills 2 HP every
 * RECHARGE_STEP_TICKS ticks. Equip and unequip toggle ACTIVE, and each change is sent through
 * HeartCrystalNetwork.send.
 */
package net.mcreator.themangonewadventmod.heart;

import net.mcreator.themangonewadventmod.network.HeartCrystalNetwork;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public final class HeartCrystalSystem {
	private static final String ROOT = "MangoHeartCrystalStable1";
	private static final String INITIALIZED = "Initialized";
	private static final String ACTIVE = "Active";
	private static final String HP = "HP";
	private static final String MAX = "Max";
	private static final String RECHARGING = "Recharging";
	private static final String COOLDOWN_END = "CooldownEnd";

	public static final int COOLDOWN_TICKS = 600; // 30 seconds

	/**
	 * At 2 HP per step, refilling an empty 20-point shield takes 10 steps, roughly 30 ticks.
	 */
	public static final int RECHARGE_STEP_TICKS = 3;

	private static final ResourceLocation HEART_AMULET_ID = new ResourceLocation("the_mango_new_advent_mod", "heart_amulet");

	private HeartCrystalSystem() {
	}

	/**
	 * Syncs after either branch. If HP is empty and the cooldown is still running, the item
	 * cooldown is re-applied for the remaining ticks. If the cooldown expired while the curio was
	 * unequipped, the end tick is cleared and recharging starts at once.
	 */
	public static void onCurioEquip(ServerPlayer player) {
		if (player == null)
			return;

		CompoundTag state = getState(player);
		initializeIfNeeded(player, state);
		refreshMax(player, state);
		state.m_128379_(ACTIVE, true);

		long now = player.m_9236_().m_46467_();
		long cooldownEnd = state.m_128454_(COOLDOWN_END);
		float hp = state.m_128457_(HP);

		if (hp <= 0.0F && cooldownEnd > now) {
			state.m_128379_(RECHARGING, false);
			ensureVanillaCooldown(player, cooldownEnd - now);
		} else if (hp <= 0.0F && cooldownEnd > 0L && now >= cooldownEnd) {
			state.m_128356_(COOLDOWN_END, 0L);
			state.m_128379_(RECHARGING, true);
		}

		sync(player, state, false, false, false);
	}

	public static void onCurioUnequip(ServerPlayer player) {
		if (player == null)
			return;

		CompoundTag state = getState(player);
		if (!state.m_128471_(INITIALIZED))
			return;

		// HP is kept while the curio is unequipped.
		state.m_128379_(ACTIVE, false);

		// Sends active as false directly, without the spawn, damage or shattered flags that sync
		// would pass.
		HeartCrystalNetwork.send(player, state.m_128457_(HP), state.m_128457_(MAX), false, false, false, false);
	}

	/**
	 * While an empty shield's cooldown runs, returns early and syncs every 20 ticks of f_19797_.
	 * In the tick the cooldown ends, it clears the end tick and falls through to recharging.
	 * Recharging adds 2 HP per step up to max, for example 17 of 18 becomes 18 and clears
	 * RECHARGING. When nothing is recharging, it resends the state every 20 ticks.
	 */
	public static void curioTick(ServerPlayer player, ItemStack stack) {
		if (player == null)
			return;

		CompoundTag state = getState(player);
		initializeIfNeeded(player, state);
		// Keep the stored max in line with the player's current max health.
		refreshMax(player, state);
		state.m_128379_(ACTIVE, true);

		float hp = state.m_128457_(HP);
		float max = state.m_128457_(MAX);
		long now = player.m_9236_().m_46467_();
		long cooldownEnd = state.m_128454_(COOLDOWN_END);

		if (hp <= 0.0F && cooldownEnd > 0L) {
			if (now < cooldownEnd) {
				state.m_128379_(RECHARGING, false);
				ensureVanillaCooldown(player, cooldownEnd - now);
				if (player.f_19797_ % 20 == 0)
					sync(player, state, false, false, false);
				return;
			}

			state.m_128356_(COOLDOWN_END, 0L);
			state.m_128379_(RECHARGING, true);
		}

		if (state.m_128471_(RECHARGING) && hp < max) {
			if (player.f_19797_ % RECHARGE_STEP_TICKS == 0) {
				float next = Math.min(max, hp + 2.0F);
				state.m_128350_(HP, next);
				player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12019_, SoundSource.PLAYERS, 0.28F, 1.35F);
				sync(player, state, true, false, false);

				if (next >= max)
					state.m_128379_(RECHARGING, false);
			}
		} else if (player.f_19797_ % 20 == 0) {
			sync(player, state, false, false, false);
		}
	}

	public static void activate(ServerPlayer player) {
		onCurioEquip(player);
	}

	public static void deactivate(ServerPlayer player) {
		onCurioUnequip(player);
	}

	public static void tick(ServerPlayer player) {
		curioTick(player, ItemStack.f_41583_);
	}

	public static void onCurioTick(ServerPlayer player) {
		curioTick(player, ItemStack.f_41583_);
	}

	/**
	 * Example: HP 6 and an incoming 10 leave HP 0, pass 4 to the player, and set the cooldown end
	 * to now + 600; incoming 3 leaves HP 3 and passes 0. Any absorbed hit clears RECHARGING, and
	 * the shown code sets it back to true only when an empty shield's cooldown expires or at
	 * initialization.
	 */
	@SubscribeEvent
	public static void onDamage(LivingDamageEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;
		if (event.getAmount() <= 0.0F)
			return;

		CompoundTag state = getState(player);
		if (!state.m_128471_(INITIALIZED))
			return;
		if (!state.m_128471_(ACTIVE))
			return;

		float hp = state.m_128457_(HP);
		if (hp <= 0.0F)
			return;

		float incoming = event.getAmount();
		float absorbed = Math.min(hp, incoming);
		float next = Math.max(0.0F, hp - absorbed);
		float remaining = Math.max(0.0F, incoming - absorbed);

		state.m_128350_(HP, next);
		state.m_128379_(RECHARGING, false);
		event.setAmount(remaining);

		player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11983_, SoundSource.PLAYERS, 0.6F, 1.05F);

		if (next <= 0.0F) {
			long cooldownEnd = player.m_9236_().m_46467_() + COOLDOWN_TICKS;
			state.m_128356_(COOLDOWN_END, cooldownEnd);
			state.m_128379_(RECHARGING, false);
			startVanillaCooldown(player, COOLDOWN_TICKS);
		}

		// Flags the sync as damage, and as shattered when this hit emptied the shield.
		sync(player, state, false, true, next <= 0.0F);
	}

	/**
	 * Copies the stored compound onto the new player with ACTIVE false, so HP and cooldown carry
	 * over, but absorption waits until the curio is equipped again.
	 */
	@SubscribeEvent
	public static void onClone(PlayerEvent.Clone event) {
		CompoundTag oldPersistent = event.getOriginal().getPersistentData();
		if (!oldPersistent.m_128425_(ROOT, Tag.TAG_COMPOUND))
			return;

		CompoundTag copiedState = oldPersistent.m_128469_(ROOT).m_6426_();
		copiedState.m_128379_(ACTIVE, false);
		event.getEntity().getPersistentData().m_128365_(ROOT, copiedState);
	}

	/**
	 * A first-time state starts with 0 HP and RECHARGING set whenever max is positive, so the
	 * shield fills up from empty rather than starting full.
	 */
	private static void initializeIfNeeded(ServerPlayer player, CompoundTag state) {
		if (state.m_128471_(INITIALIZED))
			return;

		float max = getBaseMaxHealth(player);
		state.m_128379_(INITIALIZED, true);
		state.m_128379_(ACTIVE, false);
		state.m_128350_(HP, 0.0F);
		state.m_128350_(MAX, max);
		state.m_128379_(RECHARGING, max > 0.0F);
		state.m_128356_(COOLDOWN_END, 0L);
	}

	/**
	 * Ignores changes below 0.001. HP above the new max is cut down to it, and a full shield grows
	 * with a larger max. Otherwise HP is kept: old 16 at HP 16 with wanted 20 gives HP 20, while
	 * HP 10 stays 10 with max 20.
	 */
	private static void refreshMax(ServerPlayer player, CompoundTag state) {
		float wanted = getBaseMaxHealth(player);
		float old = state.m_128457_(MAX);
		if (Math.abs(wanted - old) < 0.001F)
			return;

		float currentHp = state.m_128457_(HP);
		boolean wasFull = old > 0.0F && currentHp >= old - 0.001F;

		state.m_128350_(MAX, wanted);

		if (currentHp > wanted) {
			state.m_128350_(HP, wanted);
		} else if (wasFull && wanted > old) {
			state.m_128350_(HP, wanted);
		}
	}

	/**
	 * The clamp keeps health above 20 from enlarging the shield.
	 */
	private static float getBaseMaxHealth(ServerPlayer player) {
		return Math.max(0.0F, Math.min(20.0F, player.m_21233_()));
	}

	/**
	 * Creates an empty compound under ROOT when none exists. The returned tag is the stored one,
	 * so writes to it change the saved state.
	 */
	private static CompoundTag getState(ServerPlayer player) {
		CompoundTag persistent = player.getPersistentData();
		if (!persistent.m_128425_(ROOT, Tag.TAG_COMPOUND))
			persistent.m_128365_(ROOT, new CompoundTag());
		return persistent.m_128469_(ROOT);
	}

	private static Item getHeartAmuletItem() {
		return ForgeRegistries.ITEMS.getValue(HEART_AMULET_ID);
	}

	private static void startVanillaCooldown(ServerPlayer player, int ticks) {
		Item item = getHeartAmuletItem();
		if (item != null && ticks > 0)
			player.m_36335_().m_41524_(item, ticks);
	}

	/**
	 * Sets the cooldown only when none is active, so repeated ticks never restart it. The long
	 * count is capped at Integer.MAX_VALUE and floored at 1 tick.
	 */
	private static void ensureVanillaCooldown(ServerPlayer player, long ticksRemaining) {
		if (ticksRemaining <= 0L)
			return;

		Item item = getHeartAmuletItem();
		if (item == null)
			return;

		if (!player.m_36335_().m_41519_(item)) {
			int safeTicks = (int) Math.min(Integer.MAX_VALUE, ticksRemaining);
			player.m_36335_().m_41524_(item, Math.max(1, safeTicks));
		}
	}

	private static void sync(ServerPlayer player, CompoundTag state, boolean spawn, boolean damage, boolean shattered) {
		HeartCrystalNetwork.send(player, state.m_128457_(HP), state.m_128457_(MAX), state.m_128471_(ACTIVE), spawn, damage, shattered);
	}
}
