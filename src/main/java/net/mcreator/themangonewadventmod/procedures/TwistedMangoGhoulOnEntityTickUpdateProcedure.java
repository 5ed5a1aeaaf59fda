/*
 * Runs every tick for the ghoul and drives two timed attacks, a close swing and a ranged throw,
 * using only its persistent data as state. ATKstart marks a move in progress, actCount counts idle
 * ticks, act1 and act2 count the ticks of the swing and the throw, and yawDirection/pitchDirection
 * hold the facing captured when a move starts. While idle on the server, the ghoul faces its
 * target, walks toward it and picks a move by distance. While a move runs, the facing stays locked
 * until the move's counter passes its end, which clears ATKstart and returns the ghoul to idle.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.TwistedFistProjectilesEntity;
import net.mcreator.themangonewadventmod.entity.TwistedMangoGhoulEntity;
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

public class TwistedMangoGhoulOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double YxvecX = 0;
		double cYaw = 0;
		double sYaw = 0;
		double YzvecZ = 0;
		double way = 0;
		double distance = 0;
		Entity RankedTarget = null;
		// Dead entities skip everything, so counters and stored facing freeze until the entity is
		// gone.
		if (entity.m_6084_()) {
			// The team tag is rewritten every tick, so it stays set even if other code clears it.
			entity.getPersistentData().m_128359_("TMNTteam", "ghouls");
			// A counter of 0 means that move is idle; once started at 1 it advances here every
			// tick, before the attack block below reads it.
			if (entity.getPersistentData().m_128459_("act1") > 0) {
				entity.getPersistentData().m_128347_("act1", (entity.getPersistentData().m_128459_("act1") + 1));
			}
			if (entity.getPersistentData().m_128459_("act2") > 0) {
				entity.getPersistentData().m_128347_("act2", (entity.getPersistentData().m_128459_("act2") + 1));
			}
			// Targeting, movement and attacks run only on the server; on the client only the
			// counters above advance.
			if (!world.m_5776_()) {
				if ((entity instanceof Mob _mob ? _mob.m_5448_() : null) != null) {
					RankedTarget = (entity instanceof Mob _mob ? _mob.m_5448_() : null);
					// Distance is measured once per tick and drives both the walking and the
					// choice of move below.
					distance = entity.m_20270_(RankedTarget);
					// While a move runs, the ghoul neither turns toward the target nor picks a new
					// move.
					if (!entity.getPersistentData().m_128471_("ATKstart")) {
						if ((entity instanceof Mob _mob ? _mob.m_5448_() : null) instanceof LivingEntity) {
							if ((entity instanceof Mob _mob ? _mob.m_5448_() : null).m_6084_()) {
								// Aims the eyes at a point 72.5% of the way up the target, roughly
								// its upper body, rather than at its feet.
								entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20185_(),
										(entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20186_() + (entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20206_() * 0.725,
										(entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20189_()));
							}
						}
						if ((entity instanceof Mob _mob ? _mob.m_5448_() : null) instanceof LivingEntity) {
							if ((entity instanceof Mob _mob ? _mob.m_5448_() : null).m_6084_()) {
								// Within 2 blocks the ghoul stops issuing path orders and relies
								// on the swing instead.
								if (distance > 2) {
									if (entity instanceof Mob _entity) {
										_entity.m_21573_().m_26519_((entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20185_(), (entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20186_(),
												(entity instanceof Mob _mob ? _mob.m_5448_() : null).m_20189_(), 1);
									}
								}
							}
						}
						// actCount keeps rising while idle and is reset whenever a move starts or
						// ends.
						entity.getPersistentData().m_128347_("actCount", (entity.getPersistentData().m_128459_("actCount") + 1));
						// After more than 10 idle ticks, a target between 2 and 8 blocks away
						// triggers the throw. A target under 2 blocks away triggers the swing at
						// any count. A target at exactly 2 blocks triggers neither.
						if (entity.getPersistentData().m_128459_("actCount") > 10) {
							if ((distance < 8) && (distance > 2)) {
								// The facing at this moment is stored so the move keeps this aim
								// even if the target moves.
								entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
								entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
								entity.getPersistentData().m_128379_("ATKstart", true);
								entity.getPersistentData().m_128347_("actCount", 0);
								if (entity instanceof TwistedMangoGhoulEntity) {
									((TwistedMangoGhoulEntity) entity).setAnimation("throw");
								}
                                // Setting act2 to 1 starts the throw; it becomes 2 on the next
                                // tick.
                                entity.getPersistentData().m_128347_("act2", 1);
							}
						}
						// ATKstart is checked again so a throw started above in this same tick is
						// not replaced by a swing.
						if (!entity.getPersistentData().m_128471_("ATKstart")) {
							if (distance < 2) {
								entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
								entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
								entity.getPersistentData().m_128379_("ATKstart", true);
								entity.getPersistentData().m_128347_("actCount", 0);
								if (entity instanceof TwistedMangoGhoulEntity) {
									((TwistedMangoGhoulEntity) entity).setAnimation("attack");
								}
                                entity.getPersistentData().m_128347_("act1", 1);
							}
						}
					}
				}
				// This also runs in the same tick a move starts, with its counter at 1.
				if (entity.getPersistentData().m_128471_("ATKstart")) {
					if (entity.getPersistentData().m_128459_("act1") > 0) {
						// A one-tick effect at amplifier 6 is reapplied every tick of the swing,
						// so it lasts exactly as long as the move.
						if (entity instanceof LivingEntity _livEnt22) {
							if (!_livEnt22.m_9236_().m_5776_())
								_livEnt22.m_7292_(new MobEffectInstance(MobEffects.f_19597_,
										1, 6, false, false));
						}
						{
							// Yaw, pitch, body and head rotation are all forced to the stored
							// values each tick of the move.
							Entity _setval = entity;
							_setval.m_146922_((float) (entity.getPersistentData().m_128459_("yawDirection")));
						}
						{
							Entity _setval = entity;
							_setval.m_146926_((float) (entity.getPersistentData().m_128459_("pitchDirection")));
						}
						{
							Entity _ent = entity;
							_ent.m_5618_(_ent.m_146908_());
						}
						{
							Entity _ent = entity;
							_ent.m_5616_(_ent.m_146908_());
						}
						{
							// The previous-tick rotation fields are set as well, so nothing is
							// interpolated between the old and locked facing.
							Entity _ent = entity;
							_ent.f_19859_ = _ent.m_146908_();
						}
						{
							Entity _ent = entity;
							_ent.f_19860_ = _ent.m_146909_();
						}
						if (entity instanceof LivingEntity _entity) {
							_entity.f_20884_ = _entity.m_146908_();
							_entity.f_20886_ = _entity.m_146908_();
						}
						// The hit lands on counter value 8, which is 7 ticks after the swing
						// starts at 1.
						if (entity.getPersistentData().m_128459_("act1") == 8) {
							if (!world.m_5776_()) {
								// Sounds play at the x, y, z passed in, not at the entity's
								// current position.
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
												ForgeRegistries.SOUND_EVENTS
														.getValue(new ResourceLocation("entity.player.attack.sweep")),
												SoundSource.NEUTRAL, 1, 1);
									} else {
										_level.m_7785_(x, y, z,
												ForgeRegistries.SOUND_EVENTS
														.getValue(new ResourceLocation("entity.player.attack.sweep")),
												SoundSource.NEUTRAL, 1, 1, false);
									}
								}
							}
							// yaw turned by 90 degrees gives the facing direction in x/z
							way = (entity.m_146908_() * (Math.PI / 180));
							// Example: yaw 0 gives way = π/2, so YxvecX = 0 and YzvecZ = 1,
							// putting the hit centre 0.6 blocks along +z from the ghoul and 1
							// block up.
							way = (way + (Math.PI / 2));
							{
								cYaw = Math.cos((entity.m_146908_() * (Math.PI / 180)));
								sYaw = Math.sin((entity.m_146908_() * (Math.PI / 180)));
								YxvecX = Math.cos(way);
								YzvecZ = Math.sin(way);
							}
							{
								// The cYaw and sYaw terms are multiplied by 0.0 and add nothing to
								// the centre.
								Vec3 _center = new Vec3((entity.m_20185_() + 0.6 * YxvecX + cYaw * 0.0), (entity.m_20186_() + 1.0), (entity.m_20189_() + 0.6 * YzvecZ + sYaw * 0.0));
								// Inflating a zero-size box by 1.5 gives a 3×3×3 box around the
								// centre; the hits are ordered nearest first.
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5),
										e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
								for (Entity entityiterator : _entfound) {
									// Only living entities are hit, and the ghoul never hits
									// itself.
									if ((entityiterator instanceof LivingEntity) && !(entityiterator == entity)) {
										// Damage equals the ghoul's attack damage attribute value,
										// or 0 when it does not have that attribute.
										entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
												(float) (1 * (entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22281_) ? _livEnt.m_21051_(Attributes.f_22281_).m_22135_() : 0)));
									}
								}
							}
						}
						// The swing ends once act1 reaches 18, so it lasts 18 ticks including the
						// start tick.
						if (entity.getPersistentData().m_128459_("act1") > 17) {
							// Clearing ATKstart, actCount and act1 together returns the ghoul to
							// idle, so it needs more than 10 idle ticks again before it can throw.
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act1", 0);
							if (entity instanceof TwistedMangoGhoulEntity) {
								((TwistedMangoGhoulEntity) entity).setAnimation("empty");
							}
						}
					}
					// The throw locks the ghoul in place and fixes its facing the same way the
					// swing does.
					if (entity.getPersistentData().m_128459_("act2") > 0) {
						if (entity instanceof LivingEntity _livEnt48) {
							if (!_livEnt48.m_9236_().m_5776_())
								_livEnt48.m_7292_(new MobEffectInstance(MobEffects.f_19597_,
										1, 6, false, false));
						}
						{
							Entity _setval = entity;
							_setval.m_146922_((float) (entity.getPersistentData().m_128459_("yawDirection")));
						}
						{
							Entity _setval = entity;
							_setval.m_146926_((float) (entity.getPersistentData().m_128459_("pitchDirection")));
						}
						{
							Entity _ent = entity;
							_ent.m_5618_(_ent.m_146908_());
						}
						{
							Entity _ent = entity;
							_ent.m_5616_(_ent.m_146908_());
						}
						{
							Entity _ent = entity;
							_ent.f_19859_ = _ent.m_146908_();
						}
						{
							Entity _ent = entity;
							_ent.f_19860_ = _ent.m_146909_();
						}
						if (entity instanceof LivingEntity _entity) {
							_entity.f_20884_ = _entity.m_146908_();
							_entity.f_20886_ = _entity.m_146908_();
						}
						// The projectile is released on counter value 13, which is 12 ticks after
						// the throw starts.
						if (entity.getPersistentData().m_128459_("act2") == 13) {
							if (!world.m_5776_()) {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
												ForgeRegistries.SOUND_EVENTS
														.getValue(new ResourceLocation("entity.wither_skeleton.hurt")),
												SoundSource.HOSTILE, 1, 0.6f);
									} else {
										_level.m_7785_(x, y, z,
												ForgeRegistries.SOUND_EVENTS
														.getValue(new ResourceLocation("entity.wither_skeleton.hurt")),
												SoundSource.HOSTILE, 1, 0.6f, false);
									}
								}
							}
							if (!world.m_5776_()) {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
												ForgeRegistries.SOUND_EVENTS
														.getValue(new ResourceLocation("block.slime_block.place")),
												SoundSource.NEUTRAL, (float) 1.2, 0.5f);
									} else {
										_level.m_7785_(x, y, z,
												ForgeRegistries.SOUND_EVENTS
														.getValue(new ResourceLocation("block.slime_block.place")),
												SoundSource.NEUTRAL, (float) 1.2, 0.5f, false);
									}
								}
							}
							// The projectile is spawned only on a server level.
							if (world instanceof ServerLevel _level) {
								Projectile _entityToSpawn = new Object() {
									// The projectile is owned by the ghoul, has base damage 2, no
									// knockback, pierce level 1 and makes no sound.
									public Projectile getArrow(Level level, Entity shooter, float damage, int knockback, byte piercing) {
										AbstractArrow entityToSpawn = new TwistedFistProjectilesEntity(TheMangoNewAdventModModEntities.TWISTED_FIST_PROJECTILES.get(), level);
										entityToSpawn.m_5602_(shooter);
										entityToSpawn.m_36781_(damage);
										entityToSpawn.m_36735_(knockback);
										entityToSpawn.m_20225_(true);
										entityToSpawn.m_36767_(piercing);
										return entityToSpawn;
									}
								}.getArrow(_level, entity, 2, 0, (byte) 1);
								// It starts at the same 72.5% height the ghoul aims at.
								_entityToSpawn.m_6034_(entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.725, entity.m_20189_());
								// The direction comes from the stored yaw and pitch, not the live
								// target, with speed 0.5 and no inaccuracy.
								_entityToSpawn.m_6686_(CalculateViewVectorXProcedure.execute(0.0, entity.getPersistentData().m_128459_("yawDirection")),
										CalculateViewVectorYProcedure.execute(0.0, entity.getPersistentData().m_128459_("pitchDirection")),
										CalculateViewVectorZProcedure.execute(0.0, entity.getPersistentData().m_128459_("yawDirection")), 0.5f, 0);
								_level.m_7967_(_entityToSpawn);
							}
						}
						// The throw ends once act2 reaches 27, giving a longer recovery than the
						// swing.
						if (entity.getPersistentData().m_128459_("act2") > 26) {
							entity.getPersistentData().m_128379_("ATKstart", false);
							entity.getPersistentData().m_128347_("actCount", 0);
							entity.getPersistentData().m_128347_("act2", 0);
							if (entity instanceof TwistedMangoGhoulEntity) {
								((TwistedMangoGhoulEntity) entity).setAnimation("empty");
							}
						}
					}
				}
			}
		}
	}
}
