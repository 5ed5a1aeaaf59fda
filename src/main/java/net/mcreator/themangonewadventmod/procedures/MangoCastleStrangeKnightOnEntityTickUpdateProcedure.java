/*
 * Drives the strange knight's per-tick combat from counters in its persistent data. On the server
 * side it faces and paths toward the entity from m_5448_ and starts its single attack, tracked by
 * act1, as soon as it is within 2. While ATKstart is true, each active counter (act1, block,
 * blockend, blockfailed) applies a one-call effect and ends its phase at its own threshold. The
 * upward counters tick at the top of the call, before any phase logic reads them. blockCount
 * counts down instead.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.MangoCastleStrangeKnightEntity;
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

public class MangoCastleStrangeKnightOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double XvecX = 0;
		double cosYaw = 0;
		double sinYaw = 0;
		double ZvecZ = 0;
		double theta = 0;
		double distanceTo = 0;
		Entity temptarget = null;
		if (entity.m_6084_() == true) {
			entity.getPersistentData().m_128359_("TMNTteam", "castles");
			if (entity.getPersistentData().m_128459_("act1") > 0) {
				entity.getPersistentData().m_128347_("act1", (entity.getPersistentData().m_128459_("act1") + 1));
			}
			// block, blockfailed and blockend work like act1: 0 is idle, and any positive value
			// climbs by one per call. They climb even while ATKstart is false, but their end
			// thresholds are only checked inside the ATKstart phase.
			if (entity.getPersistentData().m_128459_("block") > 0) {
				entity.getPersistentData().m_128347_("block", (entity.getPersistentData().m_128459_("block") + 1));
			}
			if (entity.getPersistentData().m_128459_("blockfailed") > 0) {
				entity.getPersistentData().m_128347_("blockfailed", (entity.getPersistentData().m_128459_("blockfailed") + 1));
			}
			if (entity.getPersistentData().m_128459_("blockend") > 0) {
				entity.getPersistentData().m_128347_("blockend", (entity.getPersistentData().m_128459_("blockend") + 1));
			}
			// blockCount runs the other way, dropping by one per call until it reaches 0; a value
			// of 3 reaches 0 after three calls.
			if (entity.getPersistentData().m_128459_("blockCount") > 0) {
				entity.getPersistentData().m_128347_("blockCount", (entity.getPersistentData().m_128459_("blockCount") - 1));
			}
			if (!(entity.getPersistentData().m_128459_("blockCount") > 0)) {
				if (entity.getPersistentData().m_128459_("blockCount") > 0) {
					entity.getPersistentData().m_128347_("blockCount", 10);
					entity.getPersistentData().m_128347_("blockable", (entity.getPersistentData().m_128459_("blockable") - 1));
				}
			}
			if (!world.m_5776_()) {
				if (((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null) != null) {
					temptarget = ((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null);
					distanceTo = entity.m_20270_(temptarget);
					if (entity.getPersistentData().m_128471_("ATKstart") == false) {
						if (((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null) instanceof LivingEntity
								&& ((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null).m_6084_() == true) {
							// The knight looks at 0.725 of the target's m_20206_ above its
							// m_20186_; a value of 2.0 gives a point 1.45 up.
							entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null).m_20185_(),
									((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null).m_20186_()
											+ ((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null).m_20206_() * 0.725,
									((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null).m_20189_()));
						}
						if (((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null) instanceof LivingEntity
								&& ((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null).m_6084_() == true && distanceTo > 2) {
							// Pathing happens only beyond 2; at exactly 2 the knight neither moves
							// nor attacks.
							if (entity instanceof Mob _mobPathloc)
								_mobPathloc.m_21573_().m_26519_(((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null).m_20185_(),
										((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null).m_20186_(),
										((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null).m_20189_(), 1);
						}
						entity.getPersistentData().m_128347_("actCount", (entity.getPersistentData().m_128459_("actCount") + 1));
						// Unlike the spear knight, there is no wait on actCount and no random
						// roll: being nearer than 2 is enough to start the attack.
						if (distanceTo < 2) {
							entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
							entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
							entity.getPersistentData().m_128379_("ATKstart", true);
							entity.getPersistentData().m_128347_("actCount", 0);
							if (entity instanceof MangoCastleStrangeKnightEntity) {
								((MangoCastleStrangeKnightEntity) entity).setAnimation("attack");
							}
							// Attack timeline: act1 is 1 on this call, hits when it equals 7 and
							// ends once it exceeds 12, on the call where it reaches 13.
							entity.getPersistentData().m_128347_("act1", 1);
						}
					}
				}
				if (entity.getPersistentData().m_128471_("ATKstart") == true) {
					if (entity.getPersistentData().m_128459_("act1") > 0) {
						// A MobEffectInstance lasting 1 tick at amplifier 6, with ambient and
						// visible both false, is reapplied on every call of the phase, so it only
						// holds while the phase runs.
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
						{
							// The yaw and pitch saved at attack start are written back each call,
							// so the hit box below is built from that fixed facing.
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
						if (entity.getPersistentData().m_128459_("act1") == 7) {
							if (!world.m_5776_()) {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")),
												SoundSource.NEUTRAL, 1, 1);
									} else {
										_level.m_7785_(x, y, z,
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")),
												SoundSource.NEUTRAL, 1, 1, false);
									}
								}
							}
							// For yaw 0, theta is pi/2 and the hit centre is (x, y+1, z+0.6); for
							// yaw 180, it is (x, y+1, z-0.6). The cosYaw and sinYaw terms are
							// multiplied by 0.
							theta = entity.m_146908_() * (Math.PI / 180);
							theta += Math.PI / 2;
							cosYaw = Math.cos(entity.m_146908_() * (Math.PI / 180));
							sinYaw = Math.sin(entity.m_146908_() * (Math.PI / 180));
							XvecX = Math.cos(theta);
							ZvecZ = Math.sin(theta);
							{
								Vec3 _center = new Vec3((entity.m_20185_() + 0.6 * XvecX + 0 * cosYaw), (entity.m_20186_() + 1), (entity.m_20189_() + 0.6 * ZvecZ + 0 * sinYaw));
								// Entities near the centre are gathered and sorted nearest first,
								// and every living one other than the knight takes damage equal to
								// its Attributes.f_22281_ value, or 0 when the attribute check
								// fails.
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
						if (entity.getPersistentData().m_128459_("act1") > 12) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act1", 0);
							if (entity instanceof MangoCastleStrangeKnightEntity) {
								((MangoCastleStrangeKnightEntity) entity).setAnimation("empty");
							}
						}
					}
					// The block phase holds the effect until block reaches 10, then clears
					// ATKstart. It does not reset actCount.
					if (entity.getPersistentData().m_128459_("block") > 0) {
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
						if (entity.getPersistentData().m_128459_("block") >= 10) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("block", 0);
							if (entity instanceof MangoCastleStrangeKnightEntity) {
								((MangoCastleStrangeKnightEntity) entity).setAnimation("empty");
							}
						}
					}
					// From blockend 4 onward the texture is set again on every call; the phase
					// itself ends at 23.
					if (entity.getPersistentData().m_128459_("blockend") > 0) {
						if (entity.getPersistentData().m_128459_("blockend") >= 4) {
							if (entity instanceof MangoCastleStrangeKnightEntity animatable)
								animatable.setTexture("mango_castle_strange_knight_shield_broken_done");
						}
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
						if (entity.getPersistentData().m_128459_("blockend") >= 23) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("blockend", 0);
							if (entity instanceof MangoCastleStrangeKnightEntity) {
								((MangoCastleStrangeKnightEntity) entity).setAnimation("empty");
							}
						}
					}
					// The blockfailed phase keeps the effect until the counter reaches 19, then
					// clears ATKstart and sets the animation to empty.
					if (entity.getPersistentData().m_128459_("blockfailed") > 0) {
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
						if (entity.getPersistentData().m_128459_("blockfailed") >= 19) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("blockfailed", 0);
							if (entity instanceof MangoCastleStrangeKnightEntity) {
								((MangoCastleStrangeKnightEntity) entity).setAnimation("empty");
							}
						}
					}
				}
			}
		}
	}
}
