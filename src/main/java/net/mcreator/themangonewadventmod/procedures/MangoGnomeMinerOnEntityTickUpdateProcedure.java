/*
 * Runs each tick for a gnome miner and drives a two-phase melee attack whose state lives in the
 * entity's persistent data. While the entity has a target and no attack is running, the server
 * turns it toward the target, walks it closer and counts ticks in actCount. Once that count passes
 * 10 within 2 blocks, it locks its facing, sets ATKstart and starts the act1 timer at 1. The
 * attack phase then holds the stored rotation, slows the entity, strikes when act1 reaches 7 and
 * clears all three keys once act1 passes 12.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.MangoGnomeEntity;
import net.mcreator.themangonewadventmod.entity.MangoGnomeMinerEntity;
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

public class MangoGnomeMinerOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double XvecX = 0;
		double cosYaw = 0;
		double sinYaw = 0;
		double ZvecZ = 0;
		double theta = 0;
		double distanceTo = 0;
		Entity Tar = null;
		entity.getPersistentData().putString("TMNTteam", "gnome");
		// act1 counts ticks since the attack started, and zero means idle. It advances here before
		// any other check and on both sides. Since the trigger tick sets it to 1, the hit lands
		// six ticks later and the reset comes twelve ticks later.
		if (entity.getPersistentData().getDouble("act1") > 0) {
			entity.getPersistentData().putDouble("act1", (entity.getPersistentData().getDouble("act1") + 1));
		}
		if (!world.isClientSide()) {
			if ((entity instanceof Mob _mobTarget ? _mobTarget.getTarget() : null) != null) {
				Tar = ((entity instanceof Mob _lvTarget ? _lvTarget.getTarget() : null));
				distanceTo = (entity.distanceTo(Tar));
				if (!(entity.getPersistentData().getBoolean("ATKstart"))) {
					// The look point sits at 0.725 of the target's height, so for a 1.8-high
					// target it is about 1.3 blocks above its feet.
					if ((entity instanceof Mob _mobTarget ? _mobTarget.getTarget() : null) instanceof LivingEntity
							&& (entity instanceof Mob _mobTarget ? _mobTarget.getTarget() : null).isAlive()) {
						(entity).lookAt(EntityAnchorArgument.Anchor.EYES, new Vec3((entity instanceof Mob _mobTarget ? _mobTarget.getTarget() : null).getX(),
								((entity instanceof Mob _mobTarget ? _mobTarget.getTarget() : null).getY() + (entity instanceof Mob _mobTarget ? _mobTarget.getTarget() : null).getBbHeight() * 0.725),
								(entity instanceof Mob _mobTarget ? _mobTarget.getTarget() : null).getZ()));
					}
					if ((entity instanceof Mob _mobTarget ? _mobTarget.getTarget() : null) instanceof LivingEntity
							&& (((entity instanceof Mob _mobTarget ? _mobTarget.getTarget() : null).isAlive()) && (distanceTo > 2) && entity instanceof Mob _entity)) {
						_entity.getNavigation().moveTo((entity instanceof Mob _mobTarget ? _mobTarget.getTarget() : null).getX(), (entity instanceof Mob _mobTarget ? _mobTarget.getTarget() : null).getY(),
								(entity instanceof Mob _mobTarget ? _mobTarget.getTarget() : null).getZ(), 1);
					}
					// actCount keeps climbing while the entity is out of range, so after 11 ticks
					// of chasing it attacks on the first tick the distance drops below 2. At
					// exactly 2 it neither walks nor attacks.
					entity.getPersistentData().putDouble("actCount", (entity.getPersistentData().getDouble("actCount") + 1));
					if (entity.getPersistentData().getDouble("actCount") > 10 && distanceTo < 2) {
						// Yaw and pitch are saved so the attack phase can pin the facing, and the
						// hit box is later placed using this locked yaw.
						entity.getPersistentData().putDouble("yawDirection", (entity.getYRot()));
						entity.getPersistentData().putDouble("pitchDirection", (entity.getXRot()));
						entity.getPersistentData().putBoolean("ATKstart", true);
						entity.getPersistentData().putDouble("actCount", 0);
						{
							if (entity instanceof MangoGnomeMinerEntity _datEntSetS)
								_datEntSetS.setAnimation("attack");
						}
						entity.getPersistentData().putDouble("act1", 1);
					}
				}
			}
			// This check sits outside the target check, so an attack that has started plays out
			// even if the target is lost.
			if (entity.getPersistentData().getBoolean("ATKstart") && entity.getPersistentData().getDouble("act1") > 0) {
				// The slowness lasts one tick at amplifier 6 with no particles, so it is renewed
				// on every attack tick to hold the entity nearly still.
				if (entity instanceof LivingEntity _livEnt && !_livEnt.level().isClientSide())
					_livEnt.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 1, 6, (false), (false)));
				{
					Entity _ent = entity;
					_ent.setYRot((float) (entity.getPersistentData().getDouble("yawDirection")));
					_ent.setXRot((float) (entity.getPersistentData().getDouble("pitchDirection")));
					_ent.setYBodyRot(_ent.getYRot());
					_ent.setYHeadRot(_ent.getYRot());
					// Copying the rotation into the previous-tick fields keeps the old and current
					// rotation equal, so no turn is interpolated between ticks.
					_ent.yRotO = _ent.getYRot();
					_ent.xRotO = _ent.getXRot();
					if (_ent instanceof LivingEntity _entity) {
						_entity.yBodyRotO = _entity.getYRot();
						_entity.yHeadRotO = _entity.getYRot();
					}
				}
				if (entity.getPersistentData().getDouble("act1") == 7) {
					if (!world.isClientSide() && world instanceof Level _level) {
						if (!_level.isClientSide()) {
							_level.playSound(null, BlockPos.containing(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.yes")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.playLocalSound(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.yes")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					// hit area centred 0.6 blocks in front of the gnome
					theta = (entity.getYRot() * (Math.PI / 180));
					// Adding a quarter turn makes (cos theta, sin theta) equal (-sin yaw, cos
					// yaw), which is the facing vector for Minecraft yaw. At yaw 0 that vector is
					// (0, 1), putting the centre 0.6 blocks toward +Z.
					theta = theta + Math.PI / 2;
					cosYaw = Math.cos(entity.getYRot() * (Math.PI / 180));
					sinYaw = Math.sin(entity.getYRot() * (Math.PI / 180));
					XvecX = Math.cos(theta);
					ZvecZ = Math.sin(theta);
					{
						// The cosYaw and sinYaw terms are scaled by zero, so only the forward
						// offset and a one-block lift move the centre.
						final Vec3 _center = new Vec3(entity.getX() + 0.6 * XvecX + cosYaw * 0, entity.getY() + 1, entity.getZ() + 0.6 * ZvecZ + sinYaw * 0);
						// Inflating the single-point box by 1.5 gives a 3-block cube, and sorting
						// nearest first only sets the order of the hits.
						List<Entity> _entfound = world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(1.5), e -> true).stream()
								.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center))).toList();
						for (Entity entityiterator : _entfound) {
							// Every living entity in the cube is hit once, with no team check;
							// only the gnome itself is skipped.
							if (entityiterator instanceof LivingEntity && !(entityiterator == entity)) {
								// The damage equals the attacker's ATTACK_DAMAGE value, or 0 when
								// it has none, and is dealt as a mob attack credited to the gnome.
								entityiterator.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.MOB_ATTACK), entity),
										(float) (((entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ATTACK_DAMAGE))
												? _livEnt.getAttribute(Attributes.ATTACK_DAMAGE).getValue()
												: 0) * 1));
							}
						}
					}
				}
				// Clearing act1, ATKstart and actCount returns the entity to the chase phase. The
				// idle animation is set only when the entity is a MangoGnomeEntity.
				if (entity.getPersistentData().getDouble("act1") > 12) {
					entity.getPersistentData().putBoolean("ATKstart", false);
					entity.getPersistentData().putDouble("actCount", 0);
					entity.getPersistentData().putDouble("act1", 0);
					{
						if (entity instanceof MangoGnomeEntity _datEntSetS)
							_datEntSetS.setAnimation("empty");
					}
				}
			}
		}
	}
}
