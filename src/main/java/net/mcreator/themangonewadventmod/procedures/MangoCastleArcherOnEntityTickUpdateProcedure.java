/*
 * Drives a ranged mob's combat behaviour each tick, keeping its state in the entity's persistent
 * data so it carries over between ticks. On the server, while the mob has a live target and no
 * attack is running, it faces and paths toward the target and counts ticks in actCount. Once that
 * count passes 10 within range, it picks a single or triple shot, stores its current yaw and
 * pitch, sets ATKstart and starts the matching act1 or act2 timer. The timers advance by one per
 * tick, fire arrows at fixed values and then clear the state. Outside that server block, a
 * distance-keeping movement step overwrites the mob's horizontal velocity whenever it has a target
 * and is not attacking.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.entity.MangoCastleArcherEntity;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class MangoCastleArcherOnEntityTickUpdateProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double distanceTo = 0;
		Entity target = null;

		/* 0 - стандартная анимация 1 - кастомная анимация - атака */

		if (entity.m_6084_()) {
			/* ======all ============================================================================================================ */

			entity.getPersistentData().m_128359_("TMNTteam", "castles");

			// The act1 and act2 timers advance only once started at 1; zero means idle. The
			// increment runs before the attack code below, so a timer set to 1 on this tick is
			// read as 1 now and as 2 on the next tick.
			if (entity.getPersistentData().m_128459_("act1") > 0) {
				entity.getPersistentData().m_128347_("act1", (entity.getPersistentData().m_128459_("act1") + 1));
			}
			if (entity.getPersistentData().m_128459_("act2") > 0) {
				entity.getPersistentData().m_128347_("act2", (entity.getPersistentData().m_128459_("act2") + 1));
			}

			// Target handling, the attack choice, the sounds and the arrows all happen only on the
			// logical server.
			if (!world.m_5776_()) {
				if ((entity instanceof Mob _mobE ? _mobE.m_5448_() : null) != null) {

					target = entity instanceof Mob _mobTgt ? _mobTgt.m_5448_() : null;
					// This is a straight-line distance that includes height, unlike the horizontal
					// distance used by the movement step at the end.
					distanceTo = entity.m_20270_(target);

					/* ======боевая анимация ============================================================================================================ */

					if ((entity.getPersistentData().m_128471_("ATKstart")) == false) {

						/* ======Нацелиться на врага в бою ============================================================================================================ */

						if ((entity instanceof Mob _mobE ? _mobE.m_5448_() : null) instanceof LivingEntity && (entity instanceof Mob _mobE ? _mobE.m_5448_() : null).m_6084_()) {
							{
								// Aims at a point 0.725 of the target's height above its feet, for
								// example 1.305 blocks up on a 1.8-tall target. The pitch this
								// produces is what gets stored when an attack starts.
								Entity _ent = entity;
								_ent.m_7618_(EntityAnchorArgument.Anchor.EYES,
										new Vec3((entity instanceof Mob _mobTgt ? _mobTgt.m_5448_() : null).m_20185_(),
												(entity instanceof Mob _mobTgt ? _mobTgt.m_5448_() : null).m_20186_()
														+ (entity instanceof Mob _mobTgt ? _mobTgt.m_5448_() : null).m_20206_() * 0.725,
												(entity instanceof Mob _mobTgt ? _mobTgt.m_5448_() : null).m_20189_()));
							}
						}

						/* ======Встать рядом с врагом в бою ============================================================================================================ */

						if ((entity instanceof Mob _mobE ? _mobE.m_5448_() : null) instanceof LivingEntity && (entity instanceof Mob _mobE ? _mobE.m_5448_() : null).m_6084_()
								&& distanceTo > 2) {
							// Paths toward the target at speed 1 only while it is more than 2
							// blocks away. The attack choice below also needs more than 2 blocks,
							// so inside that distance the archer neither paths nor starts an
							// attack.
							if (entity instanceof Mob _entity) {
								_entity.m_21573_().m_26519_((entity instanceof Mob _mobTgt ? _mobTgt.m_5448_() : null).m_20185_(),
										(entity instanceof Mob _mobTgt ? _mobTgt.m_5448_() : null).m_20186_(),
										(entity instanceof Mob _mobTgt ? _mobTgt.m_5448_() : null).m_20189_(), 1);
							}
						}

						/* ======подготовка Counts для циклов ============================================================================================================ */

						entity.getPersistentData().m_128347_("actCount", entity.getPersistentData().m_128459_("actCount") + 1);

						// A new attack needs more than 10 idle ticks and a distance strictly
						// between 2 and 10. The two checks draw separate random numbers: a triple
						// shot has chance 0.5, a single shot 0.5 × 0.8 = 0.4, and with the
						// remaining 0.1 nothing starts. In that case actCount keeps growing and
						// the choice is retried next tick. actCount is not reset while out of
						// range, so an attack can begin on the first tick the distance comes back
						// in range.
						if (entity.getPersistentData().m_128459_("actCount") > 10 && distanceTo < 10 && distanceTo > 2) {
							if (Math.random() < 0.5) {

								// The angles are frozen here. The rotation lock and every arrow of
								// this attack use them, so the shots follow the direction held at
								// this moment even if the target moves.
								entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
								entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
								entity.getPersistentData().m_128379_("ATKstart", true);
								entity.getPersistentData().m_128347_("actCount", 0);

								if (entity instanceof MangoCastleArcherEntity) {
									((MangoCastleArcherEntity) entity).setAnimation("triple_shoot");
								}

								// Starting the timer at 1 lets the attack block below pick it up
								// in this same tick.
								entity.getPersistentData().m_128347_("act2", 1);

							} else if (Math.random() < 0.8) {

								entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
								entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
								entity.getPersistentData().m_128379_("ATKstart", true);
								entity.getPersistentData().m_128347_("actCount", 0);

								if (entity instanceof MangoCastleArcherEntity) {
									((MangoCastleArcherEntity) entity).setAnimation("shoot");
								}

								// Single shots use act1 and triple shots use act2, so only one of
								// the two timers runs for a given attack.
								entity.getPersistentData().m_128347_("act1", 1);

							}
						}
					}
				}

				/* ======Стрельба 1 выстрела ============================================================================================================ */

				if (entity.getPersistentData().m_128471_("ATKstart")) {
					// This block sits outside the live-target check. A started attack therefore
					// plays through to its reset even if the target is lost or dies, as long as
					// the archer is alive.
					if (entity.getPersistentData().m_128459_("act1") > 0) {

						/* slowness */

						if (entity instanceof LivingEntity _entity) {
							if (!_entity.m_9236_().m_5776_()) {
								// Slowness with amplifier 6 and a one-tick duration is reapplied
								// on every tick of the attack, holding the archer nearly in place
								// while it shoots, with particles hidden.
								_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
							}
						}

						/* фиксация вращения на заданные углы вращения */

						Entity _ent = entity;
						// Sets yaw, pitch, body yaw and head yaw to the stored angles. It also
						// sets the previous-tick values, so the frozen facing is not interpolated
						// from where the mob was turning.
						_ent.m_146922_((float) entity.getPersistentData().m_128459_("yawDirection"));
						_ent.m_146926_((float) entity.getPersistentData().m_128459_("pitchDirection"));
						_ent.m_5618_(_ent.m_146908_());
						_ent.m_5616_(_ent.m_146908_());
						_ent.f_19859_ = _ent.m_146908_();
						_ent.f_19860_ = _ent.m_146909_();

						if (entity instanceof LivingEntity _entity) {
							// Living entities keep separate previous body and head yaw, which are
							// pinned the same way.
							_entity.f_20884_ = _entity.m_146908_();
							_entity.f_20886_ = _entity.m_146908_();
						}
						// The timer starts at 1 on the start tick, so it reaches 8 seven ticks
						// later, when the single arrow is released.
						if (entity.getPersistentData().m_128459_("act1") == 8) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.crossbow.shoot")),
											SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.crossbow.shoot")), SoundSource.NEUTRAL, 1, 1,
											false);
								}
							}
							if (world instanceof ServerLevel _level) {
								// Builds a plain arrow owned by the archer, with damage 1,
								// knockback 0 and piercing level 1.
								Projectile _entityToSpawn = new Object() {
									public Projectile getArrow(Level level, Entity shooter, float damage, int knockback, byte piercing) {
										AbstractArrow entityToSpawn = new Arrow(EntityType.f_20548_, level);
										entityToSpawn.m_5602_(shooter);
										entityToSpawn.m_36781_(damage);
										entityToSpawn.m_36735_(knockback);
										entityToSpawn.m_36767_(piercing);
										return entityToSpawn;
									}
								}.getArrow(_level, entity, (float) 1, 0, (byte) 1);
								// The arrow is spawned at 0.725 of the archer's own height, the
								// same fraction used for the aiming point on targets.
								_entityToSpawn.m_6034_(entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.725, entity.m_20189_());
								// Direction components come from the stored yaw and pitch through
								// the CalculateViewVector procedures. Speed is 3 and inaccuracy is
								// 0, so the shot has no random spread.
								_entityToSpawn.m_6686_(CalculateViewVectorXProcedure.execute(0, (entity.getPersistentData().m_128459_("yawDirection"))),
										CalculateViewVectorYProcedure.execute(0, (entity.getPersistentData().m_128459_("pitchDirection"))),
										CalculateViewVectorZProcedure.execute(0, (entity.getPersistentData().m_128459_("yawDirection"))), 3, 0);
								_level.m_7967_(_entityToSpawn);
							}
						}
						// Reset at 22, fourteen ticks after the shot. Clearing ATKstart and
						// actCount returns the archer to idle, and it needs more than 10 further
						// ticks before another attack can begin.
						if (entity.getPersistentData().m_128459_("act1") > 21) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act1", 0);

							if (entity instanceof MangoCastleArcherEntity) {
								((MangoCastleArcherEntity) entity).setAnimation("empty");
							}
						}
					}

					/* ======Стрельба 3 выстрелов ============================================================================================================ */

					if (entity.getPersistentData().m_128459_("act2") > 0) {

						/* slowness */

						if (entity instanceof LivingEntity _entity) {
							if (!_entity.m_9236_().m_5776_()) {
								_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
							}
						}

						/* фиксация вращения на заданные углы вращения */

						Entity _ent = entity;
						_ent.m_146922_((float) entity.getPersistentData().m_128459_("yawDirection"));
						_ent.m_146926_((float) entity.getPersistentData().m_128459_("pitchDirection"));
						_ent.m_5618_(_ent.m_146908_());
						_ent.m_5616_(_ent.m_146908_());
						_ent.f_19859_ = _ent.m_146908_();
						_ent.f_19860_ = _ent.m_146909_();

						if (entity instanceof LivingEntity _entity) {
							_entity.f_20884_ = _entity.m_146908_();
							_entity.f_20886_ = _entity.m_146908_();
						}

						// The triple shot fires at timer values 8, 18 and 28, ten ticks apart.
						if (entity.getPersistentData().m_128459_("act2") == 8) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.crossbow.shoot")),
											SoundSource.NEUTRAL, 1.2f, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.crossbow.shoot")), SoundSource.NEUTRAL, 1.2f, 1,
											false);
								}
							}
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									// The extra vindicator celebration sound plays only with the
									// first of the three arrows.
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.vindicator.celebrate")),
											SoundSource.HOSTILE, 1.2f, 0.8f);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.vindicator.celebrate")), SoundSource.HOSTILE, 1.2f,
											0.8f, false);
								}
							}
							if (world instanceof ServerLevel _level) {
								Projectile _entityToSpawn = new Object() {
									public Projectile getArrow(Level level, Entity shooter, float damage, int knockback, byte piercing) {
										AbstractArrow entityToSpawn = new Arrow(EntityType.f_20548_, level);
										entityToSpawn.m_5602_(shooter);
										entityToSpawn.m_36781_(damage);
										entityToSpawn.m_36735_(knockback);
										entityToSpawn.m_36767_(piercing);
										// Triple-shot arrows are marked critical; the single
										// shot's arrow is not.
										entityToSpawn.m_36762_(true);
										return entityToSpawn;
									}
								}.getArrow(_level, entity, (float) 1, 0, (byte) 1);
								_entityToSpawn.m_6034_(entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.725, entity.m_20189_());
								_entityToSpawn.m_6686_(CalculateViewVectorXProcedure.execute(0, (entity.getPersistentData().m_128459_("yawDirection"))),
										CalculateViewVectorYProcedure.execute(0, (entity.getPersistentData().m_128459_("pitchDirection"))),
										CalculateViewVectorZProcedure.execute(0, (entity.getPersistentData().m_128459_("yawDirection"))), 3, 0);
								_level.m_7967_(_entityToSpawn);
							}
						}

						if (entity.getPersistentData().m_128459_("act2") == 18) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.crossbow.shoot")),
											SoundSource.NEUTRAL, 1.2f, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.crossbow.shoot")), SoundSource.NEUTRAL, 1.2f, 1,
											false);
								}
							}
							if (world instanceof ServerLevel _level) {
								Projectile _entityToSpawn = new Object() {
									public Projectile getArrow(Level level, Entity shooter, float damage, int knockback, byte piercing) {
										AbstractArrow entityToSpawn = new Arrow(EntityType.f_20548_, level);
										entityToSpawn.m_5602_(shooter);
										entityToSpawn.m_36781_(damage);
										entityToSpawn.m_36735_(knockback);
										entityToSpawn.m_36767_(piercing);
										entityToSpawn.m_36762_(true);
										return entityToSpawn;
									}
								}.getArrow(_level, entity, (float) 1, 0, (byte) 1);
								_entityToSpawn.m_6034_(entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.725, entity.m_20189_());
								_entityToSpawn.m_6686_(CalculateViewVectorXProcedure.execute(0, (entity.getPersistentData().m_128459_("yawDirection"))),
										CalculateViewVectorYProcedure.execute(0, (entity.getPersistentData().m_128459_("pitchDirection"))),
										CalculateViewVectorZProcedure.execute(0, (entity.getPersistentData().m_128459_("yawDirection"))), 3, 0);
								_level.m_7967_(_entityToSpawn);
							}
						}
						if (entity.getPersistentData().m_128459_("act2") == 28) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.crossbow.shoot")),
											SoundSource.NEUTRAL, 1.2f, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.crossbow.shoot")), SoundSource.NEUTRAL, 1.2f, 1,
											false);
								}
							}
							if (world instanceof ServerLevel _level) {
								Projectile _entityToSpawn = new Object() {
									public Projectile getArrow(Level level, Entity shooter, float damage, int knockback, byte piercing) {
										AbstractArrow entityToSpawn = new Arrow(EntityType.f_20548_, level);
										entityToSpawn.m_5602_(shooter);
										entityToSpawn.m_36781_(damage);
										entityToSpawn.m_36735_(knockback);
										entityToSpawn.m_36767_(piercing);
										entityToSpawn.m_36762_(true);
										return entityToSpawn;
									}
								}.getArrow(_level, entity, (float) 1, 0, (byte) 1);
								_entityToSpawn.m_6034_(entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.725, entity.m_20189_());
								_entityToSpawn.m_6686_(CalculateViewVectorXProcedure.execute(0, (entity.getPersistentData().m_128459_("yawDirection"))),
										CalculateViewVectorYProcedure.execute(0, (entity.getPersistentData().m_128459_("pitchDirection"))),
										CalculateViewVectorZProcedure.execute(0, (entity.getPersistentData().m_128459_("yawDirection"))), 3, 0);
								_level.m_7967_(_entityToSpawn);
							}
						}
						// Reset once the timer passes 45, that is at 46, eighteen ticks after the
						// last arrow.
						if (entity.getPersistentData().m_128459_("act2") > 45) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act2", 0);

							if (entity instanceof MangoCastleArcherEntity) {
								((MangoCastleArcherEntity) entity).setAnimation("empty");
							}
						}
					}
				}
			}

			/* Кастомное движение */

			/* ======Custom Move ============================================================================================================ */

			if (entity instanceof Mob mob) {
				// This step is outside the server-only block, so it runs on whichever side calls
				// the procedure. It only acts while no attack is in progress.
				LivingEntity attackTarget = mob.m_5448_();
				if (attackTarget != null && !mob.getPersistentData().m_128471_("ATKstart")) {
					// Получаем позицию цели
					double dx = attackTarget.m_20185_() - mob.m_20185_();
					double dz = attackTarget.m_20189_() - mob.m_20189_();
					// Distance is measured in the horizontal plane only, so height differences do
					// not affect the bands below.
					double distance = Math.sqrt(dx * dx + dz * dz);

					// Нормализуем направление (избегаем деления на ноль)
					if (distance > 0) {
						dx /= distance;
						dz /= distance;
					} else {
						// A target at exactly the same x and z ends the whole tick here and leaves
						// velocity unchanged; nothing else follows in the method.
						return;
					}

					// Скорость движения
					double speed = 0.1;

					// Каждые 20 тиков меняем направление боковой атаки
					if (mob.f_19797_ % 20 == 0) {
						// strafe_dir is redrawn as +1 or −1 on ticks whose tick count is a
						// multiple of 20. Until the first such tick it reads as 0 from the tag,
						// which makes the sideways vector zero.
						mob.getPersistentData().m_128347_("strafe_dir", mob.m_217043_().m_188499_() ? 1 : -1);
					}

					double strafeDir = mob.getPersistentData().m_128459_("strafe_dir");
					// Боковой вектор (перпендикулярный основному)
					double strafeX = -dz * strafeDir;
					double strafeZ = dx * strafeDir;

					// === ЛОГИКА ДВИЖЕНИЯ ===
					// ❗ УСЛОВИЕ 1: ЕСЛИ РАССТОЯНИЕ МЕНЬШЕ 6 — ОТОЙТИ (назад)
					if (distance < 6.0) {
						// Each branch replaces the horizontal velocity outright but keeps the
						// vertical part, so gravity and jumps still apply. For example, a target 4
						// blocks due +x gives velocity (−0.1, y, 0), moving the archer away.
						double backX = dx * -speed;
						double backZ = dz * -speed;
						mob.m_20334_(backX, mob.m_20184_().f_82480_, backZ);
					}
					// ❗ УСЛОВИЕ 2: ЕСЛИ РАССТОЯНИЕ БОЛЬШЕ 8 — ПОДОЙТИ (вперёд)
					else if (distance > 8.0) {
						double forwardX = dx * speed;
						double forwardZ = dz * speed;
						mob.m_20334_(forwardX, mob.m_20184_().f_82480_, forwardZ);
					}
					// ❗ УСЛОВИЕ 3: ЕСЛИ РАССТОЯНИЕ В ИНТЕРВАЛЕ 6–8 — БОКОВАЯ АТАКА
					else {
						// From 6 to 8 blocks inclusive, the archer moves sideways around the
						// target at 0.1 per tick. It stands still sideways while strafe_dir is
						// still 0.
						double strafeXFinal = strafeX * speed;
						double strafeZFinal = strafeZ * speed;
						mob.m_20334_(strafeXFinal, mob.m_20184_().f_82480_, strafeZFinal);
					}

					// Камера всегда направлена на цель
					mob.m_21391_(attackTarget, 30, 30);
				}
			}
		}
	}
}
