/*
 * Drives a catapult mob's combat on each server tick as a small state machine kept in the entity's
 * persistent data. While no attack runs, the mob turns toward its target, walks after it and
 * counts idle ticks in actCount. It starts a melee swing when the target is under 2 blocks away
 * while actCount is still 10 or lower. It starts a lobbed shot once actCount passes 10 and the
 * target is 2 to 64 blocks away. Starting either attack saves the facing, sets ATKstart and starts
 * counter act1 or act2, which then triggers the hit or launch, sounds, animation and reset on
 * fixed ticks.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.CatapultBallEntity;
import net.mcreator.themangonewadventmod.entity.CatapultMangoEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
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

public class CatapultMangoOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double lookDirX = 0;
		double cosYaw = 0;
		double sinYaw = 0;
		double lookDirZ = 0;
		double theta = 0;
		double distanceTo = 0;
		Entity enemy2Attack = null;
		// Velocity is cleared at the start of every tick, before any state check, so the mob
		// carries no momentum over from the previous tick.
		entity.m_20334_(0, 0, 0);
		if (entity.m_6084_() == true) {
			// The team tag is rewritten on every tick while the mob is alive; ColdMangoBoy uses
			// the same key with a different value.
			entity.getPersistentData().m_128359_("TMNTteam", "castles");
			// act1 and act2 are 0 when idle and start at 1. They advance here, before the attack
			// checks below, so a counter set to 1 this tick reads 2 on the next tick and reaches 5
			// four ticks after the swing starts.
			if (entity.getPersistentData().m_128459_("act1") > 0) {
				entity.getPersistentData().m_128347_("act1", ((entity.getPersistentData().m_128459_("act1")) + 1));
			}
			if (entity.getPersistentData().m_128459_("act2") > 0) {
				entity.getPersistentData().m_128347_("act2", ((entity.getPersistentData().m_128459_("act2")) + 1));
			}
			// Targeting and attack logic run only on the server side.
			if (!world.m_5776_()) {
				if ((entity instanceof Mob _mob ? _mob.m_5448_() : null) != null) {
					enemy2Attack = (entity instanceof Mob _mob ? _mob.m_5448_() : null);
					distanceTo = entity.m_20270_(enemy2Attack);
					// While ATKstart is clear the mob is between attacks and only aims, chases and
					// counts. The target distance measured just above is reused by every check
					// below.
					if (!entity.getPersistentData().m_128471_("ATKstart")) {
						if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity
								&& (entity instanceof Mob _livEnt ? _livEnt.m_5448_() : null).m_6084_()) {
							// Aims the eyes at the target's horizontal position at 72.5% of its
							// height; a 1.8-tall target is aimed at 1.305 above its feet.
							entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity instanceof Mob _newent ? _newent.m_5448_() : null).m_20185_(),
									(entity instanceof Mob _newent ? _newent.m_5448_() : null).m_20186_()
											+ (entity instanceof Mob _newent ? _newent.m_5448_() : null).m_20206_() * 0.725,
									(entity instanceof Mob _newent ? _newent.m_5448_() : null).m_20189_()));
						}
						if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity) {
							// The mob paths toward the target at speed factor 1 only while it is
							// more than 2 blocks away; closer than that it stands and may swing.
							if ((entity instanceof Mob _livEnt ? _livEnt.m_5448_() : null).m_6084_() && (distanceTo > 2)) {
								if (entity instanceof Mob _mob) {
									_mob.m_21573_().m_26519_((entity instanceof Mob _temp ? _temp.m_5448_() : null).m_20185_(), (entity instanceof Mob _temp ? _temp.m_5448_() : null).m_20186_(), (entity instanceof Mob _temp ? _temp.m_5448_() : null).m_20189_(), 1);
								}
							}
						}
						// actCount gates the ranged attack: it rises by one per idle tick, and the
						// shot can start only once it exceeds 10, on the 11th idle tick or later.
						entity.getPersistentData().m_128347_("actCount", (entity.getPersistentData().m_128459_("actCount") + 1));
						if (entity.getPersistentData().m_128459_("actCount") > 10) {
							// Outside 2 to 64 blocks no shot starts, actCount keeps rising, and
							// the check repeats on every tick.
							if (distanceTo < 64 && distanceTo > 2) {
								// The current yaw and pitch are saved so the facing can be held
								// fixed for the whole attack.
								entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
								entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
								entity.getPersistentData().m_128379_("ATKstart", true);
								entity.getPersistentData().m_128347_("actCount", 0);
								if (entity instanceof CatapultMangoEntity animatable)
									animatable.setAnimation("shoot");
								entity.getPersistentData().m_128347_("act2", 1);
							}
						} else if (distanceTo < 2) {
							entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
							entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
							entity.getPersistentData().m_128379_("ATKstart", true);
							entity.getPersistentData().m_128347_("actCount", 0);
							if (entity instanceof CatapultMangoEntity animatable)
								animatable.setAnimation("attack");
							entity.getPersistentData().m_128347_("act1", 1);
						}
					}
				}
				// Attack phase: the target-seeking block above is skipped while ATKstart is set,
				// so only the running counter decides what happens.
				if (entity.getPersistentData().m_128471_("ATKstart")) {
					if (entity.getPersistentData().m_128459_("act1") > 0) {
						// A one-tick effect with amplifier 6 is reapplied on each tick of the
						// swing, so it lasts only while the attack runs.
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
						{
							// Yaw, pitch, body and head rotation and their previous-tick values
							// are all set to the saved facing. The mob therefore cannot turn
							// during the swing, and no turn is drawn between ticks.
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
						// The hit lands on a single tick, when act1 equals 5.
						if (entity.getPersistentData().m_128459_("act1") == 5) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1, 1, false);
								}
							}
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.pillager.ambient")), SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.pillager.ambient")), SoundSource.NEUTRAL, 1, 1, false);
								}
							}
							// theta is yaw plus 90 degrees, so (cos theta, sin theta) equals (-sin
							// yaw, cos yaw), the horizontal facing; yaw 0 gives (0, 1), along +Z.
							// The cosYaw and sinYaw terms are multiplied by 0 and add nothing.
							theta = entity.m_146908_() * (Math.PI / 180);
							theta = theta + Math.PI / 2;
							cosYaw = Math.cos(entity.m_146908_() * (Math.PI / 180));
							sinYaw = Math.sin(entity.m_146908_() * (Math.PI / 180));
							lookDirX = Math.cos(theta);
							lookDirZ = Math.sin(theta);
							// Point 0.6 blocks in front of the entity, one block above its feet.
							final Vec3 center = new Vec3((entity.m_20185_() + 0.6 * lookDirX + cosYaw * 0),
									entity.m_20186_() + 1,
									(entity.m_20189_() + 0.6 * lookDirZ + sinYaw * 0));
							// The box is the center point grown by 1.5 in every direction, a cube
							// 3 blocks wide, and the entities found are ordered nearest first.
							List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(1.5), e -> true).stream()
									.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(center))).toList();
							for (Entity entityiterator : _entfound) {
								// Each living entity in the box other than the catapult itself
								// takes damage equal to the catapult's attack damage attribute
								// value, or 0 if it has no such attribute.
								if (entityiterator instanceof LivingEntity && !(entityiterator == entity)) {
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
											(float) ((entity instanceof LivingEntity _livEnt
													&& _livEnt.m_21204_().m_22171_(Attributes.f_22281_)
															? _livEnt.m_21051_(Attributes.f_22281_).m_22135_()
															: 0) * 1));
								}
							}
						}
						// act1 exceeds 10 six ticks after the hit; this ends the swing and clears
						// ATKstart and actCount, so the chase starts again.
						if (entity.getPersistentData().m_128459_("act1") > 10) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act1", 0);
							if (entity instanceof CatapultMangoEntity animatable)
								animatable.setAnimation("empty");
						}
					}
					// The ranged attack follows the melee pattern with longer timing: it launches
					// when act2 equals 35 and resets once act2 exceeds 60.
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
						if (entity.getPersistentData().m_128459_("act2") == 35) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.pillager.ambient")), SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.pillager.ambient")), SoundSource.NEUTRAL, 1, 1, false);
								}
							}
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.explode")), SoundSource.NEUTRAL, 1, 0.5f);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.explode")), SoundSource.NEUTRAL, 1, 0.5f, false);
								}
							}
							// The launch reads the mob's current target again, not the one read
							// earlier in this tick, and does nothing if that target is gone or
							// dead.
							if (entity instanceof Mob _mb && _mb.m_6084_()) {
								LivingEntity _ent = _mb.m_5448_();
								if (_ent != null) {
									if (_ent.m_6084_()) {
										// The ball starts at the mob's eye height and aims at the
										// target's mid-height.
										double x0 = _mb.m_20185_();
										double y0 = _mb.m_20188_();
										double z0 = _mb.m_20189_();
										double x1 = _ent.m_20185_();
										double z1 = _ent.m_20189_();
										double y1 = _ent.m_20186_() + _ent.m_20206_() * 0.5d;
										double dx = x1 - x0;
										double dz = z1 - z0;
										double dy = y1 - y0;
										double d = Math.sqrt(dx * dx + dz * dz);
										// yVel is the total launch speed and g the gravity used
										// for the arc. tImpact estimates flight time as horizontal
										// distance divided by that speed, ignoring the launch
										// angle.
										double yVel = 1.9D;
										double g = 0.05D; // 简单“重力”参与弧线
										double tImpact = d / yVel; // 以目标位置为落点的飞行时长
										// 预估 tImpact 时刻的目标位置
										double vx = _ent.m_20184_().f_82479_;
										double vz = _ent.m_20184_().f_82481_;
										// The target is led by its current velocity times tImpact,
										// and the offsets are recomputed from that predicted spot.
										double tx = _ent.m_20185_() + vx * tImpact;
										double tz = _ent.m_20189_() + vz * tImpact;
										dx = tx - x0;
										dz = tz - z0;
										dy = _ent.m_20186_() + _ent.m_20206_() * 0.5D - y0;
										d = Math.sqrt(dx * dx + dz * dz);
										double A = yVel * yVel;
										// Fixed-speed projectile solution with A = v^2: tan(angle)
										// = (A ± sqrt(A^2 - g(g d^2 + 2 dy A))) / (g d). A
										// discriminant of 0 or less means the spot is out of reach
										// and no ball spawns; with dy 0 this happens beyond A / g
										// = 3.61 / 0.05 = 72.2 blocks.
										double disc = A * A - g * (g * d * d + 2 * dy * A);
										if (disc > 0) {
											// The plus root picks the high lobbed arc. For d = 10
											// and dy = 0, disc = 12.7821, so tan(angle) = (3.61 +
											// 3.575) / 0.5 ≈ 14.37, about 86 degrees.
											double launchAngle = Math.atan((A + Math.sqrt(disc)) / (g * d));
											// The speed is split into a horizontal part along the
											// unit direction (dx/d, dz/d) and a vertical part.
											double vxOut = (dx / d) * yVel * Math.cos(launchAngle);
											double vzOut = (dz / d) * yVel * Math.cos(launchAngle);
											double vyOut = yVel * Math.sin(launchAngle);
											// The ball is owned by the mob, placed at the eye
											// position with the solved velocity and added to the
											// mob's level.
											CatapultBallEntity dmg = new CatapultBallEntity(TheMangoNewAdventModModEntities.CATAPULT_BALL.get(), _mb.m_9236_());
											dmg.m_5602_(_mb);
											dmg.m_36781_(14);
											dmg.m_20225_(true);
											dmg.m_6034_(x0, y0, z0);
											dmg.m_20334_(vxOut, vyOut, vzOut);
											_mb.m_9236_().m_7967_(dmg);
										}
									}
								}
							}
						}
						// act2 exceeds 60 twenty-six ticks after the launch; this clears ATKstart
						// and actCount, so the idle phase starts over.
						if (entity.getPersistentData().m_128459_("act2") > 60) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act2", 0);
							if (entity instanceof CatapultMangoEntity animatable)
								animatable.setAnimation("empty");
						}
					}
				}
			}
		}
	}
}
