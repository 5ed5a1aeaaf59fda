/*
 * Drives a melee cave monster's fight behaviour one tick at a time, keeping all its state in the
 * entity's persistent data. While no attack runs, the monster faces and walks toward its target,
 * and after a pause it randomly starts one of four timed attacks depending on distance: boulder
 * throw, close swing, rush or ground smash. The chosen attack sets ATKstart, stores the current
 * yaw and pitch, sets its own act counter to 1 and sets an animation. Each later tick advances
 * that counter, fires the attack's effect at one fixed count, and at a final count clears the
 * flags so a new choice can be made.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;

import net.mcreator.themangonewadventmod.WaveEffect;
import net.mcreator.themangonewadventmod.entity.MangoCaveMonsterEntity;
import net.mcreator.themangonewadventmod.entity.OreRockProjectilesEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class MangoCaveMonsterOnEntityTickUpdateProcedure {
	/**
	 * Runs once per tick while the monster exists; x, y, z serve as the origin for sounds and the
	 * rush and smash boxes, while the monster's own position is used for the boulder spawn and the
	 * melee box.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Scratch values; VX, VZ, f, f1 and acos are only used by the melee hit, and distance
		// stays 0 unless the monster has a target.
		double VX = 0;
		double f = 0;
		double f1 = 0;
		double VZ = 0;
		double acos = 0;
		double distance = 0;
		Entity target = null;
		if (entity.isAlive()) 
		{
			// The team tag is written again on every living tick, not just once.
			entity.getPersistentData().putString("TMNTteam", "cave_monsters");
			// attack timers: act1 boulder, act2 melee, act3 rush, act4 smash; each counts up while active
			if (entity.getPersistentData().getDouble("act1") > 0) {
				entity.getPersistentData().putDouble("act1", (entity.getPersistentData().getDouble("act1") + 1));
			}
	
			if (entity.getPersistentData().getDouble("act2") > 0) {
				entity.getPersistentData().putDouble("act2", (entity.getPersistentData().getDouble("act2") + 1));
			}
			
			if (entity.getPersistentData().getDouble("act3") > 0) {
				entity.getPersistentData().putDouble("act3", (entity.getPersistentData().getDouble("act3") + 1));
			}
			
			if (entity.getPersistentData().getDouble("act4") > 0) {
				entity.getPersistentData().putDouble("act4", (entity.getPersistentData().getDouble("act4") + 1));
			}
			
			// Targeting, attack choice and every attack effect below run on the server side only.
			if (!world.isClientSide()) 
			{
				// The ATKstart block further down sits outside this target check, so an attack
				// already under way plays out to its end even if the target is lost.
				if ((entity instanceof Mob _entity ? _entity.getTarget() : null) != null) 
				{
					target = (entity instanceof Mob _entity ? _entity.getTarget() : null);
					distance = entity.distanceTo(target);			
				// While an attack runs the monster neither turns to the target, walks, nor picks a
				// new attack.
				if (!entity.getPersistentData().getBoolean("ATKstart")) {
					if(((entity instanceof Mob _entity ? (Entity) _entity.getTarget() : null) instanceof LivingEntity _livEnt ? _livEnt.isAlive() : false)){
						// Aims at 0.725 of the target's height, the same factor used for the
						// boulder's spawn height.
						entity.lookAt(EntityAnchorArgument.Anchor.EYES,
							new Vec3((entity instanceof Mob _entity ? _entity.getTarget() : null).getX(), (entity instanceof Mob _entity ? _entity.getTarget() : null).getY() + (entity instanceof Mob _entity ? _entity.getTarget() : null).getBbHeight() * 0.725,
									(entity instanceof Mob _entity ? _entity.getTarget() : null).getZ()));
					}
					if (((entity instanceof Mob _entity ? (Entity) _entity.getTarget() : null) instanceof LivingEntity _livEnt ? _livEnt.isAlive() : false)) {
						// Walking stops once the monster is within 1 block; the final argument is
						// the navigation speed modifier.
						if (distance>1) 
						{
							if (entity instanceof Mob _entity) 
							{
							_entity.getNavigation().moveTo((entity instanceof Mob _mobT ? _mobT.getTarget() : null).getX(),(entity instanceof Mob _mobT ? _mobT.getTarget() : null).getY(), (entity instanceof Mob _mobT ? _mobT.getTarget() : null).getZ(),1);
							}			
						}						
					}
					// actCount counts ticks spent with a target and no attack, and is zeroed when
					// an attack starts and again when it ends, so passing 10 means at least 11
					// such ticks of pause.
					entity.getPersistentData().putDouble("actCount", entity.getPersistentData().getDouble("actCount")+1);
					
					if (entity.getPersistentData().getDouble("actCount")>10) 
					{
						// Between 4 and 10 blocks one of the three ranged or charging attacks may
						// start.
						if (distance<10 && distance>4) 
						{
							// Each branch draws a fresh random number, so the chances are 0.2
							// boulder, 0.8 × 0.5 = 0.4 rush, 0.8 × 0.5 × 0.5 = 0.2 smash and 0.2
							// nothing; on nothing actCount stays above 10 and a new draw happens
							// next tick.
							if (Math.random() < 0.2) {							
								// The stored yaw and pitch freeze the aim for the whole attack;
								// every attack branch reads them back each tick, and the boulder's
								// flight direction is built from them.
								entity.getPersistentData().putDouble("yawDirection", entity.getYRot());
								entity.getPersistentData().putDouble("pitchDirection", entity.getXRot());
								entity.getPersistentData().putBoolean("ATKstart", true);
								entity.getPersistentData().putDouble("actCount",0);
								if(entity instanceof MangoCaveMonsterEntity animatable) animatable.setAnimation("boulder");
								entity.getPersistentData().putDouble("act1",1);
							}
							else if (Math.random() < 0.5) {							
								entity.getPersistentData().putDouble("yawDirection", entity.getYRot());
								entity.getPersistentData().putDouble("pitchDirection", entity.getXRot());
								entity.getPersistentData().putBoolean("ATKstart", true);
								entity.getPersistentData().putDouble("actCount",0);
								if(entity instanceof MangoCaveMonsterEntity animatable) animatable.setAnimation("rush");
								entity.getPersistentData().putDouble("act3",1);		
							}
							else if (Math.random() < 0.5) {							
								entity.getPersistentData().putDouble("yawDirection", entity.getYRot());
								entity.getPersistentData().putDouble("pitchDirection", entity.getXRot());
								entity.getPersistentData().putBoolean("ATKstart", true);
								entity.getPersistentData().putDouble("actCount",0);
								if(entity instanceof MangoCaveMonsterEntity animatable) animatable.setAnimation("smash");
								entity.getPersistentData().putDouble("act4",1);		
							}
							
						
						}
						else if (distance<2) 
						{
							entity.getPersistentData().putDouble("yawDirection", entity.getYRot());
							entity.getPersistentData().putDouble("pitchDirection", entity.getXRot());
							entity.getPersistentData().putBoolean("ATKstart", true);
							entity.getPersistentData().putDouble("actCount",0);
							if(entity instanceof MangoCaveMonsterEntity animatable) animatable.setAnimation("attack");
							entity.getPersistentData().putDouble("act2",1);
						}		
					}			
					}
				}
				// Each branch is gated by its own counter, and a choice starts only one counter,
				// so normally one branch runs per attack.
				if (entity.getPersistentData().getBoolean("ATKstart")) {
					if (entity.getPersistentData().getDouble("act1") > 0) {
						{
							// A one-tick Slowness at amplifier 6, with ambient and visible both
							// false, is reapplied each tick, so the slowdown lasts only as long as
							// the attack runs.
							final int _duration = 1;
							final int _amplifier = 6;
							MobEffectInstance _effect = new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, _duration, _amplifier, false, false);
							if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
								_entity.addEffect(_effect);
						}
						// Setting the previous-tick rotations equal to the current ones keeps the
						// monster from turning between ticks while the attack holds its stored
						// direction.
						entity.setYRot((float) entity.getPersistentData().getDouble("yawDirection"));
						entity.setXRot((float) entity.getPersistentData().getDouble("pitchDirection"));
						entity.setYBodyRot((entity.getYRot()));
						entity.setYHeadRot((entity.getYRot()));
						entity.yRotO = entity.getYRot();
						entity.xRotO = entity.getXRot();
						if (entity instanceof LivingEntity _entity) {
							_entity.yBodyRotO = _entity.getYRot();
							_entity.yHeadRotO = _entity.getYRot();
						}		
						// The throw happens when act1 is 28, 27 ticks after the boulder attack
						// began.
						if (entity.getPersistentData().getDouble("act1") == 28) 
						{
							if (!world.isClientSide() && world instanceof Level _level) {
								if (!_level.isClientSide()) {
									_level.playSound(null, BlockPos.containing(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.tuff.break")), SoundSource.HOSTILE,
											1, 0.7f);
								} else {
									_level.playLocalSound(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.tuff.break")), SoundSource.HOSTILE, 1, 0.7f,
											false);
								}
							}
							if (world instanceof ServerLevel _level) {
								// The helper builds the projectile with the monster as owner, base
								// damage 1, knockback 0 and no sound of its own.
								Projectile _entityToSpawn = new Object() {
									public Projectile getArrow(Level level, Entity shooter, float damage, int knockback) {
										AbstractArrow entityToSpawn = new OreRockProjectilesEntity(TheMangoNewAdventModModEntities.ORE_ROCK_PROJECTILES.get(), level);
										entityToSpawn.setOwner(shooter);
										entityToSpawn.setBaseDamage(damage);
										entityToSpawn.setKnockback(knockback);
										entityToSpawn.setSilent(true);
										return entityToSpawn;
									}
								}.getArrow(_level, entity, (float) (1), 0);
								// Spawned at 0.725 of the monster's height, matching the height it
								// aimed at.
								_entityToSpawn.setPos(entity.getX(), entity.getY() + entity.getBbHeight() * 0.725, entity.getZ());
								// The direction comes from the stored yaw and pitch through the
								// view-vector procedures, with speed 1.3 and inaccuracy 0 so the
								// shot has no spread.
								_entityToSpawn.shoot((CalculateViewVectorXProcedure.execute(0, entity.getPersistentData().getDouble("yawDirection"))),
										(CalculateViewVectorYProcedure.execute(0, entity.getPersistentData().getDouble("pitchDirection"))),
										(CalculateViewVectorZProcedure.execute(0, entity.getPersistentData().getDouble("yawDirection"))), (float) 1.3, (float) 0);
								_level.addFreshEntity(_entityToSpawn);
							}
					}
						
						
						// The boulder attack ends when act1 reaches 42; clearing ATKstart and
						// actCount and setting the "empty" animation lets a new choice start after
						// the pause.
						if(entity.getPersistentData().getDouble("act1") > 41){	
							entity.getPersistentData().putBoolean("ATKstart",false);
							entity.getPersistentData().putDouble("actCount",0);
							entity.getPersistentData().putDouble("act1",0);
							if(entity instanceof MangoCaveMonsterEntity animatable) 
								animatable.setAnimation("empty");
						}
					}		
					
					if (entity.getPersistentData().getDouble("act2") > 0) 
					{
						{
							final int _duration = 1;
							final int _amplifier = 6;
							MobEffectInstance _effect = new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, _duration, _amplifier, false, false);
							if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
								_entity.addEffect(_effect);
						}
						entity.setYRot((float) entity.getPersistentData().getDouble("yawDirection"));
						entity.setXRot((float) entity.getPersistentData().getDouble("pitchDirection"));
						entity.setYBodyRot((entity.getYRot()));
						entity.setYHeadRot((entity.getYRot()));
						entity.yRotO = entity.getYRot();
						entity.xRotO = entity.getXRot();
						if (entity instanceof LivingEntity _entity) {
							_entity.yBodyRotO = _entity.getYRot();
							_entity.yHeadRotO = _entity.getYRot();
						}	
						// The swing lands when act2 is 13, 12 ticks after the melee attack began.
						if (entity.getPersistentData().getDouble("act2") == 13) 
						{
							// yaw turned by 90 degrees gives the facing direction; the hit box sits 0.6 blocks ahead
							acos = entity.getYRot() * (Math.PI / 180);
							acos += Math.PI / 2;
							f = Math.cos(entity.getYRot() * (Math.PI / 180));
							f1 = Math.sin(entity.getYRot() * (Math.PI / 180));
							// Example: yaw 90 gives acos = π, so VX = -1 and VZ = 0 and the hit
							// point lies 0.6 blocks toward -X at height y + 1.
							VX = Math.cos(acos);
							VZ = Math.sin(acos);
							// Inflating the zero-size box by 1.5 gives a 3 × 3 × 3 cube around the
							// hit point; the predicate accepts every entity, the monster itself
							// included if it overlaps.
							world.getEntitiesOfClass(Entity.class, new AABB(new Vec3(entity.getX() + 0.6 * VX + f * 0.0, entity.getY() + 1, entity.getZ() + 0.6 * VZ + f1 * 0.0), new Vec3(entity.getX() + 0.6 * VX + f * 0.0, entity.getY() + 1, entity.getZ() + 0.6 * VZ + f1 * 0.0)).inflate(1.5D), e -> true)
									.stream().sorted(new Object() {
										Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
											return Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_x, _y, _z));
										}
									}.compareDistOf(entity.getX() + 0.6 * VX + f * 0.0, entity.getY() + 1, entity.getZ() + 0.6 * VZ + f1 * 0.0)).forEach(entityiterator-> {
										// The sweep sound plays once for each entity found in the
										// box, before the living check, so its count depends on
										// how many entities are caught.
										if (!world.isClientSide() && world instanceof Level _level) {
											if (!_level.isClientSide()) {
												_level.playSound(null, BlockPos.containing(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.HOSTILE,
														1, 0.7f);
											} else {
												_level.playLocalSound(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.HOSTILE, 1,
														0.7f, false);
											}
										}
										if ((entityiterator instanceof LivingEntity) && entityiterator != entity) {
									// Damage is three times the monster's attack damage attribute,
									// or 0 if it lacks one; an attack damage of 4 deals 12, as a
									// mob attack credited to the monster.
									entityiterator.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.MOB_ATTACK), entity),
										 (float) ((entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ATTACK_DAMAGE)
											? _livEnt.getAttribute(Attributes.ATTACK_DAMAGE).getValue()
											: 0)

										
									* 3));
											
												// The push adds 0.5 along the horizontal facing to the
												// look vector.
												entityiterator.push(entity.getLookAngle().x + 0.5 * Math.cos(entity.getYRot() * (Math.PI / 180) + Math.PI / 2), entity.getLookAngle().y, entity.getLookAngle().z + 0.5 * Math.sin(entity.getYRot() * (Math.PI / 180) + Math.PI / 2));
									
									
								}
							});
							
						}
						// The melee attack ends when act2 reaches 21.
						if(entity.getPersistentData().getDouble("act2") > 20){
							entity.getPersistentData().putBoolean("ATKstart",false);
							entity.getPersistentData().putDouble("actCount",0);
							entity.getPersistentData().putDouble("act2",0);
							if(entity instanceof MangoCaveMonsterEntity animatable) 
								animatable.setAnimation("empty");
						}
						}
						
									
					if (entity.getPersistentData().getDouble("act3") > 0) {
						{
							final int _duration = 1;
							final int _amplifier = 6;
							MobEffectInstance _effect = new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, _duration, _amplifier, false, false);
							if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
								_entity.addEffect(_effect);
						}
						// During the rush the pitch is forced to 0 instead of the stored one, so
						// only the stored yaw steers the charge.
						entity.setYRot((float) entity.getPersistentData().getDouble("yawDirection"));
						entity.setXRot((float) 0.0);
						entity.setYBodyRot((entity.getYRot()));
						entity.setYHeadRot((entity.getYRot()));
						entity.yRotO = entity.getYRot();
						entity.xRotO = entity.getXRot();
						if (entity instanceof LivingEntity _entity) {
							_entity.yBodyRotO = _entity.getYRot();
							_entity.yHeadRotO = _entity.getYRot();
						}
						
						// The dash runs while act3 is 19 through 74, 56 ticks; starting from 0,
						// rush_tick reaches 40 when act3 is 58.
						if (entity.getPersistentData().getDouble("act3") >= 19 && entity.getPersistentData().getDouble("act3") < 75) 
						{
							entity.getPersistentData().putDouble("rush_tick",entity.getPersistentData().getDouble("rush_tick")+1);
							// The after-image effect, 60 ticks at amplifier 1, and the rush
							// texture are applied again on every dash tick.
							if(entity instanceof LivingEntity _entity && !_entity.level().isClientSide()) 
								_entity.addEffect(new MobEffectInstance(TheMangoNewAdventModModMobEffects.AFTER_IMAGE.get(), 60, 1, (false), (false)));
							if(entity instanceof MangoCaveMonsterEntity animatable) animatable.setTexture("mango_cave_monster_rush_effect");
							entity.lookAt(EntityAnchorArgument.Anchor.EYES, new Vec3((entity.getLookAngle().x), (entity.getLookAngle().y), (entity.getLookAngle().z)));
							// Velocity is overwritten every dash tick: horizontal parts from the
							// stored yaw, vertical part fixed at -100.
							entity.setDeltaMovement(new Vec3((CalculateViewVectorXProcedure.execute(0, entity.getPersistentData().getDouble("yawDirection"))), -100, (CalculateViewVectorZProcedure.execute(0, entity.getPersistentData().getDouble("yawDirection")))));	
							
							// A box 0.6 blocks wide and 1.8 high around x, y, z; getEntities
							// leaves the monster itself out.
							for (Entity entityiterator : world.getEntities(entity, new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3))) 
							{
								if (entityiterator instanceof LivingEntity) 
								{
									if (entityiterator instanceof LivingEntity && entityiterator != entity) 
									{
										// A victim takes one times the attack damage attribute on
										// every dash tick it stays in the box.
										entityiterator.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.MOB_ATTACK), entity),
										(float) ((entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ATTACK_DAMAGE)
											? _livEnt.getAttribute(Attributes.ATTACK_DAMAGE).getValue()
											: 0)
									* 1));

									// The victim mounts the monster and is carried along by the
									// charge.
									entityiterator.startRiding(entity);
									// rush_tick counts the ticks of this rush, so release
									// happens on its 40th tick for a victim then in the box; a
									// victim caught later keeps riding past act3 reaching 75.
									if(entity.getPersistentData().getDouble("rush_tick")==40)
									{	
										entityiterator.stopRiding();
									entity.getPersistentData().putDouble("rush_tick",0);
									}		
									}
								}
							}
						}
						// At 75 the dash stops dead, rush_tick is cleared and the normal texture
						// comes back.
						if (entity.getPersistentData().getDouble("act3") == 75) {
							entity.setDeltaMovement(new Vec3(0,0,0));	
							entity.getPersistentData().putDouble("rush_tick",0);
							if(entity instanceof MangoCaveMonsterEntity animatable) animatable.setTexture("mango_cave_monster");
						}			
						// The rush ends after a short recovery, when act3 reaches 86, 85 ticks
						// after it began.
						if(entity.getPersistentData().getDouble("act3") > 85){
							if(entity instanceof MangoCaveMonsterEntity animatable) 
								animatable.setAnimation("empty");
							entity.getPersistentData().putBoolean("ATKstart",false);
							entity.getPersistentData().putDouble("actCount",0);
							entity.getPersistentData().putDouble("act3",0);
					
						}
					}	
				if (entity.getPersistentData().getDouble("act4") > 0) {
						{
							final int _duration = 1;
							final int _amplifier = 6;
							MobEffectInstance _effect = new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, _duration, _amplifier, false, false);
							if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
								_entity.addEffect(_effect);
						}
						// Like the rush, the smash keeps the stored yaw but forces the pitch to 0.
						entity.setYRot((float) entity.getPersistentData().getDouble("yawDirection"));
						entity.setXRot((float) 0.0);
						entity.setYBodyRot((entity.getYRot()));
						entity.setYHeadRot((entity.getYRot()));
						entity.yRotO = entity.getYRot();
						entity.xRotO = entity.getXRot();
						if (entity instanceof LivingEntity _entity) {
							_entity.yBodyRotO = _entity.getYRot();
							_entity.yHeadRotO = _entity.getYRot();
						}
						
						// The slam lands when act4 is 17, 16 ticks after the smash began.
						if (entity.getPersistentData().getDouble("act4") == 17) 
						{
							if (!world.isClientSide() && world instanceof Level _level) {
								if (!_level.isClientSide()) {
									// A crit sound at volume 2 on the voice channel, followed by
									// an explosion sound at pitch 0.8.
									_level.playSound(null, BlockPos.containing(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.crit")), SoundSource.VOICE,
											2, 0.7f);
								} else {
									_level.playLocalSound(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.crit")), SoundSource.VOICE, 2, 0.7f,
											false);
								}
							}
							if (world instanceof Level _level) {
								if (!_level.isClientSide()) {
									_level.playSound(null, BlockPos.containing(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.explode")),
											SoundSource.HOSTILE, 1, 0.8f);
								} else {
									_level.playLocalSound(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.explode")), SoundSource.HOSTILE, 1, 0.8f, false);
								}
							}
								
							// A flat area 20 × 20 blocks wide and only 0.4 high from y, so only
							// living entities close to the monster's foot level count.
							for (Entity entityiterator : world.getEntities(entity, new AABB(x - 10, y, z - 10, x + 10, y + 0.4, z + 10))) 
							{			
								if (entityiterator instanceof LivingEntity && entityiterator != entity) 
								{
										// The shockwave and particle are made once for each entity
										// found, so with nobody in range neither appears, and with
										// three entities they appear three times.
										BlockPos pos = new BlockPos((int) x, (int) y - 1, (int) z);
										WaveEffect.createShockwave((Level) world, pos, 4, 3, entity);
										if (world instanceof ServerLevel _level) {
										// The particle packet goes to each player in this level,
										// with the long-distance flag set, centred just above the
										// monster's feet.
										for (ServerPlayer serverPlayer : _level.players())
										serverPlayer.connection.send(new ClientboundLevelParticlesPacket(TheMangoNewAdventModModParticleTypes.CIRCULAR_SHOCK_WAVE.get(), true, (x
											), (y + 0.05), (z), 0.0f, 8.0f, 0.0f, 1.0f, 0));
										}
								}
							}
						}
						// The smash ends when act4 reaches 31, clearing the flags like the other
						// attacks.
						if(entity.getPersistentData().getDouble("act4") > 30)
						{
							if(entity instanceof MangoCaveMonsterEntity animatable) 
								animatable.setAnimation("empty");
							entity.getPersistentData().putBoolean("ATKstart",false);
							entity.getPersistentData().putDouble("actCount",0);
							entity.getPersistentData().putDouble("act4",0);
					
						}
					}						
				}		
			}
		}
	}
}
