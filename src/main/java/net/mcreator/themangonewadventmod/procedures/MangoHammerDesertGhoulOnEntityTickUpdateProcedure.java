/*
 * Drives the hammer desert ghoul's melee behaviour each tick, using counters and flags kept in its
 * persistent data as a small state machine. While the ghoul is alive, nonzero action counters
 * advance by one per tick. When it has a target and no attack is running, the code turns it toward
 * the target and walks it closer, then after more than 10 ticks in melee range picks either a
 * sweep ("act1") or a smash ("act2"). A running attack locks the ghoul's facing to the direction
 * stored when it began and strikes a box in front of it on one fixed tick. The attack ends by
 * clearing the flag and counters.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.MangoHammerDesertGhoulEntity;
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

public class MangoHammerDesertGhoulOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// These locals are rebuilt on every call; only the persistent-data keys carry state from
		// one tick to the next.
		Entity Enemy = null;
		double vx = 0;
		double vz = 0;
		double dX = 0;
		double dZ = 0;
		double theta = 0;
		double range = 0;
		if (entity.m_6084_()) {
			// The team tag is written again on every tick the ghoul is alive.
			entity.getPersistentData().m_128359_("TMNTteam", "rottens");
			// A counter of 0 means its attack is idle. Once set to 1 it counts up by one each tick
			// until the attack's end check resets it to 0.
			if (entity.getPersistentData().m_128459_("act1") > 0) {
				entity.getPersistentData().m_128347_("act1", (entity.getPersistentData().m_128459_("act1") + 1));
			}
			if (entity.getPersistentData().m_128459_("act2") > 0) {
				entity.getPersistentData().m_128347_("act2", (entity.getPersistentData().m_128459_("act2") + 1));
			}
			// Target choice, attack start and the strike itself run only where the level check
			// passes, while the counters above advance on both sides.
			if (!world.m_5776_()) {
				if (((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null)) {
					Enemy = entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null;
					// The distance is measured once per tick and drives both the approach (above
					// 2) and the start of an attack (below 2).
					range = entity.m_20270_(Enemy);
					{
						if (!entity.getPersistentData().m_128471_("ATKstart")) {
							// The ghoul aims at a point 0.725 of the target's height above its
							// feet rather than at its feet.
							if ((entity instanceof Mob _mobEnt ? (Entity) _mobEnt.m_5448_() : null) instanceof LivingEntity _livEnt ? _livEnt.m_6084_() : false) {
								entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
										new Vec3(
												(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(),
												(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_() + (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20206_() * 0.725,
												(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_()));
							}
							if (((entity instanceof Mob _mobEnt ? (Entity) _mobEnt.m_5448_() : null) instanceof LivingEntity _livEnt ? _livEnt.m_6084_() : false)) {
								// Within 2 blocks the ghoul gets no new path, so it stops closing
								// in and waits for an attack.
								if (range > 2) {
									if (entity instanceof Mob _entity)
										_entity.m_21573_().m_26519_((entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20185_(), (entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20186_(),
												(entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20189_(), 1);
								}
							}
							// "actCount" counts ticks with no attack running and is reset to 0
							// each time an attack starts or ends.
							entity.getPersistentData().m_128347_("actCount", (entity.getPersistentData().m_128459_("actCount") + 1));
							// An attack can only begin after more than 10 such ticks and only at a
							// range under 2.
							if (entity.getPersistentData().m_128459_("actCount") > 10 && range < 2) {
								// The sweep wins 70% of the time. The smash draws a fresh roll, so
								// it happens with 0.3 × 0.8 = 24% per try. In the other 6% nothing
								// starts and "actCount" keeps growing, so the next tick in range
								// tries again.
								if (Math.random() < 0.7) {
									// The facing at this moment is saved so every tick of the
									// attack can restore it, keeping the strike aimed where the
									// attack began.
									entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
									entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
									entity.getPersistentData().m_128379_("ATKstart", true);
									entity.getPersistentData().m_128347_("actCount", 0);
									if (entity instanceof MangoHammerDesertGhoulEntity) {
										((MangoHammerDesertGhoulEntity) entity).setAnimation("attack");
									}
									entity.getPersistentData().m_128347_("act1", 1);
								} else if (Math.random() < 0.8) {
									entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
									entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
									entity.getPersistentData().m_128379_("ATKstart", true);
									entity.getPersistentData().m_128347_("actCount", 0);
									if (entity instanceof MangoHammerDesertGhoulEntity) {
										((MangoHammerDesertGhoulEntity) entity).setAnimation("smash");
									}
									entity.getPersistentData().m_128347_("act2", 1);
								}
							}
						}
					}
				}
				// This block sits outside the target check, so a started attack runs to its end
				// even if the target is lost or dies.
				if (entity.getPersistentData().m_128471_("ATKstart")) {
					if (entity.getPersistentData().m_128459_("act1") > 0) {
						{
							Entity _ent = entity;
							// A one-tick effect of level 6 is given again on every tick of the
							// attack, so it lasts only as long as the attack does.
							if (_ent instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
						}
						{
							// The saved angles are copied into the current, previous, body and
							// head rotations so the ghoul cannot turn while attacking.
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
						// The counter is set to 1 on the start tick and first reaches 17 sixteen
						// ticks later, so the sweep lands then.
						if (entity.getPersistentData().m_128459_("act1") == 17) {
							// theta is the yaw turned by 90 degrees, and (dX, dZ) is its unit
							// direction. For example, yaw 0 gives theta = π/2, so dX = 0 and dZ =
							// 1, placing the box 0.6 blocks along +Z.
							theta = entity.m_146908_() * (Math.PI / 180);
							theta += Math.PI / 2;
							vx = Math.cos(entity.m_146908_() * (Math.PI / 180));
							vz = Math.sin(entity.m_146908_() * (Math.PI / 180));
							dX = Math.cos(theta);
							dZ = Math.sin(theta);
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1, (float) 0.7);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")),
											SoundSource.NEUTRAL, 1, (float) 0.7, false);
								}
							}
							// the hit lands in a small box just in front of the ghoul
							{
								// The box is centred 1 block above the ghoul's feet, and the vx
								// and vz terms add nothing because they are multiplied by 0.
								Vec3 _center = new Vec3(entity.m_20185_() + 0.6 * dX + vx * 0, entity.m_20186_() + 1, entity.m_20189_() + 0.6 * dZ + vz * 0);
								// Inflating the point box by 1 gives a 2 × 2 × 2 cube, and the
								// hits are applied in order of distance from its centre.
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1), e -> true).stream()
										.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
								for (Entity entityiterator : _entfound) {
									// Only living entities are hit, and the ghoul itself is left
									// out, since the box is centred close to its own body.
									if ((entityiterator instanceof LivingEntity) && entityiterator != entity) {
										// Damage is three times the ghoul's attack attribute, or 0
										// if it has none. For example, an attack value of 4 deals
										// 12.
										entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
												(float) (((entity instanceof LivingEntity _livent && _livent.m_21204_().m_22171_(Attributes.f_22281_))
														? _livent.m_21051_(Attributes.f_22281_).m_22135_()
														: 0) * 3));
										{
											Entity _ent = entityiterator;
											if (_ent instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
												_entity.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 100, 1, false, false));
										}
										// The push adds 0.5 along the horizontal facing to the
										// look vector.
										entityiterator.m_5997_(entity.m_20154_().f_82479_ + 0.5 * dX, entity.m_20154_().f_82480_, entity.m_20154_().f_82481_ + 0.5 * dZ);
									}
								}
							}
						}
						// The sweep ends when the counter reaches 31, thirty ticks after it
						// started, which frees the ghoul to pick its next attack.
						if (entity.getPersistentData().m_128459_("act1") > 30) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act1", 0);
							if (entity instanceof MangoHammerDesertGhoulEntity) {
								((MangoHammerDesertGhoulEntity) entity).setAnimation("empty");
							}
						}
					}
					// The smash uses the same facing lock as the sweep but a longer timeline.
					if (entity.getPersistentData().m_128459_("act2") > 0) {
						{
							Entity _ent = entity;
							if (_ent instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
						}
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
						// The smash lands when the counter reaches 23, twenty-two ticks after it
						// started, and hits the same box in front of the ghoul as the sweep.
						if (entity.getPersistentData().m_128459_("act2") == 23) {
							theta = entity.m_146908_() * (Math.PI / 180);
							theta += Math.PI / 2;
							vx = Math.cos(entity.m_146908_() * (Math.PI / 180));
							vz = Math.sin(entity.m_146908_() * (Math.PI / 180));
							dX = Math.cos(theta);
							dZ = Math.sin(theta);
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("block.anvil.place")), SoundSource.HOSTILE, 1, (float) 0.6);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.anvil.place")), SoundSource.HOSTILE, 1,
											(float) 0.6, false);
								}
							}
							{
								Vec3 _center = new Vec3(entity.m_20185_() + 0.6 * dX + vx * 0, entity.m_20186_() + 1, entity.m_20189_() + 0.6 * dZ + vz * 0);
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1), e -> true).stream()
										.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
								for (Entity entityiterator : _entfound) {
									if ((entityiterator instanceof LivingEntity) && entityiterator != entity) {
										// The damage matches the sweep's, but instead of a push
										// the smash gives three effects: one for 40 ticks, one for
										// 20 ticks at level 6 and the stun for 20 ticks.
										entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
												(float) (((entity instanceof LivingEntity _livent && _livent.m_21204_().m_22171_(Attributes.f_22281_))
														? _livent.m_21051_(Attributes.f_22281_).m_22135_()
														: 0) * 3));
										{
											Entity _ent = entityiterator;
											if (_ent instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
												_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 40, 1, false, false));
										}
										{
											Entity _ent = entityiterator;
											if (_ent instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
												_entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 20, 6, false, false));
										}
										{
											Entity _ent = entityiterator;
											if (_ent instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
												_entity.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.STUN.get(), 20, 1, false, false));
										}
									}
								}
							}
						}
						// The smash ends at counter 46, forty-five ticks after it started, and
						// resets the same state as the sweep does.
						if (entity.getPersistentData().m_128459_("act2") > 45) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act2", 0);
							if (entity instanceof MangoHammerDesertGhoulEntity) {
								((MangoHammerDesertGhoulEntity) entity).setAnimation("empty");
							}
						}
					}
				}
			}
		}
	}
}
