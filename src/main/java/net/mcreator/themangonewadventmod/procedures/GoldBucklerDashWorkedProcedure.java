/*
 * Runs a shield dash at the end of each player tick, driven by a dash_time counter in persistent
 * data that a sneaking right-click sets. While the player keeps sneaking and using an item, each
 * tick pushes them along their look direction, grants short speed and blocking effects, and hurts
 * and knocks back living entities in front of them. The dash ends when the counter runs out, when
 * the player lets go, or when they hit a wall, which also stuns them. Every ending puts the gold
 * buckler on a 60-tick cooldown, applied once through the dash_cd_applied flag.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class GoldBucklerDashWorkedProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player);
		}
	}

	/**
	 * Entry point for callers that have no event, running the same logic as the tick handler.
	 */
	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		if (entity.isAlive()) {
			if (entity instanceof Player player) {
				int time = entity.getPersistentData().getInt("dash_time");

				// A value of zero or less means no dash is active, so idle players leave here
				// every tick.
				if (time <= 0)
					return;

				// Releasing sneak or use cancels the dash at once, with the same one-time cooldown
				// as a normal ending.
				if (!player.isShiftKeyDown() || !player.isUsingItem()) {
					entity.getPersistentData().putInt("dash_time", 0);

					if (!entity.getPersistentData().getBoolean("dash_cd_applied")) {
						player.getCooldowns().addCooldown(TheMangoNewAdventModModItems.GOLD_BUCKLER.get(), 60);
						entity.getPersistentData().putBoolean("dash_cd_applied", true);
					}
					return;
				}

				// A dash_time of 10 marks the first dash tick, matching the value the right-click
				// sets, so the per-dash flags are reset only here.
				if (time == 10) {
					entity.getPersistentData().putBoolean("dash_hit_sound", false);
					entity.getPersistentData().putBoolean("dash_cd_applied", false);
				}

				entity.getPersistentData().putInt("dash_time", time - 1);

				// For example, starting from 10, the tick that reads 1 writes 0 and applies the
				// cooldown, giving ten dash ticks in all.
				if (time - 1 <= 0 && !entity.getPersistentData().getBoolean("dash_cd_applied")) {
					player.getCooldowns().addCooldown(TheMangoNewAdventModModItems.GOLD_BUCKLER.get(), 60);
					entity.getPersistentData().putBoolean("dash_cd_applied", true);
				}

				// These five-tick effects are renewed on every dash tick, so they run out shortly
				// after the dash stops.
				player.addEffect(new MobEffectInstance(TheMangoNewAdventModModMobEffects.FAST_STEP.get(), 5, 0, false, false));
				player.addEffect(new MobEffectInstance(TheMangoNewAdventModModMobEffects.BLOCKING.get(), 5, 1, false, false));

				double lx = entity.getLookAngle().x;
				double lz = entity.getLookAngle().z;

				// Vertical speed is set to zero so the dash stays level, and hasImpulse marks the
				// velocity as changed.
				entity.setDeltaMovement(lx * 1.6, 0, lz * 1.6);
				entity.hasImpulse = true;

				double x = entity.getX();
				double y = entity.getY();
				double z = entity.getZ();

				double fx = x + lx * 1.5;
				double fz = z + lz * 1.5;

				// The box is 5×3×5 and centred 1.5 blocks ahead, so anyone inside takes 3 damage
				// on every dash tick they stay in it.
				List<Entity> targets = entity.level().getEntitiesOfClass(Entity.class, new AABB(fx - 2.5, y - 1, fz - 2.5, fx + 2.5, y + 2, fz + 2.5));

				for (Entity e : targets) {
					if (e instanceof LivingEntity target) {
						if (e != entity) {
							target.hurt(player.damageSources().playerAttack(player), (float) (3));
							target.setDeltaMovement(lx * 0.6, 0.2, lz * 0.6);

							// The hit sound plays at most once per dash, because the flag is reset
							// only on the first dash tick.
							if (!entity.getPersistentData().getBoolean("dash_hit_sound")) {
								entity.level().playSound(null, e.blockPosition(), SoundEvents.DISPENSER_LAUNCH, SoundSource.PLAYERS, 0.7f, 1.2f);
								entity.getPersistentData().putBoolean("dash_hit_sound", true);
							}
						}
					}
				}

				// Running into a wall ends the dash and stuns the player for 60 ticks.
				if (entity.horizontalCollision) {
					entity.level().playSound(null, entity.blockPosition(), SoundEvents.DISPENSER_LAUNCH, SoundSource.PLAYERS, 1f, 0.8f);

					player.addEffect(new MobEffectInstance(TheMangoNewAdventModModMobEffects.STUN.get(), 60, 1, false, false));

					entity.getPersistentData().putInt("dash_time", 0);

					if (!entity.getPersistentData().getBoolean("dash_cd_applied")) {
						player.getCooldowns().addCooldown(TheMangoNewAdventModModItems.GOLD_BUCKLER.get(), 60);
						entity.getPersistentData().putBoolean("dash_cd_applied", true);
					}
				}
			}
		}
	}
}
