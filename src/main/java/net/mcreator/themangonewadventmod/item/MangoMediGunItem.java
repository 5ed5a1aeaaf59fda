/*
 * Implements a held healing beam whose whole state lives in the item stack's NBT: energy, stored
 * capacity, last-use game time, locked target UUID, an end-handled flag and Über charge ticks.
 * Starting use resets the target and the end flag. Each server use tick then keeps or reacquires a
 * target along the aim line, drains energy, heals every tenth tick and builds charge while the
 * target is hurt. Release or running dry goes through one guarded finish path that clears the beam
 * and stamps the last-use time. The inventory tick refills energy once that time is 20 ticks old.
 */
package net.mcreator.themangonewadventmod.item;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.mcreator.themangonewadventmod.custom.medigun.MediGunBeamSyncEvents;
import net.mcreator.themangonewadventmod.custom.uber.UberChargeDurationManager;
import net.mcreator.themangonewadventmod.custom.uber.UberChargeSyncEvents;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.item.renderer.MangoMediGunItemRenderer;
import net.minecraft.ChatFormatting;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * A GeckoLib item: an idle loop plus two server-triggered clips, keyed per stack by an id assigned
 * on the server.
 */
public class MangoMediGunItem extends Item implements GeoItem {
	private static final String MOD_ID = "the_mango_new_advent_mod";
	private static final String CONTROLLER_NAME = "medigun_controller";
	private static final String USE_TRIGGER = "medigun_use";
	private static final String END_TRIGGER = "medigun_end";

	/**
	 * Default the controller returns to whenever no triggered animation is playing.
	 */
	private static final RawAnimation IDLE_ANIMATION =
			RawAnimation.begin().thenLoop("idle");

	/**
	 * Played when use starts: "use" once, then "using" loops until the end trigger replaces it.
	 */
	private static final RawAnimation USE_ANIMATION =
			RawAnimation.begin().thenPlay("use").thenLoop("using");

	private static final RawAnimation END_ANIMATION =
			RawAnimation.begin().thenPlay("using_end");

	/**
	 * Long enough that holding never times out; the use tick subtracts the remaining duration from
	 * it to get elapsed ticks.
	 */
	private static final int MAX_USE_DURATION = 72000;
	/**
	 * Window during which the use tick does nothing, so no energy is drained and no healing
	 * happens while the opening clip plays.
	 */
	private static final int USE_ANIMATION_TICKS = 13;
	/**
	 * The heal sound repeats on its own 19-tick cadence, independent of the 10-tick heal pulses.
	 */
	private static final int HEAL_SOUND_INTERVAL_TICKS = 19;
	/**
	 * The action bar is rebuilt only when the player's tick count is a multiple of 5.
	 */
	private static final int ACTION_BAR_UPDATE_INTERVAL = 5;

	/**
	 * Acquisition reach along the look vector; a locked target is kept out to 15 blocks, so a lock
	 * near the edge does not drop and reacquire repeatedly.
	 */
	private static final double TARGET_RANGE = 12.0D;
	private static final double TARGET_BREAK_RANGE = 15.0D;
	/**
	 * Minimum aim-line tolerance; entities wider than 1.7 get half their width plus 0.4 instead.
	 */
	private static final double TARGET_AIM_RADIUS = 1.25D;
	/**
	 * With this false, canTarget accepts any living entity that passes its other checks, not only
	 * players.
	 */
	private static final boolean TARGET_PLAYERS_ONLY = false;

	/* =========================
	   MediGun energy settings
	   ========================= */

	public static final int MAX_ENERGY = 400;
	/**
	 * At 2 per tick, a full 400 lasts 200 active ticks (10 seconds).
	 */
	public static final int ENERGY_USE_PER_TICK = 2;
	/**
	 * Idle regen: empty to 400 takes 400 ticks (20 seconds) once the delay has passed.
	 */
	public static final int ENERGY_REGEN_PER_TICK = 1;
	/**
	 * Regen starts only when at least this many game ticks have passed since the last-use stamp.
	 */
	public static final int ENERGY_REGEN_DELAY_TICKS = 20;

	/* =========================
	   Equipped Medi Box upgrade
	   ========================= */

	public static final int MEDI_BOX_MAX_ENERGY_BONUS = 150;
	/**
	 * 550; stored capacity is clamped to 400..550 wherever it is read or written.
	 */
	public static final int MAX_ENERGY_WITH_MEDI_BOX = MAX_ENERGY + MEDI_BOX_MAX_ENERGY_BONUS;
	/**
	 * With the box, 550 energy at 1 per tick gives 550 active ticks, and regen at 2 per tick
	 * refills it in 275 ticks.
	 */
	public static final int MEDI_BOX_ENERGY_USE_PER_TICK = 1;
	public static final int MEDI_BOX_ENERGY_REGEN_PER_TICK = 2;

	/* =========================
	   Healing settings
	   ========================= */

	public static final int HEAL_INTERVAL_TICKS = 10;
	public static final float HEAL_AMOUNT = 1.0F;
	/**
	 * 1.0 × 20 / 10 = 2.0 HP/s, the base rate shown in the tooltip.
	 */
	public static final float HEAL_PER_SECOND = HEAL_AMOUNT * 20.0F / HEAL_INTERVAL_TICKS;

	/**
	 * Each glove adds 25%; the count is limited to 2 and the total capped at 50%, so two gloves
	 * heal 1.5 per pulse.
	 */
	private static final float MEDIC_GLOVE_BONUS_PER_GLOVE = 0.25F;
	private static final float MAX_MEDIC_GLOVE_BONUS = 0.50F;
	private static final int MAX_MEDIC_GLOVE_COUNT = 2;

	/* =========================
	   Uber Charge settings
	   ========================= */

	public static final int UBER_MAX_CHARGE_TICKS = 800;
	/**
	 * The effect lasts 160 ticks (8 s); a full charge needs 800 ticks spent healing an injured
	 * target (40 s).
	 */
	public static final int UBER_DURATION_TICKS = 160;

	private static final int ENERGY_BAR_COLOR = 0xFF8C00;

	/**
	 * Stack NBT keys; because all state is per stack, two guns keep separate energy, charge and
	 * lock.
	 */
	private static final String ENERGY_TAG = "MangoMediGunEnergy";
	private static final String MAX_ENERGY_TAG = "MangoMediGunMaxEnergy";
	private static final String LAST_USE_TIME_TAG = "MangoMediGunLastUseTime";
	private static final String TARGET_UUID_TAG = "MangoMediGunTarget";
	/**
	 * Set once the finish path runs, so a depletion finish followed by release does not replay the
	 * end clip and sound; cleared when a new use starts.
	 */
	private static final String END_HANDLED_TAG = "MangoMediGunEndHandled";
	private static final String UBER_CHARGE_TICKS_TAG = "MangoMediGunUberChargeTicks";

	/**
	 * Sound ids are looked up in the Forge registry when played; an unregistered id makes
	 * playMediGunSound skip silently.
	 */
	private static final ResourceLocation CHARGED_SOUND =
			new ResourceLocation(MOD_ID, "medigun_charged");

	private static final ResourceLocation HEAL_SOUND =
			new ResourceLocation(MOD_ID, "medigun_heal");

	private static final ResourceLocation DETACH_SOUND =
			new ResourceLocation(MOD_ID, "medigun_heal_detach");

	private static final ResourceLocation UBER_READY_SOUND =
			new ResourceLocation(MOD_ID, "i_am_fully_charged");

	private static final ResourceLocation UBER_ACTIVATE_SOUND =
			new ResourceLocation(MOD_ID, "weapon_crit_charged_on");

	/**
	 * Public key of a boolean written to the healer's persistent entity data when Über activates.
	 */
	public static final String UBER_SOUND_OWNER_TAG = "MangoUberSoundOwner";

	private static final float CHARGED_VOLUME = 0.45F;
	private static final float HEAL_VOLUME = 0.30F;
	private static final float DETACH_VOLUME = 0.45F;
	private static final float UBER_SOUND_VOLUME = 1.0F;

	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	@Deprecated
	public String animationprocedure = "empty";

	/**
	 * Registering as a synced animatable is what lets triggerAnim calls made on the server play on
	 * clients.
	 */
	public MangoMediGunItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));

		SingletonGeoAnimatable.registerSyncedAnimatable(this);
	}

	@Override
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		// Energy NBT changes almost every tick during use and regen; returning false keeps those
		// updates from replaying the re-equip animation.
		return false;
	}

	/**
	 * The energy line reads live stack NBT, and heal rate and range come from constants. The Über
	 * lines are fixed text matching 800 ticks = 40 s and 160 ticks = 8 s.
	 */
	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
		tooltipComponents.add(
				Component.m_237113_("Mango Medi Gun")
						.m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD)
		);

		tooltipComponents.add(
				Component.m_237113_("A rechargeable medical support weapon.")
						.m_130940_(ChatFormatting.GRAY)
		);

		tooltipComponents.add(
				Component.m_237113_("Aim at a living target and hold Right Click.")
						.m_130940_(ChatFormatting.AQUA)
		);

		// Shows the base rate only; the glove-adjusted rate appears on the action bar.
		tooltipComponents.add(
				Component.m_237113_("✚ Base Healing: " + formatDecimal(HEAL_PER_SECOND) + " HP/s")
						.m_130940_(ChatFormatting.GREEN)
		);

		tooltipComponents.add(
				Component.m_237113_("✚ Medic Glove Bonus: +25% each, up to +50%")
						.m_130940_(ChatFormatting.YELLOW)
		);

		tooltipComponents.add(
				Component.m_237113_(
								"⚡ Energy: "
										+ getEnergy(stack)
										+ " / "
										+ getStoredMaxEnergy(stack)
						)
						.m_130940_(ChatFormatting.GOLD)
		);

		tooltipComponents.add(
				Component.m_237113_("ÜBER: Heal injured allies for a total of 40 seconds.")
						.m_130940_(ChatFormatting.LIGHT_PURPLE)
		);

		tooltipComponents.add(
				Component.m_237113_("Sneak while healing at 100% to activate for 8 seconds.")
						.m_130940_(ChatFormatting.DARK_PURPLE)
		);

		tooltipComponents.add(
				Component.m_237113_("Range: " + formatDecimal((float) TARGET_RANGE) + " blocks")
						.m_130940_(ChatFormatting.YELLOW)
		);

		tooltipComponents.add(
				Component.m_237113_("Energy recharges while inactive.")
						.m_130940_(ChatFormatting.DARK_GRAY)
		);

		super.m_7373_(stack, level, tooltipComponents, tooltipFlag);
	}

	/* =========================
	   Energy logic
	   ========================= */

	private static int getRawEnergy(ItemStack stack) {
		// A stack with no tag reads as full, so a new gun starts at 400.
		CompoundTag tag = stack.m_41783_();

		if (tag == null || !tag.m_128441_(ENERGY_TAG)) {
			return MAX_ENERGY;
		}

		// Returned unclamped; getEnergy and updateEnergyCapacity apply the clamp themselves.
		return tag.m_128451_(ENERGY_TAG);
	}

	/**
	 * Capacity is saved on the stack so the tooltip and bar can show it without a Curios lookup;
	 * defaults to 400.
	 */
	private static int getStoredMaxEnergy(ItemStack stack) {
		CompoundTag tag = stack.m_41783_();

		if (tag == null || !tag.m_128441_(MAX_ENERGY_TAG)) {
			return MAX_ENERGY;
		}

		return Mth.m_14045_(
				tag.m_128451_(MAX_ENERGY_TAG),
				MAX_ENERGY,
				MAX_ENERGY_WITH_MEDI_BOX
		);
	}

	private static void setStoredMaxEnergy(ItemStack stack, int maxEnergy) {
		stack.m_41784_().m_128405_(
				MAX_ENERGY_TAG,
				Mth.m_14045_(
						maxEnergy,
						MAX_ENERGY,
						MAX_ENERGY_WITH_MEDI_BOX
				)
		);
	}

	/**
	 * Clamped to 0..stored capacity, e.g. raw 520 with stored capacity 400 reads as 400.
	 */
	public static int getEnergy(ItemStack stack) {
		return Mth.m_14045_(
				getRawEnergy(stack),
				0,
				getStoredMaxEnergy(stack)
		);
	}

	/**
	 * Clamps against the capacity already stored, which is why updateEnergyCapacity writes
	 * capacity before energy.
	 */
	public static void setEnergy(ItemStack stack, int energy) {
		stack.m_41784_().m_128405_(
				ENERGY_TAG,
				Mth.m_14045_(
						energy,
						0,
						getStoredMaxEnergy(stack)
				)
		);
	}

	/**
	 * Returns the amount actually removed: 3 minus 2 leaves 1 and returns 2, while 1 minus 2
	 * leaves 0 and returns 1. Non-positive amounts change nothing.
	 */
	public static int consumeEnergy(ItemStack stack, int amount) {
		if (amount <= 0) {
			return 0;
		}

		int oldEnergy = getEnergy(stack);
		int newEnergy = Math.max(0, oldEnergy - amount);

		setEnergy(stack, newEnergy);

		return oldEnergy - newEnergy;
	}

	/**
	 * Returns what was actually added, e.g. 399 + 2 with capacity 400 stores 400 and returns 1.
	 * The inventory tick marks the inventory changed only when this is above zero.
	 */
	public static int addEnergy(ItemStack stack, int amount) {
		if (amount <= 0) {
			return 0;
		}

		int oldEnergy = getEnergy(stack);
		int newEnergy = Math.min(getStoredMaxEnergy(stack), oldEnergy + amount);

		setEnergy(stack, newEnergy);

		return newEnergy - oldEnergy;
	}

	public static boolean hasEnergy(ItemStack stack) {
		return getEnergy(stack) > 0;
	}

	/* =========================
	   Uber Charge logic
	   ========================= */

	public static int getUberChargeTicks(ItemStack stack) {
		// A missing tag means no charge.
		CompoundTag tag = stack.m_41783_();

		if (tag == null || !tag.m_128441_(UBER_CHARGE_TICKS_TAG)) {
			return 0;
		}

		return Mth.m_14045_(
				tag.m_128451_(UBER_CHARGE_TICKS_TAG),
				0,
				UBER_MAX_CHARGE_TICKS
		);
	}

	public static void setUberChargeTicks(ItemStack stack, int chargeTicks) {
		stack.m_41784_().m_128405_(
				UBER_CHARGE_TICKS_TAG,
				Mth.m_14045_(
						chargeTicks,
						0,
						UBER_MAX_CHARGE_TICKS
				)
		);
	}

	/**
	 * Capped at 800; returns the real gain, so 0 once full.
	 */
	public static int addUberChargeTicks(ItemStack stack, int amount) {
		if (amount <= 0) {
			return 0;
		}

		int oldCharge = getUberChargeTicks(stack);
		int newCharge = Math.min(UBER_MAX_CHARGE_TICKS, oldCharge + amount);

		setUberChargeTicks(stack, newCharge);

		return newCharge - oldCharge;
	}

	public static int getUberChargePercent(ItemStack stack) {
		// Integer division truncates: 799 ticks gives 99, so 100 appears only at exactly 800.
		return getUberChargeTicks(stack) * 100 / UBER_MAX_CHARGE_TICKS;
	}

	public static boolean isUberReady(ItemStack stack) {
		return getUberChargeTicks(stack) >= UBER_MAX_CHARGE_TICKS;
	}

	private static boolean isUberActive(LivingEntity entity) {
		// While the healer has the Über effect, the use tick adds no charge.
		return entity.m_21023_(TheMangoNewAdventModModMobEffects.UBER_CHARGE.get());
	}

	private static boolean hasEquippedMediBox(LivingEntity entity) {
		// Looks for MangoMediBoxItem in the Curios "back" slots; an entity with no Curios
		// inventory counts as having none.
		return CuriosApi.getCuriosInventory(entity)
				.map(handler ->
						handler.findCurios("back")
								.stream()
								.anyMatch(result ->
										result.stack().m_41720_() instanceof MangoMediBoxItem
								)
				)
				.orElse(false);
	}

	private static int getMaximumEnergy(LivingEntity entity) {
		return hasEquippedMediBox(entity)
				? MAX_ENERGY_WITH_MEDI_BOX
				: MAX_ENERGY;
	}

	private static int getEnergyUsePerTick(LivingEntity entity) {
		return hasEquippedMediBox(entity)
				? MEDI_BOX_ENERGY_USE_PER_TICK
				: ENERGY_USE_PER_TICK;
	}

	private static int getEnergyRegenPerTick(LivingEntity entity) {
		return hasEquippedMediBox(entity)
				? MEDI_BOX_ENERGY_REGEN_PER_TICK
				: ENERGY_REGEN_PER_TICK;
	}

	/**
	 * Runs on use start, every use tick and every inventory tick, so capacity follows equipping or
	 * removing the box. Removing the box with 520 stored sets capacity and energy both to 400; the
	 * surplus is lost.
	 */
	private static void updateEnergyCapacity(LivingEntity entity, ItemStack stack) {
		int newMaximumEnergy = getMaximumEnergy(entity);
		int currentEnergy = Mth.m_14045_(
				getRawEnergy(stack),
				0,
				newMaximumEnergy
		);

		// Capacity must be written first because setEnergy clamps against the stored capacity.
		setStoredMaxEnergy(stack, newMaximumEnergy);
		setEnergy(stack, currentEnergy);
	}

	private static long getLastUseTime(ItemStack stack) {
		CompoundTag tag = stack.m_41783_();

		if (tag == null || !tag.m_128441_(LAST_USE_TIME_TAG)) {
			// Zero means a stack that was never used is already past the regen delay.
			return 0L;
		}

		return tag.m_128454_(LAST_USE_TIME_TAG);
	}

	private static void setLastUseTime(ItemStack stack, long gameTime) {
		stack.m_41784_().m_128356_(LAST_USE_TIME_TAG, gameTime);
	}

	public static boolean hasStoredTarget(ItemStack stack) {
		// Reports whether a UUID is stored, not whether that entity still exists; getStoredTarget
		// resolves it.
		CompoundTag tag = stack.m_41783_();
		return tag != null && tag.m_128403_(TARGET_UUID_TAG);
	}

	@Nullable
	public static UUID getTargetUuid(ItemStack stack) {
		CompoundTag tag = stack.m_41783_();

		if (tag == null || !tag.m_128403_(TARGET_UUID_TAG)) {
			return null;
		}

		return tag.m_128342_(TARGET_UUID_TAG);
	}

	private static void storeTarget(ItemStack stack, LivingEntity target) {
		stack.m_41784_().m_128362_(TARGET_UUID_TAG, target.m_20148_());
	}

	private static void clearStoredTarget(ItemStack stack) {
		CompoundTag tag = stack.m_41783_();

		if (tag != null) {
			tag.m_128473_(TARGET_UUID_TAG);
		}
	}

	private static boolean isEndHandled(ItemStack stack) {
		CompoundTag tag = stack.m_41783_();
		return tag != null && tag.m_128471_(END_HANDLED_TAG);
	}

	private static void setEndHandled(ItemStack stack, boolean handled) {
		stack.m_41784_().m_128379_(END_HANDLED_TAG, handled);
	}

	@Nullable
	private static LivingEntity getStoredTarget(ServerLevel level, ItemStack stack) {
		// Looks up the UUID in this server level only; yields null when nothing is found or the
		// entity is not living.
		UUID targetUuid = getTargetUuid(stack);

		if (targetUuid == null) {
			return null;
		}

		Entity targetEntity = level.m_8791_(targetUuid);

		if (targetEntity instanceof LivingEntity target) {
			return target;
		}

		return null;
	}

	/* =========================
	   Equipped Medic Glove bonus
	   ========================= */

	private static int getEquippedMedicGloveCount(LivingEntity entity) {
		// Counts MedicGloveItem stacks in the Curios "hands" slots, stopping at 2; no Curios
		// inventory counts as 0.
		return CuriosApi.getCuriosInventory(entity)
				.map(handler ->
						(int) handler.findCurios("hands")
								.stream()
								.filter(result ->
										result.stack().m_41720_() instanceof MedicGloveItem
								)
								.limit(MAX_MEDIC_GLOVE_COUNT)
								.count()
				)
				.orElse(0);
	}

	private static float getMedicGloveBonus(LivingEntity entity) {
		// 0, 1 or 2 gloves give 0, 0.25 or 0.5; the min is a second cap behind the stream limit.
		return Math.min(
				MAX_MEDIC_GLOVE_BONUS,
				getEquippedMedicGloveCount(entity) * MEDIC_GLOVE_BONUS_PER_GLOVE
		);
	}

	private static float getModifiedHealAmount(LivingEntity entity) {
		// Gives 1.0, 1.25 or 1.5 health per pulse.
		return HEAL_AMOUNT * (1.0F + getMedicGloveBonus(entity));
	}

	private static float getModifiedHealPerSecond(LivingEntity entity) {
		// Gives 2.0, 2.5 or 3.0 HP/s for the action bar.
		return HEAL_PER_SECOND * (1.0F + getMedicGloveBonus(entity));
	}

	private static int getMedicGloveBonusPercent(LivingEntity entity) {
		// Rounded to 0, 25 or 50 for the bonus suffix.
		return Math.round(getMedicGloveBonus(entity) * 100.0F);
	}

	/* =========================
	   Uber Charge activation
	   ========================= */

	private static void activateUberCharge(
			ServerLevel level,
			Player healer,
			LivingEntity target,
			ItemStack stack
	) {
		// Charge is spent first, so the next use tick (still sneaking, still healing) fails
		// isUberReady and cannot activate again.
		setUberChargeTicks(stack, 0);

		// Separate instances for healer and target, each 160 ticks at amplifier 0 with the
		// ambient, particle and icon flags off.
		MobEffectInstance healerEffect = new MobEffectInstance(
				TheMangoNewAdventModModMobEffects.UBER_CHARGE.get(),
				UBER_DURATION_TICKS,
				0,
				false,
				false,
				false
		);

		MobEffectInstance targetEffect = new MobEffectInstance(
				TheMangoNewAdventModModMobEffects.UBER_CHARGE.get(),
				UBER_DURATION_TICKS,
				0,
				false,
				false,
				false
		);

		healer.getPersistentData().m_128379_(UBER_SOUND_OWNER_TAG, true);

		UberChargeDurationManager.activate(
				level,
				healer,
				target,
				UBER_DURATION_TICKS
		);

		// The healer is passed as the source for both applications.
		healer.m_147215_(healerEffect, healer);
		target.m_147215_(targetEffect, healer);

		UberChargeSyncEvents.syncNow(healer);
		UberChargeSyncEvents.syncNow(target);

		healer.m_20095_();
		target.m_20095_();

		playMediGunSound(level, healer, UBER_ACTIVATE_SOUND, UBER_SOUND_VOLUME, 1.0F);

		// Pushes the zeroed charge to the client at once.
		syncInventory(healer);

		healer.m_5661_(
				Component.m_237113_("ÜBER CHARGE ACTIVATED")
						.m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD),
				true
		);
	}

	private static void syncInventory(Player player) {
		// Marks the inventory changed and, for a server player, broadcasts the open container so
		// NBT changes such as a cleared lock reach the client promptly.
		player.m_150109_().m_6596_();

		if (player instanceof ServerPlayer serverPlayer) {
			serverPlayer.f_36096_.m_38946_();
		}
	}

	/* =========================
	   Energy bar
	   ========================= */

	@Override
	public boolean m_142522_(ItemStack stack) {
		// The bar is always drawn, even when full.
		return true;
	}

	@Override
	public int m_142158_(ItemStack stack) {
		// Width out of 13 from the energy ratio, e.g. 100/400 = 0.25 gives round(3.25) = 3. Stored
		// capacity is at least 400, so the divisor is never zero.
		float energyRatio = (float) getEnergy(stack) / (float) getStoredMaxEnergy(stack);

		return Mth.m_14045_(
				Math.round(13.0F * energyRatio),
				0,
				13
		);
	}

	@Override
	public int m_142159_(ItemStack stack) {
		return ENERGY_BAR_COLOR;
	}

	/* =========================
	   Item use
	   ========================= */

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);

		// Refreshes capacity on the server so the energy check below is clamped to the current
		// capacity.
		if (!level.m_5776_()) {
			updateEnergyCapacity(player, stack);
		}

		// An empty gun will not start; the warning is sent from the server only, so it appears
		// once.
		if (!hasEnergy(stack)) {
			if (!level.m_5776_()) {
				player.m_5661_(
						Component.m_237113_("⚠ Medi Gun energy depleted")
								.m_130940_(ChatFormatting.RED),
						true
				);
			}

			return InteractionResultHolder.m_19100_(stack);
		}

		// Leftovers from a previous use (beam, lock, end flag) are reset, so each session starts
		// unlocked and finish can run again.
		if (!level.m_5776_()) {
			UberChargeDurationManager.onHealingStopped(player);

			MediGunBeamSyncEvents.clearBeam(player);

			clearStoredTarget(stack);
			setEndHandled(stack, false);
			syncInventory(player);
		}

		// Use begins on both sides, but the use-tick work below runs only on the server.
		player.m_6672_(hand);

		// The animation id is assigned on the server so the triggered clip reaches clients
		// tracking this stack.
		if (level instanceof ServerLevel serverLevel) {
			long animationId = GeoItem.getOrAssignId(stack, serverLevel);

			triggerAnim(player, animationId, CONTROLLER_NAME, USE_TRIGGER);

			playMediGunSound(level, player, CHARGED_SOUND, CHARGED_VOLUME, 1.0F);
		}

		return InteractionResultHolder.m_19096_(stack);
	}

	@Override
	public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
		// All beam logic is server-side and for players only.
		if (!(level instanceof ServerLevel serverLevel)) {
			return;
		}

		if (!(entity instanceof Player player)) {
			return;
		}

		updateEnergyCapacity(player, stack);

		// Elapsed = 72000 − remaining. Elapsed 0..12 is skipped; usingTicks then runs 0, 1, 2…, so
		// a heal pulse and the heal sound both fire on the first active tick.
		int elapsedTicks = m_8105_(stack) - remainingUseDuration;

		if (elapsedTicks < USE_ANIMATION_TICKS) {
			return;
		}

		int usingTicks = elapsedTicks - USE_ANIMATION_TICKS;

		// Captured before any reacquire, so the detach sound plays only when a lock is lost, not
		// on every tick spent searching.
		boolean previouslyHadTarget = hasStoredTarget(stack);

		LivingEntity target = getStoredTarget(serverLevel, stack);

		// A lock is kept while it stays targetable, within 15 blocks and in sight, even if the
		// player looks away; only then is the aim line searched again.
		if (!isValidLockedTarget(player, target)) {
			LivingEntity replacementTarget = findTarget(serverLevel, player);

			if (replacementTarget != null) {
				// Compared by entity id, so the beam sync and inventory sync go out only for a new
				// lock, not when the same entity is found again.
				boolean changedTarget =
						target == null
								|| target.m_19879_() != replacementTarget.m_19879_();

				target = replacementTarget;

				storeTarget(stack, target);

				UberChargeDurationManager.onHealingTarget(player, target);

				if (changedTarget) {
					MediGunBeamSyncEvents.setBeam(player, target);
					syncInventory(player);
				}
			} else {
				target = null;

				UberChargeDurationManager.onHealingStopped(player);

				if (previouslyHadTarget) {
					MediGunBeamSyncEvents.clearBeam(player);
					clearStoredTarget(stack);
					syncInventory(player);
					playMediGunSound(level, player, DETACH_SOUND, DETACH_VOLUME, 1.0F);
				}
			}
		}

		// With no target the session keeps searching, and no energy is drained.
		if (target == null) {
			UberChargeDurationManager.onHealingStopped(player);

			MediGunBeamSyncEvents.clearBeam(player);
			return;
		}

		UberChargeDurationManager.onHealingTarget(player, target);

		// With no energy, the use is finished and stopped before any drain or heal.
		if (!hasEnergy(stack)) {
			finishMediGunUse(serverLevel, player, stack);
			player.m_5810_();
			return;
		}

		// Full-health targets still drain energy but give no charge and no healing.
		boolean targetNeedsHealing =
				target.m_21223_() < target.m_21233_();

		// One charge tick per hurt-target tick while the healer has no Über, so 800 such ticks
		// fill it.
		if (targetNeedsHealing && !isUberActive(player)) {
			int previousCharge = getUberChargeTicks(stack);
			int charged = addUberChargeTicks(stack, 1);

			if (charged > 0) {
				player.m_150109_().m_6596_();
			}

			// The previousCharge test makes the ready sound play once, on the tick the charge goes
			// from 799 to 800.
			if (previousCharge < UBER_MAX_CHARGE_TICKS && isUberReady(stack)) {
				playMediGunSound(serverLevel, player, UBER_READY_SOUND, 1.0F, 1.0F);
			}

			// Activation needs full charge and sneaking on a tick where the target is hurt; a full
			// charge while healing a full-health target waits.
			if (isUberReady(stack) && player.m_6144_()) {
				activateUberCharge(serverLevel, player, target, stack);
			}
		}

		// Drains 2, or 1 with the box, on every active tick with a target. The last-use stamp is
		// renewed each tick, so regen waits 20 ticks after the beam stops.
		consumeEnergy(stack, getEnergyUsePerTick(player));
		setLastUseTime(stack, level.m_46467_());
		player.m_150109_().m_6596_();

		// Heals on usingTicks 0, 10, 20…, which is 2 pulses per second.
		if (usingTicks % HEAL_INTERVAL_TICKS == 0) {
			if (targetNeedsHealing) {
				target.m_5634_(getModifiedHealAmount(player));
			}
		}

		if (usingTicks % HEAL_SOUND_INTERVAL_TICKS == 0) {
			playMediGunSound(level, player, HEAL_SOUND, HEAL_VOLUME, 1.0F);
		}

		// Energy ran out on this tick; the end-handled flag stops the release path from repeating
		// the finish.
		if (!hasEnergy(stack)) {
			finishMediGunUse(serverLevel, player, stack);
			player.m_5810_();
		}
	}

	/**
	 * Single end path shared by release and depletion. The flag lets it run once per session,
	 * until the next use start clears it.
	 */
	private void finishMediGunUse(
			ServerLevel serverLevel,
			LivingEntity entity,
			ItemStack stack
	) {
		if (isEndHandled(stack)) {
			return;
		}

		setEndHandled(stack, true);

		long animationId = GeoItem.getOrAssignId(stack, serverLevel);

		triggerAnim(entity, animationId, CONTROLLER_NAME, END_TRIGGER);

		playMediGunSound(serverLevel, entity, DETACH_SOUND, DETACH_VOLUME, 1.0F);

		if (entity instanceof Player player) {
			UberChargeDurationManager.onHealingStopped(player);

			MediGunBeamSyncEvents.clearBeam(player);

			clearStoredTarget(stack);
			syncInventory(player);
		} else {
			clearStoredTarget(stack);
		}

		// Stamping here starts the 20-tick regen delay from the moment the use ended.
		setLastUseTime(stack, serverLevel.m_46467_());
	}

	@Override
	public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int remainingUseDuration) {
		// Release goes through the same guarded finish, so it does nothing extra after a depletion
		// finish.
		if (level instanceof ServerLevel serverLevel) {
			finishMediGunUse(serverLevel, entity, stack);
		}

		super.m_5551_(stack, level, entity, remainingUseDuration);
	}

	@Override
	public int m_8105_(ItemStack stack) {
		return MAX_USE_DURATION;
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		// No vanilla use animation; the GeckoLib clips and the custom arm pose supply the visuals.
		return UseAnim.NONE;
	}

	/* =========================
	   Inventory tick
	   ========================= */

	@Override
	public void m_6883_(
			ItemStack stack,
			Level level,
			Entity entity,
			int slot,
			boolean selected
	) {
		super.m_6883_(stack, level, entity, slot, selected);

		if (!(level instanceof ServerLevel serverLevel)) {
			return;
		}

		if (!(entity instanceof Player player)) {
			return;
		}

		// Runs for every gun in the inventory each tick, so capacity tracks the box even for guns
		// not held.
		updateEnergyCapacity(player, stack);

		// Identity comparison ties the use to this exact stack, so any other gun in the inventory
		// is treated as idle.
		boolean usingThisStack =
				player.m_6117_()
						&& player.m_21211_() == stack;

		// Any lock still stored while this stack is not in use is dropped here, along with the
		// beam and the healing state.
		if (!usingThisStack && hasStoredTarget(stack)) {
			UberChargeDurationManager.onHealingStopped(player);

			MediGunBeamSyncEvents.clearBeam(player);

			clearStoredTarget(stack);
			syncInventory(player);
		}

		int energy = getEnergy(stack);
		int maximumEnergy = getStoredMaxEnergy(stack);

		// Regen only while idle, below capacity and at least 20 game ticks after the last-use
		// stamp; last used at tick 1000, regen starts at 1020.
		if (!usingThisStack && energy < maximumEnergy) {
			long ticksSinceLastUse =
					level.m_46467_() - getLastUseTime(stack);

			if (ticksSinceLastUse >= ENERGY_REGEN_DELAY_TICKS) {
				int addedEnergy = addEnergy(stack, getEnergyRegenPerTick(player));

				if (addedEnergy > 0) {
					player.m_150109_().m_6596_();
				}
			}
		}

		// Only the gun chosen by shouldDisplayActionBar writes the bar, every 5 player ticks, so
		// two guns do not overwrite each other.
		if (shouldDisplayActionBar(player, stack)
				&& player.f_19797_ % ACTION_BAR_UPDATE_INTERVAL == 0) {
			LivingEntity target = getStoredTarget(serverLevel, stack);

			showActionBar(
					player,
					stack,
					usingThisStack,
					level.m_46467_(),
					target
			);
		}
	}

	/* =========================
	   Target logic
	   ========================= */

	@Nullable
	private static LivingEntity findTarget(ServerLevel level, Player player) {
		// Picks the entity whose center lies nearest the aim line within 12 blocks in front of the
		// eyes.
		Vec3 eyePosition = player.m_146892_();
		Vec3 lookDirection = player.m_20252_(1.0F).m_82541_();
		Vec3 searchDirection = lookDirection.m_82490_(TARGET_RANGE);

		// Broad phase: the player's box is stretched 12 blocks along the look vector and grown by
		// 2.75 on every side, then filtered by canTarget.
		AABB searchArea = player.m_20191_()
				.m_82369_(searchDirection)
				.m_82400_(TARGET_AIM_RADIUS + 1.5D);

		List<LivingEntity> possibleTargets = level.m_6443_(
				LivingEntity.class,
				searchArea,
				candidate -> canTarget(player, candidate)
		);

		LivingEntity bestTarget = null;
		double bestScore = Double.MAX_VALUE;

		for (LivingEntity target : possibleTargets) {
			// Entities out of the player's line of sight are skipped.
			if (!player.m_142582_(target)) {
				continue;
			}

			// Aim is measured to the point at half the entity's height.
			Vec3 targetCenter = target.m_20182_()
					.m_82520_(0.0D, target.m_20206_() * 0.5D, 0.0D);

			Vec3 eyeToTarget = targetCenter.m_82546_(eyePosition);
			// Projection onto the unit look vector gives the distance along the aim line; targets
			// behind the eyes or beyond 12 blocks are skipped.
			double forwardDistance = eyeToTarget.m_82526_(lookDirection);

			if (forwardDistance < 0.0D || forwardDistance > TARGET_RANGE) {
				continue;
			}

			// Nearest point on the aim line to the target center.
			Vec3 closestPoint = eyePosition.m_82549_(
					lookDirection.m_82490_(forwardDistance)
			);

			double distanceFromAimSquared =
					targetCenter.m_82557_(closestPoint);

			// A 0.6-wide entity gets max(1.25, 0.7) = 1.25; a 3-wide entity gets 1.9.
			double allowedRadius = Math.max(
					TARGET_AIM_RADIUS,
					target.m_20205_() * 0.5D + 0.4D
			);

			if (distanceFromAimSquared > allowedRadius * allowedRadius) {
				continue;
			}

			double targetDistanceSquared =
					eyePosition.m_82557_(targetCenter);

			// Closeness to the aim line dominates; distance only breaks ties.
			double score =
					distanceFromAimSquared * 100.0D
							+ targetDistanceSquared * 0.01D;

			// Strict comparison keeps the earlier candidate on an exact tie.
			if (score < bestScore) {
				bestScore = score;
				bestTarget = target;
			}
		}

		return bestTarget;
	}

	private static boolean canTarget(Player healer, LivingEntity target) {
		// The healer can never lock onto themselves.
		if (target == healer) {
			return false;
		}

		// Entities failing any of these three state checks are rejected, both on acquisition and
		// on each lock check.
		if (!target.m_6084_()) {
			return false;
		}

		if (target.m_213877_()) {
			return false;
		}

		if (target.m_21224_()) {
			return false;
		}

		// Armor stands are living entities but are never targets.
		if (target instanceof ArmorStand) {
			return false;
		}

		if (TARGET_PLAYERS_ONLY && !(target instanceof Player)) {
			return false;
		}

		if (target instanceof Player targetPlayer) {
			if (targetPlayer.m_5833_()) {
				return false;
			}
		}

		return true;
	}

	private static boolean isValidLockedTarget(Player healer, @Nullable LivingEntity target) {
		if (target == null) {
			return false;
		}

		if (!canTarget(healer, target)) {
			return false;
		}

		// Squared distance against 225 (15²) avoids a square root.
		if (healer.m_20280_(target)
				> TARGET_BREAK_RANGE * TARGET_BREAK_RANGE) {
			return false;
		}

		// Losing line of sight breaks the lock even within range.
		return healer.m_142582_(target);
	}

	/* =========================
	   Action bar
	   ========================= */

	private static boolean shouldDisplayActionBar(Player player, ItemStack currentStack) {
		// The main hand wins: if it holds any medi gun, only that stack shows the bar, even when
		// the offhand holds one too.
		ItemStack mainHandStack = player.m_21205_();

		if (mainHandStack.m_41720_() instanceof MangoMediGunItem) {
			return mainHandStack == currentStack;
		}

		ItemStack offhandStack = player.m_21206_();

		return offhandStack.m_41720_() instanceof MangoMediGunItem
				&& offhandStack == currentStack;
	}

	private static void showActionBar(
			Player player,
			ItemStack stack,
			boolean usingThisStack,
			long gameTime,
			@Nullable LivingEntity target
	) {
		int energy = getEnergy(stack);
		int maximumEnergy = getStoredMaxEnergy(stack);
		float modifiedHealPerSecond = getModifiedHealPerSecond(player);
		int gloveBonusPercent = getMedicGloveBonusPercent(player);
		boolean hasMediBox = hasEquippedMediBox(player);

		MutableComponent message =
				Component.m_237113_("⚡ Energy ")
						.m_130940_(ChatFormatting.GOLD);

		// Red at 0, yellow up to a quarter of capacity (100 of 400), white above.
		if (energy <= 0) {
			message.m_7220_(
					Component.m_237113_(energy + " / " + maximumEnergy)
							.m_130940_(ChatFormatting.RED)
			);
		} else if (energy <= maximumEnergy / 4) {
			message.m_7220_(
					Component.m_237113_(energy + " / " + maximumEnergy)
							.m_130940_(ChatFormatting.YELLOW)
			);
		} else {
			message.m_7220_(
					Component.m_237113_(energy + " / " + maximumEnergy)
							.m_130940_(ChatFormatting.WHITE)
			);
		}

		if (hasMediBox) {
			message.m_7220_(
					Component.m_237113_(" [MEDI BOX]")
							.m_130944_(ChatFormatting.AQUA, ChatFormatting.BOLD)
			);
		}

		message.m_7220_(
				Component.m_237113_("  |  ")
						.m_130940_(ChatFormatting.DARK_GRAY)
		);

		message.m_7220_(
				Component.m_237113_("✚ Healing " + formatDecimal(modifiedHealPerSecond) + " HP/s")
						.m_130940_(ChatFormatting.GREEN)
		);

		if (gloveBonusPercent > 0) {
			message.m_7220_(
					Component.m_237113_(" (+" + gloveBonusPercent + "%)")
							.m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD)
			);
		}

		// Lock status is shown only for the stack in use: the target's name, or SEARCHING while
		// none is found.
		if (usingThisStack) {
			message.m_7220_(
					Component.m_237113_("  |  ")
							.m_130940_(ChatFormatting.DARK_GRAY)
			);

			if (target != null) {
				message.m_7220_(
						Component.m_237113_("◉ LOCKED: ")
								.m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD)
				);

				message.m_7220_(
						target.m_5446_()
								.m_6881_()
								.m_130940_(ChatFormatting.WHITE)
				);
			} else {
				message.m_7220_(
						Component.m_237113_("◎ SEARCHING")
								.m_130940_(ChatFormatting.YELLOW)
				);
			}
		}

		// Recharge status only while idle and below capacity. At 5 ticks since use it shows 15/20
		// = 0.75, printed as 0.8 s; after the delay it shows the rate.
		if (energy < maximumEnergy && !usingThisStack) {
			long ticksSinceLastUse =
					gameTime - getLastUseTime(stack);

			message.m_7220_(
					Component.m_237113_("  |  ")
							.m_130940_(ChatFormatting.DARK_GRAY)
			);

			if (ticksSinceLastUse < ENERGY_REGEN_DELAY_TICKS) {
				int remainingDelay =
						ENERGY_REGEN_DELAY_TICKS
								- (int) ticksSinceLastUse;

				float remainingSeconds =
						Math.max(
								0.0F,
								remainingDelay / 20.0F
						);

				message.m_7220_(
						Component.m_237113_(
										"Recharge in "
												+ formatDecimal(remainingSeconds)
												+ "s"
								)
								.m_130940_(ChatFormatting.GRAY)
				);
			} else {
				// 1 × 20 = 20/s, or 40/s with the box.
				int regenPerSecond =
						getEnergyRegenPerTick(player) * 20;

				message.m_7220_(
						Component.m_237113_("Recharge +" + regenPerSecond + "/s")
								.m_130940_(ChatFormatting.AQUA)
				);
			}
		}

		player.m_5661_(message, true);
	}

	private static String formatDecimal(float value) {
		// Locale.ROOT keeps a dot as the decimal separator whatever the system locale.
		return String.format(Locale.ROOT, "%.1f", value);
	}

	/* =========================
	   Sounds
	   ========================= */

	private static void playMediGunSound(
			Level level,
			LivingEntity entity,
			ResourceLocation soundId,
			float volume,
			float pitch
	) {
		// Server-only; the null player argument means the sound goes to everyone nearby, the user
		// included.
		if (level.m_5776_()) {
			return;
		}

		SoundEvent soundEvent =
				ForgeRegistries.SOUND_EVENTS.getValue(soundId);

		if (soundEvent == null) {
			return;
		}

		level.m_5594_(
				null,
				entity.m_20183_(),
				soundEvent,
				SoundSource.NEUTRAL,
				volume,
				pitch
		);
	}

	/* =========================
	   GeckoLib animation
	   ========================= */

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// Zero transition ticks; idle is the default state whenever no trigger is playing.
		AnimationController<MangoMediGunItem> controller = new AnimationController<>(
				this,
				CONTROLLER_NAME,
				0,
				state -> state.setAndContinue(IDLE_ANIMATION)
		);

		// Trigger names must match the strings the server passes to triggerAnim.
		controller.triggerableAnim(USE_TRIGGER, USE_ANIMATION);
		controller.triggerableAnim(END_TRIGGER, END_ANIMATION);

		controllers.add(controller);
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}

	/* =========================
	   Client extensions
	   ========================= */

	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		super.initializeClient(consumer);

		consumer.accept(new IClientItemExtensions() {
			// One renderer per extensions instance, created once when client extensions are
			// registered.
			private final BlockEntityWithoutLevelRenderer renderer =
					new MangoMediGunItemRenderer();

			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				return renderer;
			}

			private static final HumanoidModel.ArmPose MANGO_MEDI_GUN_POSE =
					HumanoidModel.ArmPose.create(
							"MangoMediGun",
							false,
							(model, entity, arm) -> {
								// Three model parts take rotations copied from a third part plus
								// fixed offsets; the branches mirror by arm side and flip the sign
								// of the ±1 offset.
								if (arm == HumanoidArm.LEFT) {
									model.f_102812_.f_104203_ = 5.0F + model.f_102808_.f_104203_;
									model.f_102811_.f_104203_ = 5.0F + model.f_102808_.f_104203_;
									model.f_102811_.f_104204_ = -1.0F + model.f_102808_.f_104204_;
								} else {
									model.f_102811_.f_104203_ = 5.0F + model.f_102808_.f_104203_;
									model.f_102812_.f_104203_ = 5.0F + model.f_102808_.f_104203_;
									model.f_102812_.f_104204_ = 1.0F + model.f_102808_.f_104204_;
								}
							}
					);

			@Override
			public HumanoidModel.ArmPose getArmPose(
					LivingEntity entityLiving,
					InteractionHand hand,
					ItemStack itemStack
			) {
				// An empty stack gets the empty pose.
				if (itemStack.m_41619_()) {
					return HumanoidModel.ArmPose.EMPTY;
				}

				// The custom pose applies only to the hand actively using the item; otherwise that
				// arm gets the empty pose.
				if (entityLiving.m_6117_()
						&& entityLiving.m_7655_() == hand) {
					return MANGO_MEDI_GUN_POSE;
				}

				return HumanoidModel.ArmPose.EMPTY;
			}

			@Override
			public boolean applyForgeHandTransform(
					PoseStack poseStack,
					LocalPlayer player,
					HumanoidArm arm,
					ItemStack itemInHand,
					float partialTick,
					float equipProcess,
					float swingProcess
			) {
				// The x offset is mirrored by arm side, and an extra 0.05 shift applies while this
				// exact stack is in use. Returning true tells Forge the transform is handled, so
				// its default hand transform is skipped.
				int direction = arm == HumanoidArm.RIGHT ? 1 : -1;

				poseStack.m_252880_(direction * 0.56F, -0.52F, -0.72F);

				if (player.m_6117_()
						&& player.m_21211_() == itemInHand) {
					poseStack.m_252880_(0.05F, 0.05F, 0.05F);
				}

				return true;
			}
		});
	}
}
