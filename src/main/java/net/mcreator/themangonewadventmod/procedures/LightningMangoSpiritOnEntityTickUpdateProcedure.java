/*
 * Drives a spirit's attack as a state machine kept in the entity's persistent data. While idle
 * with a target, it faces and walks toward the target and counts actCount. Once actCount exceeds
 * 10 and the target is between 2 and 10 away, it freezes its yaw and pitch, sets ATKstart, plays
 * "shock" and starts act1 at 1. act1 then grows by one per call: at 35 the spirit restores the
 * frozen facing and fires one LightningBallProjectileEntity with a sound, and past 42 every key
 * resets and the animation returns to "empty".
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.entity.LightningBallProjectileEntity;
import net.mcreator.themangonewadventmod.entity.LightningMangoSpiritEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class LightningMangoSpiritOnEntityTickUpdateProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null)
            return;
        // dis stays 0 when there is no target. It is measured once per call and used by both the
        // pathing and the range test.
        double dis = 0;
        Entity ent = null;
        // ELECTRIC_SHOCK is removed from a living entity on every call, before the m_6084_ check,
        // so it runs even for an entity that fails that check.
        if (entity instanceof LivingEntity _entity)
            _entity.m_21195_(TheMangoNewAdventModModMobEffects.ELECTRIC_SHOCK.get());
        if (entity.m_6084_()) {
            // The team tag is rewritten with "lightnings" on every call while m_6084_ holds.
            entity.getPersistentData().m_128359_("TMNTteam", "lightnings");
            // act1 at 0 means idle; once set to 1 it counts up on every call, on either value of
            // m_5776_, until the reset.
            if (entity.getPersistentData().m_128459_("act1") > 0) {
                entity.getPersistentData().m_128347_("act1", (entity.getPersistentData().m_128459_("act1") + 1));
            }
            if (!world.m_5776_()) {
                if ((entity instanceof Mob _mobEntity ? _mobEntity.m_5448_() : null) != null) {
                    ent = (entity instanceof Mob _mobEntity ? _mobEntity.m_5448_() : null);
                    dis = entity.m_20270_(ent);
                    // Facing, pathing and counting happen only while no attack is running, so the
                    // frozen yaw and pitch stay untouched during one.
                    if (!entity.getPersistentData().m_128471_("ATKstart")) {
                        if ((entity instanceof Mob _mobEntity ? _mobEntity.m_5448_() : null) instanceof LivingEntity
                                && (entity instanceof Mob _mobEntity ? _mobEntity.m_5448_() : null).m_6084_()) {
                                // The aim point sits at 0.725 of the target's height, the same
                                // factor used for the projectile's spawn height.
                                entity.m_7618_(net.minecraft.commands.arguments.EntityAnchorArgument.Anchor.EYES, new Vec3(
                                    (entity instanceof Mob _mobEntity ? _mobEntity.m_5448_() : null).m_20185_(),
                                    (entity instanceof Mob _mobEntity ? _mobEntity.m_5448_() : null).m_20186_()
                                            + (entity instanceof Mob _mobEntity ? _mobEntity.m_5448_() : null).m_20206_() * 0.725,
                                    (entity instanceof Mob _mobEntity ? _mobEntity.m_5448_() : null).m_20189_()));
                        }
                        if ((entity instanceof Mob _mobEntity ? _mobEntity.m_5448_() : null) instanceof LivingEntity
                                && (entity instanceof Mob _mobEntity ? _mobEntity.m_5448_() : null).m_6084_()) {
                            // The spirit only paths toward the target when it is more than 1 away,
                            // using a speed argument of 1.
                            if (dis > 1) {
                                if (entity instanceof Mob _entity)
                                    _entity.m_21573_().m_26519_(
                                            (entity instanceof Mob _mobEntity ? _mobEntity.m_5448_() : null).m_20185_(),
                                            (entity instanceof Mob _mobEntity ? _mobEntity.m_5448_() : null).m_20186_(),
                                            (entity instanceof Mob _mobEntity ? _mobEntity.m_5448_() : null).m_20189_(), 1);
                            }
                        }
                        {
                            // actCount grows on every idle call with a target, even when that
                            // target fails the checks above.
                            entity.getPersistentData().m_128347_("actCount", (entity.getPersistentData().m_128459_("actCount") + 1));
                        }
                        // The count must pass 10 and the distance must lie strictly between 2 and
                        // 10. If the count passes 10 while the target is out of range, it keeps
                        // growing, and the attack starts on the first call that finds the target
                        // within range.
                        if (entity.getPersistentData().m_128459_("actCount") > 10 && dis < 10 && dis > 2) {
                            {
                                // The facing is captured just after the look call, so the shot
                                // later follows where the target was at this moment, not where it
                                // moves to.
                                entity.getPersistentData().m_128347_("yawDirection", (entity.m_146908_()));
                            }
                            {
                                entity.getPersistentData().m_128347_("pitchDirection", (entity.m_146909_()));
                            }
                            {
                                entity.getPersistentData().m_128379_("ATKstart", true);
                            }
                            {
                                entity.getPersistentData().m_128347_("actCount", (0));
                            }
                            if (entity instanceof LightningMangoSpiritEntity) {
                                ((LightningMangoSpiritEntity) entity).setAnimation("shock");
                            }
                            {
                                // act1 = 1 starts the attack clock. Counting the increment at the
                                // top, act1 reaches 35 on the 34th following call and passes 42 on
                                // the 42nd.
                                entity.getPersistentData().m_128347_("act1", (1));
                            }
                        }
                    }
                }
                // This phase sits outside the target check, so a started attack plays out even if
                // the target is lost.
                if (entity.getPersistentData().m_128471_("ATKstart") && entity.getPersistentData().m_128459_("act1") > 0) {
                    // The exact == 35 test means the projectile fires only once per attack.
                    if (entity.getPersistentData().m_128459_("act1") == 35) {
                        {
                            Entity _ent = entity;
                            // The stored yaw and pitch are written back into every rotation field,
                            // so the spirit faces the frozen direction when it fires.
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
                        if (world instanceof ServerLevel _servLevel) {
                            // The anonymous helper builds the projectile with the spirit as owner,
                            // damage 3.5, knockback 0 and piercing 1, and calls m_20225_ with
                            // true.
                            Projectile _entityToSpawn = new Object() {
                                public Projectile getArrow(Level level, Entity shooter, float damage, int knockback, byte piercing) {
                                    AbstractArrow entityToSpawn = new LightningBallProjectileEntity(
                                            TheMangoNewAdventModModEntities.LIGHTNING_BALL_PROJECTILE.get(), level);
                                    entityToSpawn.m_5602_(shooter);
                                    entityToSpawn.m_36781_(damage);
                                    entityToSpawn.m_36735_(knockback);
                                    entityToSpawn.m_20225_(true);
                                    entityToSpawn.m_36767_(piercing);
                                    return entityToSpawn;
                                }
                            }.getArrow(_servLevel, entity, 3.5f, 0, (byte) 1);
                            // The spawn height uses the same 0.725 factor as the aim point in the
                            // idle phase.
                            _entityToSpawn.m_6034_(entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.725, entity.m_20189_());
                            // The direction comes from the three CalculateViewVector procedures
                            // fed the stored yaw and pitch, each with a first argument of 0,
                            // followed by the arguments 2 and 0.
                            _entityToSpawn.m_6686_(
                                    CalculateViewVectorXProcedure.execute(0, entity.getPersistentData().m_128459_("yawDirection")),
                                    CalculateViewVectorYProcedure.execute(0, entity.getPersistentData().m_128459_("pitchDirection")),
                                    CalculateViewVectorZProcedure.execute(0, entity.getPersistentData().m_128459_("yawDirection")), 2, 0);
                            _servLevel.m_7967_(_entityToSpawn);
                        }
                        if (!world.m_5776_() && world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                // The sound plays at the x, y, z passed to execute, not at the
                                // entity's current position.
                                _level.m_5594_(null, BlockPos.m_274561_(x, y, z),
                                        ForgeRegistries.SOUND_EVENTS
                                                .getValue(new ResourceLocation("the_mango_new_advent_mod:electric_shock")),
                                        SoundSource.HOSTILE, 1, 1);
                            } else {
                                _level.m_7785_(x, y, z,
                                        ForgeRegistries.SOUND_EVENTS
                                                .getValue(new ResourceLocation("the_mango_new_advent_mod:electric_shock")),
                                        SoundSource.HOSTILE, 1, 1, false);
                            }
                        }
                    }
                    // Past 42 the state goes back to idle with actCount at 0, so another attack
                    // needs at least 11 more idle calls.
                    if (entity.getPersistentData().m_128459_("act1") > 42) {
                        {
                            entity.getPersistentData().m_128379_("ATKstart", false);
                        }
                        {
                            entity.getPersistentData().m_128347_("actCount", (0));
                        }
                        {
                            entity.getPersistentData().m_128347_("act1", (0));
                        }
                        if (entity instanceof LightningMangoSpiritEntity) {
                            ((LightningMangoSpiritEntity) entity).setAnimation("empty");
                        }
                    }
                }
            }
        }
    }
}
