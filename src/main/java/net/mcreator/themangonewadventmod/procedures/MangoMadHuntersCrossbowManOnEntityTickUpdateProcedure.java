/*
 * Runs a crossbow mob's ranged attack one call at a time, keeping all of its state in the entity's
 * persistent data. Between shots ("ATKstart" false), it faces its current target, moves toward it
 * while near is above 2, and counts "actCount". Once actCount passes 10 with near at most 6, it
 * saves its yaw and pitch, sets ATKstart, plays "shot" and sets "act1" to 1. While ATKstart is
 * set, act1 rises by one per call, the saved angles are put back, and sounds and an arrow follow
 * at fixed act1 values until the cycle resets. Apart from the "TMNTteam" tag and the act1 step,
 * everything runs only when world.m_5776_() is false.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.entity.MangoMadHuntersCrossbowManEntity;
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
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class MangoMadHuntersCrossbowManOnEntityTickUpdateProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double near = 0;
		Entity target = null;
		if (entity.m_6084_()) {
			entity.getPersistentData().m_128359_("TMNTteam", "mad_hunters");
			// act1 only moves after a wind-up has set it to 1. Because the wind-up sets it later
			// in the same call, the first increment happens on the next call, where act1 becomes 2
			// and the first sound plays.
			if (entity.getPersistentData().m_128459_("act1") > 0) {
				entity.getPersistentData().m_128347_("act1", (entity.getPersistentData().m_128459_("act1") + 1));
			}
			if (!world.m_5776_()) {
				if (((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null)) {
					target = (entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null);
					// near is read only inside this target branch, by the approach check and the
					// wind-up check below.
					near = entity.m_20270_(target);
					// Facing, approach and wind-up are skipped while a shot is running, so the
					// saved angles stay in control for the whole shot.
					if (!entity.getPersistentData().m_128471_("ATKstart")) {
						if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity
								&& (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_6084_()) {
							// Aims at 0.725 of the target's m_20206_ above its m_20186_, the same
							// fraction used for the arrow's spawn height. For example, a value of
							// 1.8 puts the aim point 1.305 above the base.
							entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
							 new Vec3((entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20185_(),
									(entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20186_()
											+ (entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20206_() * 0.725,
									(entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20189_()));
						}
						if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity
								&& (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_6084_()) {
							// At a near of 2 or less no new path is requested, so the mob stops
							// closing in and only waits for the wind-up.
							if (near > 2) {
								if (entity instanceof Mob) {
									((Mob) entity).m_21573_().m_26519_((entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20185_(),
											(entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20186_(),
											(entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20189_(), 1);
								}
							}
						}
						// actCount climbs on every idle call that has a target, whatever near is.
						// A mob that has counted past 10 while further away than 6 fires on the
						// first call it comes within 6.
						entity.getPersistentData().m_128347_("actCount", (entity.getPersistentData().m_128459_("actCount") + 1));
						if (entity.getPersistentData().m_128459_("actCount") > 10 && near <= 6) {
							// These angles are fixed here, put back on every shot call and used
							// for the arrow's direction, so the aim cannot follow the target after
							// the wind-up.
							entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
							entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
							entity.getPersistentData().m_128379_("ATKstart", true);
							entity.getPersistentData().m_128347_("actCount", 0);
							if (entity instanceof MangoMadHuntersCrossbowManEntity animatable)
								animatable.setAnimation("shot");
							entity.getPersistentData().m_128347_("act1", 1);
						}
					}
				}
				// act1 counts the ticks of the shot: loading sounds at 2, 7 and 12, arrow at 17, reset after 25
				if (entity.getPersistentData().m_128471_("ATKstart") && entity.getPersistentData().m_128459_("act1") > 0) {
					// The effect has a duration of 1, so it is applied again on each shot call and
					// lasts only while act1 is above 0.
					if (entity instanceof LivingEntity _livEnt) {
						if (!_livEnt.m_9236_().m_5776_())
							_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, (false), (false)));
					}
					{
						// Writes the saved angles into each rotation field set in this block, so
						// the entity keeps the facing from the wind-up for as long as ATKstart is
						// set.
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
					// Each sound is played at the x, y, z passed in by the caller, not at a
					// position read from the entity.
					if (entity.getPersistentData().m_128459_("act1") == 2) {
						if (!world.m_5776_() && world instanceof Level _level) {
    if (!_level.m_5776_()) {
        _level.m_5594_(null, BlockPos.m_274561_(x, y, z),
                (ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.crossbow.loading_start"))),
                SoundSource.NEUTRAL, 1, 1);
    } else {
        _level.m_7785_(x, y, z,
                (ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.crossbow.loading_start"))),
                SoundSource.NEUTRAL, 1, 1, false);
    }
}
					}
					if (entity.getPersistentData().m_128459_("act1") == 7) {
						if (!world.m_5776_() && world instanceof Level _level) {
    if (!_level.m_5776_()) {
        _level.m_5594_(null, BlockPos.m_274561_(x, y, z),
                (ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.crossbow.loading_middle"))),
                SoundSource.NEUTRAL, 1, 1);
    } else {
        _level.m_7785_(x, y, z,
                (ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.crossbow.loading_middle"))),
                SoundSource.NEUTRAL, 1, 1, false);
    }
}
					}
					if (entity.getPersistentData().m_128459_("act1") == 12) {
						if (!world.m_5776_() && world instanceof Level _level) {
    if (!_level.m_5776_()) {
        _level.m_5594_(null, BlockPos.m_274561_(x, y, z),
                (ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.crossbow.loading_end"))),
                SoundSource.NEUTRAL, 1, 1);
    } else {
        _level.m_7785_(x, y, z,
                (ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.crossbow.loading_end"))),
                SoundSource.NEUTRAL, 1, 1, false);
    }
}
					}
					// The arrow comes only at act1 17, after the three loading sounds at 2, 7 and
					// 12.
					if (entity.getPersistentData().m_128459_("act1") == 17) {
						if (!world.m_5776_() && world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.crossbow.shoot"))), SoundSource.NEUTRAL, 1, 1);
							} else {
								_level.m_7785_(x, y, z, (ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.crossbow.shoot"))),
										SoundSource.NEUTRAL, 1, 1, false);
							}
						}
						if (world instanceof ServerLevel _level) {
							Projectile _entityToSpawn = new Object() {
								// The helper creates an Arrow, sets the shooter on it and applies
								// the damage and knockback passed in, here 4 and 0.
								public Projectile getArrow(Level level, Entity shooter, float damage, int knockback) {
									AbstractArrow entityToSpawn = new Arrow(EntityType.f_20548_, level);
									entityToSpawn.m_5602_(shooter);
									entityToSpawn.m_36781_(damage);
									entityToSpawn.m_36735_(knockback);
									return entityToSpawn;
								}
							}.getArrow(_level, entity, 4, 0);
							// Spawns the arrow at 0.725 of the shooter's m_20206_, the same height
							// fraction used for aiming at the target.
							_entityToSpawn.m_6034_(entity.m_20185_(), entity.m_20186_() + (entity.m_20206_()) * 0.725, entity.m_20189_());
							// The direction comes from the saved yaw and pitch through the
							// CalculateViewVector procedures, not from the entity's current
							// rotation.
							_entityToSpawn.m_6686_((CalculateViewVectorXProcedure.execute(0, entity.getPersistentData().m_128459_("yawDirection"))),
									(CalculateViewVectorYProcedure.execute(0, entity.getPersistentData().m_128459_("pitchDirection"))),
									(CalculateViewVectorZProcedure.execute(0, entity.getPersistentData().m_128459_("yawDirection"))), 1, 0);
							_level.m_7967_(_entityToSpawn);
						}
					}
					// The check passes when act1 reaches 26, 25 calls after the wind-up set it to
					// 1. It clears the flag and both counters, so the next shot needs actCount to
					// climb past 10 again.
					if (entity.getPersistentData().m_128459_("act1") > 25) {
						entity.getPersistentData().m_128379_("ATKstart", false);
						entity.getPersistentData().m_128347_("actCount", 0);
						entity.getPersistentData().m_128347_("act1", 0);
						if (entity instanceof MangoMadHuntersCrossbowManEntity animatable)
							animatable.setAnimation("empty");
					}
				}
			}
		}
	}
}
