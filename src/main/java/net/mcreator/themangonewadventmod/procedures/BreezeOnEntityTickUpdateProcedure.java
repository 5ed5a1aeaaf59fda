/*
 * Runs one tick of a breeze-style mob. On the server it first bounces back nearby projectiles it
 * does not own, then, while alive, it tags its team and steps a small attack state machine kept in
 * persistent data. When a target is 2 to 10 blocks away and no attack is running, it picks either
 * a dodge jump timed by act2 or a wind-charge shot timed by act1. It sets ATKstart and saves its
 * current yaw and pitch so the action keeps one facing. Each counter climbs by one per tick from 1
 * until its end tick, which clears ATKstart, actCount, the counter and the animation.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.List;

import net.mcreator.themangonewadventmod.entity.BreezeEntity;
import net.mcreator.themangonewadventmod.entity.WindChargeProjectilesEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class BreezeOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Stays 0 when there is no target; it is only read inside the target branch below.
		double distanceTo = 0;
		Entity target = null;
		if (entity instanceof LivingEntity livingEntity) {
			if (!livingEntity.level().isClientSide) {

				Level level = livingEntity.level();
				// 获取 2.5 格内所有 Projectile
				List<Projectile> projectiles = level.getEntitiesOfClass(Projectile.class, livingEntity.getBoundingBox().inflate(2.5));
				// Every deflected projectile gets its own sound, so a volley of several plays
				// several sounds in the same tick.
				for (Projectile proj : projectiles) {
					// 跳过自己的投掷物
					if (proj.getOwner() == livingEntity)
						continue;

					// 从投掷物指向实体的方向，取反后作为弹射方向
					Vec3 toEntity = livingEntity.position().subtract(proj.position()).normalize();

					// Magnitude 1.8 becomes the new speed in blocks per tick. For example, a
					// projectile at (0,0,0) and the entity at (1,0,0) give toEntity (1,0,0) and
					// newDir (-1.8,0,0).
					double reboundMultiplier = -1.8;
					Vec3 newDir = toEntity.scale(reboundMultiplier);

					proj.setDeltaMovement(newDir);
					// Yaw in degrees from atan2(x, z), matching the facing of the new motion.
					proj.setYRot((float) (Math.atan2(newDir.x, newDir.z) * (180.0 / Math.PI)));
					// Pitch in degrees from the vertical component against the vector's length.
					proj.setXRot((float) (Math.atan2(newDir.y, newDir.length()) * (180.0 / Math.PI)));
					// Taking ownership makes the owner check above skip this projectile on later
					// ticks, so it is not bounced again every tick while it is still in range.
					proj.setOwner(livingEntity);
					// Flags the velocity change so it is sent to clients.
					proj.hasImpulse = true;
					level.playSound(null, livingEntity.getX(), livingEntity.getY(), livingEntity.getZ(),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:breeze_deflect")),
							SoundSource.NEUTRAL, 1, 1);
				}
			}
		}
		if (entity.isAlive()) {
			// Written on every tick; other mobs' tick procedures write their own value under the
			// same TMNTteam key.
			entity.getPersistentData().putString("TMNTteam", "trials");
			// 0 means idle. A counter only advances after a decision sets it to 1, so each
			// action's timeline runs from 1 upward.
			if (entity.getPersistentData().getDouble("act1") > 0) {
				entity.getPersistentData().putDouble("act1", (entity.getPersistentData().getDouble("act1") + 1));
			}
			if (entity.getPersistentData().getDouble("act2") > 0) {
				entity.getPersistentData().putDouble("act2", (entity.getPersistentData().getDouble("act2") + 1));
			}
			if (!world.isClientSide()) {
				// Target handling runs only on the server and only for a Mob that currently has a
				// target.
				if ((entity instanceof Mob _entGetTarget ? _entGetTarget.getTarget() : null) != null) {
					target = (entity instanceof Mob _entGetTarget2 ? _entGetTarget2.getTarget() : null);
					distanceTo = entity.distanceTo(target);
					// A new action is only chosen, and chasing only happens, while no attack is in
					// progress.
					if (!entity.getPersistentData().getBoolean("ATKstart")) {
						if ((entity instanceof Mob _entGetTargetGoTo ? _entGetTargetGoTo.getTarget() : null) instanceof LivingEntity
								&& (entity instanceof Mob _entGetTargetGoTo2 ? _entGetTargetGoTo2.getTarget() : null).isAlive()) {
							// Aims at a point 0.725 of the target's height above its feet. The
							// shot spawns at the same relative height on the breeze.
							entity.lookAt(EntityAnchorArgument.Anchor.EYES,
									new Vec3((entity instanceof Mob _entGetTargetGoTo3 ? _entGetTargetGoTo3.getTarget() : null).getX(),
											(entity instanceof Mob _entGetTargetGoTo4 ? _entGetTargetGoTo4.getTarget() : null).getY()
													+ (entity instanceof Mob _entGetTargetGoTo5 ? _entGetTargetGoTo5.getTarget() : null).getBbHeight() * 0.725d,
											(entity instanceof Mob _entGetTargetGoTo6 ? _entGetTargetGoTo6.getTarget() : null).getZ()));
						}
						// Pathfinds toward the target only when it is more than 2 blocks away, so
						// it stops closing in at melee range.
						if ((entity instanceof Mob _entGetTarget3 ? _entGetTarget3.getTarget() : null) instanceof LivingEntity
								&& (entity instanceof Mob _entGetTarget4 ? _entGetTarget4.getTarget() : null).isAlive() && (distanceTo > 2)) {
							if (entity instanceof Mob _entity) {
								_entity.getNavigation().moveTo((entity instanceof Mob _entGetTarget5 ? _entGetTarget5.getTarget() : null).getX(),
										(entity instanceof Mob _entGetTargetCast2 ? _entGetTargetCast2.getTarget() : null).getY(),
										(entity instanceof Mob _entGetTargetCast3 ? _entGetTargetCast3.getTarget() : null).getZ(), 1.0);
							}
						}
						// Counts idle ticks with a target. A decision is only tried once it passes
						// 10, i.e. from the 11th such tick on.
						entity.getPersistentData().putDouble("actCount", (entity.getPersistentData().getDouble("actCount") + 1));
						if (entity.getPersistentData().getDouble("actCount") > 10 && distanceTo < 10 && distanceTo > 2) {
							// Two independent random draws. The dodge happens with probability
							// 0.4, the shot with 0.6 × 0.9 = 0.54, and in the remaining 0.06
							// nothing starts and actCount keeps growing, so the roll repeats next
							// tick.
							if (Math.random() < 0.4) {
								// The facing at decision time is stored so every tick of the
								// action, and the shot direction, use this fixed yaw and pitch.
								entity.getPersistentData().putDouble("yawDirection", (entity.getYRot()));
								entity.getPersistentData().putDouble("pitchDirection", (entity.getXRot()));
								entity.getPersistentData().putBoolean("ATKstart", true);
								entity.getPersistentData().putDouble("actCount", 0);
								if (entity instanceof BreezeEntity _datEntSetS)
									_datEntSetS.setAnimation("wind_dodge");
								// Set after the increment step above, so act2 == 1 is also seen
								// later in this same tick and the charge sound plays at once.
								entity.getPersistentData().putDouble("act2", 1);
							} else if (Math.random() < 0.9) {
								entity.getPersistentData().putDouble("yawDirection", (entity.getYRot()));
								entity.getPersistentData().putDouble("pitchDirection", (entity.getXRot()));
								entity.getPersistentData().putBoolean("ATKstart", true);
								entity.getPersistentData().putDouble("actCount", 0);
								if (entity instanceof BreezeEntity _datEntSetS)
									_datEntSetS.setAnimation("shoot");
								entity.getPersistentData().putDouble("act1", 1);
							}
						}
					}
				}
				// Sits outside the target check, so an action already started plays to its end
				// even if the target is lost or dies.
				if (entity.getPersistentData().getBoolean("ATKstart")) {
					if (entity.getPersistentData().getDouble("act2") > 0) {
						// A one-tick Slowness with amplifier 6 is reapplied every tick of the
						// action, holding the mob in place until it ends.
						if (entity instanceof LivingEntity _livEnt && !_livEnt.level().isClientSide())
							_livEnt.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 1, 6, (false), (false)));
						{
							// Pins current and previous-tick rotations for body, head and view to
							// the stored facing, so the mob neither turns nor interpolates during
							// the action.
							Entity _ent = entity;
							_ent.setYRot((float) entity.getPersistentData().getDouble("yawDirection"));
							_ent.setXRot((float) entity.getPersistentData().getDouble("pitchDirection"));
							_ent.setYBodyRot(_ent.getYRot());
							_ent.setYHeadRot(_ent.getYRot());
							_ent.yRotO = _ent.getYRot();
							_ent.xRotO = _ent.getXRot();
							if (_ent instanceof LivingEntity _entity) {
								_entity.yBodyRotO = _entity.getYRot();
								_entity.yHeadRotO = _entity.getYRot();
							}
						}
						// Charge sound on the action's first tick only.
						if (entity.getPersistentData().getDouble("act2") == 1) {
							if (!world.isClientSide() && world instanceof Level) {
								if (!((Level) world).isClientSide) {
									((Level) world).playSound(null, BlockPos.containing(x, y, z), ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("the_mango_new_advent_mod:breeze_charge")), SoundSource.NEUTRAL, 1, 1);
								} else {
									((Level) world).playLocalSound(x, y, z,
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:breeze_charge")),
											SoundSource.NEUTRAL, 1, 1, false);
								}
							}
						}
						// The jump happens on the 19th tick of the dodge.
						if (entity.getPersistentData().getDouble("act2") == 19) {
							if (!world.isClientSide() && world instanceof Level) {
								if (!((Level) world).isClientSide) {
									((Level) world).playSound(null, BlockPos.containing(x, y, z), ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("the_mango_new_advent_mod:breeze_jump")), SoundSource.NEUTRAL, 1, 1);
								} else {
									((Level) world).playLocalSound(x, y, z,
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:breeze_jump")),
											SoundSource.NEUTRAL, 1, 1, false);
								}
							}
							// The launch needs a living target and ground contact. If the mob is
							// airborne on tick 19, no jump happens for this action.
							if (entity instanceof Mob _mob && _mob.getTarget() instanceof LivingEntity) {
								double dx = _mob.getTarget().getX() - _mob.getX();
								double dz = _mob.getTarget().getZ() - _mob.getZ();
								double distance = Math.sqrt(dx * dx + dz * dz);
								// Requiring more than 0.1 blocks of horizontal distance keeps the
								// division by distance below away from zero.
								if (distance > 0.1 && _mob.onGround()) {
									// 距离近时跳离目标，远时跳向目标
									double dirX, dirZ;
									// Under 6 blocks it leaps away, otherwise toward the target.
									// For a target 3 blocks east, dx = 3 and dz = 0, the direction
									// becomes (-3, 0), and vx = -3 / 3 × 1.25 = -1.25, a leap
									// west.
									if (distance < 6) {
										dirX = -dx;
										dirZ = -dz;
									} else {
										dirX = dx;
										dirZ = dz;
									}
									double speed = 1.25; // 水平速度
									double vx = (dirX / distance) * speed;
									double vz = (dirZ / distance) * speed;
									double vy = 0.75; // 垂直速度
									_mob.setDeltaMovement(vx, vy, vz);
									// Stopping navigation keeps the path follower from overriding
									// the launch velocity. hurtMarked makes the server push the
									// new motion to clients.
									_mob.getNavigation().stop();
									_mob.hurtMarked = true;
								}
							}
						}
						// First true when act2 reaches 25, so the dodge lasts 25 ticks counting
						// the start tick.
						if (entity.getPersistentData().getDouble("act2") > 24) {
							entity.getPersistentData().putBoolean("ATKstart", false);
							entity.getPersistentData().putDouble("actCount", 0);
							entity.getPersistentData().putDouble("act2", 0);
							if (entity instanceof BreezeEntity _datEntSetS)
								_datEntSetS.setAnimation("empty");
						}
					}
					// Shot action: the same rooting and facing lock as the dodge, with its own
					// timeline on act1.
					if (entity.getPersistentData().getDouble("act1") > 0) {
						if (entity instanceof LivingEntity _livEnt && !_livEnt.level().isClientSide())
							_livEnt.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 1, 6, (false), (false)));
						{
							Entity _ent = entity;
							_ent.setYRot((float) entity.getPersistentData().getDouble("yawDirection"));
							_ent.setXRot((float) entity.getPersistentData().getDouble("pitchDirection"));
							_ent.setYBodyRot(_ent.getYRot());
							_ent.setYHeadRot(_ent.getYRot());
							_ent.yRotO = _ent.getYRot();
							_ent.xRotO = _ent.getXRot();
							if (_ent instanceof LivingEntity _entity) {
								_entity.yBodyRotO = _entity.getYRot();
								_entity.yHeadRotO = _entity.getYRot();
							}
						}
						if (entity.getPersistentData().getDouble("act1") == 1) {
							if (!world.isClientSide() && world instanceof Level) {
								if (!((Level) world).isClientSide) {
									((Level) world).playSound(null, BlockPos.containing(x, y, z), ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("the_mango_new_advent_mod:breeze_inhale")), SoundSource.NEUTRAL, 1, 1);
								} else {
									((Level) world).playLocalSound(x, y, z,
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:breeze_inhale")),
											SoundSource.NEUTRAL, 1, 1, false);
								}
							}
						}
						// The wind charge leaves on the 14th tick, after the inhale sound played
						// on tick 1.
						if (entity.getPersistentData().getDouble("act1") == 14) {
							if (!world.isClientSide() && world instanceof Level) {
								if (!((Level) world).isClientSide) {
									((Level) world).playSound(null, BlockPos.containing(x, y, z), ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("the_mango_new_advent_mod:breeze_shoot")), SoundSource.NEUTRAL, 1, 1);
								} else {
									((Level) world).playLocalSound(x, y, z,
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:breeze_shoot")),
											SoundSource.NEUTRAL, 1, 1, false);
								}
							}
							if (world instanceof ServerLevel projectileLevel) {
								// Builds a silent wind-charge arrow with the breeze as owner, base
								// damage 0.5 and knockback 0.
								Projectile _entityToSpawn = new Object() {
									public Projectile getArrow(Level level, Entity shooter, float damage, int knockback) {
										AbstractArrow entityToSpawn = new WindChargeProjectilesEntity(TheMangoNewAdventModModEntities.WIND_CHARGE_PROJECTILES.get(),
												level);
										entityToSpawn.setOwner(shooter);
										entityToSpawn.setBaseDamage(damage);
										entityToSpawn.setKnockback(knockback);
										entityToSpawn.setSilent(true);
										return entityToSpawn;
									}
								}.getArrow(projectileLevel, entity, 0.5f, 0);
								_entityToSpawn.setPos(entity.getX(), entity.getY() + entity.getBbHeight() * 0.725d, entity.getZ());
								// Aim comes from the stored yaw and pitch through the view-vector
								// procedures, with speed 1.2 and zero inaccuracy.
								_entityToSpawn.shoot(CalculateViewVectorXProcedure.execute(0, entity.getPersistentData().getDouble("yawDirection")),
										CalculateViewVectorYProcedure.execute(0, entity.getPersistentData().getDouble("pitchDirection")),
										CalculateViewVectorZProcedure.execute(0, entity.getPersistentData().getDouble("yawDirection")), 1.2f, 0);
								projectileLevel.addFreshEntity(_entityToSpawn);
							}
						}
						// First true at 26, so the shot action lasts one tick longer than the
						// dodge.
						if (entity.getPersistentData().getDouble("act1") > 25) {
							entity.getPersistentData().putBoolean("ATKstart", false);
							entity.getPersistentData().putDouble("actCount", 0);
							entity.getPersistentData().putDouble("act1", 0);
							if (entity instanceof BreezeEntity _datEntSetS)
								_datEntSetS.setAnimation("empty");
						}
					}
				}
			}
		}
	}
}
