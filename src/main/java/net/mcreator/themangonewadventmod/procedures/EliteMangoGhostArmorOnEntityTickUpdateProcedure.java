/*
 * Runs one step of a melee mob's attack cycle and keeps all of its state as numbers and flags in
 * the entity's persistent data, so the state carries over between calls. While idle (ATKstart
 * false), it aims at and paths toward the mob's m_5448_ result and counts actCount up. A close
 * target starts a short swing tracked by act1, and after ten idle calls a target within 6 starts a
 * dash-stab tracked by act2. Each active counter rises by one per call, and fixed counter values
 * trigger the sound, the hit and the reset that clears ATKstart. A separate block counter, once
 * positive, renews a guarding effect until it reaches 20, so all timings assume one call per tick.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.entity.EliteMangoGhostArmorEntity;
import net.mcreator.themangonewadventmod.entity.MangoEliteKnightEntity;
import net.mcreator.themangonewadventmod.entity.MangoGhostArmorEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Has no fields of its own. The timing state lives under the keys act1, act2, block, blockCount,
 * blockable, actCount, ATKstart, yawDirection and pitchDirection, so each entity keeps its own
 * state while sharing the one static method.
 */
public class EliteMangoGhostArmorOnEntityTickUpdateProcedure {
    /**
     * x, y and z are used as given for the sounds and the dash hit box and are not read from the
     * entity. A null entity returns at once.
     */
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null)
            return;
        // Scratch values for the swing's hit-box offset; they are recomputed on each hit frame and
        // not kept between calls.
        double XvecX = 0;
        double sideX = 0;
        double sideZ = 0;
        double ZvecZ = 0;
        double angle = 0;
        double distance = 0;


        // Everything below runs only while entity.m_6084_() is true, so none of the counters move
        // otherwise.
        if (entity.m_6084_()){
            // The team tag is rewritten on every such call, not just once.
            entity.getPersistentData().m_128359_("TMNTteam", "ghost_armor");
            // Each active counter advances by one at the start of the call, and a counter at 0
            // stays idle. A phase is therefore started by writing 1, and the same call already
            // runs that phase with the value 1.
            if(entity.getPersistentData().m_128459_("act1") > 0){ entity.getPersistentData().m_128347_("act1", entity.getPersistentData().m_128459_("act1") + 1); }
            if(entity.getPersistentData().m_128459_("act2") > 0){ entity.getPersistentData().m_128347_("act2", entity.getPersistentData().m_128459_("act2") + 1); }
            if(entity.getPersistentData().m_128459_("block") > 0){ entity.getPersistentData().m_128347_("block", entity.getPersistentData().m_128459_("block") + 1); }

            // blockCount only counts down and stops at 0, because it is decremented only while
            // positive.
            if(entity.getPersistentData().m_128459_("blockCount") > 0){ entity.getPersistentData().m_128347_("blockCount", entity.getPersistentData().m_128459_("blockCount") - 1); }
            if(entity.getPersistentData().m_128459_("blockCount") <= 0  && entity.getPersistentData().m_128459_("blockCount") > 0){
                entity.getPersistentData().m_128347_("blockCount", 10);
                entity.getPersistentData().m_128347_("blockable", entity.getPersistentData().m_128459_("blockable") - 1);
            }
            // All targeting, attack and block logic runs only when world.m_5776_() is false.
            if(!world.m_5776_()) {
                // Targeting needs a non-null m_5448_ result. An entity that is not a Mob always
                // gets null here and never starts an attack.
                if(((entity instanceof Mob _ent ? _ent.m_5448_() : null)!=null)){
                    // distance is read once, before any movement this call, and both attack
                    // choices below use that single value.
                    distance = entity.m_20270_((entity instanceof Mob _ent ? _ent.m_5448_() : null));

                    // An attack is chosen only between attacks. Once ATKstart is set, aiming and
                    // pathing stop, so the stored facing is not overwritten.
                    if(!entity.getPersistentData().m_128471_("ATKstart")){
                        if(((entity instanceof Mob _ent ? _ent.m_5448_() : null) instanceof LivingEntity)
                                && (entity instanceof Mob _ent ? _ent.m_5448_() : null).m_6084_()){
                            // The aim point is the target's horizontal position, raised by 0.725
                            // of its m_20206_ above its m_20186_; for an m_20206_ of 2 that is
                            // 1.45 higher.
                            entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20185_(),(entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20186_() + (entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20206_() * 0.725,(entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20189_()));
                        }
                        // Pathing is issued only when distance is over 2. At exactly 2, neither
                        // pathing nor the swing (which needs under 2) happens until actCount
                        // passes 10.
                        if(((entity instanceof Mob _ent ? _ent.m_5448_() : null) instanceof LivingEntity)
                                && ((entity instanceof Mob _ent ? _ent.m_5448_() : null).m_6084_() && distance > 2)){
                            if(entity instanceof Mob _entity){
                                PathNavigation _pathNav = _entity.m_21573_();
                                // This runs on every idle call, so the path is reissued toward the
                                // target's current position each time.
                                _pathNav.m_26519_((entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20185_(), (entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20186_(), (entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20189_(), 1);
                            }
                        }

                        // actCount counts idle calls that have a target. It is reset to 0 when an
                        // attack starts.
                        entity.getPersistentData().m_128347_("actCount", entity.getPersistentData().m_128459_("actCount") + 1);
                        // From the 11th idle call on, only the stab can start, and only within 6.
                        // A farther target leaves the mob idle with actCount still rising, and the
                        // swing branch is reached only while actCount is 10 or less.
                        if(entity.getPersistentData().m_128459_("actCount") > 10){
                            if(distance <= 6){
                                // Yaw and pitch at the moment of starting are saved so the attack
                                // keeps this facing for its whole length.
                                entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
                                entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
                                entity.getPersistentData().m_128379_("ATKstart", true);
                                entity.getPersistentData().m_128347_("actCount", 0);
                                if(entity instanceof EliteMangoGhostArmorEntity) ((EliteMangoGhostArmorEntity) entity).setAnimation("stab");
                                // Starting act2 at 1 gives this timing: the sound at 10, movement
                                // from 10 to 14, a stop at 15, and the reset on the call where it
                                // reaches 21.
                                entity.getPersistentData().m_128347_("act2", 1);
                            }
                        }else{
                            if(distance < 2){
                                entity.getPersistentData().m_128347_("yawDirection", entity.m_146908_());
                                entity.getPersistentData().m_128347_("pitchDirection", entity.m_146909_());
                                entity.getPersistentData().m_128379_("ATKstart", true);
                                entity.getPersistentData().m_128347_("actCount", 0);
                                if(entity instanceof EliteMangoGhostArmorEntity) ((EliteMangoGhostArmorEntity) entity).setAnimation("attack");
                                // "attack" is set first and replaced by "attack2" when
                                // Math.random() exceeds 0.5, so each animation is picked about
                                // half the time.
                                if(Math.random() > 0.5){
                                    if(entity instanceof EliteMangoGhostArmorEntity) ((EliteMangoGhostArmorEntity) entity).setAnimation("attack2");
                                }
                                // Starting act1 at 1 means the swing hits when act1 is 5 and ends
                                // on the call where it reaches 18.
                                entity.getPersistentData().m_128347_("act1", 1);
                            }
                        }
                    }
                }
                // This runs in the same call that sets ATKstart, so an attack's first step is not
                // delayed by a call.
                if(entity.getPersistentData().m_128471_("ATKstart")){
                    if(entity.getPersistentData().m_128459_("act1") > 0){
                        // The effect f_19597_ at amplifier 6 is given a duration of 1 and renewed
                        // on every call, so it lasts only while act1 stays positive.
                        if (entity instanceof LivingEntity _livingEntity9 && !_livingEntity9.m_9236_().m_5776_())
                            _livingEntity9.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, (false), (false)));
                        {
                            // Forces yaw and pitch back to the stored values and copies the yaw
                            // into the other rotation setters and fields. Any turn made this call
                            // is undone before the hit.
                            Entity _ent = entity;
                            _ent.m_146922_((float)entity.getPersistentData().m_128459_("yawDirection"));
                            _ent.m_146926_((float)entity.getPersistentData().m_128459_("pitchDirection"));
                            _ent.m_5618_(_ent.m_146908_());
                            _ent.m_5616_(_ent.m_146908_());
                            _ent.f_19859_ = _ent.m_146908_();
                            _ent.f_19860_ = _ent.m_146909_();
                            if (_ent instanceof LivingEntity _entity) {
                                _entity.f_20884_ = _entity.m_146908_();
                                _entity.f_20886_ = _entity.m_146908_();
                            }
                        }
                        // hit frame of the melee swing
                        if(entity.getPersistentData().m_128459_("act1") == 5){
                            // angle is the yaw in radians plus a quarter turn. For yaw 0 it is
                            // pi/2, which gives XvecX about 0 and ZvecZ 1, so the hit box is
                            // centred 0.6 along +Z.
                            angle = entity.m_146908_()*(Math.PI/180);
                            angle = angle+Math.PI/2;
                            sideX = Math.cos(entity.m_146908_()*Math.PI/180.0-Math.PI/2)*0;
                            sideZ = Math.sin(entity.m_146908_()*Math.PI/180.0-Math.PI/2)*0;
                            XvecX = Math.cos(angle);
                            ZvecZ = Math.sin(angle);
                            if (world instanceof Level _level) {
                                if (!_level.m_5776_()) {
                                    // The sound plays at the passed x, y, z with volume 0.1 and
                                    // pitch 1.
                                    _level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:possessed_knight_attack")), SoundSource.HOSTILE, 0.1f, 1);
                                } else {
                                    _level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:possessed_knight_attack")), SoundSource.HOSTILE, 0.1f, 1, false);
                                }
                            }
                            // damage area just in front of the entity
                            Vec3 _center = new Vec3(entity.m_20185_() + 0.6 * XvecX + sideX, entity.m_20186_() + (double)1, entity.m_20189_() + 0.6 * ZvecZ + sideZ);
                            // Inflating a zero-size box by 1 gives a 2 by 2 by 2 cube around
                            // _center. The list is sorted nearest first, but every qualifying
                            // entity in it is hit.
                            List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
                            for (Entity entityiterator : _entfound) {
                                // The attacker itself and any non-living entity in the box are
                                // skipped.
                                if(entityiterator instanceof LivingEntity && entityiterator != entity) {
                                    // Damage is 3 times the entity's Attributes.f_22281_ value, or
                                    // 0 if it lacks that attribute; a value of 4 deals 12.
                                    entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
                                            (float)(((entity instanceof LivingEntity _livEnt46 && _livEnt46.m_21204_().m_22171_(Attributes.f_22281_))
                                                    ? _livEnt46.m_21051_(Attributes.f_22281_).m_22135_()
                                                    : 0) * 3));
                                }
                            }
                        }
                        // After the swing, ATKstart, actCount and act1 are all cleared, so the
                        // next call returns to aiming and needs 11 idle calls before a stab can
                        // start.
                        if(entity.getPersistentData().m_128459_("act1") > 17){
                            entity.getPersistentData().m_128379_("ATKstart", false);
                            entity.getPersistentData().m_128347_("actCount", 0);
                            entity.getPersistentData().m_128347_("act1", 0);
                            if(entity instanceof MangoGhostArmorEntity) ((MangoGhostArmorEntity) entity).setAnimation("empty");
                        }
                    }
                    if(entity.getPersistentData().m_128459_("act2") > 0){
                        if (entity instanceof LivingEntity _livingEntity9 && !_livingEntity9.m_9236_().m_5776_())
                            _livingEntity9.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1, 6, (false), (false)));
                        // Both effects are renewed on every call. MOB_GUARDING at amplifier 1 is
                        // given a duration of 20, so it can outlast act2.
                        if (entity instanceof LivingEntity _livingEntity10 && !_livingEntity10.m_9236_().m_5776_())
                            _livingEntity10.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.MOB_GUARDING.get(), 20, 1, (false), (false)));
                        {
                            Entity _ent = entity;
                            _ent.m_146922_((float)entity.getPersistentData().m_128459_("yawDirection"));
                            // Pitch is forced to 0 here instead of the stored pitch, unlike in the
                            // swing.
                            _ent.m_146926_((float) 0);
                            _ent.m_5618_(_ent.m_146908_());
                            _ent.m_5616_(_ent.m_146908_());
                            _ent.f_19859_ = _ent.m_146908_();
                            _ent.f_19860_ = _ent.m_146909_();
                            if (_ent instanceof LivingEntity _entity) {
                                _entity.f_20884_ = _entity.m_146908_();
                                _entity.f_20886_ = _entity.m_146908_();
                            }
                        }
                        // The dash sound plays once, on the call where act2 equals 10.
                        if(entity.getPersistentData().m_128459_("act2") == 10 && !world.m_5776_()){
                            if (world instanceof Level _level) {
                                if (!_level.m_5776_()) {
                                    _level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.camel.dash")), SoundSource.NEUTRAL, 1, 0.80f);
                                } else {
                                    _level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.camel.dash")), SoundSource.NEUTRAL, 1, 0.80f, false);
                                }
                            }
                        }
                        // dash forward along the stored yaw and hit whatever is touched
                        if(entity.getPersistentData().m_128459_("act2") >= 10 && entity.getPersistentData().m_128459_("act2") < 15){
                            {
                                Entity _ent = entity;
                                _ent.m_146922_((float)entity.getPersistentData().m_128459_("yawDirection"));
                                _ent.m_146926_((float) 0);
                                _ent.m_5618_(_ent.m_146908_());
                                _ent.m_5616_(_ent.m_146908_());
                                _ent.f_19859_ = _ent.m_146908_();
                                _ent.f_19860_ = _ent.m_146909_();
                                if (_ent instanceof LivingEntity _entity) {
                                    _entity.f_20884_ = _entity.m_146908_();
                                    _entity.f_20886_ = _entity.m_146908_();
                                }
                            }
                            // Velocity comes from the stored yaw through the view-vector helpers
                            // with pitch 0, plus a Y of -100. It is set on each call while act2
                            // runs from 10 to 14.
                            entity.m_20256_(new Vec3((CalculateViewVectorXProcedure.execute(0, entity.getPersistentData().m_128459_("yawDirection"))), -100, (CalculateViewVectorZProcedure.execute(0, entity.getPersistentData().m_128459_("yawDirection")))));

                            // The box is 0.6 wide and 1.8 tall around the passed x, y, z. A living
                            // entity that stays inside is hit once per call, up to five times over
                            // the dash.
                            for (Entity entityiterator : world.m_45933_(entity, new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3))) {
                                if (entityiterator instanceof LivingEntity) {
                                    // Dash damage is 2 times the same attribute, or 0 without it;
                                    // a value of 4 deals 8 per hit.
                                    entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity),
                                            (float)(((entity instanceof LivingEntity _livEnt27 && _livEnt27.m_21204_().m_22171_(Attributes.f_22281_))
                                                    ? _livEnt27.m_21051_(Attributes.f_22281_).m_22135_()
                                                    : 0) * 2));
                                    // Each hit renews AFTER_IMAGE with duration 30 on the
                                    // attacker, while the struck entity gets
                                    // ApplyDefenseReductionProcedure.
                                    if (entity instanceof LivingEntity _livingEntity34 && !_livingEntity34.m_9236_().m_5776_())
                                        _livingEntity34.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.AFTER_IMAGE.get(), 30, 0, (false), (false)));
                                    if (entityiterator instanceof LivingEntity)
                                        ApplyDefenseReductionProcedure.execute((LivingEntity) entityiterator);
                                }
                            }
                        }
                        if(entity.getPersistentData().m_128459_("act2") == 15){
                            // At act2 15 the velocity is zeroed, so movement stops after its five
                            // calls.
                            entity.m_20256_(new Vec3(0,0,0));
                        }
                        // The stab ends on the call where act2 reaches 21, six calls after
                        // movement stops.
                        if(entity.getPersistentData().m_128459_("act2") > 20){
                            if(entity instanceof MangoEliteKnightEntity) ((MangoEliteKnightEntity) entity).setAnimation("empty");
                            entity.getPersistentData().m_128379_("ATKstart", false);
                            entity.getPersistentData().m_128347_("actCount", 0);
                            entity.getPersistentData().m_128347_("act2", 0);
                        }
                    }
                    // Nothing in this method starts block; it only advances once already positive.
                    // While it runs, MOB_GUARDING is renewed each call with a duration of 1.
                    if(entity.getPersistentData().m_128459_("block") > 0){
                        if (entity instanceof LivingEntity _livingEntity9 && !_livingEntity9.m_9236_().m_5776_())
                            _livingEntity9.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.MOB_GUARDING.get(), 1, 0, (false), (false)));

                        if(entity.getPersistentData().m_128459_("block") >= 20){
                            entity.getPersistentData().m_128379_("ATKstart", false);
                            entity.getPersistentData().m_128347_("block", 0);
                            // actCount is left at 5 rather than 0, so the next stab needs only six
                            // more idle calls instead of eleven.
                            entity.getPersistentData().m_128347_("actCount", 5);
                            if(entity instanceof EliteMangoGhostArmorEntity) ((EliteMangoGhostArmorEntity) entity).setAnimation("empty");
                        }
                    }
                }
            }
        }
    }
}
