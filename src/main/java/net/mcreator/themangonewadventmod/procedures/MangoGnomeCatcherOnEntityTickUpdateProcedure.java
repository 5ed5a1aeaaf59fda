/*
 * Drives a gnome mob's attack cycle on each tick, using the entity's persistent data as a state
 * machine. While idle on the server, the mob faces its target, walks toward it and counts up
 * actCount. After more than 10 idle ticks, the distance to the target picks one of three attacks;
 * each attack sets ATKstart and is timed by its own act counter. An active counter climbs by one
 * per call and pins the mob's facing to the yaw and pitch saved at the start. The attack fires its
 * effect on one set tick, then clears ATKstart, actCount and its own counter so the idle branch
 * runs again.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.GrabHooksEntity;
import net.mcreator.themangonewadventmod.entity.HookProjectileFromGnomeEntity;
import net.mcreator.themangonewadventmod.entity.MangoGnomeCatcherEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class MangoGnomeCatcherOnEntityTickUpdateProcedure {

	/**
	 * x, y and z only place the sounds; the mob, the projectiles and the hit box all use the
	 * entity's own position. All lasting state lives in the entity's persistent data, and the
	 * locals are recomputed on every call.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null) {
			return;
		}

		// Scratch values for the melee hit-box offset, filled only on the act2 strike tick.
		double XvecX = 0;
		double cosYaw = 0;
		double sinYaw = 0;
		double ZvecZ = 0;
		double theta = 0;

		double distanceTo = 0;
		Entity target = null;
		if (entity.m_6084_()) {
			(entity.getPersistentData()).m_128359_("TMNTteam", "gnome");
			// The counters advance on every call, before the world check below, but only once an
			// attack has set them to 1. So act1 set on tick N reads 2 on tick N+1 and 11 on tick
			// N+10.
			if ((entity.getPersistentData().m_128459_("act1")) > 0) {
				(entity.getPersistentData()).m_128347_("act1", ((entity.getPersistentData().m_128459_("act1")) + 1));
			}
			if ((entity.getPersistentData().m_128459_("act2")) > 0) {
				(entity.getPersistentData()).m_128347_("act2", ((entity.getPersistentData().m_128459_("act2")) + 1));
			}
			if ((entity.getPersistentData().m_128459_("act3")) > 0) {
				(entity.getPersistentData()).m_128347_("act3", ((entity.getPersistentData().m_128459_("act3")) + 1));
			}
			// Everything below, including target tracking, attack choice and every attack effect,
			// sits behind this world check; only the team tag and the counters above run without
			// it.
			if (!world.m_5776_()) {
				if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null) {
					target = (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null);
					// distanceTo is taken once here and reused for both the walk and the attack
					// choice this tick; with no target it stays 0, but the choice is then never
					// reached.
					distanceTo = entity.m_20270_(target);
					// While an attack runs, the mob does no new aiming, walking or attack pick;
					// the saved facing takes over below.
					if (!entity.getPersistentData().m_128471_("ATKstart")) {
						if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity
								&& (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_6084_()) {
							// Aims the eyes at 0.725 of the target's height, the same height the
							// hooks are launched from.
							entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(
									(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_()
											+ (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20206_() * 0.725,
									(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_()));
						}
						if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity
								&& (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_6084_()) {
							// Within one block the mob stops pathing toward the target.
							if (distanceTo > 1) {
								if (entity instanceof Mob _entity)
									_entity.m_21573_().m_26519_((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_(),
											(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_(), 1);
							}
						}
						(entity.getPersistentData()).m_128347_("actCount", ((entity.getPersistentData().m_128459_("actCount")) + 1));
						// actCount resets only when an attack starts. At distances that match no
						// branch (2 to 5, or 10 and beyond) it keeps growing, so an attack is
						// picked on the first tick the distance fits.
						if ((entity.getPersistentData().m_128459_("actCount")) > 10) {
							if (distanceTo < 10 && distanceTo > 5) {
								// Two separate random draws are made. 70% starts the tracking hook
								// (act1); of the other 30%, 90% starts the grab (act3), about 27%
								// overall. The last 3% starts nothing, and the pick is retried
								// next tick because actCount is still above 10.
								if (Math.random() < 0.7) {
									(entity.getPersistentData()).m_128347_("yawDirection", entity.m_146908_());
									(entity.getPersistentData()).m_128347_("pitchDirection", entity.m_146909_());
									(entity.getPersistentData()).m_128379_("ATKstart", true);
									(entity.getPersistentData()).m_128347_("actCount", 0);
									if (entity instanceof MangoGnomeCatcherEntity _datEntSetS)
										_datEntSetS.setAnimation("tracking");
									(entity.getPersistentData()).m_128347_("act1", 1);
								} else if ((Math.random() <= 0.9)) {
									(entity.getPersistentData()).m_128347_("yawDirection", entity.m_146908_());
									(entity.getPersistentData()).m_128347_("pitchDirection", entity.m_146909_());
									(entity.getPersistentData()).m_128379_("ATKstart", true);
									(entity.getPersistentData()).m_128347_("actCount", 0);
									if (entity instanceof MangoGnomeCatcherEntity _datEntSetS)
										_datEntSetS.setAnimation("grab");
									(entity.getPersistentData()).m_128347_("act3", 1);
								}
							} else if (distanceTo < 2) {
								(entity.getPersistentData()).m_128347_("yawDirection", entity.m_146908_());
								(entity.getPersistentData()).m_128347_("pitchDirection", entity.m_146909_());
								(entity.getPersistentData()).m_128379_("ATKstart", true);
								(entity.getPersistentData()).m_128347_("actCount", 0);
								// The melee always sets attack, then half the time replaces it
								// with attack2; both share the same act2 timing.
								if (entity instanceof MangoGnomeCatcherEntity _datEntSetS)
									_datEntSetS.setAnimation("attack");
								if (Math.random() <= 0.5) {
									if (entity instanceof MangoGnomeCatcherEntity _datEntSetS)
										_datEntSetS.setAnimation("attack2");
								}
								(entity.getPersistentData()).m_128347_("act2", 1);
							}
						}
					}
				}
				// Each branch below checks only its own counter, and each start sets just one
				// counter. ATKstart is cleared only when that counter ends, so only one attack
				// runs at a time.
				if (entity.getPersistentData().m_128471_("ATKstart")) {
					if ((entity.getPersistentData().m_128459_("act1")) > 0) {
						// Reapplied for one tick at amplifier 6 on every active tick, so it is
						// renewed for exactly as long as the attack lasts.
						if (entity instanceof LivingEntity _livEnt1 && !_livEnt1.m_9236_().m_5776_())
							_livEnt1.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
						Entity _ent = entity;
						// The yaw and pitch captured at the attack's start are written back every
						// tick and copied into each setter and field below. This keeps the mob
						// facing the launch direction even if the target moves.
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
						// Fires on the tenth tick after the start: the counter is set to 1, then
						// gains one per call.
						if ((entity.getPersistentData().m_128459_("act1")) == 11) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:hook_shoot_sound")), SoundSource.HOSTILE, (float) 1.2,
											(float) 0.8);
								} else {
									_level.m_7785_(x, y, z,
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:hook_shoot_sound")), SoundSource.HOSTILE, (float) 1.2,
											(float) 0.8, false);
								}
							}
							// A 40-tick AFTER_IMAGE effect at amplifier 1 accompanies the hook
							// shot; the grab in act3 does not add it.
							if (entity instanceof LivingEntity _livEnt1 && !_livEnt1.m_9236_().m_5776_())
								_livEnt1.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.AFTER_IMAGE.get(), 40, 1, false, false));
							if (world instanceof ServerLevel _level) {
								// The anonymous helper builds the hook with the mob as owner,
								// damage 4 and knockback 0 before it is placed and launched.
								Projectile _entityToSpawn = new Object() {
									public Projectile getArrow(Level level, Entity shooter, float damage, int knockback) {
										AbstractArrow entityToSpawn = new HookProjectileFromGnomeEntity(TheMangoNewAdventModModEntities.HOOK_PROJECTILE_FROM_GNOME.get(), level);
										entityToSpawn.m_5602_(shooter);
										entityToSpawn.m_36781_(damage);
										entityToSpawn.m_36735_(knockback);
										entityToSpawn.m_20225_(true);
										return entityToSpawn;
									}
								}.getArrow(_level, entity, (float) 4, 0);
								// Launched from 0.725 of the mob's height, matching the aiming
								// point used on the target.
								_entityToSpawn.m_6034_(entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() * 0.725), entity.m_20189_());
								// The direction comes from the stored yaw and pitch through the
								// view-vector procedures, with 2 and 0 as the last two arguments.
								// So the shot follows the locked facing, not the target's current
								// position.
								_entityToSpawn.m_6686_(CalculateViewVectorXProcedure.execute(0, (entity.getPersistentData().m_128459_("yawDirection"))),
										CalculateViewVectorYProcedure.execute(0, (entity.getPersistentData().m_128459_("pitchDirection"))),
										CalculateViewVectorZProcedure.execute(0, (entity.getPersistentData().m_128459_("yawDirection"))), 2, 0);
								_level.m_7967_(_entityToSpawn);
							}
						}
						// Ends when the counter reaches 39, 28 ticks after the shot. Since
						// actCount restarts from 0, the next attack can begin no sooner than the
						// 11th idle tick.
						if ((entity.getPersistentData().m_128459_("act1")) > 38) {
							(entity.getPersistentData()).m_128379_("ATKstart", false);
							(entity.getPersistentData()).m_128347_("actCount", 0);
							(entity.getPersistentData()).m_128347_("act1", 0);
							// Replaces the tracking animation with empty.
							if (entity instanceof MangoGnomeCatcherEntity _datEntSetS)
								_datEntSetS.setAnimation("empty");
						}
					}
					// Melee branch: the same facing lock, a strike when the counter reads 9 (eight
					// ticks after the start), and an end once it passes 18.
					if (((entity.getPersistentData().m_128459_("act2")) > 0)) {
						if (entity instanceof LivingEntity _livEnt1 && !_livEnt1.m_9236_().m_5776_())
							_livEnt1.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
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
						// Two sounds play together on the strike tick, before damage is dealt.
						if ((entity.getPersistentData().m_128459_("act2")) == 9) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:delta_knight_cut")), SoundSource.HOSTILE, (float) 0.7, 1);
								} else {
									_level.m_7785_(x, y, z,
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:delta_knight_cut")), SoundSource.HOSTILE, (float) 0.7, 1, false);
								}
							}
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.no")), SoundSource.HOSTILE, (float) 1.0, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.no")), SoundSource.HOSTILE, (float) 1.0, 1,
											false);
								}
							}
							// Melee hit box sits 0.6 blocks to the side of the yaw-rotated facing, centred one block up
							theta = entity.m_146908_() * 0.017453292519943295D;
							// Example: yaw 0 gives theta π/2, so XvecX is 0, ZvecZ is 1 and the
							// centre is (x, y+1, z+0.6). Yaw 90 gives theta π, XvecX −1, ZvecZ
							// about 0 and the centre (x−0.6, y+1, z).
							theta = theta + (Math.PI / 2);
							// cosYaw and sinYaw are multiplied by 0 when the centre is built, so
							// they do not shift it.
							cosYaw = Math.cos(entity.m_146908_() * 0.017453292519943295D);
							sinYaw = Math.sin(entity.m_146908_() * 0.017453292519943295D);
							XvecX = Math.cos(theta);
							ZvecZ = Math.sin(theta);
							Vec3 _center = new Vec3(entity.m_20185_() + 0.6 * XvecX + cosYaw * 0, (entity.m_20186_() + 1), entity.m_20189_() + 0.6 * ZvecZ + sinYaw * 0);
							// Inflating a zero-size box by 1.5 gives a 3-block cube around the
							// centre. The hits are ordered nearest first by squared distance, but
							// every living entity in the cube is struck.
							List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
									.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
							for (Entity entityiterator : _entfound) {
								// The mob can lie inside its own box, so it is skipped; entities
								// that are not LivingEntity are ignored too.
								if ((entityiterator instanceof LivingEntity) && entityiterator != entity) {
									// Damage equals the mob's attack damage attribute value, or 0
									// when it has no such attribute, times 1, with the mob named
									// as the source.
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
											(float) ((entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22281_)
													? _livEnt.m_21051_(Attributes.f_22281_).m_22135_()
													: 0)
													* 1));
								}
							}
						}
						// Ends when the counter reaches 19, ten ticks after the strike, with the
						// same reset as the hook branch.
						if ((entity.getPersistentData().m_128459_("act2")) > 18) {
							(entity.getPersistentData()).m_128379_("ATKstart", false);
							(entity.getPersistentData()).m_128347_("actCount", 0);
							(entity.getPersistentData()).m_128347_("act2", 0);
							if (entity instanceof MangoGnomeCatcherEntity _datEntSetS)
								_datEntSetS.setAnimation("empty");
						}
					}
					// The grab branch matches the hook branch's timing (shot at 11, end once past
					// 38) but launches GrabHooksEntity and adds no AFTER_IMAGE.
					if (((entity.getPersistentData().m_128459_("act3")) > 0)) {
						if (entity instanceof LivingEntity _livEnt1 && !_livEnt1.m_9236_().m_5776_())
							_livEnt1.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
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
						if ((entity.getPersistentData().m_128459_("act3")) == 11) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:hook_shoot_sound")), SoundSource.HOSTILE, (float) 1.2,
											(float) 0.8);
								} else {
									_level.m_7785_(x, y, z,
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:hook_shoot_sound")), SoundSource.HOSTILE, (float) 1.2,
											(float) 0.8, false);
								}
							}
							if (world instanceof ServerLevel _level) {
								Projectile _entityToSpawn = new Object() {
									public Projectile getArrow(Level level, Entity shooter, float damage, int knockback) {
										// Same owner, damage 4 and knockback 0 as the tracking
										// hook; only the entity type differs.
										AbstractArrow entityToSpawn = new GrabHooksEntity(TheMangoNewAdventModModEntities.GRAB_HOOKS.get(), level);
										entityToSpawn.m_5602_(shooter);
										entityToSpawn.m_36781_(damage);
										entityToSpawn.m_36735_(knockback);
										entityToSpawn.m_20225_(true);
										return entityToSpawn;
									}
								}.getArrow(_level, entity, (float) 4, 0);
								_entityToSpawn.m_6034_(entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() * 0.725), entity.m_20189_());
								_entityToSpawn.m_6686_(CalculateViewVectorXProcedure.execute(0, (entity.getPersistentData().m_128459_("yawDirection"))),
										CalculateViewVectorYProcedure.execute(0, (entity.getPersistentData().m_128459_("pitchDirection"))),
										CalculateViewVectorZProcedure.execute(0, (entity.getPersistentData().m_128459_("yawDirection"))), 2, 0);
								_level.m_7967_(_entityToSpawn);
							}
						}
						// The same reset as the other two branches, which reopens attack
						// selection.
						if ((entity.getPersistentData().m_128459_("act3")) > 38) {
							(entity.getPersistentData()).m_128379_("ATKstart", false);
							(entity.getPersistentData()).m_128347_("actCount", 0);
							(entity.getPersistentData()).m_128347_("act3", 0);
							if (entity instanceof MangoGnomeCatcherEntity _datEntSetS)
								_datEntSetS.setAnimation("empty");
						}
					}
				}
			}
		}
	}
}
