/*
 * Runs a mob's melee behaviour each tick, keeping all attack state in the entity's persistent data
 * tag so it carries from one tick to the next. While the mob has a target and no attack is
 * running, it faces the target, paths toward it and counts chase ticks in actCount. Once close
 * enough, it saves its facing, sets ATKstart, picks an animation and starts one of two tick
 * counters: act1 for a short strike or act2 for a longer attack. The running counter then advances
 * each tick, and at a fixed count the mob plays sounds and damages living entities in a box in
 * front of it. When the counter passes its limit, ATKstart, actCount and that counter are cleared
 * and the animation is set to empty, so the chase resumes.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.MangoSwampCrawlingEntity;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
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

public class MangoSwampCrawlingOnEntityTickUpdateProcedure {
	/**
	 * Called once per tick for the entity. x, y and z are used as the sound position and, in the
	 * long attack, as the point that hit entities are moved below. Returns at once for a null
	 * entity.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double cosYaw = 0;
		double theta = 0;
		double sinYaw = 0;
		double chaseRange = 0;
		Entity target = null;
		// Everything below, including advancing the counters, is skipped unless entity.m_6084_()
		// is true.
		if (entity.m_6084_() == true) {
			// The team tag is rewritten on every tick, so any other value put there is overwritten
			// on the next tick.
			entity.getPersistentData().m_128359_("TMNTteam", ("swamps"));
			// A counter of 0 means that attack is idle. Once set to 1, it rises by one each tick,
			// and this times both the hit and the reset below. Because the increment comes before
			// the start check, a counter set to 1 on this tick first advances on the next tick.
			if (entity.getPersistentData().m_128459_("act1") > 0) {
				entity.getPersistentData().m_128347_("act1", (entity.getPersistentData().m_128459_("act1") + 1));
			}
			if (entity.getPersistentData().m_128459_("act2") > 0) {
				entity.getPersistentData().m_128347_("act2", (entity.getPersistentData().m_128459_("act2") + 1));
			}
			// Targeting, hits and resets run only when world.m_5776_() is false.
			if (!world.m_5776_()) {
				if ((entity instanceof Mob _mobEnt180 ? _mobEnt180.m_5448_() : null) != null) {
					target = (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null);
					chaseRange = entity.m_20270_(target);
					// While no attack is running, the mob keeps turning toward the target, moving
					// toward it and counting chase ticks. None of this happens while ATKstart is
					// true.
					if (entity.getPersistentData().m_128471_("ATKstart") == false) {
						if (((entity instanceof Mob _mobEnt ? (Entity) _mobEnt.m_5448_() : null) instanceof LivingEntity _ent && _ent.m_6084_()) == true) {
							// Aims the eyes at a point above the target's base, raised by 0.725
							// times the target's m_20206_.
							entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(),
									(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_() + ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20206_() * 0.725),
									(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_()));
						}
						// Paths to the target at speed 1 only while chaseRange is above 2, so the
						// mob stops pressing in once it is in striking range.
						if ((entity instanceof Mob _mobEnt ? (Entity) _mobEnt.m_5448_() : null) instanceof LivingEntity _ent
								&& (_ent.m_6084_() && chaseRange > 2 && entity instanceof Mob _entity)) {
							_entity.m_21573_()
									.m_26519_((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_(),
											(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_(), 1);
						}
						entity.getPersistentData().m_128347_("actCount", (entity.getPersistentData().m_128459_("actCount") + 1));
						// Which attack starts depends on how long the chase has lasted. For the
						// first 10 counted ticks, only the short strike (act1) can start, and only
						// within 2. From the 11th tick on, only the long attack (act2) can start,
						// and only within 3. For example, a target at range 1.5 on chase tick 5
						// gets the strike, but at tick 12 it gets the long attack.
						if (entity.getPersistentData().m_128459_("actCount") > 10) {
							if ((chaseRange) < 3) {
								// The facing at the moment the attack starts is saved so that the
								// rotation lock below can hold it for the whole attack.
								entity.getPersistentData().m_128347_("yawDirection", (entity.m_146908_()));
								entity.getPersistentData().m_128347_("pitchDirection", (entity.m_146909_()));
								entity.getPersistentData().m_128379_("ATKstart", true);
								entity.getPersistentData().m_128347_("actCount", 0);
								if (entity instanceof MangoSwampCrawlingEntity) {
									((MangoSwampCrawlingEntity) entity).setAnimation("sink_you");
								}
								entity.getPersistentData().m_128347_("act2", (1));
							}
						} else if ((chaseRange) < 2) {
							entity.getPersistentData().m_128347_("yawDirection", (entity.m_146908_()));
							entity.getPersistentData().m_128347_("pitchDirection", (entity.m_146909_()));
							entity.getPersistentData().m_128379_("ATKstart", true);
							entity.getPersistentData().m_128347_("actCount", 0);
							if (entity instanceof MangoSwampCrawlingEntity) {
								((MangoSwampCrawlingEntity) entity).setAnimation("attack");
							}
							entity.getPersistentData().m_128347_("act1", (1));
						}
					}
				}
				// This block runs even after the target is gone, so a started attack plays out for
				// as long as the mob passes the m_6084_ check.
				if (entity.getPersistentData().m_128471_("ATKstart") == true) {
					if (entity.getPersistentData().m_128459_("act1") > 0) {
						// The effect is given for 1 tick at amplifier 6 and renewed on each tick
						// of the strike, so it lasts only while act1 runs.
						if (entity instanceof LivingEntity _livEnt3)
							if (!_livEnt3.m_9236_().m_5776_())
								_livEnt3.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, (false), (false)));
						{
							// Writes the saved yaw and pitch into every rotation setter and field
							// used here, so the mob keeps its saved facing for the whole strike.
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
						// The hit lands only once, on the tick act1 reaches 7, which is six ticks
						// after the strike started at 1.
						if (entity.getPersistentData().m_128459_("act1") == 7) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.HOSTILE, 1, (float) 0.7);
								} else {
									_level.m_7785_((x), (y), (z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.HOSTILE, 1, (float) 0.7,
											false);
								}
							}
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.drowned.ambient")), SoundSource.HOSTILE, 1,
											(float) 0.7);
								} else {
									_level.m_7785_((x), (y), (z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.drowned.ambient")), SoundSource.HOSTILE, 1, (float) 0.7,
											false);
								}
							}
							// The yaw is turned to radians and a quarter turn is added, and its
							// cosine and sine give the forward direction. For example, yaw 0 gives
							// an angle of pi/2, a direction of (0, 1) and an offset of x2 = 0, z2
							// = 0.6. The cosYaw and sinYaw terms are multiplied by 0, so
							// they add nothing.
							theta = entity.m_146908_() * 0.017453292519943295;
							theta = theta + Math.PI / 2;
							cosYaw = Math.cos(entity.m_146908_() * 0.017453292519943295);
							sinYaw = Math.sin(entity.m_146908_() * 0.017453292519943295);
							double _directionX = Math.cos(theta);
							double _directionZ = Math.sin(theta);
							// hit area centred 0.6 blocks in front of the mob, 1 block up
							double x2 = 0.6 * _directionX + cosYaw * 0.0;
							double z2 = 0.6 * _directionZ + sinYaw * 0.0;
							Vec3 _centerPos = new Vec3(entity.m_20185_() + x2, entity.m_20186_() + 1, entity.m_20189_() + z2);
							// A zero-size box at the centre is grown by 1 on each side, giving a
							// 2-block cube. The entities found are ordered nearest first by
							// m_20238_ to the centre.
							List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_centerPos, _centerPos).m_82400_(1.0), e -> true).stream()
									.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_centerPos))).toList();
							for (Entity entityiterator : _entfound) {
								// Every living entity in the box except the mob itself is hit, so
								// other mobs standing in front are damaged too.
								if ((entityiterator instanceof LivingEntity) && !(entityiterator == entity)) {
									// Damage equals the mob's f_22281_ attribute value when it has
									// that attribute, else 0, with the mob as the source.
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity), (float)
											(((entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22281_))
													? _livEnt.m_21051_(Attributes.f_22281_).m_22135_()
													: 0) * 1));
									// Each hit entity also gets the effect for 20 ticks at
									// amplifier 0.
									if (entityiterator instanceof LivingEntity _livEnt15)
										if (!_livEnt15.m_9236_().m_5776_())
											_livEnt15.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 0, (false), (false)));
								}
							}
						}
						// The strike ends when act1 passes 15, which is 15 ticks after it started.
						// Clearing ATKstart and actCount lets the chase, and its count toward the
						// long attack, start over.
						if (entity.getPersistentData().m_128459_("act1") > 15) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act1", 0);
							if (entity instanceof MangoSwampCrawlingEntity) {
								((MangoSwampCrawlingEntity) entity).setAnimation("empty");
							}
						}
					}
					// The long attack locks the facing the same way but gives no effect to the mob
					// itself.
					if (entity.getPersistentData().m_128459_("act2") > 0) {
						{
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
						// The long attack lands only on the tick act2 reaches 10, nine ticks after
						// it started.
						if (entity.getPersistentData().m_128459_("act2") == 10) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.drowned.hurt")), SoundSource.HOSTILE, 1,
											(float) 0.6);
								} else {
									_level.m_7785_((x), (y), (z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.drowned.hurt")), SoundSource.HOSTILE, 1, (float) 0.6, false);
								}
							}
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.splash.high_speed")), SoundSource.HOSTILE, 1, 1);
								} else {
									_level.m_7785_((x), (y), (z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.splash.high_speed")), SoundSource.HOSTILE, 1, 1, false);
								}
							}
							theta = entity.m_146908_() * 0.017453292519943295;
							theta = theta + Math.PI / 2;
							cosYaw = Math.cos(entity.m_146908_() * 0.017453292519943295);
							sinYaw = Math.sin(entity.m_146908_() * 0.017453292519943295);
							double _directionX = Math.cos(theta);
							double _directionZ = Math.sin(theta);
							// hit area centred 0.6 blocks in front of the mob, 1 block up
							double x2 = 0.6 * _directionX + cosYaw * 0.0;
							double z2 = 0.6 * _directionZ + sinYaw * 0.0;
							Vec3 _centerPos = new Vec3(entity.m_20185_() + x2, entity.m_20186_() + 1, entity.m_20189_() + z2);
							// This box is grown by 1.5 on each side, a 3-block cube, which is
							// wider than the strike's.
							List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_centerPos, _centerPos).m_82400_(1.5), e -> true).stream()
									.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_centerPos))).toList();
							for (Entity entityiterator : _entfound) {
								if ((entityiterator instanceof LivingEntity) && !(entityiterator == entity)) {
									// Damage is the attribute value plus 1. A mob with a value of
									// 4 deals 5, and one without the attribute still deals 1.
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity), (float)
											(((entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22281_))
													? _livEnt.m_21051_(Attributes.f_22281_).m_22135_()
													: 0)
													+ 1));
									{
										Entity _ent = entityiterator;
										// Each hit entity is moved to the point two blocks under
										// the x, y, z passed in. A ServerPlayer is also sent that
										// same position through its f_8906_, keeping its own yaw
										// and pitch.
										_ent.m_6021_(x, y - 2, z);
										if (_ent instanceof ServerPlayer _serverPlayer)
											_serverPlayer.f_8906_.m_9774_(x, y - 2, z, _ent.m_146908_(), _ent.m_146909_());
									}
									// Fires level event 2001 with the id of Blocks.f_220864_'s
									// default state, at the block one step along the mob's
									// m_20154_ vector from x, y, z. It fires once for each entity
									// hit.
									world.m_46796_(2001,
											BlockPos.m_274561_(x + (entity.m_20154_().f_82479_) * 1, y + (entity.m_20154_().f_82480_) + 0, z + (entity.m_20154_().f_82481_) * 1),
											Block.m_49956_(Blocks.f_220864_.m_49966_()));
								}
							}
						}
						// The long attack ends after act2 passes 35, which is 35 ticks after it
						// started, and resets the same state as the strike.
						if (entity.getPersistentData().m_128459_("act2") > 35) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act2", 0);
							if (entity instanceof MangoSwampCrawlingEntity) {
								((MangoSwampCrawlingEntity) entity).setAnimation("empty");
							}
						}
					}
				}
			}
		}
	}
}
