/*
 * Runs a swamp warrior's two-move attack cycle each tick, keeping all of its state in the entity's
 * persistent data. While alive and off the client side, the warrior faces its target, walks toward
 * it, and counts idle ticks in actCount. Between 2 and 10 blocks it starts a spear throw (act2);
 * under 2 blocks it starts a melee swing (act1). Either way it stores its yaw and pitch and sets
 * ATKstart. While ATKstart is set, the running counter fires effects at fixed ticks (melee hits at
 * 5 and 13, spear at 8), then clears the state.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.MangoSwampWarriorEntity;
import net.mcreator.themangonewadventmod.entity.SwampSpearProjectilesEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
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

public class MangoSwampWarriorOnEntityTickUpdateProcedure {
	/**
	 * x, y and z are used only as the position of the attack sounds. Every motion and hit position
	 * is read from the entity itself.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double theta = 0;
		double cosYaw = 0;
		double sinYaw = 0;
		double new_x = 0;
		double new_z = 0;
		double r = 0;
		Entity entity2 = null;
		double avoid_distance = 0;
		if (entity.m_6084_()) {
			// The team tag is rewritten on every tick before anything else, so it is present
			// whenever the entity is alive.
			entity.getPersistentData().m_128359_("TMNTteam", "swamp_warriors");
			// act1 / act2 count the ticks of the running melee / throw attack
			if (entity.getPersistentData().m_128459_("act1") > 0) {
				// A counter stays at 0 until an attack sets it to 1, then grows by one per tick.
				// This runs before the client-side check, so it advances on both sides.
				entity.getPersistentData().m_128347_("act1", entity.getPersistentData().m_128459_("act1") + 1);
			}
			if (entity.getPersistentData().m_128459_("act2") > 0) {
				entity.getPersistentData().m_128347_("act2", entity.getPersistentData().m_128459_("act2") + 1);
			}
			if (!world.m_5776_()) {
				if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null) {
					entity2 = (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null);
					// This straight-line distance to the target drives both the walking and the
					// choice between throw and melee.
					avoid_distance = entity.m_20270_(entity2);
					// New aiming, walking and attack choices happen only while no attack runs, so
					// the stored attack direction is not overridden.
					if (!entity.getPersistentData().m_128471_("ATKstart")) {
						if (((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity)
								&& ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_6084_())) {
							// The warrior looks at a point 0.725 of the target's height above the
							// target's feet. For a target 1.8 tall, that is 1.305 above its feet.
							entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
									new Vec3((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(),
											(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_()
													+ (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20206_() * 0.725,
											(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_()));
						}
						if (((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity)
								&& ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_6084_())) {
							// Beyond 2 blocks the warrior is sent to the target's position at
							// speed 1. Within 2 blocks no new path is given.
							if (avoid_distance > 2 && entity instanceof Mob _entity)
								_entity.m_21573_().m_26519_((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_(),
										(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_(), 1);
						}
						// actCount counts the ticks spent with a target and no attack running. It
						// is reset to 0 whenever an attack starts or ends.
						entity.getPersistentData().m_128347_("actCount", entity.getPersistentData().m_128459_("actCount") + 1);
						// after a short wait the spear is thrown at mid range; up close it attacks in melee at once
						if (entity.getPersistentData().m_128459_("actCount") > 10) {
							// Both bounds are strict. At exactly 2 blocks neither the throw nor
							// the melee starts. At 10 blocks or more the warrior only keeps
							// walking.
							if (avoid_distance < 10 && avoid_distance > 2) {
								entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
								entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
								entity.getPersistentData().m_128379_("ATKstart", true);
								entity.getPersistentData().m_128347_("actCount", 0);
								if (entity instanceof MangoSwampWarriorEntity _datEntSetS)
									_datEntSetS.setAnimation("throw");
								// Setting act2 to 1 lets the increment above advance it from the
								// next tick on.
								entity.getPersistentData().m_128347_("act2", 1);
							}
						}
						if (!entity.getPersistentData().m_128471_("ATKstart")) {
							// Melee is tried at any actCount, but only under 2 blocks, and only
							// when no throw was started this tick.
							if (avoid_distance < 2) {
								entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
								entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
								entity.getPersistentData().m_128379_("ATKstart", true);
								entity.getPersistentData().m_128347_("actCount", 0);
								if (entity instanceof MangoSwampWarriorEntity _datEntSetS)
									_datEntSetS.setAnimation("attack");
								entity.getPersistentData().m_128347_("act1", 1);
							}
						}
					}
				}
				// This does not depend on a target, so a started attack runs to its end even if
				// the target is lost or dies.
				if (entity.getPersistentData().m_128471_("ATKstart")) {
					if (entity.getPersistentData().m_128459_("act1") > 0) {
						{
							// keep facing the direction locked in when the attack started
							Entity _ent = entity;
							// Each tick the stored yaw and pitch are written back onto the
							// rotation, body and head values, so the warrior cannot turn during
							// the attack.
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
						// First melee hit, five ticks into the swing.
						if (entity.getPersistentData().m_128459_("act1") == 5) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.trident.hit")), SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.trident.hit")), SoundSource.NEUTRAL, 1, 1, false);
								}
							}
							// hit point 0.6 blocks in front of the entity
							theta = entity.m_146908_() * 0.017453292519943295;
							theta += 1.5707963267948966;
							cosYaw = Math.cos(entity.m_146908_() * 0.017453292519943295);
							sinYaw = Math.sin(entity.m_146908_() * 0.017453292519943295);
							new_x = Math.cos(theta);
							new_z = Math.sin(theta);
							r = 0.6;
							Vec3 _center = new Vec3((entity.m_20185_() + r * new_x + cosYaw * 0), (entity.m_20186_() + 1),
									(entity.m_20189_() + r * new_z + sinYaw * 0));
							// The box reaches 1 block each way from the centre, 2×2×2 in all.
							// Entities are sorted nearest first, and every living one other than
							// the warrior is hit.
							List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1),
									e -> true).stream().sorted((Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))).toList();
							for (Entity entityiterator : _entfound) {
								if (entityiterator instanceof LivingEntity && entityiterator != entity) {
									// Clearing this counter before the damage call lets the
									// tick-13 hit land only 8 ticks after the tick-5 hit.
									entityiterator.f_19802_ = 0;
									// The damage equals the warrior's attack damage attribute
									// value. It is 0 if the warrior lacks that attribute or is not
									// a LivingEntity.
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), (entity)),
											(float) ((entity instanceof LivingEntity _livEnt
													? ((_livEnt.m_21204_().m_22171_(Attributes.f_22281_)) ? _livEnt.m_21051_(Attributes.f_22281_).m_22135_() : 0)
													: 0) * 1));
								}
							}
						}
						// The second melee hit uses the same area and damage as the first.
						if (entity.getPersistentData().m_128459_("act1") == 13) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.trident.hit")), SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.trident.hit")), SoundSource.NEUTRAL, 1, 1, false);
								}
							}
							theta = entity.m_146908_() * 0.017453292519943295;
							theta += 1.5707963267948966;
							cosYaw = Math.cos(entity.m_146908_() * 0.017453292519943295);
							sinYaw = Math.sin(entity.m_146908_() * 0.017453292519943295);
							new_x = Math.cos(theta);
							new_z = Math.sin(theta);
							r = 0.6;
							Vec3 _center = new Vec3((entity.m_20185_() + r * new_x + cosYaw * 0), (entity.m_20186_() + 1),
									(entity.m_20189_() + r * new_z + sinYaw * 0));
							List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1),
									e -> true).stream().sorted((Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))).toList();
							for (Entity entityiterator : _entfound) {
								if (entityiterator instanceof LivingEntity && entityiterator != entity) {
									entityiterator.f_19802_ = 0;
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), (entity)),
											(float) ((entity instanceof LivingEntity _livEnt
													? ((_livEnt.m_21204_().m_22171_(Attributes.f_22281_)) ? _livEnt.m_21051_(Attributes.f_22281_).m_22135_() : 0)
													: 0) * 1));
								}
							}
						}
						// The swing ends at act1 21: ATKstart, actCount and act1 are cleared and
						// the animation returns to "empty", so a new attack can be chosen next
						// tick.
						if (entity.getPersistentData().m_128459_("act1") > 20) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act1", 0);
							if (entity instanceof MangoSwampWarriorEntity _datEntSetS)
								_datEntSetS.setAnimation("empty");
						}
					}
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
						// The spear leaves at act2 8, with the throw sound at volume 1.2 and pitch
						// 0.7.
						if (entity.getPersistentData().m_128459_("act2") == 8) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.trident.throw")), SoundSource.HOSTILE, (float) 1.2, (float) 0.7);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.trident.throw")), SoundSource.HOSTILE, (float) 1.2,
											(float) 0.7, false);
								}
							}
							if (world instanceof ServerLevel _level) {
								// The spear is built with damage 2, knockback 0 and piercing 1,
								// and can be picked up only in creative mode.
								Projectile entityToSpawn = new Object() {
									public Projectile getArrow(Level level, Entity shooter, float damage, int knockback, byte piercing) {
										AbstractArrow entityToSpawn = new SwampSpearProjectilesEntity((EntityType<? extends SwampSpearProjectilesEntity>) TheMangoNewAdventModModEntities.SWAMP_SPEAR_PROJECTILES.get(), level);
										entityToSpawn.m_5602_(shooter);
										entityToSpawn.m_36781_(damage);
										entityToSpawn.m_36735_(knockback);
										entityToSpawn.m_20225_(true);
										entityToSpawn.m_36767_(piercing);
										entityToSpawn.m_36762_(true);
										entityToSpawn.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
										return entityToSpawn;
									}
								}.getArrow(_level, entity, (float) 2, 0, (byte) 1);
								// It spawns at 0.725 of the warrior's height, the same fraction
								// used when aiming at the target.
								entityToSpawn.m_6034_(entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() * 0.725), entity.m_20189_());
								// The direction comes from the stored yaw and pitch, not the
								// current target. Speed is 1.6 with no spread.
								entityToSpawn.m_6686_(
										(CalculateViewVectorXProcedure.execute(0, entity.getPersistentData().m_128459_("yawDirection"))),
										(CalculateViewVectorYProcedure.execute(0, entity.getPersistentData().m_128459_("pitchDirection"))),
										(CalculateViewVectorZProcedure.execute(0, entity.getPersistentData().m_128459_("yawDirection"))), (float) 1.6, (float) 0);
								_level.m_7967_(entityToSpawn);
							}
						}
						// The throw clears its state when act2 reaches 20, one tick sooner than
						// the melee swing.
						if (entity.getPersistentData().m_128459_("act2") > 19) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act2", 0);
							if (entity instanceof MangoSwampWarriorEntity _datEntSetS)
								_datEntSetS.setAnimation("empty");
						}
					}
				}
			}
		}
	}
}
