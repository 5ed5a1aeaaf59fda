/*
 * Runs each tick for the pirate corsair mob and drives a melee attack cycle whose state lives
 * entirely in the entity's persistent data. While the mob has a target and no attack is running,
 * it faces and walks toward it and counts up actCount. Distance and that count choose a quick
 * swing (act1) or a lunging stab (act2). The chosen counter then climbs by one per tick at the top
 * of the method, and the shared ATKstart flag holds the saved facing. A hit lands on one fixed
 * tick, and a later tick clears the flag so a new attack can be chosen.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.MangoPirateCorsairEntity;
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

public class MangoPirateCorsairOnEntityTickUpdateProcedure {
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
		if (entity.m_6084_()) {
			// Written on every tick, so the key is always present while the mob lives; the spine
			// procedure writes the same key with a different value.
			entity.getPersistentData().m_128359_("TMNTteam", "pirates");
			// Counters at zero stay idle. Once set positive, each one advances by one per tick
			// here, before the attack code below reads it, so act1 set to 1 on one tick reads 2 on
			// the next.
			if (entity.getPersistentData().m_128459_("act1") > 0) {
				entity.getPersistentData().m_128347_("act1", (entity.getPersistentData().m_128459_("act1") + 1));
			}
			if (entity.getPersistentData().m_128459_("act2") > 0) {
				entity.getPersistentData().m_128347_("act2", (entity.getPersistentData().m_128459_("act2") + 1));
			}
			if (entity.getPersistentData().m_128459_("block") > 0) {
				entity.getPersistentData().m_128347_("block", (entity.getPersistentData().m_128459_("block") + 1));
			}
			// Unlike the other counters, blockCount counts down, and only while it is still
			// positive.
			if (entity.getPersistentData().m_128459_("blockCount") > 0) {
				entity.getPersistentData().m_128347_("blockCount", (entity.getPersistentData().m_128459_("blockCount") - 1));
			}
			if (entity.getPersistentData().m_128459_("blockCount") <= 0 && entity.getPersistentData().m_128459_("blockCount") > 0) {
				entity.getPersistentData().m_128347_("blockCount", 10);
				entity.getPersistentData().m_128347_("blockable", (entity.getPersistentData().m_128459_("blockable") - 1));
			}
			// Target handling and attack ticks run only when the level is not the client side.
			if (!world.m_5776_()) {
				if ((((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null)) != null) {
					target = (entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null;
					// Measured once and reused for both the approach check and the attack choice.
					distanceTo = entity.m_20270_(target);
					if (!entity.getPersistentData().m_128471_("ATKstart")) {
						if (((((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null)) instanceof LivingEntity && ((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null).m_6084_())) {
							// Aims the eyes at a point 0.725 of the target's height above its
							// feet, for example about 1.3 blocks up on a target 1.8 blocks tall.
							entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null).m_20185_(), (((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null).m_20186_() + (((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null).m_20206_() * 0.725)), ((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null).m_20189_()));
						}
						// New moves toward the target are issued only beyond 2 blocks, so the mob
						// gets no new path order once it is in swing range.
						if (((((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null)) instanceof LivingEntity && (((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null).m_6084_()) && distanceTo > 2)) {
							if (entity instanceof Mob _entity) {
								_entity.m_21573_().m_26519_(((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null).m_20185_(), ((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null).m_20186_(), ((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null).m_20189_(), 1);
							}
						}
						// actCount rises on each tick without an attack. Up to 10, only a swing
						// under 2 blocks can start; above 10, only a stab under 3 blocks. Starting
						// from 0, a mob waiting at 2.5 blocks stabs once the count reaches 11.
						entity.getPersistentData().m_128347_("actCount", (entity.getPersistentData().m_128459_("actCount") + 1));
						if (entity.getPersistentData().m_128459_("actCount") > 10) {
							if (distanceTo < 3) {
								// Facing is saved before ATKstart is set, because the attack ticks
								// below restore it on every tick.
								entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
								entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
								entity.getPersistentData().m_128379_("ATKstart", (true));
								entity.getPersistentData().m_128347_("actCount", 0);
								if (entity instanceof MangoPirateCorsairEntity) {
									((MangoPirateCorsairEntity) entity).setAnimation("stab");
								}
								entity.getPersistentData().m_128347_("act2", 1);
							}
						} else {
							if (distanceTo < 2) {
								entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
								entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
								entity.getPersistentData().m_128379_("ATKstart", (true));
								entity.getPersistentData().m_128347_("actCount", 0);
								if (entity instanceof MangoPirateCorsairEntity) {
									((MangoPirateCorsairEntity) entity).setAnimation("swing");
								}
								entity.getPersistentData().m_128347_("act1", 1);
							}
						}
					}
				}
				// Runs on the same tick an attack is chosen, so the facing is locked from the
				// first tick.
				if (entity.getPersistentData().m_128471_("ATKstart")) {
					if (entity.getPersistentData().m_128459_("act1") > 0) {
						// A one-tick effect at amplifier 6 is reapplied on every swing tick, so it
						// lasts exactly as long as act1 stays positive.
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
						{
							// Copies the saved yaw and pitch into the body, head and
							// previous-rotation fields, so the mob keeps the facing it had when
							// the attack began even if the target moves.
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
						// act1 equals 11 on the tenth tick after it was set to 1, the single tick
						// on which the swing sound and damage happen.
						if (entity.getPersistentData().m_128459_("act1") == 11) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1, 1, false);
								}
							}
							// theta is the yaw plus 90 degrees, and its cosine and sine place the
							// hit centre 0.6 blocks off the mob horizontally. For yaw 0, theta is
							// pi/2, XvecX is 0 and ZvecZ is 1, so the centre sits 0.6 blocks along
							// +Z and 1 block up. The cosYaw and sinYaw terms are multiplied by 0
							// and add nothing.
							theta = entity.m_146908_() * (Math.PI / 180);
							theta += (Math.PI / 2);
							cosYaw = Math.cos(entity.m_146908_() * (Math.PI / 180));
							sinYaw = Math.sin(entity.m_146908_() * (Math.PI / 180));
							XvecX = Math.cos(theta);
							ZvecZ = Math.sin(theta);
							{
								Vec3 _center = new Vec3((entity.m_20185_() + (0.6 * XvecX) + cosYaw * 0), (entity.m_20186_() + 1), (entity.m_20189_() + (0.6 * ZvecZ) + sinYaw * 0));
								// The box reaches 1.5 blocks each way from the centre, making a
								// 3-block cube. Results are sorted nearest first, and every living
								// entity inside except the attacker is hit.
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
								for (Entity entityiterator : _entfound) {
									if (entityiterator instanceof LivingEntity) {
										if (!(entityiterator == entity)) {
											// Swing damage equals the attacker's attack-damage
											// attribute when it has one, and 0 otherwise.
											entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity), (float) ((((entity instanceof LivingEntity _livingEntity84 && _livingEntity84.m_21204_().m_22171_(Attributes.f_22281_))
													? _livingEntity84.m_21051_(Attributes.f_22281_).m_22135_()
													: 0) * 1)));
										}
									}
								}
							}
						}
						// The swing ends once act1 passes 23. Clearing ATKstart and actCount lets
						// selection start again from an empty count.
						if (entity.getPersistentData().m_128459_("act1") > 23) {
							entity.getPersistentData().m_128379_("ATKstart", (false));
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act1", 0);
							if (entity instanceof MangoPirateCorsairEntity) {
								((MangoPirateCorsairEntity) entity).setAnimation("empty");
							}
						}
					}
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
						// The stab lands at act2 18, seventeen ticks after it starts. The mob is
						// shoved horizontally along its look direction times 1.5, so a look of
						// (0,0,1) pushes it 1.5 along Z, and two sounds play.
						if (entity.getPersistentData().m_128459_("act2") == 18) {
							((entity)).m_5997_((entity.m_20154_().f_82479_ * 1.5), 0.0, (entity.m_20154_().f_82481_ * 1.5));
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1, 1, false);
								}
							}
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.ambient")), SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.ambient")), SoundSource.NEUTRAL, 1, 1, false);
								}
							}
							theta = entity.m_146908_() * (Math.PI / 180);
							theta += (Math.PI / 2);
							cosYaw = Math.cos(entity.m_146908_() * (Math.PI / 180));
							sinYaw = Math.sin(entity.m_146908_() * (Math.PI / 180));
							XvecX = Math.cos(theta);
							ZvecZ = Math.sin(theta);
							{
								Vec3 _center = new Vec3((entity.m_20185_() + (0.6 * XvecX) + cosYaw * 0), (entity.m_20186_() + 1), (entity.m_20189_() + (0.6 * ZvecZ) + sinYaw * 0));
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
								for (Entity entityiterator : _entfound) {
									if (entityiterator instanceof LivingEntity) {
										if (!(entityiterator == entity)) {
											// This sits inside the loop, so the attacker gets a
											// fresh 10-tick LONG_REACH effect for each entity
											// struck.
											if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
												_entity.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.LONG_REACH.get(), 10, 6, false, false));
											// Stab damage is the attack attribute plus 3: a mob
											// with 5 attack deals 8, and one without the attribute
											// deals 3.
											entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
													(float) ((((entity instanceof LivingEntity _livingEntity115 && _livingEntity115.m_21204_().m_22171_(Attributes.f_22281_)) ? _livingEntity115.m_21051_(Attributes.f_22281_).m_22135_() : 0) + 3)));
										}
									}
								}
							}
						}
						// The stab ends once act2 passes 40, with the same reset as the swing.
						if (entity.getPersistentData().m_128459_("act2") > 40) {
							entity.getPersistentData().m_128379_("ATKstart", (false));
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act2", 0);
							if (entity instanceof MangoPirateCorsairEntity) {
								((MangoPirateCorsairEntity) entity).setAnimation("empty");
							}
						}
					}
					// block is checked only while ATKstart is true, and each such tick renews a
					// one-tick MOB_GUARDING effect.
					if (entity.getPersistentData().m_128459_("block") > 0) {
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.MOB_GUARDING.get(), 1, 0, false, false));
						// Guarding stops at 20 and actCount restarts at 5, so a stab becomes
						// possible after 6 more ticks instead of 11.
						if (entity.getPersistentData().m_128459_("block") >= 20) {
							entity.getPersistentData().m_128379_("ATKstart", (false));
							entity.getPersistentData().m_128347_("block", 0);
							entity.getPersistentData().m_128347_("actCount", 5);
							if (entity instanceof MangoPirateCorsairEntity) {
								((MangoPirateCorsairEntity) entity).setAnimation("empty");
							}
						}
					}
				}
			}
		}
	}
}
