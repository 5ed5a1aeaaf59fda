/*
 * Gives any mob holding a gold buckler in either hand a charged dash at its current target, driven
 * from every living entity's tick event. Persistent data holds the state: mob_dash_cd,
 * dash_charge, dash_time and dash_hit_list. An idle mob 3 to 10 blocks from its target stops and
 * winds up for 15 ticks, glowing gold through the gold_glow team. It then dashes along its look
 * direction for up to 6 ticks, hitting its target at most once. A 100-tick cooldown follows before
 * the next dash.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class CanUsedBucklerMobsProcedure {
	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		execute(event, event.getEntity());
	}

	public static void execute(Entity entity) {
		execute(null, entity);
	}

	/**
	 * The event argument is not read; both public entry points end here.
	 */
	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		if (entity.isAlive()) {
			if (!(entity instanceof Mob _mob))
				return;
			if (_mob.getTarget() == null)
				return;
			if ((_mob.getMainHandItem()).getItem() == TheMangoNewAdventModModItems.GOLD_BUCKLER.get()
					|| (_mob.getOffhandItem()).getItem() == TheMangoNewAdventModModItems.GOLD_BUCKLER.get()) {
				int time = entity.getPersistentData().getInt("dash_time");
				int chargeTime = entity.getPersistentData().getInt("dash_charge");
				double dist = _mob.distanceTo(_mob.getTarget());
				// Idle state. The cooldown only counts down here, so it only ticks while the mob
				// holds a buckler, has a target and is neither charging nor dashing.
				if (time <= 0 && chargeTime <= 0) {
					if (entity.getPersistentData().getInt("mob_dash_cd") > 0) {
						entity.getPersistentData().putInt("mob_dash_cd", entity.getPersistentData().getInt("mob_dash_cd") - 1);
						return;
					}
					// Outside 3 to 10 blocks nothing starts, and the return below re-checks next
					// tick.
					if (dist > 3 && dist < 10) {
						_mob.lookAt(_mob.getTarget(), 360, 360);
						_mob.getNavigation().stop();
						entity.getPersistentData().putInt("dash_charge", 15);
						entity.level().playSound(null, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.zombie.attack_wooden_door")),
								SoundSource.HOSTILE, 0.5f, 1.5f);
						_mob.stopUsingItem();
						// The team is created once and reused. Its gold colour gives the glowing
						// effect its tint. Team changes are made only on the server.
						if (!entity.level().isClientSide()) {
							Scoreboard _sc = entity.level().getScoreboard();
							PlayerTeam _plt = _sc.getPlayerTeam("gold_glow");
							if (_plt == null) {
								_plt = _sc.addPlayerTeam("gold_glow");
								_plt.setColor(ChatFormatting.GOLD);
							}
							_sc.addPlayerToTeam(entity.getStringUUID(), _plt);
						}
					}
					return;
				}
				// Wind-up. Starting from 15, the ticks that see 15 down to 1 give 15 ticks, and
				// the tick that sees 1 also arms a 6-tick dash.
				if (chargeTime > 0) {
					entity.getPersistentData().putInt("dash_charge", chargeTime - 1);
					_mob.getNavigation().stop();
					_mob.lookAt(_mob.getTarget(), 360, 360);
					if (entity instanceof LivingEntity _entity)
						_entity.addEffect(new MobEffectInstance(MobEffects.GLOWING, 5, 0, false, false));
					double x = entity.getX();
					double y = entity.getY();
					double z = entity.getZ();
					entity.level().addParticle(ParticleTypes.CAMPFIRE_COSY_SMOKE, x + (Math.random() - 0.5) * entity.getBbWidth(), y + 0.05, z + (Math.random() - 0.5) * entity.getBbWidth(), 0.0,
							0.01, 0.0);
					if (chargeTime <= 1) {
						entity.getPersistentData().putInt("dash_time", 6);
						entity.getPersistentData().putInt("mob_dash_cd", 100);
						entity.getPersistentData().putString("dash_hit_list", "");
						entity.level().playSound(null, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")),
								SoundSource.HOSTILE, 0.8f, 0.9f);
					}
					return;
				} else {
					// Reached only with dash_time > 0, since idle and charging states returned
					// earlier.
					entity.getPersistentData().putInt("dash_time", time - 1);
					_mob.stopUsingItem();
					if (entity instanceof LivingEntity _entity) {
						_entity.removeEffect(TheMangoNewAdventModModMobEffects.MOB_GUARDING.get());
						_entity.removeEffect(MobEffects.GLOWING);
					}
					if (!entity.level().isClientSide()) {
						Scoreboard _sc = entity.level().getScoreboard();
						_sc.removePlayerFromTeam(entity.getStringUUID());
					}
					double lookX = entity.getLookAngle().x;
					double lookZ = entity.getLookAngle().z;
					// Keeps 20% of current horizontal speed and adds 1.1 along the look direction,
					// leaving vertical speed alone. A mob at rest facing +x gets an x speed of
					// 1.1.
					entity.setDeltaMovement(entity.getDeltaMovement().x * 0.2 + lookX * 1.1, entity.getDeltaMovement().y, entity.getDeltaMovement().z * 0.2 + lookZ * 1.1);
					_mob.getNavigation().stop();
					double x = entity.getX();
					double y = entity.getY();
					double z = entity.getZ();
					for (int i = 0; i < 4; i++) {
						entity.level().addParticle(ParticleTypes.CAMPFIRE_COSY_SMOKE, x + (Math.random() - 0.5) * entity.getBbWidth(), y + 0.05, z + (Math.random() - 0.5) * entity.getBbWidth(),
								(Math.random() - 0.5) * 0.1, 0.01, (Math.random() - 0.5) * 0.1);
					}
					// The hit box is 3 wide and 2 tall, centred 1.2 blocks ahead and reaching from
					// 0.5 below the feet to 1.5 above.
					double fx = x + lookX * 1.2;
					double fz = z + lookZ * 1.2;
					List<Entity> targets = entity.level().getEntitiesOfClass(Entity.class, new AABB(fx - 1.5, y - 0.5, fz - 1.5, fx + 1.5, y + 1.5, fz + 1.5));
					String hitList = entity.getPersistentData().getString("dash_hit_list");
					for (Entity e : targets) {
						if (e instanceof LivingEntity target && e != entity) {
							String targetId = e.getUUID().toString();
							// UUIDs joined with ";" record who was hit this dash, so the target
							// takes damage only once per dash. The list is cleared when the dash
							// starts and when it ends.
							if (!hitList.contains(targetId)) {
								// Only the mob's current target is hurt; other living entities in
								// the box are passed over.
								if (target == _mob.getTarget()) {
									target.hurt(entity.damageSources().mobAttack(_mob), 3);
									target.setDeltaMovement(lookX * 0.5, 0.2, lookZ * 0.5);
									entity.getPersistentData().putString("dash_hit_list", hitList + targetId + ";");
								}
							}
						}
					}
					// The dash ends early on a horizontal collision, or on the tick that sees
					// dash_time 1. Either way the 100-tick cooldown starts.
					if (entity.horizontalCollision || time <= 1) {
						entity.getPersistentData().putInt("dash_time", 0);
						entity.getPersistentData().putInt("mob_dash_cd", 100);
						entity.getPersistentData().putString("dash_hit_list", "");
					}
				}
			}
		}
	}
}
