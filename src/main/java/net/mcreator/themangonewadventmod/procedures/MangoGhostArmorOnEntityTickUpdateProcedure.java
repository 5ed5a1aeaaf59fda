/*
 * Runs a melee mob's per-tick combat cycle, keeping counters and flags in its persistent data so
 * that state carries between calls. Each call stamps the team tag and advances the act1, block and
 * blockCount counters. When the mob has a target and no attack is running, it faces the target and
 * walks toward it. After more than ten idle ticks within two blocks, it saves its facing, sets
 * ATKstart and starts act1 at 1. While ATKstart is set, act1 paces a locked-facing swing that
 * deals damage once, and the block counter runs a separate guarding phase; clearing ATKstart
 * returns the mob to chasing.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.MangoGhostArmorEntity;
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

public class MangoGhostArmorOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double XvecX = 0;
		double cosYaw = 0;
		double sinYaw = 0;
		double ZvecZ = 0;
		double theta = 0;
		double distanceTo = 0;
		Entity target = null;
		// Everything below is skipped when this check fails, so the counters freeze rather than
		// advance.
		if (entity.m_6084_()) {
			entity.getPersistentData().m_128359_("TMNTteam", "ghost_armor");
			// act1 only advances once it has been started; 0 means idle. Starting from 1, it reads
			// 5 four ticks later (the hit) and 18 seventeen ticks later (the end).
			if (entity.getPersistentData().m_128459_("act1") > 0) {
				entity.getPersistentData().m_128347_("act1", (entity.getPersistentData().m_128459_("act1") + 1));
			}
			// Once block is positive, it climbs by one each tick until the guard branch below
			// resets it at 20.
			if (entity.getPersistentData().m_128459_("block") > 0) {
				entity.getPersistentData().m_128347_("block", (entity.getPersistentData().m_128459_("block") + 1));
			}
			// blockCount counts down by one per tick and stops once it is no longer positive.
			if (entity.getPersistentData().m_128459_("blockCount") > 0) {
				entity.getPersistentData().m_128347_("blockCount", (entity.getPersistentData().m_128459_("blockCount") - 1));
			}
			if (entity.getPersistentData().m_128459_("blockCount") <= 0 && entity.getPersistentData().m_128459_("blockCount") > 0) {
				entity.getPersistentData().m_128347_("blockCount", 10);
				entity.getPersistentData().m_128347_("blockable", (entity.getPersistentData().m_128459_("blockable") - 1));
			}
			if (!world.m_5776_()) {
				if ((entity instanceof Mob _mobTgt0 ? _mobTgt0.m_5448_() : null) != null) {
					target = entity instanceof Mob _entGetTarget0 ? _entGetTarget0.m_5448_() : null;
					// distanceTo drives both choices below. Above 2 the mob walks toward the
					// target, and below 2 (once the idle count allows) it attacks; at exactly 2 it
					// does neither.
					distanceTo = entity.m_20270_(target);
					if (!entity.getPersistentData().m_128471_("ATKstart")) {
						if ((entity instanceof Mob _entity0 ? _entity0.m_5448_() : null) instanceof LivingEntity && (entity instanceof Mob _entity1 ? _entity1.m_5448_() : null).m_6084_()) {
							// Aims the eyes at a point above the target's base, 0.725 times the
							// target's m_20206_ value up.
							entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
									new Vec3((entity instanceof Mob _entity2 ? _entity2.m_5448_() : null).m_20185_(),
											(entity instanceof Mob _entity3 ? _entity3.m_5448_() : null).m_20186_()
													+ (0.725 * (entity instanceof Mob _entity4 ? _entity4.m_5448_() : null).m_20206_()),
											(entity instanceof Mob _entity5 ? _entity5.m_5448_() : null).m_20189_()));
						}
						if ((entity instanceof Mob _entity7 ? _entity7.m_5448_() : null) instanceof LivingEntity && ((entity instanceof Mob _entity8 ? _entity8.m_5448_() : null).m_6084_() && distanceTo > 2)) {
							// Paths to the target's current position at speed factor 1, reissued
							// every tick while the mob is out of range.
							if (entity instanceof Mob _entity)
								_entity.m_21573_().m_26519_((entity instanceof Mob _entity9 ? _entity9.m_5448_() : null).m_20185_(), (entity instanceof Mob _entity10 ? _entity10.m_5448_() : null).m_20186_(),
										(entity instanceof Mob _entity11 ? _entity11.m_5448_() : null).m_20189_(), 1);
						}
						// actCount counts idle ticks while chasing and must exceed 10 before an
						// attack can start, so a fresh chase from 0 waits 11 ticks.
						entity.getPersistentData().m_128347_("actCount", (entity.getPersistentData().m_128459_("actCount") + 1));
						if (entity.getPersistentData().m_128459_("actCount") > 10 && distanceTo < 2) {
							// The facing at this moment is saved so that the whole swing points
							// where the mob was aiming when it began.
							entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
							entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
							entity.getPersistentData().m_128379_("ATKstart", (true));
							entity.getPersistentData().m_128347_("actCount", 0);
							if (entity instanceof MangoGhostArmorEntity) {
								MangoGhostArmorEntity _datEntSetS = (MangoGhostArmorEntity) entity;
								_datEntSetS.setAnimation("attack");
							}
							// About half the time the attack animation set just above is
							// overwritten with attack2.
							if (Math.random() > 0.5 && entity instanceof MangoGhostArmorEntity) {
								{
									MangoGhostArmorEntity _datEntSetS = (MangoGhostArmorEntity) entity;
									_datEntSetS.setAnimation("attack2");
								}
							}
							// Setting act1 to 1 starts the swing timeline, and the ATKstart branch
							// below already runs in this same tick.
							entity.getPersistentData().m_128347_("act1", 1);
						}
					}
				}
				if (entity.getPersistentData().m_128471_("ATKstart")) {
					if (entity.getPersistentData().m_128459_("act1") > 0) {
						// The effect is re-applied every tick of the swing with a one-tick
						// duration and amplifier 6, so it lapses as soon as act1 returns to 0.
						if (entity instanceof LivingEntity _level && !_level.m_9236_().m_5776_())
							_level.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
						{
							// Copies the saved yaw and pitch onto the current and previous
							// rotation fields and the head and body values, so no rotation field
							// drifts from the saved angle mid-swing.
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
						if (entity.getPersistentData().m_128459_("act1") == 5) {
							// theta is yaw plus 90 degrees in radians, so (XvecX, ZvecZ) = (-sin
							// yaw, cos yaw). Yaw 0 gives (0, 1), placing the centre 0.6 along +z;
							// yaw 90 gives (-1, 0), placing it 0.6 along -x.
							theta = entity.m_146908_() * (Math.PI / 180);
							theta = theta + Math.PI / 2;
							cosYaw = Math.cos(entity.m_146908_() * (Math.PI / 180));
							sinYaw = Math.sin(entity.m_146908_() * (Math.PI / 180));
							XvecX = Math.cos(theta);
							ZvecZ = Math.sin(theta);
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:possessed_knight_attack")), SoundSource.HOSTILE, 0.1f, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:possessed_knight_attack")), SoundSource.HOSTILE, 0.1f, 1, false);
								}
							}
							{
								// hit area centred 0.6 blocks in front of the entity
								final Vec3 _center = new Vec3(entity.m_20185_() + 0.6 * XvecX + 0 * cosYaw, entity.m_20186_() + 1, entity.m_20189_() + 0.6 * ZvecZ + 0 * sinYaw);
								// The zero-size box grown by 1 on each side spans 2 blocks per
								// axis around the centre, one block above the mob's y. Hits are
								// ordered by ascending m_20238_ to the centre.
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1), e -> true).stream()
										.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
								for (Entity entityiterator : _entfound) {
									// Every living entity in the box except the attacker is hit;
									// the team tag is not consulted here.
									if (entityiterator instanceof LivingEntity && entityiterator != entity) {
										// Damage is the attacker's value for this attribute times
										// 3, or 0 when it lacks the attribute; for example, a
										// value of 4 deals 12.
										entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
												(float) (((entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22281_))
														? _livEnt.m_21051_(Attributes.f_22281_).m_22135_()
														: 0) * 3));
									}
								}
							}
						}
						// When act1 reaches 18 the swing ends. Clearing ATKstart and both counters
						// sends the mob back to chasing, and it needs another 11 idle ticks before
						// it can attack again.
						if (entity.getPersistentData().m_128459_("act1") > 17) {
							entity.getPersistentData().m_128379_("ATKstart", (false));
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act1", 0);
							if (entity instanceof MangoGhostArmorEntity) {
								MangoGhostArmorEntity _datEntSetS = (MangoGhostArmorEntity) entity;
								_datEntSetS.setAnimation("empty");
							}
						}
					}
					// The guard phase is checked only while ATKstart is set, although block keeps
					// climbing at the top of the method regardless.
					if (entity.getPersistentData().m_128459_("block") > 0) {
						// The guarding effect lasts one tick and is re-applied each tick while
						// block is positive.
						if (entity instanceof LivingEntity _level && !_level.m_9236_().m_5776_())
							_level.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.MOB_GUARDING.get(), 1, 0, false, false));
						// Ending a guard sets actCount to 5 rather than 0, so the next attack can
						// start after 6 idle ticks instead of 11.
						if (entity.getPersistentData().m_128459_("block") >= 20) {
							entity.getPersistentData().m_128379_("ATKstart", (false));
							entity.getPersistentData().m_128347_("block", 0);
							entity.getPersistentData().m_128347_("actCount", 5);
							if (entity instanceof MangoGhostArmorEntity) {
								MangoGhostArmorEntity _datEntSetS = (MangoGhostArmorEntity) entity;
								_datEntSetS.setAnimation("empty");
							}
						}
					}
				}
			}
		}
	}
}
