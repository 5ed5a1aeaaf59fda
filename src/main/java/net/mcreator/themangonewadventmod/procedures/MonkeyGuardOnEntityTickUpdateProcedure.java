/*
 * Runs a monkey guard's melee strike, block phase and eating phase, keeping all state in the
 * entity's persistent data under keys such as act1, actCount, block, potion, potionCool and
 * ATKstart. Each call first advances the running counters. While ATKstart is false, it turns
 * toward the Mob's target, paths to it, and starts a strike once actCount passes 10 and distanceTo
 * is below 2. ATKstart marks one action in progress at a time, so the strike, the block phase and
 * the eating phase each clear it when they finish, which lets the next action begin. The eating
 * phase starts when m_21223_ falls to 0.3 of m_21233_, and when it ends potionCool locks it out
 * for 100 calls.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.MonkeyGuardEntity;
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

public class MonkeyGuardOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		double XvecX = 0;
		double cosYaw = 0;
		double sinYaw = 0;
		double ZvecZ = 0;
		double theta = 0;
		double distanceTo = 0;
		Entity target = null;
		if (entity instanceof LivingEntity _livingEntity)
			_livingEntity.m_21195_(TheMangoNewAdventModModMobEffects.STUN.get());
		// Rewritten on every call, so the team tag is restored even if something else changes it;
		// plain monkeys write the same value.
		entity.getPersistentData().m_128359_("TMNTteam", "monkeys");
		// The counter updates and the whole combat branch run only while m_6084_ is true; the
		// eating check further down sits outside this gate.
		if (entity.m_6084_()) {
			// act1, block and potion act as phase clocks: zero means idle, and once a phase sets
			// one to 1 it climbs by 1 per call until that phase resets it.
			if (entity.getPersistentData().m_128459_("act1") > 0) {
				entity.getPersistentData().m_128347_("act1", (entity.getPersistentData().m_128459_("act1") + 1));
			}
			if (entity.getPersistentData().m_128459_("block") > 0) {
				entity.getPersistentData().m_128347_("block", (entity.getPersistentData().m_128459_("block") + 1));
			}
			if (entity.getPersistentData().m_128459_("blockCount") > 0) {
				entity.getPersistentData().m_128347_("blockCount", (entity.getPersistentData().m_128459_("blockCount") - 1));
			}
			if (entity.getPersistentData().m_128459_("blockCount") <= 0) {
				if (entity.getPersistentData().m_128459_("blockCount") > 0) {
					entity.getPersistentData().m_128347_("blockCount", 10);
					entity.getPersistentData().m_128347_("blockable", (entity.getPersistentData().m_128459_("blockable") - 1));
				}
			}
			if (entity.getPersistentData().m_128459_("potion") > 0) {
				entity.getPersistentData().m_128347_("potion", (entity.getPersistentData().m_128459_("potion") + 1));
			}
			// potionCool counts down to 0 and stops there; eating is allowed again only once it
			// reaches 0.
			if (entity.getPersistentData().m_128459_("potionCool") > 0) {
				entity.getPersistentData().m_128347_("potionCool", (entity.getPersistentData().m_128459_("potionCool") - 1));
			}
			if (!world.m_5776_()) {
				// Target handling runs only when the Mob has a target; distanceTo is measured once
				// here and reused for both the chase check and the strike check.
				if ((entity instanceof Mob _entity ? _entity.m_5448_() : null) != null) {
					target = (entity instanceof Mob _entity ? _entity.m_5448_() : null);
					distanceTo = (double) (entity.m_20270_(target));
					if (!entity.getPersistentData().m_128471_("ATKstart")) {
						if ((entity instanceof Mob _entity ? (Entity) _entity.m_5448_() : null) instanceof LivingEntity _entGetArmor && _entGetArmor.m_6084_()) {
							// Aims at a point 0.725 of the target's m_20206_ value above its
							// m_20186_ coordinate; this runs only while no action holds ATKstart,
							// so a locked strike direction is not overwritten.
							entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
									new Vec3((entity instanceof Mob _entity ? _entity.m_5448_() : null).m_20185_(), (entity instanceof Mob _entity ? _entity.m_5448_() : null).m_20186_() + ((entity instanceof Mob _entity ? _entity.m_5448_() : null).m_20206_()) * 0.725,
											(entity instanceof Mob _entity ? _entity.m_5448_() : null).m_20189_()));
						}
						if ((entity instanceof Mob _entity ? (Entity) _entity.m_5448_() : null) instanceof LivingEntity _entGetArmor && _entGetArmor.m_6084_()) {
							// New move orders go out only when distanceTo exceeds 2; at 2 or less,
							// this call gives the navigation no new destination.
							if (distanceTo > 2) {
								if (entity instanceof Mob _mob) {
									_mob.m_21573_().m_26519_((entity instanceof Mob _entity ? _entity.m_5448_() : null).m_20185_(), (entity instanceof Mob _entity ? _entity.m_5448_() : null).m_20186_(),
											(entity instanceof Mob _entity ? _entity.m_5448_() : null).m_20189_(), 1);
								}
							}
						}
						// actCount keeps rising while the guard is out of reach, so after 11 calls
						// the strike fires on the first call where distanceTo drops below 2; the
						// end of the block phase sets it to 5, leaving only 6 calls to wait.
						entity.getPersistentData().m_128347_("actCount", (entity.getPersistentData().m_128459_("actCount") + 1));
						if (entity.getPersistentData().m_128459_("actCount") > 10) {
							if (distanceTo < 2) {
								// The current yaw and pitch are saved so the attack phase below
								// can pin the body to this direction for the whole swing.
								entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
								entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
								{
									boolean _setval = true;
									entity.getPersistentData().m_128379_("ATKstart", _setval);
								}
								entity.getPersistentData().m_128347_("actCount", 0);
								if (entity instanceof MonkeyGuardEntity) {
									((MonkeyGuardEntity) entity).setAnimation("attack");
								}
								// Because act1 is set to 1 here, the attack branch below already
								// runs with act1 == 1 in this same call; later calls see it
								// incremented by the counter code above.
								entity.getPersistentData().m_128347_("act1", 1);
							}
						}
					}
				}
				if (entity.getPersistentData().m_128471_("ATKstart")) {
					if (entity.getPersistentData().m_128459_("act1") > 0) {
						// Reapplies f_19597_ at amplifier 6 with a duration of 1 on every call, so
						// it lasts only as long as the phase keeps calling it.
						if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
							_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
						{
							// Restores the saved yaw and pitch into every rotation setter and
							// field below, current and previous, so the entity keeps facing the
							// stored direction during the swing.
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
						// The hit lands once per swing: act1 is 1 on the starting call and reaches
						// 7 six calls later.
						if (entity.getPersistentData().m_128459_("act1") == 7) {
							// strike point sits 0.6 blocks along the perpendicular of the stored yaw
							theta = entity.m_146908_() * Math.PI / 180;
							theta = theta + Math.PI / 2;
							cosYaw = Math.cos(entity.m_146908_() * Math.PI / 180);
							sinYaw = Math.sin(entity.m_146908_() * Math.PI / 180);
							XvecX = Math.cos(theta);
							ZvecZ = Math.sin(theta);
							// Example: yaw 0 gives theta = π/2, so the point is x + 0, y + 1, z +
							// 0.6; the cosYaw and sinYaw terms are multiplied by 0 and add
							// nothing.
							Vec3 _center = new Vec3(entity.m_20185_() + 0.6 * XvecX + cosYaw * (0), entity.m_20186_() + 1, entity.m_20189_() + 0.6 * ZvecZ + sinYaw * (0));
							// Collects every entity in the box built with m_82400_(1) around the
							// point, sorted nearest first; all of them are processed, so the order
							// only affects the sequence of hits.
							List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
							for (Entity entityiterator : _entfound) {
								// Only LivingEntity instances other than the guard itself take
								// damage.
								if (entityiterator instanceof LivingEntity && entityiterator != entity) {
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
											(float) (1 * (entity instanceof LivingEntity _livEnt10 && _livEnt10.m_21204_().m_22171_(Attributes.f_22281_) ? _livEnt10.m_21051_(Attributes.f_22281_).m_22135_() : 0)));
								}
							}
						}
						// At act1 13, twelve calls after the start, the swing ends: ATKstart
						// clears, actCount restarts from 0 so the next strike waits another 11
						// calls, and act1 returns to idle.
						if (entity.getPersistentData().m_128459_("act1") > 12) {
							{
								boolean _setval = false;
								entity.getPersistentData().m_128379_("ATKstart", _setval);
							}
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act1", 0);
							if (entity instanceof MonkeyGuardEntity) {
								((MonkeyGuardEntity) entity).setAnimation("empty");
							}
						}
					}
					// The block phase runs under the same ATKstart flag: MOB_GUARDING is reapplied
					// with duration 1 on each call, and once block reaches 20 the flag clears.
					if (entity.getPersistentData().m_128459_("block") > 0) {
						if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
							_livEnt.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.MOB_GUARDING.get(), 1, 0, false, false));
						if (entity.getPersistentData().m_128459_("block") >= 20) {
							{
								boolean _setval = false;
								entity.getPersistentData().m_128379_("ATKstart", _setval);
							}
							entity.getPersistentData().m_128347_("block", 0);
							entity.getPersistentData().m_128347_("actCount", 5);
							if (entity instanceof MonkeyGuardEntity) {
								((MonkeyGuardEntity) entity).setAnimation("empty");
							}
						}
					}
				}
			}
		}
		// Eating needs no action running, potionCool at 0 or below, and m_21223_ above 0 but at
		// most 0.3 times m_21233_; for example, with m_21233_ at 20 it starts at 6 or less. A
		// non-living entity gets -1 on both sides, which fails the above-0 check.
		if (!world.m_5776_()) {
			if (!entity.getPersistentData().m_128471_("ATKstart") && entity.getPersistentData().m_128459_("potionCool") <= 0 && (entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) <= (entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * 0.3
					&& (entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) > 0) {
				if (entity instanceof MonkeyGuardEntity) {
					((MonkeyGuardEntity) entity).setAnimation("eat");
				}
				// Setting ATKstart blocks the chase and strike code above, and potion starting at
				// 1 drives the sequence below.
				entity.getPersistentData().m_128347_("potion", 1);
				{
					boolean _setval = true;
					entity.getPersistentData().m_128379_("ATKstart", _setval);
				}
			}
			if (entity.getPersistentData().m_128471_("ATKstart") && entity.getPersistentData().m_128459_("potion") > 0) {
				// The same short f_19597_ refresh as in the strike, held for the whole eating
				// phase.
				if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
					_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
				// Eat sounds play at potion values 10, 11, 18, 22 and 25, each at the entity's
				// block position under SoundSource.HOSTILE.
				if (entity.getPersistentData().m_128459_("potion") == 10) {
					if (!world.m_5776_()) {
						if (world instanceof Level _level1) {
							if (!_level1.m_5776_()) {
								_level1.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.eat")), SoundSource.HOSTILE, 1, 1);
							} else {
								_level1.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.eat")), SoundSource.HOSTILE, 1,
										1, false);
							}
						}
					}
				}
				if (entity.getPersistentData().m_128459_("potion") == 11) {
					if (!world.m_5776_()) {
						if (world instanceof Level _level1) {
							if (!_level1.m_5776_()) {
								_level1.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.eat")), SoundSource.HOSTILE, 1, 1);
							} else {
								_level1.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.eat")), SoundSource.HOSTILE, 1,
										1, false);
							}
						}
					}
				}
				if (entity.getPersistentData().m_128459_("potion") == 18) {
					if (!world.m_5776_()) {
						if (world instanceof Level _level1) {
							if (!_level1.m_5776_()) {
								_level1.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.eat")), SoundSource.HOSTILE, 1, 1);
							} else {
								_level1.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.eat")), SoundSource.HOSTILE, 1,
										1, false);
							}
						}
					}
				}
				if (entity.getPersistentData().m_128459_("potion") == 22) {
					if (!world.m_5776_()) {
						if (world instanceof Level _level1) {
							if (!_level1.m_5776_()) {
								_level1.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.eat")), SoundSource.HOSTILE, 1, 1);
							} else {
								_level1.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.eat")), SoundSource.HOSTILE, 1,
										1, false);
							}
						}
					}
				}
				if (entity.getPersistentData().m_128459_("potion") == 25) {
					if (!world.m_5776_()) {
						if (world instanceof Level _level1) {
							if (!_level1.m_5776_()) {
								_level1.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.eat")), SoundSource.HOSTILE, 1, 1);
							} else {
								_level1.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.eat")), SoundSource.HOSTILE, 1,
										1, false);
							}
						}
					}
					// At 25 a burp sound follows the last eat sound, and the step below sets
					// m_21223_ to itself plus half of m_21233_; for example, 5 of 20 becomes 15.
					if (!world.m_5776_()) {
						if (world instanceof Level _level1) {
							if (!_level1.m_5776_()) {
								_level1.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.burp")), SoundSource.HOSTILE, 1, 1);
							} else {
								_level1.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.burp")), SoundSource.HOSTILE, 1,
										1, false);
							}
						}
						if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) > 0) {
							if (entity instanceof LivingEntity _entity)
								_entity.m_21153_((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) + (entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) / 2);
						}
					}
				}
				// At potion 40 the phase ends, freeing ATKstart and setting potionCool to 100,
				// which counts down by 1 per call before another meal can start.
				if (entity.getPersistentData().m_128459_("potion") >= 40) {
					{
						boolean _setval = false;
						entity.getPersistentData().m_128379_("ATKstart", _setval);
					}
					entity.getPersistentData().m_128347_("potion", 0);
					entity.getPersistentData().m_128347_("potionCool", 100);
					if (entity instanceof MonkeyGuardEntity) {
						((MonkeyGuardEntity) entity).setAnimation("empty");
					}
				}
			}
		}
	}
}
