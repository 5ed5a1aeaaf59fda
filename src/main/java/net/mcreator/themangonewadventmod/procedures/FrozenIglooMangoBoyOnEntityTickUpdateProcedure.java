/*
 * Runs once per tick for this mob and drives a two-move attack state machine kept entirely in the
 * entity's persistent NBT. While idle with a target, the mob faces the target, walks toward it and
 * counts ticks in actCount. It then starts either a close stab (act1) or a spear throw (act2),
 * saving its current yaw and pitch and setting ATKstart. During an attack the active counter rises
 * by one per tick, the mob is locked to the saved facing, the hit or throw fires on one fixed
 * tick, and a later tick clears the state and resets the animation. State only changes when the
 * level's m_5776_ is false.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.FrozenIglooMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.IglooSpearProjectilesEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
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
import net.minecraft.world.entity.EntityType;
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

public class FrozenIglooMangoBoyOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Scratch values for the stab hitbox and the current target; they are recomputed on each
		// call and never carried between ticks.
		double XvecX = 0;
		double cosYaw = 0;
		double sinYaw = 0;
		double ZvecZ = 0;
		double theta = 0;
		double distanceTo = 0;
		Entity target = null;
		if (entity.m_6084_()) {
			// Writes the team tag on every tick, so it is present even on an entity that was
			// loaded without it.
			entity.getPersistentData().m_128359_("TMNTteam", "frozens");
			// Attack counters advance here, before any branch reads them, and stay at 0 while
			// their move is idle; a counter set to 1 when an attack starts therefore reads 2 on
			// the next tick.
			if (entity.getPersistentData().m_128459_("act1") > 0) {
				entity.getPersistentData().m_128347_("act1", (entity.getPersistentData().m_128459_("act1") + 1));
			}
			if (entity.getPersistentData().m_128459_("act2") > 0) {
				entity.getPersistentData().m_128347_("act2", (entity.getPersistentData().m_128459_("act2") + 1));
			}
			if (!world.m_5776_()) {
				// Attacks only start while there is a target, but the attack phase below sits
				// outside this block, so an attack already under way finishes even if the target
				// is lost.
				if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null) {
					target = entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null;
					distanceTo = entity.m_20270_(target);
					// While ATKstart is set the mob stops tracking and chasing, so it keeps the
					// facing that was saved when the attack began.
					if (!entity.getPersistentData().m_128471_("ATKstart")) {
						if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity && (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_6084_()) {
							// Looks at a point 0.725 of the target's height above its feet, for
							// example 1.305 for a target that is 1.8 tall.
							entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
									new Vec3((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(),
											(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_() + (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20206_() * 0.725,
											(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_()));
						}
						// The mob keeps walking toward the target at speed 1 only beyond 2 blocks,
						// which is the same range that triggers a stab.
						if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity && ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_6084_() && distanceTo > 2)) {
							if (entity instanceof Mob _entity)
								_entity.m_21573_().m_26519_((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_(),
										(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_(), 1);
						}
						// actCount counts idle ticks with a target; it is zeroed whenever an
						// attack starts or ends.
						entity.getPersistentData().m_128347_("actCount", (entity.getPersistentData().m_128459_("actCount") + 1));
						// After more than 10 idle ticks, any target under 6 blocks draws a throw,
						// even one under 2 blocks, so a stab can only start within the first 10
						// ticks of a cycle; past 6 blocks the count keeps rising and a throw
						// starts as soon as the target comes in range.
						if (entity.getPersistentData().m_128459_("actCount") > 10) {
							if (distanceTo < 6) {
								// The current yaw and pitch are saved so the attack phase can pin
								// the mob to them and aim the spear along them.
								entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
								entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
								entity.getPersistentData().m_128379_("ATKstart", true);
								entity.getPersistentData().m_128347_("actCount", 0);
								if (entity instanceof FrozenIglooMangoBoyEntity _datEntSetS)
									_datEntSetS.setAnimation("throw");
								entity.getPersistentData().m_128347_("act2", 1);
							}
						} else if (distanceTo < 2) {
							entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
							entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
							entity.getPersistentData().m_128379_("ATKstart", true);
							entity.getPersistentData().m_128347_("actCount", 0);
							if (entity instanceof FrozenIglooMangoBoyEntity _datEntSetS)
								_datEntSetS.setAnimation("stab");
							entity.getPersistentData().m_128347_("act1", 1);
						}
					}
				}
				// Attack phase: runs on every tick while ATKstart is set, whether or not there is
				// still a target.
				if (entity.getPersistentData().m_128471_("ATKstart")) {
					if (entity.getPersistentData().m_128459_("act1") > 0) {
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
						{
							// Forces the entity's rotation fields back to the saved yaw and pitch
							// on every tick, so the mob cannot turn during the stab.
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
						// The stab hits once, when act1 equals 18: the counter is set to 1 on the
						// start tick, so it reaches 18 seventeen ticks later.
						if (entity.getPersistentData().m_128459_("act1") == 18) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.trident.hit")), SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.trident.hit")), SoundSource.NEUTRAL, 1, 1, false);
								}
							}
							// theta is the yaw plus 90 degrees, so (XvecX, ZvecZ) points in front
							// of the mob; for a yaw of 0, XvecX is 0 and ZvecZ is 1, which puts
							// the centre at (x, y+1, z+0.6).
							theta = entity.m_146908_() * (Math.PI / 180);
							theta += Math.PI / 2;
							cosYaw = Math.cos(entity.m_146908_() * (Math.PI / 180));
							sinYaw = Math.sin(entity.m_146908_() * (Math.PI / 180));
							XvecX = Math.cos(theta);
							ZvecZ = Math.sin(theta);
							{
								Vec3 _center = new Vec3(entity.m_20185_() + 0.6 * XvecX + 0 * cosYaw, entity.m_20186_() + 1, entity.m_20189_() + 0.6 * ZvecZ + 0 * sinYaw);
								// Collects every entity within 1.5 blocks of that centre on each
								// axis, a 3-block cube, sorted nearest first by squared distance.
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
										.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
								for (Entity entityiterator : _entfound) {
									// Only living entities other than the mob itself are hit;
									// damage is of type DamageTypes.f_268444_ from the mob and
									// equals its Attributes.f_22281_ value, or 0 if it lacks that
									// attribute.
									if (entityiterator instanceof LivingEntity && entityiterator != entity) {
										entityiterator.m_6469_(
												new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268444_), entity),
												(float) ((entity instanceof LivingEntity _livingEntity0 && _livingEntity0.m_21204_().m_22171_(Attributes.f_22281_)
														? _livingEntity0.m_21051_(Attributes.f_22281_).m_22135_()
														: 0)
														* 1));
										// Each entity that is hit also has 4 passed to m_146917_.
										entityiterator.m_146917_(4);
									}
								}
							}
						}
						// The stab ends once act1 passes 23, that is 23 ticks after it began;
						// clearing ATKstart, actCount and act1 hands control back to the idle
						// branch on the next tick.
						if (entity.getPersistentData().m_128459_("act1") > 23) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act1", 0);
							if (entity instanceof FrozenIglooMangoBoyEntity _datEntSetS)
								_datEntSetS.setAnimation("empty");
						}
					}
					// The throw phase mirrors the stab, with the same per-tick effect and rotation
					// lock but its own timing.
					if (entity.getPersistentData().m_128459_("act2") > 0) {
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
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
						// The spear is thrown once, when act2 equals 11, ten ticks after the throw
						// started.
						if (entity.getPersistentData().m_128459_("act2") == 11) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.trident.throw")), SoundSource.HOSTILE, 1, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.trident.throw")), SoundSource.HOSTILE, 1, 1, false);
								}
							}
							if (world instanceof ServerLevel projectileLevel) {
								// The anonymous helper builds the spear with the mob as owner,
								// damage 3, knockback 0 and piercing 1, and also calls m_20225_
								// with true.
								Projectile _entityToSpawn = new Object() {
									public Projectile getArrow(Level level, Entity shooter, float damage, int knockback, byte piercing) {
										AbstractArrow entityToSpawn = new IglooSpearProjectilesEntity((EntityType) TheMangoNewAdventModModEntities.IGLOO_SPEAR_PROJECTILES.get(), level);
										entityToSpawn.m_5602_(shooter);
										entityToSpawn.m_36781_(damage);
										entityToSpawn.m_36735_(knockback);
										entityToSpawn.m_20225_(true);
										entityToSpawn.m_36767_(piercing);
										return entityToSpawn;
									}
								}.getArrow(projectileLevel, entity, (float) 3, 0, (byte) 1);
								// The spear spawns at 0.725 of the mob's height, the same relative
								// height the mob aims at on its targets.
								_entityToSpawn.m_6034_(entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() * 0.725), entity.m_20189_());
								// The direction comes from the saved yaw and pitch, with speed 1.3
								// and zero inaccuracy, so the spear follows the angles captured
								// when the attack began.
								_entityToSpawn.m_6686_(CalculateViewVectorXProcedure.execute(0, entity.getPersistentData().m_128459_("yawDirection")),
										CalculateViewVectorYProcedure.execute(0, entity.getPersistentData().m_128459_("pitchDirection")),
										CalculateViewVectorZProcedure.execute(0, entity.getPersistentData().m_128459_("yawDirection")), (float) 1.3, (float) 0);
								projectileLevel.m_7967_(_entityToSpawn);
							}
						}
						// After act2 passes 23, the mob resets to idle in the same way as after a
						// stab.
						if (entity.getPersistentData().m_128459_("act2") > 23) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act2", 0);
							if (entity instanceof FrozenIglooMangoBoyEntity _datEntSetS)
								_datEntSetS.setAnimation("empty");
						}
					}
				}
			}
		}
	}
}
