/*
 * Freezes a living entity in place while it has the Midas effect, and thaws it when the effect
 * ends. At the head of each tick the server copies the effect into a synced flag, and clients read
 * that flag instead, so both sides make the same decision. The first active tick captures
 * position, rotations and gravity, and every active tick zeroes motion and stops pathing. At the
 * tail of the tick the captured pose is written back, undoing any movement made during the tick,
 * while travel, knockback and pushing are cancelled outright. Once the effect is gone, gravity is
 * put back and break sounds and particles play.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.utils.MidasFreezeStateAccess;
import net.mcreator.themangonewadventmod.utils.MidasFreezeUtil;
import net.mcreator.themangonewadventmod.utils.MidasFrozenDataAccess;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Each entity gets its own copy of the instance fields below, so every entity holds its own freeze
 * snapshot; the two interfaces let other code reach the synced flag and the restore step by
 * casting an entity.
 */
@Mixin(LivingEntity.class)
public abstract class MidasLivingEntityFreezeMixin implements MidasFreezeStateAccess, MidasFrozenDataAccess {
    /**
     * The three particle ids are looked up in the registry at spawn time; if nothing of
     * SimpleParticleType is registered under an id, that effect is skipped without error.
     */
    @Unique
    private static final ResourceLocation THEMANGONEWADVENTMOD_GOLD_SPARKLE_ID =
            new ResourceLocation("the_mango_new_advent_mod", "gold_sparkle");

    @Unique
    private static final ResourceLocation THEMANGONEWADVENTMOD_GOLD_SHINE_ID =
            new ResourceLocation("the_mango_new_advent_mod", "gold_shine");

    @Unique
    private static final ResourceLocation THEMANGONEWADVENTMOD_GOLD_CIRCULAR_ID =
            new ResourceLocation("the_mango_new_advent_mod", "gold_circular");

    /**
     * Written only on the server, at the head of each tick, so clients can see the freeze without
     * knowing about the effect.
     */
    @Unique
    private static final EntityDataAccessor<Boolean> THEMANGONEWADVENTMOD_MIDAS_FROZEN =
            SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135035_);

    /**
     * True while a snapshot is held: capture sets it and only release clears it, and both the
     * restore step and the save hook do nothing without it.
     */
    @Unique
    private boolean themangonewadventmod$midasCaptured;

    /**
     * The head hook's decision for the current tick, reused by the tail hook so both halves of one
     * tick agree even if the effect changes during the tick.
     */
    @Unique
    private boolean themangonewadventmod$midasActiveThisTick;

    /**
     * Gravity flag from before the freeze, put back on release, because the freeze forces
     * no-gravity on every active tick.
     */
    @Unique
    private boolean themangonewadventmod$oldNoGravity;

    /**
     * Pinned position; the rotations below are pinned the same way, and all of them are written
     * back on each frozen tick.
     */
    @Unique
    private double themangonewadventmod$frozenX;

    @Unique
    private double themangonewadventmod$frozenY;

    @Unique
    private double themangonewadventmod$frozenZ;

    @Unique
    private float themangonewadventmod$frozenYRot;

    @Unique
    private float themangonewadventmod$frozenXRot;

    @Unique
    private float themangonewadventmod$frozenBodyRot;

    @Unique
    private float themangonewadventmod$frozenHeadRot;

    /**
     * Tick count at which the next idle shine may spawn; -1 means nothing is scheduled, as before
     * capture and after release.
     */
    @Unique
    private int themangonewadventmod$nextGoldShineTick = -1;

    /**
     * Registers the flag with default false, so an entity that was never frozen reads as not
     * frozen on both sides.
     */
    @Inject(method = "defineSynchedData()V", at = @At("TAIL"), require = 1)
    private void themangonewadventmod$defineMidasFrozenData(CallbackInfo callbackInfo) {
        LivingEntity entity = (LivingEntity) (Object) this;
        entity.m_20088_().m_135372_(THEMANGONEWADVENTMOD_MIDAS_FROZEN, false);
    }

    @Override
    public boolean themangonewadventmod$isMidasFrozenSynced() {
        LivingEntity entity = (LivingEntity) (Object) this;
        return entity.m_20088_().m_135370_(THEMANGONEWADVENTMOD_MIDAS_FROZEN);
    }

    @Override
    public void themangonewadventmod$setMidasFrozenSynced(boolean frozen) {
        LivingEntity entity = (LivingEntity) (Object) this;
        entity.m_20088_().m_135381_(THEMANGONEWADVENTMOD_MIDAS_FROZEN, frozen);
    }

    @Inject(method = "tick()V", at = @At("HEAD"), require = 1)
    private void themangonewadventmod$beforeMidasTick(CallbackInfo callbackInfo) {
        LivingEntity entity = (LivingEntity) (Object) this;
        boolean hasEffect = MidasFreezeUtil.hasMidasEffect(entity);
        // Only the server writes the flag from the effect; clients skip this step and decide
        // through isFrozen just below.
        if (!entity.m_9236_().f_46443_) {
            themangonewadventmod$setMidasFrozenSynced(hasEffect);
        }

        themangonewadventmod$midasActiveThisTick = entity.m_9236_().f_46443_ ? MidasFreezeUtil.isFrozen(entity) : hasEffect;

        if (themangonewadventmod$midasActiveThisTick) {
            // Capture happens only on the first active tick, so later ticks keep that first pose
            // instead of following any drift.
            if (!themangonewadventmod$midasCaptured)
                themangonewadventmod$captureFrozenState(entity);
            themangonewadventmod$prepareFrozenTick(entity);
        } else if (themangonewadventmod$midasCaptured) {
            themangonewadventmod$releaseFrozenState(entity);
        }
    }

    /**
     * Undoes whatever the tick moved: a mob pinned at x=10 and pushed to x=10.3 during the tick is
     * set back to 10, along with its previous positions.
     */
    @Inject(method = "tick()V", at = @At("TAIL"), require = 1)
    private void themangonewadventmod$afterMidasTick(CallbackInfo callbackInfo) {
        if (themangonewadventmod$midasActiveThisTick && themangonewadventmod$midasCaptured)
            themangonewadventmod$restoreFrozenState();
    }

    /**
     * Skipping vanilla travel stops input and gravity from moving the body, and zeroing velocity
     * keeps anything from carrying over to the next tick.
     */
    @Inject(method = "travel(Lnet/minecraft/world/phys/Vec3;)V", at = @At("HEAD"), cancellable = true, require = 1)
    private void themangonewadventmod$cancelFrozenTravel(Vec3 travelVector, CallbackInfo callbackInfo) {
        LivingEntity entity = (LivingEntity) (Object) this;
        if (MidasFreezeUtil.isFrozen(entity)) {
            entity.m_20256_(Vec3.f_82478_);
            callbackInfo.cancel();
        }
    }

    @Inject(method = "knockback(DDD)V", at = @At("HEAD"), cancellable = true, require = 1)
    private void themangonewadventmod$cancelFrozenKnockback(double strength, double x, double z, CallbackInfo callbackInfo) {
        LivingEntity entity = (LivingEntity) (Object) this;
        if (MidasFreezeUtil.isFrozen(entity))
            callbackInfo.cancel();
    }

    /**
     * Frozen entities report themselves as not pushable, so the vanilla check is never reached.
     */
    @Inject(method = "isPushable()Z", at = @At("HEAD"), cancellable = true, require = 1)
    private void themangonewadventmod$disableFrozenPushing(CallbackInfoReturnable<Boolean> callbackInfo) {
        LivingEntity entity = (LivingEntity) (Object) this;
        if (MidasFreezeUtil.isFrozen(entity))
            callbackInfo.setReturnValue(false);
    }

    /**
     * Saves the gravity flag from before the freeze, so a reload captures the entity's own value.
     */
    @Inject(method = "addAdditionalSaveData(Lnet/minecraft/nbt/CompoundTag;)V", at = @At("TAIL"), require = 1)
    private void themangonewadventmod$saveOriginalGravity(CompoundTag tag, CallbackInfo callbackInfo) {
        // If the entity had its own no-gravity flag set, the tag is kept, so only the value forced
        // by the freeze is dropped.
        if (themangonewadventmod$midasCaptured && !themangonewadventmod$oldNoGravity)
            tag.m_128473_("NoGravity");
    }

    /**
     * Snapshots pose and gravity and schedules the first shine 8 to 18 ticks ahead (tick count
     * plus 8 plus a random 0 to 10). On the server it also plays two sounds at mid-height and
     * sends one sparkle.
     */
    @Unique
    private void themangonewadventmod$captureFrozenState(LivingEntity entity) {
        themangonewadventmod$midasCaptured = true;
        themangonewadventmod$frozenX = entity.m_20185_();
        themangonewadventmod$frozenY = entity.m_20186_();
        themangonewadventmod$frozenZ = entity.m_20189_();
        themangonewadventmod$frozenYRot = entity.m_146908_();
        themangonewadventmod$frozenXRot = entity.m_146909_();
        themangonewadventmod$frozenBodyRot = entity.f_20883_;
        themangonewadventmod$frozenHeadRot = entity.f_20885_;
        themangonewadventmod$oldNoGravity = entity.m_20068_();
        themangonewadventmod$nextGoldShineTick = entity.f_19797_ + 8 + entity.m_217043_().m_188503_(11);

        if (entity.m_9236_() instanceof ServerLevel serverLevel) {
            // Players hear the sound in the player category; every other entity uses neutral.
            SoundSource soundSource = entity instanceof Player ? SoundSource.PLAYERS : SoundSource.NEUTRAL;
            serverLevel.m_6263_(null, entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.5,
                    entity.m_20189_(), SoundEvents.f_12367_, soundSource, 1.0F, 0.72F);
            serverLevel.m_6263_(null, entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.5,
                    entity.m_20189_(), SoundEvents.f_11668_, soundSource, 0.32F, 1.55F);
            themangonewadventmod$spawnGoldSparkleBurst(serverLevel, entity);
        }
    }

    /**
     * Runs on every active tick, on both sides, before the vanilla tick: gravity is turned off,
     * motion and fall distance are zeroed, sprinting is switched off and a mob's path is dropped.
     */
    @Unique
    private void themangonewadventmod$prepareFrozenTick(LivingEntity entity) {
        entity.m_20242_(true);
        entity.m_20256_(Vec3.f_82478_);
        entity.f_19789_ = 0.0F;
        entity.m_6858_(false);

        if (entity instanceof Mob mob)
            mob.m_21573_().m_26573_();

        // Shine particles are sent only from the server, which forwards them to clients.
        if (entity.m_9236_() instanceof ServerLevel serverLevel)
            themangonewadventmod$trySpawnNaturalGoldShine(serverLevel, entity);
    }

    /**
     * Public so the Mob tail hook can pin the entity again; the captured and isFrozen checks make
     * this a no-op for any entity that is not frozen with a snapshot.
     */
    @Override
    public void themangonewadventmod$restoreFrozenState() {
        LivingEntity entity = (LivingEntity) (Object) this;
        if (!themangonewadventmod$midasCaptured || !MidasFreezeUtil.isFrozen(entity))
            return;

        entity.m_6034_(themangonewadventmod$frozenX, themangonewadventmod$frozenY, themangonewadventmod$frozenZ);
        // Previous-tick positions are set too, so interpolation between frames shows no movement
        // from the tick.
        entity.f_19854_ = themangonewadventmod$frozenX;
        entity.f_19855_ = themangonewadventmod$frozenY;
        entity.f_19856_ = themangonewadventmod$frozenZ;
        entity.f_19790_ = themangonewadventmod$frozenX;
        entity.f_19791_ = themangonewadventmod$frozenY;
        entity.f_19792_ = themangonewadventmod$frozenZ;

        entity.m_20256_(Vec3.f_82478_);
        entity.f_19789_ = 0.0F;
        entity.m_20242_(true);
        entity.m_6858_(false);

        entity.m_146922_(themangonewadventmod$frozenYRot);
        entity.m_146926_(themangonewadventmod$frozenXRot);
        // Previous rotations are set to match the current ones for the same reason, so body and
        // head don't swing back into place over one frame.
        entity.f_19859_ = themangonewadventmod$frozenYRot;
        entity.f_19860_ = themangonewadventmod$frozenXRot;
        entity.f_20883_ = themangonewadventmod$frozenBodyRot;
        entity.f_20884_ = themangonewadventmod$frozenBodyRot;
        entity.f_20885_ = themangonewadventmod$frozenHeadRot;
        entity.f_20886_ = themangonewadventmod$frozenHeadRot;

        if (entity instanceof Mob mob)
            mob.m_21573_().m_26573_();
    }

    /**
     * Gravity goes back on both sides; sounds and particles are skipped for an entity that was
     * removed while frozen.
     */
    @Unique
    private void themangonewadventmod$releaseFrozenState(LivingEntity entity) {
        entity.m_20242_(themangonewadventmod$oldNoGravity);
        if (entity.m_9236_() instanceof ServerLevel serverLevel && !entity.m_213877_()) {
            SoundSource soundSource = entity instanceof Player ? SoundSource.PLAYERS : SoundSource.NEUTRAL;
            serverLevel.m_6263_(null, entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.5,
                    entity.m_20189_(), SoundEvents.f_12364_, soundSource, 0.95F, 1.1F);
            themangonewadventmod$spawnRawGoldBreakBurst(serverLevel, entity);
            themangonewadventmod$spawnGoldCircularRelease(serverLevel, entity);
        }
        // Clearing these makes the next active tick capture a fresh snapshot.
        themangonewadventmod$nextGoldShineTick = -1;
        themangonewadventmod$midasCaptured = false;
        themangonewadventmod$midasActiveThisTick = false;
    }

    /**
     * Spawns one shine at a random point on a ring around the body, then schedules the next one 10
     * to 22 ticks later.
     */
    @Unique
    private void themangonewadventmod$trySpawnNaturalGoldShine(ServerLevel level, LivingEntity entity) {
        if (themangonewadventmod$nextGoldShineTick < 0
                || entity.f_19797_ < themangonewadventmod$nextGoldShineTick)
            return;

        Object shineRawType = ForgeRegistries.PARTICLE_TYPES.getValue(THEMANGONEWADVENTMOD_GOLD_SHINE_ID);
        if (shineRawType instanceof SimpleParticleType shine) {
            // The 0.25 floors keep tiny entities from getting a zero-size ring or height.
            double width = Math.max(0.25, entity.m_20205_());
            double height = Math.max(0.25, entity.m_20206_());
            double angle = entity.m_217043_().m_188500_() * Math.PI * 2.0;
            // Example: a width of 0.6 gives a radius between 0.216 and 0.288, and a height of 1.8
            // puts y between 0.324 and 1.53 above the feet.
            double radius = width * (0.36 + entity.m_217043_().m_188500_() * 0.12);
            double x = entity.m_20185_() + Math.cos(angle) * radius;
            double y = entity.m_20186_() + height * (0.18 + entity.m_217043_().m_188500_() * 0.67);
            double z = entity.m_20189_() + Math.sin(angle) * radius;
            level.m_8767_(shine, x, y, z, 1, 0.0, 0.0, 0.0, 0.0);
        }

        // Rescheduled even when the particle type is missing, so the registry is queried at most
        // once every 10 to 22 ticks.
        themangonewadventmod$nextGoldShineTick = entity.f_19797_ + 10 + entity.m_217043_().m_188503_(13);
    }

    /**
     * A single particle at mid-height with zero spread and speed, so it appears at one point.
     */
    @Unique
    private void themangonewadventmod$spawnGoldSparkleBurst(ServerLevel level, LivingEntity entity) {
        Object sparkleRawType = ForgeRegistries.PARTICLE_TYPES.getValue(THEMANGONEWADVENTMOD_GOLD_SPARKLE_ID);
        if (sparkleRawType instanceof SimpleParticleType sparkle) {
            level.m_8767_(sparkle, entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.5,
                    entity.m_20189_(), 1, 0.0, 0.0, 0.0, 0.0);
        }
    }

    @Unique
    private void themangonewadventmod$spawnGoldCircularRelease(ServerLevel level, LivingEntity entity) {
        Object circularRawType = ForgeRegistries.PARTICLE_TYPES.getValue(THEMANGONEWADVENTMOD_GOLD_CIRCULAR_ID);
        if (circularRawType instanceof SimpleParticleType circular) {
            level.m_8767_(circular, entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.5,
                    entity.m_20189_(), 1, 0.0, 0.0, 0.0, 0.0);
        }
    }

    /**
     * The count grows with box volume: width 0.6 and height 1.8 give ceil(0.6*0.6*1.8*28) =
     * ceil(18.14) = 19, while a tiny box floored at 0.35 gives 2, which is raised to the minimum
     * of 10; the cap is 220. The spread is 48% of each size.
     */
    @Unique
    private void themangonewadventmod$spawnRawGoldBreakBurst(ServerLevel level, LivingEntity entity) {
        double width = Math.max(0.35, entity.m_20205_());
        double height = Math.max(0.35, entity.m_20206_());
        int count = Mth.m_14045_(Mth.m_14165_(width * width * height * 28.0), 10, 220);
        level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_152600_.m_49966_()),
                entity.m_20185_(), entity.m_20186_() + height * 0.5, entity.m_20189_(), count,
                width * 0.48, height * 0.48, width * 0.48, 0.10);
    }
}
