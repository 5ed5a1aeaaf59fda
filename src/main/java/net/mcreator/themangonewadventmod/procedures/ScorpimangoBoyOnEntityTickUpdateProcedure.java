/*
 * Drives the ScorpimangoBoy mob's melee behaviour each tick through counters kept in its
 * persistent data. When it has a target and no attack is running, it faces the target, walks
 * toward it and counts ticks in actCount. Once that count passes 10 within 2 blocks, it saves its
 * current rotation, sets ATKstart and starts either act1 (a sweep) or act2 (a sting that also
 * applies effects). The running counter then freezes the mob and its facing, hits once at a fixed
 * tick, and clears everything after tick 16 so the cycle can start again.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.ScorpimangoBoyEntity;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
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

public class ScorpimangoBoyOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double XvecX = 0;
		double cosYaw = 0;
		double sinYaw = 0;
		double ZvecZ = 0;
		double theta = 0;
		double distanceTo = 0;
		Entity target = null;
		// Poison is removed on every call, even before the alive check, so poison from any source
		// lasts on this mob only until its next tick.
		if (entity instanceof LivingEntity _entity)
			_entity.removeEffect(MobEffects.POISON);
		if (entity.isAlive()) {
			// The team tag is rewritten on every living tick, so it comes back even if something
			// else changes it.
			entity.getPersistentData().putString("TMNTteam", "rottens");
			// A running act counter advances by one per tick here, before the attack logic below
			// reads it, and on both sides since this sits outside the client check; 0 means idle.
			// Example: it is set to 1 on the tick an attack starts and reads 2 on the next tick.
			if (entity.getPersistentData().getDouble("act1") > 0) {
				entity.getPersistentData().putDouble("act1", (entity.getPersistentData().getDouble("act1") + 1));
			}
			if (entity.getPersistentData().getDouble("act2") > 0) {
				entity.getPersistentData().putDouble("act2", (entity.getPersistentData().getDouble("act2") + 1));
			}
			// Target tracking and the attack phases run only on the server.
			if (!world.isClientSide()) {
				if ((entity instanceof Mob _entity ? _entity.getTarget() : null) != null) {
					target = (entity instanceof Mob _entity ? _entity.getTarget() : null);
					distanceTo = entity.distanceTo(target);
					// Approaching and choosing an attack only happen between attacks; once
					// ATKstart is set, the target's movement is ignored until the attack finishes.
					if (!entity.getPersistentData().getBoolean("ATKstart")) {
						if ((entity instanceof Mob _entGetTar ? _entGetTar.getTarget() : null) instanceof LivingEntity && (entity instanceof Mob _entCheck1 ? _entCheck1.getTarget() : null).isAlive()) {
							// Aims the eyes at a point 72.5% of the way up the target's bounding
							// box instead of at its feet.
							entity.lookAt(EntityAnchorArgument.Anchor.EYES,
									new Vec3((entity instanceof Mob _entGetTar1 ? _entGetTar1.getTarget() : null).getX(),
											(entity instanceof Mob _entGetTar2 ? _entGetTar2.getTarget() : null).getY()
													+ (entity instanceof Mob _entGetTar3 ? _entGetTar3.getTarget() : null).getBbHeight() * 0.725,
											(entity instanceof Mob _entGetTar4 ? _entGetTar4.getTarget() : null).getZ()));
						}
						// The mob stops asking for a path within 2 blocks, the same range the
						// attack check requires, so it closes in and then stands to strike.
						if ((entity instanceof Mob _entGetTar5 ? _entGetTar5.getTarget() : null) instanceof LivingEntity && (entity instanceof Mob _entGetTar6 ? _entGetTar6.getTarget() : null).isAlive()
								&& distanceTo > 2) {
							if (entity instanceof Mob _pathfindingEntity)
								_pathfindingEntity.getNavigation()
										.moveTo((entity instanceof Mob _entGetTar7 ? _entGetTar7.getTarget() : null).getX(), (entity instanceof Mob _entGetTar8 ? _entGetTar8.getTarget() : null).getY(),
												(entity instanceof Mob _entGetTar9 ? _entGetTar9.getTarget() : null).getZ(), 1);
						}
						// actCount is not reset when the target is out of range, so after more
						// than 10 ticks the mob attacks on the first tick the target is closer
						// than 2 blocks.
						entity.getPersistentData().putDouble("actCount", (entity.getPersistentData().getDouble("actCount") + 1));
						if (entity.getPersistentData().getDouble("actCount") > 10 && distanceTo < 2) {
							// The two rolls are independent: 70% picks the sweep, otherwise a
							// second 80% roll picks the sting, about 24% overall. In the remaining
							// 6% nothing starts, actCount keeps growing and the roll repeats next
							// tick.
							if (Math.random() < 0.70) {
								// The facing at the moment of choice is saved so the attack phase
								// can lock the mob to it, and the hit lands where it was aimed
								// even if the target moves.
								entity.getPersistentData().putDouble("yawDirection", entity.getYRot());
								entity.getPersistentData().putDouble("pitchDirection", entity.getXRot());
								entity.getPersistentData().putBoolean("ATKstart", true);
								entity.getPersistentData().putDouble("actCount", 0);
								if (entity instanceof ScorpimangoBoyEntity _datEntS)
									_datEntS.setAnimation("attack");
								// Starting at 1 rather than 0 is what lets the increment at the
								// top of the method pick the counter up on the next tick.
								entity.getPersistentData().putDouble("act1", 1);
							} else if (Math.random() < 0.80) {
								entity.getPersistentData().putDouble("yawDirection", entity.getYRot());
								entity.getPersistentData().putDouble("pitchDirection", entity.getXRot());
								entity.getPersistentData().putBoolean("ATKstart", true);
								entity.getPersistentData().putDouble("actCount", 0);
								if (entity instanceof ScorpimangoBoyEntity _datEntS)
									_datEntS.setAnimation("sting");
								entity.getPersistentData().putDouble("act2", 1);
							}
						}
					}
				}
				// This block sits outside the target check, so an attack that has started plays
				// out to its end even if the target is lost.
				if (entity.getPersistentData().getBoolean("ATKstart") == true) {
					if (entity.getPersistentData().getDouble("act1") > 0) {
						// A one-tick slowness at amplifier 6 is reapplied on every attack tick,
						// which holds the mob in place for the whole attack.
						if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
							_entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 1, 6, false, false));
						{
							Entity _ent = entity;
							_ent.setYRot((float) entity.getPersistentData().getDouble("yawDirection"));
							_ent.setXRot((float) entity.getPersistentData().getDouble("pitchDirection"));
							_ent.setYBodyRot(_ent.getYRot());
							_ent.setYHeadRot(_ent.getYRot());
							// Previous-tick rotations are overwritten too, so rendering does not
							// interpolate between the old facing and the locked one.
							_ent.yRotO = _ent.getYRot();
							_ent.xRotO = _ent.getXRot();
							if (_ent instanceof LivingEntity _entity) {
								_entity.yBodyRotO = _entity.getYRot();
								_entity.yHeadRotO = _entity.getYRot();
							}
						}
						// The sweep hits only when act1 is exactly 4, three ticks after the start.
						// The exact comparison works because the counter steps by whole numbers
						// from 1.
						if (entity.getPersistentData().getDouble("act1") == 4) {
							theta = (entity.getYRot()) * 0.017453292519943295;
							// Adding a quarter turn to the yaw in radians makes (cos, sin) the
							// horizontal facing under Minecraft's yaw convention. Example: yaw 0
							// gives theta pi/2, so XvecX is 0 and ZvecZ is 1, pointing toward +Z,
							// where yaw 0 faces.
							theta = theta + Math.PI / 2;
							cosYaw = Math.cos((entity.getYRot()) * 0.017453292519943295);
							sinYaw = Math.sin((entity.getYRot()) * 0.017453292519943295);
							XvecX = Math.cos(theta);
							ZvecZ = Math.sin(theta);
							if (!world.isClientSide() && world instanceof Level _level) {
								if (!_level.isClientSide()) {
									_level.playSound(null, BlockPos.containing(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1, 0.7f);
								} else {
									_level.playLocalSound(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1, 0.7f, false);
								}
							}
							{
								// The hit centre sits 0.6 blocks ahead of the mob's feet and 1
								// block up; the cosYaw and sinYaw terms are multiplied by zero and
								// add no offset.
								Vec3 _center = new Vec3((entity.getX() + 0.6 * XvecX) + cosYaw * 0, entity.getY() + 1, (entity.getZ() + 0.6 * ZvecZ) + sinYaw * 0);
								// Inflating a zero-size box by 0.75 gives a 1.5-block cube, and
								// every entity touching it is collected nearest first.
								List<Entity> _entfound = world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(0.75), e -> true).stream()
										.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center))).toList();
								for (Entity entityiterator : _entfound) {
									// Only living entities other than the attacker are hurt, so
									// the mob never strikes itself.
									if (entityiterator instanceof LivingEntity && !(entityiterator == entity)) {
										// Damage equals the mob's ATTACK_DAMAGE attribute value,
										// or 0 when it lacks that attribute, and it is credited to
										// the mob as a mob attack.
										entityiterator.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.MOB_ATTACK), entity),
												(float) ((entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ATTACK_DAMAGE) ? _livEnt.getAttribute(Attributes.ATTACK_DAMAGE).getValue() : 0) * 1));
									}
								}
							}
						}
						// The counter is cleared once it passes 16, so an attack spans counter
						// values 1 to 17. actCount then restarts from 0, so more than 10 targeting
						// ticks must pass before the next attack.
						if (entity.getPersistentData().getDouble("act1") > 16) {
							entity.getPersistentData().putBoolean("ATKstart", false);
							entity.getPersistentData().putDouble("actCount", 0);
							entity.getPersistentData().putDouble("act1", 0);
							if (entity instanceof ScorpimangoBoyEntity _datEntS)
								_datEntS.setAnimation("empty");
						}
					}
					if (entity.getPersistentData().getDouble("act2") > 0) {
						if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
							_entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 1, 6, false, false));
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
						// The sting strikes one tick later than the sweep, when act2 is 5, with
						// the same area, facing and damage.
						if (entity.getPersistentData().getDouble("act2") == 5) {
							theta = (entity.getYRot()) * 0.017453292519943295;
							theta = theta + Math.PI / 2;
							cosYaw = Math.cos((entity.getYRot()) * 0.017453292519943295);
							sinYaw = Math.sin((entity.getYRot()) * 0.017453292519943295);
							XvecX = Math.cos(theta);
							ZvecZ = Math.sin(theta);
							if (!world.isClientSide() && world instanceof Level _level) {
								if (!_level.isClientSide()) {
									_level.playSound(null, BlockPos.containing(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.bee.sting")), SoundSource.HOSTILE, 1.2f, 0.6f);
								} else {
									_level.playLocalSound(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.bee.sting")), SoundSource.HOSTILE, 1.2f, 0.6f, false);
								}
							}
							{
								Vec3 _center = new Vec3((entity.getX() + 0.6 * XvecX) + cosYaw * 0, entity.getY() + 1, (entity.getZ() + 0.6 * ZvecZ) + sinYaw * 0);
								List<Entity> _entfound = world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(0.75), e -> true).stream()
										.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center))).toList();
								for (Entity entityiterator : _entfound) {
									if (entityiterator instanceof LivingEntity && !(entityiterator == entity)) {
										entityiterator.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.MOB_ATTACK), entity),
												(float) ((entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ATTACK_DAMAGE) ? _livEnt.getAttribute(Attributes.ATTACK_DAMAGE).getValue() : 0) * 1));
										// Each struck entity also gets 20 ticks of slowness at
										// amplifier 6, 60 ticks of poison and 40 ticks of nausea
										// at amplifier 1, all without particles.
										if (entityiterator instanceof LivingEntity _entity && !_entity.level().isClientSide())
											_entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 20, 6, false, false));
										if (entityiterator instanceof LivingEntity _entity && !_entity.level().isClientSide())
											_entity.addEffect(new MobEffectInstance(MobEffects.POISON, 60, 1, false, false));
										if (entityiterator instanceof LivingEntity _entity && !_entity.level().isClientSide())
											_entity.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 40, 1, false, false));
									}
								}
							}
						}
						// Ends the sting the same way the sweep ends, once act2 passes 16.
						if (entity.getPersistentData().getDouble("act2") > 16) {
							entity.getPersistentData().putBoolean("ATKstart", false);
							entity.getPersistentData().putDouble("actCount", 0);
							entity.getPersistentData().putDouble("act2", 0);
							if (entity instanceof ScorpimangoBoyEntity _datEntS)
								_datEntS.setAnimation("empty");
						}
					}
				}
			}
		}
	}
}
