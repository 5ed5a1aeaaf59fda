/*
 * Runs once per tick for the annoying monkey and drives its combat as a small state machine kept
 * in the entity's persistent data. Between attacks it faces and walks toward its target and counts
 * idle ticks in actCount. From that count, the distance and chance, it starts one of three
 * attacks: act1 (melee), act2 (pebble throw) or act3 (eat, then throw a banana peel). Starting one
 * stores the current yaw and pitch, sets ATKstart, picks an animation and sets the matching act
 * counter to 1. Each act counter then climbs by one per tick, firing sounds, damage or projectiles
 * at fixed counts. An attack ends by clearing ATKstart, zeroing the counters and setting the empty
 * animation.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.AnnoyingMonkeyEntity;
import net.mcreator.themangonewadventmod.entity.BananaPeelsEntity;
import net.mcreator.themangonewadventmod.entity.PebblesEntity;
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

public class AnnoyingMonkeyOnEntityTickUpdateProcedure {
	/**
	 * x, y, z are used only as the spot where sounds play; hit boxes and projectiles take their
	 * position from the entity itself. A null entity returns at once.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Scratch values for the melee hit box; they are filled in only on the tick act1 equals 3.
		double XvecX = 0;
		double cosYaw = 0;
		double sinYaw = 0;
		double ZvecZ = 0;
		double theta = 0;
		double distanceTo = 0;
		Entity target = null;
		// STUN is removed on every call, alive or not, so it does not last past this tick update.
		if (entity instanceof LivingEntity _entity)
			_entity.m_21195_(TheMangoNewAdventModModMobEffects.STUN.get());
		if (entity.m_6084_()) {
			{
				// Rewritten every tick, so the team tag is present even on monkeys spawned or
				// loaded without it.
				String _setval = "monkeys";
				entity.getPersistentData().m_128359_("TMNTteam", _setval);
			}
			// Each act counter works as a frame clock: 0 means idle, and once an attack sets it to
			// 1 it rises by one per tick here, before the attack code reads it. A counter set to 1
			// on this tick is read as 1 below and as 2 on the next tick.
			if (entity.getPersistentData().m_128459_("act1") > 0) {
				{
					double _setval = (entity.getPersistentData().m_128459_("act1") + 1);
					entity.getPersistentData().m_128347_("act1", _setval);
				}
			}
			if (entity.getPersistentData().m_128459_("act2") > 0) {
				{
					double _setval = (entity.getPersistentData().m_128459_("act2") + 1);
					entity.getPersistentData().m_128347_("act2", _setval);
				}
			}
			if (entity.getPersistentData().m_128459_("act3") > 0) {
				{
					double _setval = (entity.getPersistentData().m_128459_("act3") + 1);
					entity.getPersistentData().m_128347_("act3", _setval);
				}
			}
			// Targeting and every attack phase run only on the server side.
			if (!world.m_5776_()) {
				if ((((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null)) != null) {
					target = ((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null);
					// Distance is measured once here and used by the chase and by all the start
					// checks below.
					distanceTo = entity.m_20270_(target);
					// Chasing and choosing an attack happen only between attacks; while ATKstart
					// is true the monkey neither turns toward nor walks at its target.
					if (!entity.getPersistentData().m_128471_("ATKstart")) {
						// Looks at a point 72.5% of the way up the target's height. The yaw and
						// pitch stored when an attack starts come from this look, so projectiles
						// aim at that point.
						if (((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null) instanceof LivingEntity
								&& (((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null).m_6084_()))
							entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
									new Vec3(((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null).m_20185_(),
											((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null).m_20186_()
													+ ((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null).m_20206_() * 0.725,
											((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null).m_20189_()));
						if (((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null) instanceof LivingEntity
								&& (((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null).m_6084_())) {
							// Walks toward the target at speed 1 only beyond 2 blocks, so it stops
							// at melee range instead of pushing into the target.
							if (distanceTo > 2) {
								if (entity instanceof Mob _entity)
									_entity.m_21573_().m_26519_(((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null).m_20185_(),
											((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null).m_20186_(),
											((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null).m_20189_(), 1);
							}
						}
						{
							// actCount counts ticks spent waiting since the last attack; it is
							// reset to 0 whenever an attack starts or ends.
							double _setval = (entity.getPersistentData().m_128459_("actCount") + 1);
							entity.getPersistentData().m_128347_("actCount", _setval);
						}
						// The first 10 idle ticks allow only melee. From the 11th tick on, only
						// the ranged choices are tried, and actCount keeps growing until one of
						// them starts.
						if (entity.getPersistentData().m_128459_("actCount") > 10) {
							if (distanceTo < 6) {
								// Within 6 blocks, 90% of checks start a pebble throw. Otherwise a
								// second 50% roll picks eat-and-throw, so about 5% of checks
								// choose it and the other 5% start nothing and retry next tick.
								if (Math.random() < 0.9) {
									{
										double _setval = entity.m_146908_();
										entity.getPersistentData().m_128347_("yawDirection", _setval);
									}
									{
										double _setval = entity.m_146909_();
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
									if (entity instanceof AnnoyingMonkeyEntity) {
										((AnnoyingMonkeyEntity) entity).setAnimation("throw");
									}
									{
										double _setval = 1;
										entity.getPersistentData().m_128347_("act2", _setval);
									}
								} else if (Math.random() < 0.5) {
									{
										double _setval = entity.m_146908_();
										entity.getPersistentData().m_128347_("yawDirection", _setval);
									}
									{
										double _setval = entity.m_146909_();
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
									if (entity instanceof AnnoyingMonkeyEntity) {
										((AnnoyingMonkeyEntity) entity).setAnimation("eat_throw");
									}
									{
										double _setval = 1;
										entity.getPersistentData().m_128347_("act3", _setval);
									}
								}
							}
						} else {
							// Melee starts only while actCount is 10 or less and the target is
							// closer than 2 blocks.
							if (distanceTo < 2) {
								{
									double _setval = entity.m_146908_();
									entity.getPersistentData().m_128347_("yawDirection", _setval);
								}
								{
									double _setval = entity.m_146909_();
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
								if (entity instanceof AnnoyingMonkeyEntity) {
									((AnnoyingMonkeyEntity) entity).setAnimation("attack");
								}
								{
									double _setval = 1;
									entity.getPersistentData().m_128347_("act1", _setval);
								}
							}
						}
					}
				}
				// Runs even when the target is lost or dead, so an attack already started plays to
				// its end while the monkey is alive.
				if (entity.getPersistentData().m_128471_("ATKstart")) {
					// A start sets only one act counter, so only one of the three blocks below
					// runs for that attack.
					if (entity.getPersistentData().m_128459_("act1") > 0) {
						// The effect lasts 1 tick at amplifier 6 and is reapplied on every attack
						// tick, so it holds only while the attack runs.
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
						{
							// Forces the stored yaw and pitch onto the body, the head and the
							// previous-tick rotation fields, so the monkey neither turns nor
							// interpolates toward anything during the attack.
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
						// The hit lands once, on the tick act1 reaches 3, which is two ticks after
						// the attack began.
						if (entity.getPersistentData().m_128459_("act1") == 3) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")),
											SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(x, y, z,
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")),
											SoundSource.NEUTRAL, 1, 1, false);
								}
							}
							// theta is yaw plus 90 degrees, and (cos theta, sin theta) equals
							// (-sin yaw, cos yaw), the facing direction in the horizontal plane.
							// Example: yaw 0 gives theta = pi/2, so XvecX = 0 and ZvecZ = 1,
							// pointing along +Z.
							theta = entity.m_146908_() * (Math.PI / 180);
							theta = theta + (Math.PI / 2);
							cosYaw = Math.cos(entity.m_146908_() * (Math.PI / 180));
							sinYaw = Math.sin(entity.m_146908_() * (Math.PI / 180));
							XvecX = Math.cos(theta);
							ZvecZ = Math.sin(theta);
							{
								// The hit box centre is 0.6 blocks in front of the monkey and 1
								// block above its feet; the cosYaw and sinYaw terms are multiplied
								// by 0 and add nothing.
								final Vec3 _center = new Vec3(entity.m_20185_() + 0.6 * XvecX + cosYaw * 0, entity.m_20186_() + 1, entity.m_20189_() + 0.6 * ZvecZ + sinYaw * 0);
								// Inflating a zero-size box by 1.5 gives a 3 by 3 by 3 cube. The
								// list is sorted nearest first, which only sets the order in which
								// hits are dealt.
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
										.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
								for (Entity entityiterator : _entfound) {
									// Hits every living entity in the cube except the monkey
									// itself. Damage equals the monkey's attack damage attribute,
									// or 0 if it has none, and the source names the monkey as the
									// attacker.
									if (entityiterator instanceof LivingEntity && !(entityiterator == entity))
										entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
												(float) ((entity instanceof LivingEntity _livingEntity && _livingEntity.m_21204_().m_22171_(Attributes.f_22281_)
														? _livingEntity.m_21051_(Attributes.f_22281_).m_22135_() : 0) * 1));
								}
							}
						}
						// At act1 = 11 the melee ends; flags and counters return to idle so the
						// next tick can chase and choose again.
						if (entity.getPersistentData().m_128459_("act1") > 10) {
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
							if (entity instanceof AnnoyingMonkeyEntity) {
								((AnnoyingMonkeyEntity) entity).setAnimation("empty");
							}
						}
					}
					// Same frozen-aim handling as the melee branch.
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
						// The pebble leaves on the tick act2 reaches 10, nine ticks after the
						// throw animation was set.
						if (entity.getPersistentData().m_128459_("act2") == 10) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.egg.throw")),
											SoundSource.HOSTILE, 1, 0.5f);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.egg.throw")),
											SoundSource.HOSTILE, 1, 0.5f, false);
								}
							}
							// Projectiles spawn only in a ServerLevel. The anonymous class just
							// builds the pebble with damage 2, knockback 0 and piercing 1.
							if (world instanceof ServerLevel projectileLevel) {
								Projectile _entityToSpawn = new Object() {
									public Projectile getArrow(Level level, Entity shooter, float damage, int knockback, byte piercing) {
										AbstractArrow entityToSpawn = new PebblesEntity(TheMangoNewAdventModModEntities.PEBBLES.get(), level);
										entityToSpawn.m_5602_(shooter);
										entityToSpawn.m_36781_((double) damage);
										entityToSpawn.m_36735_(knockback);
										entityToSpawn.m_20225_(true);
										entityToSpawn.m_36767_(piercing);
										return entityToSpawn;
									}
								}.getArrow(projectileLevel, entity, 2, 0, (byte) 1);
								// Starts at 72.5% of the monkey's height, the same ratio used when
								// aiming at the target.
								_entityToSpawn.m_6034_(entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() * 0.725), entity.m_20189_());
								// Direction comes from the yaw and pitch stored when the attack
								// started, not from the current target, fired at speed 1 with no
								// spread.
								_entityToSpawn.m_6686_(
										CalculateViewVectorXProcedure.execute(0, (entity.getPersistentData().m_128459_("yawDirection"))),
										CalculateViewVectorYProcedure.execute(0, (entity.getPersistentData().m_128459_("pitchDirection"))),
										CalculateViewVectorZProcedure.execute(0, (entity.getPersistentData().m_128459_("yawDirection"))), 1, 0);
								projectileLevel.m_7967_(_entityToSpawn);
							}
						}
						// The pebble attack ends at act2 = 21, eleven ticks after the throw.
						if (entity.getPersistentData().m_128459_("act2") > 20) {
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
							if (entity instanceof AnnoyingMonkeyEntity) {
								((AnnoyingMonkeyEntity) entity).setAnimation("empty");
							}
						}
					}
					// Eat-and-throw timeline: eating sounds at 10, 15, 20, 25 and 30, a burp at
					// 30, the peel throw at 42, and the end after 53.
					if (entity.getPersistentData().m_128459_("act3") > 0) {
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
						// The exact equality checks work because the counter starts at 1 and steps
						// by exactly 1, so it always holds a whole number.
						if (entity.getPersistentData().m_128459_("act3") == 10) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.eat")),
											SoundSource.HOSTILE, 1, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.eat")),
											SoundSource.HOSTILE, 1, 1, false);
								}
							}
						}
						if (entity.getPersistentData().m_128459_("act3") == 15) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.eat")),
											SoundSource.HOSTILE, 1, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.eat")),
											SoundSource.HOSTILE, 1, 1, false);
								}
							}
						}
						if (entity.getPersistentData().m_128459_("act3") == 20) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.eat")),
											SoundSource.HOSTILE, 1, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.eat")),
											SoundSource.HOSTILE, 1, 1, false);
								}
							}
						}
						if (entity.getPersistentData().m_128459_("act3") == 25) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.eat")),
											SoundSource.HOSTILE, 1, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.eat")),
											SoundSource.HOSTILE, 1, 1, false);
								}
							}
						}
						if (entity.getPersistentData().m_128459_("act3") == 30) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.eat")),
											SoundSource.HOSTILE, 1, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.eat")),
											SoundSource.HOSTILE, 1, 1, false);
								}
							}
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.burp")),
											SoundSource.HOSTILE, 1, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.burp")),
											SoundSource.HOSTILE, 1, 1, false);
								}
							}
						}
						// The throw sound at half pitch and the mod's monkey_hurt sound at 0.7
						// pitch play together as the peel is thrown.
						if (entity.getPersistentData().m_128459_("act3") == 42) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.egg.throw")),
											SoundSource.HOSTILE, 1, 0.5f);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.egg.throw")),
											SoundSource.HOSTILE, 1, 0.5f, false);
								}
							}
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:monkey_hurt")),
											SoundSource.HOSTILE, 1, 0.7f);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:monkey_hurt")),
											SoundSource.HOSTILE, 1, 0.7f, false);
								}
							}
							if (world instanceof ServerLevel projectileLevel) {
								Projectile _entityToSpawn = new Object() {
									public Projectile getArrow(Level level, Entity shooter, float damage, int knockback, byte piercing) {
										AbstractArrow entityToSpawn = new BananaPeelsEntity(TheMangoNewAdventModModEntities.BANANA_PEELS.get(), level);
										entityToSpawn.m_5602_(shooter);
										entityToSpawn.m_36781_((double) damage);
										entityToSpawn.m_36735_(knockback);
										entityToSpawn.m_20225_(true);
										entityToSpawn.m_36767_(piercing);
										return entityToSpawn;
									}
								}.getArrow(projectileLevel, entity, 2, 0, (byte) 1);
								_entityToSpawn.m_6034_(entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() * 0.725), entity.m_20189_());
								// Same stored aim as the pebble, but faster, at speed 1.3.
								_entityToSpawn.m_6686_(
										CalculateViewVectorXProcedure.execute(0, (entity.getPersistentData().m_128459_("yawDirection"))),
										CalculateViewVectorYProcedure.execute(0, (entity.getPersistentData().m_128459_("pitchDirection"))),
										CalculateViewVectorZProcedure.execute(0, (entity.getPersistentData().m_128459_("yawDirection"))), 1.3f, 0);
								projectileLevel.m_7967_(_entityToSpawn);
							}
						}
						// Ends at act3 = 54 and returns to idle like the other attacks.
						if (entity.getPersistentData().m_128459_("act3") > 53) {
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
								entity.getPersistentData().m_128347_("act3", _setval);
							}
							if (entity instanceof AnnoyingMonkeyEntity) {
								((AnnoyingMonkeyEntity) entity).setAnimation("empty");
							}
						}
					}
				}
			}
		}
	}
}
