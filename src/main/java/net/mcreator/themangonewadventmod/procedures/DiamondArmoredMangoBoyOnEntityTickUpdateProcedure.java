package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.DiamondArmoredMangoBoyEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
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

/**
 * Runs a melee swing as a state machine kept in the entity's persistent data, and is meant to be
 * called once per tick. The act1 and block counters go up by one each call once something makes
 * them positive. With a living target and no attack running, the entity looks at the target and
 * paths toward it; within distance 2 it saves its yaw and pitch, starts "swing" and sets act1 to
 * 1. While ATKstart is set, rotation stays locked to the saved angles; at act1 4 the entity plays
 * a sweep sound and damages living entities in front of it, and above 12 it resets to "empty". A
 * separate block phase applies MOB_GUARDING until block reaches 20.
 */
public class DiamondArmoredMangoBoyOnEntityTickUpdateProcedure {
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
		// TMNTteam is written as "armored" on every call, whatever it held before.
		entity.getPersistentData().m_128359_("TMNTteam", "armored");
		if (entity.getPersistentData().m_128459_("act1") > 0) {
			entity.getPersistentData().m_128347_("act1", (entity.getPersistentData().m_128459_("act1") + 1));
		}
		// block counts up the same way, but nothing in this method sets it above 0, so it only
		// advances once something outside this method sets it.
		if (entity.getPersistentData().m_128459_("block") > 0) {
			entity.getPersistentData().m_128347_("block", (entity.getPersistentData().m_128459_("block") + 1));
		}
		// blockCount counts down by one per call while it is positive.
		if (entity.getPersistentData().m_128459_("blockCount") > 0) {
			entity.getPersistentData().m_128347_("blockCount", (entity.getPersistentData().m_128459_("blockCount") - 1));
		}
		if (entity.getPersistentData().m_128459_("blockCount") <= 0 && entity.getPersistentData().m_128459_("blockCount") > 0) {
			entity.getPersistentData().m_128347_("blockCount", 10);
			entity.getPersistentData().m_128347_("blockable", (entity.getPersistentData().m_128459_("blockable") - 1));
		}
		if (!world.m_5776_()) {
			if (((entity instanceof Mob _mob ? _mob.m_5448_() : null) == null)) {
			} else {
				// distanceTo is measured once per call and used for both choices below: above 2
				// the entity walks, below 2 it attacks, and exactly 2 does neither on that call.
				target = (entity instanceof Mob _mob ? _mob.m_5448_() : null);
				distanceTo = entity.m_20270_(target);
				if (!entity.getPersistentData().m_128471_("ATKstart")) {
					if ((entity instanceof Mob _mob ? _mob.m_5448_() : null) instanceof LivingEntity && (entity instanceof Mob _mob ? _mob.m_5448_() : null).m_6084_()) {
						// The look point is at 0.725 of the target's m_20206_ above its feet.
						entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20185_(),
								(entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20186_() + (entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20206_() * 0.725,
								(entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20189_()));
					}
					if (((entity instanceof Mob _mob ? _mob.m_5448_() : null) instanceof LivingEntity && (entity instanceof Mob _mob ? _mob.m_5448_() : null).m_6084_()) && distanceTo > 2) {
						{
							if (entity instanceof Mob _mobEnt) {
								// The entity paths to the target's feet coordinates at speed 1,
								// and the path is renewed on every call while it is farther than
								// 2.
								_mobEnt.m_21573_().m_26519_((entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20185_(), (entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20186_(),
										(entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20189_(), 1);
							}
						}
					}
					{
						// actCount goes up on each idle call that has a target. It is set to 0
						// when a swing starts or ends and to 5 when a block ends.
						double _setval = (entity.getPersistentData().m_128459_("actCount") + 1);
						entity.getPersistentData().m_128347_("actCount", _setval);
					}
					if (distanceTo < 2) {
						{
							// The current yaw and pitch are saved so the whole swing keeps the
							// facing it had when the attack began, even if the target moves.
							double _setval = entity.m_146908_();
							entity.getPersistentData().m_128347_("yawDirection", _setval);
						}
						{
							double _setval = entity.m_146909_();
							entity.getPersistentData().m_128347_("pitchDirection", _setval);
						}
						entity.getPersistentData().m_128379_("ATKstart", true);
						entity.getPersistentData().m_128347_("actCount", 0);
						if (entity instanceof DiamondArmoredMangoBoyEntity animatable)
							animatable.setAnimation("swing");
						entity.getPersistentData().m_128347_("act1", 1);
					}
				}
			}
			if (entity.getPersistentData().m_128471_("ATKstart")) {
				if (entity.getPersistentData().m_128459_("act1") > 0) {
					// This 1-tick effect at amplifier 6 is applied again on every call for as long
					// as the swing runs.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, (false), (false)));
					Entity ent = entity;
					// The saved angles are written into the rotation, head and body fields on
					// every call, so no other turning can change the swing's direction.
					ent.m_146922_((float) (entity.getPersistentData().m_128459_("yawDirection")));
					ent.m_146926_((float) entity.getPersistentData().m_128459_("pitchDirection"));
					ent.m_5618_(ent.m_146908_());
					ent.m_5616_(ent.m_146908_());
					ent.f_19859_ = ent.m_146908_();
					ent.f_19860_ = ent.m_146909_();
					if (ent instanceof LivingEntity _entity) {
						_entity.f_20884_ = _entity.m_146908_();
						_entity.f_20886_ = _entity.m_146908_();
					}
					// The hit happens only on the single call where act1 equals exactly 4.
					if (entity.getPersistentData().m_128459_("act1") == 4) {
						if (!world.m_5776_() && world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1, 1);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1, 1, false);
							}
						}
						// theta is yaw in radians plus pi/2. For yaw 0, theta = pi/2, so XvecX = 0
						// and ZvecZ = 1, and the hit centre is 0.6 blocks toward +Z and 1 block
						// above the entity's feet. The cosYaw*0 and sinYaw*0 terms add nothing.
						theta = entity.m_146908_() * 0.017453292519943295;
						theta = theta + 1.5707963267948966;
						cosYaw = Math.cos(entity.m_146908_() * 0.017453292519943295);
						sinYaw = Math.sin(entity.m_146908_() * 0.017453292519943295);
						XvecX = Math.cos(theta);
						ZvecZ = Math.sin(theta);
						{
							final Vec3 center = new Vec3(entity.m_20185_() + (0.6) * XvecX + cosYaw * 0, entity.m_20186_() + 1, entity.m_20189_() + (0.6) * ZvecZ + sinYaw * 0);
							// Entities are gathered in a box built from the centre with
							// m_82400_(1) and sorted by squared distance to the centre, so nearer
							// entities are damaged first.
							List<Entity> entitiesFound = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(1), e -> true).stream()
									.sorted(Comparator.comparingDouble(candidate -> candidate.m_20238_(center))).toList();
							for (Entity entityiterator : entitiesFound) {
								// Only living entities are hit, and the attacker is never one of
								// them.
								if (entityiterator instanceof LivingEntity && entityiterator != entity) {
									// Damage is 1 times the entity's Attributes.f_22281_ value, or
									// 0 if it lacks that attribute, with this entity as the damage
									// source.
									entityiterator.m_6469_(new DamageSource(
											world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_),
											entity),
											(float) (1
													* (entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22281_)
															? _livEnt.m_21051_(Attributes.f_22281_).m_22135_()
															: 0)));
								}
							}
						}
					}
					// Once act1 passes 12, the swing flags and counters are cleared so the next
					// call starts idle again.
					if (entity.getPersistentData().m_128459_("act1") > 12) {
						entity.getPersistentData().m_128379_("ATKstart", false);
						entity.getPersistentData().m_128347_("actCount", 0);
						entity.getPersistentData().m_128347_("act1", 0);
						if (entity instanceof DiamondArmoredMangoBoyEntity animatable)
							animatable.setAnimation("empty");
					}
				}
				// The block phase only runs while ATKstart is set, and it reapplies a 1-tick
				// MOB_GUARDING effect on each call.
				if (entity.getPersistentData().m_128459_("block") > 0) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity
								.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.MOB_GUARDING.get(), 1, 0, (false), (false)));
					// At 20 calls the block ends; actCount is set to 5 instead of 0, which gives
					// it a head start.
					if (entity.getPersistentData().m_128459_("block") >= 20) {
						entity.getPersistentData().m_128379_("ATKstart", false);
						entity.getPersistentData().m_128347_("block", 0);
						entity.getPersistentData().m_128347_("actCount", 5);
						if (entity instanceof DiamondArmoredMangoBoyEntity animatable)
							animatable.setAnimation("empty");
					}
				}
			}
		}
	}
}
