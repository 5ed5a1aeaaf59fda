/*
 * Drives the elite knight's melee fighting one tick per call, keeping all attack state in the
 * entity's persistent data so it carries from one call to the next. On each call for a living
 * entity, every active phase counter (act1 to act5 and block) first advances by one. Then, while
 * no attack is running, the knight faces and walks toward its target and, after a cooldown counted
 * in actCount, picks one of five attacks by distance and a random roll. Picking sets ATKstart,
 * saves the current facing in yawDirection and pitchDirection, and seeds that attack's counter at
 * 1. The attack blocks fire sounds and hits on fixed counter values and clear ATKstart and the
 * counter once it passes its end value; a separate block counter grants a guarding effect and ends
 * any attack after 20 ticks.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.MangoEliteKnightEntity;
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

/**
 * Holds no fields; everything the routine remembers between ticks lives in the entity's persistent
 * data.
 */
public class MangoEliteKnightOnEntityTickUpdateProcedure {
	/**
	 * x, y, z are used only as the sound position and as the origin of the dash hit box; the slash
	 * hit centres are read from the entity's own position instead. A null entity returns at once.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Scratch locals that start from zero on every call; nothing here survives to the next
		// tick except what is written to persistent data.
		Entity target = null;
		double xVec = 0;
		double cosYaw = 0;
		double sinYaw = 0;
		double zVec = 0;
		double theta = 0;
		double distanceTo = 0;
		double r = 0;
		// One roll per call, read only by the close-range attack choice.
		r = Math.random();
		if (entity.m_6084_()) {
			// Rewritten on every living tick, so the tag comes back on the next tick even if
			// something else changes it.
			entity.getPersistentData().m_128359_("TMNTteam", ("castles"));
			// A counter at zero is idle, and a positive one grows by one each tick. Because this
			// step runs before the attack blocks, an attack seeded at 1 during selection is seen
			// as 1 in that same call and as 2 on the next one. So a check for 4 fires three calls
			// after the attack was chosen.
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
			if (entity.getPersistentData().m_128459_("block") > 0) {
				entity.getPersistentData().m_128347_("block", (entity.getPersistentData().m_128459_("block") + 1));
			}
			// blockCount counts the other way, down toward zero, and it stops changing once it is
			// no longer positive.
			if (entity.getPersistentData().m_128459_("blockCount") > 0) {
				entity.getPersistentData().m_128347_("blockCount", (entity.getPersistentData().m_128459_("blockCount") - 1));
			}
			if (entity.getPersistentData().m_128459_("blockCount") <= 0 && entity.getPersistentData().m_128459_("blockCount") > 0) {
				entity.getPersistentData().m_128347_("blockCount", 10);
				entity.getPersistentData().m_128347_("blockable", (entity.getPersistentData().m_128459_("blockable") - 1));
			}
			// Targeting, approach and all attack logic run only when world.m_5776_() is false; the
			// counter updates above run either way.
			if (!world.m_5776_()) {
				// Only a Mob can supply a target here; any other entity type skips straight to the
				// attack blocks.
				if ((entity instanceof Mob _mob ? _mob.m_5448_() : null) != null) {
					target = (entity instanceof Mob _mobTarget ? _mobTarget.m_5448_() : null);
					// Measured once and reused by both the approach test and the attack choice, so
					// both decisions see the same distance.
					distanceTo = entity.m_20270_(target);
					// The knight aims, approaches and chooses only between attacks; while ATKstart
					// is set, it keeps its saved facing instead.
					if (!entity.getPersistentData().m_128471_("ATKstart")) {
						// Aims at a point 0.725 of the target's height above its feet; for
						// example, about 1.3 blocks up on a target 1.8 tall.
						if ((entity instanceof Mob _mob ? _mob.m_5448_() : null) instanceof LivingEntity
								&& (entity instanceof Mob _mob ? _mob.m_5448_() : null).m_6084_()) {
							entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
									new Vec3((entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20185_(),
											(entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20186_()
													+ (entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20206_() * 0.725,
											(entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20189_()));
						}
						// Walks toward the target's position at speed factor 1.0 only while it is
						// more than 2 blocks away, so it stops inside the 2.5-block close band
						// used below.
						if ((entity instanceof Mob _mob ? _mob.m_5448_() : null) instanceof LivingEntity
								&& ((entity instanceof Mob _mob ? _mob.m_5448_() : null).m_6084_() && distanceTo > 2)) {
							if (entity instanceof Mob _entity)
								_entity.m_21573_().m_26519_((entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20185_(),
										(entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20186_(),
										(entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20189_(), 1.0);
						}
						// actCount rises once per idle tick that has a target. A value above 10
						// means 11 such ticks since it was reset to 0, or 6 ticks after the block
						// logic sets it to 5.
						entity.getPersistentData().m_128347_("actCount", (entity.getPersistentData().m_128459_("actCount") + 1));
						// Pick an attack once the cooldown has passed, depending on the distance to the target
						if (entity.getPersistentData().m_128459_("actCount") > 10) {
							// Distances above 2.5 up to 4 inclusive, or 8 and beyond, start
							// nothing. actCount keeps climbing meanwhile, so an attack starts on
							// the first tick the target enters either band.
							if (distanceTo <= 2.5) {
								// The roll splits the close band into slash3 with act1 at 10%,
								// slash2 with act3 at 30%, poke with act2 at 30% and slash with
								// act4 at 30%. For example, r = 0.55 fails the 0.1 and 0.4 tests
								// but passes 0.7, giving poke.
								if (r < 0.1) {
									// Every branch saves the current yaw and pitch before setting
									// ATKstart, so the attack blocks can hold the knight to the
									// direction it faced when it committed.
									entity.getPersistentData().m_128347_("yawDirection", (entity.m_146908_()));
									entity.getPersistentData().m_128347_("pitchDirection", (entity.m_146909_()));
									entity.getPersistentData().m_128379_("ATKstart", (true));
									entity.getPersistentData().m_128347_("actCount", 0);
									if (entity instanceof MangoEliteKnightEntity) {
										((MangoEliteKnightEntity) entity).setAnimation("slash3");
									}
									entity.getPersistentData().m_128347_("act1", (1));
								} else if (r < 0.4) {
									entity.getPersistentData().m_128347_("yawDirection", (entity.m_146908_()));
									entity.getPersistentData().m_128347_("pitchDirection", (entity.m_146909_()));
									entity.getPersistentData().m_128379_("ATKstart", (true));
									entity.getPersistentData().m_128347_("actCount", 0);
									if (entity instanceof MangoEliteKnightEntity) {
										((MangoEliteKnightEntity) entity).setAnimation("slash2");
									}
									entity.getPersistentData().m_128347_("act3", (1));
								} else if (r < 0.7) {
									entity.getPersistentData().m_128347_("yawDirection", (entity.m_146908_()));
									entity.getPersistentData().m_128347_("pitchDirection", (entity.m_146909_()));
									entity.getPersistentData().m_128379_("ATKstart", (true));
									entity.getPersistentData().m_128347_("actCount", 0);
									if (entity instanceof MangoEliteKnightEntity) {
										((MangoEliteKnightEntity) entity).setAnimation("poke");
									}
									entity.getPersistentData().m_128347_("act2", (1));
								} else {
									entity.getPersistentData().m_128347_("yawDirection", (entity.m_146908_()));
									entity.getPersistentData().m_128347_("pitchDirection", (entity.m_146909_()));
									entity.getPersistentData().m_128379_("ATKstart", (true));
									entity.getPersistentData().m_128347_("actCount", 0);
									if (entity instanceof MangoEliteKnightEntity) {
										((MangoEliteKnightEntity) entity).setAnimation("slash");
									}
									entity.getPersistentData().m_128347_("act4", (1));
								}
							} else if (distanceTo < 8 && distanceTo > 4) {
								entity.getPersistentData().m_128347_("yawDirection", (entity.m_146908_()));
								entity.getPersistentData().m_128347_("pitchDirection", (entity.m_146909_()));
								entity.getPersistentData().m_128379_("ATKstart", (true));
								entity.getPersistentData().m_128347_("actCount", 0);
								if (entity instanceof MangoEliteKnightEntity) {
									((MangoEliteKnightEntity) entity).setAnimation("riptide");
								}
								entity.getPersistentData().m_128347_("act5", (1));
							}
						}
					}
				}
				// Runs whenever ATKstart is set, even on ticks without a target. Each block below
				// checks only its own counter, in the order act4, act3, act1, act2, act5.
				if (entity.getPersistentData().m_128471_("ATKstart")) {
					// slash (act4) hits once when the counter reads 4 and ends once the counter
					// passes 10, so it runs for counter values 1 through 11.
					if (entity.getPersistentData().m_128459_("act4") > 0) {
						// A one-tick f_19597_ effect at amplifier 6, not visible, is reapplied on
						// every tick of the attack, so it lasts exactly as long as the counter
						// runs.
						if (entity instanceof LivingEntity _livEnt) {
							if (!_livEnt.m_9236_().m_5776_())
								_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
						}
						// Restores the saved yaw and pitch, then copies the restored yaw and pitch
						// into the other rotation setters and stored rotation fields. This keeps
						// them all equal, so the knight cannot drift from its committed direction
						// during the swing.
						entity.m_146922_((float) (entity.getPersistentData().m_128459_("yawDirection")));
						entity.m_146926_((float) (entity.getPersistentData().m_128459_("pitchDirection")));
						entity.m_5618_(entity.m_146908_());
						entity.m_5616_(entity.m_146908_());
						entity.f_19859_ = entity.m_146908_();
						entity.f_19860_ = entity.m_146909_();
						if (entity instanceof LivingEntity _entity) {
							_entity.f_20884_ = _entity.m_146908_();
							_entity.f_20886_ = _entity.m_146908_();
						}
						// On the hit tick, the spear swing sound plays at the supplied coordinates
						// with volume 1 and pitch 1.
						if (entity.getPersistentData().m_128459_("act4") == 4) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:spear_guard_swing")), SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(x, y, z,
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:spear_guard_swing")), SoundSource.NEUTRAL, 1, 1,
											false);
								}
							}
							// theta is the yaw in radians plus a quarter turn, so (cos theta, sin
							// theta) equals (-sin yaw, cos yaw), the facing direction on the
							// ground plane. For example, yaw 0 gives (0, 1) and yaw 90 gives (-1,
							// 0).
							theta = entity.m_146908_() * (Math.PI / 180);
							theta = theta + 0.5 * Math.PI;
							cosYaw = Math.cos(entity.m_146908_() * (Math.PI / 180));
							sinYaw = Math.sin(entity.m_146908_() * (Math.PI / 180));
							xVec = Math.cos(theta);
							zVec = Math.sin(theta);
							{
								// The hit centre sits 0.6 blocks ahead of the feet and 1 block up;
								// the cosYaw and sinYaw terms are multiplied by 0 and add nothing.
								// For example, at (10, 64, 10) with yaw 0, the centre is (10, 65,
								// 10.6).
								final Vec3 _center = new Vec3(entity.m_20185_() + 0.6 * xVec + cosYaw * 0, (entity.m_20186_() + 1), entity.m_20189_() + 0.6 * zVec + sinYaw * 0);
								// A zero-size box grown by 1.5 on every side makes a 3 by 3 by 3
								// cube around the centre. Matches are sorted nearest first, but
								// every match is still visited.
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
										.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
								for (Entity entityiterator : _entfound) {
									// Only living entities other than the knight itself take
									// damage.
									if (entityiterator instanceof LivingEntity && !(entityiterator == entity)) {
										// The damage is the knight's f_22281_ attribute value when
										// it has that attribute, otherwise 0, multiplied by 1. The
										// damage source names the knight as its cause.
										entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_),
												entity),
												(float) ((entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22281_))
														? _livEnt.m_21051_(Attributes.f_22281_).m_22135_()
														: 0) * 1);
									}
								}
							}
						}
						// ActCount is cleared together with ATKstart, so the full 11-tick idle
						// cooldown runs again before the next choice.
						if (entity.getPersistentData().m_128459_("act4") > 10) {
							entity.getPersistentData().m_128379_("ATKstart", (false));
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act4", (0));
							if (entity instanceof MangoEliteKnightEntity) {
								((MangoEliteKnightEntity) entity).setAnimation("empty");
							}
						}
					}
					// slash2 (act3) hits at counter 4 and again at 11, and ends past 20. Unlike
					// act4, it applies no f_19597_ effect while it runs.
					if (entity.getPersistentData().m_128459_("act3") > 0) {
						entity.m_146922_((float) (entity.getPersistentData().m_128459_("yawDirection")));
						entity.m_146926_((float) (entity.getPersistentData().m_128459_("pitchDirection")));
						entity.m_5618_(entity.m_146908_());
						entity.m_5616_(entity.m_146908_());
						entity.f_19859_ = entity.m_146908_();
						entity.f_19860_ = entity.m_146909_();
						if (entity instanceof LivingEntity _entity) {
							_entity.f_20884_ = _entity.m_146908_();
							_entity.f_20886_ = _entity.m_146908_();
						}
						if (entity.getPersistentData().m_128459_("act3") == 4) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:spear_guard_swing")), SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(x, y, z,
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:spear_guard_swing")), SoundSource.NEUTRAL, 1, 1,
											false);
								}
							}
							theta = entity.m_146908_() * (Math.PI / 180);
							theta = theta + 0.5 * Math.PI;
							cosYaw = Math.cos(entity.m_146908_() * (Math.PI / 180));
							sinYaw = Math.sin(entity.m_146908_() * (Math.PI / 180));
							xVec = Math.cos(theta);
							zVec = Math.sin(theta);
							{
								final Vec3 _center = new Vec3(entity.m_20185_() + 0.6 * xVec + cosYaw * 0, (entity.m_20186_() + 1), entity.m_20189_() + 0.6 * zVec + sinYaw * 0);
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
										.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
								for (Entity entityiterator : _entfound) {
									if (entityiterator instanceof LivingEntity && !(entityiterator == entity)) {
										{
											// act3 and act1 zero each victim's f_19802_ before
											// every hit, while act4 and act2 leave that field
											// alone.
											Entity _ent = entityiterator;
											_ent.f_19802_ = 0;
										}
										entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_),
												entity),
												(float) ((entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22281_))
														? _livEnt.m_21051_(Attributes.f_22281_).m_22135_()
														: 0) * 1);
									}
								}
							}
						}
						// The second hit comes seven counter steps after the first, with the same
						// sound, hit centre and damage rule.
						if (entity.getPersistentData().m_128459_("act3") == 11) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:spear_guard_swing")), SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(x, y, z,
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:spear_guard_swing")), SoundSource.NEUTRAL, 1, 1,
											false);
								}
							}
							theta = entity.m_146908_() * (Math.PI / 180);
							theta = theta + 0.5 * Math.PI;
							cosYaw = Math.cos(entity.m_146908_() * (Math.PI / 180));
							sinYaw = Math.sin(entity.m_146908_() * (Math.PI / 180));
							xVec = Math.cos(theta);
							zVec = Math.sin(theta);
							{
								final Vec3 _center = new Vec3(entity.m_20185_() + 0.6 * xVec + cosYaw * 0, (entity.m_20186_() + 1), entity.m_20189_() + 0.6 * zVec + sinYaw * 0);
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
										.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
								for (Entity entityiterator : _entfound) {
									if (entityiterator instanceof LivingEntity && !(entityiterator == entity)) {
										{
											Entity _ent = entityiterator;
											_ent.f_19802_ = 0;
										}
										entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_),
												entity),
												(float) ((entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22281_))
														? _livEnt.m_21051_(Attributes.f_22281_).m_22135_()
														: 0) * 1);
									}
								}
							}
						}
						// Ends on counter 21, restoring the idle state and the empty animation.
						if (entity.getPersistentData().m_128459_("act3") > 20) {
							entity.getPersistentData().m_128379_("ATKstart", (false));
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act3", (0));
							if (entity instanceof MangoEliteKnightEntity) {
								((MangoEliteKnightEntity) entity).setAnimation("empty");
							}
						}
					}
					// slash3 (act1), the rare 10% pick, hits three times, at counters 4, 11 and
					// 20, and ends past 32, making it the longest close attack.
					if (entity.getPersistentData().m_128459_("act1") > 0) {
						entity.m_146922_((float) (entity.getPersistentData().m_128459_("yawDirection")));
						entity.m_146926_((float) (entity.getPersistentData().m_128459_("pitchDirection")));
						entity.m_5618_(entity.m_146908_());
						entity.m_5616_(entity.m_146908_());
						entity.f_19859_ = entity.m_146908_();
						entity.f_19860_ = entity.m_146909_();
						if (entity instanceof LivingEntity _entity) {
							_entity.f_20884_ = _entity.m_146908_();
							_entity.f_20886_ = _entity.m_146908_();
						}
						if (entity.getPersistentData().m_128459_("act1") == 4) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:spear_guard_swing")), SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(x, y, z,
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:spear_guard_swing")), SoundSource.NEUTRAL, 1, 1,
											false);
								}
							}
							theta = entity.m_146908_() * (Math.PI / 180);
							theta = theta + 0.5 * Math.PI;
							cosYaw = Math.cos(entity.m_146908_() * (Math.PI / 180));
							sinYaw = Math.sin(entity.m_146908_() * (Math.PI / 180));
							xVec = Math.cos(theta);
							zVec = Math.sin(theta);
							{
								final Vec3 _center = new Vec3(entity.m_20185_() + 0.6 * xVec + cosYaw * 0, (entity.m_20186_() + 1), entity.m_20189_() + 0.6 * zVec + sinYaw * 0);
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
										.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
								for (Entity entityiterator : _entfound) {
									if (entityiterator instanceof LivingEntity && !(entityiterator == entity)) {
										{
											Entity _ent = entityiterator;
											_ent.f_19802_ = 0;
										}
										entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_),
												entity),
												(float) ((entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22281_))
														? _livEnt.m_21051_(Attributes.f_22281_).m_22135_()
														: 0) * 1);
									}
								}
							}
						}
						// The second hit comes seven steps after the first.
						if (entity.getPersistentData().m_128459_("act1") == 11) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:spear_guard_swing")), SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(x, y, z,
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:spear_guard_swing")), SoundSource.NEUTRAL, 1, 1,
											false);
								}
							}
							theta = entity.m_146908_() * (Math.PI / 180);
							theta = theta + 0.5 * Math.PI;
							cosYaw = Math.cos(entity.m_146908_() * (Math.PI / 180));
							sinYaw = Math.sin(entity.m_146908_() * (Math.PI / 180));
							xVec = Math.cos(theta);
							zVec = Math.sin(theta);
							{
								final Vec3 _center = new Vec3(entity.m_20185_() + 0.6 * xVec + cosYaw * 0, (entity.m_20186_() + 1), entity.m_20189_() + 0.6 * zVec + sinYaw * 0);
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
										.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
								for (Entity entityiterator : _entfound) {
									if (entityiterator instanceof LivingEntity && !(entityiterator == entity)) {
										{
											Entity _ent = entityiterator;
											_ent.f_19802_ = 0;
										}
										entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_),
												entity),
												(float) ((entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22281_))
														? _livEnt.m_21051_(Attributes.f_22281_).m_22135_()
														: 0) * 1);
									}
								}
							}
						}
						// The third hit comes nine steps after the second.
						if (entity.getPersistentData().m_128459_("act1") == 20) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:spear_guard_swing")), SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(x, y, z,
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:spear_guard_swing")), SoundSource.NEUTRAL, 1, 1,
											false);
								}
							}
							theta = entity.m_146908_() * (Math.PI / 180);
							theta = theta + 0.5 * Math.PI;
							cosYaw = Math.cos(entity.m_146908_() * (Math.PI / 180));
							sinYaw = Math.sin(entity.m_146908_() * (Math.PI / 180));
							xVec = Math.cos(theta);
							zVec = Math.sin(theta);
							{
								final Vec3 _center = new Vec3(entity.m_20185_() + 0.6 * xVec + cosYaw * 0, (entity.m_20186_() + 1), entity.m_20189_() + 0.6 * zVec + sinYaw * 0);
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
										.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
								for (Entity entityiterator : _entfound) {
									if (entityiterator instanceof LivingEntity && !(entityiterator == entity)) {
										{
											Entity _ent = entityiterator;
											_ent.f_19802_ = 0;
										}
										entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_),
												entity),
												(float) ((entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22281_))
														? _livEnt.m_21051_(Attributes.f_22281_).m_22135_()
														: 0) * 1);
									}
								}
							}
						}
						// Ends on counter 33.
						if (entity.getPersistentData().m_128459_("act1") > 32) {
							entity.getPersistentData().m_128379_("ATKstart", (false));
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act1", (0));
							if (entity instanceof MangoEliteKnightEntity) {
								((MangoEliteKnightEntity) entity).setAnimation("empty");
							}
						}
					}
					// poke (act2) hits once at counter 5 with the trident hit sound and ends past
					// 16. Like act4, it reapplies the one-tick f_19597_ effect on every tick.
					if (entity.getPersistentData().m_128459_("act2") > 0) {
						if (entity instanceof LivingEntity _livEnt) {
							if (!_livEnt.m_9236_().m_5776_())
								_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
						}
						entity.m_146922_((float) (entity.getPersistentData().m_128459_("yawDirection")));
						entity.m_146926_((float) (entity.getPersistentData().m_128459_("pitchDirection")));
						entity.m_5618_(entity.m_146908_());
						entity.m_5616_(entity.m_146908_());
						entity.f_19859_ = entity.m_146908_();
						entity.f_19860_ = entity.m_146909_();
						if (entity instanceof LivingEntity _entity) {
							_entity.f_20884_ = _entity.m_146908_();
							_entity.f_20886_ = _entity.m_146908_();
						}
						if (entity.getPersistentData().m_128459_("act2") == 5) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									// This sound name has no namespace, so ResourceLocation places
									// it under minecraft.
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.trident.hit")), SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(x, y, z,
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.trident.hit")), SoundSource.NEUTRAL, 1, 1, false);
								}
							}
							theta = entity.m_146908_() * (Math.PI / 180);
							theta = theta + 0.5 * Math.PI;
							cosYaw = Math.cos(entity.m_146908_() * (Math.PI / 180));
							sinYaw = Math.sin(entity.m_146908_() * (Math.PI / 180));
							xVec = Math.cos(theta);
							zVec = Math.sin(theta);
							{
								final Vec3 _center = new Vec3(entity.m_20185_() + 0.6 * xVec + cosYaw * 0, (entity.m_20186_() + 1), entity.m_20189_() + 0.6 * zVec + sinYaw * 0);
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
										.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
								for (Entity entityiterator : _entfound) {
									if (entityiterator instanceof LivingEntity && !(entityiterator == entity)) {
										entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_),
												entity),
												(float) ((entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22281_))
														? _livEnt.m_21051_(Attributes.f_22281_).m_22135_()
														: 0) * 1);
									}
								}
							}
						}
						// Ends on counter 17.
						if (entity.getPersistentData().m_128459_("act2") > 16) {
							entity.getPersistentData().m_128379_("ATKstart", (false));
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act2", (0));
							if (entity instanceof MangoEliteKnightEntity) {
								((MangoEliteKnightEntity) entity).setAnimation("empty");
							}
						}
					}
					// riptide (act5) winds up through counter 10, dashes on counters 11 to 24,
					// stops at 25 and recovers until it ends past 36.
					if (entity.getPersistentData().m_128459_("act5") > 0) {
						if (entity instanceof LivingEntity _livEnt) {
							if (!_livEnt.m_9236_().m_5776_())
								_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
						}
						// MOB_GUARDING at amplifier 1 for 20 ticks is also reapplied on every
						// tick, so it stays topped up for the whole attack and lasts up to 20
						// ticks after it ends.
						if (entity instanceof LivingEntity _livEnt) {
							if (!_livEnt.m_9236_().m_5776_())
								_livEnt.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.MOB_GUARDING.get(), 20, 1, false, false));
						}
						entity.m_146922_((float) (entity.getPersistentData().m_128459_("yawDirection")));
						// Pitch is forced to 0 here rather than restored from pitchDirection,
						// keeping the knight level throughout the dash.
						entity.m_146926_(0);
						entity.m_5618_(entity.m_146908_());
						entity.m_5616_(entity.m_146908_());
						entity.f_19859_ = entity.m_146908_();
						entity.f_19860_ = entity.m_146909_();
						if (entity instanceof LivingEntity _entity) {
							_entity.f_20884_ = _entity.m_146908_();
							_entity.f_20886_ = _entity.m_146908_();
						}
						// At counter 7, during the wind-up, a step sound plays at volume 0.7.
						if (entity.getPersistentData().m_128459_("act5") == 7) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:armor_guard_step")), SoundSource.NEUTRAL, (float) 0.7, 1);
								} else {
									_level.m_7785_(x, y, z,
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:armor_guard_step")), SoundSource.NEUTRAL,
											(float) 0.7, 1, false);
								}
							}
						}
						// At counter 11, the first dash tick, the riptide sound plays at pitch
						// 0.8.
						if (entity.getPersistentData().m_128459_("act5") == 11) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.trident.riptide_3")), SoundSource.NEUTRAL, 1, (float) 0.8);
								} else {
									_level.m_7785_(x, y, z,
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.trident.riptide_3")), SoundSource.NEUTRAL, 1, (float) 0.8,
											false);
								}
							}
						}
						// Dash forward and hit everything in the path
						if (entity.getPersistentData().m_128459_("act5") >= 11 && entity.getPersistentData().m_128459_("act5") < 25) {
							// The same level facing lock is applied again inside the dash window.
							entity.m_146922_((float) (entity.getPersistentData().m_128459_("yawDirection")));
							entity.m_146926_(0);
							entity.m_5618_(entity.m_146908_());
							entity.m_5616_(entity.m_146908_());
							entity.f_19859_ = entity.m_146908_();
							entity.f_19860_ = entity.m_146909_();
							if (entity instanceof LivingEntity _entity) {
								_entity.f_20884_ = _entity.m_146908_();
								_entity.f_20886_ = _entity.m_146908_();
							}
							// Sets the knight's movement each dash tick. The horizontal parts come
							// from CalculateViewVectorXProcedure and
							// CalculateViewVectorZProcedure, given 0 and the saved yaw, and the
							// vertical part is a fixed -100.
							entity.m_20256_(new Vec3(CalculateViewVectorXProcedure.execute(0, entity.getPersistentData().m_128459_("yawDirection")), (-100),
									CalculateViewVectorZProcedure.execute(0, entity.getPersistentData().m_128459_("yawDirection"))));
							// Victims are taken from a 0.6 by 1.8 by 0.6 column at the supplied x,
							// y, z, not from a point ahead of the knight. An entity is hit on
							// every dash tick it overlaps that column, up to 14 ticks.
							for (Entity entityiterator : world.m_45933_(entity, new AABB(x - (0.3), y, z - (0.3), x + (0.3), y + 1.8, z + (0.3)))) {
								if ((entityiterator instanceof LivingEntity)) {
									// Dash hits deal twice the attribute value that the slashes
									// use.
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_),
											entity),
											(float) ((entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22281_))
													? _livEnt.m_21051_(Attributes.f_22281_).m_22135_()
													: 0) * 2);
									// Each living entity found gives the knight AFTER_IMAGE for 30
									// ticks at amplifier 0.
									if (entity instanceof LivingEntity _livEnt) {
										if (!_livEnt.m_9236_().m_5776_())
											_livEnt.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.AFTER_IMAGE.get(), 30, 0, false, false));
									}
									// The debuff skips the knight itself, even though the damage
									// above has no such check.
									if (!(entityiterator == entity) && (entityiterator instanceof LivingEntity livingEntity)) {
										// The new DEFENSE_REDUCTION amplifier is one above the
										// victim's current one, or 0 if it has none, and lasts 200
										// ticks. For example, a victim caught on three dash ticks
										// goes 0, then 1, then 2.
										int currentAmplifier5 = 0;
										if (livingEntity.m_21023_(TheMangoNewAdventModModMobEffects.DEFENSE_REDUCTION.get()))
											currentAmplifier5 = livingEntity.m_21124_(TheMangoNewAdventModModMobEffects.DEFENSE_REDUCTION.get()).m_19564_() + 1;
										livingEntity.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.DEFENSE_REDUCTION.get(), 200, currentAmplifier5));
									}
								}
							}
						}
						// On counter 25, the first tick after the dash window closes, the movement
						// is zeroed so the dash stops.
						if (entity.getPersistentData().m_128459_("act5") == 25) {
							entity.m_20256_(new Vec3(0, 0, 0));
						}
						// Ends on counter 37, after 12 recovery ticks, restoring the idle state.
						if (entity.getPersistentData().m_128459_("act5") > 36) {
							if (entity instanceof MangoEliteKnightEntity) {
								((MangoEliteKnightEntity) entity).setAnimation("empty");
							}
							entity.getPersistentData().m_128379_("ATKstart", (false));
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act5", (0));
						}
					}
				}
				// Runs whether or not an attack is active. While block is positive, the knight
				// gets a one-tick MOB_GUARDING effect at amplifier 0 on each tick.
				if (entity.getPersistentData().m_128459_("block") > 0) {
					if (entity instanceof LivingEntity _livEnt) {
						if (!_livEnt.m_9236_().m_5776_())
							_livEnt.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.MOB_GUARDING.get(), 1, 0, false, false));
					}
					// When block reaches 20, it clears ATKstart, ending any running attack's hits
					// and facing lock.
					if (entity.getPersistentData().m_128459_("block") >= 20) {
						entity.getPersistentData().m_128379_("ATKstart", (false));
						entity.getPersistentData().m_128347_("block", (0));
						// Setting actCount to 5 rather than 0 shortens the next cooldown: a choice
						// needs only 6 idle ticks instead of 11.
						entity.getPersistentData().m_128347_("actCount", (5));
						if (entity instanceof MangoEliteKnightEntity) {
							((MangoEliteKnightEntity) entity).setAnimation("empty");
						}
					}
				}
			}
		}
	}
}
