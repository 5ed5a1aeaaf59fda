/*
 * Implements a charged spear attack: starting use begins a hold of three times getEngagedTicks(),
 * and each held tick on the server measures the holder's horizontal speed along the look
 * direction, then damages living entities in a box ahead once that speed, and the closing speed on
 * each target, reach their thresholds. Three static HashMaps shared by every spear subclass carry
 * state between ticks, namely the last position and tick per movement source and the last hit tick
 * per player and target. m_7203_ resets a player's entries when use begins and m_5551_ drops them
 * on release.
 */
package net.mcreator.themangonewadventmod.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BaseSpearItem extends SwordItem {

	/**
	 * A fixed UUID keeps the reach modifier identical each time getAttributeModifiers builds it.
	 */
	private static final UUID REACH_UUID = UUID.fromString("A1B2C3D4-E5F6-7890-ABCD-EF1234567890");

	private static final double CHARGE_REACH = 3.5D;
	private static final double CHARGE_HITBOX_MARGIN = 0.75D;
	/**
	 * All speeds are in blocks per second as produced by the velocity helpers; damage needs 4.6,
	 * dismounting 5.0 and knockback 5.5, so faster charges add effects on top of damage.
	 */
	private static final double MIN_FORWARD_SPEED_FOR_DAMAGE = 4.6D;
	private static final double MIN_RELATIVE_SPEED_FOR_DAMAGE = 4.6D;
	private static final double MIN_FORWARD_SPEED_FOR_DISMOUNT = 5.0D;
	private static final double MIN_FORWARD_SPEED_FOR_KNOCKBACK = 5.5D;

	/**
	 * Minimum gap, in the player's own tick count, between two hits by one player on one target,
	 * checked by canHit.
	 */
	private static final int HIT_COOLDOWN_TICKS = 10;

	/**
	 * Player UUID to (target UUID to the player's tick count at the last hit).
	 */
	private static final Map<UUID, Map<UUID, Integer>> SERVER_LAST_HIT_TICKS = new HashMap<>();
	/**
	 * Keyed by the movement source's UUID, so while mounted the entries belong to whatever
	 * getMovementSource returns.
	 */
	private static final Map<UUID, Vec3> SERVER_LAST_MOVEMENT_POSITIONS = new HashMap<>();
	private static final Map<UUID, Integer> SERVER_LAST_MOVEMENT_TICKS = new HashMap<>();

	public BaseSpearItem(Tier tier, int damage, float attackSpeed, Item.Properties properties) {
		super(tier, damage, attackSpeed, properties);
	}

	public abstract int getEngagedTicks();

	public abstract float getChargeDamageMultiplier();

	/**
	 * With getEngagedTicks() of 10 this gives 30, which m_5929_ splits into three stages of 10.
	 */
	public int getTotalChargeTicks() {
		return getEngagedTicks() * 3;
	}

	public int getTiredTicks() {
		return getEngagedTicks();
	}

	public int getDisengagedTicks() {
		return getEngagedTicks() * 2;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);

		// Clears this player's hit history so hits from an earlier charge don't block new ones,
		// and seeds a baseline so the first held tick can measure speed.
		if (!level.m_5776_()) {
			SERVER_LAST_HIT_TICKS.remove(player.m_20148_());
			initializeMovementTracking(player);

			ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
			// A registry key whose text contains "wood" picks the wood sound; a null key falls
			// back to the regular spear sound.
			boolean isWoodSpear = itemId != null && itemId.toString().contains("wood");

			ResourceLocation soundRL = isWoodSpear
					? new ResourceLocation("the_mango_new_advent_mod:spear_wood_use")
					: new ResourceLocation("the_mango_new_advent_mod:spear_use");

			SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(soundRL);

			// A sound missing from the registry is skipped rather than played.
			if (sound != null) {
				level.m_5594_(null, player.m_20183_(), sound, SoundSource.NEUTRAL, 1.0F, 1.0F);
			}
		}

		player.m_6672_(hand);
		return InteractionResultHolder.m_19096_(stack);
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		return UseAnim.NONE;
	}

	@Override
	public int m_8105_(ItemStack stack) {
		return getTotalChargeTicks();
	}

	@Override
	public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingTicks) {
		if (level.f_46443_) {
			return;
		}

		if (!(entity instanceof Player player)) {
			return;
		}

		// Ticks since use began: a total of 30 with remainingTicks 12 gives useTick 18, which is
		// stage 2 when getEngagedTicks() is 10.
		int useTick = getTotalChargeTicks() - remainingTicks;

		// Each stage lasts getEngagedTicks(); earlier stages dismount and knock back harder
		int stage;
		if (useTick < getEngagedTicks()) {
			stage = 1;
		} else if (useTick < getEngagedTicks() * 2) {
			stage = 2;
		} else {
			stage = 3;
		}

		Vec3 look3D = player.m_20154_().m_82541_();
		Vec3 lookHorizontal = new Vec3(look3D.f_82479_, 0.0D, look3D.f_82481_);

		// Looking almost straight up or down leaves no horizontal direction to measure speed
		// along, so the tick is skipped.
		if (lookHorizontal.m_82556_() < 1.0E-7D) {
			return;
		}

		lookHorizontal = lookHorizontal.m_82541_();

		// This call also stores the current sample, so ticks that returned early only widen the
		// interval, which the helper divides out.
		Vec3 attackerVelocity = getTrackedHorizontalVelocityPerSecond(player);
		double forwardSpeed = attackerVelocity.m_82526_(lookHorizontal);

		if (forwardSpeed < MIN_FORWARD_SPEED_FOR_DAMAGE) {
			return;
		}

		// Player's box combined with look3D scaled by CHARGE_REACH and padded by
		// CHARGE_HITBOX_MARGIN.
		AABB box = player.m_20191_()
				.m_82369_(look3D.m_82490_(CHARGE_REACH))
				.m_82400_(CHARGE_HITBOX_MARGIN);

		// The player's tick counter, not the world's, is what canHit and markHit compare.
		int currentTick = player.f_19797_;

		for (Entity target : level.m_45933_(player, box)) {
			if (!(target instanceof LivingEntity living)) {
				continue;
			}

			if (!living.m_6084_() || !player.m_142582_(living)) {
				continue;
			}

			Vec3 toTarget = living.m_20191_().m_82399_().m_82546_(player.m_20191_().m_82399_());

			// Unnormalised offset between box centres; a dot product with look3D below -0.25 means
			// the target lies behind.
			if (toTarget.m_82526_(look3D) < -0.25D) {
				continue;
			}

			Vec3 targetVelocity = getObservedHorizontalVelocityPerSecond(living);
			// Closing speed along the look direction: an attacker at 6.0 and a target fleeing at
			// 2.0 give 4.0, which fails the 4.6 threshold.
			double relativeSpeed = attackerVelocity.m_82546_(targetVelocity).m_82526_(lookHorizontal);

			if (relativeSpeed < MIN_RELATIVE_SPEED_FOR_DAMAGE) {
				continue;
			}

			if (!canHit(player, living, currentTick)) {
				continue;
			}

			// relativeSpeed 6.0 with a multiplier of 1.5 gives 9.0 before Mth.m_14143_; a result
			// of zero or less skips the target.
			float damage = Mth.m_14143_((float) (relativeSpeed * getChargeDamageMultiplier()));

			if (damage <= 0.0F) {
				continue;
			}

			boolean damaged = living.m_6469_(
					level.m_269111_().m_269075_(player),
					damage
			);

			// Only a true result from m_6469_ records the hit and spends durability, so a refused
			// hit leaves the target open on the next tick.
			if (!damaged) {
				continue;
			}

			markHit(player, living, currentTick);

			stack.m_41622_(1, player, p -> p.m_21190_(player.m_7655_()));

			// Dismounting uses forwardSpeed, not closing speed, and happens only in stage 1.
			if (stage == 1 && forwardSpeed >= MIN_FORWARD_SPEED_FOR_DISMOUNT) {
				if (living.m_20202_() != null) {
					living.m_8127_();
				}
			}

			if (stage <= 2 && forwardSpeed >= MIN_FORWARD_SPEED_FOR_KNOCKBACK) {
				// Stage 1 knocks back at 0.8 and stage 2 at 0.4, stage 3 never, with the negated
				// horizontal look as direction.
				double knockbackStrength = stage == 1 ? 0.8D : 0.4D;

				living.m_147240_(
						knockbackStrength,
						-lookHorizontal.f_82479_,
						-lookHorizontal.f_82481_
				);
			}
		}
	}

	private static void initializeMovementTracking(Player player) {
		Entity movementSource = getMovementSource(player);
		UUID id = movementSource.m_20148_();

		SERVER_LAST_MOVEMENT_POSITIONS.put(id, movementSource.m_20182_());
		SERVER_LAST_MOVEMENT_TICKS.put(id, movementSource.f_19797_);
	}

	/**
	 * Returns m_20201_() when m_20159_() is true, otherwise the entity itself; all speed tracking
	 * and map keys use this result.
	 */
	private static Entity getMovementSource(Entity entity) {
		return entity.m_20159_() ? entity.m_20201_() : entity;
	}

	// Horizontal speed in blocks per second since the last recorded position
	private static Vec3 getTrackedHorizontalVelocityPerSecond(Player player) {
		Entity movementSource = getMovementSource(player);
		UUID id = movementSource.m_20148_();
		Vec3 currentPosition = movementSource.m_20182_();
		int currentTick = movementSource.f_19797_;

		// put stores the new sample and hands back the old one, so reading and updating are one
		// step.
		Vec3 previousPosition = SERVER_LAST_MOVEMENT_POSITIONS.put(id, currentPosition);
		Integer previousTick = SERVER_LAST_MOVEMENT_TICKS.put(id, currentTick);

		// With no earlier sample, as right after the maps are cleared, zero velocity fails every
		// speed threshold.
		if (previousPosition == null || previousTick == null) {
			return Vec3.f_82478_;
		}

		int elapsedTicks = currentTick - previousTick;

		// A repeat call within the same tick gives zero elapsed ticks and so zero velocity.
		if (elapsedTicks <= 0) {
			return Vec3.f_82478_;
		}

		// 0.5 blocks over 2 ticks gives scale 10 and 5.0 blocks per second.
		double scale = 20.0D / elapsedTicks;

		double dx = (currentPosition.f_82479_ - previousPosition.f_82479_) * scale;
		double dz = (currentPosition.f_82481_ - previousPosition.f_82481_) * scale;

		return new Vec3(dx, 0.0D, dz);
	}

	private static Vec3 getObservedHorizontalVelocityPerSecond(Entity entity) {
		Entity movementSource = getMovementSource(entity);

		// Scales the gap between current coordinates and f_19854_ and f_19856_ by 20 with no
		// division, treating it as one tick of motion.
		double dx = movementSource.m_20185_() - movementSource.f_19854_;
		double dz = movementSource.m_20189_() - movementSource.f_19856_;

		Vec3 observed = new Vec3(dx * 20.0D, 0.0D, dz * 20.0D);

		// When that gap is near zero, m_20184_() scaled the same way is used instead.
		if (observed.m_82556_() > 1.0E-8D) {
			return observed;
		}

		Vec3 delta = movementSource.m_20184_();
		return new Vec3(delta.f_82479_ * 20.0D, 0.0D, delta.f_82481_ * 20.0D);
	}

	private static boolean canHit(Player player, LivingEntity target, int currentTick) {
		Map<UUID, Integer> targetTicks = SERVER_LAST_HIT_TICKS.get(player.m_20148_());

		if (targetTicks == null) {
			return true;
		}

		Integer lastTick = targetTicks.get(target.m_20148_());

		// A last hit at tick 100 allows the next at 110 or later; no inner map or no entry means
		// the target can be hit.
		return lastTick == null || currentTick - lastTick >= HIT_COOLDOWN_TICKS;
	}

	private static void markHit(Player player, LivingEntity target, int currentTick) {
		SERVER_LAST_HIT_TICKS
				.computeIfAbsent(player.m_20148_(), id -> new HashMap<>())
				.put(target.m_20148_(), currentTick);
	}

	@Override
	public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeCharged) {
		// On release, server-side, removes the player's hit history and the samples of the current
		// movement source.
		if (!level.f_46443_ && entity instanceof Player player) {
			SERVER_LAST_HIT_TICKS.remove(player.m_20148_());

			Entity movementSource = getMovementSource(player);
			UUID id = movementSource.m_20148_();

			SERVER_LAST_MOVEMENT_POSITIONS.remove(id);
			SERVER_LAST_MOVEMENT_TICKS.remove(id);
		}
	}

	@Override
	public boolean canPerformAction(ItemStack stack, ToolAction action) {
		// Sweep attacks are turned off; every other action follows SwordItem.
		if (action == ToolActions.SWORD_SWEEP) {
			return false;
		}

		return super.canPerformAction(stack, action);
	}

	@Override
	public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
		// In the main hand, returns SwordItem's modifiers plus a flat 2.5 added to
		// ForgeMod.ENTITY_REACH; other slots get SwordItem's result unchanged.
		if (slot == EquipmentSlot.MAINHAND) {
			ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();

			builder.putAll(super.getAttributeModifiers(slot, stack));

			builder.put(ForgeMod.ENTITY_REACH.get(),
					new AttributeModifier(
							REACH_UUID,
							"Weapon reach",
							2.5D,
							AttributeModifier.Operation.ADDITION
					)
			);

			return builder.build();
		}

		return super.getAttributeModifiers(slot, stack);
	}
}
