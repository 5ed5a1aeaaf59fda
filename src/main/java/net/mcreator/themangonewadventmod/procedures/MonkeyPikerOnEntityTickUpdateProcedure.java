/*
 * Runs each tick for a monkey mob and drives three timed actions through counters kept in the
 * entity's persistent data: a short melee thrust, a guard and a healing snack. While it has a live
 * target and is idle, it turns toward the target, walks toward it and, once close enough, starts
 * the thrust. The shared "ATKstart" flag marks that some action is running, so these actions never
 * overlap and the snack starts only when the mob is idle. Each counter only advances while it is
 * above zero, so setting it to 1 starts that action's timeline.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.MonkeyPikerEntity;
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

public class MonkeyPikerOnEntityTickUpdateProcedure {

	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		double xdir = 0;
		double ydir = 0;
		double zdir = 0;
		double theta = 0;
		double distance = 0.0;
		Entity actTar = null;
		if (entity instanceof LivingEntity _entity)
			_entity.m_21195_((TheMangoNewAdventModModMobEffects.STUN.get()));
		//stun resist

		entity.getPersistentData().m_128359_("TMNTteam", "monkeys");

		// The counter updates below run only while the entity is alive, so a dead entity's
		// timelines stop advancing.
		if (entity.m_6084_()) {
			// "act1" counts thrust ticks. It is set to 1 when the thrust starts and counts up from
			// the next tick.
			if (entity.getPersistentData().m_128459_("act1") > 0.0) {
				entity.getPersistentData().m_128347_("act1", (entity.getPersistentData().m_128459_("act1") + 1));
			}
			if (entity.getPersistentData().m_128459_("block") > 0.0) {
				entity.getPersistentData().m_128347_("block", (entity.getPersistentData().m_128459_("block") + 1.0));
			}
			if (entity.getPersistentData().m_128459_("blockCount") > 0.0) {
				entity.getPersistentData().m_128347_("blockCount", (entity.getPersistentData().m_128459_("blockCount") - 1.0));
			}
			if (entity.getPersistentData().m_128459_("blockCount") <= 0.0 && entity.getPersistentData().m_128459_("blockCount") > 0.0) {
				entity.getPersistentData().m_128347_("blockCount", 10.0);
				entity.getPersistentData().m_128347_("blockable", (entity.getPersistentData().m_128459_("blockable") - 1.0));
			}
			// "potion" is the snack timeline and "potionCool" its cooldown, which counts down by
			// one per tick from 100.
			if (entity.getPersistentData().m_128459_("potion") > 0.0) {
				entity.getPersistentData().m_128347_("potion", (entity.getPersistentData().m_128459_("potion") + 1.0));
			}
			if (entity.getPersistentData().m_128459_("potionCool") > 0.0) {
				entity.getPersistentData().m_128347_("potionCool", (entity.getPersistentData().m_128459_("potionCool") - 1.0));
			}

			if (!world.m_5776_()) {
				// Target tracking runs server-side only, and only while the mob has a target.
				if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null) {
					actTar = (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null);
					distance = entity.m_20270_(actTar);
					// While no action runs, the mob keeps facing and closing on the target.
					// "actCount" counts the ticks spent doing so.
					if (!entity.getPersistentData().m_128471_("ATKstart")) {
						if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity
								&& (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_6084_()) {
							// Aims at 0.725 of the target's height from its feet, about chest or
							// eye level for most mobs.
							entity.m_7618_(EntityAnchorArgument.Anchor.EYES, (new Vec3(
									(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(),
									(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_()
											+ (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20206_() * 0.725,
									(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_())));
						}
						// Walks only while farther than 2 blocks away. At exactly 2 it neither
						// walks nor attacks, so it keeps waiting.
						if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity
								&& (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_6084_() && distance > 2.0
								&& entity instanceof Mob _entity) {
							_entity.m_21573_().m_26519_(
									(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(),
									(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_(),
									(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_(), 1);
						}
						entity.getPersistentData().m_128347_("actCount", (entity.getPersistentData().m_128459_("actCount") + 1.0));
						// The thrust needs more than 10 ticks of tracking and a target closer than
						// 2 blocks. The current yaw and pitch are saved here so the thrust keeps
						// this direction even if the target moves.
						if (entity.getPersistentData().m_128459_("actCount") > 10 && distance < 2.0) {
							entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
							entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
							entity.getPersistentData().m_128379_("ATKstart", true);
							entity.getPersistentData().m_128347_("actCount", 0.0);
							if (entity instanceof MonkeyPikerEntity)
								((MonkeyPikerEntity) entity).setAnimation("attack");
							entity.getPersistentData().m_128347_("act1", 1.0);
						}
					}
				}
				// This block is outside the target check, so a thrust or guard already under way
				// still finishes if the target is lost or dies.
				if (entity.getPersistentData().m_128471_("ATKstart")) {
					if (entity.getPersistentData().m_128459_("act1") > 0.0) {
						if (entity instanceof LivingEntity _entity) {
							// A one-tick slowness at amplifier 6 is reapplied every tick, which
							// roots the mob in place for the whole thrust.
							if (!_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
						}
						{
							// Restores the saved yaw and pitch every tick. The previous-tick
							// rotation and the body and head yaw are set too, so the model does
							// not turn back toward the target mid-thrust.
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
						// The hit lands once, on the seventh value of "act1". That is six ticks
						// after the start, because the counter starts at 1 and is raised before
						// this check.
						if (entity.getPersistentData().m_128459_("act1") == 7) {
							// Turning the yaw into a unit vector with cos and sin of yaw + 90°.
							// For example, yaw 0 gives theta = π/2, so xdir = 0 and zdir = 1, and
							// the hit point sits 0.6 blocks along +z.
							theta = (entity.m_146908_() * (Math.PI / 180));
							theta = theta + (Math.PI / 2);
							xdir = Math.cos(theta);
							zdir = Math.sin(theta);
							ydir = 0;
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.trident.hit")),
											SoundSource.HOSTILE, 1, 1);
								} else {
									_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.trident.hit")),
											SoundSource.HOSTILE, 1, 1, false);
								}
							}
							// The hitbox is centred 0.6 blocks ahead and 1 block up, and inflating
							// the point by 1 gives a 2×2×2 cube.
							Vec3 _center = new Vec3(entity.m_20185_() + xdir * 0.6 + ydir * 0.0, entity.m_20186_() + 1, entity.m_20189_() + zdir * 0.6 + ydir * 0.0);
							// Hits are sorted nearest first. Every living entity in the cube is
							// still hurt, except the attacker itself.
							List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1), e -> true).stream()
									.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
							for (Entity entityiterator : _entfound) {
								if (entityiterator instanceof LivingEntity && entityiterator != entity) {
									// The damage is the attacker's attack-damage attribute, or 0
									// when it has none.
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
											(float) ((entity instanceof LivingEntity _livingEntity
													&& _livingEntity.m_21204_().m_22171_(Attributes.f_22281_))
															? _livingEntity.m_21051_(Attributes.f_22281_).m_22135_()
															: 0) * 1);
								}
							}
						}
						// When "act1" passes 12, after about a dozen ticks, the thrust ends.
						// "actCount" is reset so another full 10-tick approach is needed before
						// the next one.
						if (entity.getPersistentData().m_128459_("act1") > 12) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0.0);
							entity.getPersistentData().m_128347_("act1", 0.0);
							if (entity instanceof MonkeyPikerEntity)
								((MonkeyPikerEntity) entity).setAnimation("empty");
						}
					}
					// The guard runs while "block" counts up, refreshing a one-tick guarding
					// effect each tick.
					if (entity.getPersistentData().m_128459_("block") > 0.0) {
						if (entity instanceof LivingEntity _entity) {
							if (!_entity.m_9236_().m_5776_())
								_entity.m_7292_(
										new MobEffectInstance((TheMangoNewAdventModModMobEffects.MOB_GUARDING.get()), 1, 0, false, false));
						}
						// After 20 ticks the guard ends. "actCount" is left at 5 rather than 0, so
						// the next thrust can come after only 6 more tracking ticks.
						if (entity.getPersistentData().m_128459_("block") >= 20) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("block", 0.0);
							entity.getPersistentData().m_128347_("actCount", 5.0);
							if (entity instanceof MonkeyPikerEntity)
								((MonkeyPikerEntity) entity).setAnimation("empty");
						}
					}
				}
			}
		}

		if (!world.m_5776_()) {
			// The snack starts only when the mob is idle, the cooldown has run out and health is
			// above zero but at most 30% of max. For example, with max health 40 it triggers at 12
			// or below.
			if (!entity.getPersistentData().m_128471_("ATKstart") && entity.getPersistentData().m_128459_("potionCool") <= 0.0
					&& (entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) <= (entity instanceof LivingEntity _livEnt
							? _livEnt.m_21233_()
							: -1) * 0.3
					&& (entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) > 0) {
				if (entity instanceof MonkeyPikerEntity)
					((MonkeyPikerEntity) entity).setAnimation("eat");
				// Setting "potion" to 1 starts the snack timeline. The counter is raised near the
				// top of each following tick.
				entity.getPersistentData().m_128347_("potion", 1.0);
				entity.getPersistentData().m_128379_("ATKstart", true);
			}
			if (entity.getPersistentData().m_128471_("ATKstart")) {
				if (entity.getPersistentData().m_128459_("potion") > 0.0) {
					// The same one-tick heavy slowness holds the mob still for the whole snack.
					if (entity instanceof LivingEntity _entity) {
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
					}
					// Chewing sounds play on the exact counter values 10, 11, 18, 22 and 25. The
					// exact match works because the counter only ever goes up by whole steps of
					// 1.0.
					if (entity.getPersistentData().m_128459_("potion") == 10.0) {
						if (!world.m_5776_() && world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.eat")),
										SoundSource.HOSTILE, 1, 1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.eat")),
										SoundSource.HOSTILE, 1, 1, false);
							}
						}
					}
					if (entity.getPersistentData().m_128459_("potion") == 11.0) {
						if (!world.m_5776_() && world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.eat")),
										SoundSource.HOSTILE, 1, 1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.eat")),
										SoundSource.HOSTILE, 1, 1, false);
							}
						}
					}
					if (entity.getPersistentData().m_128459_("potion") == 18.0) {
						if (!world.m_5776_() && world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.eat")),
										SoundSource.HOSTILE, 1, 1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.eat")),
										SoundSource.HOSTILE, 1, 1, false);
							}
						}
					}
					if (entity.getPersistentData().m_128459_("potion") == 22.0) {
						if (!world.m_5776_() && world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.eat")),
										SoundSource.HOSTILE, 1, 1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.eat")),
										SoundSource.HOSTILE, 1, 1, false);
							}
						}
					}
					// On value 25 the mob also burps and heals. Half its max health is added, for
					// example 12 + 40 / 2 = 32, with the usual cap at max health assumed.
					if (entity.getPersistentData().m_128459_("potion") == 25.0) {
						if (!world.m_5776_() && world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.eat")),
										SoundSource.HOSTILE, 1, 1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.eat")),
										SoundSource.HOSTILE, 1, 1, false);
							}
						}
						if (!world.m_5776_()) {
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.burp")),
											SoundSource.HOSTILE, 1, 1);
								} else {
									_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.burp")),
											SoundSource.HOSTILE, 1, 1, false);
								}
							}
							if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) > 0) {
								if (entity instanceof LivingEntity _entity)
									_entity.m_21153_((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) + (entity instanceof LivingEntity _livEnt
											? _livEnt.m_21233_()
											: -1) / 2);
							}
						}
					}
					// At 40 the snack ends, "ATKstart" is released for other actions and a
					// 100-tick cooldown begins, so the snack cannot run again right away even if
					// health is still low.
					if (entity.getPersistentData().m_128459_("potion") >= 40) {
						entity.getPersistentData().m_128379_("ATKstart", false);
						entity.getPersistentData().m_128347_("potion", 0.0);
						entity.getPersistentData().m_128347_("potionCool", 100.0);
						if (entity instanceof MonkeyPikerEntity)
							((MonkeyPikerEntity) entity).setAnimation("empty");
					}
				}
			}
		}
	}
}
