/*
 * Drives a melee mob's attack loop each tick, keeping its counters and flags in the entity's
 * persistent data so the state carries from one tick to the next. While the mob has a live target
 * that is out of reach, it faces the target and paths toward it. Once within 2 blocks it locks its
 * facing, plays a "swing" animation and starts the act1 counter, which times one sweep hit and
 * then ends the attack. During an attack, a separate block counter applies a guarding effect and
 * ends the attack after 20 ticks. All target and attack logic runs on the server side only.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.GoldArmoredMangoBoyEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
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

public class GoldArmoredMangoBoyOnEntityTickUpdateProcedure {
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
		// Written on every tick, so the tag is present from the entity's first tick onward,
		// whatever was stored before.
		entity.getPersistentData().putString("TMNTteam", "armored");
		// act1 and block only count up once something sets them above zero, and zero means idle.
		// Bumping them here, before the attack logic, is what carries act1 from 1 to 4 over three
		// ticks.
		if (entity.getPersistentData().getDouble("act1") > 0) {
			entity.getPersistentData().putDouble("act1", (entity.getPersistentData().getDouble("act1") + 1));
		}
		if (entity.getPersistentData().getDouble("block") > 0) {
			entity.getPersistentData().putDouble("block", (entity.getPersistentData().getDouble("block") + 1));
		}
		// blockCount only counts down while positive, so it stops at zero.
		if (entity.getPersistentData().getDouble("blockCount") > 0) {
			entity.getPersistentData().putDouble("blockCount", (entity.getPersistentData().getDouble("blockCount") - 1));
		}
		if (entity.getPersistentData().getDouble("blockCount") <= 0 && entity.getPersistentData().getDouble("blockCount") > 0) {
			entity.getPersistentData().putDouble("blockCount", 10);
			entity.getPersistentData().putDouble("blockable", (entity.getPersistentData().getDouble("blockable") - 1));
		}
		if (!world.isClientSide()) {
			if ((entity instanceof Mob _entGetTarg ? _entGetTarg.getTarget() : null) != null) {
				target = entity instanceof Mob _mobTarg ? _mobTarg.getTarget() : null;
				// The distance is measured once, before any movement this tick, and both the move
				// check and the attack check reuse it.
				distanceTo = entity.distanceTo(target);
				if (!entity.getPersistentData().getBoolean("ATKstart")) {
					// Aims at 0.725 of the target's bounding-box height above its feet.
					if ((entity instanceof Mob _entGetTarg ? _entGetTarg.getTarget() : null) instanceof LivingEntity && (entity instanceof Mob _entGetTarg ? _entGetTarg.getTarget() : null).isAlive())
						entity.lookAt(EntityAnchorArgument.Anchor.EYES,
								new Vec3((entity instanceof Mob _tarLoc ? _tarLoc.getTarget() : null).getX(),
										(entity instanceof Mob _tarLoc ? _tarLoc.getTarget() : null).getY()
												+ (entity instanceof Mob _tarEH ? _tarEH.getTarget() : null).getBbHeight() * 0.725,
										(entity instanceof Mob _tarLoc ? _tarLoc.getTarget() : null).getZ()));
					if ((entity instanceof Mob _entGetTarg ? _entGetTarg.getTarget() : null) instanceof LivingEntity && (entity instanceof Mob _entGetTarg ? _entGetTarg.getTarget() : null).isAlive()) {
						// Paths at speed 1 only when farther than 2 blocks. At exactly 2 the mob
						// neither moves nor attacks, because the start check below needs a
						// distance below 2.
						if (distanceTo > 2) {
							if (entity instanceof Mob _entity)
								_entity.getNavigation().moveTo((entity instanceof Mob _mobTarg ? _mobTarg.getTarget() : null).getX(), (entity instanceof Mob _mobTarg ? _mobTarg.getTarget() : null).getY(),
										(entity instanceof Mob _mobTarg ? _mobTarg.getTarget() : null).getZ(), 1);
						}
					}
					entity.getPersistentData().putDouble("actCount", (entity.getPersistentData().getDouble("actCount") + 1));
					if (distanceTo < 2) {
						// Yaw and pitch are stored now so the swing stays aimed where the mob
						// faced when it began, even if the target moves.
						entity.getPersistentData().putDouble("yawDirection", entity.getYRot());
						entity.getPersistentData().putDouble("pitchDirection", entity.getXRot());
						entity.getPersistentData().putBoolean("ATKstart", (true));
						entity.getPersistentData().putDouble("actCount", (0));
						if (entity instanceof GoldArmoredMangoBoyEntity) {
							((GoldArmoredMangoBoyEntity) entity).setAnimation("swing");
						}
						// Setting act1 to 1 both marks the attack as running and counts as its
						// first tick. For example, an attack started on tick T has act1 at 4 on
						// T+3, when it hits, and at 13 on T+12, when it ends.
						entity.getPersistentData().putDouble("act1", (1));
					}
				}
			}
			if (entity.getPersistentData().getBoolean("ATKstart")) {
				if (entity.getPersistentData().getDouble("act1") > 0) {
					// Slowness at amplifier 6 lasting one tick, renewed every tick, keeps the mob
					// nearly still for the whole swing.
					if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
						_entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 1, 6, false, false));
					Entity ent = entity;
					ent.setYRot((float) entity.getPersistentData().getDouble("yawDirection"));
					ent.setXRot((float) entity.getPersistentData().getDouble("pitchDirection"));
					ent.setYBodyRot(ent.getYRot());
					ent.setYHeadRot(ent.getYRot());
					// The previous-tick rotations are overwritten too, so interpolation between
					// frames shows no turning during the swing.
					ent.yRotO = ent.getYRot();
					ent.xRotO = ent.getXRot();
					if (ent instanceof LivingEntity ent2) {
						ent2.yBodyRotO = ent2.getYRot();
						ent2.yHeadRotO = ent2.getYRot();
					}
					if (entity.getPersistentData().getDouble("act1") == 4) {
						if (!world.isClientSide() && world instanceof Level _level) {
							if (!_level.isClientSide()) {
								_level.playSound(null, BlockPos.containing(x, y, z),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1, 1);
							} else {
								_level.playLocalSound(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1, 1, false);
							}
						}
						// Converts yaw to radians and adds a quarter turn, which gives the
						// horizontal facing vector. For yaw 0, theta is π/2, so XvecX is 0 and
						// ZvecZ is 1, which places center 0.6 blocks along +Z and 1 block up.
						theta = entity.getYRot() * 0.01745329251994329576923690768489;
						theta = theta + Math.PI / 2;
						cosYaw = Math.cos(entity.getYRot() * 0.01745329251994329576923690768489);
						sinYaw = Math.sin(entity.getYRot() * 0.01745329251994329576923690768489);
						XvecX = Math.cos(theta);
						ZvecZ = Math.sin(theta);
						Vec3 center = new Vec3(entity.getX() + 0.6 * XvecX + cosYaw * 0, entity.getY() + 1, entity.getZ() + 0.6 * ZvecZ + sinYaw * 0);
						// A zero-size box at center inflated by 1 becomes a 2×2×2 cube, and the
						// entities in it are sorted so the nearest are hit first.
						List<Entity> found = world.getEntitiesOfClass(Entity.class, new AABB(center, center).inflate(1), e -> true).stream().sorted(Comparator.comparingDouble(candidate -> candidate.distanceToSqr(center))).toList();
						for (Entity entityiterator : found) {
							if (entityiterator instanceof LivingEntity) {
								if (entityiterator != entity) {
									// Damage equals the mob's ATTACK_DAMAGE attribute value, or 0
									// if it has no such attribute, and the mob itself is skipped.
									entityiterator.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.MOB_ATTACK), entity),
											(float) ((entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ATTACK_DAMAGE))
													? _livEnt.getAttribute(Attributes.ATTACK_DAMAGE).getValue()
													: 0)
													* (float) 1);
								}
							}
						}
					}
					// From 13 on, the attack resets: the flag goes off, the counters go to zero
					// and the animation returns to empty, so the approach branch runs again on the
					// next tick.
					if (entity.getPersistentData().getDouble("act1") > 12) {
						entity.getPersistentData().putBoolean("ATKstart", (false));
						entity.getPersistentData().putDouble("actCount", (0));
						entity.getPersistentData().putDouble("act1", (0));
						if (entity instanceof GoldArmoredMangoBoyEntity) {
							((GoldArmoredMangoBoyEntity) entity).setAnimation("empty");
						}
					}
				}
				if (entity.getPersistentData().getDouble("block") > 0) {
					if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
						_entity.addEffect(new MobEffectInstance(TheMangoNewAdventModModMobEffects.MOB_GUARDING.get(), 1, 0, false, false));
					// Once block reaches 20 it ends the attack like a finished swing, but leaves
					// actCount at 5 instead of 0.
					if (entity.getPersistentData().getDouble("block") >= 20) {
						entity.getPersistentData().putBoolean("ATKstart", (false));
						entity.getPersistentData().putDouble("block", (0));
						entity.getPersistentData().putDouble("actCount", (5));
						if (entity instanceof GoldArmoredMangoBoyEntity) {
							((GoldArmoredMangoBoyEntity) entity).setAnimation("empty");
						}
					}
				}
			}
		}
	}
}
