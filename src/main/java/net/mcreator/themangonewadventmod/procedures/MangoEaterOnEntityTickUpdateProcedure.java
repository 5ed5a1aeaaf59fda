/*
 * Runs the mango eater's melee behaviour: from the distance to its target it picks one of three
 * attacks (bite, grab, dash), then plays that attack out over later calls. All state lives in the
 * entity's persistent data. ATKstart marks an attack in progress, and actCount counts the idle
 * calls spent chasing. act1, act2 and act3 are the tick counters of the three attacks, and
 * yawDirection and pitchDirection hold the facing captured when an attack starts. An attack is
 * chosen only while ATKstart is false and a target exists. Its end step clears ATKstart, actCount
 * and its own counter, which lets selection run again; every timing below is counted in calls to
 * execute.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.MangoEaterEntity;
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
 * Holds no state of its own; everything it needs between calls is kept in the entity's persistent
 * data.
 */
public class MangoEaterOnEntityTickUpdateProcedure {
	/**
	 * x, y and z are used only as the spot for sounds and as the centre of the dash hit box, while
	 * the bite and grab hit boxes are centred from the entity's own coordinates.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Scratch values for the hit-box geometry, recomputed from the current yaw inside each hit
		// step before use.
		double XvecX = 0;
		double cosYaw = 0;
		double sinYaw = 0;
		double ZvecZ = 0;
		double theta = 0;
		double distanceTo = 0;
		Entity target = null;
		if (entity instanceof LivingEntity _entity)
			_entity.m_21195_(TheMangoNewAdventModModMobEffects.BLEEDING.get());
		if (entity.m_6084_()) {
			// The team tag is rewritten on every passing call, so it is present even if something
			// else changed it.
			entity.getPersistentData().m_128359_("TMNTteam", ("mango_eater"));
			// A counter of 0 means its attack is idle. Once set to 1 it rises by one per call
			// until the attack's end step puts it back to 0. This happens before the attack steps
			// below, so an attack started later in this same call is first handled with its
			// counter still at 1.
			if (entity.getPersistentData().m_128459_("act1") > 0) {
				entity.getPersistentData().m_128347_("act1", (entity.getPersistentData().m_128459_("act1") + 1));
			}
			if (entity.getPersistentData().m_128459_("act2") > 0) {
				entity.getPersistentData().m_128347_("act2", (entity.getPersistentData().m_128459_("act2") + 1));
			}
			if (entity.getPersistentData().m_128459_("act3") > 0) {
				entity.getPersistentData().m_128347_("act3", (entity.getPersistentData().m_128459_("act3") + 1));
			}
			if (!world.m_5776_()) {
				// Selection needs a Mob that currently has a target; any other entity, or a Mob
				// without one, skips straight to running an attack already in progress.
				if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null) {
					target = (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null);
					distanceTo = entity.m_20270_(target);
					// While an attack is running none of this runs, so there is no turning toward
					// the target, no pathing and no new attack chosen; the attack keeps the facing
					// it captured.
					if (!(entity.getPersistentData().m_128471_("ATKstart"))) {
						{
							Entity _ent = entity;
							// Aims the eye anchor at the target's x and z, with y raised by 0.725
							// times the value from m_20206_, and only while the target passes the
							// m_6084_ check.
							if ((entity instanceof Mob _mobEnt ? (Entity) _mobEnt.m_5448_() : null) instanceof LivingEntity _livEnt1 && _livEnt1.m_6084_()) {
								_ent.m_7618_(EntityAnchorArgument.Anchor.EYES,
										new Vec3(_livEnt1.m_20185_(), _livEnt1.m_20186_() + _livEnt1.m_20206_() * 0.725, _livEnt1.m_20189_()));
							}
						}
						// Pathing toward the target is asked for only beyond 2 blocks. At exactly
						// 2 the entity neither moves nor bites, and can only start a dash once
						// actCount is over 10.
						if ((entity instanceof Mob _mobEnt ? (Entity) _mobEnt.m_5448_() : null) instanceof LivingEntity _entGetTarget && _entGetTarget.m_6084_() && distanceTo > 2) {
							if (entity instanceof Mob _entity) {
								_entity.m_21573_().m_26519_(_entGetTarget.m_20185_(), _entGetTarget.m_20186_(), _entGetTarget.m_20189_(), 1);
							}
						}
						// actCount rises once per idle call with a target and is reset to 0
						// whenever an attack starts or ends, so it measures how long the entity
						// has waited since its last attack.
						entity.getPersistentData().m_128347_("actCount", (entity.getPersistentData().m_128459_("actCount") + 1));
						// For the first 10 idle calls only the bite can start. From the 11th
						// onward, close range offers the grab and 2 to 8 blocks offers the dash.
						if (entity.getPersistentData().m_128459_("actCount") > 10) {
							if (distanceTo < 2) {
								// A 90% chance per call; on a miss nothing starts and actCount
								// keeps rising, so the roll is taken again on the next call while
								// the target stays within 2 blocks.
								if (Math.random() < 0.9) {
									// The facing at the moment the attack starts is stored here
									// and written back on every call of the attack, so the attack
									// keeps this direction even if the target moves.
									entity.getPersistentData().m_128347_("yawDirection", (entity.m_146908_()));
									entity.getPersistentData().m_128347_("pitchDirection", (entity.m_146909_()));
									entity.getPersistentData().m_128379_("ATKstart", (true));
									entity.getPersistentData().m_128347_("actCount", 0);
									if (entity instanceof MangoEaterEntity) {
										((MangoEaterEntity) entity).setAnimation("bite_grab_attack");
									}
									// Setting act2 to 1 is what starts the grab; the step below
									// picks it up in this same call.
									entity.getPersistentData().m_128347_("act2", 1);
								}
							} else {
								// About a 5% chance per call, only when the target is at least 2
								// and at most 8 blocks away; on average about 20 eligible calls
								// pass before a dash starts.
								if (Math.random() < 0.05 && distanceTo <= 8) {
									entity.getPersistentData().m_128347_("yawDirection", (entity.m_146908_()));
									entity.getPersistentData().m_128347_("pitchDirection", (entity.m_146909_()));
									entity.getPersistentData().m_128379_("ATKstart", (true));
									entity.getPersistentData().m_128347_("actCount", 0);
									if (entity instanceof MangoEaterEntity) {
										((MangoEaterEntity) entity).setAnimation("dash");
									}
									entity.getPersistentData().m_128347_("act3", 1);
								}
							}
						} else {
							// The early bite needs the target under 2 blocks and has no random
							// roll.
							if (distanceTo < 2) {
								entity.getPersistentData().m_128347_("yawDirection", (entity.m_146908_()));
								entity.getPersistentData().m_128347_("pitchDirection", (entity.m_146909_()));
								entity.getPersistentData().m_128379_("ATKstart", (true));
								entity.getPersistentData().m_128347_("actCount", 0);
								if (entity instanceof MangoEaterEntity) {
									((MangoEaterEntity) entity).setAnimation("bite");
								}
								entity.getPersistentData().m_128347_("act1", 1);
							}
						}
					}
				}
				// Runs each started attack by its counter. Bite, grab and dash are checked one
				// after another, and only one counter is started per selection.
				if (entity.getPersistentData().m_128471_("ATKstart") == true) {
					if (entity.getPersistentData().m_128459_("act1") > 0) {
						// Duration 1 and amplifier 6 with both flags false; since it is re-added
						// on every call of the attack, it lasts only while the attack runs.
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
						{
							// Writes the captured yawDirection and pitchDirection back onto the
							// entity, then copies the result into the other rotation fields, so
							// all of them match the facing stored at attack start.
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
						// Trace: act1 is set to 1 on call T, rises to 2 on T+1 and reaches 5 on
						// T+4, so the bite lands on the fifth call of the attack and only once.
						if (entity.getPersistentData().m_128459_("act1") == 5) {
							if (!world.m_5776_()) {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.phantom.bite")), SoundSource.HOSTILE, 1.2f,
												0.5f);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.phantom.bite")),
												SoundSource.HOSTILE, 1.2f, 0.5f, false);
									}
								}
							}
							// Worked value: at yaw 0, theta is π/2, so XvecX is cos(π/2) ≈ 0 and
							// ZvecZ is 1. At yaw 90, theta is π, so XvecX is −1 and ZvecZ ≈ 0. The
							// result is the unit vector (−sin yaw, cos yaw).
							theta = (entity.m_146908_() * (Math.PI / 180));
							theta = theta + (Math.PI * 0.5);
							cosYaw = Math.cos(entity.m_146908_() * (Math.PI / 180));
							sinYaw = Math.sin(entity.m_146908_() * (Math.PI / 180));
							XvecX = Math.cos(theta);
							ZvecZ = Math.sin(theta);
							{
								// The cosYaw and sinYaw terms are multiplied by 0 and add nothing.
								// The centre is 0.6 blocks along (XvecX, ZvecZ) and 1 block up; at
								// yaw 0 that is (x, y + 1, z + 0.6) from the entity's position.
								Vec3 _center = new Vec3((entity.m_20185_() + (0.6 * XvecX + cosYaw * 0)), (entity.m_20186_() + 1), (entity.m_20189_() + (0.6 * ZvecZ + sinYaw * 0)));
								// A zero-size box at the centre grown by 1.5 on every side gives a
								// 3×3×3 region. Hits are handled nearest first by squared distance
								// to the centre.
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
										.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
								for (Entity entityiterator : _entfound) {
									// Everything that isn't living is skipped, and so is the mango
									// eater itself, since its own box lies inside the region.
									if ((entityiterator instanceof LivingEntity) && entityiterator != (entity)) {
										// The damage is the m_22135_ value of the mango eater's
										// Attributes.f_22281_ attribute times 1, and 0 when it has
										// no such attribute. The source is built from the world's
										// registry with the mango eater as the causing entity.
										entityiterator.m_6469_(
												new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
												(float) ((entity instanceof LivingEntity _livingEntity85 && _livingEntity85.m_21204_().m_22171_(Attributes.f_22281_)
														? _livingEntity85.m_21051_(Attributes.f_22281_).m_22135_()
														: 0.0) * 1));
									}
								}
							}
						}
						// Trace: act1 first exceeds 15 at 16, which is call T+15, so the bite
						// lasts 16 calls from its start and then returns control to selection.
						if (entity.getPersistentData().m_128459_("act1") > 15) {
							entity.getPersistentData().m_128379_("ATKstart", (false));
							entity.getPersistentData().m_128347_("actCount", (0));
							entity.getPersistentData().m_128347_("act1", 0);
							if (entity instanceof MangoEaterEntity) {
								((MangoEaterEntity) entity).setAnimation("empty");
							}
						}
					}
					// The grab has five hit steps, 4 calls apart, at counter values 18, 22, 26, 30
					// and 34, followed by an end step after 42.
					if (entity.getPersistentData().m_128459_("act2") > 0) {
						// Unlike the bite and dash, this uses the three-argument constructor, so
						// the two boolean flags take that constructor's defaults.
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6));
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
						// The first grab hit comes on the 18th call of the attack. Each hit step
						// plays the bite sound, pushes the entity, plays the sound again, then
						// hurts what is in front.
						if (entity.getPersistentData().m_128459_("act2") == 18) {
							if (!world.m_5776_()) {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.phantom.bite")), SoundSource.HOSTILE, 1.2f,
												0.5f);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.phantom.bite")),
												SoundSource.HOSTILE, 1.2f, 0.5f, false);
									}
								}
							}
							// The push is half of the m_20154_ x and z parts with no vertical
							// part; at yaw 0 that is roughly (0, 0, 0.5).
							entity.m_5997_((entity.m_20154_().f_82479_ * 0.5), 0, (entity.m_20154_().f_82481_ * 0.5));
							if (!world.m_5776_()) {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.phantom.bite")), SoundSource.HOSTILE, 1.2f,
												0.5f);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.phantom.bite")),
												SoundSource.HOSTILE, 1.2f, 0.5f, false);
									}
								}
							}
							theta = (entity.m_146908_() * (Math.PI / 180));
							theta = theta + (Math.PI * 0.5);
							cosYaw = Math.cos(entity.m_146908_() * (Math.PI / 180));
							sinYaw = Math.sin(entity.m_146908_() * (Math.PI / 180));
							XvecX = Math.cos(theta);
							ZvecZ = Math.sin(theta);
							{
								// Same 3×3×3 region as the bite, centred 0.6 blocks ahead along
								// (XvecX, ZvecZ) and 1 block up.
								Vec3 _center = new Vec3((entity.m_20185_() + (0.6 * XvecX + cosYaw * 0)), (entity.m_20186_() + 1), (entity.m_20189_() + (0.6 * ZvecZ + sinYaw * 0)));
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
										.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
								for (Entity entityiterator : _entfound) {
									if ((entityiterator instanceof LivingEntity) && entityiterator != (entity)) {
										entityiterator.m_6469_(
												new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
												(float) ((entity instanceof LivingEntity _livingEntity118 && _livingEntity118.m_21204_().m_22171_(Attributes.f_22281_)
														? _livingEntity118.m_21051_(Attributes.f_22281_).m_22135_()
														: 0.0) * 1));
										// the grabbed target rides the mango eater
										entityiterator.m_20329_(entity);
									}
								}
							}
						}
						// Second grab hit, 4 calls after the first; the geometry and damage are
						// recomputed from the current yaw, which is still the stored yawDirection.
						if (entity.getPersistentData().m_128459_("act2") == 22) {
							if (!world.m_5776_()) {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.phantom.bite")), SoundSource.HOSTILE, 1.2f,
												0.5f);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.phantom.bite")),
												SoundSource.HOSTILE, 1.2f, 0.5f, false);
									}
								}
							}
							entity.m_5997_((entity.m_20154_().f_82479_ * 0.5), 0, (entity.m_20154_().f_82481_ * 0.5));
							if (!world.m_5776_()) {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.phantom.bite")), SoundSource.HOSTILE, 1.2f,
												0.5f);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.phantom.bite")),
												SoundSource.HOSTILE, 1.2f, 0.5f, false);
									}
								}
							}
							theta = (entity.m_146908_() * (Math.PI / 180));
							theta = theta + (Math.PI * 0.5);
							cosYaw = Math.cos(entity.m_146908_() * (Math.PI / 180));
							sinYaw = Math.sin(entity.m_146908_() * (Math.PI / 180));
							XvecX = Math.cos(theta);
							ZvecZ = Math.sin(theta);
							{
								Vec3 _center = new Vec3((entity.m_20185_() + (0.6 * XvecX + cosYaw * 0)), (entity.m_20186_() + 1), (entity.m_20189_() + (0.6 * ZvecZ + sinYaw * 0)));
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
										.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
								for (Entity entityiterator : _entfound) {
									if ((entityiterator instanceof LivingEntity) && entityiterator != (entity)) {
										entityiterator.m_6469_(
												new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
												(float) ((entity instanceof LivingEntity _livingEntity138 && _livingEntity138.m_21204_().m_22171_(Attributes.f_22281_)
														? _livingEntity138.m_21051_(Attributes.f_22281_).m_22135_()
														: 0.0) * 1));
									}
								}
							}
						}
						// Third grab hit.
						if (entity.getPersistentData().m_128459_("act2") == 26) {
							if (!world.m_5776_()) {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.phantom.bite")), SoundSource.HOSTILE, 1.2f,
												0.5f);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.phantom.bite")),
												SoundSource.HOSTILE, 1.2f, 0.5f, false);
									}
								}
							}
							entity.m_5997_((entity.m_20154_().f_82479_ * 0.5), 0, (entity.m_20154_().f_82481_ * 0.5));
							if (!world.m_5776_()) {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.phantom.bite")), SoundSource.HOSTILE, 1.2f,
												0.5f);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.phantom.bite")),
												SoundSource.HOSTILE, 1.2f, 0.5f, false);
									}
								}
							}
							theta = (entity.m_146908_() * (Math.PI / 180));
							theta = theta + (Math.PI * 0.5);
							cosYaw = Math.cos(entity.m_146908_() * (Math.PI / 180));
							sinYaw = Math.sin(entity.m_146908_() * (Math.PI / 180));
							XvecX = Math.cos(theta);
							ZvecZ = Math.sin(theta);
							{
								Vec3 _center = new Vec3((entity.m_20185_() + (0.6 * XvecX + cosYaw * 0)), (entity.m_20186_() + 1), (entity.m_20189_() + (0.6 * ZvecZ + sinYaw * 0)));
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
										.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
								for (Entity entityiterator : _entfound) {
									if ((entityiterator instanceof LivingEntity) && entityiterator != (entity)) {
										entityiterator.m_6469_(
												new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
												(float) ((entity instanceof LivingEntity _livingEntity157 && _livingEntity157.m_21204_().m_22171_(Attributes.f_22281_)
														? _livingEntity157.m_21051_(Attributes.f_22281_).m_22135_()
														: 0.0) * 1));
									}
								}
							}
						}
						// Fourth grab hit.
						if (entity.getPersistentData().m_128459_("act2") == 30) {
							if (!world.m_5776_()) {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.phantom.bite")), SoundSource.HOSTILE, 1.2f,
												0.5f);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.phantom.bite")),
												SoundSource.HOSTILE, 1.2f, 0.5f, false);
									}
								}
							}
							entity.m_5997_((entity.m_20154_().f_82479_ * 0.5), 0, (entity.m_20154_().f_82481_ * 0.5));
							if (!world.m_5776_()) {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.phantom.bite")), SoundSource.HOSTILE, 1.2f,
												0.5f);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.phantom.bite")),
												SoundSource.HOSTILE, 1.2f, 0.5f, false);
									}
								}
							}
							theta = (entity.m_146908_() * (Math.PI / 180));
							theta = theta + (Math.PI * 0.5);
							cosYaw = Math.cos(entity.m_146908_() * (Math.PI / 180));
							sinYaw = Math.sin(entity.m_146908_() * (Math.PI / 180));
							XvecX = Math.cos(theta);
							ZvecZ = Math.sin(theta);
							{
								Vec3 _center = new Vec3((entity.m_20185_() + (0.6 * XvecX + cosYaw * 0)), (entity.m_20186_() + 1), (entity.m_20189_() + (0.6 * ZvecZ + sinYaw * 0)));
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
										.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
								for (Entity entityiterator : _entfound) {
									if ((entityiterator instanceof LivingEntity) && entityiterator != (entity)) {
										entityiterator.m_6469_(
												new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
												(float) ((entity instanceof LivingEntity _livingEntity176 && _livingEntity176.m_21204_().m_22171_(Attributes.f_22281_)
														? _livingEntity176.m_21051_(Attributes.f_22281_).m_22135_()
														: 0.0) * 1));
									}
								}
							}
						}
						// Fifth and last grab hit, on the 34th call; apart from the damage, this
						// step also calls m_20153_ on the mango eater.
						if (entity.getPersistentData().m_128459_("act2") == 34) {
							if (!world.m_5776_()) {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.phantom.bite")), SoundSource.HOSTILE, 1.2f,
												0.5f);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.phantom.bite")),
												SoundSource.HOSTILE, 1.2f, 0.5f, false);
									}
								}
							}
							entity.m_5997_((entity.m_20154_().f_82479_ * 0.5), 0, (entity.m_20154_().f_82481_ * 0.5));
							if (!world.m_5776_()) {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.phantom.bite")), SoundSource.HOSTILE, 1.2f,
												0.5f);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.phantom.bite")),
												SoundSource.HOSTILE, 1.2f, 0.5f, false);
									}
								}
							}
							theta = (entity.m_146908_() * (Math.PI / 180));
							theta = theta + (Math.PI * 0.5);
							cosYaw = Math.cos(entity.m_146908_() * (Math.PI / 180));
							sinYaw = Math.sin(entity.m_146908_() * (Math.PI / 180));
							XvecX = Math.cos(theta);
							ZvecZ = Math.sin(theta);
							{
								Vec3 _center = new Vec3((entity.m_20185_() + (0.6 * XvecX + cosYaw * 0)), (entity.m_20186_() + 1), (entity.m_20189_() + (0.6 * ZvecZ + sinYaw * 0)));
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
										.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
								for (Entity entityiterator : _entfound) {
									if ((entityiterator instanceof LivingEntity) && entityiterator != (entity)) {
										entityiterator.m_6469_(
												new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
												(float) ((entity instanceof LivingEntity _livingEntity195 && _livingEntity195.m_21204_().m_22171_(Attributes.f_22281_)
														? _livingEntity195.m_21051_(Attributes.f_22281_).m_22135_()
														: 0.0) * 1));
										// m_20153_ is called on the mango eater, not on the hit
										// entity, once for each living entity hurt in this step.
										entity.m_20153_();
									}
								}
							}
						}
						// After the last hit the counter still runs from 35 to 42 with the facing
						// held, and the end step fires when act2 reaches 43.
						if (entity.getPersistentData().m_128459_("act2") > 42) {
							entity.getPersistentData().m_128379_("ATKstart", (false));
							entity.getPersistentData().m_128347_("actCount", (0));
							entity.getPersistentData().m_128347_("act2", 0);
							if (entity instanceof MangoEaterEntity) {
								((MangoEaterEntity) entity).setAnimation("empty");
							}
						}
					}
					// The dash holds the stored yaw but forces pitch to 0, unlike the bite and
					// grab, which restore the stored pitch.
					if (entity.getPersistentData().m_128459_("act3") > 0) {
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
						{
							Entity _ent = entity;
							_ent.m_146922_((float) entity.getPersistentData().m_128459_("yawDirection"));
							_ent.m_146926_(0);
							_ent.m_5618_(_ent.m_146908_());
							_ent.m_5616_(_ent.m_146908_());
							_ent.f_19859_ = _ent.m_146908_();
							_ent.f_19860_ = _ent.m_146909_();
							if (_ent instanceof LivingEntity _entity) {
								_entity.f_20884_ = _entity.m_146908_();
								_entity.f_20886_ = _entity.m_146908_();
							}
						}
						// At the dash's 8th call the mango eater gains AFTER_IMAGE for 30 calls at
						// amplifier 1 and the wither shoot sound plays once.
						if (entity.getPersistentData().m_128459_("act3") == 8) {
							if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.AFTER_IMAGE.get(), 30, 1, false, false));
							if (!world.m_5776_()) {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wither.shoot")), SoundSource.HOSTILE, 1, 1);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wither.shoot")),
												SoundSource.HOSTILE, 1, 1, false);
									}
								}
							}
						}
						// Counter values 8 to 19 inclusive give 12 calls of dash movement. Hits
						// are checked on each of those calls, so anything still in the box can be
						// hurt again on a later call.
						if (entity.getPersistentData().m_128459_("act3") >= 8 && entity.getPersistentData().m_128459_("act3") < 20) {
							entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(entity.m_20154_().f_82479_, entity.m_20154_().f_82480_, entity.m_20154_().f_82481_));
							// The x and z parts come from CalculateViewVectorXProcedure and
							// CalculateViewVectorZProcedure, given 0 and the stored yawDirection.
							// The y part is fixed at −1, and the velocity is replaced outright on
							// each of these calls.
							entity.m_20256_(new Vec3(CalculateViewVectorXProcedure.execute(0, entity.getPersistentData().m_128459_("yawDirection")), -1,
									CalculateViewVectorZProcedure.execute(0, entity.getPersistentData().m_128459_("yawDirection"))));
							// A 0.6-wide, 1.8-tall box on the passed x, y, z, narrower than the
							// bite and grab region. The list comes from m_45933_, with the mango
							// eater given as the first argument.
							for (Entity entityiterator : world.m_45933_(entity, new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3))) {
								if ((entityiterator instanceof LivingEntity) && (entityiterator instanceof LivingEntity) && entityiterator != (entity)) {
									// Same attribute-based damage as the other hits, and the same
									// 0 when the attribute is missing.
									entityiterator.m_6469_(
											new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
											(float) ((entity instanceof LivingEntity _livingEntity225 && _livingEntity225.m_21204_().m_22171_(Attributes.f_22281_)
													? _livingEntity225.m_21051_(Attributes.f_22281_).m_22135_()
													: 0.0) * 1));
									// Each hit applies BLEEDING for 40 calls at amplifier 0, with
									// both flags false, to the entity struck.
									if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
										_entity.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.BLEEDING.get(), 40, 0, false, false));
								}
							}
						}
						// At 20 the dash velocity is set to zero and the bite sound plays.
						if (entity.getPersistentData().m_128459_("act3") == 20) {
							entity.m_20256_(new Vec3(0, 0, 0));
							if (!world.m_5776_()) {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.phantom.bite")), SoundSource.HOSTILE, 1.2f,
												0.5f);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.phantom.bite")),
												SoundSource.HOSTILE, 1.2f, 0.5f, false);
									}
								}
							}
						}
						// The end step fires when act3 reaches 36, so the dash takes 36 calls in
						// all, including 16 calls of held facing after the stop.
						if (entity.getPersistentData().m_128459_("act3") > 35) {
							if (entity instanceof MangoEaterEntity) {
								((MangoEaterEntity) entity).setAnimation("empty");
							}
							entity.getPersistentData().m_128379_("ATKstart", (false));
							entity.getPersistentData().m_128347_("actCount", (0));
							entity.getPersistentData().m_128347_("act3", 0);
						}
					}
				}
			}
		}
	}
}
