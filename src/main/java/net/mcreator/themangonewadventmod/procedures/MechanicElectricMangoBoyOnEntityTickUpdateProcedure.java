/*
 * Runs once per tick for the mechanic electric mango boy and drives two attacks, a melee strike
 * and a fired ElectricSphereEntity, through counters in the entity's persistent data. Each tick it
 * also calls m_21195_ with the mod's ELECTRIC_SHOCK effect and m_20242_(true), and rewrites its
 * team tag. With a target and no attack running, it turns and paths toward the target and counts
 * "actCount". Depending on distance it stores its facing, sets "ATKstart" and starts either "act1"
 * for melee or "act2" for the shot at 1. Later ticks advance that counter, hold the stored facing,
 * act at a fixed count and then clear the attack, so the sequence depends on the procedure running
 * every tick.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.ElectricSphereEntity;
import net.mcreator.themangonewadventmod.entity.MechanicElectricMangoBoyEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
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

public class MechanicElectricMangoBoyOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		Entity target = null;
		double XvecX = 0;
		double acos = 0;
		double asin = 0;
		double ZvecZ = 0;
		double theta = 0;
		double dist = 0;
		if (entity.m_6084_()) {
			if (entity instanceof LivingEntity _entity)
				_entity.m_21195_(TheMangoNewAdventModModMobEffects.ELECTRIC_SHOCK.get());
			entity.m_20242_(true);
			{
				// The team tag is rewritten every tick, so any other value stored under "TMNTteam"
				// is replaced on the next call.
				String _setval = "lightnings";
				entity.getPersistentData().m_128359_("TMNTteam", _setval);
			}
			// Both counters stay 0 until their attack starts; they advance here before the start
			// checks, so an attack started this tick ends the tick with its counter at 1.
			if ((entity.getPersistentData().m_128459_("act1")) > 0) {
				{
					double _setval = (entity.getPersistentData().m_128459_("act1")) + 1;
					entity.getPersistentData().m_128347_("act1", _setval);
				}
			}
			if ((entity.getPersistentData().m_128459_("act2")) > 0) {
				{
					double _setval = (entity.getPersistentData().m_128459_("act2")) + 1;
					entity.getPersistentData().m_128347_("act2", _setval);
				}
			}
			if (!world.m_5776_()) {
				// The attack phases below sit outside this target check, so an attack already
				// started finishes even if the target is lost.
				if (((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null)) != null) {
					target = (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null);
					dist = entity.m_20270_(target);
					if (!(entity.getPersistentData().m_128471_("ATKstart"))) {
						if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity && (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_6084_()) {
							// Aims at the target's x and z, at a height of its m_20186_ plus 0.725
							// times its m_20206_.
							entity
									.m_7618_(EntityAnchorArgument.Anchor.EYES,
											new Vec3((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(),
													(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_()
															+ (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20206_() * 0.725,
													(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_()));
						}
						// The mob paths toward the target only beyond 2 blocks, which leaves it
						// standing still once in melee range.
						if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity && (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_6084_() && dist > 2) {
							if (entity instanceof Mob _entity)
								_entity.m_21573_().m_26519_((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_(),
										(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_(), 1);
						}
						{
							// actCount grows on every tick with no attack and is not reset by
							// distance, so it can be far above 10 when an attack finally starts.
							double _setval = (entity.getPersistentData().m_128459_("actCount")) + 1;
							entity.getPersistentData().m_128347_("actCount", _setval);
						}
						// Once more than 10 idle ticks have passed, the ranged attack can start
						// at 2 to 8 blocks; melee under 2 blocks can start at any count.
						if ((entity.getPersistentData().m_128459_("actCount")) > 10) {
							// A distance of exactly 2, or of 8 and above, starts no shot; at 5
							// blocks after 11 idle ticks, act2 starts and the "shoot" animation
							// plays.
							if (dist < 8 && dist > 2) {
								{
									Entity _ent = entity;
									double _setval = _ent.m_146908_();
									entity.getPersistentData().m_128347_("yawDirection", _setval);
								}
								{
									Entity _ent = entity;
									double _setval = _ent.m_146909_();
									entity.getPersistentData().m_128347_("pitchDirection", _setval);
								}
								{
									boolean _setval = true;
									entity.getPersistentData().m_128379_("ATKstart", _setval);
								}
								{
									double _setval = 0;
									entity.getPersistentData().m_128347_("actCount", _setval);
								}
								if (entity instanceof MechanicElectricMangoBoyEntity) {
									((MechanicElectricMangoBoyEntity) entity).setAnimation("shoot");
								}
								{
									double _setval = 1;
									entity.getPersistentData().m_128347_("act2", _setval);
								}
							}
						}
						// Re-reading ATKstart keeps the melee start from overwriting a shot that
						// was started a few lines above in the same tick; at exactly 2 blocks
						// neither attack starts.
						if (!(entity.getPersistentData().m_128471_("ATKstart"))) {
							// Melee can start at any "actCount", when no ranged attack started
							// this tick.
							if (dist < 2) {
								{
									Entity _ent = entity;
									double _setval = _ent.m_146908_();
									entity.getPersistentData().m_128347_("yawDirection", _setval);
								}
								{
									Entity _ent = entity;
									double _setval = _ent.m_146909_();
									entity.getPersistentData().m_128347_("pitchDirection", _setval);
								}
								{
									boolean _setval = true;
									entity.getPersistentData().m_128379_("ATKstart", _setval);
								}
								{
									double _setval = 0;
									entity.getPersistentData().m_128347_("actCount", _setval);
								}
								if (entity instanceof MechanicElectricMangoBoyEntity) {
									((MechanicElectricMangoBoyEntity) entity).setAnimation("attack");
								}
								{
									double _setval = 1;
									entity.getPersistentData().m_128347_("act1", _setval);
								}
							}
						}
					}
				}
				if (entity.getPersistentData().m_128471_("ATKstart")) {
					if ((entity.getPersistentData().m_128459_("act1")) > 0) {
						// The 1-tick effect with amplifier 6 is renewed only during the melee
						// phase; the shot phase below applies none.
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, (false), (false)));
						{
							// Writes the stored yaw into every rotation value set here, so the mob
							// holds the direction it had when the strike began.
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
						// At act1 6, five ticks after the melee start, the sound plays and the
						// strike lands once.
						if ((entity.getPersistentData().m_128459_("act1")) == 6) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.iron_golem.attack")), SoundSource.NEUTRAL, 1, (float) 0.6);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.iron_golem.attack")), SoundSource.NEUTRAL, 1, (float) 0.6,
											false);
								}
							}
							// (XvecX, ZvecZ) is the horizontal facing direction
							theta = entity.m_146908_() * 0.017453292519943295;
							theta = theta + 1.5707963267948966;
							acos = Math.cos((entity.m_146908_()) * 0.017453292519943295);
							asin = Math.sin((entity.m_146908_()) * 0.017453292519943295);
							XvecX = Math.cos(theta);
							ZvecZ = Math.sin(theta);
							{
								// hit area just in front of the entity
								final Vec3 _center = new Vec3(entity.m_20185_() + 0.6 * XvecX + 0 * acos, entity.m_20186_() + 1, entity.m_20189_() + 0.6 * ZvecZ + 0 * asin);
								// The box is built with m_82400_(1) here, against 1.5 in the
								// Mangture bite; every LivingEntity found other than the mob is
								// damaged.
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1), e -> true).stream()
										.sorted(Comparator.comparingDouble(_ent -> _ent.m_20238_(_center))).toList();
								for (Entity entityiterator : _entfound) {
									if (entityiterator instanceof LivingEntity && entityiterator != entity) {
										// Damage equals the Attributes.f_22281_ value times 1, so
										// a value of 8 deals 8 and a mob without that attribute
										// deals 0.
										entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
												((float) (((entity instanceof LivingEntity _livingEntity1 && _livingEntity1.m_21204_().m_22171_(Attributes.f_22281_))
														? _livingEntity1.m_21051_(Attributes.f_22281_).m_22135_()
														: 0) * 1)));
									}
								}
							}
						}
						// The melee ends at act1 15, fourteen ticks after it started, and act1 is
						// cleared so it stops counting.
						if ((entity.getPersistentData().m_128459_("act1")) > 14) {
							{
								boolean _setval = false;
								entity.getPersistentData().m_128379_("ATKstart", _setval);
							}
							{
								double _setval = 0;
								entity.getPersistentData().m_128347_("actCount", _setval);
							}
							{
								double _setval = 0;
								entity.getPersistentData().m_128347_("act1", _setval);
							}
							if (entity instanceof MechanicElectricMangoBoyEntity) {
								((MechanicElectricMangoBoyEntity) entity).setAnimation("empty");
							}
						}
					}
					// The shot phase holds the stored facing the same way as the melee phase.
					if ((entity.getPersistentData().m_128459_("act2")) > 0) {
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
						// The shot fires at act2 21, twenty ticks after the start, along the yaw
						// and pitch stored at the start rather than toward the target's current
						// position.
						if ((entity.getPersistentData().m_128459_("act2")) == 21) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:monstrosity_shoot")), SoundSource.HOSTILE, 1, (float) 0.2);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:monstrosity_shoot")), SoundSource.HOSTILE, 1,
											(float) 0.2, false);
								}
							}
							if (world instanceof ServerLevel _level) {
								// The anonymous object only builds the ElectricSphereEntity from
								// the shooter, damage 2, knockback 0 and piercing 1 passed to
								// getArrow.
								Projectile _entityToSpawn = new Object() {
									public Projectile getArrow(Level level, Entity shooter, float damage, int knockback, byte piercing) {
										AbstractArrow entityToSpawn = new ElectricSphereEntity(TheMangoNewAdventModModEntities.ELECTRIC_SPHERE.get(), level);
										entityToSpawn.m_5602_(shooter);
										entityToSpawn.m_36781_(damage);
										entityToSpawn.m_36735_(knockback);
										entityToSpawn.m_20225_(true);
										entityToSpawn.m_36767_(piercing);
										return entityToSpawn;
									}
								}.getArrow(_level, entity, 2, 0, (byte) 1);
								// The sphere starts at the mob's x and z, raised by 0.725 of its
								// m_20206_, the same height the mob aimed at.
								_entityToSpawn.m_6034_(entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.725, entity.m_20189_());
								// The direction comes from the CalculateViewVector procedures
								// applied to the stored yaw and pitch, with 1.5 and 0 passed as
								// the last two arguments.
								_entityToSpawn.m_6686_(CalculateViewVectorXProcedure.execute(0, (entity.getPersistentData().m_128459_("yawDirection"))),
										CalculateViewVectorYProcedure.execute(0, (entity.getPersistentData().m_128459_("pitchDirection"))),
										CalculateViewVectorZProcedure.execute(0, (entity.getPersistentData().m_128459_("yawDirection"))), (float) 1.5, 0);
								_level.m_7967_(_entityToSpawn);
							}
							// One particle is sent at the mob's position raised by 0.1.
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ParticleTypes.f_123813_, x, y + 0.1, z, 1, 0, entity.m_20154_().f_82480_, 0, 0);
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.explode")), SoundSource.NEUTRAL, 1, 2);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.explode")), SoundSource.NEUTRAL, 1, 2, false);
								}
							}
							// The vector passed to m_20256_ reduces to (-XvecX, 0, -ZvecZ), since
							// the -2 offset times 0.5 is -1; yaw 0 gives (XvecX, ZvecZ) = (0, 1)
							// and so (0, 0, -1).
							theta = entity.m_146908_() * 0.017453292519943295;
							theta = theta + 1.5707963267948966;
							acos = Math.cos((entity.m_146908_()) * 0.017453292519943295);
							asin = Math.sin((entity.m_146908_()) * 0.017453292519943295);
							XvecX = Math.cos(theta);
							ZvecZ = Math.sin(theta);
							// recoil: push the entity backwards, away from its facing direction
							entity.m_20256_(new Vec3((((entity.m_20185_() + -2 * XvecX + 0 * acos) - entity.m_20185_()) * 0.5), 0, (((entity.m_20189_() + -2 * ZvecZ + 0 * asin) - entity.m_20189_()) * 0.5)));
						}
						// The shot attack ends at act2 29, 28 ticks after it started, and act2 is
						// cleared so it stops counting.
						if ((entity.getPersistentData().m_128459_("act2")) > 28) {
							{
								boolean _setval = false;
								entity.getPersistentData().m_128379_("ATKstart", _setval);
							}
							{
								double _setval = 0;
								entity.getPersistentData().m_128347_("actCount", _setval);
							}
							{
								double _setval = 0;
								entity.getPersistentData().m_128347_("act2", _setval);
							}
							if (entity instanceof MechanicElectricMangoBoyEntity) {
								((MechanicElectricMangoBoyEntity) entity).setAnimation("empty");
							}
						}
					}
				}
			}
		}
	}
}
