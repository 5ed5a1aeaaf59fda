/*
 * Runs one tick of a melee attack routine for the armored mob, keeping all of its state as
 * counters and flags in the entity's persistent data. The counters act1, act2 and block each grow
 * by one per tick once set above zero, so setting one to 1 starts a timed sequence. When the mob
 * has a target and no attack is running, it aims its eyes at the target and, within 2 blocks,
 * starts either a single swing or a longer two-hit stab. While ATKstart is set, the running
 * sequence holds the saved facing, deals area damage on fixed ticks and clears itself at the end.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.NetheriteArmoredMangoBoyEntity;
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

public class NetheriteArmoredMangoBoyOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Scratch values for placing the hit box; each hit tick rewrites them before use, so
		// nothing carries over between calls.
		double mulX = 0;
		double mulZ = 0;
		double XvecX = 0;
		double cosYaw = 0;
		double sinYaw = 0;
		double ZvecZ = 0;
		double theta = 0;
		double dist = 0;
		Entity target1 = null;
		if (entity.m_6084_()) {
			// Rewritten every tick, so the TMNTteam tag is back to armored by the next tick
			// whatever changes it in between.
			entity.getPersistentData().m_128359_("TMNTteam", "armored");
			// act1, act2 and block are tick counters: 0 means idle, and any positive value grows
			// by one per tick, so writing 1 starts a timeline that the ATKstart section below
			// reads. They advance here before that section runs, so a counter started this tick is
			// read as 1 now and as 2 on the next call.
			if (entity.getPersistentData().m_128459_("act1") > 0) {
				entity.getPersistentData().m_128347_("act1", (entity.getPersistentData().m_128459_("act1") + 1));
			}
			if (entity.getPersistentData().m_128459_("act2") > 0) {
				entity.getPersistentData().m_128347_("act2", (entity.getPersistentData().m_128459_("act2") + 1));
			}
			if (entity.getPersistentData().m_128459_("block") > 0) {
				entity.getPersistentData().m_128347_("block", (entity.getPersistentData().m_128459_("block") + 1));
			}
			if (entity.getPersistentData().m_128459_("blockCount") > 0) {
				entity.getPersistentData().m_128347_("blockCount", (entity.getPersistentData().m_128459_("blockCount") - 1));
			}
			if (entity.getPersistentData().m_128459_("blockCount") <= 0 && entity.getPersistentData().m_128459_("blockCount") > 0) {
				entity.getPersistentData().m_128347_("blockCount", (10));
				entity.getPersistentData().m_128347_("blockable", (entity.getPersistentData().m_128459_("blockable") - 1));
			}
			if (!world.m_5776_()) {
				// Target handling runs only while the mob has a target, but the ATKstart section
				// below does not depend on it, so an attack that has started still finishes if the
				// target is lost.
				if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null) {
					target1 = (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null);
					dist = entity.m_20270_(target1);
					// While an attack is running, the mob neither re-aims nor picks a new attack,
					// which keeps the facing saved at the start.
					if (!entity.getPersistentData().m_128471_("ATKstart")) {
						// The aim point is the target's base plus 0.725 times m_20206_(); for
						// example, a value of 1.8 puts it 1.305 above the base.
						if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity
								&& (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_6084_())
							entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
									new Vec3((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(),
											(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_()
													+ ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20206_() * 0.725),
											(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_()));
						// A movement request is made only beyond 2 blocks and an attack starts
						// only below 2, so at a dist of exactly 2 the mob does neither on that
						// tick.
						if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity
								&& ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_6084_() && (dist > 2) && entity instanceof Mob _entity))
							_entity.m_21573_().m_26519_((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_(),
									(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_(), 1);
						// actCount counts the ticks spent engaging without attacking; it is reset
						// to 0 when an attack starts or ends and set to 5 after a block.
						entity.getPersistentData().m_128347_("actCount", (entity.getPersistentData().m_128459_("actCount") + 1));
						// The count chooses the attack: after more than 10 such ticks, the next
						// close-range start is swing_stab on act2, otherwise swing on act1. For
						// example, closing in on the 6th tick gives swing, while staying out of
						// reach for 11 ticks first gives swing_stab.
						if (entity.getPersistentData().m_128459_("actCount") > 10) {
							if (dist < 2) {
								// Saves the current facing so the attack section can restore it on
								// every tick of the sequence.
								entity.getPersistentData().m_128347_("yawDirection", (entity.m_146908_()));
								entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
								entity.getPersistentData().m_128379_("ATKstart", true);
								entity.getPersistentData().m_128347_("actCount", 0);
								if (entity instanceof NetheriteArmoredMangoBoyEntity animatable)
									animatable.setAnimation("swing_stab");
								entity.getPersistentData().m_128347_("act2", 1);
							}
						} else {
							if (dist < 2) {
								entity.getPersistentData().m_128347_("yawDirection", (entity.m_146908_()));
								entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
								entity.getPersistentData().m_128379_("ATKstart", true);
								entity.getPersistentData().m_128347_("actCount", 0);
								if (entity instanceof NetheriteArmoredMangoBoyEntity animatable)
									animatable.setAnimation("swing");
								entity.getPersistentData().m_128347_("act1", 1);
							}
						}
					}
				}
				// Runs the active sequence; act1, act2 and block are checked independently, and
				// each one clears ATKstart when it ends.
				if (entity.getPersistentData().m_128471_("ATKstart")) {
					if (entity.getPersistentData().m_128459_("act1") > 0) {
						// This effect has duration 1 and amplifier 6 and is re-applied every tick,
						// so it lasts only while act1 is running.
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
						{
							// Restores the saved yaw and pitch and copies them into each related
							// rotation field so all of them match, keeping the mob facing one way
							// through the swing.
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
						// The single swing hits once, on the tick act1 equals 4, which is three
						// calls after the start tick.
						if (entity.getPersistentData().m_128459_("act1") == 4) {
							if ((!world.m_5776_()) && (world instanceof Level _level)) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, (float) 1, (float) 0.7);
								} else {
									_level.m_7785_(x, y, z,
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, (float) 1, (float) 0.7, false);
								}
							}
							// hit area centred 0.6 blocks in front of the entity, one block above its feet
							mulX = 0.6;
							mulZ = 0;
							// Adding 90 degrees to the yaw makes cos and sin of theta point
							// straight ahead. With mulZ at 0 the sideways cosYaw/sinYaw terms add
							// nothing. For example, yaw 0 gives XvecX 0 and ZvecZ 1, so the centre
							// is 0.6 blocks along +Z.
							theta = (entity.m_146908_()) * (Math.PI / 180);
							theta = theta + (Math.PI / 2);
							cosYaw = Math.cos((entity.m_146908_()) * (Math.PI / 180));
							sinYaw = Math.sin((entity.m_146908_()) * (Math.PI / 180));
							XvecX = Math.cos(theta);
							ZvecZ = Math.sin(theta);
							Vec3 _center = new Vec3((entity.m_20185_() + (mulX * XvecX) + cosYaw * mulZ), (entity.m_20186_() + 1), (entity.m_20189_() + (mulX * ZvecZ) + sinYaw * mulZ));
							// The box is the centre point grown by 1 on every side, a 2 by 2 by 2
							// cube. Results are sorted nearest first, but the loop hits every
							// match, so the order does not change who is damaged.
							List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1), e -> true).stream()
									.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
							for (Entity entityiterator : _entfound) {
								if (entityiterator instanceof LivingEntity && entityiterator != entity) {
									// Each living entity other than the mob takes damage equal to
									// the mob's Attributes.f_22281_ value, or 0 if the mob has no
									// such attribute.
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
											(float) ((entity instanceof LivingEntity _livEnt0 && _livEnt0.m_21204_().m_22171_(Attributes.f_22281_)
													? _livEnt0.m_21051_(Attributes.f_22281_).m_22135_()
													: 0) * 1));
								}
							}
						}
						// The swing ends once act1 passes 12, twelve calls after it started;
						// zeroing act1 stops its counting at the top and lets a new attack be
						// chosen.
						if (entity.getPersistentData().m_128459_("act1") > 12) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act1", 0);
							if (entity instanceof NetheriteArmoredMangoBoyEntity animatable)
								animatable.setAnimation("empty");
						}
					}
					// The stab timeline hits when act2 is 7 and 17 and ends after 25, so it runs
					// 25 calls, against 12 for the swing.
					if (entity.getPersistentData().m_128459_("act2") > 0) {
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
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
						// The first stab hit comes six calls after the start, with a lower-pitched
						// sweep sound than the single swing.
						if (entity.getPersistentData().m_128459_("act2") == 7) {
							if ((!world.m_5776_()) && (world instanceof Level _level)) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.HOSTILE, (float) 1, (float) 0.5);
								} else {
									_level.m_7785_(x, y, z,
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.HOSTILE, (float) 1, (float) 0.5,
											false);
								}
							}
							mulX = 0.6;
							mulZ = 0;
							theta = (entity.m_146908_()) * (Math.PI / 180);
							theta = theta + (Math.PI / 2);
							cosYaw = Math.cos((entity.m_146908_()) * (Math.PI / 180));
							sinYaw = Math.sin((entity.m_146908_()) * (Math.PI / 180));
							XvecX = Math.cos(theta);
							ZvecZ = Math.sin(theta);
							Vec3 _center = new Vec3((entity.m_20185_() + (mulX * XvecX) + cosYaw * mulZ), (entity.m_20186_() + 1), (entity.m_20189_() + (mulX * ZvecZ) + sinYaw * mulZ));
							List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1), e -> true).stream()
									.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
							for (Entity entityiterator : _entfound) {
								if (entityiterator instanceof LivingEntity && entityiterator != entity) {
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
											(float) ((entity instanceof LivingEntity _livEnt0 && _livEnt0.m_21204_().m_22171_(Attributes.f_22281_)
													? _livEnt0.m_21051_(Attributes.f_22281_).m_22135_()
													: 0) * 1));
								}
							}
						}
						// The second hit also passes only the horizontal parts of m_20154_() to
						// m_5997_, with 0 for Y, and then plays a crit sound and hits the same
						// box.
						if (entity.getPersistentData().m_128459_("act2") == 17) {
							entity.m_5997_((entity.m_20154_().f_82479_ * 1), 0, (entity.m_20154_().f_82481_ * 1));
							if ((!world.m_5776_()) && (world instanceof Level _level)) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.crit")), SoundSource.HOSTILE, (float) 1, (float) 0.7);
								} else {
									_level.m_7785_(x, y, z,
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.crit")), SoundSource.HOSTILE, (float) 1, (float) 0.7,
											false);
								}
							}
							mulX = 0.6;
							mulZ = 0;
							theta = (entity.m_146908_()) * (Math.PI / 180);
							theta = theta + (Math.PI / 2);
							cosYaw = Math.cos((entity.m_146908_()) * (Math.PI / 180));
							sinYaw = Math.sin((entity.m_146908_()) * (Math.PI / 180));
							XvecX = Math.cos(theta);
							ZvecZ = Math.sin(theta);
							Vec3 _center = new Vec3((entity.m_20185_() + (mulX * XvecX) + cosYaw * mulZ), (entity.m_20186_() + 1), (entity.m_20189_() + (mulX * ZvecZ) + sinYaw * mulZ));
							List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1), e -> true).stream()
									.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
							for (Entity entityiterator : _entfound) {
								if (entityiterator instanceof LivingEntity && entityiterator != entity) {
									// For each living entity hit here, the mob gets LONG_REACH for
									// 10 ticks at amplifier 6 before the damage is dealt, so with
									// several victims it is applied once per victim.
									if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
										_entity.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.LONG_REACH.get(), 10, 6, false, false));
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
											(float) ((entity instanceof LivingEntity _livEnt0 && _livEnt0.m_21204_().m_22171_(Attributes.f_22281_)
													? _livEnt0.m_21051_(Attributes.f_22281_).m_22135_()
													: 0) * 1));
								}
							}
						}
						// The stab ends when act2 reaches 26, with the same resets as the swing.
						if (entity.getPersistentData().m_128459_("act2") > 25) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act2", 0);
							if (entity instanceof NetheriteArmoredMangoBoyEntity animatable)
								animatable.setAnimation("empty");
						}
					}
					// While block is positive, MOB_GUARDING is re-applied for 1 tick on each call,
					// so it drops off as soon as the block ends; this only runs while ATKstart is
					// set.
					if (entity.getPersistentData().m_128459_("block") > 0) {
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.MOB_GUARDING.get(), 1, 0, false, false));
						if (entity.getPersistentData().m_128459_("block") >= 20) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("block", 0);
							// actCount restarts at 5, not 0, so only 6 more ticks without
							// attacking are needed before the next start picks swing_stab.
							entity.getPersistentData().m_128347_("actCount", 5);
							if (entity instanceof NetheriteArmoredMangoBoyEntity animatable)
								animatable.setAnimation("empty");
						}
					}
				}
			}
		}
	}
}
