/*
 * Drives one mob's per-tick combat and healing, keeping all of its state in the entity's
 * persistent data so it carries across ticks. While it has a target and no attack is running, it
 * faces and walks toward the target and counts ticks until it is close enough to start one of two
 * timed attacks. Each attack has its own counter, deals area damage on one fixed tick, then
 * resets. Separately, when a nearby entity tagged with the same team string drops to a fifth of
 * its health or less, the mob channels for a fixed time, heals such allies and enters a cooldown.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.KingMangoEntity;
import net.mcreator.themangonewadventmod.entity.MangoFlagBearerEntity;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class MangoFlagBearerOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Scratch values for the hit-area geometry; they are reset on every call and nothing here
		// persists between ticks.
		double xVec = 0;
		double cosYaw = 0;
		double sinYaw = 0;
		double zVec = 0;
		double theta = 0;
		double distanceTo = 0;
		Entity target = null;
		if (entity.m_6084_()) {
			// Tags the mob with the team string that the heal scan at the bottom looks for, so the
			// mob counts as one of the allies it can heal.
			entity.getPersistentData().m_128359_("TMNTteam", "castles");
			// Attack counters advance here, before the attack block below reads them: a counter
			// set to 1 on tick N reads 2 on tick N+1, so the hit at value 6 lands five ticks after
			// the attack starts. Zero means idle and is left alone.
			if (entity.getPersistentData().m_128459_("act1") > 0) {
				entity.getPersistentData().m_128347_("act1", entity.getPersistentData().m_128459_("act1") + 1);
			}
			if (entity.getPersistentData().m_128459_("act2") > 0) {
				entity.getPersistentData().m_128347_("act2", entity.getPersistentData().m_128459_("act2") + 1);
			}
			if (!world.m_5776_()) {
				if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null) {
					target = entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null;
					distanceTo = (double) entity.m_20270_((target));
					// Aiming, chasing and choosing an attack happen only between attacks; once
					// ATKstart is set, the target is ignored until the running counter clears it.
					if (!entity.getPersistentData().m_128471_("ATKstart")) {
						if (((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity)
								&& ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_6084_())) {
							// Aims at 0.725 of the target's height above its feet.
							entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(),
									(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_()
											+ (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20206_() * 0.725,
									(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_()));
						}
						if (((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity)
								&& ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_6084_())) {
							// The mob walks toward the target only when it is farther than 2
							// blocks away. At exactly 2 it neither moves nor qualifies for an
							// attack, which needs less than 2.
							if (distanceTo > 2) {
								if (entity instanceof Mob _entity)
									_entity.m_21573_().m_26519_((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(),
											(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_(),
											(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_(), 1);
							}
						}
						// actCount rises every waiting tick from 0, so at least 11 ticks pass
						// between attacks.
						entity.getPersistentData().m_128347_("actCount", entity.getPersistentData().m_128459_("actCount") + 1);
						if (entity.getPersistentData().m_128459_("actCount") > 10 && distanceTo < 2) {
							// On each qualifying tick there is a 30% chance of the flag attack.
							// Otherwise a second roll below 0.8 starts the swing, 0.7 × 0.8 = 56%
							// overall. The other 14% start nothing and leave actCount above 10, so
							// the roll repeats next tick.
							if (Math.random() < 0.3) {
								// Saves the current facing so the attack block can hold the mob
								// locked to it while the attack plays.
								entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
								entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
								entity.getPersistentData().m_128379_("ATKstart", true);
								entity.getPersistentData().m_128347_("actCount", 0);
								if (entity instanceof MangoFlagBearerEntity) {
									((MangoFlagBearerEntity) entity).setAnimation("flag_attack");
								}
								entity.getPersistentData().m_128347_("act2", 1);
							} else if (Math.random() < 0.8) {
								entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
								entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
								entity.getPersistentData().m_128379_("ATKstart", true);
								entity.getPersistentData().m_128347_("actCount", 0);
								if (entity instanceof MangoFlagBearerEntity) {
									((MangoFlagBearerEntity) entity).setAnimation("swing");
								}
								entity.getPersistentData().m_128347_("act1", 1);
							}
						}
					}
				}
				// This also runs on the tick an attack starts, so the facing is locked from
				// counter value 1.
				if (entity.getPersistentData().m_128471_("ATKstart")) {
					if (entity.getPersistentData().m_128459_("act1") > 0) {
						{
							// Forces yaw, pitch, body and head rotation and their previous-tick
							// values to the saved direction, which stops the mob turning to follow
							// the target mid-attack.
							Entity _ent = entity;
							_ent.m_146922_((float) entity.getPersistentData().m_128459_("yawDirection"));
							_ent.m_146926_((float) entity.getPersistentData().m_128459_("pitchDirection"));
							_ent.m_5618_(_ent.m_146908_());
							_ent.m_5616_(_ent.m_146908_());
							_ent.f_19859_ = _ent.m_146908_();
							_ent.f_19860_ = _ent.m_146909_();
							if (_ent instanceof LivingEntity _entity) {
								_entity.f_20884_ = _entity.m_146908_();
								_entity.f_20886_ = _entity.m_146908_();
							}
						}
						// The hit happens only on the tick the counter equals 6, so each found
						// entity is damaged once per swing.
						if (entity.getPersistentData().m_128459_("act1") == 6) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:axe_swing")), SoundSource.HOSTILE, 1,
											1);
								} else {
									_level.m_7785_(x, y, z,
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:axe_swing")), SoundSource.HOSTILE, 1,
											1, false);
								}
							}
							// theta is yaw plus 90 degrees, so xVec is -sin(yaw) and zVec is
							// cos(yaw). For yaw 0 the box center is (x, y + 1, z + 0.6). The
							// cosYaw and sinYaw terms are multiplied by 0 and add nothing.
							theta = entity.m_146908_() * (Math.PI / 180);
							theta += Math.PI / 2;
							cosYaw = Math.cos(entity.m_146908_() * (Math.PI / 180));
							sinYaw = Math.sin(entity.m_146908_() * (Math.PI / 180));
							xVec = Math.cos(theta);
							zVec = Math.sin(theta);
							{
								// hit area beside the entity, rotated with its yaw
								final Vec3 _center = new Vec3(entity.m_20185_() + 0.6 * xVec + cosYaw * 0, entity.m_20186_() + 1, entity.m_20189_() + 0.6 * zVec + sinYaw * 0);
								// Inflating a zero-size box by 1.5 gives a 3-block cube around the
								// center. The results are sorted nearest first, but every living
								// entity in the cube except the attacker is hit.
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
										.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
								for (Entity entityiterator : _entfound) {
									if ((entityiterator instanceof LivingEntity) && entityiterator != entity) {
										// Damage equals the attacker's attack-damage attribute
										// value, or 0 if it lacks that attribute.
										entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
												(float) ((entity instanceof LivingEntity _livingEntity72
														&& _livingEntity72.m_21204_().m_22171_(Attributes.f_22281_))
																? _livingEntity72.m_21051_(Attributes.f_22281_).m_22135_()
																: 0) * 1);
									}
								}
							}
						}
						// The swing ends when the counter passes 20, twenty ticks after it
						// started. Clearing ATKstart and actCount returns the mob to chasing and
						// waiting.
						if (entity.getPersistentData().m_128459_("act1") > 20) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act1", 0);
							if (entity instanceof MangoFlagBearerEntity) {
								((MangoFlagBearerEntity) entity).setAnimation("empty");
							}
						}
					}
					// The flag attack follows the same lock-and-hit pattern as the swing, but also
					// lunges on its hit tick and ends one tick sooner, when the count passes 19.
					if (entity.getPersistentData().m_128459_("act2") > 0) {
						{
							Entity _ent = entity;
							_ent.m_146922_((float) entity.getPersistentData().m_128459_("yawDirection"));
							_ent.m_146926_((float) entity.getPersistentData().m_128459_("pitchDirection"));
							_ent.m_5618_(_ent.m_146908_());
							_ent.m_5616_(_ent.m_146908_());
							_ent.f_19859_ = _ent.m_146908_();
							_ent.f_19860_ = _ent.m_146909_();
							if (_ent instanceof LivingEntity _entity) {
								_entity.f_20884_ = _entity.m_146908_();
								_entity.f_20886_ = _entity.m_146908_();
							}
						}
						if (entity.getPersistentData().m_128459_("act2") == 6) {
							// Pushes the mob along its horizontal look direction, scaled by 1.5,
							// with no vertical push.
							entity.m_5997_(entity.m_20154_().f_82479_ * 1.5, 0, entity.m_20154_().f_82481_ * 1.5);
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.trident.hit")), SoundSource.NEUTRAL, 1, 0.7f);
								} else {
									_level.m_7785_(x, y, z,
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.trident.hit")), SoundSource.NEUTRAL, 1, 0.7f, false);
								}
							}
							theta = entity.m_146908_() * (Math.PI / 180);
							theta += Math.PI / 2;
							cosYaw = Math.cos(entity.m_146908_() * (Math.PI / 180));
							sinYaw = Math.sin(entity.m_146908_() * (Math.PI / 180));
							xVec = Math.cos(theta);
							zVec = Math.sin(theta);
							{
								final Vec3 _center = new Vec3(entity.m_20185_() + 0.6 * xVec + cosYaw * 0, entity.m_20186_() + 1, entity.m_20189_() + 0.6 * zVec + sinYaw * 0);
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
										.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
								for (Entity entityiterator : _entfound) {
									if ((entityiterator instanceof LivingEntity) && entityiterator != entity) {
										entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
												(float) ((entity instanceof LivingEntity _livingEntity99
														&& _livingEntity99.m_21204_().m_22171_(Attributes.f_22281_))
																? _livingEntity99.m_21051_(Attributes.f_22281_).m_22135_()
																: 0) * 1);
									}
								}
							}
						}
						if (entity.getPersistentData().m_128459_("act2") > 19) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act2", 0);
							if (entity instanceof MangoFlagBearerEntity) {
								((MangoFlagBearerEntity) entity).setAnimation("empty");
							}
						}
					}
				}
			}
		}
		if (entity instanceof LivingEntity living) {
			// prev_health holds the health seen on the previous call. It reads 0 before the first
			// store, and the prevHealth > 0 check keeps that first call from counting as damage.
			double prevHealth = living.getPersistentData().m_128459_("prev_health");
			// taking damage while channeling the heal cancels it
			if (prevHealth > 0 && living.m_21223_() < prevHealth && living.getPersistentData().m_128459_("heal_timer") > 0) {
				entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12377_.m_203334_(), SoundSource.HOSTILE, 1.0F, 1.2F);
				if (entity.m_9236_() instanceof ServerLevel serverLevel) {
					serverLevel.m_8767_(ParticleTypes.f_123760_, entity.m_20185_(), entity.m_20186_() + 1.0, entity.m_20189_(), 100, 0, 0, 0, 1.4);
				}
				living.getPersistentData().m_128347_("heal_timer", 0);
			}
			// Stored only after the comparison above, so the next call compares against this
			// tick's health.
			living.getPersistentData().m_128347_("prev_health", living.m_21223_());
			// While channeling, the timer counts down once per call. The mob is held in place
			// horizontally, its navigation is stopped and its target is cleared, so it cannot
			// fight until the heal ends.
			if (living.getPersistentData().m_128459_("heal_timer") > 0) {
				living.getPersistentData().m_128347_("heal_timer", living.getPersistentData().m_128459_("heal_timer") - 1);
				entity.m_20334_(0, entity.m_20184_().m_7098_(), 0);
				if (entity instanceof Mob mob) {
					mob.m_21573_().m_26573_();
					mob.m_6710_(null);
				}
				// The heal fires when the countdown reaches 1. Starting from 40, that is the 39th
				// decrement, and the next call takes the timer to 0, ending the channel.
				if (living.getPersistentData().m_128459_("heal_timer") == 1) {
					double radius = 12.0;
					// The search area is the mob's bounding box grown by 12 in every direction, a
					// box rather than a sphere.
					List<Entity> nearby = entity.m_9236_().m_6443_(Entity.class, entity.m_20191_().m_82400_(radius), e -> true);
					for (Entity e : nearby) {
						if (e instanceof LivingEntity le) {
							if ("castles".equals(le.getPersistentData().m_128461_("TMNTteam"))) {
								// Only allies at or below 20% health are healed. An ally with 40
								// max health and 6 health (ratio 0.15) gets 20 and reaches 26, and
								// the result is capped at max health.
								if (le.m_21223_() / le.m_21233_() <= 0.2) {
									float healAmount;
									if (le instanceof KingMangoEntity) {
										// KingMangoEntity allies get a flat 10 instead of half
										// their max health.
										healAmount = 10f;
									} else {
										healAmount = (float) (le.m_21233_() * 0.5);
									}
									le.m_21153_(Math.min(le.m_21223_() + healAmount, le.m_21233_()));
									le.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 80, 0));
									le.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 80, 0));
									le.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 40, 0));
									if (le.m_9236_() instanceof ServerLevel serverLevel) {
										// Draws 12 particles at 30-degree steps on a 0.6-radius
										// circle, rotated by tick count × 0.2 radians. Each rises
										// 0.08 per step, plus an offset that cycles from 0 up to
										// 1.5.
										double time = le.f_19797_ * 0.2;
										for (int i = 0; i < 12; i++) {
											double angle = Math.PI / 6 * i + time;
											double px = le.m_20185_() + Math.cos(angle) * 0.6;
											double pz = le.m_20189_() + Math.sin(angle) * 0.6;
											double py = le.m_20186_() + i * 0.08 + (time % 1.5);
											serverLevel.m_8767_(ParticleTypes.f_123748_, px, py, pz, 1, 0, 0, 0, 0);
										}
									}
									le.m_9236_().m_5594_(null, le.m_20183_(), SoundEvents.f_12549_, SoundSource.HOSTILE, 1.0F, 1.0F);
									le.m_9236_().m_5594_(null, le.m_20183_(), SoundEvents.f_11868_, SoundSource.HOSTILE, 1.0F, 1.2F);
								}
							}
						}
					}
					// The mob's own health is read after the ally loop, and the mob gets half its
					// max health if it is still at or below 20%.
					if ((living.m_21223_() / living.m_21233_()) <= 0.2) {
						float selfHeal = (float) (living.m_21233_() * 0.5);
						living.m_21153_(Math.min(living.m_21223_() + selfHeal, living.m_21233_()));
					}
					// The mob gets this effect at amplifier 1 after every completed channel,
					// whether or not anyone was healed.
					living.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 80, 1));
				}
			}
			// The cooldown ticks down on every call, including during a channel, so the 400 set at
			// the start counts from the channel's first tick.
			if (living.getPersistentData().m_128459_("heal_cooldown") > 0) {
				living.getPersistentData().m_128347_("heal_cooldown", living.getPersistentData().m_128459_("heal_cooldown") - 1);
			}
			// The scan below runs only when neither a cooldown nor a channel is active.
			if (!(living.getPersistentData().m_128459_("heal_cooldown") <= 0)) {
				return;
			}
			if (!(living.getPersistentData().m_128459_("heal_timer") <= 0)) {
				return;
			}
			double radius = 12.0;
			List<Entity> nearby = entity.m_9236_().m_6443_(Entity.class, entity.m_20191_().m_82400_(radius), e -> true);
			boolean shouldHeal = false;
			// The scan stops at the first ally at or below 20%. The heal itself rescans after the
			// channel and treats every qualifying ally.
			for (Entity e : nearby) {
				if (e instanceof LivingEntity le) {
					if ("castles".equals(le.getPersistentData().m_128461_("TMNTteam"))) {
						if (le.m_21223_() / le.m_21233_() <= 0.2) {
							shouldHeal = true;
							break;
						}
					}
				}
			}
			if (shouldHeal) {
				if (entity instanceof MangoFlagBearerEntity) {
					((MangoFlagBearerEntity) entity).setAnimation("buff");
				}
				// Starting a channel sets 40 ticks of channeling and 400 of cooldown together, so
				// a new heal can begin at most once every 400 ticks.
				living.getPersistentData().m_128347_("heal_timer", 40);
				living.getPersistentData().m_128347_("heal_cooldown", 400);
			}
		}
	}
}
