/*
 * Drives a melee mob's attack state machine once per tick, with all state kept as doubles and
 * booleans in the entity's persistent data. Counters such as act1, act2 and block advance first;
 * then, on the server only, the mob faces and paths toward its target and, when idle, picks either
 * a close strike or a longer charge by distance and by how long it has waited. While ATKstart is
 * true, the chosen counter schedules rotation locks, sounds, hit checks and the reset. A counter
 * started at 1 keeps climbing by one each tick until its own end condition puts it back to 0.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.MangoCastleChargerEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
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
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class MangoCastleChargerOnEntityTickUpdateProcedure {
	/**
	 * Takes the caller's coordinates for sound, level-event and charge hit-box positions rather
	 * than reading them from the entity; a null entity does nothing.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Scratch values for the strike's hit-box direction; they are set only on the strike's hit
		// tick.
		double XvecX = 0;
		double cosYaw = 0;
		double sinYaw = 0;
		double ZvecZ = 0;
		double theta = 0;
		double distanceTo = 0;
		Entity target = null;
		// Everything below, including the counter ticking, runs only while the entity is alive.
		if (entity.m_6084_()) {
			{
				// The team tag is rewritten every tick, so any other value stored under TMNTteam
				// is overwritten.
				String _setval = "castles";
				entity.getPersistentData().m_128359_("TMNTteam", _setval);
			}
			// A counter left at 0 stays idle; setting it to 1 starts it, and from then on it rises
			// by one per tick before the attack logic reads it. These increments happen on both
			// sides, ahead of the client-side check below.
			if (entity.getPersistentData().m_128459_("act1") > 0) {
				entity.getPersistentData().m_128347_("act1", entity.getPersistentData().m_128459_("act1") + 1);
			}
			if (entity.getPersistentData().m_128459_("act2") > 0) {
				entity.getPersistentData().m_128347_("act2", entity.getPersistentData().m_128459_("act2") + 1);
			}
			if (entity.getPersistentData().m_128459_("block") > 0) {
				entity.getPersistentData().m_128347_("block", entity.getPersistentData().m_128459_("block") + 1);
			}
			if (entity.getPersistentData().m_128459_("blockCount") > 0) {
				entity.getPersistentData().m_128347_("blockCount", entity.getPersistentData().m_128459_("blockCount") - 1);
			}
			if (entity.getPersistentData().m_128459_("blockCount") <= 0 && !(entity.getPersistentData().m_128459_("blockCount") <= 0)) {
				entity.getPersistentData().m_128347_("blockCount", 10);
				entity.getPersistentData().m_128347_("blockable", entity.getPersistentData().m_128459_("blockable") - 1);
			}
			// Target tracking, attack choice and attack effects all run on the server side only.
			if (!world.m_5776_()) {
				if (((entity instanceof Mob _entity ? _entity.m_5448_() : null) != null)) {
					target = (entity instanceof Mob _entity ? _entity.m_5448_() : null);
					// distanceTo keeps its value of 0 when there is no target, but it is only read
					// inside this branch.
					distanceTo = entity.m_20270_(target);
					// A new attack is only chosen while no attack is in progress.
					if (!entity.getPersistentData().m_128471_("ATKstart")) {
						// Turns the eyes toward a point 0.725 of the way up the living target's
						// height.
						if ((entity instanceof Mob _entity ? _entity.m_5448_() : null) instanceof LivingEntity
								&& (entity instanceof Mob _entity ? _entity.m_5448_() : null).m_6084_()) {
							entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
									new Vec3((entity instanceof Mob _entity ? _entity.m_5448_() : null).m_20185_(),
											(entity instanceof Mob _entity ? _entity.m_5448_() : null).m_20186_()
													+ (entity instanceof Mob _entity ? _entity.m_5448_() : null).m_20206_() * 0.725,
											(entity instanceof Mob _entity ? _entity.m_5448_() : null).m_20189_()));
						}
						// Paths toward the target at speed 1 only while it is farther than 2
						// blocks, so the mob stops closing in once it is within strike range.
						if ((entity instanceof Mob _entity ? _entity.m_5448_() : null) instanceof LivingEntity
								&& (entity instanceof Mob _entity ? _entity.m_5448_() : null).m_6084_() && (distanceTo > 2) && (entity instanceof Mob _entity)) {
							_entity.m_21573_()
									.m_26519_((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(),
											(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_(),
											(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_(), 1);
						}
						// actCount counts idle ticks with a target. After a reset to 0, ticks 1 to
						// 10 allow only a charge; from tick 11 on, only a strike is possible, and
						// the count keeps growing until one fires.
						entity.getPersistentData().m_128347_("actCount", entity.getPersistentData().m_128459_("actCount") + 1);
						if (entity.getPersistentData().m_128459_("actCount") > 10) {
							// Example: actCount 11 with the target at 1.5 blocks starts the
							// strike; at 3 blocks nothing starts and waiting continues.
							if (distanceTo < 2) {
								{
									// The facing at launch is stored so the attack branches can
									// hold the mob to it each tick, whatever the look-at and
									// pathing steps above do.
									double _setval = entity.m_146908_();
									entity.getPersistentData().m_128347_("yawDirection", _setval);
								}
								{
									double _setval = entity.m_146909_();
									entity.getPersistentData().m_128347_("pitchDirection", _setval);
								}
								entity.getPersistentData().m_128379_("ATKstart", true);
								entity.getPersistentData().m_128347_("actCount", 0);
								if (entity instanceof MangoCastleChargerEntity animatable) {
									{
										String animation = "strike";
										animatable.setAnimation(animation);
									}
								}
								// act1 starts at 1 and is read again in the same tick, so the
								// rotation lock below applies at once.
								entity.getPersistentData().m_128347_("act1", 1);
							}
						} else {
							// Charges only with the target strictly between 4 and 14 blocks away,
							// during the first 10 idle ticks.
							if ((distanceTo < 14) && (distanceTo > 4)) {
								{
									double _setval = entity.m_146908_();
									entity.getPersistentData().m_128347_("yawDirection", _setval);
								}
								{
									double _setval = entity.m_146909_();
									entity.getPersistentData().m_128347_("pitchDirection", _setval);
								}
								entity.getPersistentData().m_128379_("ATKstart", true);
								entity.getPersistentData().m_128347_("actCount", 0);
								if (entity instanceof MangoCastleChargerEntity animatable) {
									{
										String animation = "charge";
										animatable.setAnimation(animation);
									}
								}
								entity.getPersistentData().m_128347_("act2", 1);
							}
						}
					}
				}
				// This branch does not check for a target, so an attack that has started plays out
				// to its end even if the target is lost.
				if (entity.getPersistentData().m_128471_("ATKstart")) {
					if (entity.getPersistentData().m_128459_("act1") > 0) {
						// Adds a one-tick effect at amplifier 6, renewed every tick of the strike.
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
						{
							// Sets the current and previous yaw, pitch, body and head rotations to
							// the stored values, so the mob snaps to its launch facing with no
							// blend between ticks.
							Entity _ent = entity;
							_ent.m_146922_((float) entity.getPersistentData().m_128459_("yawDirection"));
							_ent.m_146926_((float) entity.getPersistentData().m_128459_("pitchDirection"));
							_ent.m_5618_(_ent.m_146908_());
							_ent.m_5616_(_ent.m_146908_());
							_ent.f_19859_ = _ent.m_146908_();
							_ent.f_19860_ = _ent.m_146909_();
							if (_ent instanceof LivingEntity _entity1) {
								_entity1.f_20884_ = _entity1.m_146908_();
								_entity1.f_20886_ = _entity1.m_146908_();
							}
						}
						// act1 reaches 5 four ticks after the strike starts.
						if ((entity.getPersistentData().m_128459_("act1") == 5) && !world.m_5776_()) {
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.vindicator.ambient")),
											SoundSource.NEUTRAL, (float) 1, (float) 0.8);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.vindicator.ambient")), SoundSource.NEUTRAL, (float) 1,
											(float) 0.8, false);
								}
							}
						}
						// The hit frame comes at act1 11, ten ticks after launch. Sounds, a level
						// event and the area hit all happen on this single tick.
						if (entity.getPersistentData().m_128459_("act1") == 11) {
							if (!world.m_5776_()) {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.vindicator.celebrate")),
												SoundSource.NEUTRAL, (float) 1, (float) 0.9);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.vindicator.celebrate")), SoundSource.NEUTRAL, (float) 1,
												(float) 0.9, false);
									}
								}
							}
							if (!world.m_5776_()) {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:mace_smash_air")), SoundSource.NEUTRAL, 1, 1);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:mace_smash_air")),
												SoundSource.NEUTRAL, 1, 1, false);
									}
								}
							}
							world.m_46796_(2001, BlockPos.m_274561_(x, y, z), Block.m_49956_(Blocks.f_50069_.m_49966_()));
							// Yaw turned by 90 degrees gives the facing direction on the X/Z plane
							theta = (entity.m_146908_()) * (Math.PI / 180.00);
							theta = theta + Math.PI / 2.00;
							// The cosYaw and sinYaw terms are multiplied by 0 in the centre below,
							// so only the rotated vector moves it. Example: yaw 0 gives theta 90
							// degrees, so XvecX is about 0, ZvecZ is 1, and the centre lies 0.6
							// blocks along +Z.
							cosYaw = Math.cos(Math.PI / 180 * (entity.m_146908_()));
							sinYaw = Math.sin(Math.PI / 180 * (entity.m_146908_()));
							XvecX = Math.cos(theta);
							ZvecZ = Math.sin(theta);
							{
								// The centre sits 0.6 blocks in front of the mob and 1 block above
								// its feet.
								final Vec3 _center = new Vec3(entity.m_20185_() + 0.6 * XvecX + cosYaw * 0, entity.m_20186_() + 1, entity.m_20189_() + 0.6 * ZvecZ + sinYaw * 0);
								// Growing the zero-size box by 2 in every direction gives a 4 by 4
								// by 4 cube around the centre; results are ordered nearest first.
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(2), e -> true).stream()
										.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
								for (Entity entityiterator : _entfound) {
									// Only living entities other than the mob itself are hit.
									if ((entityiterator instanceof LivingEntity) && !(entityiterator == entity)) {
										// Damage is twice the mob's attack-damage attribute value,
										// or 0 if it has no such attribute. Example: an attack
										// damage of 5 deals 10.
										entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
												(float) ((entity instanceof LivingEntity _livEnt78 && _livEnt78.m_21204_().m_22171_(Attributes.f_22281_))
														? _livEnt78.m_21051_(Attributes.f_22281_).m_22135_()
														: 0) * 2);
										{
											double _setval = 4;
											// The shake value is set and synced only for entities
											// that carry the mod's player-variables capability;
											// others are damaged without it.
											entityiterator.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
												capability.shake = _setval;
												capability.syncPlayerVariables(entityiterator);
											});
										}
										// One particle packet goes to every player in the level
										// for each entity hit, placed 0.05 above the passed
										// position with zero spread and a count of 1.
										if (world instanceof ServerLevel _level) {
											for (ServerPlayer _player : _level.m_6907_())
												_player.f_8906_
														.m_9829_(
																new ClientboundLevelParticlesPacket(
																		TheMangoNewAdventModModParticleTypes.MIDLE_CIRCULAR_SHOCK_WAVE.get(), true, x,
																		y + 0.05, z, 0, 0, 0, 0, 1));
										}
									}
								}
							}
						}
						// The strike ends when act1 reaches 27, which clears ATKstart and actCount
						// so a new attack can be chosen on the next tick.
						if (entity.getPersistentData().m_128459_("act1") > 26) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act1", 0);
							if (entity instanceof MangoCastleChargerEntity animatable) {
								{
									String animation = "empty";
									animatable.setAnimation(animation);
								}
							}
						}
					}
					// The charge runs while act2 is above 0. The one-tick effect and the 20-tick
					// guarding effect are renewed every tick, and pitch is held at 0 instead of
					// the stored pitch.
					if (entity.getPersistentData().m_128459_("act2") > 0) {
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance((TheMangoNewAdventModModMobEffects.MOB_GUARDING.get()), 20, 1, false, false));
						{
							Entity _ent = entity;
							_ent.m_146922_((float) entity.getPersistentData().m_128459_("yawDirection"));
							_ent.m_146926_(0);
							_ent.m_5618_(_ent.m_146908_());
							_ent.m_5616_(_ent.m_146908_());
							_ent.f_19859_ = _ent.m_146908_();
							_ent.f_19860_ = _ent.m_146909_();
							if (_ent instanceof LivingEntity _entity) {
								_entity.f_20884_ = _entity.m_146908_();
								_entity.f_20886_ = _entity.m_146908_();
							}
						}
						// act2 reaches 7 six ticks after the charge starts.
						if (entity.getPersistentData().m_128459_("act2") == 7) {
							if (!world.m_5776_()) {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:mace_smash_ground_heavy")), SoundSource.NEUTRAL,
												(float) 1, (float) 1);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:mace_smash_ground_heavy")),
												SoundSource.NEUTRAL, (float) 1, (float) 1, false);
									}
								}
							}
							world.m_46796_(2001, BlockPos.m_274561_(x, y, z), Block.m_49956_(Blocks.f_50069_.m_49966_()));
						}
						// act2 24 opens the dash window, which then lasts 16 ticks, from 24
						// through 39.
						if (entity.getPersistentData().m_128459_("act2") == 24) {
							if (!world.m_5776_()) {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.vindicator.celebrate")),
												SoundSource.NEUTRAL, (float) 1, (float) 0.8);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.vindicator.celebrate")), SoundSource.NEUTRAL, (float) 1,
												(float) 0.8, false);
									}
								}
							}
							if (!world.m_5776_()) {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("intentionally_empty")),
												SoundSource.NEUTRAL, 1, 1);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("intentionally_empty")), SoundSource.NEUTRAL, 1, 1, false);
									}
								}
							}
						}
						// Each dash tick locks the rotation again, because the velocity set below
						// depends on the stored yaw.
						if ((entity.getPersistentData().m_128459_("act2") >= 24) && (entity.getPersistentData().m_128459_("act2") < 40)) {
							{
								Entity _ent = entity;
								_ent.m_146922_((float) entity.getPersistentData().m_128459_("yawDirection"));
								_ent.m_146926_(0);
								_ent.m_5618_(_ent.m_146908_());
								_ent.m_5616_(_ent.m_146908_());
								_ent.f_19859_ = _ent.m_146908_();
								_ent.f_19860_ = _ent.m_146909_();
								if (_ent instanceof LivingEntity _entity) {
									_entity.f_20884_ = _entity.m_146908_();
									_entity.f_20886_ = _entity.m_146908_();
								}
							}
							// The horizontal velocity comes from the stored yaw through the
							// view-vector helpers. The vertical part is fixed at -100 for every
							// dash tick.
							entity.m_20256_(new Vec3((CalculateViewVectorXProcedure.execute(0, entity.getPersistentData().m_128459_("yawDirection"))), (-100),
									(CalculateViewVectorZProcedure.execute(0, entity.getPersistentData().m_128459_("yawDirection")))));
							// Checks a box 0.6 wide and 1.8 tall at the passed position on every
							// dash tick, so a target inside it can be hit on several ticks. The
							// mob given as the first argument is left out of the results.
							for (Entity entityiterator : world.m_45933_(entity, new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3))) {
								if (entityiterator instanceof LivingEntity) {
									// The damage rule is the same as for the strike: twice the
									// attack-damage value, or 0 without that attribute.
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
											(float) ((entity instanceof LivingEntity _livEnt121 && _livEnt121.m_21204_().m_22171_(Attributes.f_22281_))
													? _livEnt121.m_21051_(Attributes.f_22281_).m_22135_()
													: 0) * 2);
									{
										double _setval = 6;
										entityiterator.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
											capability.shake = _setval;
											capability.syncPlayerVariables(entityiterator);
										});
									}
									// The after-image effect goes on the mob itself, not the
									// victim, and is renewed for 40 ticks on each tick that
									// something is hit.
									if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
										_entity.m_7292_(new MobEffectInstance((TheMangoNewAdventModModMobEffects.AFTER_IMAGE.get()), 40, 0, false, false));
								}
							}
						}
						// Stops the mob's movement on the first tick after the dash window closes.
						if (entity.getPersistentData().m_128459_("act2") == 40) {
							entity.m_20256_(new Vec3(0, 0, 0));
						}
						// The charge ends when act2 reaches 46, resetting its counters and
						// animation like the strike's end.
						if (entity.getPersistentData().m_128459_("act2") > 45) {
							if (entity instanceof MangoCastleChargerEntity animatable) {
								{
									String animation = "empty";
									animatable.setAnimation(animation);
								}
							}
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act2", 0);
						}
					}
					// The block phase is handled only while ATKstart is true, and guarding is
					// renewed one tick at a time.
					if (entity.getPersistentData().m_128459_("block") > 0) {
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance((TheMangoNewAdventModModMobEffects.MOB_GUARDING.get()), 1, 0, false, false));
						// Starting block at 1, it reaches 4 three ticks later and ends the attack
						// state.
						if (entity.getPersistentData().m_128459_("block") >= 4) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("block", 0);
							// actCount restarts at 3, not 0, so ticks 4 to 10 remain for a
							// possible charge before only strikes can start.
							entity.getPersistentData().m_128347_("actCount", 3);
							if (entity instanceof MangoCastleChargerEntity animatable) {
								{
									String animation = "empty";
									animatable.setAnimation(animation);
								}
							}
						}
					}
				}
			}
		}
	}
}
