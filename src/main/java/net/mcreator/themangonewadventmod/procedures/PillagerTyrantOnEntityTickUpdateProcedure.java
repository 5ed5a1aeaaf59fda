/*
 * Runs each tick for the tyrant mob and drives a melee attack cycle kept entirely in the entity's
 * persistent data. While it has a target and is not attacking, it faces and walks toward the
 * target and counts ticks in "actCount". Once that count passes 10 and the target is closer than 2
 * blocks, it locks its rotation and starts a timed swing counted by "act1". At act1 9 it deals
 * damage in front of itself, and past act1 21 it resets so the approach can begin again.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.PillagerTyrantEntity;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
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

public class PillagerTyrantOnEntityTickUpdateProcedure {
	/**
	 * Does nothing for a null or dead entity; x, y and z are used only as the position of the
	 * swing sounds.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double radius = 0;
		double resultx = 0;
		double cosha = 0;
		double resulty = 0;
		double sinha = 0;
		double finalradius = 0;
		Entity target = null;
		if (entity.isAlive()) {
			// Rewritten every tick, so the team tag is restored even if something else clears it.
			entity.getPersistentData().putString("TMNTteam", "illager");
			// act1 is 0 when idle and counts up by one per tick once an attack sets it to 1; this
			// runs on both sides, unlike the rest.
			if (entity.getPersistentData().getDouble("act1") > 0) {
				entity.getPersistentData().putDouble("act1", (entity.getPersistentData().getDouble("act1") + 1));
			}
			if (!world.isClientSide()) {
				if ((entity instanceof Mob _mobEnt ? _mobEnt.getTarget() : null) != null) {
					target = entity instanceof Mob _mobEnt ? _mobEnt.getTarget() : null;
					// finalradius keeps its default of 0 when there is no target, but it is only
					// read inside this block.
					finalradius = entity.distanceTo(target);
					// Approach phase; it is skipped while an attack is running so the locked
					// facing is not overwritten.
					if (!entity.getPersistentData().getBoolean("ATKstart")) {
						if ((entity instanceof Mob _mobEnt ? _mobEnt.getTarget() : null) instanceof LivingEntity) {
							if ((entity instanceof Mob _mobEnt ? _mobEnt.getTarget() : null).isAlive()) {
								// Aims the eyes at 0.725 of the target's height, for example 1.305
								// blocks above the feet of a 1.8 block tall target.
								entity.lookAt(EntityAnchorArgument.Anchor.EYES,
										new Vec3((entity instanceof Mob _mobEnt ? _mobEnt.getTarget() : null).getX(), (entity instanceof Mob _mobEnt ? _mobEnt.getTarget() : null).getY()
												+ (entity instanceof Mob _mobEnt ? _mobEnt.getTarget() : null).getBbHeight() * 0.725, (entity instanceof Mob _mobEnt ? _mobEnt.getTarget() : null).getZ()));
							}
						}
						if ((entity instanceof Mob _mobEnt ? _mobEnt.getTarget() : null) instanceof LivingEntity) {
							if ((entity instanceof Mob _mobEnt ? _mobEnt.getTarget() : null).isAlive()) {
								// Distances of exactly 2 neither move the mob nor start an attack.
								if (finalradius > 2) {
									if (entity instanceof Mob _entity)
										_entity.getNavigation().moveTo((entity instanceof Mob _mobEnt ? _mobEnt.getTarget() : null).getX(), (entity instanceof Mob _mobEnt ? _mobEnt.getTarget() : null).getY(),
												(entity instanceof Mob _mobEnt ? _mobEnt.getTarget() : null).getZ(), 1);
								}
							}
						}
						// actCount keeps rising while the mob walks in, so a mob that chased for
						// more than 10 ticks attacks on the first tick it gets within range.
						entity.getPersistentData().putDouble("actCount", (entity.getPersistentData().getDouble("actCount") + 1));
						if (entity.getPersistentData().getDouble("actCount") > 10) {
							if (finalradius < 2) {
								// The facing at the moment of commitment is saved, and the attack
								// holds it, so later target movement cannot steer the swing.
								entity.getPersistentData().putDouble("yawDirection", entity.getYRot());
								entity.getPersistentData().putDouble("pitchDirection", entity.getXRot());
								entity.getPersistentData().putBoolean("ATKstart", true);
								entity.getPersistentData().putDouble("actCount", 0);
								if (entity instanceof PillagerTyrantEntity) {
									((PillagerTyrantEntity) entity).setAnimation("swing");
								}
								// Half the time "wing_side" replaces the "swing" animation set
								// just above.
								if (Math.random() > 0.5) {
									if (entity instanceof PillagerTyrantEntity) {
										((PillagerTyrantEntity) entity).setAnimation("wing_side");
									}
								}
								// Setting act1 to 1 lets the attack block below run on this same
								// tick; the next tick's increment makes it 2.
								entity.getPersistentData().putDouble("act1", 1);
							}
						}
					}
				}
				if (entity.getPersistentData().getBoolean("ATKstart")) {
					if (entity.getPersistentData().getDouble("act1") > 0) {
						if (entity instanceof LivingEntity _entity) {
							// A one-tick slowness at amplifier 6, reapplied each tick, keeps the
							// mob nearly still for the whole swing.
							if (!_entity.level().isClientSide())
								_entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 1, 6, false, false));
						}
						{
							Entity _ent = entity;
							_ent.setYRot((float) entity.getPersistentData().getDouble("yawDirection"));
							_ent.setXRot((float) entity.getPersistentData().getDouble("pitchDirection"));
							_ent.setYBodyRot(_ent.getYRot());
							_ent.setYHeadRot(_ent.getYRot());
							// Setting the previous-tick rotations equal to the current ones stops
							// interpolation from blending toward an older facing.
							_ent.yRotO = _ent.getYRot();
							_ent.xRotO = _ent.getXRot();
							if (_ent instanceof LivingEntity _entity) {
								_entity.yBodyRotO = _entity.getYRot();
								_entity.yHeadRotO = _entity.getYRot();
							}
						}
						// Texture frames run at act1 7, 8, 9 and 10, and act1 11 restores the
						// normal texture.
						if (entity.getPersistentData().getDouble("act1") == 7) {
							if (entity instanceof PillagerTyrantEntity animatable) {
								animatable.setTexture("pillager_tyrant_slash_1");

							}
						}
						if (entity.getPersistentData().getDouble("act1") == 8) {
							if (entity instanceof PillagerTyrantEntity animatable) {
								animatable.setTexture("pillager_tyrant_slash_2");
							}
						}
						if (entity.getPersistentData().getDouble("act1") == 9) {
							if (entity instanceof PillagerTyrantEntity animatable) {
								animatable.setTexture("pillager_tyrant_slash_3");
							}
							// yaw plus 90 degrees gives cos = -sin(yaw) and sin = cos(yaw), the
							// horizontal forward direction in this coordinate system.
							radius = entity.getYRot() * (Math.PI / 180);
							radius += Math.PI / 2;
							cosha = Math.cos((entity.getYRot() * (Math.PI / 180)));
							sinha = Math.sin((entity.getYRot() * (Math.PI / 180)));
							resultx = Math.cos(radius);
							resulty = Math.sin(radius);
							if (world instanceof Level _level) {
								if (!_level.isClientSide()) {
									_level.playSound(null, BlockPos.containing(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:axe_swing")),
											SoundSource.HOSTILE, 1, 1);
								} else {
									_level.playLocalSound(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:axe_swing")),
											SoundSource.HOSTILE, 1, 1, false);
								}
							}
							if (world instanceof Level _level) {
								if (!_level.isClientSide()) {
									_level.playSound(null, BlockPos.containing(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.vindicator.celebrate")),
											SoundSource.HOSTILE, 1, 0.8f);
								} else {
									_level.playLocalSound(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.vindicator.celebrate")),
											SoundSource.HOSTILE, 1, 0.8f, false);
								}
							}
							{
								// The hit center is 0.6 blocks ahead of the feet and 1 block up;
								// the cosha and sinha terms are multiplied by 0 and add nothing.
								Vec3 _center = new Vec3(entity.getX() + (0.6 * resultx + cosha * 0), entity.getY() + 1, entity.getZ() + (0.6 * resulty + sinha * 0));
								// Inflating the zero-size box by 1 gives a 2 by 2 by 2 block cube
								// around the center, and sorting makes the nearest entities get
								// hit first.
								List<Entity> _entfound = world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(1), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center)))
										.toList();
								for (Entity entityiterator : _entfound) {
									if (entityiterator instanceof LivingEntity) {
										if (entityiterator != entity) {
											// Damage is twice the mob's attack damage attribute,
											// or 0 if it has none; for example an attack damage of
											// 6 deals 12 to each living entity in the cube except
											// the tyrant.
											entityiterator.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.MOB_ATTACK), entity),
													(float) ((entity instanceof LivingEntity _livingEntity68 && _livingEntity68.getAttributes().hasAttribute(Attributes.ATTACK_DAMAGE)
															? _livingEntity68.getAttribute(Attributes.ATTACK_DAMAGE).getValue()
															: 0) * 2));
										}
									}
								}
							}
						}
						if (entity.getPersistentData().getDouble("act1") == 10) {
							if (entity instanceof PillagerTyrantEntity animatable) {
								animatable.setTexture("pillager_tyrant_slash_4");
							}

						}
						if (entity.getPersistentData().getDouble("act1") == 11) {
							if (entity instanceof PillagerTyrantEntity animatable) {
								animatable.setTexture("pillager_tyrant");
							}

						}
						// act1 first exceeds 21 at 22, which is 21 ticks after the tick the attack
						// started; clearing ATKstart and actCount returns the mob to the approach
						// phase.
						if (entity.getPersistentData().getDouble("act1") > 21) {
							entity.getPersistentData().putBoolean("ATKstart", false);
							entity.getPersistentData().putDouble("actCount", 0);
							entity.getPersistentData().putDouble("act1", 0);
							if (entity instanceof PillagerTyrantEntity) {
								((PillagerTyrantEntity) entity).setAnimation("empty");
							}
						}
					}
				}
			}
		}
	}
}
