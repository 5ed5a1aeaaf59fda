/*
 * Runs a two-move melee attack cycle for the entity on each tick, using persistent-data values as
 * its clock and flags. On the server, while no move is running, it faces the target, paths toward
 * it and counts ticks in "actCount". After more than ten such ticks within distance 2, it stores
 * the current yaw and pitch, sets "ATKstart" and starts either "act1" or "act2" at 1. That counter
 * then rises by one per tick, the stored facing is reapplied every tick, damage lands at one exact
 * count, and a later count clears the flags and resets the animation.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.MangoHammerGhoulEntity;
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

public class MangoHammerGhoulOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double XvecX = 0;
		double f = 0;
		double f1 = 0;
		double ZvecZ = 0;
		double theta = 0;
		double distanceTo = 0;
		Entity target = null;
		// Everything, including the counter increments, is skipped when this check fails, so a
		// running move freezes rather than resets.
		if (entity.m_6084_() == true) {
			// The team tag is rewritten on every tick, so any other value stored under "TMNTteam"
			// lasts at most one tick.
			entity.getPersistentData().m_128359_("TMNTteam", "rottens");
			// Counters only advance while above 0, so 0 means idle. They advance before the start
			// logic below, so a move started this tick stays at 1 for this tick and reads 2 on the
			// next.
			if (entity.getPersistentData().m_128459_("act1") > 0) {
				entity.getPersistentData().m_128347_("act1", (entity.getPersistentData().m_128459_("act1") + 1));
			}
			if (entity.getPersistentData().m_128459_("act2") > 0) {
				entity.getPersistentData().m_128347_("act2", (entity.getPersistentData().m_128459_("act2") + 1));
			}
			if (!world.m_5776_()) {
				if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null) {
					target = (entity instanceof Mob _mobEnt1 ? _mobEnt1.m_5448_() : null);
					// The distance is read once and used for both the path (> 2) and the attack
					// start (< 2). At exactly 2 the entity neither paths nor starts a move.
					distanceTo = (entity.m_20270_(target));
					if (!entity.getPersistentData().m_128471_("ATKstart")) {
						if ((entity instanceof Mob _mobEnt2 ? _mobEnt2.m_5448_() : null) instanceof LivingEntity
								&& (entity instanceof Mob _mobEnt3 ? _mobEnt3.m_5448_() : null).m_6084_()) {
							// Aims at 0.725 of the target's height above its feet; a 1.8-tall
							// target gives a point 1.305 above its y.
							entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
									new Vec3((entity instanceof Mob _mobEnt4 ? _mobEnt4.m_5448_() : null).m_20185_(),
											(entity instanceof Mob _mobEnt5 ? _mobEnt5.m_5448_() : null).m_20186_()
													+ (entity instanceof Mob _mobEnt6 ? _mobEnt6.m_5448_() : null).m_20206_() * 0.725,
											(entity instanceof Mob _mobEnt7 ? _mobEnt7.m_5448_() : null).m_20189_()));
						}
						if ((entity instanceof Mob _mobEnt4 ? _mobEnt4.m_5448_() : null) instanceof LivingEntity
								&& ((entity instanceof Mob _mobEnt5 ? _mobEnt5.m_5448_() : null).m_6084_() && distanceTo > 2)) {
							if (entity instanceof Mob _entity)
								_entity.m_21573_().m_26519_((entity instanceof Mob _mobEnt6 ? _mobEnt6.m_5448_() : null).m_20185_(),
										(entity instanceof Mob _mobEnt7 ? _mobEnt7.m_5448_() : null).m_20186_(),
										(entity instanceof Mob _mobEnt8 ? _mobEnt8.m_5448_() : null).m_20189_(), 1);
						}
						// Counts every idle tick while a target exists, even when far away. Once
						// the count is above 10, a move can start on the first tick the target
						// comes within 2.
						entity.getPersistentData().m_128347_("actCount", (entity.getPersistentData().m_128459_("actCount") + 1));
						if (entity.getPersistentData().m_128459_("actCount") > 10) {
							if (distanceTo < 2) {
								// Two independent draws: 70% picks "attack"; otherwise 0.3 × 0.8 =
								// 24% picks "smash". In the remaining 6% nothing starts and
								// "actCount" stays above 10, so the choice is retried next tick.
								if (Math.random() < 0.7) {
									// Snapshots the facing at the start so the move keeps this
									// direction for its whole length.
									entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
									entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
									entity.getPersistentData().m_128379_("ATKstart", true);
									entity.getPersistentData().m_128347_("actCount", 0);
									if (entity instanceof MangoHammerGhoulEntity) {
										((MangoHammerGhoulEntity) entity).setAnimation("attack");
									}
									entity.getPersistentData().m_128347_("act1", 1);
								} else if (Math.random() < 0.8) {
									entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
									entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
									entity.getPersistentData().m_128379_("ATKstart", true);
									entity.getPersistentData().m_128347_("actCount", 0);
									if (entity instanceof MangoHammerGhoulEntity) {
										((MangoHammerGhoulEntity) entity).setAnimation("smash");
									}
									entity.getPersistentData().m_128347_("act2", 1);
								}
							}
						}
					}
				}
				// Runs in the same tick a move was started, so the snapshot facing is applied
				// immediately.
				if (entity.getPersistentData().m_128471_("ATKstart")) {
					if (entity.getPersistentData().m_128459_("act1") > 0) {
						// A one-tick effect at amplifier 6 is reapplied on every tick of the move,
						// so it lasts exactly as long as the move.
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, (false), (false)));
						{
							// Copies the stored yaw and pitch into the current, body, head and
							// previous-tick rotation fields, so the entity cannot turn while the
							// move runs.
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
						// "act1" starts at 1 and gains 1 per tick, so the hit lands 16 ticks after
						// the move starts.
						if (entity.getPersistentData().m_128459_("act1") == 17) {
							// theta is the yaw in radians plus π/2. For yaw 0, theta is π/2, XvecX
							// is 0 and ZvecZ is 1, so the hit center sits 0.6 blocks along +Z.
							theta = (entity.m_146908_() * (Math.PI / 180));
							theta = theta + Math.PI / 2;
							f = Math.cos(entity.m_146908_() * (Math.PI / 180));
							f1 = Math.sin(entity.m_146908_() * (Math.PI / 180));
							XvecX = Math.cos(theta);
							ZvecZ = Math.sin(theta);
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											(net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep"))),
											SoundSource.NEUTRAL, (float) 1, (float) 0.7);
								} else {
									_level.m_7785_(x, y, z,
											(net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep"))),
											SoundSource.NEUTRAL, (float) 1, (float) 0.7, false);
								}
							}
							{
								// The center is 1 block above the entity's y. Inflating the
								// zero-size box by 1 gives a 2×2×2 cube around it.
								Vec3 _center = new Vec3((entity.m_20185_() + 0.6 * XvecX + f * 0), (entity.m_20186_() + 1), (entity.m_20189_() + 0.6 * ZvecZ + f1 * 0));
								// Sorting only sets the order victims are processed in, nearest
								// first; it does not change which entities are hit.
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1), e -> true).stream()
										.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
								for (Entity entityiterator : _entfound) {
									// Non-living entities and the attacker itself are skipped.
									if (entityiterator instanceof LivingEntity && entityiterator != entity) {
										// Damage is three times the attacker's attack-damage
										// attribute value, or 0 when it has no such attribute; a
										// value of 4 deals 12.
										entityiterator
												.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
														(float) (((entity instanceof LivingEntity _livingEntity
																&& _livingEntity.m_21204_().m_22171_(Attributes.f_22281_)
																		? _livingEntity.m_21051_(Attributes.f_22281_).m_22135_()
																		: 0)) * 3));
										// The push is the attacker's m_20154_ vector with a fixed
										// 0.5 added on world x, not on its facing; a vector of (0,
										// 0, 1) pushes by (0.5, 0, 1).
										entityiterator.m_5997_((entity.m_20154_().f_82479_ + (0.5)), entity.m_20154_().f_82480_, entity.m_20154_().f_82481_);
									}
								}
							}
						}
						// The move ends at 31, 30 ticks after it starts. Zeroing "act1" stops its
						// increment, and resetting "actCount" means the next move again needs more
						// than 10 idle ticks.
						if (entity.getPersistentData().m_128459_("act1") > 30) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act1", 0);
							if (entity instanceof MangoHammerGhoulEntity) {
								((MangoHammerGhoulEntity) entity).setAnimation("empty");
							}
						}
					}
					// Only one move runs at a time, because a start needs "ATKstart" to be false.
					if (entity.getPersistentData().m_128459_("act2") > 0) {
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, (false), (false)));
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
						// The smash hit lands at 23, 22 ticks after the move starts, with the same
						// box and damage formula as "act1".
						if (entity.getPersistentData().m_128459_("act2") == 23) {
							theta = (entity.m_146908_() * (Math.PI / 180));
							theta = theta + Math.PI / 2;
							f = Math.cos(entity.m_146908_() * (Math.PI / 180));
							f1 = Math.sin(entity.m_146908_() * (Math.PI / 180));
							XvecX = Math.cos(theta);
							ZvecZ = Math.sin(theta);
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											(net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.anvil.place"))), SoundSource.HOSTILE,
											(float) 1, (float) 0.6);
								} else {
									_level.m_7785_(x, y, z, (net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.anvil.place"))),
											SoundSource.HOSTILE, (float) 1, (float) 0.6, false);
								}
							}
							{
								Vec3 _center = new Vec3((entity.m_20185_() + 0.6 * XvecX + f * 0), (entity.m_20186_() + 1), (entity.m_20189_() + 0.6 * ZvecZ + f1 * 0));
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1), e -> true).stream()
										.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
								for (Entity entityiterator : _entfound) {
									if (entityiterator instanceof LivingEntity && entityiterator != entity) {
										entityiterator
												.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
														(float) (((entity instanceof LivingEntity _livingEntity
																&& _livingEntity.m_21204_().m_22171_(Attributes.f_22281_)
																		? _livingEntity.m_21051_(Attributes.f_22281_).m_22135_()
																		: 0)) * 3));
										// Smash victims get two 20-tick effects at amplifier 6
										// instead of the push used by "act1".
										if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
											_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 6, (false), (false)));
										if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
											_entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 20, 6, (false), (false)));
									}
								}
							}
						}
						// The smash ends at 46, 45 ticks after it starts, and clears the same
						// state as "act1".
						if (entity.getPersistentData().m_128459_("act2") > 45) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act2", 0);
							if (entity instanceof MangoHammerGhoulEntity) {
								((MangoHammerGhoulEntity) entity).setAnimation("empty");
							}
						}
					}
				}
			}
		}
	}
}
