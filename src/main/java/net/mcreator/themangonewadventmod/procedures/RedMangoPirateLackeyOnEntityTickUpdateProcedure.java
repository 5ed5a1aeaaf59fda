/*
 * Drives a pirate mob's ranged attack from its tick. While the mob has a target, it faces it,
 * walks closer and counts ticks in "actCount". Once it is ready and in range, it saves its facing
 * in "yawDirection"/"pitchDirection", sets "ATKstart" and counts attack ticks in "act1". The
 * bullet fires at act1 19, and the attack ends once act1 passes 40, after which approaching
 * resumes.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.entity.PirateBulletProjectileEntity;
import net.mcreator.themangonewadventmod.entity.RedMangoPirateLackeyEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class RedMangoPirateLackeyOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double distanceTo = 0;
		Entity target = null;
		// The team value is rewritten on every call, dead or alive, before any other check.
		entity.getPersistentData().m_128359_("TMNTteam", "pirates");
		if (entity.m_6084_()) {
			// Advancing act1 before the start block means the tick that sets act1 to 1 does not
			// also advance it; the next tick reads 2.
			if (entity.getPersistentData().m_128459_("act1") > 0) {
				entity.getPersistentData().m_128347_("act1", (entity.getPersistentData().m_128459_("act1") + 1));
			}
			if (!world.m_5776_()) {
				if ((entity instanceof Mob _ent ? _ent.m_5448_() : null) != null) {
					target = (entity instanceof Mob _ent ? _ent.m_5448_() : null);
					distanceTo = entity.m_20270_(target);
					if (!entity.getPersistentData().m_128471_("ATKstart")) {
						if ((entity instanceof Mob _ent ? _ent.m_5448_() : null) instanceof LivingEntity && ((entity instanceof Mob _ent ? _ent.m_5448_() : null).m_6084_())) {
							entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
									new Vec3((entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20185_(), (entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20186_() + (entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20206_() * 0.725,
											(entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20189_()));
						}
						// The mob walks toward the target at speed 1 only when it is farther than
						// 2 blocks. Between 2 and 5 blocks it both walks and may start an attack.
						if ((entity instanceof Mob _ent ? _ent.m_5448_() : null) instanceof LivingEntity && ((entity instanceof Mob _ent ? _ent.m_5448_() : null).m_6084_()) && distanceTo > 2) {
							if (entity instanceof Mob _entity)
								_entity.m_21573_().m_26519_((entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20185_(), (entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20186_(),
										(entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20189_(), 1);
						}
						entity.getPersistentData().m_128347_("actCount", (entity.getPersistentData().m_128459_("actCount") + 1));
						// The start needs more than 10 counted ticks, so the earliest start is the
						// 11th tick with a target, and the target must be under 5 blocks away.
						// Farther targets keep the count climbing.
						if (entity.getPersistentData().m_128459_("actCount") > 10 && distanceTo < 5) {
							// The facing saved here is reused for the whole attack, so the shot
							// follows where the mob looked at the start even if the target moves.
							entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
							entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
							entity.getPersistentData().m_128379_("ATKstart", true);
							entity.getPersistentData().m_128347_("actCount", 0);
							if (entity instanceof RedMangoPirateLackeyEntity _datEntSetS)
								_datEntSetS.setAnimation("shot");
							entity.getPersistentData().m_128347_("act1", 1);
						}
					}
				}
				// This block sits outside the target check, so an attack, once started, runs to
				// its end even if the target is lost.
				if (entity.getPersistentData().m_128471_("ATKstart") && entity.getPersistentData().m_128459_("act1") > 0) {
					// A one-tick effect at amplifier 6, renewed every attack tick, lasts exactly
					// as long as the attack.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, false, false));
					{
						Entity _ent = entity;
						_ent.m_146922_((float) (entity.getPersistentData().m_128459_("yawDirection")));
						_ent.m_146926_((float) (entity.getPersistentData().m_128459_("pitchDirection")));
						_ent.m_5618_(_ent.m_146908_());
						_ent.m_5616_(_ent.m_146908_());
						// Setting the previous-tick rotations equal to the current ones keeps the
						// body and head from turning away from the locked aim between ticks.
						_ent.f_19859_ = _ent.m_146908_();
						_ent.f_19860_ = _ent.m_146909_();
						if (_ent instanceof LivingEntity _entity) {
							_entity.f_20884_ = _entity.m_146908_();
							_entity.f_20886_ = _entity.m_146908_();
						}
					}
					// act1 is 1 on the start tick and reaches 19 eighteen ticks later, so the
					// bullet fires once per attack.
					if (entity.getPersistentData().m_128459_("act1") == 19) {
						if (!world.m_5776_() && world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.explode")), SoundSource.NEUTRAL, 1, 0.7f);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.explode")), SoundSource.NEUTRAL, 1, 0.7f, false);
							}
						}
						if (world instanceof ServerLevel projectileLevel) {
							Projectile _entityToSpawn = new Object() {
								public Projectile getArrow(Level level, Entity shooter, float damage, int knockback, byte piercing) {
									AbstractArrow entityToSpawn = new PirateBulletProjectileEntity((EntityType) TheMangoNewAdventModModEntities.PIRATE_BULLET_PROJECTILE.get(), level);
									entityToSpawn.m_5602_(shooter);
									entityToSpawn.m_36781_(damage);
									entityToSpawn.m_36735_(knockback);
									entityToSpawn.m_20225_(true);
									entityToSpawn.m_36767_(piercing);
									return entityToSpawn;
								}
							}.getArrow(projectileLevel, entity, (float) 4, 0, (byte) 2);
							_entityToSpawn.m_6034_(entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.725, entity.m_20189_());
							// The direction comes from the saved yaw and pitch rather than the
							// live target, with speed 2 and no inaccuracy.
							_entityToSpawn.m_6686_(CalculateViewVectorXProcedure.execute(0, entity.getPersistentData().m_128459_("yawDirection")), CalculateViewVectorYProcedure.execute(0, entity.getPersistentData().m_128459_("pitchDirection")),
									CalculateViewVectorZProcedure.execute(0, entity.getPersistentData().m_128459_("yawDirection")), (float) 2, (float) 0);
							projectileLevel.m_7967_(_entityToSpawn);
						}
					}
					// act1 first exceeds 40 at 41, forty ticks after the start. The reset clears
					// both counters and the animation, so the approach starts again on the next
					// tick.
					if (entity.getPersistentData().m_128459_("act1") > 40) {
						entity.getPersistentData().m_128379_("ATKstart", false);
						entity.getPersistentData().m_128347_("actCount", 0);
						entity.getPersistentData().m_128347_("act1", 0);
						if (entity instanceof RedMangoPirateLackeyEntity _datEntSetS)
							_datEntSetS.setAnimation("empty");
					}
				}
			}
		}
	}
}
