/*
 * Runs one tick of the entity's fight logic and keeps all its state in persistent data: the
 * counters act1, act2 and actCount, the flag ATKstart, and the saved yawDirection and
 * pitchDirection. While ATKstart is false and a target exists, the entity aims at the target and
 * paths toward it. Once the target is closer than 2, it starts one of two attacks: a four-dagger
 * volley timed by act1, or a close-range hit timed by act2. While ATKstart is true, the active
 * counter times the attack, fires its effect on one fixed tick and clears the state when it runs
 * out.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.PirateBarrelManEntity;
import net.mcreator.themangonewadventmod.entity.SteelDaggerProjectileEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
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

public class PirateBarrelManOnEntityTickUpdateProcedure {

	/**
	 * x, y and z are the origin for the sounds and daggers below; the entity's own position is
	 * read separately where the hit area is built.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// FlyTarget and FlyDis stay null and 0 when the mob has no m_5448_ target, and they are
		// only read inside that branch.
		Entity FlyTarget = null;
		double FlyDis = 0;
		// Nothing below runs unless entity.m_6084_() is true, so while it is false the counters
		// keep their values unchanged.
		if (entity.m_6084_()) {
			// The TMNTteam tag is rewritten to pirates on every tick, so any other value is
			// replaced on the next tick.
			entity.getPersistentData().m_128359_("TMNTteam", "pirates");
			// A counter of 0 means that attack is idle. Once a start sets it to 1, the attack
			// block sees 1 on that same tick, then 2, 3 and so on, because this increment runs
			// before that block.
			if (entity.getPersistentData().m_128459_("act1") > 0) {
				entity.getPersistentData().m_128347_("act1", (entity.getPersistentData().m_128459_("act1") + 1));
			}
			if (entity.getPersistentData().m_128459_("act2") > 0) {
				entity.getPersistentData().m_128347_("act2", (entity.getPersistentData().m_128459_("act2") + 1));
			}
			// All targeting and attack handling is gated on world.m_5776_() being false.
			if (!world.m_5776_()) {
				if (((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null)) {
					FlyTarget = (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null);
					// FlyDis is entity.m_20270_ of the target and decides what happens next: the
					// entity approaches when FlyDis is above 2 and attacks when it is below 2.
					FlyDis = entity.m_20270_(FlyTarget);
					// A new attack can only be chosen while ATKstart is false, so aiming and
					// pathing also stop for the length of an attack.
					if (!entity.getPersistentData().m_128471_("ATKstart")) {
						if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity && ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_6084_())) {
							// Aims the EYES anchor at the target's x and z, and at its m_20186_
							// plus 0.725 times its m_20206_; for example, 1.8 gives an offset of
							// 1.305.
							entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(),
									(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_()
											+ ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20206_() * 0.725),
									(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_()));
						}
						// The path request is made only when FlyDis is above 2; at exactly 2,
						// neither this nor an attack start (which needs below 2) happens.
						if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity && ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_6084_())
								&& FlyDis > 2) {
							if (entity instanceof Mob _entity)
								_entity.m_21573_().m_26519_((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(),
										(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_(),
										(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_(), 1);
						}
						// actCount grows each tick while there is a target and no attack, and it
						// is reset to 0 whenever an attack starts or ends.
						entity.getPersistentData().m_128347_("actCount", (entity.getPersistentData().m_128459_("actCount") + 1));
						// Above 10 the volley is chosen, otherwise the hit. After an attack resets
						// actCount, the next close tick sees 1 and hits again, so a volley needs
						// 11 target ticks without an attack starting, for example the target
						// staying 2 or more away for that long.
						if (entity.getPersistentData().m_128459_("actCount") > 10) {
							if (FlyDis < 6) {
								if (FlyDis < 2) {
									// Saves the current facing at the start so the attack block
									// can reapply it on every tick of the attack.
									entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
									entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
									entity.getPersistentData().m_128379_("ATKstart", true);
									entity.getPersistentData().m_128347_("actCount", 0);
									if (entity instanceof PirateBarrelManEntity _datEntSetS)
										_datEntSetS.setAnimation("shoot");
									// act1 is set before the ATKstart block below, so the volley's
									// first tick runs on this same tick.
									entity.getPersistentData().m_128347_("act1", 1);
								}
							}
						} else {
							if (FlyDis < 2) {
								entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
								entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
								entity.getPersistentData().m_128379_("ATKstart", true);
								entity.getPersistentData().m_128347_("actCount", 0);
								if (entity instanceof PirateBarrelManEntity _datEntSetS)
									_datEntSetS.setAnimation("attack");
								entity.getPersistentData().m_128347_("act2", 1);
							}
						}
					}
				}
				// This block sits outside the target check, so an attack in progress plays to its
				// end even after the target is lost.
				if (entity.getPersistentData().m_128471_("ATKstart")) {
					if (entity.getPersistentData().m_128459_("act1") > 0) {
						{
							Entity _ent = entity;
							// Each attack tick applies a one-tick f_19597_ effect at amplifier 6
							// with ambient and visible both false; it lasts only while it keeps
							// being renewed.
							if (_ent instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
						}
						{
							// Writes yawDirection and pitchDirection back, then copies the yaw
							// into m_5618_, m_5616_ and the f_ rotation fields, so all of them
							// match the saved facing on each tick.
							Entity _ent = entity;
							_ent.m_146922_((float) (entity.getPersistentData().m_128459_("yawDirection")));
							_ent.m_146926_((float) (entity.getPersistentData().m_128459_("pitchDirection")));
							_ent.m_5618_(_ent.m_146908_());
							_ent.m_5616_(_ent.m_146908_());
							_ent.f_19859_ = _ent.m_146908_();
							_ent.f_19860_ = _ent.m_146909_();
							if (_ent instanceof LivingEntity _entity) {
								_entity.f_20884_ = _entity.m_146908_();
								_entity.f_20886_ = _entity.m_146908_();
							}
						}
						// The volley fires once, on the tick act1 equals 18, which is 17 ticks
						// after the attack starts.
						if (entity.getPersistentData().m_128459_("act1") == 18) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(("block.barrel.open"))),
											SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(x, y, z,
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(("block.barrel.open"))),
											SoundSource.NEUTRAL, 1, 1, false);
								}
							}
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(("item.trident.throw"))),
											SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(x, y, z,
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(("item.trident.throw"))),
											SoundSource.NEUTRAL, 1, 1, false);
								}
							}
							// Four daggers are built the same way: each comes from the anonymous
							// getArrow with the entity as shooter, damage 3, knockback 1 and
							// piercing 1, and is placed at x, y, z. The calls differ only in the
							// first three m_6686_ arguments, which are fixed and do not use
							// yawDirection.
							if (world instanceof ServerLevel _level) {
								Projectile _entityToSpawn = new Object() {
									public Projectile getArrow(Level level, Entity shooter, float damage, int knockback, byte piercing) {
										AbstractArrow entityToSpawn = new SteelDaggerProjectileEntity((EntityType<? extends SteelDaggerProjectileEntity>) TheMangoNewAdventModModEntities.STEEL_DAGGER_PROJECTILE.get(), level);
										entityToSpawn.m_5602_(shooter);
										entityToSpawn.m_36781_(damage);
										entityToSpawn.m_36735_(knockback);
										entityToSpawn.m_20225_(true);
										entityToSpawn.m_36767_(piercing);
										return entityToSpawn;
									}
								}.getArrow(_level, entity, 3, 1, (byte) 1);
								_entityToSpawn.m_6034_(x, y, z);
								// (-2, 1, 0) here, then (2, 1, 0), (0, 1, 2) and (0, 1, -2) in the
								// next three blocks, one for each horizontal axis direction.
								_entityToSpawn.m_6686_(-2, 1, 0, 0.8f, 0);
								_level.m_7967_(_entityToSpawn);
							}
							if (world instanceof ServerLevel _level) {
								Projectile _entityToSpawn = new Object() {
									public Projectile getArrow(Level level, Entity shooter, float damage, int knockback, byte piercing) {
										AbstractArrow entityToSpawn = new SteelDaggerProjectileEntity((EntityType<? extends SteelDaggerProjectileEntity>) TheMangoNewAdventModModEntities.STEEL_DAGGER_PROJECTILE.get(), level);
										entityToSpawn.m_5602_(shooter);
										entityToSpawn.m_36781_(damage);
										entityToSpawn.m_36735_(knockback);
										entityToSpawn.m_20225_(true);
										entityToSpawn.m_36767_(piercing);
										return entityToSpawn;
									}
								}.getArrow(_level, entity, 3, 1, (byte) 1);
								_entityToSpawn.m_6034_(x, y, z);
								_entityToSpawn.m_6686_(2, 1, 0, 0.8f, 0);
								_level.m_7967_(_entityToSpawn);
							}
							if (world instanceof ServerLevel _level) {
								Projectile _entityToSpawn = new Object() {
									public Projectile getArrow(Level level, Entity shooter, float damage, int knockback, byte piercing) {
										AbstractArrow entityToSpawn = new SteelDaggerProjectileEntity((EntityType<? extends SteelDaggerProjectileEntity>) TheMangoNewAdventModModEntities.STEEL_DAGGER_PROJECTILE.get(), level);
										entityToSpawn.m_5602_(shooter);
										entityToSpawn.m_36781_(damage);
										entityToSpawn.m_36735_(knockback);
										entityToSpawn.m_20225_(true);
										entityToSpawn.m_36767_(piercing);
										return entityToSpawn;
									}
								}.getArrow(_level, entity, 3, 1, (byte) 1);
								_entityToSpawn.m_6034_(x, y, z);
								_entityToSpawn.m_6686_(0, 1, 2, 0.8f, 0);
								_level.m_7967_(_entityToSpawn);
							}
							if (world instanceof ServerLevel _level) {
								Projectile _entityToSpawn = new Object() {
									public Projectile getArrow(Level level, Entity shooter, float damage, int knockback, byte piercing) {
										AbstractArrow entityToSpawn = new SteelDaggerProjectileEntity((EntityType<? extends SteelDaggerProjectileEntity>) TheMangoNewAdventModModEntities.STEEL_DAGGER_PROJECTILE.get(), level);
										entityToSpawn.m_5602_(shooter);
										entityToSpawn.m_36781_(damage);
										entityToSpawn.m_36735_(knockback);
										entityToSpawn.m_20225_(true);
										entityToSpawn.m_36767_(piercing);
										return entityToSpawn;
									}
								}.getArrow(_level, entity, 3, 1, (byte) 1);
								_entityToSpawn.m_6034_(x, y, z);
								_entityToSpawn.m_6686_(0, 1, -2, 0.8f, 0);
								_level.m_7967_(_entityToSpawn);
							}
						}
						// Ends at act1 39, 21 ticks after the volley: it clears ATKstart, actCount
						// and act1 and sets the empty animation, so a new attack can be chosen on
						// the next tick.
						if (entity.getPersistentData().m_128459_("act1") > 38) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act1", 0);
							if (entity instanceof PirateBarrelManEntity _datEntSetS)
								_datEntSetS.setAnimation("empty");
						}
					}
					// The hit reuses the same effect renewal and facing hold as the volley, on a
					// shorter timeline.
					if (entity.getPersistentData().m_128459_("act2") > 0) {
						{
							Entity _ent = entity;
							if (_ent instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
						}
						{
							Entity _ent = entity;
							_ent.m_146922_((float) (entity.getPersistentData().m_128459_("yawDirection")));
							_ent.m_146926_((float) (entity.getPersistentData().m_128459_("pitchDirection")));
							_ent.m_5618_(_ent.m_146908_());
							_ent.m_5616_(_ent.m_146908_());
							_ent.f_19859_ = _ent.m_146908_();
							_ent.f_19860_ = _ent.m_146909_();
							if (_ent instanceof LivingEntity _entity) {
								_entity.f_20884_ = _entity.m_146908_();
								_entity.f_20886_ = _entity.m_146908_();
							}
						}
						// The hit lands once, at act2 10, which is nine ticks after the attack
						// starts.
						if (entity.getPersistentData().m_128459_("act2") == 10) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(("entity.player.attack.sweep"))),
											SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(x, y, z,
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(("entity.player.attack.sweep"))),
											SoundSource.NEUTRAL, 1, 1, false);
								}
							}
							{
								Entity _ent = entity;
								// hit area centred 0.6 blocks in front of the entity
								double _azimuthAngle = _ent.m_146908_() * (Math.PI / 180);
								// Adding 90 degrees turns the yaw into an angle whose cosine and
								// sine give the x and z of the offset. For example, yaw 0 gives 90
								// degrees, cos 0 and sin 1, so the centre sits 0.6 along +z and 1
								// above m_20186_.
								_azimuthAngle += 90 * (Math.PI / 180);
								double _xVec = Math.cos(_azimuthAngle);
								double _zVec = Math.sin(_azimuthAngle);
								// The 0 * terms add nothing, so the centre depends only on the 0.6
								// offset and the +1 height.
								Vec3 _center = new Vec3(_ent.m_20185_() + 0.6 * _xVec + 0 * Math.cos(_ent.m_146908_() * (Math.PI / 180)),
										_ent.m_20186_() + 1,
										_ent.m_20189_() + 0.6 * _zVec + 0 * Math.sin(_ent.m_146908_() * (Math.PI / 180)));
								// Collects every entity in the m_82400_(1.5) box around the
								// centre, sorted by m_20238_ to it. The order does not change who
								// is hit, since each match is damaged once.
								List<Entity> _entfound = world.m_6443_(Entity.class,
										new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
										.sorted(Comparator
												.comparingDouble(_x_0 -> _x_0.m_20238_(
														_center)))
										.toList();
								for (Entity entityiterator : _entfound) {
									// Only LivingEntity matches other than the attacker take
									// damage, so the entity never hits itself.
									if (entityiterator instanceof LivingEntity && entityiterator != entity) {
										// Damage is 1 times the attacker's f_22281_ attribute
										// value when its attribute map has that attribute,
										// otherwise 0; for example, a value of 4 deals 4. The
										// DamageSource is of type DamageTypes.f_268566_ and is
										// credited to the entity.
										entityiterator.m_6469_(new DamageSource(
												world.m_9598_().m_175515_(Registries.f_268580_)
														.m_246971_(DamageTypes.f_268566_),
												entity),
												(float) (1 * (entity instanceof LivingEntity _livingEntityp0
														&& _livingEntityp0.m_21204_().m_22171_(
																Attributes.f_22281_)
																		? _livingEntityp0
																				.m_21051_(Attributes.f_22281_)
																				.m_22135_()
																		: 0)));
									}
								}
							}
						}
						// Ends at act2 26 by clearing the same state as the volley's end, 25 ticks
						// after the hit began.
						if (entity.getPersistentData().m_128459_("act2") > 25) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act2", 0);
							if (entity instanceof PirateBarrelManEntity _datEntSetS)
								_datEntSetS.setAnimation("empty");
						}
					}
				}
			}
		}
	}
}
