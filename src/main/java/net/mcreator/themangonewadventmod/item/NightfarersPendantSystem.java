/*
 * Turns lethal damage on an entity carrying a Nightfarer's pendant into a downed state kept in its
 * persistent data, which allies end by hitting it. Forge event handlers catch hurt and death to
 * enter that state. They cancel ordinary damage, healing, knockback and targeting aimed at a
 * downed entity, and send player hits, helper-mob melee and tagged helper projectiles into
 * rescueHit, which drains a gauge and rewinds a timer. Each server tick advances the timer,
 * regrows the gauge after a pause and runs rescue AI on mobs that qualify as helpers. The state
 * ends in revive when the gauge empties, or in expireDowned, which forces a real death when the
 * timer reaches 1; each change is pushed out through NightfarersPendantNetwork.sendState.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = NightfarersPendantSystem.MODID)
public class NightfarersPendantSystem {
    public static final String MODID = "the_mango_new_advent_mod";

    /**
     * Keys in each entity's persistent data that hold the whole downed state; renaming one means
     * values already stored under the old key are no longer read.
     */
    public static final String TAG_DOWNED = "MangoNightfarerDowned";
    /**
     * Counts downings: enterDowned raises it up to 3 and only clearDownedData removes it, so a
     * revive keeps the count and the next downing needs a larger gauge.
     */
    public static final String TAG_STAGE = "MangoNightfarerStage";
    public static final String TAG_GAUGE = "MangoNightfarerGauge";
    public static final String TAG_MAX_GAUGE = "MangoNightfarerMaxGauge";
    public static final String TAG_TIMER = "MangoNightfarerTimer";
    /**
     * Set when true-death damage arrives or when expireDowned finishes the entity; while set,
     * onHurt lets damage through and onDeath allows the death. onTick removes it on any tick the
     * entity is still alive.
     */
    public static final String TAG_FORCE_DEATH = "MangoNightfarerForceDeath";
    /**
     * Ticks after a revive during which onHurt cancels all damage; revive sets 30 and onTick
     * counts it down.
     */
    public static final String TAG_REVIVE_IFRAMES = "MangoNightfarerReviveIFrames";
    public static final String TAG_HIT_FLASH = "MangoNightfarerHitFlash";
    public static final String TAG_REGEN_DELAY = "MangoNightfarerRegenDelay";
    public static final String TAG_OLD_STEP = "MangoNightfarerOldStep";
    public static final String TAG_HAS_OLD_STEP = "MangoNightfarerHasOldStep";

    /**
     * Kept on a helper mob: the entity id of the downed entity it is assigned to rescue, where a
     * stored 0 counts as no assignment.
     */
    private static final String TAG_HELPER_TARGET = "MangoNightfarerHelperTarget";
    /**
     * Ticks an unassigned helper still waits before its next area scan.
     */
    private static final String TAG_HELPER_SEARCH = "MangoNightfarerHelperSearch";
    /**
     * Ticks a helper waits between rescue hits; each of the rescue paths sets it after a hit
     * lands.
     */
    private static final String TAG_HELPER_HIT_COOLDOWN = "MangoNightfarerHelperHitCooldown";

    /**
     * Kept on projectiles fired by a helper at a downed target, so the impact handler can treat
     * them as rescue shots.
     */
    private static final String TAG_RESCUE_SOUND_INDEX = "MangoNightfarerRescueSoundIndex";
    private static final String TAG_RESCUE_PROJECTILE = "MangoNightfarerRescueProjectile";
    private static final String TAG_RESCUE_PROJECTILE_TARGET = "MangoNightfarerRescueProjectileTarget";
    private static final String TAG_RESCUE_PROJECTILE_POWER = "MangoNightfarerRescueProjectilePower";

    /**
     * Length of an unhelped downed state in ticks, matching the 300 used to derive TIMER_STEP.
     */
    public static final int DOWN_TIME_TICKS = 300;
    public static final int HIT_FLASH_TICKS = 3;

    public static final int REGEN_DELAY_TICKS = 24;

    // The downed timer runs from 0 to 1 over DOWN_TIME_TICKS; rescue hits drain the gauge and rewind the timer.
    public static final float TIMER_STEP = 1.0F / 300.0F;
    /**
     * Caps each rescue hit: a 20-damage hit counts as 12 and rewinds the timer by 12 × 0.01 =
     * 0.12, about 36 of the 300 ticks.
     */
    public static final float MAX_RESCUE_DAMAGE_PER_HIT = 12.0F;
    public static final float TIMER_REWIND_PER_DAMAGE = 0.01F;

    /**
     * Once REGEN_DELAY_TICKS pass without a rescue hit, the gauge refills by 0.3 per tick, for
     * example from 4 back to a stage-1 maximum of 16 in 40 ticks.
     */
    public static final float GAUGE_REGEN_PER_TICK = 0.3F;

    private static final int HELPER_SEARCH_INTERVAL = 5;
    private static final int HELPER_FALLBACK_COOLDOWN = 12;
    /**
     * Half-size of the scan box horizontally; it is 10 vertically. An assigned target farther than
     * 20 blocks (400 squared) is dropped.
     */
    private static final double HELPER_SEARCH_RANGE = 18.0D;
    private static final double HELPER_MAX_TARGET_DISTANCE_SQR = 20.0D * 20.0D;

    /**
     * Read-only accessors over the keys above, used by the handlers here and open to other
     * classes.
     */
    public static boolean isDowned(LivingEntity entity) {
        return entity.getPersistentData().m_128471_(TAG_DOWNED);
    }

    public static int getStage(LivingEntity entity) {
        return entity.getPersistentData().m_128451_(TAG_STAGE);
    }

    public static float getGauge(LivingEntity entity) {
        return entity.getPersistentData().m_128457_(TAG_GAUGE);
    }

    public static float getMaxGauge(LivingEntity entity) {
        return entity.getPersistentData().m_128457_(TAG_MAX_GAUGE);
    }

    public static float getTimer(LivingEntity entity) {
        return entity.getPersistentData().m_128457_(TAG_TIMER);
    }

    public static int getHitFlashTicks(LivingEntity entity) {
        return entity.getPersistentData().m_128451_(TAG_HIT_FLASH);
    }

    /**
     * Gauge a rescuer must drain for each downing: 16 at stage 1, 32 at stage 2, and 48 for stage
     * 3 or any other value.
     */
    private static float maxGaugeForStage(int stage) {
        return switch (stage) {
            case 1 -> 16.0F;
            case 2 -> 32.0F;
            default -> 48.0F;
        };
    }

    /**
     * Damage of either type checked here bypasses the downed state and leads to an ordinary death.
     */
    private static boolean isTrueDeathDamage(DamageSource source) {
        return source.m_276093_(DamageTypes.f_268724_) || source.m_276093_(DamageTypes.f_286979_);
    }

    /**
     * Checks the main hand, the off hand, every equipped Curios slot, then each equipment slot,
     * returning on the first match; when no Curios inventory is found, that step counts as no
     * match.
     */
    public static boolean hasPendant(LivingEntity entity) {
        if (entity.m_21205_().m_41720_() instanceof NightfarersPendantItem) return true;
        if (entity.m_21206_().m_41720_() instanceof NightfarersPendantItem) return true;

        boolean curios = CuriosApi.getCuriosInventory(entity).map(handler -> {
            IItemHandler equipped = handler.getEquippedCurios();
            for (int i = 0; i < equipped.getSlots(); i++) {
                if (equipped.getStackInSlot(i).m_41720_() instanceof NightfarersPendantItem) {
                    return true;
                }
            }
            return false;
        }).orElse(false);

        if (curios) return true;

        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (entity.m_6844_(slot).m_41720_() instanceof NightfarersPendantItem) {
                return true;
            }
        }

        return false;
    }

    /**
     * Stops any mob from switching its target to a downed entity; the only exception is an
     * assigned helper that passes canRescue. A null or non-downed new target is left alone.
     */
    @SubscribeEvent
    public static void onChangeTarget(LivingChangeTargetEvent event) {
        LivingEntity newTarget = event.getNewTarget();
        if (newTarget == null || !isDowned(newTarget)) return;

        // Only a mob assigned by this system to rescue the downed entity may target it.
        if (event.getEntity() instanceof Mob helper) {
            if (isAssignedRescueTarget(helper, newTarget) && canRescue(helper, newTarget)) {
                return;
            }
        }

        event.setCanceled(true);
    }

    /**
     * Runs at highest priority so attacks are caught before damage. In order: true-death damage
     * sets force-death and passes; a downed attacker hurts nothing; an assigned helper's hit on
     * its downed target becomes a rescue hit, and its hits on anything else are canceled; then
     * every attack on a downed entity is canceled and counts as a rescue hit only when a
     * non-downed player or a qualifying mob dealt it.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onAttack(LivingAttackEvent event) {
        LivingEntity target = event.getEntity();
        DamageSource source = event.getSource();

        if (isTrueDeathDamage(source)) {
            target.getPersistentData().m_128379_(TAG_FORCE_DEATH, true);
            return;
        }

        Entity sourceEntity = source.m_7639_();

        if (sourceEntity instanceof LivingEntity attacker && isDowned(attacker)) {
            event.setCanceled(true);
            return;
        }

        if (sourceEntity instanceof Mob helper && hasAssignedRescueTarget(helper)) {
            LivingEntity assigned = getAssignedRescueTargetRaw(helper);
            if (assigned != null && target == assigned && isDowned(target) && canRescue(helper, target)) {
                event.setCanceled(true);
                // A zero-damage attack still counts, with the helper's rescue power used as the
                // amount.
                float power = event.getAmount() > 0.0F ? event.getAmount() : getMobRescuePower(helper);
                rescueHit(target, power);
                helper.getPersistentData().m_128405_(TAG_HELPER_HIT_COOLDOWN, HELPER_FALLBACK_COOLDOWN);
                return;
            }

            // An assigned helper cannot hurt anything except the entity it has been assigned to rescue.
            if (target != assigned) {
                event.setCanceled(true);
                return;
            }
        }

        // An assigned helper reaches this point only when it hits its own assigned entity that is
        // no longer downed or rescuable, so that hit goes ahead normally.
        if (!isDowned(target)) return;

        event.setCanceled(true);

        // A player's hit uses the raw amount, so a zero-damage player hit does nothing because
        // rescueHit ignores amounts of 0 or less; a mob falls back to its rescue power.
        if (sourceEntity instanceof Player player && player != target && !isDowned(player)) {
            rescueHit(target, event.getAmount());
        } else if (sourceEntity instanceof Mob helper && helper != target && !isDowned(helper) && canRescue(helper, target)) {
            rescueHit(target, event.getAmount() > 0.0F ? event.getAmount() : getMobRescuePower(helper));
            helper.getPersistentData().m_128405_(TAG_HELPER_HIT_COOLDOWN, HELPER_FALLBACK_COOLDOWN);
        }
    }

    /**
     * Server side only: when a projectile appears whose owner is a non-downed helper with a live,
     * downed, rescuable assigned target, it is tagged with that target's id and the helper's power
     * at launch, so onProjectileImpact can still recognize it if the assignment later changes.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onProjectileSpawn(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_()) return;
        if (!(event.getEntity() instanceof Projectile projectile)) return;

        Entity owner = projectile.m_19749_();
        if (!(owner instanceof Mob helper) || isDowned(helper)) return;

        LivingEntity target = getAssignedRescueTargetRaw(helper);
        if (target == null || !target.m_6084_() || !isDowned(target) || !canRescue(helper, target)) return;

        CompoundTag projectileData = projectile.getPersistentData();
        projectileData.m_128379_(TAG_RESCUE_PROJECTILE, true);
        projectileData.m_128405_(TAG_RESCUE_PROJECTILE_TARGET, target.m_19879_());
        projectileData.m_128350_(TAG_RESCUE_PROJECTILE_POWER, getMobRescuePower(helper));
    }

    /**
     * Cancels the impact of every tagged projectile, so it never harms anything; only a hit on the
     * stored id that is still alive and downed applies a rescue hit.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onProjectileImpact(ProjectileImpactEvent event) {
        Projectile projectile = event.getProjectile();
        if (projectile.m_9236_().m_5776_()) return;

        CompoundTag projectileData = projectile.getPersistentData();
        if (!projectileData.m_128471_(TAG_RESCUE_PROJECTILE)) return;

        event.setCanceled(true);

        int targetId = projectileData.m_128451_(TAG_RESCUE_PROJECTILE_TARGET);
        if (event.getRayTraceResult() instanceof EntityHitResult entityHit
                && entityHit.m_82443_() instanceof LivingEntity hitTarget
                && hitTarget.m_19879_() == targetId
                && hitTarget.m_6084_()
                && isDowned(hitTarget)) {
            float power = projectileData.m_128457_(TAG_RESCUE_PROJECTILE_POWER);
            // A stored power of 0 or less falls back to the owner's current power, or to 2 when
            // the owner is gone or not a mob.
            if (power <= 0.0F) {
                Entity owner = projectile.m_19749_();
                power = owner instanceof Mob helper ? getMobRescuePower(helper) : 2.0F;
            }
            rescueHit(hitTarget, power);
            Entity owner = projectile.m_19749_();
            if (owner instanceof Mob helper) {
                helper.getPersistentData().m_128405_(TAG_HELPER_HIT_COOLDOWN, HELPER_FALLBACK_COOLDOWN);
            }
        }

        projectile.m_146870_();
    }

    /**
     * Order matters: true-death damage and an already set force-death flag must pass before the
     * downed and immunity checks, or the finishing blow from expireDowned would be canceled too.
     */
    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().m_5776_()) return;

        CompoundTag data = entity.getPersistentData();

        if (isTrueDeathDamage(event.getSource())) {
            data.m_128379_(TAG_FORCE_DEATH, true);
            return;
        }

        if (data.m_128471_(TAG_FORCE_DEATH)) return;

        if (isDowned(entity)) {
            event.setCanceled(true);
            return;
        }

        if (data.m_128451_(TAG_REVIVE_IFRAMES) > 0) {
            event.setCanceled(true);
            return;
        }

        if (!hasPendant(entity)) return;

        // Only damage that brings health to 0 or below starts a downing: 5 health against a
        // 5-damage hit leaves 0, so the hit is canceled and the entity goes down instead.
        if (entity.m_21223_() - event.getAmount() > 0.0F) return;

        event.setCanceled(true);
        enterDowned(entity);
    }

    /**
     * Catches deaths that get past onHurt. A set force-death flag is used up and all downed data
     * is cleared so the death goes ahead; a death while downed is canceled with health put back at
     * 1; otherwise a pendant holder goes down instead of dying.
     */
    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().m_5776_()) return;

        CompoundTag data = entity.getPersistentData();

        if (isTrueDeathDamage(event.getSource())) {
            clearDownedData(entity);
            return;
        }

        if (data.m_128471_(TAG_FORCE_DEATH)) {
            data.m_128473_(TAG_FORCE_DEATH);
            clearDownedData(entity);
            return;
        }

        if (isDowned(entity)) {
            event.setCanceled(true);
            entity.m_21153_(1.0F);
            return;
        }

        if (!hasPendant(entity)) return;

        event.setCanceled(true);
        enterDowned(entity);
    }

    /**
     * The timer rises by 1/300 each tick, so an unhelped entity expires after 300 ticks, plus
     * whatever time rescue hits rewound.
     */
    @SubscribeEvent
    public static void onTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().m_5776_()) return;

        CompoundTag data = entity.getPersistentData();

        // A living entity at the start of its tick survived any hit that flagged force-death.
        if (entity.m_6084_()) data.m_128473_(TAG_FORCE_DEATH);

        if (entity instanceof Mob helper && !isDowned(helper)) {
            updateRescueAI(helper);
        }

        // Any mob, even a downed one, drops a downed target it is not assigned to rescue and stops
        // its navigation.
        if (entity instanceof Mob mob) {
            LivingEntity target = mob.m_5448_();
            if (target != null && isDowned(target) && !isAssignedRescueTarget(mob, target)) {
                mob.m_6710_(null);
                mob.m_21573_().m_26573_();
                mob.m_21561_(false);
            }
        }

        int reviveIFrames = data.m_128451_(TAG_REVIVE_IFRAMES);
        if (reviveIFrames > 0) data.m_128405_(TAG_REVIVE_IFRAMES, reviveIFrames - 1);

        int flash = data.m_128451_(TAG_HIT_FLASH);
        if (flash > 0) data.m_128405_(TAG_HIT_FLASH, flash - 1);

        // A downed entity that is no longer alive is left to the death handlers.
        if (!isDowned(entity)) return;
        if (!entity.m_6084_()) return;

        // Repeats the same calls enterDowned made, on every tick, so anything that changed them in
        // the meantime is put back.
        entity.m_21153_(1.0F);
        entity.m_7911_(0.0F);
        entity.m_5810_();
        entity.m_6858_(false);
        entity.m_6862_(false);
        entity.m_274367_(1.0F);

        forceDownState(entity);

        // Upward motion is removed so a downed entity can't rise; a mob's horizontal motion is
        // zeroed as well below.
        Vec3 movement = entity.m_20184_();
        entity.m_20334_(movement.f_82479_, Math.min(movement.f_82480_, 0.0D), movement.f_82481_);
        entity.f_19789_ = 0.0F;

        if (entity instanceof Mob mob) {
            clearHelperAssignment(mob);
            mob.m_21573_().m_26573_();
            mob.m_6710_(null);
            mob.m_21561_(false);
            mob.m_6862_(false);
            entity.m_20334_(0.0D, Math.min(movement.f_82480_, 0.0D), 0.0D);
        }

        // Regen runs before the timer step; on reaching 1.0 the entity expires without this tick's
        // state being sent, since expireDowned sends its own.
        updateGaugeRegen(entity);

        float timer = data.m_128457_(TAG_TIMER) + TIMER_STEP;
        if (timer >= 1.0F) {
            expireDowned(entity);
            return;
        }

        data.m_128350_(TAG_TIMER, timer);
        NightfarersPendantNetwork.sendState(entity);
    }

    @SubscribeEvent
    public static void onHeal(LivingHealEvent event) {
        if (isDowned(event.getEntity())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onKnockback(LivingKnockBackEvent event) {
        if (isDowned(event.getEntity())) {
            event.setCanceled(true);
        }
    }

    /**
     * While the delay left by the last rescue hit is above 0 it only counts down, so regen resumes
     * 24 ticks after the latest hit, then climbs 0.3 per tick up to the maximum.
     */
    private static void updateGaugeRegen(LivingEntity entity) {
        CompoundTag data = entity.getPersistentData();
        int delay = data.m_128451_(TAG_REGEN_DELAY);
        if (delay > 0) {
            data.m_128405_(TAG_REGEN_DELAY, delay - 1);
            return;
        }

        float gauge = data.m_128457_(TAG_GAUGE);
        float maxGauge = data.m_128457_(TAG_MAX_GAUGE);
        if (gauge >= maxGauge) return;

        data.m_128350_(TAG_GAUGE, Math.min(maxGauge, gauge + GAUGE_REGEN_PER_TICK));
    }

    /**
     * getHelperTarget checks the current assignment and drops it when stale. With none left, a
     * scan runs once, then the delay set to 5 skips the next 5 ticks, so an idle helper scans
     * every 6th tick; a target found on this tick is acted on at once.
     */
    private static void updateRescueAI(Mob helper) {
        CompoundTag data = helper.getPersistentData();

        int hitCooldown = data.m_128451_(TAG_HELPER_HIT_COOLDOWN);
        if (hitCooldown > 0) data.m_128405_(TAG_HELPER_HIT_COOLDOWN, hitCooldown - 1);

        LivingEntity target = getHelperTarget(helper);
        if (target == null) {
            int searchDelay = data.m_128451_(TAG_HELPER_SEARCH);
            if (searchDelay > 0) {
                data.m_128405_(TAG_HELPER_SEARCH, searchDelay - 1);
                return;
            }

            data.m_128405_(TAG_HELPER_SEARCH, HELPER_SEARCH_INTERVAL);
            target = findRescueTarget(helper);
            if (target != null) assignHelperTarget(helper, target);
        }

        if (target == null) return;

        helper.m_21563_().m_24960_(target, 30.0F, 30.0F);

        // Combat-capable helpers use their own attack AI; the rest walk up and tap the target.
        if (shouldUseNativeCombatAI(helper)) {
            if (helper.m_5448_() != target) helper.m_6710_(target);
            helper.m_21561_(true);
        } else {
            runSafeFallbackRescue(helper, target);
        }
    }

    /**
     * Creepers are left out even though they are enemies; the other kinds listed use their own
     * attack goals, whose hits onAttack or the projectile handlers turn into rescue hits.
     */
    private static boolean shouldUseNativeCombatAI(Mob helper) {
        if (helper instanceof Creeper) return false;
        return helper instanceof Enemy || helper instanceof RangedAttackMob
                || helper instanceof Raider || helper instanceof TamableAnimal
                || helper instanceof IronGolem;
    }

    /**
     * Walks the helper to the target and swings directly. Reach is both widths plus 1.2, compared
     * squared: two 0.6-wide mobs give 2.4, so they stop within 2.4 blocks (5.76 squared).
     */
    private static void runSafeFallbackRescue(Mob helper, LivingEntity target) {
        CompoundTag data = helper.getPersistentData();

        if (helper.m_5448_() != null) helper.m_6710_(null);
        helper.m_21561_(false);
        helper.m_21563_().m_24960_(target, 30.0F, 30.0F);

        double reach = helper.m_20205_() + target.m_20205_() + 1.2D;
        double distance = helper.m_20280_(target);
        if (distance > reach * reach) {
            helper.m_21573_().m_5624_(target, 1.25D);
            return;
        }

        helper.m_21573_().m_26573_();

        if (data.m_128451_(TAG_HELPER_HIT_COOLDOWN) > 0) return;

        // If the attack did not go through onAttack's rescue path, the gauge stays within 0.0001
        // of its old value and the rescue hit is applied here, so the swing is not lost.
        float gaugeBefore = getGauge(target);
        helper.m_6674_(InteractionHand.MAIN_HAND);
        helper.m_7327_(target);

        if (isDowned(target) && Math.abs(getGauge(target) - gaugeBefore) < 0.0001F) {
            rescueHit(target, getMobRescuePower(helper));
        }

        data.m_128405_(TAG_HELPER_HIT_COOLDOWN, HELPER_FALLBACK_COOLDOWN);
    }

    /**
     * Stores the target id; a combat-capable helper also gets it as its attack target at once.
     */
    private static void assignHelperTarget(Mob helper, LivingEntity target) {
        CompoundTag data = helper.getPersistentData();
        data.m_128405_(TAG_HELPER_TARGET, target.m_19879_());

        if (shouldUseNativeCombatAI(helper)) {
            helper.m_6710_(target);
            helper.m_21561_(true);
        }
    }

    private static boolean hasAssignedRescueTarget(Mob helper) {
        return helper.getPersistentData().m_128451_(TAG_HELPER_TARGET) != 0;
    }

    private static boolean isAssignedRescueTarget(Mob helper, LivingEntity target) {
        return helper.getPersistentData().m_128451_(TAG_HELPER_TARGET) == target.m_19879_();
    }

    /**
     * Resolves the stored id in the helper's level with no validity checks; null when the id is 0
     * or does not resolve to a LivingEntity.
     */
    private static LivingEntity getAssignedRescueTargetRaw(Mob helper) {
        int id = helper.getPersistentData().m_128451_(TAG_HELPER_TARGET);
        if (id == 0) return null;
        Entity raw = helper.m_9236_().m_6815_(id);
        return raw instanceof LivingEntity living ? living : null;
    }

    /**
     * The assignment is dropped, along with the hit cooldown and the helper's target when that is
     * the same id, once the entity is gone, not alive, no longer downed, no longer rescuable or
     * more than 20 blocks away.
     */
    private static LivingEntity getHelperTarget(Mob helper) {
        CompoundTag data = helper.getPersistentData();
        int id = data.m_128451_(TAG_HELPER_TARGET);
        if (id == 0) return null;

        Entity raw = helper.m_9236_().m_6815_(id);
        if (!(raw instanceof LivingEntity target)
                || !target.m_6084_()
                || !isDowned(target)
                || !canRescue(helper, target)
                || helper.m_20280_(target) > HELPER_MAX_TARGET_DISTANCE_SQR) {
            if (helper.m_5448_() != null && helper.m_5448_().m_19879_() == id) {
                helper.m_6710_(null);
            }
            helper.m_21561_(false);
            data.m_128473_(TAG_HELPER_TARGET);
            data.m_128473_(TAG_HELPER_HIT_COOLDOWN);
            return null;
        }

        return target;
    }

    /**
     * Scans a box grown by 18 horizontally and 10 vertically and returns the candidate with the
     * smallest squared distance; ties keep the one found first, and no candidates give null.
     */
    private static LivingEntity findRescueTarget(Mob helper) {
        AABB area = helper.m_20191_().m_82377_(HELPER_SEARCH_RANGE, 10.0D, HELPER_SEARCH_RANGE);
        List<LivingEntity> candidates = helper.m_9236_().m_6443_(
                LivingEntity.class,
                area,
                entity -> entity != helper && entity.m_6084_() && isDowned(entity) && canRescue(helper, entity)
        );

        LivingEntity nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (LivingEntity candidate : candidates) {
            double distance = helper.m_20280_(candidate);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = candidate;
            }
        }
        return nearest;
    }

    /**
     * Returns true on the first passing check: both raiders, both enemies, then three direct
     * comparisons between the two mobs, then, for two TamableAnimals that both pass the tame
     * check, equal UUIDs where a null helper UUID fails. Self-rescue and any pair matching none of
     * these are refused.
     */
    private static boolean canRescue(Mob helper, LivingEntity downed) {
        if (helper == downed) return false;

        if (helper instanceof Raider && downed instanceof Raider) return true;
        if (helper instanceof Enemy && downed instanceof Enemy) return true;
        if (helper.m_6095_() == downed.m_6095_()) return true;

        if (helper.m_7307_(downed)) return true;
        if (helper.m_5647_() != null && helper.m_5647_() == downed.m_5647_()) return true;

        if (helper instanceof TamableAnimal tameHelper && downed instanceof TamableAnimal tameDowned) {
            if (tameHelper.m_21824_() && tameDowned.m_21824_()) {
                UUID helperOwner = tameHelper.m_21805_();
                UUID downedOwner = tameDowned.m_21805_();
                return helperOwner != null && helperOwner.equals(downedOwner);
            }
        }

        return false;
    }

    /**
     * Uses the attribute's value floored at 1, so 0.5 gives 1; a mob lacking the attribute gives
     * 2.
     */
    private static float getMobRescuePower(Mob helper) {
        AttributeInstance attack = helper.m_21051_(Attributes.f_22281_);
        if (attack == null) return 2.0F;
        return Math.max(1.0F, (float) attack.m_22135_());
    }

    /**
     * Releases every mob within 24 blocks horizontally and 12 vertically assigned to this entity;
     * helpers outside that box keep their assignment until getHelperTarget sees it is no longer
     * downed.
     */
    private static void clearRescueHelpersFor(LivingEntity downed) {
        if (downed.m_9236_().m_5776_()) return;

        AABB area = downed.m_20191_().m_82377_(24.0D, 12.0D, 24.0D);
        List<Mob> helpers = downed.m_9236_().m_6443_(Mob.class, area, helper -> isAssignedRescueTarget(helper, downed));
        for (Mob helper : helpers) {
            clearHelperAssignment(helper);
        }
    }

    /**
     * The helper's target is cleared only when it is the assigned entity, so an unrelated target
     * stays; the flag set by the next call is reset either way.
     */
    private static void clearHelperAssignment(Mob helper) {
        CompoundTag data = helper.getPersistentData();
        int targetId = data.m_128451_(TAG_HELPER_TARGET);
        if (targetId != 0 && helper.m_5448_() != null && helper.m_5448_().m_19879_() == targetId) {
            helper.m_6710_(null);
        }
        helper.m_21561_(false);
        data.m_128473_(TAG_HELPER_TARGET);
        data.m_128473_(TAG_HELPER_HIT_COOLDOWN);
    }

    /**
     * Players are held in the swimming pose through a forced pose, other entities in standing; the
     * follow-up call runs only when the pose differs.
     */
    private static void forceDownState(LivingEntity entity) {
        if (entity instanceof Player player) {
            if (player.getForcedPose() != Pose.SWIMMING) {
                player.setForcedPose(Pose.SWIMMING);
            }
            player.m_20282_(false);
            if (player.m_20089_() != Pose.SWIMMING) {
                player.m_20124_(Pose.SWIMMING);
                player.m_6210_();
            }
        } else {
            entity.m_20282_(false);
            if (entity.m_20089_() != Pose.STANDING) {
                entity.m_20124_(Pose.STANDING);
                entity.m_6210_();
            }
        }
    }

    /**
     * Undoes forceDownState and writes back the value saved by enterDowned, then removes both
     * saved-value keys so the next downing saves it afresh.
     */
    private static void clearDownState(LivingEntity entity) {
        CompoundTag data = entity.getPersistentData();

        if (entity instanceof Player player) {
            player.setForcedPose(null);
            player.m_20282_(false);
        }

        entity.m_20282_(false);
        entity.m_20124_(Pose.STANDING);
        entity.m_6210_();

        if (data.m_128471_(TAG_HAS_OLD_STEP)) {
            entity.m_274367_(data.m_128457_(TAG_OLD_STEP));
            data.m_128473_(TAG_OLD_STEP);
            data.m_128473_(TAG_HAS_OLD_STEP);
        }
    }

    /**
     * Looks the sound up in this mod's namespace; when it is not registered, nothing plays.
     */
    private static void playCustomSound(LivingEntity entity, String soundName) {
        SoundEvent soundEvent = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(MODID, soundName));
        if (soundEvent == null) return;

        entity.m_9236_().m_6263_(
                null,
                entity.m_20185_(),
                entity.m_20186_(),
                entity.m_20189_(),
                soundEvent,
                SoundSource.NEUTRAL,
                1.0F,
                1.0F
        );
    }

    private static void playDownSound(LivingEntity entity) {
        playCustomSound(entity, "nightreign_dead");
    }

    /**
     * Alternates between two sounds on successive rescue hits by flipping TAG_RESCUE_SOUND_INDEX;
     * enterDowned, revive and expireDowned reset it, so each downing starts with the first.
     */
    private static void playRescueHitSound(LivingEntity entity) {
        CompoundTag data = entity.getPersistentData();
        boolean secondSound = data.m_128471_(TAG_RESCUE_SOUND_INDEX);

        if (secondSound) {
            playCustomSound(entity, "resurrection_2");
        } else {
            playCustomSound(entity, "resurrection_1");
        }

        data.m_128379_(TAG_RESCUE_SOUND_INDEX, !secondSound);
    }

    private static void playReviveSound(LivingEntity entity) {
        playCustomSound(entity, "resurrection");
    }

    private static void playFailSound(LivingEntity entity) {
        playCustomSound(entity, "elden_death");
    }

    /**
     * Raises the stage, where a stored value of 0 or less becomes 1 and 3 or more stays 3, fills
     * the gauge to that stage's maximum, resets timer and counters, then pins the entity as onTick
     * does. The first downing gives stage 1 with 16 points; the third and later give 48.
     */
    private static void enterDowned(LivingEntity entity) {
        CompoundTag data = entity.getPersistentData();
        int stage = Math.min(3, Math.max(0, data.m_128451_(TAG_STAGE)) + 1);
        float maxGauge = maxGaugeForStage(stage);

        // The value is saved only once under TAG_HAS_OLD_STEP, because the call below overwrites
        // it with 1.0 and a later downing must not save that instead of the original.
        if (!data.m_128471_(TAG_HAS_OLD_STEP)) {
            data.m_128350_(TAG_OLD_STEP, entity.m_274421_());
            data.m_128379_(TAG_HAS_OLD_STEP, true);
        }

        data.m_128379_(TAG_DOWNED, true);
        data.m_128405_(TAG_STAGE, stage);
        data.m_128350_(TAG_GAUGE, maxGauge);
        data.m_128350_(TAG_MAX_GAUGE, maxGauge);
        data.m_128350_(TAG_TIMER, 0.0F);
        data.m_128405_(TAG_REVIVE_IFRAMES, 0);
        data.m_128405_(TAG_HIT_FLASH, 0);
        data.m_128405_(TAG_REGEN_DELAY, 0);
        data.m_128379_(TAG_RESCUE_SOUND_INDEX, false);

        entity.m_21153_(1.0F);
        entity.m_7911_(0.0F);
        entity.m_5810_();
        entity.m_6858_(false);
        entity.m_6862_(false);
        entity.m_274367_(1.0F);
        entity.m_20256_(Vec3.f_82478_);

        forceDownState(entity);

        // A downed mob gives up any rescue assignment it held and stops navigating and targeting.
        if (entity instanceof Mob mob) {
            clearHelperAssignment(mob);
            mob.m_21573_().m_26573_();
            mob.m_6710_(null);
            mob.m_21561_(false);
            mob.m_6862_(false);
        }

        playDownSound(entity);
        NightfarersPendantNetwork.sendState(entity);
    }

    /**
     * Clamps the hit to 0..12 and ignores amounts of 0 or less, takes it off the gauge and 0.01
     * per point off the timer (both floored at 0), then revives once the gauge reaches 0. At stage
     * 2 with 32 points, three 12-damage hits under 24 ticks apart leave 20, 8, then 0, reviving on
     * the third.
     */
    private static void rescueHit(LivingEntity entity, float damage) {
        if (!isDowned(entity)) return;

        CompoundTag data = entity.getPersistentData();
        float acceptedDamage = Math.min(MAX_RESCUE_DAMAGE_PER_HIT, Math.max(0.0F, damage));
        if (acceptedDamage <= 0.0F) return;

        float gauge = Math.max(0.0F, data.m_128457_(TAG_GAUGE) - acceptedDamage);
        float timer = Math.max(0.0F, data.m_128457_(TAG_TIMER) - acceptedDamage * TIMER_REWIND_PER_DAMAGE);

        data.m_128350_(TAG_GAUGE, gauge);
        data.m_128350_(TAG_TIMER, timer);
        data.m_128405_(TAG_HIT_FLASH, HIT_FLASH_TICKS);
        data.m_128405_(TAG_REGEN_DELAY, REGEN_DELAY_TICKS);

        // Plays before the revive check, so the final hit still sounds before the revive sound.
        playRescueHitSound(entity);

        if (gauge <= 0.0F) {
            revive(entity);
            return;
        }

        NightfarersPendantNetwork.sendState(entity);
    }

    /**
     * Clears the downed values but keeps the stage, grants 30 ticks of damage immunity and sets
     * health to half of the value read below, at least 1, so 20 gives 10; then frees helpers and
     * the pose.
     */
    private static void revive(LivingEntity entity) {
        CompoundTag data = entity.getPersistentData();

        data.m_128379_(TAG_DOWNED, false);
        data.m_128350_(TAG_GAUGE, 0.0F);
        data.m_128350_(TAG_MAX_GAUGE, 0.0F);
        data.m_128350_(TAG_TIMER, 0.0F);
        data.m_128405_(TAG_REVIVE_IFRAMES, 30);
        data.m_128405_(TAG_HIT_FLASH, 0);
        data.m_128405_(TAG_REGEN_DELAY, 0);
        data.m_128379_(TAG_RESCUE_SOUND_INDEX, false);

        entity.m_21153_(Math.max(1.0F, entity.m_21233_() * 0.5F));
        entity.m_7911_(0.0F);
        entity.m_20256_(Vec3.f_82478_);
        clearRescueHelpersFor(entity);
        clearDownState(entity);

        playReviveSound(entity);
        NightfarersPendantNetwork.sendState(entity);
    }

    /**
     * Clears the state, frees helpers and the pose and syncs, then sets force-death before dealing
     * Float.MAX_VALUE damage. The flag must come first: it makes onHurt let the damage through and
     * onDeath allow the death and wipe the rest, including the stage.
     */
    private static void expireDowned(LivingEntity entity) {
        CompoundTag data = entity.getPersistentData();

        data.m_128379_(TAG_DOWNED, false);
        data.m_128350_(TAG_GAUGE, 0.0F);
        data.m_128350_(TAG_MAX_GAUGE, 0.0F);
        data.m_128350_(TAG_TIMER, 0.0F);
        data.m_128405_(TAG_HIT_FLASH, 0);
        data.m_128405_(TAG_REGEN_DELAY, 0);
        data.m_128379_(TAG_RESCUE_SOUND_INDEX, false);

        clearRescueHelpersFor(entity);
        clearDownState(entity);

        playFailSound(entity);
        NightfarersPendantNetwork.sendState(entity);

        data.m_128379_(TAG_FORCE_DEATH, true);
        entity.m_21153_(1.0F);
        entity.m_6469_(entity.m_269291_().m_287172_(), Float.MAX_VALUE);
    }

    /**
     * Removes every downed key including the stage, so a real death resets the count; also
     * releases helpers assigned to this entity and, for a mob, its own assignment.
     */
    private static void clearDownedData(LivingEntity entity) {
        CompoundTag data = entity.getPersistentData();
        clearRescueHelpersFor(entity);

        data.m_128473_(TAG_DOWNED);
        data.m_128473_(TAG_STAGE);
        data.m_128473_(TAG_GAUGE);
        data.m_128473_(TAG_MAX_GAUGE);
        data.m_128473_(TAG_TIMER);
        data.m_128473_(TAG_REVIVE_IFRAMES);
        data.m_128473_(TAG_HIT_FLASH);
        data.m_128473_(TAG_REGEN_DELAY);
        data.m_128473_(TAG_RESCUE_SOUND_INDEX);

        if (entity instanceof Mob mob) {
            clearHelperAssignment(mob);
        }

        clearDownState(entity);
    }
}
