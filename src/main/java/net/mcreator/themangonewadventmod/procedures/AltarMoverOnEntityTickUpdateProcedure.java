/*
 * Runs one tick of a mob's two-attack cycle and keeps all of its state in the entity's persistent
 * data under act1, act2, actCount, ATKstart, yawDirection and pitchDirection. While ATKstart is
 * false and the mob has a living target, it turns toward the target, walks to it and counts ticks
 * in actCount. Once actCount passes 10, the distance to the target picks a ranged volley (act1) or
 * a close push (act2). While ATKstart is true, the running phase holds the mob's facing, fires its
 * effect on one fixed tick and clears the state once its counter passes 20. Every timing assumes
 * exactly one call per tick.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.AltarMoverEntity;
import net.mcreator.themangonewadventmod.entity.RuinBlastEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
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
import net.minecraft.world.entity.EntityType;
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

public class AltarMoverOnEntityTickUpdateProcedure {
	/**
	 * x, y and z are the mob's own position: sounds, projectiles, particles and the explosion all
	 * originate there rather than at the target.
	 */
	@SuppressWarnings("null")
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// theta, sinYaw, cosYaw, xVec and zVec are only filled on the push tick; target and
		// distanceTo only on ticks with a target.
		Entity target = null;
		double xVec = 0;
		double zVec = 0;
		double distanceTo = 0;
		double theta = 0;
		double sinYaw = 0;
		double cosYaw = 0;
		// Nothing below runs unless this check on the entity passes, so the counters stop
		// advancing while it fails.
		if (entity.m_6084_()) {
			// The team tag is rewritten every tick, so any other value stored under TMNTteam is
			// overwritten on the next call.
			entity.getPersistentData().m_128359_("TMNTteam", "ruins");
			// A phase counter left at 0 stays idle; once a start sets it to 1, this step raises it
			// by one each tick. It runs before the side check, so client calls advance it too.
			if (entity.getPersistentData().m_128459_("act1") > 0) {
				entity.getPersistentData().m_128347_("act1", ((entity.getPersistentData().m_128459_("act1")) + 1));
			}
			if (entity.getPersistentData().m_128459_("act2") > 0) {
				entity.getPersistentData().m_128347_("act2", ((entity.getPersistentData().m_128459_("act2")) + 1));
			}
			// Target tracking, attack choice and attack effects only happen on the server side.
			if (!world.m_5776_()) {
				if ((entity instanceof net.minecraft.world.entity.Mob _mobEnt ? _mobEnt.m_5448_() : null) != null) {
					target = (entity instanceof net.minecraft.world.entity.Mob _mobEnt ? _mobEnt.m_5448_() : null);
					// distanceTo stays 0 on ticks without a target. Those ticks skip the attack
					// choice anyway, so 0 never selects the push.
					distanceTo = entity.m_20270_(target);
					// While an attack runs, the mob neither re-aims, paths nor counts toward a new
					// attack.
					if ((entity.getPersistentData().m_128471_("ATKstart")) == false) {
						if ((entity instanceof net.minecraft.world.entity.Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity
								&& (entity instanceof net.minecraft.world.entity.Mob _mobEnt ? _mobEnt.m_5448_() : null).m_6084_()) {
							// Aims at a point 0.725 of the target's height above its feet, e.g.
							// 1.305 blocks up for a target 1.8 tall.
							entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
									new Vec3((entity instanceof net.minecraft.world.entity.Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(),
											(entity instanceof net.minecraft.world.entity.Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_()
													+ (entity instanceof net.minecraft.world.entity.Mob _mobEnt ? _mobEnt.m_5448_() : null)
															.m_20206_()
															* 0.725,
											(entity instanceof net.minecraft.world.entity.Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_()));
						}
						if ((entity instanceof net.minecraft.world.entity.Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity
								&& (entity instanceof net.minecraft.world.entity.Mob _mobEnt ? _mobEnt.m_5448_() : null).m_6084_()) {
							// Pathing stops within one block, so the mob does not keep pushing
							// into the target.
							if (distanceTo > 1) {
								if (entity instanceof Mob _entity)
									_entity.m_21573_()
											.m_26519_((entity instanceof net.minecraft.world.entity.Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(),
													(entity instanceof net.minecraft.world.entity.Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_(),
													(entity instanceof net.minecraft.world.entity.Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_(),
													1);
							}
						}
						// actCount keeps climbing while no attack starts. Once past 10, every
						// later tick is another chance to start one.
						entity.getPersistentData().m_128347_("actCount", ((entity.getPersistentData().m_128459_("actCount")) + 1));
						if (entity.getPersistentData().m_128459_("actCount") > 10) {
							// Between 2 and 6 blocks (both exclusive) the volley starts with a 90%
							// chance per tick, so a miss usually retries on the next tick. At 6 or
							// more nothing starts.
							if (distanceTo < 6 && distanceTo > 2) {
								if (0.9 > Math.random()) {
									// The facing at the moment of starting is saved so that the
									// attack phase can hold it.
									entity.getPersistentData().m_128347_("yawDirection", (entity.m_146908_()));
									entity.getPersistentData().m_128347_("pitchDirection", (entity.m_146909_()));
									entity.getPersistentData().m_128379_("ATKstart", true);
									entity.getPersistentData().m_128347_("actCount", 0);
									if (entity instanceof AltarMoverEntity _datEntSetS)
										_datEntSetS.setAnimation("fire");
									// Starting at 1 lets the increment at the top of the method
									// carry the counter forward from the next tick.
									entity.getPersistentData().m_128347_("act1", 1);
								}
							}
							else if (distanceTo <= 2) {
								// At 2 blocks or closer the push starts without any random roll.
								// It saves facing and resets actCount the same way the volley
								// does.
								entity.getPersistentData().m_128347_("yawDirection", (entity.m_146908_()));
								entity.getPersistentData().m_128347_("pitchDirection", (entity.m_146909_()));
								entity.getPersistentData().m_128379_("ATKstart", true);
								entity.getPersistentData().m_128347_("actCount", 0);
								if (entity instanceof AltarMoverEntity _datEntSetS)
									_datEntSetS.setAnimation("push");
								entity.getPersistentData().m_128347_("act2", 1);
							}
						}
					}
				}
				// This block sits outside the target check, so a started attack runs to its end
				// even if the target is lost.
				if ((entity.getPersistentData().m_128471_("ATKstart")) == true) {
					if (entity.getPersistentData().m_128459_("act1") > 0) {
						// Reapplied every tick with a one-tick duration and amplifier 6, so it
						// only lasts while the phase runs.
						if (entity instanceof LivingEntity _livingEntity18 && !_livingEntity18.m_9236_().m_5776_())
							_livingEntity18.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
						{
							// Restores the saved yaw and pitch and copies the yaw into the other
							// rotation values, so the mob's facing cannot drift during the attack.
							Entity _ent = entity;
							_ent.m_146922_((float) ((entity.getPersistentData().m_128459_("yawDirection"))));
							_ent.m_146926_((float) ((entity.getPersistentData().m_128459_("pitchDirection"))));
							_ent.m_5618_(_ent.m_146908_());
							_ent.m_5616_(_ent.m_146908_());
							_ent.f_19859_ = _ent.m_146908_();
							_ent.f_19860_ = _ent.m_146909_();
							if (_ent instanceof LivingEntity _entity) {
								_entity.f_20884_ = _entity.m_146908_();
								_entity.f_20886_ = _entity.m_146908_();
							}
						}
						// act1 is 1 on the start tick and 2 on the next, so the volley fires 12
						// ticks after the attack starts.
						if (entity.getPersistentData().m_128459_("act1") == 13) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.piston.extend")), SoundSource.PLAYERS,
											2, 1.3f);
								} else {
									_level.m_7785_(x, y, z,
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.piston.extend")), SoundSource.PLAYERS,
											2, 1.3f, false);
								}
							}
							// The four spawns differ only in direction; each RuinBlastEntity uses
							// damage 5, knockback 0 and piercing 10.
							if (world instanceof ServerLevel projectileLevel) {
								Projectile _entityToSpawn = new Object() {
									public Projectile getArrow(Level level, Entity shooter, float damage, int knockback, byte piercing) {
										AbstractArrow entityToSpawn = new RuinBlastEntity(
												(EntityType<? extends RuinBlastEntity>) TheMangoNewAdventModModEntities.RUIN_BLAST.get(), level);
										entityToSpawn.m_5602_(shooter);
										entityToSpawn.m_36781_(damage);
										entityToSpawn.m_36735_(knockback);
										entityToSpawn.m_20225_(true);
										entityToSpawn.m_36767_(piercing);
										return entityToSpawn;
									}
								}.getArrow(projectileLevel, (entity), (float) 5, 0, (byte) 10);
								_entityToSpawn.m_6034_(x, y, z);
								// Direction (-2, 6, 0) sends this blast steeply upward and toward
								// negative x, at speed 0.8 with no spread.
								_entityToSpawn.m_6686_(-2, 6, 0, 0.8f, 0);
								projectileLevel.m_7967_(_entityToSpawn);
							}
							if (world instanceof ServerLevel projectileLevel) {
								Projectile _entityToSpawn = new Object() {
									public Projectile getArrow(Level level, Entity shooter, float damage, int knockback, byte piercing) {
										AbstractArrow entityToSpawn = new RuinBlastEntity(
												(EntityType<? extends RuinBlastEntity>) TheMangoNewAdventModModEntities.RUIN_BLAST.get(), level);
										entityToSpawn.m_5602_(shooter);
										entityToSpawn.m_36781_(damage);
										entityToSpawn.m_36735_(knockback);
										entityToSpawn.m_20225_(true);
										entityToSpawn.m_36767_(piercing);
										return entityToSpawn;
									}
								}.getArrow(projectileLevel, (entity), (float) 5, 0, (byte) 10);
								_entityToSpawn.m_6034_(x, y, z);
								// The mirror of the first blast, toward positive x.
								_entityToSpawn.m_6686_(2, 6, 0, 0.8f, 0);
								projectileLevel.m_7967_(_entityToSpawn);
							}
							if (world instanceof ServerLevel projectileLevel) {
								Projectile _entityToSpawn = new Object() {
									public Projectile getArrow(Level level, Entity shooter, float damage, int knockback, byte piercing) {
										AbstractArrow entityToSpawn = new RuinBlastEntity(
												(EntityType<? extends RuinBlastEntity>) TheMangoNewAdventModModEntities.RUIN_BLAST.get(), level);
										entityToSpawn.m_5602_(shooter);
										entityToSpawn.m_36781_(damage);
										entityToSpawn.m_36735_(knockback);
										entityToSpawn.m_20225_(true);
										entityToSpawn.m_36767_(piercing);
										return entityToSpawn;
									}
								}.getArrow(projectileLevel, (entity), (float) 5, 0, (byte) 10);
								_entityToSpawn.m_6034_(x, y, z);
								// Toward positive z, so the four blasts spread in the four axis
								// directions around the mob.
								_entityToSpawn.m_6686_(0, 6, 2, 0.8f, 0);
								projectileLevel.m_7967_(_entityToSpawn);
							}
							if (world instanceof ServerLevel projectileLevel) {
								Projectile _entityToSpawn = new Object() {
									public Projectile getArrow(Level level, Entity shooter, float damage, int knockback, byte piercing) {
										AbstractArrow entityToSpawn = new RuinBlastEntity(
												(EntityType<? extends RuinBlastEntity>) TheMangoNewAdventModModEntities.RUIN_BLAST.get(), level);
										entityToSpawn.m_5602_(shooter);
										entityToSpawn.m_36781_(damage);
										entityToSpawn.m_36735_(knockback);
										entityToSpawn.m_20225_(true);
										entityToSpawn.m_36767_(piercing);
										return entityToSpawn;
									}
								}.getArrow(projectileLevel, (entity), (float) 5, 0, (byte) 10);
								_entityToSpawn.m_6034_(x, y, z);
								// Toward negative z, completing the cross.
								_entityToSpawn.m_6686_(0, 6, -2, 0.8f, 0);
								projectileLevel.m_7967_(_entityToSpawn);
							}
						}
						// The volley ends when act1 reaches 21. Clearing ATKstart and actCount
						// makes the mob aim and count toward the next attack again.
						if (entity.getPersistentData().m_128459_("act1") > 20) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act1", 0);
							if (entity instanceof AltarMoverEntity _datEntSetS)
								_datEntSetS.setAnimation("empty");
						}
					}
					// The push phase follows the same pattern of counter, per-tick effect and
					// locked facing as the volley.
					if (entity.getPersistentData().m_128459_("act2") > 0) {
						if (entity instanceof LivingEntity _livingEntity24 && !_livingEntity24.m_9236_().m_5776_())
							_livingEntity24.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
						{
							Entity _ent = entity;
							_ent.m_146922_((float) ((entity.getPersistentData().m_128459_("yawDirection"))));
							_ent.m_146926_((float) ((entity.getPersistentData().m_128459_("pitchDirection"))));
							_ent.m_5618_(_ent.m_146908_());
							_ent.m_5616_(_ent.m_146908_());
							_ent.f_19859_ = _ent.m_146908_();
							_ent.f_19860_ = _ent.m_146909_();
							if (_ent instanceof LivingEntity _entity) {
								_entity.f_20884_ = _entity.m_146908_();
								_entity.f_20886_ = _entity.m_146908_();
							}
						}
						// The hit lands 9 ticks after the push starts.
						if (entity.getPersistentData().m_128459_("act2") == 10) {
							// Adding 90° to the yaw gives the offset direction (cos(yaw+90°),
							// sin(yaw+90°)) = (-sin yaw, cos yaw). For yaw 0 that is (0, 1), so
							// the hit centre moves 0.6 blocks along +z.
							theta = (entity.m_146908_()) * (Math.PI / 180);
							theta = theta + Math.PI / 2;
							cosYaw = Math.cos((entity.m_146908_()) * (Math.PI / 180));
							sinYaw = Math.sin((entity.m_146908_()) * (Math.PI / 180));
							xVec = Math.cos(theta);
							zVec = Math.sin(theta);
							{
								// The centre is 0.6 blocks out horizontally and one block above
								// the mob's feet. The cosYaw and sinYaw terms are multiplied by 0
								// and add nothing.
								final Vec3 _center = new Vec3(entity.m_20185_() + xVec * (0.6) + cosYaw * (0), entity.m_20186_() + 1,
										entity.m_20189_() + zVec * (0.6) + sinYaw * (0));
								// Collects every entity whose box touches a 1.5-block margin
								// around the centre, nearest first. The mob itself can be in the
								// list.
								List<Entity> _entfound = world
										.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
										.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
								for (Entity entityiterator : _entfound) {
									// The anvil sound plays once per entity in the list, including
									// the mob itself, so it can stack when several entities are
									// close.
									if (!world.m_5776_() && world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.anvil.land")), SoundSource.HOSTILE,
													0.5f, 0.7f);
										} else {
											_level.m_7785_(x, y, z,
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.anvil.land")), SoundSource.HOSTILE,
													0.5f, 0.7f, false);
										}
									}
									// Only living entities other than the mob take the hit.
									if (entityiterator instanceof LivingEntity && entityiterator != entity) {
										// The damage equals the mob's own attack attribute value,
										// or 0 when it has none; the multiplier of 1 leaves it
										// unchanged.
										entityiterator
												.m_6469_(new DamageSource(
														world.m_9598_().m_175515_(Registries.f_268580_)
																.m_246971_(DamageTypes.f_268566_),
														entity),
														(float) ((entity instanceof LivingEntity _attr && _attr.m_21204_()
																.m_22171_(Attributes.f_22281_)
																		? _attr.m_21051_(Attributes.f_22281_).m_22135_()
																		: 0)
																* 1));
										// Sends one particle packet to every player in the level
										// for each entity hit, at the mob's feet raised by 0.05.
										if (world instanceof ServerLevel _level) {
											for (ServerPlayer _player : _level.m_6907_()) {
												_player.f_8906_.m_9829_(new ClientboundLevelParticlesPacket(
														TheMangoNewAdventModModParticleTypes.RUIN_RANGE_EFFECT_PARTICLE.get(),
														true, (x), (y + 0.05), (z), 0, 0, 0, 0, 1));
											}
										}
										// A power-1 explosion at the mob's position for each
										// entity hit; ExplosionInteraction.NONE is passed for the
										// interaction.
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_254849_(null, x, y, z, (float) 1, Level.ExplosionInteraction.NONE);
											}
										}
									}
								}
							}
						}
						// The push ends when act2 reaches 21, resetting the shared state and
						// animation just as the volley does.
						if (entity.getPersistentData().m_128459_("act2") > 20) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act2", 0);
							if (entity instanceof AltarMoverEntity _datEntSetS)
								_datEntSetS.setAnimation("empty");
						}
					}
				}
			}
		}
	}
}
