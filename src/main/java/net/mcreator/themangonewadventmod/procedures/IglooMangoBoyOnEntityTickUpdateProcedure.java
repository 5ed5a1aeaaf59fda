/*
 * Runs a two-attack cycle for a mob on each tick, keeping all of its state in the entity's
 * persistent data. While idle and holding a target, it faces the target, walks toward it, and
 * counts ticks in actCount until a range check starts a stab (act1) or a throw (act2) and sets
 * ATKstart. A running attack locks the mob to the yaw and pitch stored when the attack began. The
 * stab damages living entities beside the mob on its 18th tick, and the throw launches an
 * IglooSpearProjectilesEntity on its 11th. Each attack resets everything when its counter passes
 * 23.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.IglooMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.IglooSpearProjectilesEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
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

public class IglooMangoBoyOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double XvecX = 0;
		double f = 0;
		double f1 = 0;
		double ZvecZ = 0;
		double theta = 0;
		double distanceTo = 0;
		Entity target = null;
		if (entity.m_6084_()) {
			// The team tag is rewritten with "igloos" on every tick, so any change made elsewhere
			// lasts only until the next tick.
			entity.getPersistentData().m_128359_("TMNTteam", "igloos");
			// act1 and act2 rise by one per tick only while non-zero. An attack starts by setting
			// one of them to 1, and that same tick already runs the attack phase with the value 1,
			// so act1 reaches 18 on the 18th tick of the stab.
			if (entity.getPersistentData().m_128459_("act1") > 0) {
				entity.getPersistentData().m_128347_("act1", entity.getPersistentData().m_128459_("act1") + 1);
			}
			if (entity.getPersistentData().m_128459_("act2") > 0) {
				entity.getPersistentData().m_128347_("act2", entity.getPersistentData().m_128459_("act2") + 1);
			}
			if (!world.m_5776_()) {
				if ((entity instanceof Mob _self ? _self.m_5448_() : null) != null) {
					target = entity instanceof Mob _mobEnt1 ? _mobEnt1.m_5448_() : null;

					// Measured once per tick and used three ways: walk toward the target above 2
					// blocks, throw below 6, stab below 2.
					distanceTo = (double) entity.m_20270_(target);
					// New attacks are chosen only while ATKstart is false, so a running stab or
					// throw is never replaced by another.
					if (!(entity.getPersistentData().m_128471_("ATKstart") == true)) {
						if ((entity instanceof Mob _mobEnt2 ? _mobEnt2.m_5448_() : null) instanceof LivingEntity && (entity instanceof Mob _mobEnt3 ? _mobEnt3.m_5448_() : null).m_6084_()) {
							// Aims at 0.725 of the target's m_20206_, the same fraction used for
							// the spear's launch height.
							entity
									.m_7618_(
											EntityAnchorArgument.Anchor.EYES,
											new Vec3(
													(entity instanceof Mob _mobEnt4 ? _mobEnt4.m_5448_() : null).m_20185_(),
													(entity instanceof Mob _mobEnt5 ? _mobEnt5.m_5448_() : null).m_20186_()
															+ (double) (entity instanceof Mob _mobEnt6 ? _mobEnt6.m_5448_() : null).m_20206_() * 0.725,
													(entity instanceof Mob _mobEnt7 ? _mobEnt7.m_5448_() : null).m_20189_()));
						}
						if ((entity instanceof Mob _mobEnt4 ? _mobEnt4.m_5448_() : null) instanceof LivingEntity
								&& ((entity instanceof Mob _mobEnt5 ? _mobEnt5.m_5448_() : null).m_6084_() && distanceTo > (double) 2)) {
							if (entity instanceof Mob _entity)
								_entity.m_21573_().m_26519_((entity instanceof Mob _mobEnt6 ? _mobEnt6.m_5448_() : null).m_20185_(),
										(entity instanceof Mob _mobEnt7 ? _mobEnt7.m_5448_() : null).m_20186_(),
										(entity instanceof Mob _mobEnt8 ? _mobEnt8.m_5448_() : null).m_20189_(), 1);
						}
						// While actCount is 10 or less, only a stab under 2 blocks can start. Once
						// it passes 10, only a throw under 6 blocks can. So a target 1 block away
						// after 11 ticks is thrown at, and a target 6 or more blocks away keeps
						// actCount growing.
						entity.getPersistentData().m_128347_("actCount", entity.getPersistentData().m_128459_("actCount") + 1);
						if (entity.getPersistentData().m_128459_("actCount") > 10) {
							if (distanceTo < (double) 6) {
								// The facing is captured at the start so each attack tick can hold
								// the mob to it.
								entity.getPersistentData().m_128347_("yawDirection", (double) entity.m_146908_());
								entity.getPersistentData().m_128347_("pitchDirection", (double) entity.m_146909_());
								entity.getPersistentData().m_128379_("ATKstart", true);
								entity.getPersistentData().m_128347_("actCount", 0);
								if (entity instanceof IglooMangoBoyEntity) {
									((IglooMangoBoyEntity) entity).setAnimation("throw");
								}
								entity.getPersistentData().m_128347_("act2", 1);
							}
						} else {
							if (distanceTo < 2) {
								entity.getPersistentData().m_128347_("yawDirection", (double) entity.m_146908_());
								entity.getPersistentData().m_128347_("pitchDirection", (double) entity.m_146909_());
								entity.getPersistentData().m_128379_("ATKstart", true);
								entity.getPersistentData().m_128347_("actCount", 0);
								if (entity instanceof IglooMangoBoyEntity) {
									((IglooMangoBoyEntity) entity).setAnimation("stab");
								}
								entity.getPersistentData().m_128347_("act1", 1);
							}
						}
					}
				}
				// This block sits outside the target check, so an attack that has started plays
				// out to its end even if the target is lost.
				if (entity.getPersistentData().m_128471_("ATKstart") == true) {
					if (entity.getPersistentData().m_128459_("act1") > 0) {
						// Applied with a duration of 1 and an amplifier of 6, so it is refreshed
						// on every tick while act1 is above 0.
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
						{
							// Besides the setters, the fields f_19859_ and f_19860_, and for a
							// LivingEntity f_20884_ and f_20886_, are overwritten, so every
							// rotation value the entity keeps matches the stored one.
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
						if (entity.getPersistentData().m_128459_("act1") == 18) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.trident.hit")), SoundSource.NEUTRAL,
											(float) 1, (float) 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.trident.hit")), SoundSource.NEUTRAL, (float) 1, (float) 1,
											false);
								}
							}
							// hit area sits 0.6 blocks beside the entity, perpendicular to its yaw
							theta = entity.m_146908_() * (Math.PI / 180);
							// Yaw 0 gives theta = π/2, XvecX = 0 and ZvecZ = 1, so the center is
							// (x, y+1, z+0.6). Yaw 90 gives theta = π, so the center is (x-0.6,
							// y+1, z). The f and f1 terms are multiplied by 0.
							theta = theta + Math.PI / 2;
							f = Math.cos(entity.m_146908_() * (Math.PI / 180));
							f1 = Math.sin(entity.m_146908_() * (Math.PI / 180));
							XvecX = Math.cos(theta);
							ZvecZ = Math.sin(theta);
							{
								Vec3 _center = new Vec3(entity.m_20185_() + 0.6 * XvecX + f * (double) 0, entity.m_20186_() + 1, entity.m_20189_() + 0.6 * ZvecZ + f1 * (double) 0);
								// The point box is grown by m_82400_(1.5), and the hits are sorted
								// by m_20238_ to the center, so the nearest entities are damaged
								// first.
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
										.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
								for (Entity entityiterator : _entfound) {
									if (entityiterator instanceof LivingEntity && !(entityiterator == entity)) {
										// Damage equals the mob's f_22281_ attribute value, or 0
										// when it lacks that attribute. The source uses damage
										// type f_268566_ with the mob as the cause.
										entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity), (float) ((entity instanceof LivingEntity _livingEntity72 && _livingEntity72.m_21204_().m_22171_(Attributes.f_22281_) ? _livingEntity72.m_21051_(Attributes.f_22281_).m_22135_() : 0) * 1));
									}
								}
							}
						}
						// The reset happens when act1 is 24, the 24th tick counting the start
						// tick. Clearing actCount restarts idle counting, so the next attack can
						// again be a stab.
						if (entity.getPersistentData().m_128459_("act1") > 23) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act1", 0);
							if (entity instanceof IglooMangoBoyEntity) {
								((IglooMangoBoyEntity) entity).setAnimation("empty");
							}
						}
					}
					// The throw phase repeats the stab's effect and facing lock, keyed on act2.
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
						// The spear and sound come once, on the 11th tick of the throw.
						if (entity.getPersistentData().m_128459_("act2") == 11) {
							if (!world.m_5776_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.trident.throw")), SoundSource.HOSTILE,
											(float) 1, (float) 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.trident.throw")), SoundSource.HOSTILE, (float) 1,
											(float) 1, false);
								}
							}
							if (world instanceof ServerLevel projectileLevel) {
								Projectile _entityToSpawn = new Object() {
									// Builds the spear with the mob as shooter, passes 3, 0 and 1
									// to m_36781_, m_36735_ and m_36767_, and calls
									// m_20225_(true).
									public Projectile getArrow(Level level, Entity shooter, float damage, int knockback, byte piercing) {
										AbstractArrow entityToSpawn = new IglooSpearProjectilesEntity(TheMangoNewAdventModModEntities.IGLOO_SPEAR_PROJECTILES.get(), level);
										entityToSpawn.m_5602_(shooter);
										entityToSpawn.m_36781_(damage);
										entityToSpawn.m_36735_(knockback);
										entityToSpawn.m_20225_(true);
										entityToSpawn.m_36767_(piercing);
										return entityToSpawn;
									}
								}.getArrow(projectileLevel, entity, (float) 3, 0, (byte) 1);
								// Launched from 0.725 of the mob's own height, matching the aim
								// point used on the target.
								_entityToSpawn.m_6034_(entity.m_20185_(), entity.m_20186_() + (double) entity.m_20206_() * 0.725, entity.m_20189_());
								// The direction comes from the yaw and pitch stored at attack
								// start, not from the target's current position, with 1.3 and 0 as
								// the final two arguments.
								_entityToSpawn.m_6686_(CalculateViewVectorXProcedure.execute(0, entity.getPersistentData().m_128459_("yawDirection")),
										CalculateViewVectorYProcedure.execute(0, entity.getPersistentData().m_128459_("pitchDirection")),
										CalculateViewVectorZProcedure.execute(0, entity.getPersistentData().m_128459_("yawDirection")), (float) 1.3, 0);
								projectileLevel.m_7967_(_entityToSpawn);
							}
						}
						// The throw resets at act2 24, just like the stab.
						if (entity.getPersistentData().m_128459_("act2") > 23) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act2", 0);
							if (entity instanceof IglooMangoBoyEntity) {
								((IglooMangoBoyEntity) entity).setAnimation("empty");
							}
						}
					}
				}
			}
		}
	}
}
