/*
 * Runs a per-call attack state machine for a mob whose state lives entirely in its persistent
 * data. While the entity has a target and the ATKstart flag is clear, it faces and approaches the
 * target and counts calls in actCount; after ten calls it picks one of five acts by distance and
 * chance. Picking an act stores the current yaw and pitch, sets ATKstart and an animation, and
 * sets that act's counter (act1 to act5) to 1. Each later call adds one to every positive counter,
 * holds the stored facing and fires the act's effects at fixed counter values. Past its last value
 * the act zeroes its counter and actCount, clears ATKstart and switches the animation to "empty".
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.TestmobEntity;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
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
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class TestmobOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// target and distanceTo are only filled when the entity has a target; the act code further
		// down never reads them.
		Entity target = null;
		double distanceTo = 0;
		// Математические переменные
		double vecX = 0;
		double cosYaw = 0;
		double sinYaw = 0;
		double vecZ = 0;
		double theta = 0;
		// Everything below, counter advance included, runs only when the entity passes this check,
		// so a failing entity's acts stay frozen at their current counter values.
		if (entity.m_6084_()) {
			// Counters advance before the world check and before an act can start, so a counter
			// set to 1 during this call is first raised to 2 on the next call. A counter left at 0
			// never moves.
			if (entity.getPersistentData().m_128459_("act1") > 0) {
				entity.getPersistentData().m_128347_("act1", (entity.getPersistentData().m_128459_("act1") + 1));
			}
			if (entity.getPersistentData().m_128459_("act2") > 0) {
				entity.getPersistentData().m_128347_("act2", (entity.getPersistentData().m_128459_("act2") + 1));
			}
			if (entity.getPersistentData().m_128459_("act3") > 0) {
				entity.getPersistentData().m_128347_("act3", (entity.getPersistentData().m_128459_("act3") + 1));
			}
			if (entity.getPersistentData().m_128459_("act4") > 0) {
				entity.getPersistentData().m_128347_("act4", (entity.getPersistentData().m_128459_("act4") + 1));
			}
			if (entity.getPersistentData().m_128459_("act5") > 0) {
				entity.getPersistentData().m_128347_("act5", (entity.getPersistentData().m_128459_("act5") + 1));
			}
			// Target tracking and act execution run only when the world check passes; the counters
			// above still advance when it does not.
			if (!world.m_5776_()) {
				// Only a Mob can supply a target here, so any other entity skips act selection
				// entirely, though an act that is already running still plays out below.
				if (((entity instanceof Mob _entGetTar2) ? _entGetTar2.m_5448_() : null) != null) {
					target = ((entity instanceof Mob _entGetTar3) ? _entGetTar3.m_5448_() : null);
					distanceTo = entity.m_20270_(target);
					// Facing, approach and selection happen only between acts; while ATKstart is
					// set the mob keeps the facing stored when the act began.
					if (!entity.getPersistentData().m_128471_("ATKstart")) {
						if (((entity instanceof Mob _ent2) ? _ent2.m_5448_() : null) instanceof LivingEntity && ((entity instanceof Mob _ent3) ? _ent3.m_5448_() : null).m_6084_()) {
							// The look point is the target's horizontal position at 0.725 of its
							// height above its base, the same height the arrows are launched from.
							entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(((entity instanceof Mob _ent0) ? _ent0.m_5448_() : null).m_20185_(),
									((entity instanceof Mob _ent0) ? _ent0.m_5448_() : null).m_20186_()
											+ ((entity instanceof Mob _ent0) ? _ent0.m_5448_() : null).m_20206_() * 0.725,
									((entity instanceof Mob _ent0) ? _ent0.m_5448_() : null).m_20189_()));
						}
						// The approach call is skipped within 1 block so the mob does not push
						// into the target.
						if (((entity instanceof Mob _entGetTar4) ? _entGetTar4.m_5448_() : null) instanceof LivingEntity
								&& ((entity instanceof Mob _livEnt0) ? _livEnt0.m_5448_() : null).m_6084_() && distanceTo > 1) {
							if (entity instanceof Mob _mobEnt3)
								_mobEnt3.m_21573_().m_26519_(((entity instanceof Mob _livEnt2) ? _livEnt2.m_5448_() : null).m_20185_(),
										((entity instanceof Mob _livEnt2) ? _livEnt2.m_5448_() : null).m_20186_(),
										((entity instanceof Mob _livEnt2) ? _livEnt2.m_5448_() : null).m_20189_(), 1);
						}
						// actCount rises once per call between acts; the first call on which it
						// exceeds 10 (its eleventh increment since the last reset) is the first
						// chance to start an act.
						entity.getPersistentData().m_128347_("actCount", (entity.getPersistentData().m_128459_("actCount") + 1));
						if (entity.getPersistentData().m_128459_("actCount") > 10) {
							// A distance of exactly 2, or of 10 or more, matches neither branch,
							// so actCount keeps rising and selection is retried on every call
							// until the distance changes.
							if (distanceTo < 10 && distanceTo > 2) {
								// At a distance strictly between 2 and 10 the odds are 0.9 for
								// shoot, 0.1 × 0.33 = 0.033 for dash, 0.1 × 0.67 × 0.5 ≈ 0.0335
								// for rampage and the same 0.0335 for range_attack.
								if (Math.random() < 0.9) {
									// Each start path stores yaw and pitch before setting
									// ATKstart, because every act's pose block reapplies these
									// stored values on each call.
									entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
									entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
									entity.getPersistentData().m_128379_("ATKstart", true);
									entity.getPersistentData().m_128347_("actCount", 0);
									if (entity instanceof TestmobEntity _datEntSetS)
										_datEntSetS.setAnimation("shoot");
									entity.getPersistentData().m_128347_("act1", 1);
								} else {
									if (Math.random() < 0.33) {
										entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
										entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
										entity.getPersistentData().m_128379_("ATKstart", true);
										entity.getPersistentData().m_128347_("actCount", 0);
										if (entity instanceof TestmobEntity _datEntSetS)
											_datEntSetS.setAnimation("dash");
										entity.getPersistentData().m_128347_("act3", 1);
									} else {
										if (Math.random() < 0.5) {
											entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
											entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
											entity.getPersistentData().m_128379_("ATKstart", true);
											entity.getPersistentData().m_128347_("actCount", 0);
											if (entity instanceof TestmobEntity _datEntSetS)
												_datEntSetS.setAnimation("rampage");
											entity.getPersistentData().m_128347_("act4", 1);
										} else {
											entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
											entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
											entity.getPersistentData().m_128379_("ATKstart", true);
											entity.getPersistentData().m_128347_("actCount", 0);
											if (entity instanceof TestmobEntity _datEntSetS)
												_datEntSetS.setAnimation("range_attack");
											entity.getPersistentData().m_128347_("act5", 1);
										}
									}
								}
							} else {
								if (distanceTo < 2) {
									entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
									entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
									entity.getPersistentData().m_128379_("ATKstart", true);
									entity.getPersistentData().m_128347_("actCount", 0);
									if (entity instanceof TestmobEntity _datEntSetS)
										_datEntSetS.setAnimation("attack");
									entity.getPersistentData().m_128347_("act2", 1);
								}
							}
						}
					}
				}
				// Acts run whether or not a target still exists, so an act always finishes once
				// started. Only one counter is nonzero at a time, because a new act can start only
				// while ATKstart is clear.
				if (entity.getPersistentData().m_128471_("ATKstart")) {
					if (entity.getPersistentData().m_128459_("act1") > 0) {
						// Each act re-applies a one-call effect at amplifier 6 on every call while
						// it runs, so the effect lapses soon after the act ends.
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
						{
							// The pose block writes the stored yaw into every rotation setter and
							// field it touches, so the body and head cannot turn away during the
							// act.
							entity.m_146922_((float) entity.getPersistentData().m_128459_("yawDirection"));
							entity.m_146926_((float) entity.getPersistentData().m_128459_("pitchDirection"));
							entity.m_5618_(entity.m_146908_());
							entity.m_5616_(entity.m_146908_());
							entity.f_19859_ = entity.m_146908_();
							entity.f_19860_ = entity.m_146909_();
							if (entity instanceof LivingEntity _entity) {
								_entity.f_20884_ = _entity.m_146908_();
								_entity.f_20886_ = _entity.m_146908_();
							}
						}
						// The single arrow fires on the call where act1 reaches 6, which is the
						// fifth call after the start. The act ends on the next call, when act1 is
						// 7.
						if (entity.getPersistentData().m_128459_("act1") == 6) {
							if (world instanceof ServerLevel _level) {
								// The anonymous helper builds an arrow tied to this entity as
								// shooter, passing 1 and 0 for the damage and knockback
								// parameters.
								Projectile _entityToSpawn = new Object() {
									public Projectile getArrow(Level level, Entity shooter, float damage, int knockback) {
										AbstractArrow entityToSpawn = new Arrow(EntityType.f_20548_, level);
										entityToSpawn.m_5602_(shooter);
										entityToSpawn.m_36781_(damage);
										entityToSpawn.m_36735_(knockback);
										return entityToSpawn;
									}
								}.getArrow(_level, entity, (float) 1, 0);
								// The arrow starts at 0.725 of the mob's height, matching the look
								// point used while approaching.
								_entityToSpawn.m_6034_(entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.725, entity.m_20189_());
								// The direction comes from the stored yaw and pitch rather than
								// the live rotation. The last two arguments, 1.3 and 0, differ
								// from the rampage volley's 2.3 and 27.
								_entityToSpawn.m_6686_(CalculateViewVectorXProcedure.execute(0, entity.getPersistentData().m_128459_("yawDirection")),
										CalculateViewVectorYProcedure.execute(0, entity.getPersistentData().m_128459_("pitchDirection")),
										CalculateViewVectorZProcedure.execute(0, entity.getPersistentData().m_128459_("yawDirection")), (float) 1.3, 0);
								_level.m_7967_(_entityToSpawn);
							}
						}
						if (entity.getPersistentData().m_128459_("act1") > 6) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act1", 0);
							if (entity instanceof TestmobEntity _datEntSetS)
								_datEntSetS.setAnimation("empty");
						}
					}
					if (entity.getPersistentData().m_128459_("act2") > 0) {
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
						{
							entity.m_146922_((float) entity.getPersistentData().m_128459_("yawDirection"));
							entity.m_146926_((float) entity.getPersistentData().m_128459_("pitchDirection"));
							entity.m_5618_(entity.m_146908_());
							entity.m_5616_(entity.m_146908_());
							entity.f_19859_ = entity.m_146908_();
							entity.f_19860_ = entity.m_146909_();
							if (entity instanceof LivingEntity _entity) {
								_entity.f_20884_ = _entity.m_146908_();
								_entity.f_20886_ = _entity.m_146908_();
							}
						}
						// The melee hit lands once, when act2 equals 6, and the act clears on the
						// following call.
						if (entity.getPersistentData().m_128459_("act2") == 6) {
							{
								double _setval = (double) entity.m_146908_();
								// theta is the yaw in radians plus a quarter turn, so vecX and
								// vecZ give a horizontal unit vector. For example, yaw 0 gives
								// theta = π/2, vecX = 0 and vecZ = 1, which places the centre 0.6
								// blocks along +Z.
								theta = _setval * (Math.PI / 180);
							}
							theta += Math.PI / 2;
							cosYaw = Math.cos(entity.m_146908_() * (Math.PI / 180));
							sinYaw = Math.sin(entity.m_146908_() * (Math.PI / 180));
							vecX = Math.cos(theta);
							vecZ = Math.sin(theta);
							// Смещение круга атаки относительно сущности
							Vec3 center = new Vec3(entity.m_20185_() + 0.6 * vecX + cosYaw * 0, entity.m_20186_() + 1, entity.m_20189_() + 0.6 * vecZ + sinYaw * 0);
							// Поиск всех сущностей в радиусе 1.5 и сортировка по расстоянию
							List<Entity> _foundEntities = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(1.5), e -> true).stream()
									.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(center))).toList();
							for (Entity entityiterator : _foundEntities) {
								// The attacker is excluded, and any non-living entity is skipped.
								if (entityiterator instanceof LivingEntity && !(entityiterator == entity)) {
									// The damage equals the attacker's value for the queried
									// attribute, or 0 when the entity lacks that attribute or is
									// not living; the act3 dash multiplies the same value by 1.5.
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
											(float) ((entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22281_)
													? _livEnt.m_21051_(Attributes.f_22281_).m_22135_() : 0) * 1));
								}
							}
						}
						if (entity.getPersistentData().m_128459_("act2") > 6) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act2", 0);
							if (entity instanceof TestmobEntity _datEntSetS)
								_datEntSetS.setAnimation("empty");
						}
					}
					if (entity.getPersistentData().m_128459_("act3") > 0) {
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
						{
							entity.m_146922_((float) entity.getPersistentData().m_128459_("yawDirection"));
							// Dash and range_attack force pitch to 0 instead of restoring the
							// stored pitch.
							entity.m_146926_(0);
							entity.m_5618_(entity.m_146908_());
							entity.m_5616_(entity.m_146908_());
							entity.f_19859_ = entity.m_146908_();
							entity.f_19860_ = entity.m_146909_();
							if (entity instanceof LivingEntity _entity) {
								_entity.f_20884_ = _entity.m_146908_();
								_entity.f_20886_ = _entity.m_146908_();
							}
						}
						// From act3 = 6 through 39 (34 calls), velocity is set from the stored yaw
						// with a vertical component of -100, and a hit is checked on every call.
						if (entity.getPersistentData().m_128459_("act3") >= 6 && entity.getPersistentData().m_128459_("act3") < 40) {
							entity.m_20256_(new Vec3(CalculateViewVectorXProcedure.execute(0, entity.getPersistentData().m_128459_("yawDirection")), -100,
									CalculateViewVectorZProcedure.execute(0, entity.getPersistentData().m_128459_("yawDirection"))));
							// The hit box is built from the x, y, z arguments, not from the
							// entity's live position: 0.6 wide and 1.8 tall, rising from y. A
							// target inside it can take damage on each of those calls.
							for (Entity entityiterator : world.m_45933_(entity, new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3))) {
								if (entityiterator instanceof LivingEntity && !(entityiterator == entity)) {
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
											(float) ((entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22281_)
													? _livEnt.m_21051_(Attributes.f_22281_).m_22135_() : 0) * 1.5));
								}
							}
						}
						// Velocity is zeroed at exactly 40, so the mob stops before the act clears
						// on the next call.
						if (entity.getPersistentData().m_128459_("act3") == 40) {
							entity.m_20256_(new Vec3(0, 0, 0));
						}
						if (entity.getPersistentData().m_128459_("act3") > 40) {
							if (entity instanceof TestmobEntity _datEntSetS)
								_datEntSetS.setAnimation("empty");
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act3", 0);
						}
					}
					if (entity.getPersistentData().m_128459_("act4") > 0) {
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
						{
							entity.m_146922_((float) entity.getPersistentData().m_128459_("yawDirection"));
							entity.m_146926_((float) entity.getPersistentData().m_128459_("pitchDirection"));
							entity.m_5618_(entity.m_146908_());
							entity.m_5616_(entity.m_146908_());
							entity.f_19859_ = entity.m_146908_();
							entity.f_19860_ = entity.m_146909_();
							if (entity instanceof LivingEntity _entity) {
								_entity.f_20884_ = _entity.m_146908_();
								_entity.f_20886_ = _entity.m_146908_();
							}
						}
						// Rampage fires one arrow per call from act4 = 14 through 40 inclusive,
						// which is 27 arrows. The act then idles until act4 passes 50.
						if (entity.getPersistentData().m_128459_("act4") >= 14 && entity.getPersistentData().m_128459_("act4") <= 40) {
							if (world instanceof ServerLevel _level) {
								Projectile _entityToSpawn = new Object() {
									public Projectile getArrow(Level level, Entity shooter, float damage, int knockback) {
										AbstractArrow entityToSpawn = new Arrow(EntityType.f_20548_, level);
										entityToSpawn.m_5602_(shooter);
										entityToSpawn.m_36781_(damage);
										entityToSpawn.m_36735_(knockback);
										return entityToSpawn;
									}
								}.getArrow(_level, entity, (float) 1, 0);
								_entityToSpawn.m_6034_(entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.725, entity.m_20189_());
								_entityToSpawn.m_6686_(CalculateViewVectorXProcedure.execute(0, entity.getPersistentData().m_128459_("yawDirection")),
										CalculateViewVectorYProcedure.execute(0, entity.getPersistentData().m_128459_("pitchDirection")),
										CalculateViewVectorZProcedure.execute(0, entity.getPersistentData().m_128459_("yawDirection")), (float) 2.3, 27);
								_level.m_7967_(_entityToSpawn);
							}
							if (world instanceof Level _level) {
								// Both branches hang on the same world check as the one above. The
								// first plays at the block position containing x, y, z with a null
								// first argument, and the other plays at the raw coordinates.
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.arrow.shoot")), SoundSource.HOSTILE, 2,
											(float) 3);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.arrow.shoot")), SoundSource.HOSTILE,
											2, (float) 3, false);
								}
							}
						}
						if (entity.getPersistentData().m_128459_("act4") > 50) {
							if (entity instanceof TestmobEntity _datEntSetS)
								_datEntSetS.setAnimation("empty");
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act4", 0);
						}
					}
					if (entity.getPersistentData().m_128459_("act5") > 0) {
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
						{
							entity.m_146922_((float) entity.getPersistentData().m_128459_("yawDirection"));
							entity.m_146926_(0);
							entity.m_5618_(entity.m_146908_());
							entity.m_5616_(entity.m_146908_());
							entity.f_19859_ = entity.m_146908_();
							entity.f_19860_ = entity.m_146909_();
							if (entity instanceof LivingEntity _entity) {
								_entity.f_20884_ = _entity.m_146908_();
								_entity.f_20886_ = _entity.m_146908_();
							}
						}
						// From act5 = 20 until the reset at 41, which is 21 calls, each call
						// replays the explosion sound, hits again and spawns particles, so a
						// target inside the area takes damage on every call.
						if (entity.getPersistentData().m_128459_("act5") >= 20) {
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.explode")), SoundSource.HOSTILE, 3, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.explode")),
											SoundSource.HOSTILE, 3, 1, false);
								}
							}
							// The area is a flat slab 20 blocks square and 0.4 high, starting at
							// y, so only entities overlapping the bottom 0.4 blocks above that
							// height are hit.
							for (Entity entityiterator : world.m_45933_(entity, new AABB(x - 10, y, z - 10, x + 10, y + 0.4, z + 10))) {
								if (entityiterator instanceof LivingEntity && !(entityiterator == entity)) {
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
											(float) ((entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22281_)
													? _livEnt.m_21051_(Attributes.f_22281_).m_22135_() : 0) * 1));
								}
							}
							// Thirty particles are spread 6, 0.2 and 6 around x, y, z, roughly
							// matching the damage slab.
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ParticleTypes.f_123813_, x, y, z, 30, 6, 0.2, 6, 1);
						}
						// The reset at act5 = 41 clears actCount, so the mob waits another
						// ten-plus calls before it can choose its next act.
						if (entity.getPersistentData().m_128459_("act5") > 40) {
							if (entity instanceof TestmobEntity _datEntSetS)
								_datEntSetS.setAnimation("empty");
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act5", 0);
						}
					}
				}
			}
		}
	}
}
