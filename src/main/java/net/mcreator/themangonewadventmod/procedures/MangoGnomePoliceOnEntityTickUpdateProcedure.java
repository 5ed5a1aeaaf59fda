/*
 * Runs one tick of the police gnome's combat, which has a melee strike and a pistol shot, and
 * keeps all of its state in the entity's persistent data. While not attacking, the server side
 * faces and approaches its target and counts ticks in actCount. Up to a count of 10 it may start a
 * melee swing (timer act1) when under 2 blocks away; after that it may only start a shot (timer
 * act2) when under 6 blocks away. Either attack sets ATKstart, saves yaw and pitch, and runs its
 * timer, which holds that direction, acts on one tick and then clears the shared state.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.MangoGnomePoliceEntity;
import net.mcreator.themangonewadventmod.entity.ParabellumBulletProjectileEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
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

public class MangoGnomePoliceOnEntityTickUpdateProcedure {
	/**
	 * Called with the police gnome as entity; x, y and z serve only as the position of the sounds,
	 * and a null entity ends the call at once.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double XvecX = 0;
		double YvecX = 0;
		double YvecY = 0;
		double ZvecZ = 0;
		double theta = 0;
		Entity _ent = null;
		double offset = 0;
		// Every step is skipped when m_6084_ is false, so the timers freeze rather than reset
		// during such ticks.
		if (entity.m_6084_()) {
			{
				CompoundTag _tag = entity.getPersistentData();
				_tag.m_128359_("TMNTteam", "gnome");
			}
			// act1 and act2 are separate timers, and each counts up only after being set to 1, so
			// only the one that was started advances.
			if (entity.getPersistentData().m_128459_("act1") > 0) {
				{
					CompoundTag _tag = entity.getPersistentData();
					_tag.m_128347_("act1", (entity.getPersistentData().m_128459_("act1") + 1));
				}
			}
			if (entity.getPersistentData().m_128459_("act2") > 0) {
				{
					CompoundTag _tag = entity.getPersistentData();
					_tag.m_128347_("act2", (entity.getPersistentData().m_128459_("act2") + 1));
				}
			}
			// Everything below runs only on the server side, so the client copy never starts or
			// ends an attack itself.
			if (!world.m_5776_()) {
				if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null) {
					// offset is recomputed every tick from the current target and feeds the
					// approach test (above 2), the shot test (below 6) and the melee test (below
					// 2).
					_ent = (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null);
					offset = new Object() {
						double getDistance(Entity from, Entity to) {
							return from.m_20270_(to);
						}
					}.getDistance(entity, _ent);
					if (!entity.getPersistentData().m_128471_("ATKstart")) {
						if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity
								&& (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_6084_()) {
							// Aims at 0.725 of the target's height above its base, the same
							// relative height the bullet later leaves from.
							entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(),
									(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_() + (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20206_() * 0.725,
									(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_()));
						}
						// Moves only when more than 2 blocks away; inside that range the gnome
						// stops walking and waits for one of the start tests.
						if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity
								&& (((entity instanceof Mob _mobEnt ? (Entity) _mobEnt.m_5448_() : null) instanceof LivingEntity _livEnt ? _livEnt.m_6084_() : false) && offset > 2)) {
							if (entity instanceof Mob _entity)
								_entity.m_21573_().m_26519_((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_(),
										(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_(), 1);
						}
						{
							CompoundTag _tag = entity.getPersistentData();
							// Grows on each non-attacking tick with a target, and is not reset
							// when the target is lost, so the count carries over to the next
							// target.
							_tag.m_128347_("actCount", (entity.getPersistentData().m_128459_("actCount") + 1));
						}
						// After the wind-up the gnome shoots from range, before it only strikes up close
						if (entity.getPersistentData().m_128459_("actCount") > 10) {
							// A shot starts at any distance under 6, melee range included; with
							// actCount above 10 and the target at 6 or more, nothing starts and
							// the count keeps rising.
							if (offset < 6) {
								{
									CompoundTag _tag = entity.getPersistentData();
									_tag.m_128347_("yawDirection", entity.m_146908_());
								}
								{
									CompoundTag _tag = entity.getPersistentData();
									_tag.m_128347_("pitchDirection", entity.m_146909_());
								}
								{
									CompoundTag _tag = entity.getPersistentData();
									_tag.m_128379_("ATKstart", true);
								}
								{
									CompoundTag _tag = entity.getPersistentData();
									_tag.m_128347_("actCount", 0);
								}
								if (entity instanceof MangoGnomePoliceEntity animatable)
									animatable.setAnimation("shoot");
								{
									CompoundTag _tag = entity.getPersistentData();
									// act2 set to 1 is seen by the shot block below in this same
									// tick, which fires on the next tick when act2 reaches 2.
									_tag.m_128347_("act2", 1);
								}
							}
						} else {
							// Reached only while actCount is 1 to 10, so a melee swing can start
							// only in the first 10 non-attacking ticks after a reset.
							if (offset < 2) {
								{
									CompoundTag _tag = entity.getPersistentData();
									_tag.m_128347_("yawDirection", entity.m_146908_());
								}
								{
									CompoundTag _tag = entity.getPersistentData();
									_tag.m_128347_("pitchDirection", entity.m_146909_());
								}
								{
									CompoundTag _tag = entity.getPersistentData();
									_tag.m_128379_("ATKstart", true);
								}
								{
									CompoundTag _tag = entity.getPersistentData();
									_tag.m_128347_("actCount", 0);
								}
								if (entity instanceof MangoGnomePoliceEntity animatable)
									animatable.setAnimation("attack");
								{
									CompoundTag _tag = entity.getPersistentData();
									// act1 set to 1 is seen by the melee block below in this same
									// tick.
									_tag.m_128347_("act1", 1);
								}
							}
						}
					}
				}
				// Sits outside the target check, so an attack that has started runs to its end
				// even if the target is lost.
				if (entity.getPersistentData().m_128471_("ATKstart")) {
					if (entity.getPersistentData().m_128459_("act1") > 0) {
						// Reapplied each tick with a one-tick duration and amplifier 6, so the
						// effect lasts only while the swing runs.
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
						// Hold the direction stored when the attack started
						{
							Entity _ent2 = entity;
							_ent2.m_146922_((float) entity.getPersistentData().m_128459_("yawDirection"));
							_ent2.m_146926_((float) entity.getPersistentData().m_128459_("pitchDirection"));
							_ent2.m_5618_(_ent2.m_146908_());
							_ent2.m_5616_(_ent2.m_146908_());
							_ent2.f_19859_ = _ent2.m_146908_();
							_ent2.f_19860_ = _ent2.m_146909_();
							if (_ent2 instanceof LivingEntity _entity) {
								_entity.f_20884_ = _entity.m_146908_();
								_entity.f_20886_ = _entity.m_146908_();
							}
						}
						// The hit lands only on the tick where act1 is 6, five ticks after the
						// swing started.
						if (entity.getPersistentData().m_128459_("act1") == 6) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											(net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep"))), SoundSource.NEUTRAL, (float) 1.3,
											(float) 0.7);
								} else {
									_level.m_7785_(x, y, z, (net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep"))),
											SoundSource.NEUTRAL, (float) 1.3, (float) 0.7, false);
								}
							}
							// Both sounds play at x, y and z on the hit tick, the first with
							// volume 1.3 and pitch 0.7.
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											(net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.vindicator.celebrate"))), SoundSource.HOSTILE, 1, 1);
								} else {
									_level.m_7785_(x, y, z, (net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.vindicator.celebrate"))),
											SoundSource.HOSTILE, 1, 1, false);
								}
							}
							// Hit area centred 0.6 blocks in front of the gnome, one block up
							theta = entity.m_146908_() * (Math.PI / 180);
							// theta is the yaw plus 90 degrees in radians, so cos(theta) is minus
							// sin(yaw) and sin(theta) is cos(yaw); at yaw 0 the centre sits 0.6
							// along +z, and at yaw 90 it sits 0.6 along -x.
							theta = theta + Math.PI / 2;
							YvecY = Math.cos(entity.m_146908_() * (Math.PI / 180));
							YvecX = Math.sin(entity.m_146908_() * (Math.PI / 180));
							XvecX = Math.cos(theta);
							ZvecZ = Math.sin(theta);
							Vec3 _center = new Vec3(entity.m_20185_() + 0.6 * XvecX + YvecY * 0, entity.m_20186_() + 1, entity.m_20189_() + 0.6 * ZvecZ + YvecX * 0);
							// The box reaches 1.5 blocks each way from the centre, 3 blocks wide,
							// and its entities are ordered nearest first by squared distance.
							List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
									.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
							for (Entity entityiterator : _entfound) {
								// The gnome itself and non-living entities are skipped; each other
								// living entity in the box is damaged once.
								if ((entityiterator instanceof LivingEntity) && (entityiterator != entity)) {
									// Damage equals the gnome's value for attribute f_22281_, or 0
									// when it lacks that attribute, and the source names the gnome
									// as attacker.
									entityiterator.m_6469_(
											new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity), (float) (1 * ((entity instanceof LivingEntity _livEnt
													&& _livEnt.m_21204_().m_22171_(Attributes.f_22281_)) ? _livEnt.m_21051_(Attributes.f_22281_).m_22135_() : 0)));
								}
							}
						}
						// First true when act1 reaches 16, 15 ticks after the start; resetting
						// ATKstart, actCount and act1 reopens the 10-tick window for melee.
						if (entity.getPersistentData().m_128459_("act1") > 15) {
							{
								CompoundTag _tag = entity.getPersistentData();
								_tag.m_128379_("ATKstart", false);
							}
							{
								CompoundTag _tag = entity.getPersistentData();
								_tag.m_128347_("actCount", 0);
							}
							{
								CompoundTag _tag = entity.getPersistentData();
								_tag.m_128347_("act1", 0);
							}
							if (entity instanceof MangoGnomePoliceEntity animatable)
								animatable.setAnimation("empty");
						}
					}
					// Shares the ATKstart flag with the melee block, and holds the saved direction
					// on every tick of the shot just as the swing does.
					if (entity.getPersistentData().m_128459_("act2") > 0) {
						// Reapplied each tick with a one-tick duration and amplifier 6, so the
						// effect lasts only while the shot runs.
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
						// Hold the direction stored when the attack started
						{
							Entity _ent2 = entity;
							_ent2.m_146922_((float) entity.getPersistentData().m_128459_("yawDirection"));
							_ent2.m_146926_((float) entity.getPersistentData().m_128459_("pitchDirection"));
							_ent2.m_5618_(_ent2.m_146908_());
							_ent2.m_5616_(_ent2.m_146908_());
							_ent2.f_19859_ = _ent2.m_146908_();
							_ent2.f_19860_ = _ent2.m_146909_();
							if (_ent2 instanceof LivingEntity _entity) {
								_entity.f_20884_ = _entity.m_146908_();
								_entity.f_20886_ = _entity.m_146908_();
							}
						}
						// The shot fires only on the tick where act2 is 2, one tick after it
						// started; both sounds play at x, y and z with pitch 1.5.
						if (entity.getPersistentData().m_128459_("act2") == 2) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											(net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:glock_shoot_sound"))), SoundSource.HOSTILE, 1,
											(float) 1.5);
								} else {
									_level.m_7785_(x, y, z, (net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:glock_shoot_sound"))),
											SoundSource.HOSTILE, 1, (float) 1.5, false);
								}
							}
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											(net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:glock_reload_sound"))), SoundSource.HOSTILE, 1,
											(float) 1.5);
								} else {
									_level.m_7785_(x, y, z, (net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:glock_reload_sound"))),
											SoundSource.HOSTILE, 1, (float) 1.5, false);
								}
							}
							// The bullet is spawned only when the world is a ServerLevel; in any
							// other case the sounds still play but no bullet appears.
							if (world instanceof ServerLevel projectileLevel) {
								Projectile _entityToSpawn = new Object() {
									// Builds a ParabellumBulletProjectileEntity with the shooter
									// as its owner, and sets damage, knockback and piercing from
									// the arguments, here 6, 0 and 1.
									public Projectile getArrow(Level level, Entity shooter, float damage, int knockback, byte piercing) {
										AbstractArrow entityToSpawn = new ParabellumBulletProjectileEntity((EntityType<? extends ParabellumBulletProjectileEntity>) TheMangoNewAdventModModEntities.PARABELLUM_BULLET_PROJECTILE.get(),
												level);
										entityToSpawn.m_5602_(shooter);
										entityToSpawn.m_36781_(damage);
										entityToSpawn.m_36735_(knockback);
										entityToSpawn.m_20225_(true);
										entityToSpawn.m_36767_(piercing);
										return entityToSpawn;
									}
								}.getArrow(projectileLevel, entity, 6, 0, (byte) 1);
								// Starts on the gnome's own x and z at 0.725 of its height.
								_entityToSpawn.m_6034_(entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.725, entity.m_20189_());
								// The direction comes from the yaw and pitch saved when the shot
								// began, not the current facing, and 1.3 and 0 are the last two
								// arguments to m_6686_.
								_entityToSpawn.m_6686_(CalculateViewVectorXProcedure.execute(0, entity.getPersistentData().m_128459_("yawDirection")),
										CalculateViewVectorYProcedure.execute(0, entity.getPersistentData().m_128459_("pitchDirection")),
										CalculateViewVectorZProcedure.execute(0, entity.getPersistentData().m_128459_("yawDirection")), 1.3f, 0);
								projectileLevel.m_7967_(_entityToSpawn);
							}
						}
						// First true when act2 reaches 9, eight ticks after the shot began;
						// clearing ATKstart and actCount as well lets the next non-attacking phase
						// allow melee again for 10 ticks.
						if (entity.getPersistentData().m_128459_("act2") > 8) {
							{
								CompoundTag _tag = entity.getPersistentData();
								_tag.m_128379_("ATKstart", false);
							}
							{
								CompoundTag _tag = entity.getPersistentData();
								_tag.m_128347_("actCount", 0);
							}
							{
								CompoundTag _tag = entity.getPersistentData();
								_tag.m_128347_("act2", 0);
							}
							if (entity instanceof MangoGnomePoliceEntity animatable)
								animatable.setAnimation("empty");
						}
					}
				}
			}
		}
	}
}
