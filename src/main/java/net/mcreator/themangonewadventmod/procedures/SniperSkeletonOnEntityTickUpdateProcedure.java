/*
 * Runs each tick for a sniper skeleton and drives a timed ranged attack whose state lives in the
 * entity's persistent data. While "ATKstart" is false and the mob has a target, it faces and walks
 * toward the target and counts ticks in "actCount". Once that count passes 10 with the target
 * closer than 5 blocks, it freezes its yaw and pitch, plays "shoot" and starts the "act1" timer at
 * 1. During the attack the facing stays pinned, a bullet is fired when "act1" reaches 13, and all
 * state resets once it passes 20.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.entity.RevolverBulletProjectileEntity;
import net.mcreator.themangonewadventmod.entity.SniperSkeletonEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class SniperSkeletonOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		Entity target = null;
		double distanceTo = 0;
		if (entity.isAlive()) {
			// Rewritten every tick; "TMNTteam" is the same key the swamp mango boy sets to "boys".
			entity.getPersistentData().putString("TMNTteam", "snipers");
			// "act1" is 0 when idle, so it only advances after an attack sets it to 1, and this
			// runs on both sides. Example: set to 1 on the start tick, it reaches 13 twelve ticks
			// later and 21 on the twentieth, which ends the attack.
			if (entity.getPersistentData().getDouble("act1") > 0) {
				entity.getPersistentData().putDouble("act1", (entity.getPersistentData().getDouble("act1") + 1));
			}
			if (!world.isClientSide()) {
				if (((entity instanceof Mob _entity && _entity.getTarget() != null ? _entity.getTarget() : null)) != null) {
					target = (entity instanceof Mob _entity && _entity.getTarget() != null ? _entity.getTarget() : null);
					distanceTo = entity.distanceTo(target);
					if (!entity.getPersistentData().getBoolean("ATKstart")) {
						// Aims at 0.725 of the target's height, the same fraction used for the
						// bullet's spawn height, so the stored pitch lines up with the shot.
						if ((entity instanceof Mob _entity && _entity.getTarget() != null ? (Entity) _entity.getTarget() : null) instanceof LivingEntity _ent && (entity instanceof Mob _entity && _entity.getTarget() != null ? (Entity) _entity.getTarget() : null).isAlive())
							entity.lookAt(EntityAnchorArgument.Anchor.EYES,
									new Vec3((entity instanceof Mob _entity && _entity.getTarget() != null ? _entity.getTarget() : null).getX(), (entity instanceof Mob _entity && _entity.getTarget() != null ? _entity.getTarget() : null).getY() + (entity instanceof Mob _entity && _entity.getTarget() != null ? _entity.getTarget() : null).getBbHeight() * 0.725, (entity instanceof Mob _entity && _entity.getTarget() != null ? _entity.getTarget() : null).getZ()));
						// Walks toward the target at speed 1 only while it is more than 2 blocks
						// away.
						if ((entity instanceof Mob _entity && _entity.getTarget() != null ? (Entity) _entity.getTarget() : null) instanceof LivingEntity _ent && (entity instanceof Mob _entity && _entity.getTarget() != null ? (Entity) _entity.getTarget() : null).isAlive() && distanceTo > 2
								&& entity instanceof Mob _mobEnt)
							_mobEnt.getNavigation().moveTo((entity instanceof Mob _entity && _entity.getTarget() != null ? _entity.getTarget() : null).getX(), (entity instanceof Mob _entity && _entity.getTarget() != null ? _entity.getTarget() : null).getY(),
									(entity instanceof Mob _entity && _entity.getTarget() != null ? _entity.getTarget() : null).getZ(), 1);
						// Counts every targeted tick even when the target is far, so once past 10
						// the attack begins on the first tick the target comes within 5 blocks.
						entity.getPersistentData().putDouble("actCount", (entity.getPersistentData().getDouble("actCount") + 1));
						if (entity.getPersistentData().getDouble("actCount") > 10 && distanceTo < 5) {
							// This captured facing is used for every attack tick and for the shot
							// direction, so target movement after this point does not change where
							// the bullet goes.
							entity.getPersistentData().putDouble("yawDirection", entity.getYRot());
							entity.getPersistentData().putDouble("pitchDirection", entity.getXRot());
							entity.getPersistentData().putBoolean("ATKstart", true);
							entity.getPersistentData().putDouble("actCount", 0);
							if (entity instanceof SniperSkeletonEntity) {
								((SniperSkeletonEntity) entity).setAnimation("shoot");
							}
							// Starting at 1 lets the attack block below run in this same tick; the
							// increment above takes over from the next tick.
							entity.getPersistentData().putDouble("act1", 1);
						}
					}
				}
				if (entity.getPersistentData().getBoolean("ATKstart") && entity.getPersistentData().getDouble("act1") > 0) {
					// A one-tick slowness at amplifier 6, reapplied on every attack tick, keeps
					// the skeleton nearly still for as long as the attack lasts.
					if (entity instanceof LivingEntity _livEnt && !_livEnt.level().isClientSide())
						_livEnt.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 1, 6, false, false));
					{
						// Current and previous rotations of body and head are all set to the
						// stored angles, so any turning from the last tick is overwritten and
						// nothing is interpolated between old and new angles.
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
					// the shot is fired on a fixed tick of the attack
					if (entity.getPersistentData().getDouble("act1") == 13) {
						{
							if (!world.isClientSide() && world instanceof Level _level) {
								if (!_level.isClientSide()) {
									_level.playSound(null, BlockPos.containing(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:sniper_rifle_shoot")), SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.playLocalSound(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:sniper_rifle_shoot")), SoundSource.NEUTRAL, 1, 1, false);
								}
							}
						}
						if (world instanceof ServerLevel _level) {
							// Builds a RevolverBulletProjectileEntity owned by the skeleton with
							// base damage 20, no knockback, piercing 2 and its own sound muted.
							Projectile _entToSpawn = new Object() {
								public Projectile getArrow(Level level, Entity shooter, float damage, int knockback, byte piercing) {
									AbstractArrow entityToSpawn = new RevolverBulletProjectileEntity((EntityType<? extends RevolverBulletProjectileEntity>) TheMangoNewAdventModModEntities.REVOLVER_BULLET_PROJECTILE.get(), level);
									entityToSpawn.setOwner(shooter);
									entityToSpawn.setBaseDamage(damage);
									entityToSpawn.setKnockback(knockback);
									entityToSpawn.setSilent(true);
									entityToSpawn.setPierceLevel(piercing);
									return entityToSpawn;
								}
							}.getArrow(_level, entity, (float) 20, 0, (byte) 2);
							// Spawned at 0.725 of the skeleton's height, matching the aim point
							// used on the target.
							_entToSpawn.setPos(entity.getX(), entity.getY() + entity.getBbHeight() * 0.725, entity.getZ());
							// Direction comes from the yaw and pitch stored at attack start, with
							// speed 4 and inaccuracy 0, so the shot is not randomised.
							_entToSpawn.shoot(CalculateViewVectorXProcedure.execute(0, entity.getPersistentData().getDouble("yawDirection")), CalculateViewVectorYProcedure.execute(0, entity.getPersistentData().getDouble("pitchDirection")),
									CalculateViewVectorZProcedure.execute(0, entity.getPersistentData().getDouble("yawDirection")), (float) 4, (float) 0);
							_level.addFreshEntity(_entToSpawn);
						}
					}
					// Zeroing "act1" also stops the per-tick increment, and zeroing "actCount"
					// makes the skeleton wait more than 10 targeted ticks before it can attack
					// again.
					if (entity.getPersistentData().getDouble("act1") > 20) {
						entity.getPersistentData().putBoolean("ATKstart", false);
						entity.getPersistentData().putDouble("actCount", 0);
						entity.getPersistentData().putDouble("act1", 0);
						if (entity instanceof SniperSkeletonEntity) {
							((SniperSkeletonEntity) entity).setAnimation("empty");
						}
					}
				}
			}
		}
	}
}
