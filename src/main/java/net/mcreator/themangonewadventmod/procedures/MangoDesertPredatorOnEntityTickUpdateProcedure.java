/*
 * Runs once per tick for one entity and drives its melee attacks, keeping all state in the
 * entity's persistent data. ATKstart marks an attack in progress, actCount counts the ticks spent
 * waiting with a target, yawDirection and pitchDirection hold the facing captured when an attack
 * starts, and act1, act2 and act3 each time one kind of attack. While no attack runs and a target
 * is held, the entity faces the target, closes in and picks an attack by distance and actCount.
 * After that, fixed values of the active counter trigger sounds, effects and hits until a limit
 * returns everything to idle. Target selection and attack steps run only when world.m_5776_() is
 * false, but the counters advance before that check.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.MangoDesertPredatorEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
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

public class MangoDesertPredatorOnEntityTickUpdateProcedure {
	/**
	 * The x, y and z arguments, not the entity's own position, place every sound and the act3 hit
	 * box.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Scratch values for the hit-box geometry, recomputed wherever they are used, so nothing
		// carries over between ticks.
		double XvecX = 0;
		double cosYaw = 0;
		double sinYaw = 0;
		double ZvecZ = 0;
		double theta = 0;
		double distanceTo = 0;
		Entity target = null;
		if (entity instanceof LivingEntity _entity)
			_entity.m_21195_((TheMangoNewAdventModModMobEffects.BLEEDING.get()));
		if (entity.m_6084_()) {
			// Rewrites TMNTteam to "deserts" on every tick, so any other value stored under that
			// key is overwritten.
			entity.getPersistentData().m_128359_("TMNTteam", "deserts");
			// Attack phases run as tick counters stored in persistent data (act1, act2, act3)
			if (entity.getPersistentData().m_128459_("act1") > 0) {
				// A counter of 0 means idle; a positive one grows by one per tick, so a counter
				// set to 1 at attack start reads 11 ten ticks later.
				entity.getPersistentData().m_128347_("act1", (entity.getPersistentData().m_128459_("act1") + 1));
			}
			if (entity.getPersistentData().m_128459_("act2") > 0) {
				entity.getPersistentData().m_128347_("act2", (entity.getPersistentData().m_128459_("act2") + 1));
			}
			if (entity.getPersistentData().m_128459_("act3") > 0) {
				entity.getPersistentData().m_128347_("act3", (entity.getPersistentData().m_128459_("act3") + 1));
			}
			if (!world.m_5776_()) {
				// Choosing a new attack needs a current target, but an attack already under way
				// keeps running below even if the target is gone, because the ATKstart block sits
				// outside this check.
				if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null) {
					target = (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null);
					distanceTo = entity.m_20270_(target);
					// No new attack is picked and the entity does not turn to face the target
					// while ATKstart is set.
					if (!(entity.getPersistentData().m_128471_("ATKstart"))) {
						if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity
								&& (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_6084_()) {
							// Faces a point above the target's Y by 0.725 times its m_20206_
							// value; a value of 1.8 puts the point 1.305 up.
							entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
									new Vec3((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(),
											(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_()
													+ (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20206_() * 0.725,
											(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_()));
						}
						if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity
								&& (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_6084_()) {
							// Only moves toward the target at speed 1 when it is more than 2 away,
							// so it stops closing in once within striking range.
							if (distanceTo > 2) {
								if (entity instanceof Mob _entity) {
									_entity.m_21573_().m_26519_(
											(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(),
											(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_(),
											(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_(), 1);
								}
							}
						}
						// Counts ticks spent waiting with a target; every attack start resets it
						// to 0.
						entity.getPersistentData().m_128347_("actCount", (entity.getPersistentData().m_128459_("actCount") + 1));
						// For the first 10 waiting ticks, only a target closer than 2 starts an
						// attack (a swing). From tick 11 on, a close target gets a kick_stab and a
						// target from 2 up to but not including 5 may get a stab. At 5 or farther,
						// nothing starts.
						if (entity.getPersistentData().m_128459_("actCount") > 10) {
							if (distanceTo < 2) {
								// A 90% roll on each tick; on the 10% miss, actCount keeps rising
								// and the roll repeats next tick.
								if (Math.random() < 0.9) {
									// Stores the current facing so the attack ticks can pin the
									// entity to it.
									entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
									entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
									entity.getPersistentData().m_128379_("ATKstart", true);
									entity.getPersistentData().m_128347_("actCount", 0);
									if (entity instanceof MangoDesertPredatorEntity) {
										((MangoDesertPredatorEntity) entity).setAnimation("kick_stab");
									}
									entity.getPersistentData().m_128347_("act2", 1);
								}
							} else {
								// A 50% roll on each tick, so a target at distance 3 is stabbed on
								// average within two ticks once actCount passes 10.
								if (Math.random() < 0.5 && distanceTo < 5) {
									entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
									entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
									entity.getPersistentData().m_128379_("ATKstart", true);
									entity.getPersistentData().m_128347_("actCount", 0);
									if (entity instanceof MangoDesertPredatorEntity) {
										((MangoDesertPredatorEntity) entity).setAnimation("stab");
									}
									entity.getPersistentData().m_128347_("act3", 1);
								}
							}
						} else {
							// In the early window, a target between 2 and 5 starts nothing; the
							// entity just keeps approaching.
							if (distanceTo < 2) {
								entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
								entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
								entity.getPersistentData().m_128379_("ATKstart", true);
								entity.getPersistentData().m_128347_("actCount", 0);
								if (entity instanceof MangoDesertPredatorEntity) {
									((MangoDesertPredatorEntity) entity).setAnimation("swing_l");
								}
								// swing_l is set first and then replaced by swing_r half of the
								// time; both variants share the act1 timing.
								if (Math.random() <= 0.5) {
									if (entity instanceof MangoDesertPredatorEntity) {
										((MangoDesertPredatorEntity) entity).setAnimation("swing_r");
									}
								}
								// Set to 1 in the same tick, so the attack block below already
								// runs for act1 = 1 before the next increment.
								entity.getPersistentData().m_128347_("act1", 1);
							}
						}
					}
				}
				// Every counter that is positive gets its step in turn, although only one counter
				// is started per attack.
				if (entity.getPersistentData().m_128471_("ATKstart")) {
					if (entity.getPersistentData().m_128459_("act1") > 0) {
						// Re-applied with a duration of 1 on every attack tick, so the effect
						// lasts exactly as long as the attack.
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, (false), (false)));
						{
							// Writes the stored yaw and pitch back and copies the yaw into the
							// other rotation fields each tick, so the entity cannot turn away
							// during the swing.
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
						// The hit lands ten ticks after the swing starts.
						if (entity.getPersistentData().m_128459_("act1") == 11) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1, 1, false);
								}
							}
							// theta is the yaw in radians plus a quarter turn. At yaw 0, theta is
							// π/2, so XvecX = 0 and ZvecZ = 1, and the hit centre sits 0.6 along
							// +Z.
							theta = (entity.m_146908_() * 0.017453292519943295);
							theta = theta + Math.PI / 2;
							cosYaw = Math.cos((entity.m_146908_() * 0.017453292519943295));
							sinYaw = Math.sin((entity.m_146908_() * 0.017453292519943295));
							XvecX = Math.cos(theta);
							ZvecZ = Math.sin(theta);
							{
								// The centre is 0.6 out along (XvecX, ZvecZ) and 1 above the
								// entity; the cosYaw and sinYaw terms are multiplied by 0 and add
								// nothing.
								Vec3 _center = new Vec3((entity.m_20185_() + 0.6 * XvecX + cosYaw * 0), entity.m_20186_() + 1, (entity.m_20189_() + 0.6 * ZvecZ + sinYaw * 0));
								// Grows a zero-size box by 1.5 each way, giving a 3-by-3-by-3
								// cube, then sorts the finds in ascending order of m_20238_
								// against the centre.
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
										.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
								for (Entity entityiterator : _entfound) {
									// Skips non-living entities and the attacker itself.
									if (entityiterator instanceof LivingEntity && entityiterator != entity) {
										// Damage equals the attacker's Attributes.f_22281_ value
										// times 1, or 0 if it has no such attribute; a value of 6
										// deals 6.
										entityiterator.m_6469_(
												new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
												(float) ((entity instanceof LivingEntity _livingEntity86 && _livingEntity86.m_21204_().m_22171_(Attributes.f_22281_))
														? _livingEntity86.m_21051_(Attributes.f_22281_).m_22135_()
														: 0) * (float) (1));
									}
								}
							}
						}
						// Ends when act1 reaches 21, twenty ticks after the start, and clears the
						// attack state so a new one can be chosen.
						if (entity.getPersistentData().m_128459_("act1") > 20) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act1", 0);
							if (entity instanceof MangoDesertPredatorEntity) {
								((MangoDesertPredatorEntity) entity).setAnimation("empty");
							}
						}
					}
					if (entity.getPersistentData().m_128459_("act2") > 0) {
						// The same per-tick effect as the swing, built with the shorter
						// constructor.
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6));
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
						// At tick 10 of the kick_stab, the entity lunges, plays two sounds and
						// applies effects without dealing damage.
						if (entity.getPersistentData().m_128459_("act2") == 10) {
							// Passes half of the X and Z of the m_20154_ vector, with no vertical
							// part.
							entity.m_5997_(entity.m_20154_().f_82479_ * 0.5, 0, entity.m_20154_().f_82481_ * 0.5);
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.crit")), SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.crit")), SoundSource.NEUTRAL, 1, 1, false);
								}
							}
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:dark_souls_parry")), SoundSource.HOSTILE, 1, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:dark_souls_parry")), SoundSource.HOSTILE, 1, 1, false);
								}
							}
							theta = (entity.m_146908_() * 0.017453292519943295);
							theta = theta + Math.PI / 2;
							cosYaw = Math.cos((entity.m_146908_() * 0.017453292519943295));
							sinYaw = Math.sin((entity.m_146908_() * 0.017453292519943295));
							XvecX = Math.cos(theta);
							ZvecZ = Math.sin(theta);
							{
								Vec3 _center = new Vec3((entity.m_20185_() + 0.6 * XvecX + cosYaw * 0), entity.m_20186_() + 1, (entity.m_20189_() + 0.6 * ZvecZ + sinYaw * 0));
								// The same 3-block cube, centred in the same place as the swing's
								// hit.
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
										.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
								for (Entity entityiterator : _entfound) {
									if (entityiterator instanceof LivingEntity && entityiterator != entity) {
										// Each living entity in the cube gets f_19597_ at level 6
										// and DESERT_PREDATOR_RIPOSTE_WORKED for 80 ticks, and
										// STUN for 20 ticks.
										if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
											_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 80, 6, (false), (false)));
										if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
											_entity.m_7292_(new MobEffectInstance((TheMangoNewAdventModModMobEffects.DESERT_PREDATOR_RIPOSTE_WORKED.get()), 80, 0, (false), (false)));
										if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
											_entity.m_7292_(new MobEffectInstance((TheMangoNewAdventModModMobEffects.STUN.get()), 20, 0, (false), (false)));
									}
								}
							}
						}
						// The damaging hit comes 14 ticks after the effects, with a multiplier of
						// 2, so an attribute value of 6 deals 12.
						if (entity.getPersistentData().m_128459_("act2") == 24) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.crit")), SoundSource.NEUTRAL, 1, 0.5F);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.crit")), SoundSource.NEUTRAL, 1, 0.5F, false);
								}
							}
							theta = (entity.m_146908_() * 0.017453292519943295);
							theta = theta + Math.PI / 2;
							cosYaw = Math.cos((entity.m_146908_() * 0.017453292519943295));
							sinYaw = Math.sin((entity.m_146908_() * 0.017453292519943295));
							XvecX = Math.cos(theta);
							ZvecZ = Math.sin(theta);
							{
								Vec3 _center = new Vec3((entity.m_20185_() + 0.6 * XvecX + cosYaw * 0), entity.m_20186_() + 1, (entity.m_20189_() + 0.6 * ZvecZ + sinYaw * 0));
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
										.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
								for (Entity entityiterator : _entfound) {
									if (entityiterator instanceof LivingEntity && entityiterator != entity) {
										entityiterator.m_6469_(
												new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
												(float) ((entity instanceof LivingEntity _livingEntity131 && _livingEntity131.m_21204_().m_22171_(Attributes.f_22281_))
														? _livingEntity131.m_21051_(Attributes.f_22281_).m_22135_()
														: 0) * (float) (2));
									}
								}
							}
						}
						// Ends when act2 reaches 51, fifty ticks after the start.
						if (entity.getPersistentData().m_128459_("act2") > 50) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act2", 0);
							if (entity instanceof MangoDesertPredatorEntity) {
								((MangoDesertPredatorEntity) entity).setAnimation("empty");
							}
						}
					}
					if (entity.getPersistentData().m_128459_("act3") > 0) {
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, (false), (false)));
						{
							Entity _ent = entity;
							_ent.m_146922_((float) (entity.getPersistentData().m_128459_("yawDirection")));
							// Unlike the other attacks, the pitch is forced to 0 instead of using
							// the stored pitchDirection.
							_ent.m_146926_((float) (0));
							_ent.m_5618_(_ent.m_146908_());
							_ent.m_5616_(_ent.m_146908_());
							_ent.f_19859_ = _ent.m_146908_();
							_ent.f_19860_ = _ent.m_146909_();
							if (_ent instanceof LivingEntity _entity) {
								_entity.f_20884_ = _entity.m_146908_();
								_entity.f_20886_ = _entity.m_146908_();
							}
						}
						// At tick 19 of the stab, it plays a sweep sound and gives itself
						// AFTER_IMAGE at level 1 for 20 ticks.
						if (entity.getPersistentData().m_128459_("act3") == 19) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.HOSTILE, 1, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.HOSTILE, 1, 1, false);
								}
							}
							if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance((TheMangoNewAdventModModMobEffects.AFTER_IMAGE.get()), 20, 1, (false), (false)));
						}
						// The dash window covers act3 values 19 through 26, which is eight ticks.
						if (entity.getPersistentData().m_128459_("act3") >= 19 && entity.getPersistentData().m_128459_("act3") < 27) {
							entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
									new Vec3(entity.m_20154_().f_82479_, entity.m_20154_().f_82480_, entity.m_20154_().f_82481_));
							// Sets velocity from the stored yaw through the two
							// CalculateViewVector procedures, with a constant downward Y of -1.
							entity.m_20256_(new Vec3(
									(CalculateViewVectorXProcedure
											.execute(0, (entity.getPersistentData().m_128459_("yawDirection")))),
									-1, (CalculateViewVectorZProcedure
											.execute(0, (entity.getPersistentData().m_128459_("yawDirection"))))));
							// The box is 0.6 wide and 1.8 tall, based at the x, y and z arguments,
							// and is re-queried on each tick of the window, so an entity inside is
							// struck on each of those ticks.
							for (Entity entityiterator : (world.m_45933_(entity, new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3)))) {
								if (entityiterator instanceof LivingEntity && entityiterator instanceof LivingEntity && entityiterator != entity) {
									entityiterator.m_6469_(
											new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
											(float) ((entity instanceof LivingEntity _livingEntity160 && _livingEntity160.m_21204_().m_22171_(Attributes.f_22281_))
													? _livingEntity160.m_21051_(Attributes.f_22281_).m_22135_()
													: 0) * (float) (1));
									// Each entity hit also gets 40 ticks of BLEEDING.
									if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
										_entity.m_7292_(new MobEffectInstance((TheMangoNewAdventModModMobEffects.BLEEDING.get()), 40, 0, (false), (false)));
								}
							}
						}
						// Stops the dash by zeroing velocity once the window ends.
						if (entity.getPersistentData().m_128459_("act3") == 27) {
							entity.m_20256_(new Vec3((double) 0, (double) 0, (double) 0));
						}
						// Ends when act3 reaches 32, thirty-one ticks after the start.
						if (entity.getPersistentData().m_128459_("act3") > 31) {
							if (entity instanceof MangoDesertPredatorEntity) {
								((MangoDesertPredatorEntity) entity).setAnimation("empty");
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
}
