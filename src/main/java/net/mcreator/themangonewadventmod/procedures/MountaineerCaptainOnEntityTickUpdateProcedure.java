/*
 * Runs once per tick for the mountaineer captain and drives a melee state machine kept in the
 * entity's persistent data. While idle with a living target, it turns toward the target and moves
 * closer. Once it is near enough, it rolls for one of three attacks: it stores its current yaw and
 * pitch, sets ATKstart and starts the act1, act2 or act3 counter at 1. On later ticks the running
 * counter advances and the stored facing is held. At set counter values the entity plays a sound
 * and damages living entities near a point in front of it. When the counter passes its limit,
 * ATKstart, actCount and the counter are cleared and the "empty" animation is set.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.MountaineerCaptainEntity;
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

public class MountaineerCaptainOnEntityTickUpdateProcedure{
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if(entity==null) return;
		double XvecX=0;
		double cosYaw=0;
		double sinYaw=0;
		double ZvecZ=0;
		double theta =0;
		double distanceTo=0;
		Entity target=null;
		// Rewritten every tick, so the value comes back even if something else changes it between
		// ticks.
		entity.getPersistentData().m_128359_("TMNTteam","illager");//team
		// A counter of 0 means that attack is idle; any positive value advances by one per tick,
		// so the tick an attack starts reads 1 and the next tick reads 2.
		if(entity.getPersistentData().m_128459_("act1")>0)entity.getPersistentData().m_128347_("act1",entity.getPersistentData().m_128459_("act1")+1);
		if(entity.getPersistentData().m_128459_("act2")>0)entity.getPersistentData().m_128347_("act2",entity.getPersistentData().m_128459_("act2")+1);
		if(entity.getPersistentData().m_128459_("act3")>0)entity.getPersistentData().m_128347_("act3",entity.getPersistentData().m_128459_("act3")+1);
		// Everything below, including the running attacks, happens only on the non-client side of
		// the m_5776_ check.
		if(!world.m_5776_()) {
			// The target is read again through the same Mob cast each time it is used below; a
			// non-Mob entity never has a target and skips this block.
			if((entity instanceof Mob _mobEntity ? _mobEntity.m_5448_() : null)!=null) {
				target=entity instanceof Mob _mobEntity ? _mobEntity.m_5448_() : null;
				distanceTo=entity.m_20270_(target);
				// New attacks are chosen only while none is running; during an attack the entity
				// neither re-aims at the target nor moves along its path.
				if((!entity.getPersistentData().m_128471_("ATKstart"))) {
					if((entity instanceof Mob _mobEntity ? _mobEntity.m_5448_() : null) instanceof LivingEntity&&(entity instanceof Mob _mobEntity ? _mobEntity.m_5448_() : null).m_6084_()) {
						// Aims at a point 0.725 of the target's height above its feet, for example
						// 1.305 above the feet of a target 1.8 tall.
						entity.m_7618_(EntityAnchorArgument.Anchor.EYES,new Vec3((entity instanceof Mob _mobEntity ? _mobEntity.m_5448_() : null).m_20185_(),(entity instanceof Mob _mobEntity ? _mobEntity.m_5448_() : null).m_20186_() +((entity instanceof Mob _mobEntity ? _mobEntity.m_5448_() : null).m_20206_()*0.725),(entity instanceof Mob _mobEntity ? _mobEntity.m_5448_() : null).m_20189_()));
					}
					if((entity instanceof Mob _mobEntity ? _mobEntity.m_5448_() : null) instanceof LivingEntity&&(entity instanceof Mob _mobEntity ? _mobEntity.m_5448_() : null).m_6084_()&&distanceTo>2) {
						if(entity instanceof Mob _entity)
							_entity.m_21573_().m_26519_((entity instanceof Mob _mobEntity ? _mobEntity.m_5448_() : null).m_20185_(),(entity instanceof Mob _mobEntity ? _mobEntity.m_5448_() : null).m_20186_(),(entity instanceof Mob _mobEntity ? _mobEntity.m_5448_() : null).m_20189_(),1);
					}
					// Counts idle ticks with a target, so at least 11 ticks must pass after the
					// last reset before an attack can start.
					entity.getPersistentData().m_128347_("actCount",entity.getPersistentData().m_128459_("actCount")+1);
					if(entity.getPersistentData().m_128459_("actCount")>10&&distanceTo<2) {
						// Each branch draws a new random number, giving about 0.5 kick, 0.5×0.7 =
						// 0.35 combo and 0.5×0.3×0.8 = 0.12 single attack. The remaining 0.03
						// starts nothing and leaves actCount above 10, so the roll repeats on the
						// next close tick.
						if(Math.random()<0.5) {
							entity.getPersistentData().m_128347_("yawDirection",entity.m_146908_());//kick
							entity.getPersistentData().m_128347_("pitchDirection",entity.m_146909_());//kick
							entity.getPersistentData().m_128379_("ATKstart",true);
							entity.getPersistentData().m_128347_("actCount",0);
							if (entity instanceof MountaineerCaptainEntity _datEntSetS)
								_datEntSetS.setAnimation("kick");
							entity.getPersistentData().m_128347_("act3",1);
						}
						else if(Math.random()<0.7) {
							entity.getPersistentData().m_128347_("yawDirection",entity.m_146908_());//2hit attack
							entity.getPersistentData().m_128347_("pitchDirection",entity.m_146909_());//2hit attack
							entity.getPersistentData().m_128379_("ATKstart",true);
							entity.getPersistentData().m_128347_("actCount",0);
							if (entity instanceof MountaineerCaptainEntity _datEntSetS)
								_datEntSetS.setAnimation("attack_combo");
							entity.getPersistentData().m_128347_("act2",1);
						}
						else if (Math.random()<0.8) {
							entity.getPersistentData().m_128347_("yawDirection",entity.m_146908_());//normal attack
							entity.getPersistentData().m_128347_("pitchDirection",entity.m_146909_());//normal attack
							entity.getPersistentData().m_128379_("ATKstart",true);
							entity.getPersistentData().m_128347_("actCount",0);
							if (entity instanceof MountaineerCaptainEntity _datEntSetS)
								_datEntSetS.setAnimation("attack");
							if(Math.random()>0.5) {
								if (entity instanceof MountaineerCaptainEntity _datEntSetS)
									_datEntSetS.setAnimation("attack");
							}
							entity.getPersistentData().m_128347_("act1",1);
						}
					}
				}
			}
			// Sits outside the target check, so an attack that has started runs to its end even if
			// the target is lost or dies.
			if(entity.getPersistentData().m_128471_("ATKstart")) {
				if(entity.getPersistentData().m_128459_("act1")>0){
					// Reapplied every tick with a duration of 1 and amplifier 6, so the effect
					// only lasts while the counter is running.
					if(entity instanceof LivingEntity _entity&&!_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
					Entity ent=entity;
					ent.m_146922_((float)entity.getPersistentData().m_128459_("yawDirection"));
					ent.m_146926_((float)entity.getPersistentData().m_128459_("pitchDirection"));
					ent.m_5618_(ent.m_146908_());
					ent.m_5616_(ent.m_146908_());
					ent.f_19859_=ent.m_146908_();
					ent.f_19860_=ent.m_146909_();
					if(ent instanceof LivingEntity _entity){
						_entity.f_20884_=_entity.m_146908_();
						_entity.f_20886_=_entity.m_146908_();
					}
					// The counter reaches 8 seven ticks after the attack starts, so this single
					// hit lands then.
					if(entity.getPersistentData().m_128459_("act1")==8) {
						if(!world.m_5776_() && world instanceof Level _level){
							if (!_level.m_5776_()) {
								// The sound plays at the x, y, z passed in, not at the entity's
								// position read below.
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:axe_swing")), SoundSource.NEUTRAL, 1, 1);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:axe_swing")), SoundSource.NEUTRAL, 1, 1, false);
							}
						}
						// theta is yaw in radians plus π/2, so (XvecX, ZvecZ) = (cos θ, sin θ) =
						// (−sin yaw, cos yaw). For yaw 0 this gives (0, 1), and the center sits
						// 0.6 blocks along +z and 1 above the entity's y.
						theta=entity.m_146908_()*(Math.PI/180);
						theta=theta+Math.PI/2;
						cosYaw=Math.cos(entity.m_146908_()*(Math.PI/180));
						sinYaw=Math.sin(entity.m_146908_()*(Math.PI/180));
						XvecX=Math.cos(theta);
						ZvecZ=Math.sin(theta);
						{
							// The cosYaw and sinYaw terms are multiplied by 0, so only the 0.6
							// offset along (XvecX, ZvecZ) moves the center.
							Vec3 _center = new Vec3(entity.m_20185_()+0.6*XvecX+(0*cosYaw), entity.m_20186_()+1, entity.m_20189_()+0.6*ZvecZ+(0*sinYaw));
							// Finds every entity in a box built from _center with m_82400_(1.5),
							// ordered by ascending m_20238_ to _center; the predicate accepts all
							// of them, so filtering happens in the loop.
							List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
							for (Entity entityiterator : _entfound) {
								// The attacker itself and non-living entities are skipped, so one
								// swing can hit several living entities in the box.
								if (entityiterator instanceof LivingEntity && entityiterator != entity) {
									// The damage equals the attacker's f_22281_ attribute value,
									// or 0 if it lacks that attribute. For example, an attribute
									// value of 6 deals 6 per hit.
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity), (float) (((entity instanceof LivingEntity _livEnt&& _livEnt.m_21204_().m_22171_(Attributes.f_22281_)) ? _livEnt.m_21051_(Attributes.f_22281_).m_22135_() : 0)*1));
								}
							}
						}
					}
					if(entity.getPersistentData().m_128459_("act1")>20) {
						entity.getPersistentData().m_128379_("ATKstart",false);
						entity.getPersistentData().m_128347_("actCount",0);
						entity.getPersistentData().m_128347_("act1",0);
						if (entity instanceof MountaineerCaptainEntity _datEntSetS)
							_datEntSetS.setAnimation("empty");
						}
				}
				// This two-hit variant repeats the facing lock and hit logic of act1 with louder,
				// lower-pitched sounds (1.2 volume, 0.6 pitch).
				if(entity.getPersistentData().m_128459_("act2")>0){
					if(entity instanceof LivingEntity _entity&&!_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
					Entity ent=entity;
					ent.m_146922_((float)entity.getPersistentData().m_128459_("yawDirection"));
					ent.m_146926_((float)entity.getPersistentData().m_128459_("pitchDirection"));
					ent.m_5618_(ent.m_146908_());
					ent.m_5616_(ent.m_146908_());
					ent.f_19859_=ent.m_146908_();
					ent.f_19860_=ent.m_146909_();
					if(ent instanceof LivingEntity _entity){
						_entity.f_20884_=_entity.m_146908_();
						_entity.f_20886_=_entity.m_146908_();
					}
					if(entity.getPersistentData().m_128459_("act2")==8) {
						if(!world.m_5776_() && world instanceof Level _level){
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:axe_swing")), SoundSource.NEUTRAL, 1.2f, 0.6f);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:axe_swing")), SoundSource.NEUTRAL, 1.2f, 0.6f, false);
							}
						}
						theta=entity.m_146908_()*(Math.PI/180);
						theta=theta+Math.PI/2;
						cosYaw=Math.cos(entity.m_146908_()*(Math.PI/180));
						sinYaw=Math.sin(entity.m_146908_()*(Math.PI/180));
						XvecX=Math.cos(theta);
						ZvecZ=Math.sin(theta);
						{
							Vec3 _center = new Vec3(entity.m_20185_()+0.6*XvecX+(0*cosYaw), entity.m_20186_()+1, entity.m_20189_()+0.6*ZvecZ+(0*sinYaw));
							List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
							for (Entity entityiterator : _entfound) {
								if (entityiterator instanceof LivingEntity && entityiterator != entity) {
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity), (float) (((entity instanceof LivingEntity _livEnt&& _livEnt.m_21204_().m_22171_(Attributes.f_22281_)) ? _livEnt.m_21051_(Attributes.f_22281_).m_22135_() : 0)*1));
								}
							}
						}
					}
					// The second hit at 18 comes ten ticks after the first at 8, using the same
					// center and damage, so a target that stays in the box takes the attribute
					// damage twice.
					if(entity.getPersistentData().m_128459_("act2")==18) {
						if(!world.m_5776_() && world instanceof Level _level){
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:axe_swing")), SoundSource.NEUTRAL, 1.2f, 0.6f);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:axe_swing")), SoundSource.NEUTRAL, 1.2f, 0.6f, false);
							}
						}
						theta=entity.m_146908_()*(Math.PI/180);
						theta=theta+Math.PI/2;
						cosYaw=Math.cos(entity.m_146908_()*(Math.PI/180));
						sinYaw=Math.sin(entity.m_146908_()*(Math.PI/180));
						XvecX=Math.cos(theta);
						ZvecZ=Math.sin(theta);
						{
							Vec3 _center = new Vec3(entity.m_20185_()+0.6*XvecX+(0*cosYaw), entity.m_20186_()+1, entity.m_20189_()+0.6*ZvecZ+(0*sinYaw));
							List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
							for (Entity entityiterator : _entfound) {
								if (entityiterator instanceof LivingEntity && entityiterator != entity) {
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity), (float) (((entity instanceof LivingEntity _livEnt&& _livEnt.m_21204_().m_22171_(Attributes.f_22281_)) ? _livEnt.m_21051_(Attributes.f_22281_).m_22135_() : 0)*1));
								}
							}
						}
					}
					// The combo runs longer than the single attack, ending when act2 reaches 31.
					if(entity.getPersistentData().m_128459_("act2")>30) {
						entity.getPersistentData().m_128379_("ATKstart",false);
						entity.getPersistentData().m_128347_("actCount",0);
						entity.getPersistentData().m_128347_("act2",0);
						if (entity instanceof MountaineerCaptainEntity _datEntSetS)
							_datEntSetS.setAnimation("empty");
						}
				}
				if(entity.getPersistentData().m_128459_("act3")>0){
					if(entity instanceof LivingEntity _entity&&!_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
					Entity ent=entity;
					ent.m_146922_((float)entity.getPersistentData().m_128459_("yawDirection"));
					ent.m_146926_((float)entity.getPersistentData().m_128459_("pitchDirection"));
					ent.m_5618_(ent.m_146908_());
					ent.m_5616_(ent.m_146908_());
					ent.f_19859_=ent.m_146908_();
					ent.f_19860_=ent.m_146909_();
					if(ent instanceof LivingEntity _entity){
						_entity.f_20884_=_entity.m_146908_();
						_entity.f_20886_=_entity.m_146908_();
					}
					// The kick lands at 10, nine ticks after the start, two ticks later than the
					// swings.
					if(entity.getPersistentData().m_128459_("act3")==10) {
						if(!world.m_5776_() && world instanceof Level _level){
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.crit")), SoundSource.NEUTRAL, 1, 0.7f);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.crit")), SoundSource.NEUTRAL, 1, 0.7f, false);
							}
						}
						theta=entity.m_146908_()*(Math.PI/180);
						theta=theta+Math.PI/2;
						cosYaw=Math.cos(entity.m_146908_()*(Math.PI/180));
						sinYaw=Math.sin(entity.m_146908_()*(Math.PI/180));
						XvecX=Math.cos(theta);
						ZvecZ=Math.sin(theta);
						{
							Vec3 _center = new Vec3(entity.m_20185_()+0.6*XvecX+(0*cosYaw), entity.m_20186_()+1, entity.m_20189_()+0.6*ZvecZ+(0*sinYaw));
							List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
							for (Entity entityiterator : _entfound) {
								if (entityiterator instanceof LivingEntity && entityiterator != entity) {
									// The kick deals half the attribute value, for example 3 for
									// an attribute value of 6, and is followed by a push.
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity), (float) (((entity instanceof LivingEntity _livEnt&& _livEnt.m_21204_().m_22171_(Attributes.f_22281_)) ? _livEnt.m_21051_(Attributes.f_22281_).m_22135_() : 0)*0.5));
									// The push scales the x and z parts of the attacker's m_20154_
									// vector by 0.5, with a fixed 0.2 as the vertical term.
									entityiterator.m_5997_(entity.m_20154_().f_82479_ * 0.5, 0.2, entity.m_20154_().f_82481_ * 0.5);
								}
							}
						}
					}
					// Like the combo, the kick ends when act3 reaches 31, after which a new attack
					// needs another 11 idle ticks with a target.
					if(entity.getPersistentData().m_128459_("act3")>30) {
						entity.getPersistentData().m_128379_("ATKstart",false);
						entity.getPersistentData().m_128347_("actCount",0);
						entity.getPersistentData().m_128347_("act3",0);
						if (entity instanceof MountaineerCaptainEntity _datEntSetS)
							_datEntSetS.setAnimation("empty");
					}
				}
			}
		}
	}
}
