/*
 * Drives a melee mob each tick on the server. It chases and faces its target, then after a wind-up
 * runs one or two timed swings, and each swing lands once on everything in a box just ahead of it.
 * All state lives in the entity's persistent data: actCount times the wind-up, ATKstart marks a
 * swing in progress, act1 and act2 count the ticks of each swing, and yawDirection/pitchDirection
 * hold the aim taken when the swing began. The counters advance at the top of each call, so the
 * timings below assume exactly one call per tick.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.MangoCastlePrivateEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class MangoCastlePrivateOnEntityTickUpdateProcedure {
	/**
	 * x, y, z are used only as the point for sounds and level events. The hit box is built from
	 * the entity's own position instead.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double XvecX = 0;
		double yawCos = 0;
		double yawSin = 0;
		double ZvecZ = 0;
		double theta = 0;
		double distanceTo = 0;
		Entity target = null;
		if (entity.m_6084_()) {
			// Written on every call, so the team tag is restored even if other code changes it.
			entity.getPersistentData().m_128359_("TMNTteam", "castles");
			// A counter at zero stays idle. Once a swing sets it to 1, it advances by one each
			// call. Counting happens before any new start, so a counter set on this call first
			// reads 2 on the next call.
			if ((entity.getPersistentData().m_128459_("act1")) > 0) {
				entity.getPersistentData().m_128347_("act1", ((entity.getPersistentData().m_128459_("act1")) + 1));
			}
			if ((entity.getPersistentData().m_128459_("act2")) > 0) {
				entity.getPersistentData().m_128347_("act2", ((entity.getPersistentData().m_128459_("act2")) + 1));
			}
			// Everything below runs only when the world is not client-side.
			if (!world.m_5776_()) {
				if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null) {
					target = (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null);
					distanceTo = entity.m_20270_(target);
					// Approach phase. It is skipped while a swing runs, so the mob neither re-aims
					// nor paths mid-attack.
					if (!entity.getPersistentData().m_128471_("ATKstart")) {
						if (((entity instanceof Mob _mobEnt ? (Entity) _mobEnt.m_5448_() : null) instanceof LivingEntity _livEnt ? _livEnt.m_6084_() : false)) {
							// Aims the eyes at a point 0.725 of the target's height above its
							// feet.
							entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
									new Vec3((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(),
											(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_() + (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20206_() * 0.725,
											(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_()));
						}
						// Pathing stops within 2 blocks, which is also the range that starting an
						// attack requires below.
						if (((target instanceof LivingEntity _livEnt ? _livEnt.m_6084_() : false)) && (distanceTo > 2)) {
							if (entity instanceof Mob _entity)
								_entity.m_21573_().m_26519_((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_(),
										(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_(), 1);
						}
						// actCount counts approach ticks. It must exceed 10 while the target is
						// nearer than 2 blocks, so a swing starts no sooner than the 11th tick.
						// Because it is reset on start, every swing needs a fresh wind-up.
						entity.getPersistentData().m_128347_("actCount", ((entity.getPersistentData().m_128459_("actCount")) + 1));
						if (((entity.getPersistentData().m_128459_("actCount")) > 10) && (distanceTo < 2)) {
							// Stores the facing at this moment, and the locking blocks below
							// reapply it on every tick of the swing.
							entity.getPersistentData().m_128347_("yawDirection", ((entity.m_146908_())));
							entity.getPersistentData().m_128347_("pitchDirection", ((entity.m_146909_())));
							entity.getPersistentData().m_128379_("ATKstart", (true));
							entity.getPersistentData().m_128347_("actCount", (0.0d));
							if (entity instanceof MangoCastlePrivateEntity animatable)
								animatable.setAnimation("hit2");
							entity.getPersistentData().m_128347_("act2", (1.0d));
							// With 50% chance the first attack is started as well. act1 is then
							// set alongside act2, both counters run together, and 'hit' replaces
							// 'hit2' as the animation.
							if (Math.random() < 0.5) {
								entity.getPersistentData().m_128347_("yawDirection", ((entity.m_146908_())));
								entity.getPersistentData().m_128347_("pitchDirection", ((entity.m_146909_())));
								entity.getPersistentData().m_128379_("ATKstart", (true));
								entity.getPersistentData().m_128347_("actCount", (0.0d));
								if (entity instanceof MangoCastlePrivateEntity animatable)
									animatable.setAnimation("hit");
								entity.getPersistentData().m_128347_("act1", (1.0d));
							}
						}
					}
				}
				if ((entity.getPersistentData().m_128471_("ATKstart"))) {
					if ((entity.getPersistentData().m_128459_("act1")) > 0) {
						{
							// Overwrites the current, previous, body and head rotations with the
							// stored direction. This keeps the mob from turning and stops
							// rendering from interpolating away from the locked aim.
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
						// Impact tick. act1 is 1 on the start call and reaches 10 nine calls
						// later. The counter only ever holds whole numbers, so the exact equality
						// test is reliable.
						if ((entity.getPersistentData().m_128459_("act1")) == 10) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									// Passing a null player plays the sound for every nearby
									// player.
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:mace_smash_ground")), SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:mace_smash_ground")), SoundSource.NEUTRAL, 1,
											1, false);
								}
							}
							// Hit box centred 0.6 blocks in front of the entity
							theta = (entity.m_146908_()) * 0.017453292519943295;
							// Adding a quarter turn to the yaw gives a forward vector. With yaw 0,
							// theta is π/2, so XvecX is 0, ZvecZ is 1, and the box centre sits 0.6
							// blocks toward +Z. With yaw 90°, theta is π, so the centre sits 0.6
							// blocks toward −X.
							theta += 1.5707963267948966;
							yawCos = Math.cos((entity.m_146908_()) * 0.017453292519943295);
							yawSin = Math.sin((entity.m_146908_()) * 0.017453292519943295);
							XvecX = Math.cos(theta);
							ZvecZ = Math.sin(theta);
							{
								Vec3 _center = new Vec3((entity.m_20185_() + 0.6 * XvecX + yawCos * (0)), (entity.m_20186_() + 1), (entity.m_20189_() + 0.6 * ZvecZ + yawSin * (0)));
								// Inflating a zero-size box by 1.5 gives a 3×3×3 cube around a
								// centre one block above the feet. Candidates are sorted nearest
								// first by squared distance and handled in that order.
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
										.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
								for (Entity entityiterator : _entfound) {
									// The attacker is excluded, and every other living entity
									// found in the box is hit once.
									if ((entityiterator instanceof LivingEntity) && (entityiterator != entity)) {
										// Damage equals the attacker's attack damage attribute
										// value, or 0 if it has no such attribute. The source
										// names the attacker as the cause.
										entityiterator
												.m_6469_(
														new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity), (float) (1
																* ((entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22281_))
																		? _livEnt.m_21051_(Attributes.f_22281_).m_22135_()
																		: 0)));
										// Level event 2001 carrying the block's state id is sent
										// three times per entity hit, at x, y, z rather than at
										// the victim.
										world.m_46796_(2001, BlockPos.m_274561_(x, y, z), Block.m_49956_(Blocks.f_50069_.m_49966_()));
										world.m_46796_(2001, BlockPos.m_274561_(x, y, z), Block.m_49956_(Blocks.f_50069_.m_49966_()));
										world.m_46796_(2001, BlockPos.m_274561_(x, y, z), Block.m_49956_(Blocks.f_50069_.m_49966_()));
										// Half of the hits also apply the mod's stun effect for 40
										// ticks at amplifier 1, with both boolean flags false.
										if (Math.random() < 0.5) {
											if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
												_entity.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.STUN.get(), 40, 1, false, false));
										}
									}
								}
							}
						}
						// The first attack ends once act1 passes 20, on the call where it reaches
						// 21, twenty calls after the start. Clearing ATKstart and actCount hands
						// control back to the approach phase.
						if ((entity.getPersistentData().m_128459_("act1")) > 20) {
							entity.getPersistentData().m_128379_("ATKstart", (false));
							entity.getPersistentData().m_128347_("actCount", (0.0d));
							entity.getPersistentData().m_128347_("act1", (0.0d));
							if (entity instanceof MangoCastlePrivateEntity animatable)
								animatable.setAnimation("empty");
						}
					}
					if ((entity.getPersistentData().m_128459_("act2")) > 0) {
						{
							// Same aim lock as the first attack, reapplied on every tick while
							// act2 is active.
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
						// The second attack lands earlier, six calls after its start. It uses the
						// same box and damage but adds no level events or stun.
						if ((entity.getPersistentData().m_128459_("act2")) == 7) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.crit")), SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.crit")), SoundSource.NEUTRAL, 1, 1, false);
								}
							}
							theta = (entity.m_146908_()) * 0.017453292519943295;
							theta += 1.5707963267948966;
							yawCos = Math.cos((entity.m_146908_()) * 0.017453292519943295);
							yawSin = Math.sin((entity.m_146908_()) * 0.017453292519943295);
							XvecX = Math.cos(theta);
							ZvecZ = Math.sin(theta);
							{
								Vec3 _center = new Vec3((entity.m_20185_() + 0.6 * XvecX + yawCos * (0)), (entity.m_20186_() + 1), (entity.m_20189_() + 0.6 * ZvecZ + yawSin * (0)));
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
										.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
								for (Entity entityiterator : _entfound) {
									if ((entityiterator instanceof LivingEntity) && (entityiterator != entity)) {
										entityiterator
												.m_6469_(
														new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity), (float) (1
																* ((entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22281_))
																		? _livEnt.m_21051_(Attributes.f_22281_).m_22135_()
																		: 0)));
									}
								}
							}
						}
						// Uses the same threshold as the first attack. It clears ATKstart,
						// actCount and act1 and sets the idle animation, so the approach phase
						// resumes on the next call.
						if ((entity.getPersistentData().m_128459_("act2")) > 20) {
							entity.getPersistentData().m_128379_("ATKstart", (false));
							entity.getPersistentData().m_128347_("actCount", (0.0d));
							entity.getPersistentData().m_128347_("act1", (0.0d));
							if (entity instanceof MangoCastlePrivateEntity animatable)
								animatable.setAnimation("empty");
						}
					}
				}
			}
		}
	}
}
