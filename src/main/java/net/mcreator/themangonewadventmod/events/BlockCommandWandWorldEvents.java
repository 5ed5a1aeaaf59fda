/*
 * Keeps temporary block replacements per server level and restores them when they expire, plants
 * tracked seed items that come to rest over farmland, runs a timed warden encounter from
 * timestamps in the warden's persistent data, strips gold armor when a marked piglin hits a
 * player, and passes armor stand clicks to the wand. The per-level state lives in LEVEL_DATA,
 * which replaceTemporarily and trackPlantableSeed create on demand and cleanupLevelData drops once
 * it holds no changes and no seeds. replaceTemporarily queues an ExpiryEntry for each call, and
 * onLevelTick drains the due entries at the end of each server tick. Queue entries that a later
 * call has superseded are skipped by comparing versions.
 */
package net.mcreator.themangonewadventmod.events;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.UUID;
import java.util.WeakHashMap;

import net.mcreator.themangonewadventmod.item.BlockCommandWandItem;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public final class BlockCommandWandWorldEvents {

	/**
	 * Public keys that other code writes into entity persistent data and this class reads; the
	 * encounter flag must be true before the warden timeline runs at all.
	 */
	public static final String WARDEN_ENCOUNTER_TAG = "BlockCommandWandEncounter";

	public static final String WARDEN_EMERGE_UNTIL_TAG = "BlockCommandWandEmergeUntil";

	public static final String WARDEN_ESCAPE_AT_TAG = "BlockCommandWandEscapeAt";

	public static final String WARDEN_REMOVE_AT_TAG = "BlockCommandWandRemoveAt";

	public static final String PIGLIN_HEAD_ANGER_UNTIL_TAG = "BlockCommandWandPiglinHeadAngerUntil";

	/**
	 * The private flags mark which one-time transition of the warden timeline has already
	 * happened, so each transition runs on exactly one tick.
	 */
	private static final String WARDEN_EMERGED_TAG = "BlockCommandWandEmerged";

	private static final String WARDEN_ESCAPING_TAG = "BlockCommandWandEscaping";

	/**
	 * Weak keys let an unloaded level's data be collected; lookups that only read use get, so they
	 * never create an entry.
	 */
	private static final Map<ServerLevel, TemporaryLevelData> LEVEL_DATA = new WeakHashMap<>();

	private BlockCommandWandWorldEvents() {
	}

	/**
	 * Hands the click to the wand's bindArmorStand; a PASS result leaves the event alone for other
	 * handlers, and any other result cancels it and becomes the interaction result.
	 */
	@SubscribeEvent
	public static void onArmorStandInteract(PlayerInteractEvent.EntityInteractSpecific event) {
		Entity target = event.getTarget();
		if (!(target instanceof ArmorStand armorStand)) {
			return;
		}
		Player player = event.getEntity();
		ItemStack stack = player.getItemInHand(event.getHand());
		if (!(stack.getItem() instanceof BlockCommandWandItem wand)) {
			return;
		}
		InteractionResult result = wand.bindArmorStand(stack, player, armorStand, event.getHand());
		if (result == InteractionResult.PASS) {
			return;
		}
		event.setCancellationResult(result);
		event.setCanceled(true);
	}

	/**
	 * A missing anger tag reads as 0, which is earlier than any positive game time, so only
	 * piglins whose anger window is still open make a player lose armor.
	 */
	@SubscribeEvent
	public static void onPiglinHeadGoldArmorHit(LivingHurtEvent event) {
		if (!(event.getEntity() instanceof Player player)) {
			return;
		}
		if (player.level().isClientSide()) {
			return;
		}
		if (!(event.getSource().getEntity() instanceof AbstractPiglin piglin)) {
			return;
		}
		long angerUntil = piglin.getPersistentData().getLong(PIGLIN_HEAD_ANGER_UNTIL_TAG);
		if (angerUntil < player.level().getGameTime()) {
			return;
		}
		EquipmentSlot[] armorSlots = new EquipmentSlot[] {
				EquipmentSlot.HEAD,
				EquipmentSlot.CHEST,
				EquipmentSlot.LEGS,
				EquipmentSlot.FEET
		};
		// The scan starts at a random slot and wraps modulo 4, for example start 2 checks LEGS,
		// FEET, HEAD, then CHEST; at most one gold piece is dropped per hit because of the break.
		int startIndex = player.getRandom().nextInt(armorSlots.length);
		for (int offset = 0; offset < armorSlots.length; offset++) {
			EquipmentSlot slot = armorSlots[(startIndex + offset) % armorSlots.length];
			ItemStack equipped = player.getItemBySlot(slot);
			if (!isGoldArmor(equipped)) {
				continue;
			}
			// The dropped stack is a copy taken before the slot is cleared, so the spawned entity
			// holds the armor's full data.
			ItemStack removed = equipped.copy();
			player.setItemSlot(slot, ItemStack.EMPTY);
			ItemEntity dropped = player.spawnAtLocation(removed, 0.35F);
			if (dropped != null) {
				// A 20-tick pickup delay stops the item from being picked straight back up;
				// horizontal speed is within plus or minus 0.1 and the upward pop is 0.22.
				dropped.setPickUpDelay(20);
				dropped.setDeltaMovement(
						(player.getRandom().nextDouble() - 0.5D) * 0.2D,
						0.22D,
						(player.getRandom().nextDouble() - 0.5D) * 0.2D);
			}
			break;
		}
	}

	private static boolean isGoldArmor(ItemStack stack) {
		return stack.is(Items.GOLDEN_HELMET)
				|| stack.is(Items.GOLDEN_CHESTPLATE)
				|| stack.is(Items.GOLDEN_LEGGINGS)
				|| stack.is(Items.GOLDEN_BOOTS);
	}

	/**
	 * Warden timeline: frozen and invulnerable while emerging, then freed once with escape
	 * scheduled 200 ticks later and removal 50 ticks after that, then locked and sunk 0.045 blocks
	 * per tick until it is discarded. Example: emerging ends at tick 1000, so escape is at 1200
	 * and removal at 1250, which gives 50 ticks and 2.25 blocks of sinking.
	 */
	@SubscribeEvent
	public static void onLivingTick(LivingEvent.LivingTickEvent event) {
		if (!(event.getEntity() instanceof Warden warden)) {
			return;
		}
		if (warden.level().isClientSide()) {
			return;
		}
		CompoundTag data = warden.getPersistentData();
		if (!data.getBoolean(WARDEN_ENCOUNTER_TAG)) {
			return;
		}
		ServerLevel serverLevel = (ServerLevel) warden.level();
		long gameTime = serverLevel.getGameTime();
		long emergeUntil = data.getLong(WARDEN_EMERGE_UNTIL_TAG);
		long escapeAt = data.getLong(WARDEN_ESCAPE_AT_TAG);
		long removeAt = data.getLong(WARDEN_REMOVE_AT_TAG);

		// With no emergeUntil tag the value is 0, so the emerging phase is skipped and the warden
		// is released on its first tagged tick.
		if (gameTime < emergeUntil) {
			warden.setPose(Pose.EMERGING);
			warden.setNoAi(true);
			warden.setInvulnerable(true);
			warden.setDeltaMovement(Vec3.ZERO);
			return;
		}

		if (!data.getBoolean(WARDEN_EMERGED_TAG)) {
			data.putBoolean(WARDEN_EMERGED_TAG, true);
			escapeAt = gameTime + 200L;
			removeAt = escapeAt + 50L;
			data.putLong(WARDEN_ESCAPE_AT_TAG, escapeAt);
			data.putLong(WARDEN_REMOVE_AT_TAG, removeAt);
			warden.setPose(Pose.STANDING);
			warden.setNoAi(false);
			warden.setNoGravity(false);
			warden.f_19794_ = false;
			warden.setInvulnerable(false);
			Player nearestPlayer = serverLevel.getNearestPlayer(warden, 24.0D);
			if (nearestPlayer != null) {
				warden.setTarget(nearestPlayer);
			}
			return;
		}

		// Covers a warden that is already marked as emerged but has no escape time; a schedule is
		// written and the escape checks wait for the next tick.
		if (escapeAt <= 0L) {
			escapeAt = gameTime + 200L;
			removeAt = escapeAt + 50L;
			data.putLong(WARDEN_ESCAPE_AT_TAG, escapeAt);
			data.putLong(WARDEN_REMOVE_AT_TAG, removeAt);
			return;
		}

		if (gameTime < escapeAt) {
			return;
		}

		// The escape setup runs once, including the dig sound, while the sinking below repeats on
		// every tick from escapeAt until removal.
		if (!data.getBoolean(WARDEN_ESCAPING_TAG)) {
			data.putBoolean(WARDEN_ESCAPING_TAG, true);
			warden.setTarget(null);
			warden.getNavigation().stop();
			warden.setPose(Pose.DIGGING);
			warden.setNoAi(true);
			warden.setNoGravity(true);
			warden.f_19794_ = true;
			warden.setInvulnerable(true);
			serverLevel.playSound(null, warden.blockPosition(), SoundEvents.WARDEN_DIG, SoundSource.HOSTILE, 1.0F, 1.0F);
		}

		warden.setDeltaMovement(Vec3.ZERO);
		warden.setPos(warden.getX(), warden.getY() - 0.045D, warden.getZ());

		if (gameTime >= removeAt) {
			warden.discard();
		}
	}

	/**
	 * The original state is captured only when a position is first replaced, so stacked calls
	 * still restore the true original. A repeat call keeps the later expiry, protection stays on
	 * once it is set, and the version bump makes older queue entries no-ops. Example: at tick 100
	 * for 40 ticks the change expires at 140 with version 0; at tick 120 for 10 ticks it stays at
	 * max(140, 130) = 140 with version 1, and only the second entry restores it.
	 */
	public static void replaceTemporarily(
			ServerLevel level,
			BlockPos pos,
			BlockState replacement,
			int durationTicks,
			boolean protectedFromBreaking) {
		TemporaryLevelData data = getLevelData(level);
		// An immutable copy is used as the map key so a caller reusing a mutable position cannot
		// change the key afterwards.
		BlockPos immutablePos = pos.immutable();
		// The duration is clamped to at least one tick, so zero or negative input still expires on
		// the next tick.
		long expiresAt = level.getGameTime() + Math.max(1, durationTicks);
		TemporaryBlockChange change = data.changes.get(immutablePos);

		if (change == null) {
			change = new TemporaryBlockChange(
					level.getBlockState(immutablePos),
					replacement,
					expiresAt,
					protectedFromBreaking);
			data.changes.put(immutablePos, change);
		} else {
			change.replacement = replacement;
			change.expiresAt = Math.max(change.expiresAt, expiresAt);
			change.protectedFromBreaking = change.protectedFromBreaking || protectedFromBreaking;
			change.version++;
		}

		data.expirations.add(new ExpiryEntry(immutablePos, change.expiresAt, change.version));
		// Flag 3 notifies neighbors and clients; the write is skipped when the block already
		// matches.
		if (!level.getBlockState(immutablePos).equals(replacement)) {
			level.setBlock(immutablePos, replacement, 3);
		}
	}

	/**
	 * Only items that map to a crop are tracked, with a deadline 240 ticks from now.
	 */
	public static void trackPlantableSeed(ServerLevel level, ItemEntity itemEntity) {
		BlockState plantState = getPlantState(itemEntity.getItem());
		if (plantState == null) {
			return;
		}
		getLevelData(level).plantableSeeds.put(itemEntity.getUUID(), level.getGameTime() + 240L);
	}

	public static boolean isProtectedTemporaryBlock(ServerLevel level, BlockPos pos) {
		TemporaryLevelData data = LEVEL_DATA.get(level);
		if (data == null) {
			return false;
		}
		TemporaryBlockChange change = data.changes.get(pos);
		return change != null && change.protectedFromBreaking;
	}

	/**
	 * Removes the change at once; any queued entry for the position later finds no change and is
	 * skipped.
	 */
	public static void restoreTemporaryNow(ServerLevel level, BlockPos pos) {
		TemporaryLevelData data = LEVEL_DATA.get(level);
		if (data == null) {
			return;
		}
		TemporaryBlockChange change = data.changes.remove(pos);
		if (change != null) {
			restoreChange(level, pos, change);
		}
		cleanupLevelData(level, data);
	}

	/**
	 * Runs only at the END phase on the server. It polls every entry that is due, restores those
	 * whose version still matches, handles seeds on even ticks, and then drops the level's data
	 * once it is empty.
	 */
	@SubscribeEvent
	public static void onLevelTick(TickEvent.LevelTickEvent event) {
		if (event.phase != TickEvent.Phase.END || event.level.isClientSide()) {
			return;
		}
		if (!(event.level instanceof ServerLevel serverLevel)) {
			return;
		}
		TemporaryLevelData data = LEVEL_DATA.get(serverLevel);
		if (data == null) {
			return;
		}

		long gameTime = serverLevel.getGameTime();
		while (!data.expirations.isEmpty() && data.expirations.peek().expiresAt <= gameTime) {
			ExpiryEntry expiry = data.expirations.poll();
			TemporaryBlockChange change = data.changes.get(expiry.pos);
			if (change == null || change.version != expiry.version || change.expiresAt > gameTime) {
				continue;
			}
			restoreChange(serverLevel, expiry.pos, change);
			data.changes.remove(expiry.pos);
		}

		if (gameTime % 2L == 0L) {
			processPlantableSeeds(serverLevel, data, gameTime);
		}

		cleanupLevelData(serverLevel, data);
	}

	/**
	 * At most 64 entries are visited per call, including ones that get removed, so a large set is
	 * spread over several calls. A seed that is not yet over farmland keeps its entry until its
	 * deadline passes.
	 */
	private static void processPlantableSeeds(ServerLevel level, TemporaryLevelData data, long gameTime) {
		Iterator<Map.Entry<UUID, Long>> iterator = data.plantableSeeds.entrySet().iterator();
		int processed = 0;
		while (iterator.hasNext() && processed < 64) {
			processed++;
			Map.Entry<UUID, Long> entry = iterator.next();
			if (gameTime > entry.getValue()) {
				iterator.remove();
				continue;
			}

			Entity entity = level.getEntity(entry.getKey());
			if (!(entity instanceof ItemEntity itemEntity) || !itemEntity.isAlive()) {
				iterator.remove();
				continue;
			}

			BlockState plantState = getPlantState(itemEntity.getItem());
			if (plantState == null) {
				iterator.remove();
				continue;
			}

			// With no spot found the entry stays and is retried two ticks later.
			BlockPos plantPos = findFarmlandPlantPosition(level, itemEntity.blockPosition());
			if (plantPos == null) {
				continue;
			}
			if (!plantState.canSurvive(level, plantPos)) {
				iterator.remove();
				continue;
			}

			level.setBlock(plantPos, plantState, 3);
			level.playSound(null, plantPos, SoundEvents.CROP_PLANTED, SoundSource.BLOCKS, 0.6F, 1.2F);

			ItemStack stack = itemEntity.getItem();
			// One item is planted per entity, and tracking stops even when more items remain in
			// the stack.
			stack.shrink(1);
			if (stack.isEmpty()) {
				itemEntity.discard();
			} else {
				itemEntity.setItem(stack);
			}
			iterator.remove();
		}
	}

	/**
	 * Checks one block below, the item's own block, then one above, and returns the first air or
	 * replaceable block that has farmland beneath it.
	 */
	private static BlockPos findFarmlandPlantPosition(ServerLevel level, BlockPos origin) {
		for (int yOffset = -1; yOffset <= 1; yOffset++) {
			BlockPos plantPos = origin.offset(0, yOffset, 0);
			BlockState atPlant = level.getBlockState(plantPos);
			if (!(atPlant.isAir() || atPlant.canBeReplaced())) {
				continue;
			}
			if (!level.getBlockState(plantPos.below()).is(Blocks.FARMLAND)) {
				continue;
			}
			return plantPos;
		}
		return null;
	}

	/**
	 * Returns the default (unaged) crop state for each plantable item, or null for anything else,
	 * which callers treat as not plantable.
	 */
	private static BlockState getPlantState(ItemStack stack) {
		if (stack.is(Items.WHEAT_SEEDS)) {
			return net.minecraft.world.level.block.Blocks.WHEAT.defaultBlockState();
		}
		if (stack.is(Items.BEETROOT_SEEDS)) {
			return net.minecraft.world.level.block.Blocks.BEETROOTS.defaultBlockState();
		}
		if (stack.is(Items.CARROT)) {
			return net.minecraft.world.level.block.Blocks.CARROTS.defaultBlockState();
		}
		if (stack.is(Items.POTATO)) {
			return net.minecraft.world.level.block.Blocks.POTATOES.defaultBlockState();
		}
		if (stack.is(Items.TORCHFLOWER_SEEDS)) {
			return net.minecraft.world.level.block.Blocks.TORCHFLOWER_CROP.defaultBlockState();
		}
		if (stack.is(Items.PITCHER_POD)) {
			return net.minecraft.world.level.block.Blocks.PITCHER_CROP.defaultBlockState();
		}
		if (stack.is(Items.PUMPKIN_SEEDS)) {
			return net.minecraft.world.level.block.Blocks.PUMPKIN_STEM.defaultBlockState();
		}
		if (stack.is(Items.MELON_SEEDS)) {
			return net.minecraft.world.level.block.Blocks.MELON_STEM.defaultBlockState();
		}
		return null;
	}

	@SubscribeEvent
	public static void onTemporaryBlockBreak(BlockEvent.BreakEvent event) {
		if (!(event.getLevel() instanceof ServerLevel serverLevel)) {
			return;
		}
		if (!isProtectedTemporaryBlock(serverLevel, event.getPos())) {
			return;
		}
		event.setCanceled(true);
	}

	/**
	 * Protected positions are removed from the blast list so they survive, while unprotected
	 * replacements can still be destroyed.
	 */
	@SubscribeEvent
	public static void onExplosion(ExplosionEvent.Detonate event) {
		if (!(event.getLevel() instanceof ServerLevel serverLevel)) {
			return;
		}
		event.getAffectedBlocks().removeIf(pos -> isProtectedTemporaryBlock(serverLevel, pos));
	}

	private static TemporaryLevelData getLevelData(ServerLevel level) {
		return LEVEL_DATA.computeIfAbsent(level, ignored -> new TemporaryLevelData());
	}

	/**
	 * Stale expiry entries are discarded with the data; the next replacement starts with a fresh
	 * queue.
	 */
	private static void cleanupLevelData(ServerLevel level, TemporaryLevelData data) {
		if (data.changes.isEmpty() && data.plantableSeeds.isEmpty()) {
			LEVEL_DATA.remove(level);
		}
	}

	/**
	 * Restores only while the block still equals the replacement, so a block that something else
	 * has changed meanwhile is left as it is.
	 */
	private static void restoreChange(ServerLevel level, BlockPos pos, TemporaryBlockChange change) {
		if (level.getBlockState(pos).equals(change.replacement)) {
			level.setBlock(pos, change.original, 3);
		}
	}

	private static final class TemporaryLevelData {
		private final Map<BlockPos, TemporaryBlockChange> changes = new HashMap<>();
		private final PriorityQueue<ExpiryEntry> expirations = new PriorityQueue<>();
		private final Map<UUID, Long> plantableSeeds = new HashMap<>();
	}

	private static final class TemporaryBlockChange {
		private final BlockState original;
		private BlockState replacement;
		private long expiresAt;
		private boolean protectedFromBreaking;
		/**
		 * Starts at 0 and rises on each re-replacement; it is matched against ExpiryEntry.version
		 * to ignore superseded entries.
		 */
		private int version;

		private TemporaryBlockChange(BlockState original, BlockState replacement, long expiresAt, boolean protectedFromBreaking) {
			this.original = original;
			this.replacement = replacement;
			this.expiresAt = expiresAt;
			this.protectedFromBreaking = protectedFromBreaking;
		}
	}

	/**
	 * Ordered only by expiry time, so the queue head is always the earliest-due entry; entries
	 * with equal times come out in no set order.
	 */
	private static final class ExpiryEntry implements Comparable<ExpiryEntry> {
		private final BlockPos pos;
		private final long expiresAt;
		private final int version;

		private ExpiryEntry(BlockPos pos, long expiresAt, int version) {
			this.pos = pos;
			this.expiresAt = expiresAt;
			this.version = version;
		}

		@Override
		public int compareTo(ExpiryEntry other) {
			return Long.compare(this.expiresAt, other.expiresAt);
		}
	}
}
