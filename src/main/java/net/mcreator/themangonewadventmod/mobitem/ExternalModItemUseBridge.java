package net.mcreator.themangonewadventmod.mobitem;

import com.mojang.logging.LogUtils;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TridentItem;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import org.slf4j.Logger;

// Lets mobs use items from other mods: session holders, constants and caches, the adapter
// registry and the target checks used by external item use.
@Mod.EventBusSubscriber(modid = OWN_MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExternalModItemUseBridge {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final String OWN_MODID = "the_mango_new_advent_mod";
	private static final String BUILD_ID = "20260822-ALEXS-CAVES-V12-FINAL-RENDER";
    private static final String TAG_COOLDOWN = "MangoExternalNativeCooldown";
    private static final String TAG_LAST_TICK = "MangoExternalNativeLastTick";
    private static final String TAG_BLOCKING = "MangoExternalNativeBlocking";
    private static final String TAG_SHIFT_CYCLE = "MangoExternalShiftCycle";
    private static final String TAG_V32_SEEN = "MangoExternalV32Seen";
    private static final int DEFAULT_COOLDOWN = 20;
    private static final int FAILED_COOLDOWN = 12;
    private static final int MAX_HOLD_TICKS = 120;
    private static final int MIN_REPEAT_TICKS = 4;
    private static final String ABILITY_OWNER_TAG = "MangoExternalAbilityOwner";
	private static final String ABILITY_ITEM_TAG = "MangoExternalAbilityItem";
	private static final int GENERIC_RANGED_MIN_GAP = 12;
	private static final String GWR_ITEM_TAG = "MangoGwrNativeItem";
	private static final String GWR_USE_TICKS_TAG = "MangoGwrNativeUseTicks";
	private static final String TAG_TIDAL_RIGHT_COOLDOWN = "MangoTidalRightCooldown";
	private static final String TAG_TIDAL_LEFT_COOLDOWN = "MangoTidalLeftCooldown";
	private static final String TAG_HAND_CYCLE = "MangoExternalHandCycle";
	private static final String TAG_MUTANT_SHIELD_ATTACK_COOLDOWN = "MangoMutantShieldAttackCooldown";
	private static final String TAG_TWILIGHT_UTILITY_COOLDOWN = "MangoTwilightUtilityCooldown";
	private static final String TAG_CANDY_HOOK_COOLDOWN = "MangoCandyHookCooldown";
	private static final String TAG_ATOM_MODE_COOLDOWN = "MangoAtomModeCooldown";
	private static final String TAG_DESOLATE_DAGGER_COOLDOWN = "MangoDesolateDaggerCooldown";
	private static final String TAG_EXTINCTION_RETURN_WATCH = "MangoAlexsCavesExtinctionReturnWatch";
	private static final String TAG_ALEXS_BURROWING_ARROW_CD = "MangoAlexsCavesBurrowingArrowCooldown";
	private static final String TAG_ALEXS_SUGAR_CYCLE = "MangoAlexsCavesSugarStaffCycle";
private static final String TAG_ALEXS_PRIMITIVE_CLUB_NEXT_ATTACK = "MangoAlexsCavesPrimitiveClubNextAttack";
	private static final String TAG_ALEXS_MELEE_PROC_TICK = "MangoAlexsCavesMeleeProcTick";
	private static final String TAG_ALEXS_MELEE_PROC_VICTIM = "MangoAlexsCavesMeleeProcVictim";
	private static final String TAG_TWILIGHT_SHIELDS = "MangoTwilightFortificationShields";
	private static final String TAG_TWILIGHT_SHIELD_EXPIRES = "MangoTwilightFortificationShieldExpires";
	private static final String TAG_TWILIGHT_SHIELD_SYNC_TICK = "MangoTwilightFortificationShieldSyncTick";
	private static final String TAG_TWILIGHT_LOYAL_OWNER = "MangoTwilightLoyalOwner";
	private static final String TAG_TWILIGHT_LOYAL_ACTIVE = "MangoTwilightLoyalActive";
	private static final String TAG_SUMMON_OWNER = "MangoMobNativeSummonOwner";
	private static final String TAG_SUMMON_SYNC_TICKS = "MangoMobNativeSummonSyncTicks";
	private static final String TAG_SOUL_PARRY_TICKS = "MangoLegendarySoulParryTicks";
	private static final String TAG_SOUL_USE_CYCLE = "MangoLegendarySoulUseCycle";
	private static final String TAG_LEGENDARY_PROXY_GAP = "MangoLegendaryProxyGap";
	private static final String TAG_MOWZIE_PROXY_GAP = "MangoMowzieProxyGap";
	private static final String TAG_MOWZIE_USE_CYCLE = "MangoMowzieUseCycle";
	private static final String TAG_MOWZIE_BLOWGUN_GUARD = "MangoMowzieBlowgunGuard";
	private static final String TAG_MOWZIE_EARTHREND_GAP = "MangoMowzieEarthrendGap";
	private static final String TAG_MOWZIE_EARTHREND_PILLAR_CD = "MangoMowzieEarthrendPillarCooldown";
	private static final String TAG_MOWZIE_EARTHREND_NO_FALL = "MangoMowzieEarthrendNoFall";
	private static final String TAG_MOWZIE_NAGA_GAP = "MangoMowzieNagaGap";
	private static final String TAG_MOWZIE_NAGA_REPOSITION = "MangoMowzieNagaReposition";
	private static final String TAG_MOWZIE_SUNS_GAP = "MangoMowzieSunsGap";
	private static final String TAG_MOWZIE_SUNS_TERMINAL_KILL = "MangoMowzieSunsTerminalKill";
	private static final String TAG_MOWZIE_SUN_SELF_FIRE_GUARD_UNTIL = "MangoMowzieSunSelfFireGuardUntil";
	private static final int MOWZIE_SUPERNOVA_EXPLOSION_TICK = 44;
	private static final int MOWZIE_SUPERNOVA_DEATH_TICK = 90;
	private static final int MOWZIE_AXE_SWING_HOLD_TICKS = 16;
	private static final int MOWZIE_AXE_SLAM_HOLD_TICKS = 20;
	private static final String TAG_LEGENDARY_SUMMON_ROLLED = "MangoLegendarySummonerRolled";
	private static final String TAG_LEGENDARY_SUMMONED_MINION = "MangoLegendarySummonedMinion";
	private static final String TAG_LEGENDARY_SUMMON_OWNER_NAME = "MangoLegendarySummonOwnerName";
    private static final Map<UUID, NativeUseSession> ACTIVE_USES = new ConcurrentHashMap<>();
	private static final Map<UUID, AlexsCavesGalenaSession> ALEXS_CAVES_GALENA_SESSIONS = new ConcurrentHashMap<>();
	private static final Map<UUID, AlexsCavesPendingExtinctionLift> ALEXS_CAVES_EXTINCTION_PENDING_LIFTS = new ConcurrentHashMap<>();
	private static final Set<UUID> ALEXS_CAVES_EXTINCTION_ACTIVE_OWNERS = ConcurrentHashMap.newKeySet();
	private static final Map<UUID, Set<UUID>> ALEXS_CAVES_SUGAR_MINTS = new ConcurrentHashMap<>();
    private static final Map<UUID, NativeRushSession> NATIVE_RUSHES = new ConcurrentHashMap<>();
    private static final Map<UUID, LegendaryScytheDashSession> LEGENDARY_SCYTHE_DASHES = new ConcurrentHashMap<>();
    private static final Map<UUID, LegendaryProxyUseSession> LEGENDARY_PROXY_USES = new ConcurrentHashMap<>();
	private static final Map<UUID, MowzieProxyUseSession> MOWZIE_PROXY_USES = new ConcurrentHashMap<>();
	private static final Map<UUID, MowzieNativeAbilitySession> MOWZIE_NATIVE_ABILITIES = new ConcurrentHashMap<>();
	private static final Map<UUID, MowzieEarthrendBoulderSession> MOWZIE_EARTHREND_BOULDERS = new ConcurrentHashMap<>();
	private static final Map<UUID, MowzieEarthrendTunnelSession> MOWZIE_EARTHREND_TUNNELS = new ConcurrentHashMap<>();
	private static final Map<UUID, MowzieEarthrendPillarSession> MOWZIE_EARTHREND_PILLARS = new ConcurrentHashMap<>();
	private static final Map<UUID, MowzieNagaBackstabSession> MOWZIE_NAGA_BACKSTABS = new ConcurrentHashMap<>();
	private static final Map<UUID, MowzieSunsSession> MOWZIE_SUNS_SESSIONS = new ConcurrentHashMap<>();
	private static final Map<UUID, MowzieAxeWindupSession> MOWZIE_AXE_WINDUPS = new ConcurrentHashMap<>();
    private static final Map<UUID, UUID> TIDAL_HOOKS = new ConcurrentHashMap<>();
    private static final Map<UUID, IronsCastSession> IRONS_CASTS = new ConcurrentHashMap<>();
    private static final Map<UUID, Map<String, Integer>> IRONS_SPELL_COOLDOWNS = new ConcurrentHashMap<>();
    private static final Map<UUID, Object> IRONS_MAGIC_DATA = new ConcurrentHashMap<>();
    private static final Map<UUID, UUID> THROWN_LIFECYCLE = new ConcurrentHashMap<>();
    private static final Map<Class<?>, List<Class<?>>> NEW_ENTITY_CLASS_CACHE = new ConcurrentHashMap<>();
    private static final Map<Class<?>, EntityType<?>> ENTITY_TYPE_BY_CLASS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, List<ProcedureBinding>> PROCEDURE_CACHE = new ConcurrentHashMap<>();
    private static final Map<Class<?>, List<ProcedureBinding>> LEGENDARY_COMPANION_CACHE = new ConcurrentHashMap<>();
    private static final Map<UUID, Map<ResourceLocation, Integer>> ITEM_COOLDOWNS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Integer> DECLARED_COOLDOWN_CACHE = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Integer> MIN_RELEASE_CHARGE_CACHE = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Boolean> SHIFT_SENSITIVE_CACHE = new ConcurrentHashMap<>();
    private static final Map<Class<?>, List<Class<?>>> REFERENCED_HELPER_CLASS_CACHE = new ConcurrentHashMap<>();
    private static final Map<UUID, ResourceLocation> LAST_ENTRY_ITEM = new ConcurrentHashMap<>();
    private static final Map<UUID, Integer> LAST_LEGENDARY_CANNON_SHOT_TICK = new ConcurrentHashMap<>();
    private static final Map<ResourceLocation, Integer> LEARNED_MIN_HOLD = new ConcurrentHashMap<>();
	private static final Map<Item, ItemStack> SYNTHETIC_AMMO_CACHE = new ConcurrentHashMap<>();
    private static final List<Adapter> ADAPTERS = new CopyOnWriteArrayList<>();
    private static final ThreadLocal<ActionContext> ACTIVE_CONTEXT = new ThreadLocal<>();
    private static final ThreadLocal<Boolean> SHIFT_CONTEXT = ThreadLocal.withInitial(() -> false);
    private static final ThreadLocal<Boolean> LEGENDARY_PROXY_EVENT = ThreadLocal.withInitial(() -> false);
	private static final ThreadLocal<Boolean> MOWZIE_PROXY_EVENT = ThreadLocal.withInitial(() -> false);

    static {
		diagnostic("[MANGO-MOB-NATIVE-V33] LOADED BUILD=" + BUILD_ID + " mob-native external item engine [MOWZIE S8: held windup + stable pivots + held-item retarget]");
	}
    private static final Object UNMAPPED = new Object();

    private ExternalModItemUseBridge() {
    }

    private record NativeUseSession(
        InteractionHand hand,
        ResourceLocation itemId,
        int startTick,
        int goalTicks,
        NativeUseMode mode,
        boolean shifted
    ) {
    }

	private static final class MowzieEarthrendBoulderSession {
		private final InteractionHand hand;
		private final ResourceLocation itemId;
		private final int startTick;
		private final UUID targetId;
		private final int tier;
		private final int chargeTicks;
		private final boolean previousNoAi;
		private boolean spawned;
		private boolean launched;
		private int spawnTick;
		private UUID boulderId;

		private MowzieEarthrendBoulderSession(InteractionHand hand, ResourceLocation itemId, int startTick, UUID targetId, int tier, int chargeTicks, boolean previousNoAi) {
			this.hand = hand;
			this.itemId = itemId;
			this.startTick = startTick;
			this.targetId = targetId;
			this.tier = tier;
			this.chargeTicks = chargeTicks;
			this.previousNoAi = previousNoAi;
		}
	}

	private static final class MowzieEarthrendPillarSession {
		private final InteractionHand hand;
		private final ResourceLocation itemId;
		private final int startTick;
		private final UUID pillarId;
		private final boolean previousNoAi;

		private MowzieEarthrendPillarSession(InteractionHand hand, ResourceLocation itemId, int startTick, UUID pillarId, boolean previousNoAi) {
			this.hand = hand;
			this.itemId = itemId;
			this.startTick = startTick;
			this.pillarId = pillarId;
			this.previousNoAi = previousNoAi;
		}
	}

	private static final class MowzieNagaBackstabSession {
		private final InteractionHand hand;
		private final ResourceLocation itemId;
		private final int startTick;
		private final UUID targetId;
		private final boolean previousNoAi;
		private boolean hitApplied;

		private MowzieNagaBackstabSession(InteractionHand hand, ResourceLocation itemId, int startTick, UUID targetId, boolean previousNoAi) {
			this.hand = hand;
			this.itemId = itemId;
			this.startTick = startTick;
			this.targetId = targetId;
			this.previousNoAi = previousNoAi;
		}
	}

	private static final class MowzieSunsSession {
		private final InteractionHand hand;
		private final ResourceLocation itemId;
		private final int startTick;
		private final UUID targetId;
		private final String kind;
		private final boolean previousNoAi;
		private boolean effectApplied;
		private UUID effectId;

		private MowzieSunsSession(InteractionHand hand, ResourceLocation itemId, int startTick, UUID targetId, String kind, boolean previousNoAi) {
			this.hand = hand;
			this.itemId = itemId;
			this.startTick = startTick;
			this.targetId = targetId;
			this.kind = kind;
			this.previousNoAi = previousNoAi;
		}
	}

	private static final class AlexsCavesGalenaSession {
		private final InteractionHand gauntletHand;
		private final InteractionHand toolHand;
		private final ResourceLocation gauntletId;
		private final int startTick;
		private final UUID targetId;
		private UUID magneticWeaponId;
		private final ItemStack weaponStack;
		private boolean returning;
		private int returnStartTick;

		private AlexsCavesGalenaSession(InteractionHand gauntletHand, InteractionHand toolHand, ResourceLocation gauntletId, int startTick, UUID targetId, UUID magneticWeaponId, ItemStack weaponStack) {
			this.gauntletHand = gauntletHand;
			this.toolHand = toolHand;
			this.gauntletId = gauntletId;
			this.startTick = startTick;
			this.targetId = targetId;
			this.magneticWeaponId = magneticWeaponId;
			this.weaponStack = weaponStack;
		}
	}

	private static final class AlexsCavesPendingExtinctionLift {
		private final UUID ownerId;
		private final UUID victimId;
		private final int createdTick;
		private final int enchantmentLevel;

		private AlexsCavesPendingExtinctionLift(UUID ownerId, UUID victimId, int createdTick, int enchantmentLevel) {
			this.ownerId = ownerId;
			this.victimId = victimId;
			this.createdTick = createdTick;
			this.enchantmentLevel = enchantmentLevel;
		}
	}

    private record LegendaryScytheDashSession(InteractionHand hand, ResourceLocation itemId, int startTick, UUID targetId) {
    }

    private record LegendaryProxyUseSession(InteractionHand hand, ResourceLocation itemId, int startTick, int holdTicks, boolean shifted, UUID targetId, int cooldownTicks, String kind) {
    }

	private record MowzieProxyUseSession(InteractionHand hand, ResourceLocation itemId, int startTick, UUID targetId, String kind, int holdTicks, int maxTicks, int cooldownTicks, boolean shifted) {
	}

    private record NativeRushSession(String kind, int timer, int effectiveChargeTime, float knockbackSpeed, float damagePerCharge, float damage, float dx, float dz) {
        private NativeRushSession withTimer(int value) {
            return new NativeRushSession(kind, value, effectiveChargeTime, knockbackSpeed, damagePerCharge, damage, dx, dz);
        }
    }

    public static void registerAdapter(Adapter adapter) {
        if (adapter != null) {
            ADAPTERS.add(adapter);
        }
    }

    // True for items registered by any mod other than vanilla and this mod.
    public static boolean isExternalModItem(ItemStack stack) {
        if (stack != null && !stack.m_41619_()) {
            ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
            if (id == null) {
                return false;
            }
            return !"minecraft".equals(id.m_135827_()) && !OWN_MODID.equals(id.m_135827_());
        }
        return false;
    }

    public static boolean hasExternalItemInHands(Mob mob) {
        return mob != null && (isBridgeManagedItem(mob.m_21205_()) || isBridgeManagedItem(mob.m_21206_()));
    }

    // External items plus the vanilla items this bridge also drives.
    private static boolean isBridgeManagedItem(ItemStack stack) {
        if (stack != null && !stack.m_41619_()) {
            if (isExternalModItem(stack)) {
                return true;
            }
            ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
            if (id != null && "minecraft".equals(id.m_135827_())) {
                Item item = stack.m_41720_();
                return item == Items.f_42521_ || item == Items.f_42452_ || item == Items.f_42584_
                        || item == Items.f_42612_ || item == Items.f_42736_ || item == Items.f_42739_
                        || item instanceof BowItem || item instanceof CrossbowItem
                        || item instanceof TridentItem;
            }
            return false;
        }
        return false;
    }

    public static boolean hasExternalActivity(Mob mob) {
        if (mob == null) {
            return false;
        }
        return hasExternalItemInHands(mob) || hasMowzieSunsBlessingEffect(mob)
                || ACTIVE_USES.containsKey(mob.m_20148_()) || MOWZIE_PROXY_USES.containsKey(mob.m_20148_())
                || IRONS_CASTS.containsKey(mob.m_20148_())
                || mob.getPersistentData().m_128471_(TAG_BLOCKING)
                || mob.getPersistentData().m_128451_(TAG_TWILIGHT_SHIELDS) > 0
                || mob.getPersistentData().m_128471_(TAG_TWILIGHT_LOYAL_ACTIVE);
    }

    // Drops target, attacker and last-hurt references that point at the mob's own ability entities.
    public static void sanitizeManagedSyntheticTarget(Mob mob) {
        if (mob == null) {
            return;
        }
        LivingEntity target = mob.m_5448_();
        if (isForbiddenSyntheticTarget(mob, target)) {
            mob.m_6710_(null);
            mob.m_21573_().m_26573_();
        }
        if (isForbiddenSyntheticTarget(mob, mob.m_21188_())) {
            mob.m_6703_(null);
        }
        if (isForbiddenSyntheticTarget(mob, mob.m_21214_())) {
            mob.m_21335_(null);
        }
    }

    // An entity spawned by one of the owner's own abilities.
    private static boolean isForbiddenSyntheticTarget(Mob owner, Entity entity) {
        if (entity == null) {
            return false;
        }
        CompoundTag data = entity.getPersistentData();
        if (data.m_128403_(ABILITY_OWNER_TAG)
                && owner.m_20148_().equals(data.m_128342_(ABILITY_OWNER_TAG))) {
            return true;
        }
        return false;
    }

    private static boolean isValidCombatTarget(Mob mob, LivingEntity target) {
        if (mob != null && target != null && target != mob && target.m_6084_() && !target.m_213877_()) {
            if (target instanceof Player player && (player.m_7500_() || player.m_5833_())) {
                return false;
            }
            if (isForbiddenSyntheticTarget(mob, target)) {
                return false;
            }
            if (!mob.m_7307_(target) && !target.m_7307_(mob)) {
                try {
                    return mob.m_6779_(target);
                } catch (Throwable ignored) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    // Stops every use that needs a target and puts a short cooldown on the mob.
    private static void cancelTargetRequiredActivity(Mob mob, CompoundTag data, ItemStack stack, String reason) {
        if (mob == null) {
            return;
        }
        stopNativeUse(mob, data);
        resetGunsWithoutRosesUse(mob);
        NATIVE_RUSHES.remove(mob.m_20148_());
        MowzieAxeWindupSession cancelledAxe = MOWZIE_AXE_WINDUPS.remove(mob.m_20148_());
        if (cancelledAxe != null && cancelledAxe.slam) {
            mob.m_21557_(cancelledAxe.previousNoAi);
        }
        if (mob.m_6117_()) {
            mob.m_5810_();
        }
        mob.m_20260_(false);
        if (data != null) {
            data.m_128379_(TAG_BLOCKING, false);
            data.m_128405_(TAG_COOLDOWN, Math.max(data.m_128451_(TAG_COOLDOWN), 4));
        }
        if (mob.f_19797_ % 20 == 0) {
            ResourceLocation id = stack != null && !stack.m_41619_() ? ForgeRegistries.ITEMS.getKey(stack.m_41720_()) : null;
            diagnostic("[MANGO-MOB-NATIVE-V33] TARGET_GATE_BLOCK item=" + id + " mob=" + mob.m_6095_()
                    + " reason=" + reason);
        }
    }

}
