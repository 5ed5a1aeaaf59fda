/*
 * Runs each tick for the amethyst host mob and drives a three-move melee and ranged attack cycle,
 * keeping all its state in the entity's persistent data. While no attack is running and a target
 * exists, the mob aims at the target, walks toward it and counts up actCount. Once actCount passes
 * 10, the target's distance picks a stone throw (act1), a sweep (act2) or a column smash (act3).
 * It also sets ATKstart, stores the current yaw and pitch, and starts that move's counter at 1.
 * Each tick the running counter advances, and the attack phase fires sounds, projectiles, damage
 * or column spawns at fixed counter values, then clears the state so the cycle can restart.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.AmethystchunkProjectileEntity;
import net.mcreator.themangonewadventmod.entity.MangoAmethystHostEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds no fields, so every bit of state between ticks lives in the entity's persistent data under
 * the act1, act2, act3, actCount, ATKstart, yawDirection and pitchDirection keys.
 */
public class MangoAmethystHostOnEntityTickUpdateProcedure {
	/**
	 * The x, y and z arguments serve only as the position of the level sounds, while spawns,
	 * hitboxes and projectiles use the entity's own position, so callers should pass the mob's
	 * coordinates.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;

		// These locals are recomputed on the ticks that use them and are never carried over
		// between ticks.
		double angle = 0;
		double sideX = 0;
		double sideZ = 0;
		double xVec = 0;
		double zVec = 0;
		double distance = 0;
		Entity attackTarget = null;
		// The team tag is rewritten every tick, so anything that changes it is overwritten on the
		// next tick.
		entity.getPersistentData().m_128359_("TMNTteam", "amethysts");
		// A counter of 0 means its move is idle, so only a started move advances. A move started
		// on this tick has its ATKstart branch run at count 1, and the next tick brings it to 2.
		if (entity.getPersistentData().m_128459_("act1") > 0) {
			entity.getPersistentData().m_128347_("act1", (entity.getPersistentData().m_128459_("act1") + 1));
		}
		if (entity.getPersistentData().m_128459_("act2") > 0) {
			entity.getPersistentData().m_128347_("act2", (entity.getPersistentData().m_128459_("act2") + 1));
		}
		if (entity.getPersistentData().m_128459_("act3") > 0) {
			entity.getPersistentData().m_128347_("act3", (entity.getPersistentData().m_128459_("act3") + 1));
		}
		// Target selection and the whole attack phase are skipped on the client side, so the
		// counters there only advance and never reset.
		if (!world.m_5776_()) {
			if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null) {
				attackTarget = entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null;
				// This distance is measured once per tick and reused for both the walk check and
				// the choice of move below.
				distance = entity.m_20270_(attackTarget);
				// Aiming, walking and move selection happen only between attacks, which keeps the
				// mob from re-choosing mid-move.
				if (!(entity.getPersistentData().m_128471_("ATKstart"))) {
					if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity && (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_6084_()) {
						// The look point is the target's x and z at 0.725 of its height above its
						// feet, roughly chest or head level for most mobs.
						entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_() + (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20206_() * 0.725, (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_() * 1));
					}
					// Pathing stops once the target is within 1 block at speed 1, so the mob
					// closes in for the melee moves.
					if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity && (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_6084_() && distance > 1) {
						if (entity instanceof Mob _entity)
							_entity.m_21573_().m_26519_((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_(), 1);
					}
					// actCount climbs by one per idle tick with a target and is reset to 0
					// whenever a move starts or ends. That makes at least 11 idle ticks between
					// attacks.
					entity.getPersistentData().m_128347_("actCount", (entity.getPersistentData().m_128459_("actCount") + 1));
					// Once past 10, the check repeats every tick until the distance falls into a
					// band. Between 2 and 6 blocks, or 10 or more, no move starts and actCount
					// keeps growing.
					if (entity.getPersistentData().m_128459_("actCount") > 10) {
						// The throw needs a distance strictly between 6 and 10, for example 8
						// blocks. At exactly 6 or 10 it does not fire.
						if (distance < 10 && distance > 6) {
							// The facing at this moment is saved so the mob can be held on this
							// heading for the whole move, even if the target moves.
							entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
							entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
							entity.getPersistentData().m_128379_("ATKstart", true);
							entity.getPersistentData().m_128347_("actCount", 0);
							if (entity instanceof MangoAmethystHostEntity) {
								((MangoAmethystHostEntity) entity).setAnimation("throwing_stone");
							}
							entity.getPersistentData().m_128347_("act1", 1);
						}
						if (distance <= 2) {
							// At 2 blocks or less, about 60 percent of rolls choose the sweep and
							// the rest choose the smash.
							if (Math.random() < 0.6) {
								entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
								entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
								entity.getPersistentData().m_128379_("ATKstart", true);
								entity.getPersistentData().m_128347_("actCount", 0);
								if (entity instanceof MangoAmethystHostEntity) {
									((MangoAmethystHostEntity) entity).setAnimation("attack");
								}
								entity.getPersistentData().m_128347_("act2", 1);
							} else {
								if (distance <= 2) {
									entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
									entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
									entity.getPersistentData().m_128379_("ATKstart", true);
									entity.getPersistentData().m_128347_("actCount", 0);
									if (entity instanceof MangoAmethystHostEntity) {
										((MangoAmethystHostEntity) entity).setAnimation("smash");
									}
									entity.getPersistentData().m_128347_("act3", 1);
								}
							}
						}
					}
				}
			}
			// This block sits outside the target check, so a move already begun plays out to its
			// end even if the target is lost or dies.
			if (entity.getPersistentData().m_128471_("ATKstart")) {
				if (entity.getPersistentData().m_128459_("act1") > 0) {
					// A one-tick effect at amplifier 6 is reapplied every tick of the move, so it
					// lasts exactly as long as the move.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
					{
						// The stored yaw and pitch are forced back onto the body and head each
						// tick. Setting the previous-rotation fields to the same values stops the
						// renderer from blending toward the old angle.
						Entity _ent = entity;
						_ent.m_146922_((float) entity.getPersistentData().m_128459_("yawDirection"));
						_ent.m_146926_((float) entity.getPersistentData().m_128459_("pitchDirection"));
						_ent.m_5618_(_ent.m_146908_());
						_ent.m_5616_(_ent.m_146908_());
						_ent.f_19859_ = _ent.m_146908_();
						_ent.f_19860_ = _ent.m_146909_();
						if (_ent instanceof LivingEntity _entity) {
							_entity.f_20884_ = _entity.m_146908_();
							_entity.f_20886_ = _entity.m_146908_();
						}
					}
					// Counter 10 is nine ticks after the throw began, since the counter starts at
					// 1 and gains one per tick.
					if (entity.getPersistentData().m_128459_("act1") == 10 && !world.m_5776_() && world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:rock_crash")), SoundSource.HOSTILE, 1, 1);
						} else {
							_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:rock_crash")), SoundSource.HOSTILE, 1, 1, false);
						}
					}
					// At count 23 the stone is released: two sounds play, the mob gains a 40-tick
					// effect at amplifier 2, and one projectile is spawned.
					if (entity.getPersistentData().m_128459_("act1") == 23) {
						if (!world.m_5776_() && world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:rock_rise")), SoundSource.HOSTILE, (float) 1.1, (float) 0.7);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:rock_rise")), SoundSource.HOSTILE, (float) 1.1, (float) 0.7, false);
							}
						}
						if (!world.m_5776_() && world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.vindicator.celebrate")), SoundSource.HOSTILE,
										(float) 1.1, (float) 0.7);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.vindicator.celebrate")), SoundSource.HOSTILE, (float) 1.1, (float) 0.7, false);
							}
						}
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 40, 2, false, false));
						if (world instanceof ServerLevel projectileLevel) {
							// The anonymous helper builds the chunk projectile with the mob as
							// owner and sets damage, knockback, the true flag and piercing. Here
							// it is called with damage 4, knockback 0 and piercing 1.
							Projectile _entityToSpawn = new java.lang.Object() {
								public Projectile getArrow(Level level, Entity shooter, float damage, int knockback, byte piercing) {
									AbstractArrow entityToSpawn = new AmethystchunkProjectileEntity(TheMangoNewAdventModModEntities.AMETHYSTCHUNK_PROJECTILE.get(), level);
									entityToSpawn.m_5602_(shooter);
									entityToSpawn.m_36781_(damage);
									entityToSpawn.m_36735_(knockback);
									entityToSpawn.m_20225_(true);
									entityToSpawn.m_36767_(piercing);
									return entityToSpawn;
								}
							}.getArrow(projectileLevel, entity, (float) 4, 0, (byte) 1);
							// The projectile starts at the mob's x and z, at the top of its
							// hitbox.
							_entityToSpawn.m_6034_(entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 1, entity.m_20189_());
							// The direction comes from the three CalculateViewVector procedures
							// fed the stored yaw and pitch, not the live rotation. It flies at
							// speed 1.2 with zero spread.
							_entityToSpawn.m_6686_(CalculateViewVectorXProcedure.execute((double) 0, entity.getPersistentData().m_128459_("yawDirection")),
									CalculateViewVectorYProcedure.execute((double) 0, entity.getPersistentData().m_128459_("pitchDirection")),
									CalculateViewVectorZProcedure.execute((double) 0, entity.getPersistentData().m_128459_("yawDirection")), (float) 1.2, (float) 0);
							projectileLevel.m_7967_(_entityToSpawn);
						}
					}
					// The throw ends at count 38, 37 ticks after it began. ATKstart and actCount
					// are cleared, and the animation goes back to empty.
					if (entity.getPersistentData().m_128459_("act1") > 37) {
						entity.getPersistentData().m_128379_("ATKstart", false);
						entity.getPersistentData().m_128347_("actCount", 0);
						entity.getPersistentData().m_128347_("act1", 0);
						if (entity instanceof MangoAmethystHostEntity) {
							((MangoAmethystHostEntity) entity).setAnimation("empty");
						}
					}
				}
				// The sweep locks facing like the throw, strikes once at count 8 and ends at count
				// 27.
				if (entity.getPersistentData().m_128459_("act2") > 0) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
					{
						Entity _ent = entity;
						_ent.m_146922_((float) entity.getPersistentData().m_128459_("yawDirection"));
						_ent.m_146926_((float) entity.getPersistentData().m_128459_("pitchDirection"));
						_ent.m_5618_(_ent.m_146908_());
						_ent.m_5616_(_ent.m_146908_());
						_ent.f_19859_ = _ent.m_146908_();
						_ent.f_19860_ = _ent.m_146909_();
						if (_ent instanceof LivingEntity _entity) {
							_entity.f_20884_ = _entity.m_146908_();
							_entity.f_20886_ = _entity.m_146908_();
						}
					}
					if (entity.getPersistentData().m_128459_("act2") == 8) {
						// forward (xVec, zVec) and sideways (sideX, sideZ) vectors from the yaw
						angle = entity.m_146908_() * (Math.PI / 180);
						angle += (Math.PI / 2);
						sideX = Math.cos((entity.m_146908_()) * (Math.PI / 180));
						sideZ = Math.sin((entity.m_146908_()) * (Math.PI / 180));
						// Worked example: yaw 0 gives angle pi/2, so xVec 0 and zVec 1 point
						// forward along +z, while sideX 1 and sideZ 0 point along +x.
						xVec = Math.cos(angle);
						zVec = Math.sin(angle);
						{
							// The hit centre is 0.6 blocks ahead of the mob and 1 block up. The
							// sideways term is multiplied by 0 and adds nothing.
							Vec3 _center = new Vec3((entity.m_20185_() + (0.6 * xVec) + (sideX * 0)), (entity.m_20186_() + 1), (entity.m_20189_() + (0.6 * zVec) + (sideZ * 0)));
							// Inflating a zero-size box by 1.5 gives a 3 by 3 by 3 cube around the
							// centre. Every entity whose box touches it is listed nearest first by
							// squared distance.
							List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
									.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
							for (Entity entityiterator : _entfound) {
								// These sounds play once for each entity found, the mob itself
								// included, so a crowded hit zone stacks the same sound several
								// times.
								if (!world.m_5776_() && world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.HOSTILE, 1, (float) 0.7);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.HOSTILE, 1, (float) 0.7,
												false);
									}
								}
								if (!world.m_5776_() && world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.vindicator.ambient")), SoundSource.HOSTILE, 1, (float) 1.0);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.vindicator.ambient")), SoundSource.HOSTILE, 1, (float) 1.0,
												false);
									}
								}
								// The mob never damages itself, and non-living entities in the box
								// get only the sounds.
								if ((entityiterator instanceof LivingEntity) && entityiterator != entity) {
									// Damage equals the mob's attack damage attribute value, or 0
									// if it lacks that attribute, times 1. It is attributed to the
									// mob as the source.
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
											(float) ((entity instanceof LivingEntity _livingEntity113 && _livingEntity113.m_21204_().m_22171_(Attributes.f_22281_))
													? _livingEntity113.m_21051_(Attributes.f_22281_).m_22135_()
													: 0) * (float) 1);
									// The knockback adds the mob's look vector plus 0.4 along
									// the horizontal facing.
									entityiterator.m_5997_((entity.m_20154_().f_82479_ + 0.4 * xVec), entity.m_20154_().f_82480_, (entity.m_20154_().f_82481_ + 0.4 * zVec));
								}
							}
						}
					}
					// The sweep clears its state at count 27, 26 ticks after it began.
					if (entity.getPersistentData().m_128459_("act2") > 26) {
						entity.getPersistentData().m_128379_("ATKstart", false);
						entity.getPersistentData().m_128347_("actCount", 0);
						entity.getPersistentData().m_128347_("act2", 0);
						if (entity instanceof MangoAmethystHostEntity) {
							((MangoAmethystHostEntity) entity).setAnimation("empty");
						}
					}
				}
				// The smash reuses the stored yaw but forces pitch to 0, so the columns are laid
				// out on level ground whatever the mob's earlier pitch.
				if (entity.getPersistentData().m_128459_("act3") > 0) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
					{
						Entity _ent = entity;
						_ent.m_146922_((float) entity.getPersistentData().m_128459_("yawDirection"));
						_ent.m_146926_((float) 0);
						_ent.m_5618_(_ent.m_146908_());
						_ent.m_5616_(_ent.m_146908_());
						_ent.f_19859_ = _ent.m_146908_();
						_ent.f_19860_ = _ent.m_146909_();
						if (_ent instanceof LivingEntity _entity) {
							_entity.f_20884_ = _entity.m_146908_();
							_entity.f_20886_ = _entity.m_146908_();
						}
					}
					// At count 20 the smash plays two sounds and raises a fan of ten amethyst
					// columns ahead of the mob.
					if (entity.getPersistentData().m_128459_("act3") == 20) {
						if (!world.m_5776_() && world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:rock_smash")),
										SoundSource.VOICE, (float) 2.0, (float) 0.7);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:rock_smash")), SoundSource.VOICE, (float) 2.0,
										(float) 0.7, false);
							}
						}
						if (!world.m_5776_() && world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ravager.roar")), SoundSource.VOICE,
										(float) 1.0, (float) 0.7);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ravager.roar")), SoundSource.VOICE, (float) 1.0,
										(float) 0.7, false);
							}
						}
						// forward (xVec, zVec) and sideways (sideX, sideZ) vectors from the yaw
						angle = entity.m_146908_() * (Math.PI / 180);
						angle += (Math.PI / 2);
						sideX = Math.cos((entity.m_146908_()) * (Math.PI / 180));
						sideZ = Math.sin((entity.m_146908_()) * (Math.PI / 180));
						xVec = Math.cos(angle);
						zVec = Math.sin(angle);
						// Column offsets as (forward, sideways) blocks are (1,0), (2,0), (2,1),
						// (2,-1), (3,-2), (3,2), (3,0), (4,0), (4,3) and (4,-3), all at the mob's
						// feet height. With yaw 0 at the origin, (2,1) lands on block x 1, z 2.
						if (world instanceof ServerLevel _level) {
							Entity entityToSpawn = TheMangoNewAdventModModEntities.AMETHYST_COLUMN.get().m_262496_(_level,
									BlockPos.m_274561_((entity.m_20185_() + 1 * xVec + (sideX * 0) + 0), (entity.m_20186_() + 0), (entity.m_20189_() + 1 * zVec + (sideZ * 0) + 0)),
									MobSpawnType.MOB_SUMMONED);
							if (entityToSpawn != null) {
								// Each spawned column has its motion zeroed. A null spawn result
								// is skipped, and the remaining columns still spawn.
								entityToSpawn.m_20334_(0, 0, 0);
							}
						}
						if (world instanceof ServerLevel _level) {
							Entity entityToSpawn = TheMangoNewAdventModModEntities.AMETHYST_COLUMN.get().m_262496_(_level,
									BlockPos.m_274561_((entity.m_20185_() + 2 * xVec + (sideX * 0) + 0), (entity.m_20186_() + 0), (entity.m_20189_() + 2 * zVec + (sideZ * 0) + 0)),
									MobSpawnType.MOB_SUMMONED);
							if (entityToSpawn != null) {
								entityToSpawn.m_20334_(0, 0, 0);
							}
						}
						if (world instanceof ServerLevel _level) {
							Entity entityToSpawn = TheMangoNewAdventModModEntities.AMETHYST_COLUMN.get().m_262496_(_level,
									BlockPos.m_274561_((entity.m_20185_() + 2 * xVec + (sideX * 1) + 0), (entity.m_20186_() + 0), (entity.m_20189_() + 2 * zVec + (sideZ * 1) + 0)),
									MobSpawnType.MOB_SUMMONED);
							if (entityToSpawn != null) {
								entityToSpawn.m_20334_(0, 0, 0);
							}
						}
						if (world instanceof ServerLevel _level) {
							Entity entityToSpawn = TheMangoNewAdventModModEntities.AMETHYST_COLUMN.get().m_262496_(_level,
									BlockPos.m_274561_((entity.m_20185_() + 2 * xVec - (sideX * 1) + 0), (entity.m_20186_() + 0), (entity.m_20189_() + 2 * zVec - (sideZ * 1) + 0)),
									MobSpawnType.MOB_SUMMONED);
							if (entityToSpawn != null) {
								entityToSpawn.m_20334_(0, 0, 0);
							}
						}
						if (world instanceof ServerLevel _level) {
							Entity entityToSpawn = TheMangoNewAdventModModEntities.AMETHYST_COLUMN.get().m_262496_(_level,
									BlockPos.m_274561_((entity.m_20185_() + 3 * xVec - (sideX * 2) + 0), (entity.m_20186_() + 0), (entity.m_20189_() + 3 * zVec - (sideZ * 2) + 0)),
									MobSpawnType.MOB_SUMMONED);
							if (entityToSpawn != null) {
								entityToSpawn.m_20334_(0, 0, 0);
							}
						}
						if (world instanceof ServerLevel _level) {
							Entity entityToSpawn = TheMangoNewAdventModModEntities.AMETHYST_COLUMN.get().m_262496_(_level,
									BlockPos.m_274561_((entity.m_20185_() + 3 * xVec + (sideX * 2) + 0), (entity.m_20186_() + 0), (entity.m_20189_() + 3 * zVec + (sideZ * 2) + 0)),
									MobSpawnType.MOB_SUMMONED);
							if (entityToSpawn != null) {
								entityToSpawn.m_20334_(0, 0, 0);
							}
						}
						if (world instanceof ServerLevel _level) {
							Entity entityToSpawn = TheMangoNewAdventModModEntities.AMETHYST_COLUMN.get().m_262496_(_level,
									BlockPos.m_274561_((entity.m_20185_() + 3 * xVec + (sideX * 0) + 0), (entity.m_20186_() + 0), (entity.m_20189_() + 3 * zVec + (sideZ * 0) + 0)),
									MobSpawnType.MOB_SUMMONED);
							if (entityToSpawn != null) {
								entityToSpawn.m_20334_(0, 0, 0);
							}
						}
						if (world instanceof ServerLevel _level) {
							Entity entityToSpawn = TheMangoNewAdventModModEntities.AMETHYST_COLUMN.get().m_262496_(_level,
									BlockPos.m_274561_((entity.m_20185_() + 4 * xVec + (sideX * 0) + 0), (entity.m_20186_() + 0), (entity.m_20189_() + 4 * zVec + (sideZ * 0) + 0)),
									MobSpawnType.MOB_SUMMONED);
							if (entityToSpawn != null) {
								entityToSpawn.m_20334_(0, 0, 0);
							}
						}
						if (world instanceof ServerLevel _level) {
							Entity entityToSpawn = TheMangoNewAdventModModEntities.AMETHYST_COLUMN.get().m_262496_(_level,
									BlockPos.m_274561_((entity.m_20185_() + 4 * xVec + (sideX * 3) + 0), (entity.m_20186_() + 0), (entity.m_20189_() + 4 * zVec + (sideZ * 3) + 0)),
									MobSpawnType.MOB_SUMMONED);
							if (entityToSpawn != null) {
								entityToSpawn.m_20334_(0, 0, 0);
							}
						}
						if (world instanceof ServerLevel _level) {
							Entity entityToSpawn = TheMangoNewAdventModModEntities.AMETHYST_COLUMN.get().m_262496_(_level,
									BlockPos.m_274561_((entity.m_20185_() + 4 * xVec - (sideX * 3) + 0), (entity.m_20186_() + 0), (entity.m_20189_() + 4 * zVec - (sideZ * 3) + 0)),
									MobSpawnType.MOB_SUMMONED);
							if (entityToSpawn != null) {
								entityToSpawn.m_20334_(0, 0, 0);
							}
						}
						{
							// The shake value of 6 is written and synced only when this entity
							// carries the capability. Otherwise ifPresent does nothing.
							double _setval = (double) 6;
							entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.shake = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					}
					// One more sound is played on the tick right after the columns.
					if (entity.getPersistentData().m_128459_("act3") == 21) {
						if (!world.m_5776_() && world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.vindicator.ambient")),
										SoundSource.VOICE, (float) 0.0, (float) 1.0);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.vindicator.ambient")), SoundSource.VOICE, (float) 0.0,
										(float) 1.0, false);
							}
						}
					}
					// The smash is the longest move and ends at count 51. The animation is cleared
					// before the state here, which matches the other moves' end except for the
					// order of those steps.
					if (entity.getPersistentData().m_128459_("act3") > 50) {
						if (entity instanceof MangoAmethystHostEntity) {
							((MangoAmethystHostEntity) entity).setAnimation("empty");
						}
						entity.getPersistentData().m_128379_("ATKstart", false);
						entity.getPersistentData().m_128347_("actCount", 0);
						entity.getPersistentData().m_128347_("act3", 0);
					}
				}
			}
		}
	}
}
