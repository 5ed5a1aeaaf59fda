package net.mcreator.themangonewadventmod.mobitem;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

// Event handlers that join entities spawned by external mod items to the casting mob,
// gate the damage those items deal, and run Mowzie and Alex's Caves item effects.
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExternalModItemUseBridge {

    private static final Map<UUID, MowzieEarthrendTunnelSession> MOWZIE_EARTHREND_TUNNELS = new ConcurrentHashMap<>();
    private static final Map<UUID, MowzieSunsSession> MOWZIE_SUNS_SESSIONS = new ConcurrentHashMap<>();
    private static final Map<UUID, Integer> LAST_LEGENDARY_CANNON_SHOT_TICK = new ConcurrentHashMap<>();
    private static final ThreadLocal<ActionContext> ACTIVE_CONTEXT = new ThreadLocal<>();
    private static final ThreadLocal<Boolean> LEGENDARY_PROXY_EVENT =
            ThreadLocal.withInitial(() -> false);
    private static final ThreadLocal<Boolean> MOWZIE_PROXY_EVENT =
            ThreadLocal.withInitial(() -> false);

    private static final class MowzieSunsSession {
        private final InteractionHand hand;
        private final ResourceLocation itemId;
        private final int startTick;
        private final UUID targetId;
        private final String kind;
        private final boolean previousNoAi;
        private boolean effectApplied;
        private UUID effectId;

        private MowzieSunsSession(InteractionHand hand, ResourceLocation itemId, int startTick, UUID targetId,
                String kind, boolean previousNoAi) {
            this.hand = hand;
            this.itemId = itemId;
            this.startTick = startTick;
            this.targetId = targetId;
            this.kind = kind;
            this.previousNoAi = previousNoAi;
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_()) return;
        Entity joining = event.getEntity();

        // Legendary Monsters cannon: allow one native projectile per 30-tick window
        // and per action context.
        ActionContext cannonGuard = ACTIVE_CONTEXT.get();
        if (cannonGuard != null && isLegendaryCannonNativeProjectile(cannonGuard.itemId(), joining)
                && event.getLevel() instanceof ServerLevel server) {
            UUID shooterId = cannonGuard.caster().m_20148_();
            int tick = cannonGuard.caster().f_19797_;
            Integer last = LAST_LEGENDARY_CANNON_SHOT_TICK.get(shooterId);
            if (last != null && tick >= last && tick - last <= 30) {
                event.setCanceled(true);
                diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY cannon blocked duplicate "
                        + "native shot window owner=" + shooterId + " delta="
                        + (tick - last));
                return;
            }
            LAST_LEGENDARY_CANNON_SHOT_TICK.put(shooterId, tick);
            for (UUID spawnedId : cannonGuard.spawnedIds()) {
                Entity spawned = server.m_8791_(spawnedId);
                if (isLegendaryCannonNativeProjectile(cannonGuard.itemId(), spawned)) {
                    event.setCanceled(true);
                    diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY cannon blocked second "
                            + "native shot same_context owner=" + shooterId);
                    return;
                }
            }
        }
        if (joining instanceof AbstractArrow vanillaArrow
                && vanillaArrow.m_19749_() instanceof Mob cannonShooter
                && (isLegendaryCannonStack(cannonShooter.m_21205_())
                || isLegendaryCannonStack(cannonShooter.m_21206_()))) {
            event.setCanceled(true);
            diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY cannon blocked vanilla arrow owner="
                    + cannonShooter.m_20148_());
            return;
        }

        // A mob holding a Mowzie blowgun fires only darts; any other arrow it (or a
        // nearby guarding or targeting blowgun holder) produces is blocked.
        if (joining instanceof AbstractArrow mowzieArrow
                && event.getLevel() instanceof ServerLevel mowzieServer) {
            ResourceLocation arrowKey = ForgeRegistries.ENTITY_TYPES.getKey(joining.m_6095_());
            boolean sourceMowzieDart = arrowKey != null
                    && "mowziesmobs".equals(arrowKey.m_135827_())
                    && "dart".equals(arrowKey.m_135815_());
            if (!sourceMowzieDart) {
                Mob ownerMob = mowzieArrow.m_19749_() instanceof Mob candidate
                        && (isMowzieBlowgunStack(candidate.m_21205_())
                        || isMowzieBlowgunStack(candidate.m_21206_()))
                        ? candidate
                        : null;
                if (ownerMob == null) {
                    for (Mob near : mowzieServer.m_45976_(
                            Mob.class, joining.m_20191_().m_82400_(6.0))) {
                        if ((isMowzieBlowgunStack(near.m_21205_())
                                || isMowzieBlowgunStack(near.m_21206_()))
                                && (near.getPersistentData().m_128451_("MangoMowzieBlowgunGuard") > 0
                                || near.m_5448_() != null)) {
                            Vec3 eye = near.m_146892_();
                            if (joining.m_20182_().m_82557_(eye) <= 36.0) {
                                ownerMob = near;
                                break;
                            }
                        }
                    }
                }
                if (ownerMob != null) {
                    event.setCanceled(true);
                    diagnostic("[MANGO-MOWZIE-S6] BLOWGUN blocked extra AbstractArrow type="
                            + arrowKey + " owner=" + ownerMob.m_20148_() + " originalOwner="
                            + mowzieArrow.m_19749_());
                    return;
                }
            }
        }

        ActionContext ctx = ACTIVE_CONTEXT.get();
        if (ctx == null || event.getEntity() == ctx.caster()) return;
        Entity spawned = event.getEntity();
        ctx.markEffect();
        spawned.getPersistentData().m_128362_("MangoExternalAbilityOwner", ctx.caster().m_20148_());
        if (ctx.itemId() != null) {
            spawned.getPersistentData().m_128359_("MangoExternalAbilityItem", ctx.itemId().toString());
        }
        ctx.recordSpawn(spawned);
        ResourceLocation spawnedTypeId = ForgeRegistries.ENTITY_TYPES.getKey(spawned.m_6095_());

        // Magnetic weapons spawned by the Galena Gauntlet keep their own owner setup.
        if (ctx.itemId() != null && "alexscaves".equals(ctx.itemId().m_135827_())
                && "galena_gauntlet".equals(ctx.itemId().m_135815_())
                && spawnedTypeId != null && "alexscaves".equals(spawnedTypeId.m_135827_())
                && "magnetic_weapon".equals(spawnedTypeId.m_135815_())) {
            return;
        }
        if (spawned instanceof Projectile projectile) projectile.m_5602_(ctx.caster());
        if (spawned instanceof Mob minion) {
            minion.getPersistentData().m_128362_("MangoMobNativeSummonOwner", ctx.caster().m_20148_());
            minion.getPersistentData().m_128405_("MangoMobNativeSummonSyncTicks", -1);
            invokeEntitySetter(minion, new String[] { "setOwnerUUID", "setMasterUUID", "setSummonerUUID", "setOwnerId" }, ctx.caster().m_20148_());
            invokeEntitySetter(minion, new String[] { "setOwnerId", "setMasterId", "setSummonerId" }, ctx.caster().m_19879_());
            LivingEntity casterTarget = ctx.caster().m_5448_();
            if (isValidCombatTarget(ctx.caster(), casterTarget) && minion.m_6779_(casterTarget)) {
                minion.m_6710_(casterTarget);
            }
            diagnostic("[MANGO-MOB-NATIVE-V33] SUMMON target_inherit summoned=" + minion.m_20148_()
                    + " owner=" + ctx.caster().m_20148_() + " target="
                    + (casterTarget == null ? "null" : casterTarget.m_20148_()));
        }
        invokeEntitySetter(spawned, new String[] { "setOwner", "setThrower", "setShooter", "setCaster", "setMaster", "setSummoner" }, ctx.caster());

        if (ctx.itemId() != null
                && "legendary_monsters".equals(ctx.itemId().m_135827_())
                && (ctx.itemId().m_135815_().equals("knight_summoner")
                || ctx.itemId().m_135815_().equals("guard_summoner"))) {
            spawned.getPersistentData().m_128379_("MangoLegendarySummonedMinion", true);
            spawned.getPersistentData().m_128359_("MangoLegendarySummonOwnerName", ctx.caster().m_7755_().getString());
            invokeEntitySetter(spawned, new String[] { "setOwnerUUID", "setOwnerUuid", "setMasterUUID", "setMasterUuid", "setSummonerUUID", "setSummonerUuid" }, ctx.caster().m_20148_());
            invokeEntitySetter(spawned, new String[] { "setOwnerId", "setMasterId", "setSummonerId", "setCasterId" }, ctx.caster().m_19879_());
            String ownerName = ctx.caster().m_7755_().getString();
            invokeEntitySetter(spawned, new String[] { "setOwnerName", "setMasterName", "setSummonerName" }, ownerName);
            for (String field : new String[] { "ownerUUID", "ownerUuid", "masterUUID", "masterUuid", "summonerUUID", "summonerUuid" }) {
                setReflectiveField(spawned, field, ctx.caster().m_20148_());
            }
            for (String field : new String[] { "ownerName", "masterName", "summonerName" }) {
                setReflectiveField(spawned, field, ownerName);
            }
            if (spawned instanceof Mob minion) {
                minion.getPersistentData().m_128405_("MangoMobNativeSummonSyncTicks", Integer.MAX_VALUE);
            }
        }
    }

    @SubscribeEvent
    public static void onSummonedMobTick(LivingEvent.LivingTickEvent event) {
        if (event.getEntity().m_9236_().m_5776_()
                || !(event.getEntity() instanceof Mob minion)) return;
        CompoundTag data = minion.getPersistentData();
        if (!data.m_128403_("MangoMobNativeSummonOwner")) return;

        // Sync ticks: negative syncs without limit, positive counts down, zero stops syncing.
        int syncTicks = data.m_128451_("MangoMobNativeSummonSyncTicks");
        if (syncTicks == 0) return;
        if (syncTicks > 0) {
            data.m_128405_("MangoMobNativeSummonSyncTicks", syncTicks - 1);
        }

        if (minion.f_19797_ % 5 != 0
                || !(minion.m_9236_() instanceof ServerLevel server)) return;
        Entity rawOwner = server.m_8791_(data.m_128342_("MangoMobNativeSummonOwner"));
        if (!(rawOwner instanceof Mob owner) || !owner.m_6084_() || owner.m_213877_()) {
            if (data.m_128471_("MangoLegendarySummonedMinion")) {
                spawnLegendarySummonSoulDisappear(minion);
                minion.m_146870_();
            }
            return;
        }
        LivingEntity ownerTarget = owner.m_5448_();
        if (isValidCombatTarget(owner, ownerTarget) && minion.m_6779_(ownerTarget)) {
            if (minion.m_5448_() != ownerTarget) minion.m_6710_(ownerTarget);
        } else if (minion.m_5448_() != null && minion.m_5448_() != ownerTarget) {
            minion.m_6710_(null);
        }
    }

    private static void spawnLegendarySummonSoulDisappear(Mob summon) {
        if (!(summon.m_9236_() instanceof ServerLevel server)) return;
        sendExternalParticleByField(server,
                "net.miauczel.legendary_monsters.Particle.ModParticles",
                "GHOSTLY_SOUL",
                summon.m_20185_(), summon.m_20186_() + summon.m_20206_() * 0.5,
                summon.m_20189_(), 24,
                Math.max(0.25, summon.m_20205_() * 0.45),
                Math.max(0.35, summon.m_20206_() * 0.35),
                Math.max(0.25, summon.m_20205_() * 0.45),
                0.025);
    }

    @SubscribeEvent
    public static void onLegendarySummonedDrops(LivingDropsEvent event) {
        if (event.getEntity().getPersistentData().m_128471_("MangoLegendarySummonedMinion")) {
            event.getDrops().clear();
        }
    }

    @SubscribeEvent
    public static void onLegendarySummonedExperience(LivingExperienceDropEvent event) {
        if (event.getEntity().getPersistentData().m_128471_("MangoLegendarySummonedMinion")) {
            event.setDroppedExperience(0);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onMowzieEarthrendTunnelFall(LivingFallEvent event) {
        if (!(event.getEntity() instanceof Mob mob)) return;
        CompoundTag data = mob.getPersistentData();
        if (!MOWZIE_EARTHREND_TUNNELS.containsKey(mob.m_20148_())
                && data.m_128451_("MangoMowzieEarthrendNoFall") <= 0) return;
        event.setDistance(0.0F);
        event.setDamageMultiplier(0.0F);
        mob.f_19789_ = 0.0F;
    }

    public static void onAlexsCavesExtinctionLivingDamage(LivingDamageEvent event) {
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onLivingHurt(LivingHurtEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) return;
        // An active Extinction spirit shield absorbs the hit.
        if (event.getEntity() instanceof Mob alexsCaveDefender
                && consumeAlexsCavesExtinctionShieldSpirit(alexsCaveDefender)) {
            event.setCanceled(true);
            return;
        }

        // Proxy fake players used while running Legendary Monsters or Mowzie items are left alone.
        if (Boolean.TRUE.equals(LEGENDARY_PROXY_EVENT.get())
                && event.getEntity() instanceof FakePlayer) {
            return;
        }
        if (Boolean.TRUE.equals(MOWZIE_PROXY_EVENT.get())
                && event.getEntity() instanceof FakePlayer) {
            return;
        }

        LivingEntity victim = event.getEntity();
        if (victim instanceof Mob sunPerformer
                && isMowzieSunSelfDamage(sunPerformer, event.getSource().m_7639_(),
                event.getSource().m_7640_(), event.getSource())) {
            event.setCanceled(true);
            sunPerformer.m_20095_();
            return;
        }
        // A Suns Blessing holder at low health starts a supernova instead of taking the hit.
        if (victim instanceof Mob terminalCandidate) {
            CompoundTag terminalCandidateData = terminalCandidate.getPersistentData();
            if (terminalCandidateData.m_128471_("MangoMowzieSunsTerminalKill")) {
                terminalCandidateData.m_128473_("MangoMowzieSunsTerminalKill");
            } else {
                MowzieSunsSession sunSession = MOWZIE_SUNS_SESSIONS.get(
                        terminalCandidate.m_20148_());
                if (sunSession != null && "supernova".equals(sunSession.kind)) {
                    event.setCanceled(true);
                    terminalCandidate.m_21153_(Math.max(1.0F, terminalCandidate.m_21223_()));
                    return;
                }
                InteractionHand sunsHand = findMowzieSunsBlessingHand(terminalCandidate);
                boolean sunsEffect = hasMowzieSunsBlessingEffect(terminalCandidate);
                if (sunsHand != null || sunsEffect) {
                    InteractionHand supportHand = sunsHand != null
                            ? sunsHand : InteractionHand.MAIN_HAND;
                    ItemStack sunsStack = sunsHand != null
                            ? terminalCandidate.m_21120_(sunsHand)
                            : createMowzieSunsBlessingAbilityStack();
                    float sunsThreshold = Math.max(1.0F,
                            terminalCandidate.m_21233_() * 0.1F);
                    float afterDamage = terminalCandidate.m_21223_()
                            - Math.max(0.0F, event.getAmount());
                    if (!sunsStack.m_41619_()
                            && (terminalCandidate.m_21223_() <= sunsThreshold
                            || afterDamage <= sunsThreshold)) {
                        event.setCanceled(true);
                        terminalCandidate.m_21153_(sunsThreshold);
                        startMowzieSunSupernova(terminalCandidate, supportHand,
                                sunsStack, terminalCandidate.getPersistentData());
                        return;
                    }
                }
            }
        }
        Entity cannonSource = event.getSource().m_7639_();
        if (cannonSource instanceof Mob cannonOwner
                && (hasExternalItemInHands(cannonOwner)
                && !isAuthorizedExternalCombatVictim(cannonOwner, cannonOwner.m_5448_(), victim))) {
            event.setCanceled(true);
            return;
        }

        ActionContext damageContext = ACTIVE_CONTEXT.get();
        if (damageContext != null
                && !isAuthorizedExternalCombatVictim(damageContext.caster(), damageContext.target(), victim)) {
            event.setCanceled(true);
            diagnostic("[MANGO-MOB-NATIVE-V33] DAMAGE_GATE context_block victim="
                    + victim.m_20148_() + " owner=" + damageContext.caster().m_20148_());
            return;
        }
        if (damageContext != null) damageContext.markEffect();

        Mob abilityOwner = resolveMarkedAbilityOwner(victim, event.getSource().m_7639_(), event.getSource().m_7640_());
        if (abilityOwner != null
                && !isAuthorizedExternalCombatVictim(abilityOwner, abilityOwner.m_5448_(), victim)) {
            event.setCanceled(true);
            return;
        }
        if (victim instanceof Mob mobVictim
                && isOwnAbility(mobVictim, event.getSource().m_7639_(), event.getSource().m_7640_())) {
            event.setCanceled(true);
            return;
        }
        Entity alexsAttacker = event.getSource().m_7639_();
        Entity alexsDirect = event.getSource().m_7640_();
        String alexsDamageId = event.getSource().m_19385_();
        if (!event.isCanceled() && alexsAttacker instanceof Mob alexsMob
                && "spirit_dinosaur".equals(alexsDamageId)) {
            markAlexsCavesExtinctionProjectileHit(alexsMob, victim);
        }
        if (!event.isCanceled() && alexsAttacker instanceof Mob alexsMob
                && alexsDirect == alexsAttacker
                && !"spirit_dinosaur".equals(alexsDamageId)
                && !"raygun".equals(alexsDamageId)) {
            applyAlexsCavesMeleeSpecialOnHit(alexsMob, victim);
            tryAlexsCavesDesolateDaggerProc(alexsMob, victim, event.getSource());
        }
    }

}
