/*
 * Runs once per tick for a ghoul mob and drives a two-move melee attack as a small state machine
 * kept in the entity's persistent data. While no attack runs and a target from m_5448_ exists, it
 * faces and walks toward the target and counts ticks in actCount. Once close, it randomly starts
 * either the light move (act1) or the heavy move (act2) and sets ATKstart. On each later tick the
 * active counter grows by one, the stored facing is reapplied, a box in front is hit on one set
 * tick, and the flags reset when the counter passes its limit.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.MangoStupidGhoulEntity;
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

public class MangoStupidGhoulOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		double sx = 0;
		double sz = 0;
		double cx = 0;
		double cz = 0;
		double theta = 0;
		double dis = 0;
		Entity en = null;
		if (entity == null)
			return;
		// Nothing below runs unless m_6084_ is true, so a counter left nonzero stays where it is
		// until then.
		if (entity.m_6084_()) {
			// Written again on every tick; nothing in this file reads it back.
			entity.getPersistentData().m_128359_("TMNTteam", "ghouls");
			// A counter at zero is idle. A start sets it to 1 and from then on it gains one per
			// tick until the end check clears it. Example: act1 is 1 on the start tick, 2 on the
			// next tick, and 7 on the sixth tick after the start.
			if (entity.getPersistentData().m_128459_("act1") > 0) {
				entity.getPersistentData().m_128347_("act1", (entity.getPersistentData().m_128459_("act1") + 1));
			}
			if (entity.getPersistentData().m_128459_("act2") > 0) {
				entity.getPersistentData().m_128347_("act2", (entity.getPersistentData().m_128459_("act2") + 1));
			}
			if (!world.m_5776_()) {
				if ((entity instanceof Mob _mob ? _mob.m_5448_() : null) != null) {
					en = entity instanceof Mob _mob ? _mob.m_5448_() : null;
					// dis drives both the chase, which needs more than 2, and the attack start,
					// which needs less than 2. At exactly 2 the mob neither moves nor attacks.
					dis = entity.m_20270_(en);
					if (!entity.getPersistentData().m_128471_("ATKstart")) {
						// Aims at a point 0.725 of the target's m_20206_ above its m_20186_, and
						// only while the target is a LivingEntity whose m_6084_ is true.
						if ((entity instanceof Mob _mob ? (Entity) _mob.m_5448_() : null) instanceof LivingEntity livingEntity && livingEntity.m_6084_())
							entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
									new Vec3((entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20185_(),
											(entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20186_()
													+ (entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20206_() * 0.725,
											(entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20189_()));
						if ((entity instanceof Mob _mob ? (Entity) _mob.m_5448_() : null) instanceof LivingEntity livingEntity && livingEntity.m_6084_()) {
							if (dis > 2) {
								if (entity instanceof Mob _entity)
									_entity.m_21573_()
											.m_26519_((entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20185_(),
													(entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20186_(),
													(entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20189_(), 1);
							}
						}
						// Counts only while a target exists and no attack runs. It gates attacks
						// so one can begin at the earliest on the eleventh such tick.
						entity.getPersistentData().m_128347_("actCount", (entity.getPersistentData().m_128459_("actCount") + 1));
						if (entity.getPersistentData().m_128459_("actCount") > 10 && dis < 2) {
							// Heavy attack chance is 0.3. Light is 0.7 × 0.8 = 0.56. In the
							// remaining 0.14 nothing starts, actCount keeps its value, and the
							// roll repeats next tick.
							if (Math.random() < 0.3) {
								// The facing saved here is reapplied on every tick of the attack,
								// so the swing keeps the direction it had at the start.
								entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
								entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
								entity.getPersistentData().m_128379_("ATKstart", true);
								entity.getPersistentData().m_128347_("actCount", 0);
								if (entity instanceof MangoStupidGhoulEntity)
									((MangoStupidGhoulEntity) entity).setAnimation("up_attack");
								// Set to 1 in the same tick, so the ATKstart block below already
								// runs on the start tick.
								entity.getPersistentData().m_128347_("act2", 1);
							} else if (Math.random() < 0.8) {
								entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
								entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
								entity.getPersistentData().m_128379_("ATKstart", true);
								entity.getPersistentData().m_128347_("actCount", 0);
								if (entity instanceof MangoStupidGhoulEntity)
									((MangoStupidGhoulEntity) entity).setAnimation("attack");
								entity.getPersistentData().m_128347_("act1", 1);
							}
						}
					}
				}
				// Sits outside the target check, so an attack that has started finishes even if
				// the target is lost.
				if (entity.getPersistentData().m_128471_("ATKstart")) {
					if (entity.getPersistentData().m_128459_("act1") > 0) {
						// Duration 1 with amplifier 6, reapplied every tick, so the effect lasts
						// only while the phase runs.
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
						entity.m_146922_(((float) entity.getPersistentData().m_128459_("yawDirection")));
						entity.m_146926_(((float) entity.getPersistentData().m_128459_("pitchDirection")));
						// Copies the restored m_146908_ into the other rotation fields so they
						// match the locked value.
						entity.m_5618_(entity.m_146908_());
						entity.m_5616_(entity.m_146908_());
						entity.f_19859_ = entity.m_146908_();
						entity.f_19860_ = entity.m_146909_();
						if (entity instanceof LivingEntity entityToSpawn) {
							entityToSpawn.f_20884_ = entityToSpawn.m_146908_();
							entityToSpawn.f_20886_ = entityToSpawn.m_146908_();
						}
						// The light hit lands once, on the sixth tick after the start.
						if (entity.getPersistentData().m_128459_("act1") == 7) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									// Played at the x, y, z arguments with volume 1 and pitch 1.
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1, 1, false);
								}
							}
							// hit area centered 0.6 blocks ahead of the facing direction
							theta = entity.m_146908_() * (Math.PI / 180d);
							// Example: for m_146908_ = 0, theta = π/2, which gives cx ≈ 0 and cz =
							// 0.6. For m_146908_ = 90, theta = π, which gives cx = -0.6 and cz ≈
							// 0.
							theta = theta + Math.PI / 2;
							// Both are multiplied by 0, so sx and sz are always 0 and add no
							// offset.
							sx = Math.cos(entity.m_146908_() * (Math.PI / 180d)) * 0;
							sz = Math.sin(entity.m_146908_() * (Math.PI / 180d)) * 0;
							cx = 0.6 * Math.cos(theta) + sx;
							cz = 0.6 * Math.sin(theta) + sz;
							// The centre is also raised 1 above the entity's m_20186_.
							final Vec3 center = new Vec3((entity.m_20185_() + cx), (entity.m_20186_() + 1), (entity.m_20189_() + cz));
							// A box grown by 1.5 around the single point is found and sorted
							// nearest first by m_20238_. The order only changes which entity is
							// hit first.
							List<Entity> _entfound = world
									.m_6443_(Entity.class, new AABB(center, center).m_82400_(1.5), e -> true).stream()
									.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(center)))
									.toList();
							for (Entity entityiterator : _entfound) {
								// Only the attacker itself is skipped, so other living mobs in the
								// box, ghouls included, are hit too.
								if ((entityiterator instanceof LivingEntity) && !(entityiterator == entity)) {
									// Damage is the attacker's Attributes.f_22281_ value times 1,
									// or 0 if the attacker lacks that attribute.
									entityiterator.m_6469_(new DamageSource(
											world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
											(float) (((entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22281_))
													? _livEnt.m_21051_(Attributes.f_22281_).m_22135_()
													: 0)
													* 1));
								}
							}
						}
						// The light move ends when act1 reaches 17, sixteen ticks after the start.
						// Clearing actCount makes the next attack wait the full delay again.
						if (entity.getPersistentData().m_128459_("act1") > 16) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act1", 0);
							if (entity instanceof MangoStupidGhoulEntity)
								((MangoStupidGhoulEntity) entity).setAnimation("empty");
						}
					}
					// The heavy move uses the same locking as the light one, but with a later hit,
					// more damage, knockback and a longer run.
					if (entity.getPersistentData().m_128459_("act2") > 0) {
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
						entity.m_146922_(((float) entity.getPersistentData().m_128459_("yawDirection")));
						entity.m_146926_(((float) entity.getPersistentData().m_128459_("pitchDirection")));
						entity.m_5618_(entity.m_146908_());
						entity.m_5616_(entity.m_146908_());
						entity.f_19859_ = entity.m_146908_();
						entity.f_19860_ = entity.m_146909_();
						if (entity instanceof LivingEntity entityToSpawn) {
							entityToSpawn.f_20884_ = entityToSpawn.m_146908_();
							entityToSpawn.f_20886_ = entityToSpawn.m_146908_();
						}
						// The heavy hit lands on the seventh tick after the start, one tick later
						// than the light hit.
						if (entity.getPersistentData().m_128459_("act2") == 8) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									// Same sound with volume 1.2 and the lower pitch 0.6.
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, (float) 1.2, (float) 0.6);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, (float) 1.2, (float) 0.6, false);
								}
							}
							// hit area centered 0.6 blocks ahead of the facing direction
							theta = entity.m_146908_() * (Math.PI / 180d);
							theta = theta + Math.PI / 2;
							sx = Math.cos(entity.m_146908_() * (Math.PI / 180d)) * 0;
							sz = Math.sin(entity.m_146908_() * (Math.PI / 180d)) * 0;
							cx = 0.6 * Math.cos(theta) + sx;
							cz = 0.6 * Math.sin(theta) + sz;
							final Vec3 center = new Vec3((entity.m_20185_() + cx), (entity.m_20186_() + 1), (entity.m_20189_() + cz));
							List<Entity> _entfound = world
									.m_6443_(Entity.class, new AABB(center, center).m_82400_(1.5), e -> true).stream()
									.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(center)))
									.toList();
							for (Entity entityiterator : _entfound) {
								if ((entityiterator instanceof LivingEntity) && !(entityiterator == entity)) {
									// Twice the attribute value; for example, an attribute of 4
									// deals 8.
									entityiterator.m_6469_(new DamageSource(
											world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
											(float) (((entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22281_))
													? _livEnt.m_21051_(Attributes.f_22281_).m_22135_()
													: 0)
													* 2));
									// Pushes each hit entity by half the x and z of the attacker's
									// m_20154_, plus 0.5 upward.
									entityiterator.m_5997_(entity.m_20154_().f_82479_ * 0.5, 0.5, entity.m_20154_().f_82481_ * 0.5);
								}
							}
						}
						// The heavy move ends when act2 reaches 21, twenty ticks after the start.
						if (entity.getPersistentData().m_128459_("act2") > 20) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act2", 0);
							if (entity instanceof MangoStupidGhoulEntity)
								((MangoStupidGhoulEntity) entity).setAnimation("empty");
						}
					}
				}
			}
		}
	}
}
