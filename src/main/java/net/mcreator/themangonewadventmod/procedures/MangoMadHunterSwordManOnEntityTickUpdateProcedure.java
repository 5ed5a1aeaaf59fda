/*
 * Runs every tick for a melee mob and drives a single sword attack through the entity's persistent
 * data. While idle, it aims the mob at its target and walks it closer. Once "actCount" passes 10
 * and the target is within 2, it locks the current facing, sets "ATKstart" and starts "act1".
 * While the attack runs, it holds that facing. At act1 == 12 it damages every other living entity
 * in a box in front of the mob, and after act1 passes 20 it clears the flags.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.MangoMadHunterSwordManEntity;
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

public class MangoMadHunterSwordManOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double angleDeg = 0;
		Entity MTarget = null;
		double targetDis = 0;
		if (entity.m_6084_()) {
			// Rewritten every tick, so the "mad_hunters" team tag is always present while the
			// entity is alive.
			entity.getPersistentData().m_128359_("TMNTteam", "mad_hunters");
			// act1 counts the ticks of a running attack
			if (entity.getPersistentData().m_128459_("act1") > 0) {
				entity.getPersistentData().m_128347_("act1", (entity.getPersistentData().m_128459_("act1") + 1));
			}
			// Targeting, the hit and the sound only run where world.m_5776_() is false. The act1
			// counter above advances on either side.
			if (!world.m_5776_()) {
				if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null) {
					MTarget = (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null);
					targetDis = entity.m_20270_(MTarget);
					if (!entity.getPersistentData().m_128471_("ATKstart")) {
						if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity) {
							if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_6084_()) {
								entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
										new Vec3((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(),
												((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_() + ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20206_() * 0.725)),
												(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_()));
							}
						}
						if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity) {
							if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_6084_()) {
								// The mob walks only when targetDis is over 2, and attacks start
								// only under 2. At exactly 2 it neither moves nor starts an
								// attack.
								if (targetDis > 2) {
									if (entity instanceof Mob _entity)
										_entity.m_21573_().m_26519_((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_(), 1);
								}
							}
						}
						// actCount is a cooldown. It is reset to 0 when an attack starts and again
						// when it ends, so at least 11 idle ticks with a live target separate two
						// swings.
						entity.getPersistentData().m_128347_("actCount", (entity.getPersistentData().m_128459_("actCount") + 1));
						if (entity.getPersistentData().m_128459_("actCount") > 10) {
							// Only a distance under 2 starts the swing. For example, a target at
							// 1.5 is attacked on the first tick after actCount passes 10.
							if (targetDis < 2) {
								entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
								entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
								entity.getPersistentData().m_128379_("ATKstart", true);
								entity.getPersistentData().m_128347_("actCount", 0);
								if ((entity) instanceof MangoMadHunterSwordManEntity animatable)
									animatable.setAnimation("attack");
								entity.getPersistentData().m_128347_("act1", 1);
							}
						}
					}
				}
				if (entity.getPersistentData().m_128471_("ATKstart")) {
					if (entity.getPersistentData().m_128459_("act1") > 0) {
						// Re-applied every tick with duration 1 and amplifier 6, so the effect
						// holds only while the attack keeps renewing it.
						if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
							_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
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
						// act1 is 1 on the start tick, so the hit lands 11 ticks after the swing
						// began.
						if (entity.getPersistentData().m_128459_("act1") == 12) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1, 1, false);
								}
							}
							// Despite its name, angleDeg is in radians: the yaw converted to
							// radians plus π/2. With yaw 0 it is π/2, which gives an offset of
							// +0.6 on z. With yaw 90 it is π, which gives -0.6 on x.
							angleDeg = entity.m_146908_() * (Math.PI / 180.0) + Math.PI / 2;
							// hit area: 0.6 blocks in front of the entity, one block up
							Vec3 _center = new Vec3(entity.m_20185_() + Math.cos(angleDeg) * 0.6 + Math.cos(entity.m_146908_() * (Math.PI / 180.0)) * 0, entity.m_20186_() + 1, entity.m_20189_() + Math.sin(angleDeg) * 0.6 + Math.sin(entity.m_146908_() * (Math.PI / 180.0)) * 0);
							// Expanding the single point by 1.5 gives a 3×3×3 box around the hit
							// center. The found entities are ordered by distance from that center,
							// so nearer ones are damaged first.
							List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
									.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
							for (Entity entityiterator : _entfound) {
								if (entityiterator instanceof LivingEntity) {
									// Only living entities other than the attacker are hurt. The
									// persistent team tag is not checked here.
									if (entityiterator != entity) {
										// The damage equals this mob's Attributes.f_22281_ value
										// when it has that attribute, and 0 otherwise, times 1.
										// The source uses DamageTypes.f_268566_ with this entity
										// as the attacker.
										entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity), (float) ((entity instanceof LivingEntity _livEnt
												&& _livEnt.m_21204_().m_22171_(Attributes.f_22281_)) ? _livEnt.m_21051_(Attributes.f_22281_).m_22135_() : 0) * (float) 1);
									}
								}
							}
						}
						// The first value over 20 is 21, so the swing ends 20 ticks after it
						// started. The reset lets the mob aim and move again on the next tick.
						if (entity.getPersistentData().m_128459_("act1") > 20) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act1", 0);
							if ((entity) instanceof MangoMadHunterSwordManEntity animatable)
								animatable.setAnimation("empty");
						}
					}
				}
			}
		}
	}
}
