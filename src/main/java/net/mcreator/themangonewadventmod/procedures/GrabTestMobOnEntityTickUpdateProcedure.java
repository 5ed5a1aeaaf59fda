/*
 * Drives the grab test mob's grab attack once per tick, using the entity's persistent data as its
 * state machine. While "ATKstart" is false, the server turns the mob toward its current target,
 * walks it there and counts ticks in "actCount". When that count passes 10 with the target within
 * 2 blocks, it saves the facing, starts the "grab" animation and sets the "act1" counter to 1.
 * From then on "act1" rises by one each tick, and fixed values trigger the sound cues, the
 * hit-and-grab, holding the victim and the throw, until the counter passes 45 and everything
 * resets.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.GrabTestMobEntity;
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

public class GrabTestMobOnEntityTickUpdateProcedure {
	/**
	 * The mob is passed as entity, and x, y, z are used only as the origin of the sounds it plays.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// These are scratch values for the hit-box geometry at act1 16; they are recomputed from
		// the current yaw each time and carry nothing between ticks.
		double XvecX = 0;
		double cosYaw = 0;
		double sinYaw = 0;

		double ZvecZ = 0;
		double theta = 0;
		double distanceTo = 0;
		Entity target = null;
		// This tag is written on every tick, so it is present from the mob's first tick onward
		// whatever was saved before.
		entity.getPersistentData().putString("TMNTteam", "tests");
		// act1 is the attack's tick counter: 0 means idle, and once the attack sets it to 1 this
		// step advances it each tick, so value N is reached N-1 ticks after the attack began.
		if (entity.getPersistentData().getDouble("act1") > 0) {
			entity.getPersistentData().putDouble("act1", entity.getPersistentData().getDouble("act1") + 1);
		}
		if (!world.isClientSide()) {
			// Only a Mob has a target; for any other entity the lookup yields null and the whole
			// approach phase is skipped.
			if ((new Object() {
				public LivingEntity getEntity() {
					if (entity instanceof Mob _mobTgt)
						return _mobTgt.getTarget();
					return null;
				}
			}.getEntity()) != null) {
				target = new Object() {
					public LivingEntity getEntity() {
						if (entity instanceof Mob _mobTgt)
							return _mobTgt.getTarget();
						return null;
					}
				}.getEntity();
				// The distance is measured once per tick and shared by the approach move (more
				// than 2 blocks) and the attack trigger (less than 2 blocks); at exactly 2,
				// neither happens.
				distanceTo = (entity.distanceTo(target));
				// The approach phase is skipped for the whole attack, so the mob neither re-aims
				// nor paths while its stored facing is in force.
				if (!entity.getPersistentData().getBoolean("ATKstart")) {
					if ((new Object() {
						public Entity getEntity() {
							if (entity instanceof Mob _mobTgt)
								return _mobTgt.getTarget();
							return null;
						}
					}.getEntity()) instanceof LivingEntity _entGetArmor && _entGetArmor.isAlive()) {
						// The mob aims at 72.5% of the target's bounding-box height above its
						// feet, e.g. about 1.3 blocks up on a 1.8-block-tall target.
						entity.lookAt(EntityAnchorArgument.Anchor.EYES,
								new Vec3((new Object() {
									public LivingEntity getEntity() {
										if (entity instanceof Mob _mobTgt)
											return _mobTgt.getTarget();
										return null;
									}
								}.getEntity()).getX(), (new Object() {
									public LivingEntity getEntity() {
										if (entity instanceof Mob _mobTgt)
											return _mobTgt.getTarget();
										return null;
									}
								}.getEntity()).getY() + (new Object() {
									public LivingEntity getEntity() {
										if (entity instanceof Mob _mobTgt)
											return _mobTgt.getTarget();
										return null;
									}
								}.getEntity()).getBbHeight() * 0.725, (new Object() {
									public LivingEntity getEntity() {
										if (entity instanceof Mob _mobTgt)
											return _mobTgt.getTarget();
										return null;
									}
								}.getEntity()).getZ()));
					}
					if ((new Object() {
						public Entity getEntity() {
							if (entity instanceof Mob _mobTgt)
								return _mobTgt.getTarget();
							return null;
						}
					}.getEntity()) instanceof LivingEntity _entGetArmor && _entGetArmor.isAlive() && distanceTo > 2) {
						// The mob paths to the target's feet at speed multiplier 1 only while
						// farther than 2 blocks, so it stops closing in once it is in grab range.
						if (entity instanceof Mob _entity)
							_entity.getNavigation().moveTo(new Object() {
								public LivingEntity getEntity() {
									if (entity instanceof Mob _mobTgt)
										return _mobTgt.getTarget();
									return null;
								}
							}.getEntity().getX(), new Object() {
								public LivingEntity getEntity() {
									if (entity instanceof Mob _mobTgt)
										return _mobTgt.getTarget();
									return null;
								}
							}.getEntity().getY(), new Object() {
								public LivingEntity getEntity() {
									if (entity instanceof Mob _mobTgt)
										return _mobTgt.getTarget();
									return null;
								}
							}.getEntity().getZ(), 1);
					}
					// actCount works as wind-up and cooldown: it is zero after every attack and
					// must exceed 10, so ticks 1 to 10 with a target only count and tick 11 is the
					// earliest that can trigger a grab.
					entity.getPersistentData().putDouble("actCount", (entity.getPersistentData().getDouble("actCount") + 1));
					if (entity.getPersistentData().getDouble("actCount") > 10 && distanceTo < 2) {
						// The facing at this moment is frozen for the whole attack, so the hit box
						// at act1 16 lies where the mob was looking when it committed, not where
						// the target moves afterwards.
						entity.getPersistentData().putDouble("yawDirection", entity.getYRot());
						entity.getPersistentData().putDouble("pitchDirection", entity.getXRot());
						entity.getPersistentData().putBoolean("ATKstart", true);
						entity.getPersistentData().putDouble("actCount", 0);
						if (entity instanceof GrabTestMobEntity) {
							((GrabTestMobEntity) entity).setAnimation("grab");
						}
						// Because act1 is set here, the attack block below already runs on this
						// same tick with act1 at 1; the increment at the top of the method takes
						// it to 2 on the next tick.
						entity.getPersistentData().putDouble("act1", 1);
					}
				}
			}
			// This block sits outside the target check, so a started attack plays to the end even
			// if the target is lost or dies.
			if (entity.getPersistentData().getBoolean("ATKstart") && entity.getPersistentData().getDouble("act1") > 0) {
				// A one-tick Slowness at amplifier 6, renewed on every tick of the attack, keeps
				// the mob from walking during the swing.
				if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
					_entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 1, 6, false, false));
				// Lock the facing to the direction stored when the attack started
				{
					Entity _ent = entity;
					_ent.setYRot((float) entity.getPersistentData().getDouble("yawDirection"));
					_ent.setXRot((float) entity.getPersistentData().getDouble("pitchDirection"));
					_ent.setYBodyRot(_ent.getYRot());
					_ent.setYHeadRot(_ent.getYRot());
					// The previous-tick rotations are overwritten too, so rendering does not
					// interpolate between an old angle and the locked one.
					_ent.yRotO = _ent.getYRot();
					_ent.xRotO = _ent.getXRot();
					if (_ent instanceof LivingEntity _livEnt) {
						_livEnt.yBodyRotO = _livEnt.getYRot();
						_livEnt.yHeadRotO = _livEnt.getYRot();
					}
				}
				// This is the wind-up sound cue, played 8 ticks after the attack starts.
				if (entity.getPersistentData().getDouble("act1") == 9 && !world.isClientSide() && world instanceof Level) {
					if (!((Level) world).isClientSide()) {
						((Level) world).playSound(null, BlockPos.containing(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.yes")), SoundSource.NEUTRAL, 1,
								1);
					} else {
						((Level) world).playLocalSound(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.yes")), SoundSource.NEUTRAL, 1, 1, false);
					}
				}
				if (entity.getPersistentData().getDouble("act1") == 16) {
					if (!world.isClientSide() && world instanceof Level) {
						if (!((Level) world).isClientSide()) {
							((Level) world).playSound(null, BlockPos.containing(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1,
									0.6f);
						} else {
							((Level) world).playLocalSound(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1, 0.6f, false);
						}
					}
					// Hit area is 0.6 blocks in front of the mob, 1 block up
					theta = (entity.getYRot() * (Math.PI / 180));
					// Adding 90 degrees turns Minecraft's yaw into a standard angle, so cos(theta)
					// = -sin(yaw) and sin(theta) = cos(yaw) form the forward unit vector; e.g. yaw
					// 0 gives (0, 1), facing +Z.
					theta = theta + Math.PI / 2;

					// cosYaw and sinYaw are multiplied by zero below, so they add no sideways
					// offset to the centre.
					cosYaw = Math.cos(entity.getYRot() * (Math.PI / 180));
					sinYaw = Math.sin(entity.getYRot() * (Math.PI / 180));
					XvecX = Math.cos(theta);
					ZvecZ = Math.sin(theta);

					final Vec3 _center = new Vec3(entity.getX() + 0.6 * XvecX + cosYaw * 0, entity.getY() + 1, entity.getZ() + 0.6 * ZvecZ + sinYaw * 0);
					// A zero-size box at the centre, inflated by 1.5, becomes a 3x3x3 cube around
					// that point; the hits are then sorted nearest to the centre first.
					for (Entity entityiterator : world.getEntitiesOfClass(Entity.class, new AABB(new Vec3(entity.getX() + 0.6 * XvecX + cosYaw * 0, entity.getY() + 1, entity.getZ() + 0.6 * ZvecZ + sinYaw * 0), new Vec3(entity.getX() + 0.6 * XvecX + cosYaw * 0, entity.getY() + 1, entity.getZ() + 0.6 * ZvecZ + sinYaw * 0)).inflate(1.5), e -> true).stream()
							.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center))).toList()) {
						// The mob skips itself, every other living entity in the cube is hurt, and
						// non-living entities are ignored.
						if (entityiterator instanceof LivingEntity && !(entityiterator == entity)) {
							// The damage equals the mob's ATTACK_DAMAGE attribute, or 0 if it has
							// none, and is credited to the mob as a mob attack.
							entityiterator.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.MOB_ATTACK), entity),
									(float) ((entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ATTACK_DAMAGE) ? _livEnt.getAttribute(Attributes.ATTACK_DAMAGE).getValue() : 0) * 1));
							if (entityiterator instanceof LivingEntity _target) {
								if (entity instanceof GrabTestMobEntity) {
									// Since the list is ordered nearest first, the first living
									// entity reached while getGrabbedTarget() is null is the one
									// passed to grabEntity.
									if (((GrabTestMobEntity) entity).getGrabbedTarget() == null) {
										((GrabTestMobEntity) entity).grabEntity(_target);
									}
								}
							}
						}
					}
				}
				// The hold runs from the grab tick until just before the throw, i.e. act1 16
				// through 34, which is 19 ticks.
				if (entity.getPersistentData().getDouble("act1") >= 16 && entity.getPersistentData().getDouble("act1") < 35) {
					if (entity instanceof GrabTestMobEntity) {
						LivingEntity grabbedEntity = ((GrabTestMobEntity) entity).getGrabbedTarget();
						if (grabbedEntity != null) {
							// Zeroing motion each tick keeps the victim from drifting, resetting
							// fallDistance stops the hold from building up fall damage, and
							// hurtMarked sends the zeroed motion out to clients.
							grabbedEntity.setDeltaMovement(0, 0, 0);
							grabbedEntity.fallDistance = 0;
							grabbedEntity.hurtMarked = true;
						}
					}
				}
				// The throw comes 34 ticks after the start, on the first tick after the hold stops
				// zeroing the victim's motion.
				if (entity.getPersistentData().getDouble("act1") == 35) {
					if (!world.isClientSide() && world instanceof Level) {
						if (!((Level) world).isClientSide()) {
							((Level) world).playSound(null, BlockPos.containing(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.yes")), SoundSource.NEUTRAL, 1,
									0.6f);
						} else {
							((Level) world).playLocalSound(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.yes")), SoundSource.NEUTRAL, 1, 0.6f, false);
						}
					}
					if (entity instanceof GrabTestMobEntity) {
						((GrabTestMobEntity) entity).throwGrabbedEntity();
					}
				}
				// The attack resets at act1 46, which is 45 ticks after the start; clearing
				// actCount makes the 11-tick wind-up run again before the next grab.
				if (entity.getPersistentData().getDouble("act1") > 45) {
					entity.getPersistentData().putBoolean("ATKstart", false);
					entity.getPersistentData().putDouble("actCount", 0);
					entity.getPersistentData().putDouble("act1", 0);
					if (entity instanceof GrabTestMobEntity) {
						((GrabTestMobEntity) entity).setAnimation("empty");
					}
				}
			}
		}
	}
}
