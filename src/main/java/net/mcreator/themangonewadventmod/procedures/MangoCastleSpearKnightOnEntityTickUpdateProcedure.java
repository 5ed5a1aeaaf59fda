/*
 * Drives the spear knight's per-tick combat behaviour as a small state machine kept in the
 * entity's persistent data. On the server side it turns toward the entity returned by m_5448_ and
 * paths to it. After a short wait it starts one of two attacks when close: a stab tracked by the
 * act2 counter or a swing tracked by act1. While ATKstart is true the facing is frozen, one hit is
 * dealt at a fixed tick, and the state is cleared when the counter passes 20. Counters advance at
 * the top of each call, so the same call that starts an attack also runs the attack phase once
 * with the counter at 1.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.MangoCastleSpearKnightEntity;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class MangoCastleSpearKnightOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Scratch values for the hit-box geometry; they are recomputed from the current yaw before
		// each hit and carry nothing between calls.
		double XvecX = 0;
		double cosYaw = 0;
		double sinYaw = 0;
		double ZvecZ = 0;
		double theta = 0;
		double distanceTo = 0;
		Entity temptarget = null;
		// Nothing happens unless m_6084_ is true; the TMNTteam tag is rewritten to castles on
		// every call that gets past this check.
		if (entity.m_6084_() == true) {
			entity.getPersistentData().m_128359_("TMNTteam", "castles");
			// A value of 0 means that attack is idle; once it is set to 1 it climbs by one per
			// call here, before the attack phase below reads it.
			if (entity.getPersistentData().m_128459_("act1") > 0) {
				entity.getPersistentData().m_128347_("act1", (entity.getPersistentData().m_128459_("act1") + 1));
			}
			if (entity.getPersistentData().m_128459_("act2") > 0) {
				entity.getPersistentData().m_128347_("act2", (entity.getPersistentData().m_128459_("act2") + 1));
			}
			if (!world.m_5776_()) {
				if (((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null) != null) {
					temptarget = ((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null);
					// distanceTo is only filled in when a target exists; otherwise it stays 0, but
					// it is only read inside this block.
					distanceTo = entity.m_20270_(temptarget);
					// Aiming, pathing and choosing an attack only happen while no attack is
					// running, so the knight cannot turn or retarget in the middle of a swing.
					if (entity.getPersistentData().m_128471_("ATKstart") == false) {
						if (((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null) instanceof LivingEntity
								&& ((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null).m_6084_() == true) {
							// The knight looks at a point 0.725 of the target's m_20206_ above its
							// m_20186_; for example, a value of 1.8 gives a point 1.305 up.
							entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null).m_20185_(),
									((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null).m_20186_()
											+ ((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null).m_20206_() * 0.725,
									((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null).m_20189_()));
						}
						// The knight only paths when farther than 2 and only attacks when nearer
						// than 2, so at exactly 2 it does neither on that call.
						if (((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null) instanceof LivingEntity
								&& ((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null).m_6084_() == true && distanceTo > 2) {
							if (entity instanceof Mob _mobPathloc)
								_mobPathloc.m_21573_().m_26519_(((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null).m_20185_(),
										((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null).m_20186_(),
										((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null).m_20189_(), 1);
						}
						// actCount counts the calls spent waiting since the last attack and gates
						// the next one.
						entity.getPersistentData().m_128347_("actCount", (entity.getPersistentData().m_128459_("actCount") + 1));
						// After more than 10 waiting calls within range, the first roll gives a
						// stab 50% of the time. A second, independent roll gives a swing in 25% of
						// cases overall. In the remaining 25% nothing starts, actCount keeps
						// growing, and the rolls repeat on the next call.
						if (entity.getPersistentData().m_128459_("actCount") > 10 && distanceTo < 2) {
							if (Math.random() < 0.5) {
								// The current yaw and pitch are saved so the whole attack keeps
								// the direction the knight faced when it began.
								entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
								entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
								entity.getPersistentData().m_128379_("ATKstart", true);
								entity.getPersistentData().m_128347_("actCount", 0);
								if (entity instanceof MangoCastleSpearKnightEntity) {
									((MangoCastleSpearKnightEntity) entity).setAnimation("stab");
								}
								// Stab timeline: act2 is 1 on this call, becomes 2 on the next,
								// hits when it equals 6 (five calls later) and ends once it
								// exceeds 20.
								entity.getPersistentData().m_128347_("act2", 1);
							} else if (Math.random() < 0.5) {
								entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
								entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
								entity.getPersistentData().m_128379_("ATKstart", true);
								entity.getPersistentData().m_128347_("actCount", 0);
								if (entity instanceof MangoCastleSpearKnightEntity) {
									((MangoCastleSpearKnightEntity) entity).setAnimation("swing");
								}
								// Swing timeline: act1 starts at 1, hits at 8 and ends once it
								// exceeds 20.
								entity.getPersistentData().m_128347_("act1", 1);
							}
						}
					}
				}
				// This phase sits outside the target check, so an attack already started still
				// plays out and resets even if m_5448_ later returns null.
				if (entity.getPersistentData().m_128471_("ATKstart") == true) {
					if (entity.getPersistentData().m_128459_("act1") > 0) {
						{
							// Each call writes the saved yawDirection and pitchDirection back into
							// the yaw, pitch, head and body fields and their companion fields.
							// This keeps the knight facing one way for the attack, and the hit box
							// below is built from that facing.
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
						if (entity.getPersistentData().m_128459_("act1") == 8) {
							if (!world.m_5776_()) {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
												ForgeRegistries.SOUND_EVENTS
														.getValue(new ResourceLocation("the_mango_new_advent_mod:spear_guard_swing")),
												SoundSource.NEUTRAL, 1, 1);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS
												.getValue(new ResourceLocation("the_mango_new_advent_mod:spear_guard_swing")), SoundSource.NEUTRAL, 1,
												1, false);
									}
								}
							}
							// The hit centre sits 0.6 out along the yaw plus 90 degrees. For yaw
							// 0, theta is pi/2, so XvecX is 0, ZvecZ is 1 and the centre is at
							// z+0.6. For yaw 90, XvecX is -1 and the centre is at x-0.6. The
							// cosYaw and sinYaw terms are multiplied by 0 and add nothing.
							theta = entity.m_146908_() * (Math.PI / 180);
							theta += Math.PI / 2;
							cosYaw = Math.cos(entity.m_146908_() * (Math.PI / 180));
							sinYaw = Math.sin(entity.m_146908_() * (Math.PI / 180));
							XvecX = Math.cos(theta);
							ZvecZ = Math.sin(theta);
							{
								Vec3 _center = new Vec3((entity.m_20185_() + 0.6 * XvecX + 0 * cosYaw), (entity.m_20186_() + 1), (entity.m_20189_() + 0.6 * ZvecZ + 0 * sinYaw));
								// Every Entity in a zero-size box at _center widened by
								// m_82400_(1.5) is gathered and sorted by ascending m_20238_ to
								// the centre. Each one is still hit, so the sort only sets the
								// order of the hits.
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
										.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
								for (Entity entityiterator : _entfound) {
									// The knight itself and non-living entities are skipped.
									if (entityiterator instanceof LivingEntity && entityiterator != entity) {
										// Damage equals the knight's Attributes.f_22281_ value
										// when the attribute check passes; otherwise it falls back
										// to 0, and the multiplier of 1 leaves the amount
										// unchanged.
										entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_)
												.m_246971_(DamageTypes.f_268566_), entity), (float) ((entity instanceof LivingEntity _livEnt
														&& _livEnt.m_21204_().m_22171_(Attributes.f_22281_))
																? _livEnt.m_21051_(Attributes.f_22281_).m_22135_()
																: 0) * 1);
									}
								}
							}
						}
						// On the call where act1 reaches 21, the attack state is cleared. actCount
						// returns to 0, so the 10-call wait starts over before the next attack.
						if (entity.getPersistentData().m_128459_("act1") > 20) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act1", 0);
							if (entity instanceof MangoCastleSpearKnightEntity) {
								((MangoCastleSpearKnightEntity) entity).setAnimation("empty");
							}
						}
					}
					if (entity.getPersistentData().m_128459_("act2") > 0) {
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
						// The stab hits once, at act2 equal to 6, playing its sound at pitch 0.7,
						// and uses the same hit box and damage rule as the swing.
						if (entity.getPersistentData().m_128459_("act2") == 6) {
							if (!world.m_5776_()) {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.crit")),
												SoundSource.NEUTRAL, 1, 0.7f);
									} else {
										_level.m_7785_(x, y, z,
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.crit")),
												SoundSource.NEUTRAL, 1, 0.7f, false);
									}
								}
							}
							theta = entity.m_146908_() * (Math.PI / 180);
							theta += Math.PI / 2;
							cosYaw = Math.cos(entity.m_146908_() * (Math.PI / 180));
							sinYaw = Math.sin(entity.m_146908_() * (Math.PI / 180));
							XvecX = Math.cos(theta);
							ZvecZ = Math.sin(theta);
							{
								Vec3 _center = new Vec3((entity.m_20185_() + 0.6 * XvecX + 0 * cosYaw), (entity.m_20186_() + 1), (entity.m_20189_() + 0.6 * ZvecZ + 0 * sinYaw));
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
										.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
								for (Entity entityiterator : _entfound) {
									if (entityiterator instanceof LivingEntity && entityiterator != entity) {
										entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_)
												.m_246971_(DamageTypes.f_268566_), entity), (float) ((entity instanceof LivingEntity _livEnt
														&& _livEnt.m_21204_().m_22171_(Attributes.f_22281_))
																? _livEnt.m_21051_(Attributes.f_22281_).m_22135_()
																: 0) * 1);
									}
								}
							}
						}
						// Stab end mirrors swing end: on the call where act2 reaches 21 the flags
						// are cleared and the animation is set to empty.
						if (entity.getPersistentData().m_128459_("act2") > 20) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act2", 0);
							if (entity instanceof MangoCastleSpearKnightEntity) {
								((MangoCastleSpearKnightEntity) entity).setAnimation("empty");
							}
						}
					}
				}
			}
		}
	}
}
