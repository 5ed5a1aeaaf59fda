package net.mcreator.themangonewadventmod.mobitem;

import com.mojang.authlib.GameProfile;
import com.mojang.logging.LogUtils;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.mcreator.themangonewadventmod.network.MobItemAnimationSyncNetwork;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.slf4j.Logger;

// Lets mobs use items from other mods: session holders, constants and caches, the adapter
// registry and the target checks used by external item use.
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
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

	private static final class MowzieEarthrendTunnelSession {
		private final InteractionHand hand;
		private final ResourceLocation itemId;
		private final int startTick;
		private final UUID targetId;
		private final boolean previousNoAi;
		private final boolean previousNoPhysics;
		private final double startFloorY;
		private final double startX;
		private final double startZ;
		private final boolean startedAirborne;
		private MowzieEarthrendTunnelPhase phase = MowzieEarthrendTunnelPhase.ENTER;
		private int phaseStartTick;
		private int undergroundTicks;
		private int lastDamageTick;
		private Vec3 exitPoint;
		private BlockState lastDugState;
		private boolean entryEffectPlayed;
		private boolean exitEffectPlayed;
		private boolean durabilitySpent;

		private MowzieEarthrendTunnelSession(InteractionHand hand, ResourceLocation itemId, int startTick, UUID targetId, boolean previousNoAi, boolean previousNoPhysics, double startFloorY, double startX, double startZ, boolean startedAirborne) {
			this.hand = hand;
			this.itemId = itemId;
			this.startTick = startTick;
			this.targetId = targetId;
			this.previousNoAi = previousNoAi;
			this.previousNoPhysics = previousNoPhysics;
			this.startFloorY = startFloorY;
			this.startX = startX;
			this.startZ = startZ;
			this.startedAirborne = startedAirborne;
			this.phaseStartTick = startTick;
			this.lastDamageTick = startTick;
		}
	}

	private static final class MowzieNativeAbilitySession {
		private final InteractionHand hand;
		private final ResourceLocation itemId;
		private final int startTick;
		private final UUID targetId;
		private final String kind;
		private final boolean shifted;
		private final Object ability;
		private final int releaseAfterTicks;
		private final int finishAfterTicks;
		private boolean previousNoAi;
		private boolean lockPosition;
		private double anchorX;
		private double anchorZ;
		private boolean released;
		private boolean nativeProjectileObserved;

		private MowzieNativeAbilitySession(InteractionHand hand, ResourceLocation itemId, int startTick, UUID targetId, String kind, boolean shifted, Object ability, int releaseAfterTicks, int finishAfterTicks) {
			this.hand = hand;
			this.itemId = itemId;
			this.startTick = startTick;
			this.targetId = targetId;
			this.kind = kind;
			this.shifted = shifted;
			this.ability = ability;
			this.releaseAfterTicks = releaseAfterTicks;
			this.finishAfterTicks = finishAfterTicks;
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

	public interface Adapter {
		boolean supports(ItemStack stack);

		boolean tick(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack);
	}

	private record HandChoice(InteractionHand hand) {
	}

	public static void tickExternalMob(Mob mob) {
		if (mob == null || !mob.m_6084_() || mob.m_9236_().m_5776_()) {
			return;
		}
		if (!hasExternalActivity(mob)) {
			return;
		}

		sanitizeManagedSyntheticTarget(mob);

		CompoundTag data = mob.getPersistentData();
		if (data.m_128451_("MangoExternalNativeLastTick") == mob.f_19797_) {
			return;
		}
		data.m_128405_("MangoExternalNativeLastTick", mob.f_19797_);

		tickDown(data, "MangoExternalNativeCooldown");
		tickDown(data, "MangoTidalRightCooldown");
		tickDown(data, "MangoTidalLeftCooldown");
		tickDown(data, "MangoMutantShieldAttackCooldown");
		tickDown(data, "MangoTwilightUtilityCooldown");
		tickDown(data, "MangoCandyHookCooldown");
		tickDown(data, "MangoAtomModeCooldown");
		tickDown(data, "MangoDesolateDaggerCooldown");
		tickDown(data, "MangoAlexsCavesExtinctionReturnWatch");
		tickDown(data, "MangoAlexsCavesBurrowingArrowCooldown");
		tickDown(data, "MangoLegendarySoulParryTicks");
		tickDown(data, "MangoLegendaryProxyGap");
		tickDown(data, "MangoMowzieProxyGap");
		tickDown(data, "MangoMowzieBlowgunGuard");
		tickDown(data, "MangoMowzieEarthrendGap");
		tickDown(data, "MangoMowzieEarthrendPillarCooldown");
		tickDown(data, "MangoMowzieEarthrendNoFall");
		tickDown(data, "MangoMowzieNagaGap");
		tickDown(data, "MangoMowzieSunsGap");

		tickTwilightFortificationState(mob, data);
		syncTwilightLoyalZombieTargets(mob);
		tickItemCooldowns(mob);
		tickIronsSpellCooldowns(mob);
		cleanupThrownLifecycle(mob);
		cleanupTidalHook(mob);
		cleanupReturnedAlexsCavesExtinctionSpears(mob, data);
		trackAlexsCavesExtinctionSpiritOwner(mob);
		disableAlexsCavesCandyHookActive(mob, data);

		if (tickTidalClawsActive(mob, data))
			return;
		if (tickNativeRush(mob))
			return;
		if (tickLegendaryScytheDash(mob, data))
			return;
		if (tickLegendaryProxyUse(mob, data))
			return;
		if (tickMowzieAxeWindup(mob, data))
			return;
		if (tickMowzieEarthrendBoulder(mob, data))
			return;
		if (tickMowzieEarthrendTunnel(mob, data))
			return;
		if (tickMowzieEarthrendPillar(mob, data))
			return;
		if (tickMowzieNagaBackstab(mob, data))
			return;
		if (tickMowzieSunsSession(mob, data))
			return;
		if (tickMowzieNativeAbility(mob, data))
			return;
		if (tickMowzieProxyUse(mob, data))
			return;
		if (tickIronsActiveCast(mob, data))
			return;
		if (tickAlexsCavesGalenaSession(mob, data))
			return;
		if (tickActiveUse(mob, data))
			return;

		if (tryAlexsCavesBurrowingArrowBowAI(mob, data))
			return;

		// Sun's Blessing runs before the hand choice, so it works even when no held
		// item is bridge-managed.
		if (hasMowzieSunsBlessingEffect(mob)
				&& findMowzieSunsBlessingHand(mob) == null) {
			LivingEntity sunTarget = mob.m_5448_();
			if (isForbiddenSyntheticTarget(mob, sunTarget)) {
				mob.m_6710_(null);
				mob.m_21573_().m_26573_();
				sunTarget = null;
			}
			if (!isValidCombatTarget(mob, sunTarget)) {
				sunTarget = null;
			}
			ItemStack sunStack = createMowzieSunsBlessingAbilityStack();
			if (!sunStack.m_41619_()) {
				if (sunTarget != null) {
					faceTarget(mob, sunTarget);
				}
				double sunDistance = sunTarget == null
						? Double.POSITIVE_INFINITY
						: Math.sqrt(mob.m_20280_(sunTarget));
				tickMowzieSunsCombatAI(
						mob,
						sunTarget,
						InteractionHand.MAIN_HAND,
						sunStack,
						data,
						sunDistance);
				return;
			}
		}

		HandChoice choice = chooseHand(mob);
		if (choice == null) {
			stopNativeUse(mob, data);
			return;
		}

		InteractionHand hand = choice.hand();
		ItemStack stack = mob.m_21120_(hand);
		LivingEntity target = mob.m_5448_();
		if (isForbiddenSyntheticTarget(mob, target)) {
			mob.m_6710_(null);
			mob.m_21573_().m_26573_();
			target = null;
		}
		if (!isValidCombatTarget(mob, target)) {
			target = null;
		}

		if (target != null && target.m_6084_() && !target.m_213877_()) {
			faceTarget(mob, target);
		}

		ResourceLocation entryId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		ResourceLocation previousEntry = LAST_ENTRY_ITEM.put(mob.m_20148_(), entryId);
		if (!data.m_128471_("MangoExternalV32Seen") || (entryId != null && !entryId.equals(previousEntry))) {
			data.m_128379_("MangoExternalV32Seen", true);
			diagnostic("[MANGO-MOB-NATIVE-V33] ENTRY item=" + entryId
					+ " mob=" + mob.m_6095_()
					+ " shiftSensitive=" + isShiftSensitive(stack));
		}

		// The candy hook and primitive club only stop any ongoing item use here.
		if (isAlexsCavesCandyHook(stack)
				|| isAlexsCavesPrimitiveClub(stack)) {
			if (mob.m_6117_()) {
				mob.m_5810_();
			}
			return;
		}

		if (requiresCombatTarget(stack) && !isValidCombatTarget(mob, target)) {
			cancelTargetRequiredActivity(mob, data, stack, "no-valid-ai-target");
			return;
		}

		// Exact Legendary Monsters player-only proxies run before any generic activation.
		if (tryLegendaryExactPlayerProxyAI(mob, target, hand, stack, data)) {
			return;
		}
		// Mowzie player abilities stay off the generic item path.
		if (tryMowziePlayerAbilityAI(mob, target, hand, stack, data)) {
			return;
		}
		// Exact Alex's Caves held-item uses.
		if (tryAlexsCavesExactHeldUseAI(mob, target, hand, stack, data)) {
			return;
		}
		// Cataclysm Soul Render gets its own combat loop instead of the generic action.
		if (isCataclysmSoulRender(stack)) {
			tickCataclysmSoulRenderCombatAI(mob, target, hand, stack, data);
			return;
		}
		// Registered adapters get the first chance at the remaining items.
		for (Adapter adapter : ADAPTERS) {
			try {
				if (adapter.supports(stack) && adapter.tick(mob, target, hand, stack)) {
					return;
				}
			} catch (Throwable ignored) {
			}
		}

		if (isIronsSpellContainer(stack)) {
			if (target != null && target.m_6084_() && !target.m_213877_()
					&& data.m_128451_("MangoExternalNativeCooldown") <= 0
					&& tryStartIronsCast(mob, target, hand, stack, data)) {
				return;
			}
			if (IRONS_CASTS.containsKey(mob.m_20148_())) {
				return;
			}
			// Without an active cast the item falls through to the paths below.
		}

		if (tryLegendaryRequestedNative(mob, target, hand, stack, data)) {
			return;
		}

		if (isConsumable(stack)) {
			tickConsumable(mob, hand, stack, data);
			return;
		}

		if (tryTwilightForestUtility(mob, target, hand, stack, data)) {
			return;
		}

		if (isMutantMoreShulkerShield(stack)) {
			tickBlocking(mob, target, hand, stack, data);
			return;
		}

		if (isBlockingItem(stack)) {
			tickBlocking(mob, target, hand, stack, data);
			return;
		}
		data.m_128379_("MangoExternalNativeBlocking", false);

		if ((target == null || !target.m_6084_() || target.m_213877_())
				&& tryTargetlessGroundNative(mob, hand, stack, data)) {
			return;
		}

		if (target == null || !target.m_6084_() || target.m_213877_()) {
			resetGunsWithoutRosesUse(mob);
			return;
		}

		if (!mob.m_142582_(target) && !allowsAlexsCavesThroughWallUse(stack)) {
			resetGunsWithoutRosesUse(mob);
			return;
		}

		if (data.m_128451_("MangoExternalNativeCooldown") <= 0 && !isItemOnCooldown(mob, stack)
				&& tryAirLeftClickNative(mob, target, hand, stack, data)) {
			return;
		}
		if (tryTargetedGroundNative(mob, target, hand, stack, data)) {
			return;
		}
		// Cataclysm Tidal Claws gets its own combat loop before generic melee handling.
		if (isTidalClaws(stack)) {
			tickTidalClawsCombatAI(mob, target, hand, stack, data);
			return;
		}
		if (tryMutantMoreCombatNative(mob, target, hand, stack, data)) {
			return;
		}
		if (data.m_128451_("MangoExternalNativeCooldown") <= 0 && !isItemOnCooldown(mob, stack)
				&& tryKnownInstantMobNative(mob, target, hand, stack, data)) {
			return;
		}
		if (tryOccasionalAtomModeSwitch(mob, target, hand, stack, data)) {
			return;
		}
		if (data.m_128451_("MangoExternalNativeCooldown") <= 0 && !isItemOnCooldown(mob, stack)
				&& tryAirRightCompatibleNative(mob, target, hand, stack, data)) {
			return;
		}

		double distance = Math.sqrt(mob.m_20280_(target));
		double range = nativeRange(stack);
		if (distance > range) {
			resetGunsWithoutRosesUse(mob);
			mob.m_21573_().m_5624_(target, 1.05D);
			return;
		}

		faceTarget(mob, target);
		maintainCombatDistance(mob, target, stack, distance);
		if (data.m_128451_("MangoExternalNativeCooldown") > 0 || isItemOnCooldown(mob, stack)) {
			return;
		}
		if (isBrontes(stack) && isThrownLifecycleActive(mob)) {
			return;
		}

		if (isGunsWithoutRosesGun(stack)) {
			if (!tickGunsWithoutRosesNative(mob, target, hand, stack)) {
				diagnostic("[MANGO-MOB-NATIVE-V33] GWR_NATIVE failed item="
						+ ForgeRegistries.ITEMS.getKey(stack.m_41720_())
						+ " class=" + stack.m_41720_().getClass().getName());
				data.m_128405_("MangoExternalNativeCooldown", FAILED_COOLDOWN);
			}
			return;
		}

		// Vanilla NBT interactives go before the generic LivingEntity path.
		if (tryVanillaNativeMobPress(mob, target, hand, stack, data)) {
			return;
		}

		boolean shifted = shouldUseShiftVariant(mob, target, stack, data);
		if (shifted && isInstantShiftPreferred(stack)
				&& tryInstantShiftAction(mob, target, hand, stack, data)) {
			return;
		}

		// Items with a real LivingEntity activation are tried first.
		if (canUseAsActualLivingEntity(stack) && startNativeUse(mob, target, hand, stack, shifted)) {
			return;
		}

		if (invokeMobCompatibleNamedAction(mob, target, hand, stack, false)) {
			MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand,
					poseMode(stack, false), 10);
			applyUseCooldown(mob, stack, procedureCooldown(stack));
			data.m_128405_("MangoExternalNativeCooldown", 4);
			return;
		}

		if (invokeLinkedNativeProcedure(mob, target, hand, stack)) {
			MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, poseMode(stack, shifted), 10);
			applyUseCooldown(mob, stack, procedureCooldown(stack));
			data.m_128405_("MangoExternalNativeCooldown", 4);
			return;
		}

		if (invokeBytecodeNativeEntityFallback(mob, target, stack,
				recommendedHoldTicks(mob, stack), shifted)) {
			MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, poseMode(stack, shifted), 10);
			applyUseCooldown(mob, stack, procedureCooldown(stack));
			data.m_128405_("MangoExternalNativeCooldown", 4);
			return;
		}

		if (invokeActualMobSwingHook(mob, target, hand, stack)) {
			MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 3, 10);
			applyUseCooldown(mob, stack, 20);
			data.m_128405_("MangoExternalNativeCooldown", 4);
			return;
		}

		// No usable entry point: log at most every 40 ticks and back off.
		long lastNoPath = data.m_128454_("MangoMobNativeV32NoPathTick");
		if (mob.f_19797_ - lastNoPath >= 40L || lastNoPath <= 0L) {
			data.m_128356_("MangoMobNativeV32NoPathTick", mob.f_19797_);
			diagnostic("[MANGO-MOB-NATIVE-V33] NO_NATIVE_PATH item=" + entryId
					+ " class=" + stack.m_41720_().getClass().getName()
					+ " mob=" + mob.m_6095_()
					+ " reason=player-only-or-no-livingentity-compatible-entrypoint");
		}
		data.m_128405_("MangoExternalNativeCooldown", FAILED_COOLDOWN);
	}
	static boolean runtimeShiftSensitive(ItemStack stack) {
		return isShiftSensitive(stack);
	}

	static int runtimeCooldownHint(ItemStack stack) {
		return Math.max(4, procedureCooldown(stack));
	}

	static ItemStack runtimeSyntheticAmmo(ItemStack stack) {
		return syntheticAmmoFor(stack);
	}

	static void sendRuntimeVisual(Mob mob, InteractionHand hand, ItemStack stack, int ticks) {
		ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, poseMode(stack), Math.max(4, ticks));
	}

	static void sendRuntimeStop(Mob mob) {
		MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, InteractionHand.MAIN_HAND, 0, 1);
	}

	private static HandChoice chooseHand(Mob mob) {
		ItemStack main = mob.m_21205_();
		ItemStack off = mob.m_21206_();
		boolean mainManaged = isBridgeManagedItem(main);
		boolean offManaged = isBridgeManagedItem(off);
		if (!mainManaged && !offManaged) {
			return null;
		}
		if (!mainManaged) {
			return new HandChoice(InteractionHand.OFF_HAND);
		}
		if (!offManaged) {
			return new HandChoice(InteractionHand.MAIN_HAND);
		}
		CompoundTag data = mob.getPersistentData();
		LivingEntity target = mob.m_5448_();
		if (isPriorityOffhandUtility(off, mob, target) && !isItemOnCooldown(mob, off)) {
			return new HandChoice(InteractionHand.OFF_HAND);
		}
		boolean mainCooling = isItemOnCooldown(mob, main);
		boolean offCooling = isItemOnCooldown(mob, off);
		if (mainCooling != offCooling) {
			return new HandChoice(mainCooling ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND);
		}
		// Every 20 ticks the cycle advances; one step in three picks the offhand.
		int cycle = data.m_128451_("MangoExternalHandCycle");
		if (mob.f_19797_ % 20 == 0) {
			data.m_128405_("MangoExternalHandCycle", cycle + 1);
		}
		return new HandChoice(Math.floorMod(cycle, 3) == 2 ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND);
	}

	private static boolean isPriorityOffhandUtility(ItemStack stack, Mob mob, LivingEntity target) {
		if (stack == null || stack.m_41619_()) {
			return false;
		}
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null) {
			return false;
		}
		if ("twilightforest".equals(id.m_135827_())) {
			String path = id.m_135815_();
			if (path.contains("fortification") || path.contains("zombie") || path.contains("undead")) {
				return mob.m_21223_() <= mob.m_21233_() * 0.50F;
			}
			if (path.contains("lifedrain")) {
				return target != null && mob.m_21223_() <= mob.m_21233_() * 0.80F;
			}
			if (path.contains("peacock") || path.contains("fan")) {
				return target != null;
			}
		}
		return false;
	}

	private static boolean requiresCombatTarget(ItemStack stack) {
		if (stack == null || stack.m_41619_()) {
			return false;
		}
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null) {
			return false;
		}
		String ns = id.m_135827_();
		String path = id.m_135815_();
		if ("twilightforest".equals(ns)
				&& (path.contains("fortification") || path.contains("zombie_scepter") || path.contains("undead_scepter"))) {
			return false;
		}
		if ("fromtheshadows".equals(ns)
				&& (path.equals("thirst_for_blood") || path.equals("thirstforblood"))) {
			return true;
		}
		if ("legendary_monsters".equals(ns)
				&& (path.equals("atom_splitter") || path.equals("the_tesseract")
						|| path.equals("the_great_frost") || path.equals("monstrous_anchor")
						|| path.equals("mossy_hammer") || path.equals("withered_scythe")
						|| path.equals("wand_of_clouds") || path.equals("dinosaur_bone_club")
						|| path.equals("soul_great_sword") || path.equals("resurrected_javelin")
						|| path.equals("buckler_of_annihilation") || path.equals("chorus_cannon")
						|| path.equals("sand_cannon") || path.equals("knight_summoner")
						|| path.equals("guard_summoner") || path.equals("entity_warper"))) {
			return true;
		}
		if ("alexscaves".equals(ns)
				&& (path.equals("raygun") || path.equals("extinction_spear") || path.equals("dreadbow")
						|| path.equals("galena_gauntlet") || path.equals("depth_charge") || path.equals("shot_gum")
						|| path.equals("sea_staff") || path.equals("desolate_dagger") || path.equals("limestone_spear")
						|| path.equals("frostmint_spear") || path.equals("ink_bomb") || path.equals("glow_ink_bomb")
						|| path.equals("sugar_staff"))) {
			return true;
		}
		if ("cataclysm".equals(ns)
				&& (path.equals("soul_render") || path.equals("tidal_claws")
						|| path.equals("infernal_forge") || path.equals("void_forge") || path.equals("void_core")
						|| path.equals("ancient_spear") || path.equals("gauntlet_of_bulwark")
						|| path.equals("gauntlet_of_maelstrom") || path.equals("bulwark_of_the_flame")
						|| path.equals("coral_bardiche") || path.equals("void_assault_shoulder_weapon")
						|| path.equals("wither_assault_shoulder_weapon")
						|| path.contains("incinerator") || path.contains("immolator")
						|| path.contains("annihilator") || path.contains("ceraunus") || path.contains("brontes")
						|| path.contains("astrape") || path.contains("cursed_bow") || path.contains("wrath_of_the_desert"))) {
			return true;
		}
		if ("mowziesmobs".equals(ns)
				&& (path.contains("axe") || path.contains("gauntlet") || path.contains("crystal")
						|| path.contains("blowgun") || path.contains("staff") || path.contains("blessing"))) {
			return true;
		}
		if ("mutantmore".equals(ns)
				&& (path.contains("leafblower") || path.contains("jungle_zombie_arm"))) {
			return true;
		}
		if ("twilightforest".equals(ns)
				&& (path.contains("lifedrain") || path.contains("peacock") || path.contains("fan")
						|| path.contains("block_and_chain") || path.contains("ice_bomb"))) {
			return true;
		}
		if (stack.m_41720_() instanceof BowItem || stack.m_41720_() instanceof CrossbowItem
				|| stack.m_41720_() instanceof TridentItem || stack.m_41720_() instanceof ProjectileWeaponItem) {
			return true;
		}
		UseAnim anim = stack.m_41780_();
		if (anim == UseAnim.BOW || anim == UseAnim.CROSSBOW || anim == UseAnim.SPEAR) {
			return true;
		}
		return path.contains("bow") || path.contains("gun") || path.contains("shotgun")
				|| path.contains("rifle") || path.contains("blaster") || path.contains("launcher")
				|| path.contains("spear") || path.contains("hook") || path.contains("dagger")
				|| path.contains("ceraunus") || path.contains("brontes") || path.contains("astrape")
				|| path.contains("immolator") || path.contains("annihilator")
				|| path.contains("leafblower") || path.contains("jungle_zombie_arm");
	}

	private static boolean isLivingChannelUse(ItemStack stack) {
		if (stack == null || stack.m_41619_()) {
			return false;
		}
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null) {
			return false;
		}
		if ("alexscaves".equals(id.m_135827_()) && "raygun".equals(id.m_135815_())) {
			return true;
		}
		return "twilightforest".equals(id.m_135827_())
				&& id.m_135815_().contains("lifedrain");
	}

	private enum NativeUseMode {
		RELEASE, FINISH, CHANNEL
	}

	private record ProcedureBinding(Method method) {
	}

	private static int exactLivingChannelTicks(ItemStack stack) {
		ResourceLocation id = stack == null || stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id != null && "twilightforest".equals(id.m_135827_()) && id.m_135815_().contains("lifedrain"))
			return 35;
		if (id != null && "alexscaves".equals(id.m_135827_()) && "raygun".equals(id.m_135815_()))
			return 72000;
		return 40;
	}

	private static float[] targetAimRadians(Mob mob, LivingEntity target) {
		Vec3 from = mob.m_146892_();
		Vec3 to = target == null ? from.m_82549_(mob.m_20154_()) : target.m_146892_();
		Vec3 d = to.m_82546_(from);
		double horizontal = Math.sqrt(d.f_82479_ * d.f_82479_ + d.f_82481_ * d.f_82481_);
		float yaw = (float) Mth.m_14136_(d.f_82481_, d.f_82479_);
		float pitch = (float) Mth.m_14136_(d.f_82480_, Math.max(1.0E-6D, horizontal));
		return new float[] { yaw, pitch };
	}

	private static void shootProjectileAt(Projectile projectile, Mob mob, LivingEntity target, float speed,
			float inaccuracy) {
		if (projectile == null || mob == null)
			return;
		Vec3 from = projectile.m_20182_();
		Vec3 to = target == null ? mob.m_146892_().m_82549_(mob.m_20154_().m_82490_(16.0D)) : target.m_146892_();
		Vec3 aim = to.m_82546_(from);
		if (aim.m_82556_() <= 1.0E-8D)
			aim = mob.m_20154_();
		projectile.m_6686_(aim.f_82479_, aim.f_82480_, aim.f_82481_, speed, inaccuracy);
	}

	private static boolean tryOccasionalAtomModeSwitch(Mob mob, LivingEntity target, InteractionHand hand,
			ItemStack stack, CompoundTag data) {
		ResourceLocation id = stack == null || stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || !"legendary_monsters".equals(id.m_135827_())
				|| !"atom_splitter".equals(id.m_135815_()))
			return false;
		if (target == null || !target.m_6084_() || target.m_213877_()
				|| data.m_128451_("MangoAtomModeCooldown") > 0)
			return false;
		int cycle = data.m_128451_("MangoAtomUseCycle");
		data.m_128405_("MangoAtomUseCycle", cycle + 1);
		if (Math.floorMod(cycle, 4) != 3)
			return false;
		boolean previousShift = mob.m_6144_();
		boolean previousContext = SHIFT_CONTEXT.get();
		try {
			mob.m_20260_(true);
			SHIFT_CONTEXT.set(true);
			boolean switched = invokeShiftModeHelper(mob, target, hand, stack);
			if (!switched)
				return false;
			data.m_128405_("MangoAtomModeCooldown", 12);
			data.m_128405_("MangoExternalNativeCooldown",
					Math.max(data.m_128451_("MangoExternalNativeCooldown"), 6));
			MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 3, 8);
			diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY_ATOM_SPLITTER mode_switch owner="
					+ mob.m_20148_());
			return true;
		} finally {
			SHIFT_CONTEXT.set(previousContext);
			mob.m_20260_(previousShift);
		}
	}

	private static boolean canUseAsActualLivingEntity(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return false;
		Item item = stack.m_41720_();
		UseAnim anim = stack.m_41780_();
		return anim != UseAnim.NONE || item instanceof BowItem || item instanceof CrossbowItem
				|| overridesLivingRelease(item) || overridesLivingUseTick(item) || overridesLivingFinish(item);
	}

	private static boolean shouldUseShiftVariant(Mob mob, LivingEntity target, ItemStack stack, CompoundTag data) {
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id != null && "legendary_monsters".equals(id.m_135827_()) && "atom_splitter".equals(id.m_135815_())) {
			int cycle = data.m_128451_("MangoExternalShiftCycle");
			data.m_128405_("MangoExternalShiftCycle", cycle + 1);
			double distance = target == null ? Double.MAX_VALUE : Math.sqrt(mob.m_20280_(target));
			return distance <= 7.0D && Math.floorMod(cycle, 3) == 2;
		}
		if (id != null && "cataclysm".equals(id.m_135827_())) {
			String path = id.m_135815_();
			if ("bulwark_of_the_flame".equals(path)) {
				int cycle = data.m_128451_("MangoExternalShiftCycle");
				data.m_128405_("MangoExternalShiftCycle", cycle + 1);
				double distance = target == null ? 0.0D : Math.sqrt(mob.m_20280_(target));
				return target != null && distance >= 4.0D && distance <= 12.0D
						&& Math.floorMod(cycle, 3) == 2;
			}
			if ("wither_assault_shoulder_weapon".equals(path)) {
				int cycle = data.m_128451_("MangoExternalShiftCycle");
				data.m_128405_("MangoExternalShiftCycle", cycle + 1);
				return Math.floorMod(cycle, 2) == 1;
			}
			if ("void_assault_shoulder_weapon".equals(path)) {
				return false;
			}
		}
		if (!isShiftSensitive(stack))
			return false;
		int cycle = data.m_128451_("MangoExternalShiftCycle");
		data.m_128405_("MangoExternalShiftCycle", cycle + 1);
		return Math.floorMod(cycle, 3) == 2;
	}

	private static boolean isInstantShiftPreferred(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return false;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id != null && "legendary_monsters".equals(id.m_135827_()) && "atom_splitter".equals(id.m_135815_()))
			return false;
		if (id != null && "cataclysm".equals(id.m_135827_())) {
			String path = id.m_135815_();
			if ("ceraunus".equals(path) || "soul_render".equals(path) || "coral_bardiche".equals(path)
					|| "gauntlet_of_bulwark".equals(path)) {
				return false;
			}
		}
		Item item = stack.m_41720_();
		if (item instanceof BowItem || item instanceof CrossbowItem || item instanceof TridentItem
				|| overridesLivingRelease(item) || overridesLivingUseTick(item))
			return false;
		return true;
	}

	private static boolean tryInstantShiftAction(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack,
			CompoundTag data) {
		boolean previous = mob.m_6144_();
		boolean previousContext = SHIFT_CONTEXT.get();
		mob.m_20260_(true);
		SHIFT_CONTEXT.set(true);
		try {
			ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
			boolean effect = invokeShiftModeHelper(mob, target, hand, stack);
			if (!effect) {
				if (id != null && "cataclysm".equals(id.m_135827_())
						&& "soul_render".equals(id.m_135815_())) {
					effect = invokeCataclysmSoulRenderWindmill(mob, stack);
				}
			}
			if (!effect)
				effect = invokeMobCompatibleNamedAction(mob, target, hand, stack, false);
			if (!effect)
				effect = invokeLinkedNativeProcedure(mob, target, hand, stack);
			if (effect) {
				diagnostic("[MANGO-MOB-NATIVE-V33] NATIVE_SHIFT_INSTANT item=" + id + " mob="
						+ mob.m_6095_() + " effect=true");
				MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand,
						poseMode(stack, true), 10);
				MobItemAnimationSyncNetwork.sendExternalModAnimation(
						mob, id, 0, 0);
				applyUseCooldown(mob, stack, 0);
				data.m_128405_("MangoExternalNativeCooldown", Math.max(4, 8));
				return true;
			}
			diagnostic("[MANGO-MOB-NATIVE-V33] NATIVE_SHIFT_INSTANT item=" + id + " mob="
					+ mob.m_6095_() + " effect=false");
			return false;
		} finally {
			SHIFT_CONTEXT.set(previousContext);
			mob.m_20260_(previous);
		}
	}

	private static boolean invokeShiftModeHelper(Mob mob, LivingEntity target, InteractionHand hand,
			ItemStack stack) {
		String[] names = { "toggleMode", "switchMode", "changeMode", "cycleMode", "transform", "toggle",
				"switch", "changeStance", "cycleStance" };
		for (Class<?> cursor = stack.m_41720_().getClass(); cursor != null && cursor != Item.class; cursor = cursor
				.getSuperclass()) {
			for (Method method : cursor.getDeclaredMethods()) {
				String lower = method.getName().toLowerCase();
				boolean wanted = false;
				for (String name : names) {
					if (lower.equals(name.toLowerCase()) || lower.contains(name.toLowerCase())) {
						wanted = true;
						break;
					}
				}
				if (!wanted || containsPlayerParameter(method))
					continue;
				Object[] args = mapShiftModeArguments(method.getParameterTypes(), mob, target, hand, stack);
				if (args == null)
					continue;
				ActionContext context = beginContext(mob, target, stack);
				ItemStack before = stack.m_41777_();
				try {
					method.setAccessible(true);
					Object receiver = Modifier.isStatic(method.getModifiers()) ? null : stack.m_41720_();
					Object result = method.invoke(receiver, args);
					boolean changed = stackChanged(before, mob.m_21120_(hand));
					boolean success = context.effectOccurred() || changed || result instanceof Boolean b && b;
					if (success) {
						diagnostic("[MANGO-MOB-NATIVE-V33] SHIFT_MODE_HELPER item="
								+ ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " method="
								+ method.getDeclaringClass().getName() + "#" + method.getName());
						return true;
					}
				} catch (Throwable error) {
					diagnostic("[MANGO-MOB-NATIVE-V33] SHIFT_MODE_HELPER failed item="
							+ ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " method="
							+ method.getName() + " error=" + shortError(error));
				} finally {
					endContext(context);
				}
			}
		}
		return false;
	}

	private static Object[] mapGenericMobArguments(Class<?>[] types, Mob mob, LivingEntity target,
			InteractionHand hand, ItemStack stack, int usedTicks, boolean shifted) {
		Object[] args = new Object[types.length];
		int entityIndex = 0;
		int numberIndex = 0;
		for (int i = 0; i < types.length; i++) {
			Class<?> type = types[i];
			if (Player.class.isAssignableFrom(type))
				return null;
			if (type == ServerLevel.class) {
				if (!(mob.m_9236_() instanceof ServerLevel sl))
					return null;
				args[i] = sl;
			} else if ((Level.class.isAssignableFrom(type) || LevelAccessor.class.isAssignableFrom(type))
					&& type.isInstance(mob.m_9236_())) {
				args[i] = mob.m_9236_();
			} else if (type == ItemStack.class) {
				args[i] = stack;
			} else if (type == InteractionHand.class) {
				args[i] = hand;
			} else if (LivingEntity.class.isAssignableFrom(type)) {
				LivingEntity e = entityIndex++ == 0 || target == null ? mob : target;
				if (!type.isInstance(e))
					e = mob;
				if (!type.isInstance(e))
					return null;
				args[i] = e;
			} else if (Entity.class.isAssignableFrom(type)) {
				Entity e = entityIndex++ == 0 || target == null ? mob : target;
				if (!type.isInstance(e))
					e = mob;
				if (!type.isInstance(e))
					return null;
				args[i] = e;
			} else if (type == int.class || type == Integer.class) {
				args[i] = numberIndex++ == 0 ? usedTicks : 0;
			} else if (type == float.class || type == Float.class) {
				args[i] = numberIndex++ == 0 ? (float) usedTicks : 0.0F;
			} else if (type == double.class || type == Double.class) {
				args[i] = numberIndex++ == 0 ? (double) usedTicks : 0.0D;
			} else if (type == boolean.class || type == Boolean.class) {
				args[i] = shifted;
			} else if (type.isPrimitive()) {
				return null;
			} else {
				args[i] = null;
			}
		}
		return args;
	}

	private static Object[] mapShiftModeArguments(Class<?>[] types, Mob mob, LivingEntity target,
			InteractionHand hand,
			ItemStack stack) {
		Object[] args = new Object[types.length];
		int entityIndex = 0;
		int booleanIndex = 0;
		for (int i = 0; i < types.length; i++) {
			Class<?> type = types[i];
			if (Player.class.isAssignableFrom(type))
				return null;
			if ((Level.class.isAssignableFrom(type) || LevelAccessor.class.isAssignableFrom(type))
					&& type.isInstance(mob.m_9236_())) {
				args[i] = mob.m_9236_();
			} else if (type == ServerLevel.class) {
				if (!(mob.m_9236_() instanceof ServerLevel serverLevel))
					return null;
				args[i] = serverLevel;
			} else if (type == ItemStack.class) {
				args[i] = stack;
			} else if (type == InteractionHand.class) {
				args[i] = hand;
			} else if (Entity.class.isAssignableFrom(type)) {
				Entity chosen = entityIndex++ == 0 || target == null ? mob : target;
				if (!type.isInstance(chosen))
					chosen = mob;
				if (!type.isInstance(chosen))
					return null;
				args[i] = chosen;
			} else if (type == boolean.class || type == Boolean.class) {
				args[i] = booleanIndex++ == 0;
			} else if (type == int.class || type == Integer.class) {
				args[i] = 0;
			} else if (type == float.class || type == Float.class) {
				args[i] = 0.0F;
			} else if (type == double.class || type == Double.class) {
				args[i] = 0.0D;
			} else if (type == String.class) {
				args[i] = "";
			} else if (type.isPrimitive()) {
				return null;
			} else {
				args[i] = null;
			}
		}
		return args;
	}

	private static boolean isShiftSensitive(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return false;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id != null && "legendary_monsters".equals(id.m_135827_())
				&& "atom_splitter".equals(id.m_135815_())) {
			return true;
		}
		if (id != null && "cataclysm".equals(id.m_135827_())
				&& ("soul_render".equals(id.m_135815_()) || id.m_135815_().contains("ceraunus"))) {
			return true;
		}
		Class<?> itemClass = stack.m_41720_().getClass();
		if (SHIFT_SENSITIVE_CACHE.computeIfAbsent(itemClass,
				ExternalModItemUseBridge::scanShiftSensitiveClass)) {
			return true;
		}
		for (ProcedureBinding binding : PROCEDURE_CACHE.computeIfAbsent(itemClass,
				ExternalModItemUseBridge::discoverNativeProcedures)) {
			if (SHIFT_SENSITIVE_CACHE.computeIfAbsent(binding.method().getDeclaringClass(),
					ExternalModItemUseBridge::scanShiftSensitiveClass)) {
				return true;
			}
		}
		return false;
	}

	// Scans the class bytecode for method calls or field accesses that refer to sneaking or shifting.
	private static boolean scanShiftSensitiveClass(Class<?> type) {
		if (type == null)
			return false;
		String resource = "/" + type.getName().replace('.', '/') + ".class";
		boolean[] found = { false };
		try (InputStream input = type.getResourceAsStream(resource)) {
			if (input == null)
				return false;
			ClassReader reader = new ClassReader(input);
			reader.accept(new ClassVisitor(Opcodes.ASM9) {
				@Override
				public MethodVisitor visitMethod(int access, String name, String descriptor, String signature,
						String[] exceptions) {
					return new MethodVisitor(Opcodes.ASM9) {
						@Override
						public void visitMethodInsn(int opcode, String owner, String methodName,
								String methodDescriptor,
								boolean isInterface) {
							String lower = methodName.toLowerCase();
							if (lower.equals("isshiftkeydown") || lower.equals("iscrouching")
									|| lower.contains("sneak") || lower.contains("shift")) {
								found[0] = true;
							}
						}

						@Override
						public void visitFieldInsn(int opcode, String owner, String fieldName, String descriptor) {
							String lower = fieldName.toLowerCase();
							if (lower.contains("sneak") || lower.contains("crouch")
									|| lower.contains("shift")) {
								found[0] = true;
							}
						}
					};
				}
			}, ClassReader.SKIP_FRAMES | ClassReader.SKIP_DEBUG);
		} catch (Throwable ignored) {
			return false;
		}
		return found[0];
	}

	private static boolean startNativeUse(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack,
			boolean shifted) {
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null)
			return false;
		boolean channel = isContinuousMeleeUse(stack) || isLivingChannelUse(stack);
		int goal = isLivingChannelUse(stack) ? exactLivingChannelTicks(stack)
				: channel ? 80 : recommendedHoldTicks(mob, stack);
		NativeUseMode mode = shouldFinish(stack) ? NativeUseMode.FINISH
				: channel ? NativeUseMode.CHANNEL : NativeUseMode.RELEASE;
		ACTIVE_USES.put(mob.m_20148_(),
				new NativeUseSession(hand, id, mob.f_19797_, goal, mode, shifted));
		mob.m_20260_(shifted);
		if ("alexscaves".equals(id.m_135827_()) && "resistor_shield".equals(id.m_135815_())) {
			if (shifted) {
				CompoundTag shieldTag = stack.m_41784_();
				shieldTag.m_128379_("Polarity", !shieldTag.m_128471_("Polarity"));
			}
			playExternalRegistrySound(mob, "com.github.alexmodguy.alexscaves.server.misc.ACSoundRegistry",
					"RESITOR_SHIELD_SPIN", 1.0F, 1.0F);
		}
		faceTarget(mob, target);
		if (!mob.m_6117_() || mob.m_7655_() != hand)
			mob.m_6672_(hand);
		int usePose = poseMode(stack, shifted);
		MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, usePose, goal + 8);
		MobItemAnimationSyncNetwork.sendExternalModAnimation(
				mob, id, 0, 0);
		diagnostic("[MANGO-MOB-NATIVE-V33] HOLD_START item=" + id + " mob=" + mob.m_6095_() + " shift="
				+ shifted + " mode=" + mode + " goal=" + goal + " detectedMin="
				+ MIN_RELEASE_CHARGE_CACHE.computeIfAbsent(stack.m_41720_().getClass(),
						ExternalModItemUseBridge::scanMinimumReleaseCharge));
		return true;
	}

    private static boolean tickActiveUse(Mob mob, CompoundTag data) {
        NativeUseSession session = ACTIVE_USES.get(mob.m_20148_());
        if (session == null)
            return false;
        ItemStack stack = mob.m_21120_(session.hand());
        ResourceLocation id = stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        LivingEntity target = mob.m_5448_();
        if (id == null || !id.equals(session.itemId())) {
            stopNativeUse(mob, data);
            return true;
        }
        if (requiresCombatTarget(stack) && (target == null || !target.m_6084_() || target.m_213877_() || !mob.m_142582_(target)
                && !allowsAlexsCavesThroughWallUse(stack))) {
            stopNativeUse(mob, data);
            data.m_128405_("MangoExternalNativeCooldown", Math.max(data.m_128451_("MangoExternalNativeCooldown"), 6));
            diagnostic("[MANGO-MOB-NATIVE-V33] TARGET_ABORT item=" + id + " mob=" + mob.m_6095_());
            return true;
        }
        if (target != null && target.m_6084_() && !target.m_213877_()) {
            faceTarget(mob, target);
            double distance = Math.sqrt(mob.m_20280_(target));
            maintainCombatDistance(mob, target, stack, distance);
        }
        mob.m_20260_(session.shifted());
        if (!mob.m_6117_() || mob.m_7655_() != session.hand())
            mob.m_6672_(session.hand());
        int used = Math.max(1, mob.f_19797_ - session.startTick() + 1);
        // The extinction spear keeps its charge spirits up while being held.
        if ("alexscaves".equals(id.m_135827_()) && "extinction_spear".equals(id.m_135815_()))
            ensureAlexsCavesExtinctionChargeSpirits(mob, stack, used);
        boolean raygunNativeTick = tickAlexsCavesRaygunChannel(mob, target, session.hand(), stack, used);
        // Run the per-tick charge milestones while the item is charging.
        tickKnownChargeMilestones(mob, target, stack, used);
        if ("alexscaves".equals(id.m_135827_()) && "raygun".equals(id.m_135815_())
                && stack.m_41784_().m_128451_("ChargeUsed") >= 1000)
        {
            // Stop the raygun once its charge is used up.
            stopNativeUse(mob, data);
            data.m_128405_("MangoExternalNativeCooldown", Math.max(data.m_128451_("MangoExternalNativeCooldown"), 20));
            return true;
        }
        if (used < session.goalTicks())
            return true;
        // Vanilla bows, crossbows and tridents fire their projectile directly.
        if (!isExternalModItem(stack) && tryVanillaChargedRelease(mob, target, session.hand(), stack, used)) {
            if (mob.m_6117_())
                mob.m_5810_();
            ACTIVE_USES.remove(mob.m_20148_());
            MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, session.hand(), 0, 0);
            applyUseCooldown(mob, stack, 0);
            data.m_128405_("MangoExternalNativeCooldown", 4);
            return true;
        }
        ActionContext context = beginContext(mob, target, stack);
        ItemStack before = stack.m_41777_();
        boolean completed = false;
        Throwable releaseError = null;
        try {
            if (session.mode() == NativeUseMode.FINISH) {
                // Consumables finish their use and the held stack is replaced by the result.
                ItemStack result = stack.m_41671_(mob.m_9236_(), mob);
                mob.m_21008_(session.hand(), result);
                if (mob.m_6117_())
                    mob.m_5810_();
                completed = true;
            } else if (isCataclysmSoulRender(stack) || isAlexsCavesPlayerGateItem(stack)) {
                // These items are not released here; the use is only stopped.
                if (mob.m_6117_())
                    mob.m_5810_();
                completed = true;
            } else {
                if (!mob.m_6117_() || mob.m_7655_() != session.hand())
                    mob.m_6672_(session.hand());
                mob.m_21253_();
                completed = true;
            }
        } catch (Throwable error) {
            releaseError = error;
        } finally {
            endContext(context);
        }
        ItemStack after = mob.m_21120_(session.hand());
        ItemStack actionStack = after.m_41619_() ? stack : after;
        boolean knownPlayerGateItem = isKnownPlayerGateItem(actionStack);
        boolean nativeEffect = raygunNativeTick || session.mode() == NativeUseMode.CHANNEL && !knownPlayerGateItem
                || completed && (context.effectOccurred() || stackChanged(before, after));
        // The session's shift state is exposed to the fallbacks below.
        boolean previousShiftContext = SHIFT_CONTEXT.get();
        SHIFT_CONTEXT.set(session.shifted());
        try {
            // Fallbacks, each tried only while no effect has been seen yet.
            if (!nativeEffect)
                nativeEffect = invokeKnownPlayerGateNativeCompat(mob, target, session.hand(), actionStack, used,
                        session.shifted(), releaseError);
            if (!nativeEffect && actionStack.m_41720_() instanceof ProjectileWeaponItem)
                nativeEffect = invokeGenericProjectileWeaponNative(mob, target, session.hand(),
                        actionStack, used);
            if (!nativeEffect && !knownPlayerGateItem && !shouldFinish(stack))
                nativeEffect = invokeMobCompatibleReleaseHelper(mob, target, session.hand(), actionStack, used);
            if (!nativeEffect && !knownPlayerGateItem && !shouldFinish(stack))
                nativeEffect = invokeReferencedExternalHelper(mob, target, session.hand(), actionStack, used);
            if (!nativeEffect && !knownPlayerGateItem && !shouldFinish(stack))
                nativeEffect = invokeBytecodeNativeEntityFallback(mob, target, actionStack, used,
                        session.shifted());
            if (!nativeEffect && !knownPlayerGateItem && !shouldFinish(stack))
                nativeEffect = invokeMobCompatibleNamedAction(mob, target, session.hand(), actionStack, false);
            if (!nativeEffect && !knownPlayerGateItem && !shouldFinish(stack))
                nativeEffect = invokeLinkedNativeProcedure(mob, target, session.hand(), actionStack);
        } finally {
            SHIFT_CONTEXT.set(previousShiftContext);
        }
        // A recovered Cataclysm tail cast counts as a completed release without error.
        if (nativeEffect && isRecoveredCataclysmTailCast(actionStack, used, session.shifted(), releaseError)) {
            completed = true;
            releaseError = null;
        }
        if (!nativeEffect)
            learnFailedHold(stack, used);
        else
            learnSuccessfulHold(stack, used);
        ACTIVE_USES.remove(mob.m_20148_());
        mob.m_20260_(false);
        MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, session.hand(), 0, 0);
        MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, session.itemId(), 0, 0);
        if (nativeEffect)
            applyReleaseCooldown(mob, stack, releaseCooldown(stack, used), session.shifted());
        data.m_128405_("MangoExternalNativeCooldown", nativeEffect ? 4 : 12);
        diagnosticRelease(mob, session.itemId(), used, session.shifted(), completed, nativeEffect,
                releaseError);
        return true;
    }

    private static void stopNativeUse(Mob mob, CompoundTag data) {
        NativeUseSession removed = ACTIVE_USES.remove(mob.m_20148_());
        if (mob.m_6117_())
            mob.m_5810_();
        mob.m_20260_(false);
        data.m_128379_("MangoExternalNativeBlocking", false);
        if (removed != null) {
            MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, removed.hand(), 0, 0);
            MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, removed.itemId(), 0, 0);
        }
    }

    private static void tickBlocking(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, CompoundTag data) {
        if (target == null || !target.m_6084_() || target.m_213877_()) {
            if (mob.m_6117_())
                mob.m_5810_();
            data.m_128379_("MangoExternalNativeBlocking", false);
            return;
        }
        faceTarget(mob, target);
        if (!mob.m_6117_() || mob.m_7655_() != hand)
            mob.m_6672_(hand);
        data.m_128379_("MangoExternalNativeBlocking", true);
        MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 1, 6);
        if (isMutantMoreShulkerShield(stack) && data.m_128451_("MangoMutantShieldAttackCooldown") <= 0 && mob.m_20280_(target) <= 12.25D
                && mob.m_142582_(target)) {
            mob.m_6674_(hand);
            mob.m_7327_(target);
            data.m_128405_("MangoMutantShieldAttackCooldown", 22 + mob.m_217043_().m_188503_(10));
        }
    }

    private static void tickConsumable(Mob mob, InteractionHand hand, ItemStack stack, CompoundTag data) {
        if (mob.m_21223_() >= mob.m_21233_() * 0.75F) {
            if (mob.m_6117_())
                mob.m_5810_();
            return;
        }
        if (data.m_128451_("MangoExternalNativeCooldown") > 0)
            return;
        if (!ACTIVE_USES.containsKey(mob.m_20148_()))
            startNativeUse(mob, null, hand, stack, false);
    }

    private static boolean isConsumable(ItemStack stack) {
        if (stack == null || stack.m_41619_())
            return false;
        UseAnim anim = stack.m_41780_();
        return stack.m_41614_() || anim == UseAnim.EAT || anim == UseAnim.DRINK;
    }

    private static boolean isBlockingItem(ItemStack stack) {
        if (stack == null || stack.m_41619_())
            return false;
        // Cataclysm's Bulwark of the Flame is never treated as a plain shield.
        ResourceLocation knownId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (knownId != null && "cataclysm".equals(knownId.m_135827_())
                && "bulwark_of_the_flame".equals(knownId.m_135815_()))
            return false;
        if (stack.m_41720_() instanceof ShieldItem)
            return true;
        if (stack.m_41780_() != UseAnim.BLOCK)
            return false;
        // BLOCK items with their own release, use tick or native procedures are not plain shields.
        if (overridesLivingRelease(stack.m_41720_()) || overridesLivingUseTick(stack.m_41720_()))
            return false;
        return PROCEDURE_CACHE.computeIfAbsent(stack.m_41720_().getClass(), ExternalModItemUseBridge::discoverNativeProcedures).isEmpty();
    }

    // Fixed hold times for known external items; -1 when none is known.
    private static int exactKnownHoldTicks(ItemStack stack) {
        if (stack == null || stack.m_41619_())
            return -1;
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (id == null)
            return -1;
        if ("legendary_monsters".equals(id.m_135827_())) {
            if ("atom_splitter".equals(id.m_135815_()))
                return 21;
            if ("the_tesseract".equals(id.m_135815_()))
                return 30;
        }
        if ("alexscaves".equals(id.m_135827_()) && "raygun".equals(id.m_135815_()))
            return 60;
        if ("alexscaves".equals(id.m_135827_()) && "extinction_spear".equals(id.m_135815_()))
            return 20;
        if ("alexscaves".equals(id.m_135827_()) && ("limestone_spear".equals(id.m_135815_()) || "frostmint_spear".equals(id.m_135815_())))
            return 20;
        if ("alexscaves".equals(id.m_135827_()) && "dreadbow".equals(id.m_135815_())) {
            int relentless = getExternalEnchantmentLevel(stack, "com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "RELENTLESS_DARKNESS");
            if (relentless > 0)
                return 5;
            int darkNock = getExternalEnchantmentLevel(stack, "com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "DARK_NOCK");
            return Math.max(8, 40 - 8 * Math.max(0, darkNock));
        }
        if ("twilightforest".equals(id.m_135827_()) && id.m_135815_().contains("lifedrain"))
            return 35;
        if (!"cataclysm".equals(id.m_135827_()))
            return -1;
        String path = id.m_135815_();
        if (path.contains("immolator"))
            return 45;
        if (path.contains("annihilator"))
            return 40;
        if ("soul_render".equals(path))
            return 30;
        return switch (path) {
            case "astrape", "ceraunus", "brontes" -> 20;
            case "cursed_bow", "wrath_of_the_desert" -> 20;
            case "gauntlet_of_bulwark" -> 22;
            case "bulwark_of_the_flame" -> 16;
            case "gauntlet_of_maelstrom" -> 4;
            case "coral_bardiche" -> 10;
            case "void_assault_shoulder_weapon", "wither_assault_shoulder_weapon" -> 12;
            default -> -1;
        };
    }

    // Hold time for a mob's use: known values first, then by use animation and item type,
    // otherwise a random time between the learned/detected minimum and the use duration.
    static int recommendedHoldTicks(Mob mob, ItemStack stack) {
        int exactKnown = exactKnownHoldTicks(stack);
        if (exactKnown > 0)
            return exactKnown;
        UseAnim anim = stack.m_41780_();
        if (anim == UseAnim.EAT || anim == UseAnim.DRINK)
            return Mth.m_14045_(stack.m_41779_(), 1, MAX_HOLD_TICKS);
        if (stack.m_41720_() instanceof CrossbowItem || anim == UseAnim.CROSSBOW) {
            int quickCharge = EnchantmentHelper.m_44843_(Enchantments.f_44960_, stack);
            return Mth.m_14045_(25 - quickCharge * 5, 5, 25);
        }
        if (stack.m_41720_() instanceof BowItem)
            return 8 + mob.m_217043_().m_188503_(13);
        if (stack.m_41720_() instanceof TridentItem)
            return 10 + mob.m_217043_().m_188503_(21);
        if (anim == UseAnim.SPEAR)
            return 20;
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (id != null && "cataclysm".equals(id.m_135827_())) {
            if (id.m_135815_().contains("incinerator"))
                return 60;
            if ("soul_render".equals(id.m_135815_()))
                return 12 + mob.m_217043_().m_188503_(49);
            if (id.m_135815_().contains("ceraunus") || id.m_135815_().contains("brontes"))
                return 12 + mob.m_217043_().m_188503_(15);
        }
        int learned = id == null ? 8 : LEARNED_MIN_HOLD.getOrDefault(id, 8);
        int detectedMinimum = MIN_RELEASE_CHARGE_CACHE.computeIfAbsent(stack.m_41720_().getClass(), ExternalModItemUseBridge::scanMinimumReleaseCharge);
        int minimum = Math.max(learned, detectedMinimum > 0 ? detectedMinimum : 8);
        int duration = stack.m_41779_();
        int max = duration > 0 && duration <= MAX_HOLD_TICKS ? duration : Math.max(40, minimum + 24);
        max = Mth.m_14045_(max, Math.max(minimum, 8), MAX_HOLD_TICKS);
        int min = Mth.m_14045_(minimum, 6, max);
        return min >= max ? max : min + mob.m_217043_().m_188503_(max - min + 1);
    }

    private static void learnFailedHold(ItemStack stack, int usedTicks) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (id == null || shouldFinish(stack) || stack.m_41720_() instanceof BowItem || stack.m_41720_() instanceof CrossbowItem)
            return;
        LEARNED_MIN_HOLD.merge(id, Mth.m_14045_(usedTicks + 8, 8, MAX_HOLD_TICKS), Math::max);
    }

    private static void learnSuccessfulHold(ItemStack stack, int usedTicks) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (id == null || usedTicks <= 0)
            return;
        Integer current = LEARNED_MIN_HOLD.get(id);
        if (current != null && usedTicks < current)
            LEARNED_MIN_HOLD.put(id, usedTicks);
    }

    private static boolean shouldFinish(ItemStack stack) {
        UseAnim anim = stack.m_41780_();
        return stack.m_41614_() || anim == UseAnim.EAT || anim == UseAnim.DRINK;
    }

    private static int poseMode(ItemStack stack) {
        return poseMode(stack, false);
    }

    private static int poseMode(ItemStack stack, boolean shifted) {
        if (isLobbedShoulderMode(stack, shifted))
            return 5;
        UseAnim anim = stack.m_41780_();
        if (anim == UseAnim.BLOCK)
            return 1;
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        String path = id == null ? "" : id.m_135815_();
        if (id != null && "cataclysm".equals(id.m_135827_())
                && (path.contains("immolator") || path.contains("annihilator")
                || "bulwark_of_the_flame".equals(path)))
            return 3;
        if (anim == UseAnim.SPEAR || path.contains("spear") || "ceraunus".equals(path)
                || "brontes".equals(path) || "astrape".equals(path))
            return 4;
        if (anim == UseAnim.BOW || anim == UseAnim.CROSSBOW || path.contains("bow"))
            return 2;
        if (isContinuousMeleeUse(stack))
            return 3;
        return 3;
    }

    private static int releaseCooldown(ItemStack stack, int usedTicks) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        String path = id == null ? "" : id.m_135815_();
        if (id != null && "legendary_monsters".equals(id.m_135827_())) {
            if ("atom_splitter".equals(path))
                return 30;
            if ("the_tesseract".equals(path))
                return 150;
        }
        if (id != null && "cataclysm".equals(id.m_135827_()) && (path.contains("brontes") || "coral_bardiche".equals(path)))
            return 0;
        if (id != null && "twilightforest".equals(id.m_135827_()) && path.contains("lifedrain"))
            return 100;
        if (path.contains("shotgun") || path.contains("cannon") || path.contains("launcher"))
            return 36;
        if (path.contains("hammer") || path.contains("greatsword"))
            return 28;
        return Math.max(14, Math.min(32, usedTicks / 2 + 12));
    }

    private static int procedureCooldown(ItemStack stack) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        String path = id == null ? "" : id.m_135815_();
        if (path.contains("hammer") || path.contains("bomb") || path.contains("launcher"))
            return 30;
        return 20;
    }

    private static boolean tryVanillaChargedRelease(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, int usedTicks) {
        Item item = stack.m_41720_();
        if (item instanceof BowItem) {
            float power = bowPowerForTime(usedTicks);
            if (power < 0.1F)
                return false;
            boolean fired = spawnVanillaProjectile(mob, target, stack, "arrow", power * 3.0F, 1.0F, 0.0F);
            if (fired)
                damageHeldItem(mob, hand, stack, 1);
            return fired;
        }
        if (item instanceof CrossbowItem) {
            boolean fired = spawnVanillaProjectile(mob, target, stack, "arrow", 3.15F, 1.0F, 0.0F);
            if (fired)
                damageHeldItem(mob, hand, stack, 1);
            return fired;
        }
        if (item instanceof TridentItem) {
            boolean fired = spawnVanillaProjectile(mob, target, stack, "trident", 2.5F, 1.0F, 0.0F);
            if (fired)
                damageHeldItem(mob, hand, stack, 1);
            return fired;
        }
        return false;
    }

    private static float bowPowerForTime(int chargeTicks) {
        float f = chargeTicks / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        return Mth.m_14036_(f, 0.0F, 1.0F);
    }

    private static void damageHeldItem(Mob mob, InteractionHand hand, ItemStack stack, int amount) {
        if (!stack.m_41763_() || amount <= 0)
            return;
        stack.m_41622_(amount, mob, living -> living.m_21190_(hand));
    }

	/** Throws vanilla throwable items directly; bows, crossbows and tridents go through native use. */
	private static boolean tryVanillaNativeMobPress(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, CompoundTag data) {
		Item item = stack.m_41720_();
		if (item instanceof BowItem || item instanceof CrossbowItem || item instanceof TridentItem)
			return startNativeUse(mob, target, hand, stack, false);

		String entityId = null;
		float speed = 1.5F;
		float inaccuracy = 1.0F;
		float pitchOffset = 0.0F;
		if (item == Items.f_42521_) {
			entityId = "egg";
			speed = 1.5F;
		} else if (item == Items.f_42452_) {
			entityId = "snowball";
			speed = 1.5F;
		} else if (item == Items.f_42584_) {
			entityId = "ender_pearl";
			speed = 1.5F;
		} else if (item == Items.f_42612_) {
			entityId = "experience_bottle";
			speed = 0.7F;
			pitchOffset = -20.0F;
		} else if (item == Items.f_42736_ || item == Items.f_42739_) {
			entityId = "potion";
			speed = 0.5F;
			pitchOffset = -20.0F;
		}
		if (entityId == null)
			return false;

		boolean fired = spawnVanillaProjectile(mob, target, stack, entityId, speed, inaccuracy, pitchOffset);
		if (fired) {
			MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 3, 8);
			applyUseCooldown(mob, stack, 0);
			data.m_128405_("MangoExternalNativeCooldown", 4);
		}
		return fired;
	}

	private static boolean spawnVanillaProjectile(Mob mob, LivingEntity target, ItemStack stack, String entityPath, float speed, float inaccuracy,
			float pitchOffset) {
		if (!(mob.m_9236_() instanceof ServerLevel level))
			return false;
		EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("minecraft", entityPath));
		if (type == null)
			return false;
		Entity entity = type.m_20615_(level);
		if (!(entity instanceof Projectile projectile))
			return false;

		projectile.m_5602_(mob);
		projectile.m_7678_(mob.m_20185_(), mob.m_20188_() - 0.12D, mob.m_20189_(), mob.m_146908_(), mob.m_146909_());
		trySetProjectileItem(entity, stack);

		Vec3 aim = target == null
				? mob.m_20154_()
				: new Vec3(target.m_20185_(), target.m_20188_() - 0.10D, target.m_20189_()).m_82546_(projectile.m_20182_());
		if (aim.m_82556_() < 1.0E-6D)
			aim = mob.m_20154_();
		if (pitchOffset != 0.0F) {
			aim = aim.m_82520_(0.0D, Math.tan(Math.toRadians(-pitchOffset)) * Math.max(0.1D, Math.sqrt(aim.f_82479_ * aim.f_82479_ + aim.f_82481_ * aim.f_82481_)), 0.0D);
		}
		projectile.m_6686_(aim.f_82479_, aim.f_82480_, aim.f_82481_, speed, inaccuracy);
		entity.getPersistentData().m_128362_("MangoExternalAbilityOwner", mob.m_20148_());
		boolean added = level.m_7967_(entity);
		if (added)
			level.m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), SoundEvents.f_12473_, SoundSource.HOSTILE, 0.5F,
					0.9F + mob.m_217043_().m_188501_() * 0.2F);
		return added;
	}

	private static void trySetProjectileItem(Entity entity, ItemStack stack) {
		for (Method method : entity.getClass().getMethods()) {
			if (method.getName().equals("setItem") && method.getParameterCount() == 1 && method.getParameterTypes()[0] == ItemStack.class) {
				try {
					ItemStack copy = stack.m_41777_();
					copy.m_41764_(1);
					method.invoke(entity, copy);
				} catch (Throwable ignored) {
				}
				return;
			}
		}
	}

	private static void tickItemCooldowns(Mob mob) {
		Map<ResourceLocation, Integer> map = ITEM_COOLDOWNS.get(mob.m_20148_());
		if (map == null || map.isEmpty())
			return;
		for (ResourceLocation id : new ArrayList<>(map.keySet())) {
			int next = map.getOrDefault(id, 0) - 1;
			if (next <= 0)
				map.remove(id);
			else
				map.put(id, next);
		}
		if (map.isEmpty())
			ITEM_COOLDOWNS.remove(mob.m_20148_());
	}

	private static boolean isItemOnCooldown(Mob mob, ItemStack stack) {
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null)
			return false;
		Map<ResourceLocation, Integer> map = ITEM_COOLDOWNS.get(mob.m_20148_());
		return map != null && map.getOrDefault(id, 0) > 0;
	}

	private static void applyReleaseCooldown(Mob mob, ItemStack stack, int fallback, boolean shifted) {
		ResourceLocation id = stack == null || stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id != null && "cataclysm".equals(id.m_135827_())) {
			String path = id.m_135815_();
			if (path.contains("immolator"))
				return;
			switch (path) {
			case "coral_bardiche", "brontes" -> {
				return;
			}
			case "ceraunus" -> {
				if (!shifted)
					return;
				setExactItemCooldown(mob, stack, (int) readCataclysmConfigNumber("Ceraunus", "cooldown", 150.0D));
				return;
			}
			case "astrape" -> {
				setExactItemCooldown(mob, stack, (int) readCataclysmConfigNumber("Astrape", "cooldown", 60.0D));
				return;
			}
			case "void_assault_shoulder_weapon" -> {
				setExactItemCooldown(mob, stack, (int) readCataclysmConfigNumber("WASW", "howitzerCooldown", 100.0D));
				return;
			}
			case "wither_assault_shoulder_weapon" -> {
				setExactItemCooldown(mob, stack, (int) readCataclysmConfigNumber("WASW", shifted ? "howitzerCooldown" : "missileCooldown", shifted ? 100.0D : 40.0D));
				return;
			}
			case "bulwark_of_the_flame" -> {
				setExactItemCooldown(mob, stack, (int) readCataclysmConfigNumber("BulwarkOfTheFlame", "cooldown", 80.0D));
				return;
			}
			case "gauntlet_of_bulwark" -> {
				setExactItemCooldown(mob, stack, (int) readCataclysmConfigNumber("GauntletOfBulwark", "cooldown", 80.0D));
				return;
			}
			case "gauntlet_of_maelstrom" -> {
				setExactItemCooldown(mob, stack, (int) readCataclysmConfigNumber("GauntletOfMaelstrom", "cooldown", 100.0D));
				return;
			}
			case "soul_render" -> {
				setExactItemCooldown(mob, stack, (int) readCataclysmConfigNumber("SoulRender", "cooldown", 100.0D));
				return;
			}
			case "incinerator" -> {
				setExactItemCooldown(mob, stack, (int) readCataclysmConfigNumber("Incinerator", "cooldown", 400.0D));
				return;
			}
			case "cursed_bow", "wrath_of_the_desert" -> {
				return;
			}
			default -> {
			}
			}
		}
		applyUseCooldown(mob, stack, fallback);
	}

	private static void setExactItemCooldown(Mob mob, ItemStack stack, int ticks) {
		if (mob == null || stack == null || stack.m_41619_() || ticks <= 0)
			return;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null)
			return;
		ITEM_COOLDOWNS.computeIfAbsent(mob.m_20148_(), ignored -> new ConcurrentHashMap<>()).put(id, ticks);
		diagnostic("[MANGO-MOB-NATIVE-V33] COOLDOWN_EXACT item=" + id + " ticks=" + ticks);
	}

	private static void applyUseCooldown(Mob mob, ItemStack stack, int fallback) {
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null)
			return;
		int declared = discoverDeclaredCooldown(stack);
		int pacedFallback = Math.max(Math.max(0, fallback), minimumAIFireGap(stack));
		int ticks = declared > 0 ? declared : pacedFallback;
		if (ticks <= 0)
			return;
		ITEM_COOLDOWNS.computeIfAbsent(mob.m_20148_(), ignored -> new ConcurrentHashMap<>()).put(id, ticks);
		diagnostic("[MANGO-MOB-NATIVE-V33] COOLDOWN item=" + id + " ticks=" + ticks + " declared=" + declared + " fallback=" + fallback);
	}

	/** Minimum ticks between AI uses, picked by known item id, item type or name hints. */
	private static int minimumAIFireGap(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return 0;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		String path = id == null ? "" : id.m_135815_().toLowerCase();
		Item item = stack.m_41720_();
		if (id != null && "alexscaves".equals(id.m_135827_())) {
			if ("raygun".equals(path))
				return 10;
			if ("shot_gum".equals(path))
				return 18;
			if ("depth_charge".equals(path))
				return 32;
			if ("candy_cane_hook".equals(path))
				return 536870911;
			if ("extinction_spear".equals(path))
				return 32;
			if ("limestone_spear".equals(path) || "frostmint_spear".equals(path))
				return 24;
			if ("ink_bomb".equals(path) || "glow_ink_bomb".equals(path))
				return 24;
			if ("sugar_staff".equals(path))
				return 40;
			if ("dreadbow".equals(path))
				return 50;
		}
		if (item instanceof CrossbowItem)
			return 25;
		if (item instanceof BowItem)
			return 20;
		if (path.contains("shotgun") || path.contains("cannon") || path.contains("launcher"))
			return 30;
		if (path.contains("gatling") || path.contains("machine_gun") || path.contains("automatic") || path.contains("minigun") || path.contains("uzi"))
			return 4;
		if (path.contains("rifle") || path.contains("pistol") || path.contains("revolver") || path.contains("gun") || path.contains("blaster"))
			return 16;
		if (item instanceof ProjectileWeaponItem)
			return 20;
		return 0;
	}

	private static int discoverDeclaredCooldown(ItemStack stack) {
		int configured = discoverKnownConfiguredCooldown(stack);
		int itemCooldown = DECLARED_COOLDOWN_CACHE.computeIfAbsent(stack.m_41720_().getClass(), ExternalModItemUseBridge::scanCooldownConstant);
		int procedureCooldown = -1;
		for (ProcedureBinding binding : PROCEDURE_CACHE.computeIfAbsent(stack.m_41720_().getClass(), ExternalModItemUseBridge::discoverNativeProcedures)) {
			int found = DECLARED_COOLDOWN_CACHE.computeIfAbsent(binding.method().getDeclaringClass(), ExternalModItemUseBridge::scanCooldownConstant);
			procedureCooldown = Math.max(procedureCooldown, found);
		}
		return Math.max(configured, Math.max(itemCooldown, procedureCooldown));
	}

	private static int discoverKnownConfiguredCooldown(ItemStack stack) {
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || !"cataclysm".equals(id.m_135827_()))
			return -1;
		String wanted = normalizeName(id.m_135815_());
		try {
			Class<?> root = Class.forName("com.github.L_Ender.cataclysm.config.CMCommonConfig");
			int best = -1;
			for (Class<?> nested : root.getDeclaredClasses()) {
				String nestedName = normalizeName(nested.getSimpleName());
				if (!nestedName.equals(wanted) && !nestedName.contains(wanted) && !wanted.contains(nestedName))
					continue;
				for (Field field : nested.getDeclaredFields()) {
					if (!Modifier.isStatic(field.getModifiers()) || !field.getName().toLowerCase().contains("cooldown"))
						continue;
					try {
						field.setAccessible(true);
						Object value = field.get(null);
						Double n = extractConfigNumber(value);
						if (n != null)
							best = Math.max(best, n.intValue());
					} catch (Throwable ignored) {
					}
				}
			}
			return best;
		} catch (Throwable ignored) {
			return -1;
		}
	}

	private static String normalizeName(String value) {
		return value == null ? "" : value.toLowerCase().replaceAll("[^a-z0-9]", "");
	}

	/** Scans releaseUsing bytecode for a small int constant compared right before a branch, taken as the minimum charge. */
	private static int scanMinimumReleaseCharge(Class<?> type) {
		int[] best = { -1 };
		String resource = "/" + type.getName().replace('.', '/') + ".class";
		try (InputStream input = type.getResourceAsStream(resource)) {
			if (input == null)
				return -1;
			new ClassReader(input).accept(new ClassVisitor(Opcodes.ASM9) {
				@Override
				public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
					if (!"releaseUsing".equals(name) || !descriptor.contains("Lnet/minecraft/world/entity/LivingEntity;"))
						return null;
					return new MethodVisitor(Opcodes.ASM9) {
						private int lastInt = -1;
						private int age = 99;

						private void seenInt(int value) {
							if (value >= 2 && value <= 120) {
								lastInt = value;
								age = 0;
							}
						}

						@Override
						public void visitInsn(int opcode) {
							if (opcode >= Opcodes.ICONST_0 && opcode <= Opcodes.ICONST_5)
								seenInt(opcode - Opcodes.ICONST_0);
							else
								age++;
						}

						@Override
						public void visitIntInsn(int opcode, int operand) {
							if (opcode == Opcodes.BIPUSH || opcode == Opcodes.SIPUSH)
								seenInt(operand);
							else
								age++;
						}

						@Override
						public void visitLdcInsn(Object value) {
							if (value instanceof Integer i)
								seenInt(i);
							else
								age++;
						}

						@Override
						public void visitJumpInsn(int opcode, Label label) {
							if ((opcode == Opcodes.IF_ICMPLT || opcode == Opcodes.IF_ICMPLE || opcode == Opcodes.IF_ICMPGT || opcode == Opcodes.IF_ICMPGE
									|| opcode == Opcodes.IF_ICMPEQ || opcode == Opcodes.IF_ICMPNE) && age <= 4 && lastInt >= 2) {
								best[0] = Math.max(best[0], lastInt);
							}
							age++;
						}
					};
				}
			}, ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
		} catch (Throwable ignored) {
		}
		return best[0];
	}

	/** Finds the largest int constant pushed shortly before an ItemCooldowns (Item, int) call in a class. */
	private static int scanCooldownConstant(Class<?> type) {
		int[] best = { -1 };
		String resource = "/" + type.getName().replace('.', '/') + ".class";
		try (InputStream input = type.getResourceAsStream(resource)) {
			if (input == null)
				return -1;
			new ClassReader(input).accept(new ClassVisitor(Opcodes.ASM9) {
				@Override
				public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
					return new MethodVisitor(Opcodes.ASM9) {
						private int lastInt = -1;
						private int age = 99;

						private void seenInt(int value) {
							if (value >= 0 && value <= 12_000) {
								lastInt = value;
								age = 0;
							}
						}

						@Override
						public void visitInsn(int opcode) {
							if (opcode >= Opcodes.ICONST_0 && opcode <= Opcodes.ICONST_5)
								seenInt(opcode - Opcodes.ICONST_0);
							else
								age++;
						}

						@Override
						public void visitIntInsn(int opcode, int operand) {
							if (opcode == Opcodes.BIPUSH || opcode == Opcodes.SIPUSH)
								seenInt(operand);
							else
								age++;
						}

						@Override
						public void visitLdcInsn(Object value) {
							if (value instanceof Integer i)
								seenInt(i);
							else
								age++;
						}

						@Override
						public void visitMethodInsn(int opcode, String owner, String methodName, String methodDescriptor, boolean isInterface) {
							if (owner.equals("net/minecraft/world/item/ItemCooldowns") && methodDescriptor.contains("Lnet/minecraft/world/item/Item;I")
									&& age <= 8 && lastInt >= 0) {
								best[0] = Math.max(best[0], lastInt);
							}
							age++;
						}
					};
				}
			}, ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
		} catch (Throwable ignored) {
		}
		return best[0];
	}

	/** Checks the entity classes the item constructs for projectile types or projectile-like class names. */
	private static boolean classConstructsProjectileLike(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return false;
		try {
			List<Class<?>> classes = NEW_ENTITY_CLASS_CACHE.computeIfAbsent(stack.m_41720_().getClass(), ExternalModItemUseBridge::discoverInstantiatedEntityClasses);
			for (Class<?> type : classes) {
				if (type == null)
					continue;
				if (Projectile.class.isAssignableFrom(type))
					return true;
				String n = type.getName().toLowerCase();
				if (n.contains("projectile") || n.contains("arrow") || n.contains("bullet") || n.contains("missile") || n.contains("rocket")
						|| n.contains("beam") || n.contains("bolt") || n.contains("spear") || n.contains("hook"))
					return true;
			}
			return false;
		} catch (Throwable ignored) {
			return false;
		}
	}

	private static boolean isContinuousMeleeUse(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return false;
		Item item = stack.m_41720_();
		UseAnim anim = stack.m_41780_();
		if (item instanceof ProjectileWeaponItem || item instanceof BowItem || item instanceof CrossbowItem || item instanceof TridentItem)
			return false;
		if (classConstructsProjectileLike(stack))
			return false;
		if (!overridesLivingUseTick(item))
			return false;
		return anim == UseAnim.BOW || anim == UseAnim.CROSSBOW || anim == UseAnim.SPEAR || anim == UseAnim.NONE;
	}

	private static boolean isLikelyRangedWeapon(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return false;
		Item item = stack.m_41720_();
		if (item instanceof ProjectileWeaponItem || item instanceof BowItem || item instanceof CrossbowItem || item instanceof TridentItem)
			return true;
		if (classConstructsProjectileLike(stack))
			return true;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id != null && "alexscaves".equals(id.m_135827_()) && ("raygun".equals(id.m_135815_()) || "dreadbow".equals(id.m_135815_())
				|| "extinction_spear".equals(id.m_135815_()) || "limestone_spear".equals(id.m_135815_()) || "frostmint_spear".equals(id.m_135815_())
				|| "ink_bomb".equals(id.m_135815_()) || "glow_ink_bomb".equals(id.m_135815_()) || "sugar_staff".equals(id.m_135815_())
				|| "galena_gauntlet".equals(id.m_135815_())))
			return true;
		if (id != null && "mowziesmobs".equals(id.m_135827_())
				&& (id.m_135815_().contains("ice_crystal") || id.m_135815_().contains("earthrend") || id.m_135815_().contains("blowgun")))
			return true;
		if (isContinuousMeleeUse(stack))
			return false;
		UseAnim anim = stack.m_41780_();
		if (anim == UseAnim.BOW || anim == UseAnim.CROSSBOW || anim == UseAnim.SPEAR) {
			if (overridesLivingRelease(item))
				return true;
		}

		for (Method method : item.getClass().getMethods()) {
			String n = method.getName().toLowerCase();
			if ((n.contains("shoot") || n.contains("fire") || n.contains("launch") || n.contains("projectile")) && !containsPlayerParameter(method))
				return true;
		}
		return false;
	}

	private static boolean isLobbedShoulderMode(ItemStack stack, boolean shifted) {
		if (stack == null || stack.m_41619_())
			return false;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || !"cataclysm".equals(id.m_135827_()))
			return false;
		if ("void_assault_shoulder_weapon".equals(id.m_135815_()))
			return true;
		return shifted && "wither_assault_shoulder_weapon".equals(id.m_135815_());
	}

	private static double nativeRange(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return 0.0;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id != null && "alexscaves".equals(id.m_135827_())) {
			String path = id.m_135815_();
			if ("raygun".equals(path))
				return 25.0;
			if ("dreadbow".equals(path))
				return 48.0;
			if ("extinction_spear".equals(path))
				return 30.0;
			if ("limestone_spear".equals(path) || "frostmint_spear".equals(path))
				return 26.0;
			if ("galena_gauntlet".equals(path))
				return 30.0;
			if ("depth_charge".equals(path) || "shot_gum".equals(path))
				return 24.0;
			if ("ink_bomb".equals(path) || "glow_ink_bomb".equals(path))
				return 22.0;
			if ("sugar_staff".equals(path))
				return 28.0;
			if ("candy_cane_hook".equals(path))
				return 0.0;
		}
		if (id != null && "cataclysm".equals(id.m_135827_())) {
			if ("ceraunus".equals(id.m_135815_()))
				return 38.0;
			if ("brontes".equals(id.m_135815_()) || "astrape".equals(id.m_135815_()))
				return 26.0;
		}
		Item item = stack.m_41720_();
		if (item == Items.f_42521_ || item == Items.f_42452_ || item == Items.f_42584_ || item == Items.f_42612_
				|| item == Items.f_42736_ || item == Items.f_42739_)
			return 24.0;
		if (isContinuousMeleeUse(stack))
			return 3.25;
		if (isLikelyRangedWeapon(stack))
			return 32.0;
		return 8.0;
	}

	private static void maintainCombatDistance(Mob mob, LivingEntity target, ItemStack stack, double distance) {
		if (mob == null || target == null || stack == null || stack.m_41619_())
			return;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id != null && "alexscaves".equals(id.m_135827_()) && "sugar_staff".equals(id.m_135815_()))
			return;
		if (id != null && "cataclysm".equals(id.m_135827_())) {
			if (isContinuousMeleeUse(stack)) {
				if (distance > 1.65D) {
					mob.m_21573_().m_5624_(target, 1.18D);
				} else if (distance < 0.95D) {
					Vec3 away = new Vec3(mob.m_20185_() - target.m_20185_(), 0.0D,
							mob.m_20189_() - target.m_20189_());
					if (away.m_82556_() > 1.0E-5D) {
						away = away.m_82541_().m_82490_(0.75D);
						mob.m_21573_().m_26519_(mob.m_20185_() + away.f_82479_, mob.m_20186_(),
								mob.m_20189_() + away.f_82481_, 0.85D);
					}
				} else {
					holdCombatPosition(mob);
				}
				return;
			}
			double catRange = nativeRange(stack);
			if (catRange >= 20.0D) {
				final double preferredMin = "ceraunus".equals(id.m_135815_()) ? 12.0D : 5.5D;
				final double preferredMax = "ceraunus".equals(id.m_135815_()) ? 34.0D
						: "brontes".equals(id.m_135815_()) || "astrape".equals(id.m_135815_()) ? 23.0D : 18.0D;
				if (distance < preferredMin) {
					Vec3 away = new Vec3(mob.m_20185_() - target.m_20185_(), 0.0D,
							mob.m_20189_() - target.m_20189_());
					if (away.m_82556_() > 1.0E-5D) {
						away = away.m_82541_().m_82490_(3.0D);
						mob.m_21573_().m_26519_(mob.m_20185_() + away.f_82479_, mob.m_20186_(),
								mob.m_20189_() + away.f_82481_, 1.05D);
					}
				} else if (distance > preferredMax) {
					mob.m_21573_().m_5624_(target, 1.0D);
				} else {
					holdCombatPosition(mob);
				}
			} else if (distance > 3.0D) {
				mob.m_21573_().m_5624_(target, 1.1D);
			} else {
				holdCombatPosition(mob);
			}
			return;
		}
		if (!isLikelyRangedWeapon(stack))
			return;
		double range = nativeRange(stack);
		if (range < 20.0D)
			return;
		final double preferredMin = 5.5D;
		final double preferredMax = 18.0D;
		if (distance < preferredMin) {
			Vec3 away = new Vec3(mob.m_20185_() - target.m_20185_(), 0.0D, mob.m_20189_() - target.m_20189_());
			if (away.m_82556_() > 1.0E-5D) {
				away = away.m_82541_().m_82490_(3.0D);
				mob.m_21573_().m_26519_(mob.m_20185_() + away.f_82479_, mob.m_20186_(),
						mob.m_20189_() + away.f_82481_, 1.05D);
			}
		} else if (distance > preferredMax) {
			mob.m_21573_().m_5624_(target, 1.0D);
		} else {
			holdCombatPosition(mob);
		}
	}

	private static void holdCombatPosition(Mob mob) {
		if (!mob.m_21573_().m_26571_())
			mob.m_21573_().m_26573_();
	}

	private static void faceTarget(Mob mob, LivingEntity target) {
		if (target == null || !target.m_6084_() || target.m_213877_())
			return;
		Vec3 from = mob.m_146892_();
		Vec3 to = target.m_146892_();
		Vec3 d = to.m_82546_(from);
		double horizontal = Math.sqrt(d.f_82479_ * d.f_82479_ + d.f_82481_ * d.f_82481_);
		if (d.m_82556_() <= 1.0E-8D)
			return;
		float yaw = (float) (Mth.m_14136_(d.f_82481_, d.f_82479_) * (180D / Math.PI)) - 90.0F;
		float pitch = (float) -(Mth.m_14136_(d.f_82480_, horizontal) * (180D / Math.PI));
		try {
			mob.m_21563_().m_24960_(target, 360.0F, 360.0F);
		} catch (Throwable ignored) {
		}
		mob.m_146922_(yaw);
		mob.m_146926_(pitch);
		mob.m_5616_(yaw);
		mob.m_5618_(yaw);
		mob.f_20884_ = yaw;
	}

	private static boolean tryAlexsCavesExactHeldUseAI(Mob mob, LivingEntity target, InteractionHand hand,
			ItemStack stack, CompoundTag data) {
		ResourceLocation id = stack == null || stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || !"alexscaves".equals(id.m_135827_()))
			return false;
		String path = id.m_135815_();
		boolean spear = "extinction_spear".equals(path) || "limestone_spear".equals(path)
				|| "frostmint_spear".equals(path);
		boolean raygun = "raygun".equals(path);
		boolean galena = "galena_gauntlet".equals(path);
		if (!spear && !raygun && !galena)
			return false;
		if (!isValidCombatTarget(mob, target))
			return true;
		if (galena) {
			if (data.m_128451_("MangoExternalNativeCooldown") > 0 || isItemOnCooldown(mob, stack))
				return true;
			return invokeAlexsCavesGalenaGauntletNative(mob, target, hand, stack);
		}
		double distance = Math.sqrt(mob.m_20280_(target));
		if ("extinction_spear".equals(path) && distance <= 3.25)
			return true;
		boolean throughWall = raygun && allowsAlexsCavesThroughWallUse(stack);
		if (!throughWall && !mob.m_142582_(target)) {
			mob.m_21573_().m_5624_(target, 1.05D);
			return true;
		}
		double range = nativeRange(stack);
		if (distance > range) {
			mob.m_21573_().m_5624_(target, 1.05D);
			return true;
		}
		faceTarget(mob, target);
		if (data.m_128451_("MangoExternalNativeCooldown") > 0 || isItemOnCooldown(mob, stack))
			return true;
		if (spear)
			return startAlexsCavesSpearUse(mob, target, hand, stack, distance);
		return startNativeUse(mob, target, hand, stack, false);
	}

	private static boolean startAlexsCavesSpearUse(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack,
			double distance) {
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || !"alexscaves".equals(id.m_135827_()) || !isValidCombatTarget(mob, target))
			return false;
		int distanceHold = Mth.m_14045_((int) Math.round(Math.max(0.0D, distance - 4.0D) * 1.25D), 0, 18);
		int goal = 24 + distanceHold + mob.m_217043_().m_188503_(25);
		goal = Mth.m_14045_(goal, 24, 64);
		ACTIVE_USES.put(mob.m_20148_(), new NativeUseSession(hand, id, mob.f_19797_, goal, NativeUseMode.RELEASE, false));
		mob.m_20260_(false);
		faceTarget(mob, target);
		if (!mob.m_6117_() || mob.m_7655_() != hand)
			mob.m_6672_(hand);
		MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 4, goal + 10);
		MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, id, 0, 0);
		diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES spear_hold_start item=" + id + " goal=" + goal + " target="
				+ target.m_20148_());
		return true;
	}

	private static float alexsCavesSpearPower(int usedTicks) {
		float power = Math.max(0, usedTicks) / 20.0F;
		power = (power * power + power * 2.0F) / 3.0F;
		return Math.min(1.0F, power);
	}

	private static boolean allowsAlexsCavesThroughWallUse(ItemStack stack) {
		ResourceLocation id = stack == null || stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || !"alexscaves".equals(id.m_135827_()))
			return false;
		return "raygun".equals(id.m_135815_())
				&& getExternalEnchantmentLevel(stack,
						"com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "X_RAY") > 0;
	}

	private static boolean tickAlexsCavesRaygunChannel(Mob mob, LivingEntity target, InteractionHand hand,
			ItemStack stack, int usedTicks) {
		ResourceLocation id = stack == null || stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || !"alexscaves".equals(id.m_135827_()) || !"raygun".equals(id.m_135815_()))
			return false;
		boolean xRay = getExternalEnchantmentLevel(stack,
				"com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "X_RAY") > 0;
		if (!isValidCombatTarget(mob, target) || (!xRay && !mob.m_142582_(target)))
			return false;
		faceTarget(mob, target);
		if (!mob.m_6117_() || mob.m_7655_() != hand)
			mob.m_6672_(hand);

		if (usedTicks == 1) {
			playExternalRegistrySound(mob, "com.github.alexmodguy.alexscaves.server.misc.ACSoundRegistry",
					"RAYGUN_START", 1.0F, 1.0F);
		}

		CompoundTag tag = stack.m_41784_();
		int chargeUsed = Math.max(0, tag.m_128451_("ChargeUsed"));
		if (chargeUsed >= 1000) {
			if (mob.m_6117_())
				mob.m_5810_();
			playExternalRegistrySound(mob, "com.github.alexmodguy.alexscaves.server.misc.ACSoundRegistry",
					"RAYGUN_EMPTY", 1.0F, 1.0F);
			return true;
		}

		try {
			// Runs the item's own use tick once for this mob.
			int remaining = Math.max(1, stack.m_41779_() - Math.max(1, usedTicks));
			stack.m_41720_().m_5929_(mob.m_9236_(), mob, stack, remaining);
		} catch (Throwable t) {
			diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES raygun explicit_onUseTick failed error="
					+ shortError(t));
			return false;
		}

		int efficiency = getExternalEnchantmentLevel(stack,
				"com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "ENERGY_EFFICIENCY");
		int divisor = 2 + (int) Math.floor(Math.max(0, efficiency) * 1.5F);
		if (usedTicks >= 15 && usedTicks % Math.max(2, divisor) == 0) {
			chargeUsed = Math.min(1000, chargeUsed + 1);
			tag.m_128405_("ChargeUsed", chargeUsed);
		}
		if (usedTicks == 1 || usedTicks % 20 == 0) {
			diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES raygun native_single_tick used=" + usedTicks
					+ " charge=" + chargeUsed + " xray=" + xRay + " target=" + target.m_20148_() + " owner="
					+ mob.m_20148_());
		}
		return true;
	}

	private static boolean tryKnownInstantMobNative(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack,
			CompoundTag data) {
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null)
			return false;
		boolean success = false;

		if ("legendary_monsters".equals(id.m_135827_()) && "atom_splitter".equals(id.m_135815_())
				&& stack.m_41776_() > 0 && stack.m_41773_() >= stack.m_41776_() - 1) {
			stack.m_41721_(0);
			setExactItemCooldown(mob, stack, 10);
			diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY_ATOM_SPLITTER virtual_reload mob="
					+ mob.m_6095_());
			success = true;
		} else if ("legendary_monsters".equals(id.m_135827_()) && "axe_of_lightning".equals(id.m_135815_())) {
			double distance = Math.sqrt(mob.m_20280_(target));
			int cycle = data.m_128451_("MangoExternalShiftCycle");
			data.m_128405_("MangoExternalShiftCycle", cycle + 1);
			boolean useShockwave = distance <= 6.0D && Math.floorMod(cycle, 3) == 2;
			success = useShockwave
					? invokeLegendaryAxeOfLightningShockwaveNative(mob, target, hand, stack)
					: invokeLegendaryAxeOfLightningNative(mob, target, stack);
		} else if ("legendary_monsters".equals(id.m_135827_()) && "fiery_jaw".equals(id.m_135815_())) {
			Map<MobEffect, MobEffectInstance> beforeCasterEffects = snapshotLegendaryCasterHarmfulEffects(mob);
			int fireBefore = mob.m_20094_();
			success = invokeReferencedExternalHelper(mob, target, hand, stack, 20);
			if (!success)
				success = invokeLegendaryExactOriginalMobMethod(mob, target, hand, stack,
						"net.miauczel.legendary_monsters.item.custom.FieryJawRightClicked", "execute");
			// Undo harmful effects and extra burning the item's use put on the caster.
			restoreLegendaryCasterHarmfulEffects(mob, beforeCasterEffects);
			if (mob.m_20094_() > fireBefore)
				mob.m_7311_(fireBefore);
			if (success) {
				spawnLegendaryFieryJawBreath(mob, target, stack);
				sendLegendaryFieryJawClientPresentation(mob);
			}
		} else if ("legendary_monsters".equals(id.m_135827_()) && "mossy_hammer".equals(id.m_135815_())) {
			success = invokeLegendaryKnownProcedureNative(mob, target, hand, stack,
					"net.miauczel.legendary_monsters.item.custom.MossyHammerRightClicked");
		} else if ("alexscaves".equals(id.m_135827_()) && "sea_staff".equals(id.m_135815_())) {
			success = invokeAlexsCavesSeaStaffNative(mob, target, hand, stack);
		} else if ("alexscaves".equals(id.m_135827_()) && "candy_cane_hook".equals(id.m_135815_())) {
			data.m_128405_("MangoExternalNativeCooldown", 40);
			return true;
		} else if ("alexscaves".equals(id.m_135827_()) && ("ink_bomb".equals(id.m_135815_())
				|| "glow_ink_bomb".equals(id.m_135815_()))) {
			success = invokeAlexsCavesInkBombNative(mob, target, hand, stack,
					"glow_ink_bomb".equals(id.m_135815_()));
		} else if ("alexscaves".equals(id.m_135827_()) && "sugar_staff".equals(id.m_135815_())) {
			success = invokeAlexsCavesSugarStaffNative(mob, target, hand, stack, data);
		} else if ("alexscaves".equals(id.m_135827_()) && "depth_charge".equals(id.m_135815_())) {
			success = invokeAlexsCavesDepthChargeNative(mob, target, hand, stack);
		} else if ("alexscaves".equals(id.m_135827_()) && "shot_gum".equals(id.m_135815_())) {
			success = invokeAlexsCavesShotGumNative(mob, target, hand, stack);
		} else if ("alexscaves".equals(id.m_135827_()) && "galena_gauntlet".equals(id.m_135815_())) {
			success = invokeAlexsCavesGalenaGauntletNative(mob, target, hand, stack);
		} else if ("mowziesmobs".equals(id.m_135827_())) {
			success = invokeMowzieMobNative(mob, target, hand, stack);
		} else if ("legendary_monsters".equals(id.m_135827_())) {
			success = invokeLegendaryCompanionProcedureNative(mob, target, hand, stack);
		} else if ("cataclysm".equals(id.m_135827_()) && "void_core".equals(id.m_135815_())) {
			success = invokeCataclysmVoidCoreNative(mob, stack);
		} else if ("cataclysm".equals(id.m_135827_()) && "tidal_claws".equals(id.m_135815_())) {
			success = invokeCataclysmTidalClawsNative(mob, target, hand, stack);
		} else if ("fromtheshadows".equals(id.m_135827_()) && ("thirst_for_blood".equals(id.m_135815_())
				|| "thirstforblood".equals(id.m_135815_()))) {
			success = invokeFromShadowsThirstNative(mob, target, hand, stack);
		}
		if (!success)
			return false;
		MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, poseMode(stack), 10);
		MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, id, 0, 0);
		data.m_128405_("MangoExternalNativeCooldown", 4);
		return true;
	}

    private static boolean tryLegendaryExactPlayerProxyAI(Mob mob, LivingEntity target, InteractionHand hand,
            ItemStack stack, CompoundTag data) {
        ResourceLocation itemId = stack == null || stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(
                stack.m_41720_());
        if (itemId == null || !"legendary_monsters".equals(itemId.m_135827_()))
            return false;
        String path = itemId.m_135815_();
        if (!isLegendaryExactProxyItem(path))
            return false;
        if (!isValidCombatTarget(mob, target))
            return true;
        faceTarget(mob, target);
        double distance = Math.sqrt(mob.m_20280_(target));
        boolean cooldown = isItemOnCooldown(mob, stack);
        boolean gap = data.m_128451_("MangoLegendaryProxyGap") > 0;

        if (path.equals("knight_summoner") || path.equals("guard_summoner")) {
            rollLegendarySummonerCopiesOnce(mob, stack, data);
            if (mob.m_21223_() > mob.m_21233_() * 0.50F || cooldown || gap)
                return true;
            if (invokeLegendaryProxyInstant(mob, target, hand, stack, false, true, true)) {
                if (!stack.m_41619_())
                    stack.m_41774_(1);
                setLegendaryProxyPacing(mob, data, stack, 80);
            }
            return true;
        }

        if (path.equals("entity_warper")) {
            if (cooldown || gap)
                return true;
            if (shouldLegendaryWarperPull(mob, target, distance)) {
                Vec3 before = target.m_20182_();
                boolean used = invokeLegendaryProxyInstant(mob, target, hand, stack, false, false, false);
                boolean drag = target.m_20182_().m_82557_(before) > 0.25D;
                if (used && drag)
                    setLegendaryProxyPacing(mob, data, stack, 100);
                else
                    data.m_128405_("MangoLegendaryProxyGap", 8);
            }
            return true;
        }

        if (path.equals("soul_great_sword")) {
            if (LEGENDARY_PROXY_USES.containsKey(mob.m_20148_()))
                return true;
            boolean ready = !cooldown && !gap && distance >= 4.5D && distance <= 16.0D && mob.m_142582_(target);
            if (ready) {
                boolean started = startLegendaryProxyUse(mob, target, hand, stack, true, false, 20, 120, "soul_daggers");
                if (started)
                    data.m_128405_("MangoLegendaryProxyGap", 22 + mob.m_217043_().m_188503_(7));
            } else if (distance <= 4.0D)
                tryLegendaryProxyMelee(mob, target, hand, data);
            else
                mob.m_21573_().m_5624_(target, 1.05D);
            return true;
        }

        if (path.equals("buckler_of_annihilation")) {
            if (distance <= 4.25D || cooldown || gap) {
                tickBlocking(mob, target, hand, stack, data);
            } else if (distance <= 16.0D && mob.m_142582_(target)) {
                if (invokeLegendaryProxyInstant(mob, target, hand, stack, true, false, false)) {
                    setLegendaryProxyPacing(mob, data, stack, 65);
                } else if (startLegendaryProxyUse(mob, target, hand, stack, true, false, 12, 65,
                        "annihilation_buckler")) {
                    data.m_128405_("MangoLegendaryProxyGap", 20 + mob.m_217043_().m_188503_(7));
                }
            }
            return true;
        }

        if (path.equals("resurrected_javelin")) {
            boolean ready = !cooldown && !gap && distance >= 4.5D && distance <= 24.0D && mob.m_142582_(target);
            if (ready) {
                boolean started = startLegendaryProxyUse(mob, target, hand, stack, false, false, 12, 45, "resurrected_javelin");
                if (started)
                    data.m_128405_("MangoLegendaryProxyGap", 18 + mob.m_217043_().m_188503_(7));
            } else if (distance <= 4.0D)
                tryLegendaryProxyMelee(mob, target, hand, data);
            else
                mob.m_21573_().m_5624_(target, 1.05D);
            return true;
        }

        if (path.equals("monstrous_anchor")) {
            boolean proxyReady = !cooldown && !gap && distance >= 2.5D && distance <= 9.0D && mob.m_142582_(target);
            if (proxyReady) {
                Map<MobEffect, MobEffectInstance> saved = snapshotLegendaryCasterHarmfulEffects(mob);
                int fire = mob.m_20094_();
                boolean used = invokeLegendaryExactOriginalMobMethod(mob, target, hand, stack,
                        "net.miauczel.legendary_monsters.item.custom.CustomItemEvents.MonstrousAnchorRightClicked",
                        "execute");
                if (!used)
                    used = invokeLegendaryExactOriginalMobMethod(mob, target, hand, stack,
                            "net.miauczel.legendary_monsters.item.custom.MonstrousAnchorRightClicked", "execute");
                if (!used)
                    used = invokeLegendaryProxyInstantVariants(mob, target, hand, stack, true);
                restoreLegendaryCasterHarmfulEffects(mob, saved);
                if (mob.m_20094_() > fire)
                    mob.m_7311_(fire);
                if (used)
                    setLegendaryProxyPacing(mob, data, stack, 70);
                else if (startLegendaryProxyUse(mob, target, hand, stack, false, true, 18, 70, "monstrous_anchor"))
                    data.m_128405_("MangoLegendaryProxyGap", 20 + mob.m_217043_().m_188503_(9));
            } else if (distance <= 4.0D)
                tryLegendaryProxyMelee(mob, target, hand, data);
            else
                mob.m_21573_().m_5624_(target, 1.05D);
            return true;
        }

        if (path.equals("mossy_hammer")) {
            boolean ready = !cooldown && !gap && distance <= 7.0D && mob.m_142582_(target);
            if (ready) {
                clearLegendaryProxyItemCooldown(mob, hand, stack);
                if (invokeLegendaryMossyHammerGroundUse(mob, target, hand, stack))
                    setLegendaryProxyPacing(mob, data, stack, 60);
            } else if (distance <= 4.0D)
                tryLegendaryProxyMelee(mob, target, hand, data);
            else
                mob.m_21573_().m_5624_(target, 1.05D);
            return true;
        }

        if (path.equals("dinosaur_bone_club")) {
            boolean ready = !cooldown && !gap && distance <= 7.0D && mob.m_142582_(target);
            if (ready) {
                if (invokeLegendaryProxyInstantVariants(mob, target, hand, stack, true))
                    setLegendaryProxyPacing(mob, data, stack, path.equals("mossy_hammer") ? 55 : 60);
            } else if (distance <= 4.0D)
                tryLegendaryProxyMelee(mob, target, hand, data);
            else
                mob.m_21573_().m_5624_(target, 1.05D);
            return true;
        }

        if (path.equals("wand_of_clouds")) {
            if (distance > 5.25D || !mob.m_142582_(target)) {
                mob.m_21573_().m_5624_(target, 1.05D);
                return true;
            }
            if (cooldown || gap)
                return true;
            faceTarget(mob, target);
            boolean wand = invokeLegendaryWandOfCloudsAtTarget(mob, target, hand, stack);
            if (!wand)
                wand = invokeLegendaryProxyInstantVariants(mob, target, hand, stack, false);
            if (wand)
                setLegendaryProxyPacing(mob, data, stack, 65);
            return true;
        }

        if (path.equals("chorus_cannon") || path.equals("sand_cannon")) {
            boolean ready = !cooldown && !gap && distance >= 3.0D && distance <= 24.0D && mob.m_142582_(target);
            if (ready) {
                if (invokeLegendaryProxyInstant(mob, target, hand, stack, false, false, true)) {
                    setLegendaryProxyPacing(mob, data, stack, 50);
                } else if (startLegendaryProxyUse(mob, target, hand, stack, false, false, 20, 50, path)) {
                    data.m_128405_("MangoLegendaryProxyGap", 20 + mob.m_217043_().m_188503_(8));
                }
            } else if (distance < 3.0D)
                maintainCombatDistance(mob, target, stack, distance);
            else if (distance > 24.0D)
                mob.m_21573_().m_5624_(target, 1.05D);
            return true;
        }

        return true;
    }

    private static boolean isLegendaryExactProxyItem(String path) {
        return path.equals("chorus_cannon") || path.equals("sand_cannon")
                || path.equals("resurrected_javelin") || path.equals("monstrous_anchor")
                || path.equals("mossy_hammer") || path.equals("dinosaur_bone_club")
                || path.equals("wand_of_clouds") || path.equals("soul_great_sword")
                || path.equals("buckler_of_annihilation") || path.equals("knight_summoner")
                || path.equals("guard_summoner") || path.equals("entity_warper");
    }

    private static boolean isLegendaryExplicitlyPreserved(String path) {
        return path != null && (path.equals("withered_scythe") || path.equals("the_tesseract")
                || path.equals("atom_splitter") || path.equals("void_entity_warper"));
    }

    private static boolean isLegendaryRepairTarget(String path) {
        return path != null && !isLegendaryExplicitlyPreserved(path) && (path.equals("chorus_cannon") || path.equals("sand_cannon") || path.equals("resurrected_javelin") || path.equals("monstrous_anchor") || path.equals("mossy_hammer") || path.equals("dinosaur_bone_club") || path.equals("wand_of_clouds") || path.equals("soul_great_sword") || path.equals("buckler_of_annihilation") || path.equals("knight_summoner") || path.equals("guard_summoner") || path.equals("entity_warper"));
    }

    private static void rollLegendarySummonerCopiesOnce(Mob mob, ItemStack stack, CompoundTag data) {
        if (stack == null || stack.m_41619_() || data.m_128471_("MangoLegendarySummonerRolled"))
            return;
        data.m_128379_("MangoLegendarySummonerRolled", true);
        if (stack.m_41613_() != 1)
            return;
        float roll = mob.m_217043_().m_188501_();
        if (roll < 0.10F)
            stack.m_41764_(3);
        else if (roll < 0.32F)
            stack.m_41764_(2);
    }

    private static void setLegendaryProxyPacing(Mob mob, CompoundTag data, ItemStack stack, int itemCooldown) {
        setExactItemCooldown(mob, stack, itemCooldown);
        data.m_128405_("MangoLegendaryProxyGap", 18 + mob.m_217043_().m_188503_(9));
    }

    // Pulls when the target is far away, or at middle range while moving away from the mob.
    private static boolean shouldLegendaryWarperPull(Mob mob, LivingEntity target, double distance) {
        if (distance >= 10.0D)
            return true;
        if (distance < 7.0D)
            return false;
        Vec3 away = target.m_20182_().m_82546_(mob.m_20182_());
        if (away.m_82556_() < 1.0E-6D)
            return false;
        double outward = target.m_20184_().m_82526_(away.m_82541_());
        return outward > 0.06D;
    }

    private static void tryLegendaryProxyMelee(Mob mob, LivingEntity target, InteractionHand hand, CompoundTag data) {
        if (!isValidCombatTarget(mob, target) || data.m_128451_("MangoExternalNativeCooldown") > 0)
            return;
        faceTarget(mob, target);
        mob.m_6674_(hand);
        mob.m_7327_(target);
        data.m_128405_("MangoExternalNativeCooldown", 14 + mob.m_217043_().m_188503_(6));
    }

    private static FakePlayer legendaryProxy(Mob mob, InteractionHand hand, ItemStack realStack, boolean shifted, boolean giveRealItem) {
        if (!(mob.m_9236_() instanceof ServerLevel level))
            return null;
        String suffix = mob.m_20148_().toString().replace("-", "").substring(0, 8);
        UUID profileId = UUID.nameUUIDFromBytes(("mango-legendary-proxy:" + mob.m_20148_()).getBytes(StandardCharsets.UTF_8));
        FakePlayer fake = FakePlayerFactory.get(level, new GameProfile(profileId, "MangoLM" + suffix));
        syncLegendaryProxyPose(fake, mob, shifted);
        if (giveRealItem) {
            ItemStack copy = realStack.m_41777_();
            fake.m_21008_(hand, copy);
            fake.m_21008_(hand == InteractionHand.MAIN_HAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND,
                    ItemStack.f_41583_);
        }
        return fake;
    }

    private static void syncLegendaryProxyPose(FakePlayer fake, Mob mob, boolean shifted) {
        fake.m_6034_(mob.m_20185_(), mob.m_20186_(), mob.m_20189_());
        fake.m_146922_(mob.m_146908_());
        fake.m_146926_(mob.m_146909_());
        fake.m_5616_(mob.m_6080_());
        fake.m_5618_(mob.f_20883_);
        fake.m_20260_(shifted);
        fake.m_20256_(mob.m_20184_());
        fake.f_19797_ = mob.f_19797_;
    }

    private static void syncLegendaryProxyUseState(FakePlayer fake, InteractionHand hand, ItemStack stack, int remaining) {
        if (fake == null || stack == null || stack.m_41619_())
            return;
        if (fake.m_21120_(hand).m_41619_() || fake.m_21120_(hand).m_41720_() != stack.m_41720_())
            fake.m_21008_(hand, stack);
        if (!fake.m_6117_())
            fake.m_6672_(hand);
        setReflectiveField(fake, "useItemRemaining", Math.max(1, remaining));
    }

    private static boolean invokeLegendaryProxyInstant(Mob mob, LivingEntity target, InteractionHand hand,
            ItemStack realStack, boolean shifted, boolean allowGroundFallback, boolean requireSpawn) {
        if (!(mob.m_9236_() instanceof ServerLevel level) || !isValidCombatTarget(mob, target))
            return false;
        FakePlayer fake = legendaryProxy(mob, hand, realStack, shifted, true);
        if (fake == null)
            return false;
        ItemStack proxyStack = fake.m_21120_(hand);

        Vec3 targetBefore = target.m_20182_();
        Vec3 targetMotionBefore = target.m_20184_();
        float targetHealthBefore = target.m_21223_();
        int targetEffectsBefore = target.m_21220_().hashCode();
        Vec3 casterBefore = mob.m_20182_();
        Vec3 casterMotionBefore = mob.m_20184_();
        ActionContext context = beginContext(mob, target, realStack);
        boolean itemAccepted = false;
        boolean blockAccepted = false;
        boolean helperInvoked = false;

        try {
            LEGENDARY_PROXY_EVENT.set(true);
            PlayerInteractEvent.RightClickItem right = new PlayerInteractEvent.RightClickItem(fake, hand);
            boolean canceled = MinecraftForge.EVENT_BUS.post(right);
            boolean strictCannon = isLegendaryCannonStack(realStack);
            if (!canceled && !(strictCannon && context.effectOccurred())) {
                InteractionResultHolder<ItemStack> result = proxyStack.m_41720_().m_7203_(level, fake, hand);
                itemAccepted = result != null && result.m_19089_().m_19077_();
            }

            if (allowGroundFallback && !context.effectOccurred()) {
                BlockPos ground = target.m_20183_().m_7495_();
                BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(ground).m_82520_(0, 0.5D, 0), Direction.UP,
                        ground, false);
                PlayerInteractEvent.RightClickBlock block = new PlayerInteractEvent.RightClickBlock(fake, hand, ground, hit);
                if (!MinecraftForge.EVENT_BUS.post(block)) {
                    InteractionResult blockResult = proxyStack.m_41661_(new UseOnContext(fake, hand, hit));
                    blockAccepted = blockResult != null && blockResult.m_19077_();
                }
            }

            if (!context.effectOccurred())
                helperInvoked = invokeLegendaryProxyCompanionFallback(mob, target, hand, realStack, fake);
        } catch (Throwable error) {
            diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY proxy_instant failed item=" + ForgeRegistries.ITEMS.getKey(realStack.m_41720_()) + " error=" + shortError(error));
            return false;
        } finally {
            LEGENDARY_PROXY_EVENT.set(false);
            endContext(context);
            fake.m_20260_(false);
            if (fake.m_6117_())
                fake.m_5810_();
        }

        fixLegendaryProxySpawnTargets(mob, target, context, "instant");
        if (isLegendaryCannonStack(realStack))
            keepOnlyOneLegendaryCannonProjectile(mob, context);
        boolean observable = context.effectOccurred()
                || target.m_20182_().m_82557_(targetBefore) > 0.0625D
                || target.m_20184_().m_82557_(targetMotionBefore) > 0.0001D
                || Math.abs(target.m_21223_() - targetHealthBefore) > 0.0001F
                || target.m_21220_().hashCode() != targetEffectsBefore
                || mob.m_20182_().m_82557_(casterBefore) > 0.0625D
                || mob.m_20184_().m_82557_(casterMotionBefore) > 0.0001D;

        ResourceLocation id = ForgeRegistries.ITEMS.getKey(realStack.m_41720_());
        boolean strict = id != null && "legendary_monsters".equals(id.m_135827_()) && isLegendaryRepairTarget(id.m_135815_());
        boolean ok = requireSpawn
                ? !context.spawnedIds().isEmpty()
                : observable || !strict && (helperInvoked || itemAccepted || blockAccepted);
        if (ok) {
            diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY exact_proxy_instant item="
                    + ForgeRegistries.ITEMS.getKey(realStack.m_41720_()) + " effect="
                    + context.effectOccurred() + " helper=" + helperInvoked + " target=" + target.m_20148_());
        }
        return ok;
    }

    private static boolean invokeLegendaryProxyInstantVariants(Mob mob, LivingEntity target, InteractionHand hand,
            ItemStack realStack, boolean allowGroundFallback) {
        if (invokeLegendaryProxyInstant(mob, target, hand, realStack, false, allowGroundFallback, false))
            return true;
        return invokeLegendaryProxyInstant(mob, target, hand, realStack, true, allowGroundFallback, false);
    }

    private static void keepOnlyOneLegendaryCannonProjectile(Mob mob, ActionContext context) {
        if (!(mob.m_9236_() instanceof ServerLevel level) || context == null)
            return;
        boolean kept = false;
        for (UUID spawnId : new ArrayList<>(context.spawnedIds())) {
            Entity spawn = level.m_8791_(spawnId);
            if (!isLegendaryCannonNativeProjectile(context.itemId(), spawn))
                continue;
            if (!kept) {
                kept = true;
                continue;
            }
            spawn.m_146870_();
        }
    }

    private static boolean isLegendaryCannonNativeProjectile(ResourceLocation itemId, Entity entity) {
        if (itemId == null || entity == null || !"legendary_monsters".equals(itemId.m_135827_()))
            return false;
        ResourceLocation entityId = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        if (entityId == null || !"legendary_monsters".equals(entityId.m_135827_()))
            return false;
        if ("chorus_cannon".equals(itemId.m_135815_()))
            return "chorus_bomb".equals(entityId.m_135815_());
        if ("sand_cannon".equals(itemId.m_135815_()))
            return "bomb".equals(entityId.m_135815_());
        return false;
    }

	private static boolean startLegendaryProxyUse(Mob mob, LivingEntity target, InteractionHand hand, ItemStack realStack, boolean shifted, boolean groundPress, int holdTicks, int cooldownTicks, String kind) {
		if (!(mob.m_9236_() instanceof ServerLevel server) || !isValidCombatTarget(mob, target))
			return false;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(realStack.m_41720_());
		if (id == null || LEGENDARY_PROXY_USES.containsKey(mob.m_20148_()))
			return false;
		FakePlayer fake = legendaryProxy(mob, hand, realStack, shifted, true);
		if (fake == null)
			return false;
		ItemStack proxyStack = fake.m_21120_(hand);
		if ("soul_great_sword".equals(id.m_135815_())) {
			setReflectiveField(proxyStack.m_41720_(), "timeUsed", 0);
			setReflectiveField(proxyStack.m_41720_(), "parrySucced", false);
		}
		ActionContext context = beginContext(mob, target, realStack);
		try {
			LEGENDARY_PROXY_EVENT.set(true);
			PlayerInteractEvent.RightClickItem right = new PlayerInteractEvent.RightClickItem(fake, hand);
			boolean canceled = MinecraftForge.EVENT_BUS.post(right);
			if (!canceled)
				proxyStack.m_41720_().m_7203_(server, fake, hand);
			if (groundPress && !context.effectOccurred()) {
				BlockPos pos = target.m_20183_().m_7495_();
				BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos).m_82520_(0.0D, 0.5D, 0.0D), Direction.UP, pos, false);
				PlayerInteractEvent.RightClickBlock blockEvent = new PlayerInteractEvent.RightClickBlock(fake, hand, pos, hit);
				if (!MinecraftForge.EVENT_BUS.post(blockEvent))
					proxyStack.m_41661_(new UseOnContext(fake, hand, hit));
			}
			if (!fake.m_6117_())
				fake.m_6672_(hand);
			if (!context.effectOccurred())
				invokeLegendaryProxyCompanionFallback(mob, target, hand, realStack, fake);
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY proxy_press failed item=" + id + " error=" + shortError(error));
			if (fake.m_6117_())
				fake.m_5810_();
			return false;
		} finally {
			LEGENDARY_PROXY_EVENT.set(false);
			endContext(context);
		}
		LEGENDARY_PROXY_USES.put(mob.m_20148_(), new LegendaryProxyUseSession(hand, id, mob.f_19797_, Math.max(1, holdTicks), shifted, target.m_20148_(), Math.max(1, cooldownTicks), kind));
		MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, poseMode(realStack, shifted), Math.max(4, holdTicks + 2));
		diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY exact_proxy_press item=" + id + " hold=" + holdTicks + " shifted=" + shifted + " target=" + target.m_20148_());
		return true;
	}

	private static boolean tickLegendaryProxyUse(Mob mob, CompoundTag data) {
		LegendaryProxyUseSession session = LEGENDARY_PROXY_USES.get(mob.m_20148_());
		if (session == null)
			return false;
		ItemStack realStack = mob.m_21120_(session.hand());
		ResourceLocation current = realStack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(realStack.m_41720_());
		LivingEntity target = mob.m_5448_();
		if (current == null || !current.equals(session.itemId()) || !isValidCombatTarget(mob, target) || !target.m_20148_().equals(session.targetId())) {
			cancelLegendaryProxyUse(mob, session);
			return true;
		}
		faceTarget(mob, target);
		FakePlayer fake = legendaryProxy(mob, session.hand(), realStack, session.shifted(), false);
		if (fake == null) {
			LEGENDARY_PROXY_USES.remove(mob.m_20148_());
			return true;
		}
		syncLegendaryProxyPose(fake, mob, session.shifted());
		ItemStack proxyStack = fake.m_21120_(session.hand());
		if (proxyStack.m_41619_() || proxyStack.m_41720_() != realStack.m_41720_()) {
			proxyStack = realStack.m_41777_();
			fake.m_21008_(session.hand(), proxyStack);
			fake.m_6672_(session.hand());
		}
		int used = mob.f_19797_ - session.startTick();
		int duration = Math.max(session.holdTicks() + 1, proxyStack.m_41779_());
		int remaining = Math.max(0, duration - Math.max(1, used));
		syncLegendaryProxyUseState(fake, session.hand(), proxyStack, remaining);
		ActionContext context = beginContext(mob, target, realStack);
		try {
			LEGENDARY_PROXY_EVENT.set(true);
			if ("soul_daggers".equals(session.kind()) && session.shifted()) {
				int originalTimeUsed = readIntField(proxyStack.m_41720_(), "timeUsed", used);
				if (originalTimeUsed % 5 == 0)
					sendLegendarySoulChargeParticles(mob, proxyStack);
			}
			synchronized (proxyStack.m_41720_()) {
				proxyStack.m_41666_(serverLevel(mob), fake, fake.m_150109_().f_35977_, true);
				proxyStack.m_41720_().m_5929_(serverLevel(mob), fake, proxyStack, remaining);
			}
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY proxy_tick failed item=" + current + " error=" + shortError(error));
			cancelLegendaryProxyUse(mob, session);
			return true;
		} finally {
			LEGENDARY_PROXY_EVENT.set(false);
			endContext(context);
		}
		MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, session.hand(), poseMode(realStack, session.shifted()), 3);
		if (used < session.holdTicks())
			return true;
		Vec3 targetBeforeRelease = target.m_20182_();
		Vec3 targetMotionBeforeRelease = target.m_20184_();
		float targetHealthBeforeRelease = target.m_21223_();
		int effectsBeforeRelease = target.m_21220_().hashCode();
		Vec3 mobBeforeRelease = mob.m_20182_();
		Vec3 mobMotionBeforeRelease = mob.m_20184_();
		ActionContext releaseContext = beginContext(mob, target, realStack);
		Map<MobEffect, MobEffectInstance> anchorCasterEffects = "monstrous_anchor".equals(session.kind()) ? snapshotLegendaryCasterHarmfulEffects(mob) : null;
		int anchorCasterFire = "monstrous_anchor".equals(session.kind()) ? mob.m_20094_() : 0;
		boolean helperReleased = false;
		try {
			LEGENDARY_PROXY_EVENT.set(true);
			syncLegendaryProxyUseState(fake, session.hand(), proxyStack, remaining);
			synchronized (proxyStack.m_41720_()) {
				proxyStack.m_41720_().m_5551_(proxyStack, mob.m_9236_(), fake, remaining);
			}
			if (!releaseContext.effectOccurred())
				helperReleased = invokeLegendaryProxyCompanionFallback(mob, target, session.hand(), realStack, fake);
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY proxy_release failed item=" + current + " error=" + shortError(error));
		} finally {
			LEGENDARY_PROXY_EVENT.set(false);
			endContext(releaseContext);
			if (fake.m_6117_())
				fake.m_5810_();
			fake.m_20260_(false);
		}
		if (anchorCasterEffects != null) {
			restoreLegendaryCasterHarmfulEffects(mob, anchorCasterEffects);
			if (mob.m_20094_() > anchorCasterFire)
				mob.m_7311_(anchorCasterFire);
		}
		fixLegendaryProxySpawnTargets(mob, target, releaseContext, session.kind());
		boolean releaseObservable = releaseContext.effectOccurred() || target.m_20182_().m_82557_(targetBeforeRelease) > 0.0625D || target.m_20184_().m_82557_(targetMotionBeforeRelease) > 0.0001D || Math.abs(target.m_21223_() - targetHealthBeforeRelease) > 0.0001F
				|| target.m_21220_().hashCode() != effectsBeforeRelease || mob.m_20182_().m_82557_(mobBeforeRelease) > 0.0625D || mob.m_20184_().m_82557_(mobMotionBeforeRelease) > 0.0001D;
		boolean mustSpawn = "resurrected_javelin".equals(session.kind()) || "soul_daggers".equals(session.kind()) || "chorus_cannon".equals(session.kind()) || "sand_cannon".equals(session.kind());
		boolean releaseSuccess = mustSpawn ? !releaseContext.spawnedIds().isEmpty() : releaseObservable;
		LEGENDARY_PROXY_USES.remove(mob.m_20148_());
		if (releaseSuccess) {
			if ("monstrous_anchor".equals(session.kind()))
				sendLegendaryMonstrousAnchorClientPresentation(mob);
			setExactItemCooldown(mob, realStack, session.cooldownTicks());
			data.m_128405_("MangoLegendaryProxyGap", 18 + mob.m_217043_().m_188503_(9));
		} else {
			data.m_128405_("MangoLegendaryProxyGap", 8 + mob.m_217043_().m_188503_(5));
		}
		MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, session.hand(), 0, 1);
		diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY exact_proxy_release item=" + current + " used=" + used + " success=" + releaseSuccess + " effect=" + releaseContext.effectOccurred() + " helper=" + helperReleased + " spawned=" + releaseContext.spawnedIds().size() + " target=" + target.m_20148_());
		return true;
	}

	private static ServerLevel serverLevel(Mob mob) {
		return (ServerLevel) mob.m_9236_();
	}

	private static void cancelLegendaryProxyUse(Mob mob, LegendaryProxyUseSession session) {
		LEGENDARY_PROXY_USES.remove(mob.m_20148_());
		FakePlayer fake = legendaryProxy(mob, session.hand(), mob.m_21120_(session.hand()), false, false);
		if (fake != null) {
			fake.m_20260_(false);
			if (fake.m_6117_())
				fake.m_5810_();
		}
		MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, session.hand(), 0, 1);
	}

	private static void fixLegendaryProxySpawnTargets(Mob mob, LivingEntity target, ActionContext context, String kind) {
		if (!(mob.m_9236_() instanceof ServerLevel server) || target == null || context == null)
			return;
		ItemStack sourceStack = mob.m_21205_().m_41619_() ? mob.m_21206_() : mob.m_21205_();
		for (UUID spawnedId : context.spawnedIds()) {
			Entity spawned = server.m_8791_(spawnedId);
			if (spawned == null)
				continue;
			markNativeAbility(spawned, mob, sourceStack);
			if (spawned instanceof Projectile projectile)
				projectile.m_5602_(mob);
			if ("soul_daggers".equals(kind))
				invokeEntitySetter(spawned, new String[] {"setReturnEntity", "setTarget"}, target);
		}
	}

	private static boolean invokeLegendaryProxyCompanionFallback(Mob mob, LivingEntity target, InteractionHand hand, ItemStack realStack, FakePlayer fake) {
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(realStack.m_41720_());
		if (id == null)
			return false;
		String packageName = realStack.m_41720_().getClass().getPackageName();
		String base = toUpperCamel(id.m_135815_());
		String simple = realStack.m_41720_().getClass().getSimpleName();
		String classBase = simple.endsWith("Item") ? simple.substring(0, simple.length() - 4) : simple;
		Set<String> names = new HashSet<>();
		for (String nameBase : new String[] {base, classBase})
			for (String suffix : new String[] {"RightClicked", "Rightclicked", "RightClickEvent", "RightClickedEvent", "UsedEvent", "UseEvent", "EventHandler", "Procedure"}) {
				names.add(packageName + "." + nameBase + suffix);
				names.add(packageName + ".CustomItemEvents." + nameBase + suffix);
			}
		if (id.m_135815_().equals("mossy_hammer")) {
			names.add(packageName + ".MossyHammerRightClicked");
			names.add(packageName + ".CustomItemEvents.MossyHammerRightClicked");
		}
		if (id.m_135815_().equals("wand_of_clouds")) {
			names.add(packageName + ".CustomItemEvents.WandOfCloudsRightClickEvent");
			names.add(packageName + ".WandOfCloudsRightClickEvent");
		}
		if (id.m_135815_().equals("monstrous_anchor")) {
			names.add(packageName + ".MonstrousAnchorRightClicked");
			names.add(packageName + ".CustomItemEvents.MonstrousAnchorRightClicked");
		}
		if (id.m_135815_().equals("dinosaur_bone_club")) {
			names.add(packageName + ".DinosaurBoneClubRightClicked");
			names.add(packageName + ".CustomItemEvents.DinosaurBoneClubRightClicked");
		}
		if (id.m_135815_().equals("entity_warper")) {
			names.add(packageName + ".EntityWarperRightClicked");
			names.add(packageName + ".CustomItemEvents.EntityWarperRightClicked");
		}
		if (id.m_135815_().equals("void_entity_warper"))
			names.add(packageName + ".VoidEntityWarperRightClicked");
		if (id.m_135815_().equals("chorus_cannon")) {
			names.add(packageName + ".ChorusCannonUsedEvent");
			names.add(packageName + ".CustomItemEvents.ChorusCannonUsedEvent");
		}
		if (id.m_135815_().equals("sand_cannon")) {
			names.add(packageName + ".HandCannonUsedEvent");
			names.add(packageName + ".HandCannonRightClicked");
			names.add(packageName + ".HandCannonRightClickEvent");
			names.add(packageName + ".SandCannonUsedEvent");
			names.add(packageName + ".CustomItemEvents.HandCannonUsedEvent");
			names.add(packageName + ".CustomItemEvents.HandCannonRightClicked");
			names.add(packageName + ".CustomItemEvents.HandCannonRightClickEvent");
			names.add(packageName + ".CustomItemEvents.SandCannonUsedEvent");
		}
		if (id.m_135815_().equals("knight_summoner")) {
			names.add(packageName + ".KnightSummonerRightClicked");
			names.add(packageName + ".KnightSummonerRightClickEvent");
			names.add(packageName + ".CustomItemEvents.KnightSummonerRightClicked");
			names.add(packageName + ".CustomItemEvents.KnightSummonerRightClickEvent");
		}
		if (id.m_135815_().equals("guard_summoner")) {
			names.add(packageName + ".GuardSummonerRightClicked");
			names.add(packageName + ".GuardSummonerRightClickEvent");
			names.add(packageName + ".CustomItemEvents.GuardSummonerRightClicked");
			names.add(packageName + ".CustomItemEvents.GuardSummonerRightClickEvent");
		}
		boolean invoked = false;
		for (String className : names) {
			try {
				Class<?> type = Class.forName(className, false, realStack.m_41720_().getClass().getClassLoader());
				for (Method method : type.getDeclaredMethods())
					if (Modifier.isStatic(method.getModifiers())) {
						String n = method.getName().toLowerCase();
						if (n.equals("execute") || n.contains("right") || n.contains("use") || n.contains("trigger")) {
							Object[] args = mapLegendaryProxyArguments(method.getParameterTypes(), mob, target, hand, realStack, fake);
							if (args != null) {
								method.setAccessible(true);
								method.invoke(null, args);
								invoked = true;
							}
						}
					}
			} catch (Throwable ignored) {
			}
		}
		return invoked;
	}

	private static Object[] mapLegendaryProxyArguments(Class<?>[] types, Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, FakePlayer fake) {
		Object[] args = new Object[types.length];
		int coord = 0;
		int entityIndex = 0;
		for (int i = 0; i < types.length; i++) {
			Class<?> type = types[i];
			if (type == PlayerInteractEvent.RightClickItem.class)
				args[i] = new PlayerInteractEvent.RightClickItem(fake, hand);
			else if (type == PlayerInteractEvent.RightClickBlock.class) {
				BlockPos pos = target == null ? mob.m_20183_() : target.m_20183_().m_7495_();
				BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos).m_82520_(0.0D, 0.5D, 0.0D), Direction.UP, pos, false);
				args[i] = new PlayerInteractEvent.RightClickBlock(fake, hand, pos, hit);
			} else if (Player.class.isAssignableFrom(type))
				args[i] = fake;
			else if (Level.class.isAssignableFrom(type) || LevelAccessor.class.isAssignableFrom(type)) {
				if (!type.isInstance(mob.m_9236_()))
					return null;
				args[i] = mob.m_9236_();
			} else if (type == ItemStack.class)
				args[i] = fake.m_21120_(hand);
			else if (type == InteractionHand.class)
				args[i] = hand;
			else if (type == BlockPos.class)
				args[i] = target == null ? mob.m_20183_() : target.m_20183_().m_7495_();
			else if (type == Direction.class)
				args[i] = Direction.UP;
			else if (type == Vec3.class)
				args[i] = target == null ? fake.m_20182_() : target.m_20182_();
			else if (type == UUID.class)
				args[i] = mob.m_20148_();
			else if (Entity.class.isAssignableFrom(type)) {
				Entity chosen = entityIndex++ == 0 ? fake : target;
				if (chosen == null || !type.isInstance(chosen))
					if (type.isInstance(fake))
						chosen = fake;
					else if (target != null && type.isInstance(target))
						chosen = target;
					else
						return null;
				args[i] = chosen;
			} else if (type == double.class || type == Double.class) {
				// Successive double parameters receive the proxy's x, y and z in turn.
				int axis = Math.floorMod(coord++, 3);
				args[i] = axis == 0 ? fake.m_20185_() : axis == 1 ? fake.m_20186_() : fake.m_20189_();
			} else if (type == float.class || type == Float.class)
				args[i] = 0.0F;
			else if (type == int.class || type == Integer.class)
				args[i] = 0;
			else if (type == long.class || type == Long.class)
				args[i] = 0L;
			else if (type == boolean.class || type == Boolean.class)
				args[i] = fake.m_6144_();
			else if (type.isPrimitive())
				return null;
			else
				args[i] = null;
		}
		return args;
	}

	private static boolean tryLegendaryRequestedNative(Mob mob, LivingEntity target, InteractionHand hand,
			ItemStack stack, CompoundTag data) {
		ResourceLocation id = stack == null || stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || !"legendary_monsters".equals(id.m_135827_()))
			return false;
		String path = id.m_135815_();
		if (!path.equals("the_great_frost") && !path.equals("monstrous_anchor") && !path.equals("mossy_hammer")
				&& !path.equals("withered_scythe") && !path.equals("wand_of_clouds")
				&& !path.equals("dinosaur_bone_club") && !path.equals("soul_great_sword"))
			return false;
		if (!isValidCombatTarget(mob, target))
			return false;
		if (data.m_128451_("MangoExternalNativeCooldown") > 0 || isItemOnCooldown(mob, stack))
			return true;
		faceTarget(mob, target);
		if (path.equals("the_great_frost")) {
			if (!invokeLegendaryGreatFrostNative(mob, target, stack))
				return false;
			setExactItemCooldown(mob, stack, 50);
			data.m_128405_("MangoExternalNativeCooldown", 4);
			return true;
		}
		if (path.equals("withered_scythe")) {
			LEGENDARY_SCYTHE_DASHES.put(mob.m_20148_(),
					new LegendaryScytheDashSession(hand, id, mob.f_19797_, target.m_20148_()));
			MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 4, 24);
			diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY withered_scythe dash_start target=" + target.m_20148_());
			return true;
		}
		if (path.equals("soul_great_sword")) {
			int cycle = data.m_128451_("MangoLegendarySoulUseCycle");
			data.m_128405_("MangoLegendarySoulUseCycle", cycle + 1);
			double distance = Math.sqrt(mob.m_20280_(target));
			if (distance > 4.0 || Math.floorMod(cycle, 3) == 2) {
				if (!invokeLegendarySoulDaggersNative(mob, target, hand, stack))
					return false;
				setExactItemCooldown(mob, stack, 120);
				data.m_128405_("MangoExternalNativeCooldown", 4);
			} else {
				data.m_128405_("MangoLegendarySoulParryTicks", 4);
				mob.m_6672_(hand);
				MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 1, 6);
				data.m_128405_("MangoExternalNativeCooldown", 6);
				diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY soul_great_sword parry_armed target=" + target.m_20148_());
			}
			return true;
		}
		boolean original = invokeLegendaryCompanionProcedureNative(mob, target, hand, stack)
				|| invokeReferencedExternalHelper(mob, target, hand, stack, 20)
				|| invokeMobCompatibleNamedAction(mob, target, hand, stack, false);
		if (!original) {
			diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY requested_no_native_path item=" + id);
			return false;
		}
		data.m_128405_("MangoExternalNativeCooldown", 4);
		return true;
	}

	private static boolean invokeLegendaryGreatFrostNative(Mob mob, LivingEntity target, ItemStack stack) {
		if (!(mob.m_9236_() instanceof ServerLevel server) || !isValidCombatTarget(mob, target))
			return false;
		int standingOnY = Mth.m_14107_(mob.m_20186_()) - 1;
		double headY = mob.m_20186_() + 1.0;
		float yawRadians = (float) Math.toRadians(90.0 + mob.m_146908_());
		int spawned = 0;
		for (int l = 0; l < 5; l++) {
			double d = 1.25 * (l + 1);
			double x = mob.m_20185_() + Mth.m_14089_(yawRadians) * d;
			double z = mob.m_20189_() + Mth.m_14031_(yawRadians) * d;
			BlockPos pos = BlockPos.m_274561_(x, headY, z);
			double yOffset = 0.0;
			boolean found = false;
			while (pos.m_123342_() >= standingOnY) {
				BlockPos below = pos.m_7495_();
				BlockState state = server.m_8055_(below);
				if (!state.m_60783_(server, below, Direction.UP)) {
					pos = pos.m_7495_();
					continue;
				}
				if (!server.m_46859_(pos)) {
					VoxelShape shape = server.m_8055_(pos).m_60812_(server, pos);
					if (!shape.m_83281_())
						yOffset = shape.m_83297_(Direction.Axis.Y);
				}
				found = true;
				break;
			}
			if (!found)
				continue;
			Entity spike = constructExactEntity(
					"net.miauczel.legendary_monsters.entity.AnimatedMonster.Projectile.IceSpikeEntity", server, x,
					pos.m_123342_() + yOffset, z, yawRadians, l, mob);
			if (spike == null)
				continue;
			markNativeAbility(spike, mob, stack);
			spike.getPersistentData().m_128362_("MangoStrictTarget", target.m_20148_());
			if (server.m_7967_(spike))
				spawned++;
		}
		if (spawned > 0)
			diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY great_frost source_line spikes=" + spawned + " target="
					+ target.m_20148_());
		return spawned > 0;
	}

	private static boolean invokeLegendarySoulDaggersNative(Mob mob, LivingEntity target, InteractionHand hand,
			ItemStack stack) {
		if (!isValidCombatTarget(mob, target))
			return false;
		try {
			Class<?> daggerClass = Class.forName(
					"net.miauczel.legendary_monsters.entity.AnimatedMonster.Projectile.ThrownPhantomDaggerEntity");
			Object registeredType = resolveExternalStaticValue("net.miauczel.legendary_monsters.entity.ModEntities",
					"THROWN_PHANTOM_DAGGER");
			if (!(registeredType instanceof EntityType<?> type))
				return false;
			int spawned = 0;
			for (int i = 0; i < 6; i++) {
				float throwAngle = i * 3.1415927F / 3.0F;
				double sx = mob.m_20185_() + Mth.m_14089_(throwAngle);
				double sy = mob.m_20186_() + mob.m_20206_() * 0.2;
				double sz = mob.m_20189_() + Mth.m_14031_(throwAngle);
				Entity dagger = constructExactEntity(daggerClass.getName(), type, mob.m_9236_());
				if (dagger == null)
					continue;
				dagger.m_7678_(sx, sy, sz, i * 11.25F, mob.m_146909_());
				invokeEntitySetter(dagger, new String[]{"setReturnEntity", "setTarget"}, target);
				invokeEntitySetter(dagger, new String[]{"setDamage", "setBaseDamage"}, Double.valueOf(8.0));
				invokeEntitySetter(dagger, new String[]{"setReturnTick"}, Integer.valueOf(10));
				markNativeAbility(dagger, mob, stack);
				dagger.getPersistentData().m_128362_("MangoStrictTarget", target.m_20148_());
				if (dagger instanceof Projectile projectile)
					projectile.m_6686_(Mth.m_14089_(throwAngle), 0.0, Mth.m_14031_(throwAngle), 0.7F, 1.0F);
				if (mob.m_9236_().m_7967_(dagger))
					spawned++;
			}
			if (spawned <= 0)
				return false;
			mob.m_9236_().m_5594_(null, mob.m_20183_(), SoundEvents.f_12558_, SoundSource.HOSTILE, 1.0F, 1.0F);
			diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY soul_great_sword daggers=" + spawned + " target="
					+ target.m_20148_());
			return true;
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY soul_daggers failed error=" + shortError(error));
			return false;
		}
	}

	private static boolean tickLegendaryScytheDash(Mob mob, CompoundTag data) {
		LegendaryScytheDashSession session = LEGENDARY_SCYTHE_DASHES.get(mob.m_20148_());
		if (session == null)
			return false;
		ItemStack stack = mob.m_21120_(session.hand());
		ResourceLocation id = stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		LivingEntity target = mob.m_5448_();
		int used = mob.f_19797_ - session.startTick() + 1;
		if (id == null || !id.equals(session.itemId()) || !isValidCombatTarget(mob, target)
				|| !target.m_20148_().equals(session.targetId()) || used > 20) {
			LEGENDARY_SCYTHE_DASHES.remove(mob.m_20148_());
			if (id != null && "legendary_monsters".equals(id.m_135827_())
					&& "withered_scythe".equals(id.m_135815_()))
				setExactItemCooldown(mob, stack, 75);
			return true;
		}
		faceTarget(mob, target);
		int t = Mth.m_14045_(used, 1, 4);
		float yaw = mob.m_146908_() * 0.017453292F;
		float pitch = mob.m_146909_() * 0.017453292F;
		float f1 = -Mth.m_14031_(yaw) * Mth.m_14089_(pitch);
		float f2 = -Mth.m_14031_(pitch);
		float f3 = Mth.m_14089_(yaw) * Mth.m_14089_(pitch);
		float mag = Mth.m_14116_(f1 * f1 + f2 * f2 + f3 * f3);
		float scale = 0.4F * (t / 6.0F);
		if (mag > 1.0E-5F)
			mob.m_5997_(f1 * scale / mag, 0.0, f3 * scale / mag);
		if (mob.m_20280_(target) <= (1.25 + target.m_20205_()) * (1.25 + target.m_20205_())) {
			ActionContext context = beginContext(mob, target, stack);
			try {
				float damage = (float) (10.0
						* readLegendaryConfigNumber("WitheredScytheAbilityDamageMultiplier", 1.0));
				target.m_6469_(mob.m_269291_().m_269333_(mob), damage);
				double dx = target.m_20185_() - mob.m_20185_();
				double dz = target.m_20189_() - mob.m_20189_();
				double d = Math.max(dx * dx + dz * dz, 1.0E-4);
				target.m_5997_(dx / d * 0.5, 0.2, dz / d * 0.5);
				target.m_147207_(new MobEffectInstance(MobEffects.f_19615_, 100, 1), mob);
			} finally {
				endContext(context);
			}
		}
		if (used >= 20) {
			LEGENDARY_SCYTHE_DASHES.remove(mob.m_20148_());
			setExactItemCooldown(mob, stack, 75);
			data.m_128405_("MangoExternalNativeCooldown", 4);
		}
		return true;
	}

	private static boolean invokeLegendaryAxeOfLightningShockwaveNative(Mob mob, LivingEntity target,
			InteractionHand hand, ItemStack stack) {
		if (!(mob.m_9236_() instanceof ServerLevel server) || !isValidCombatTarget(mob, target)
				|| !mob.m_142582_(target))
			return false;
		try {
			faceTarget(mob, target);
			double theta = mob.m_6080_() * (Math.PI / 180.0);
			theta += (Math.PI / 2.0);
			double vecX = Math.cos(theta);
			double vecZ = Math.sin(theta);
			int numberOfBolts = 5;
			float angleStep = 15.0F;
			float damage = 0.0F;
			if (mob.m_21051_(Attributes.f_22281_) != null)
				damage = (float) mob.m_21051_(Attributes.f_22281_).m_22135_();
			if (damage <= 0.0F)
				damage = (float) (12.0
						* readLegendaryConfigNumber("AxeOfLightningDamageMultiplier", 1.0));
			int added = 0;
			float groundY = Mth.m_14107_(mob.m_20186_());
			for (int i = 0; i < numberOfBolts; i++) {
				float angle = mob.m_6080_() + (i - 2) * angleStep;
				float rad = (float) Math.toRadians(angle);
				double dx = -Math.sin(rad);
				double dz = Math.cos(rad);
				Entity electricity = constructExactEntity(
						"net.miauczel.legendary_monsters.entity.AnimatedMonster.Projectile.ElectricityEntity", mob,
						dx, 0.0, dz, server, damage, angle, 20.0F);
				if (electricity == null)
					continue;
				electricity.m_6034_(mob.m_20185_() + vecX, groundY, mob.m_20189_() + vecZ);
				markNativeAbility(electricity, mob, stack);
				if (server.m_7967_(electricity))
					added++;
			}
			if (added <= 0)
				return false;
			server.m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), SoundEvents.f_12558_,
					SoundSource.HOSTILE, 1.0F, 0.9F);
			setExactItemCooldown(mob, stack, 60);
			MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 3, 10);
			diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY axe_of_lightning electric_shockwave bolts=" + added
					+ " damage=" + damage + " target=" + target.m_20148_());
			return true;
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY axe_of_lightning electric_shockwave failed error="
					+ shortError(error));
			return false;
		}
	}

	private static boolean invokeLegendaryAxeOfLightningNative(Mob mob, LivingEntity target, ItemStack stack) {
		if (!(mob.m_9236_() instanceof ServerLevel server) || !isValidCombatTarget(mob, target)
				|| !mob.m_142582_(target))
			return false;
		try {
			faceTarget(mob, target);
			float yaw = (float) Mth.m_14136_(target.m_20189_() - mob.m_20189_(), target.m_20185_() - mob.m_20185_());
			int standingOnY = Mth.m_14107_(Math.min(mob.m_20186_(), target.m_20186_())) - 1;
			double headY = Math.max(mob.m_20186_(), target.m_20186_()) + 1.0;
			float damage = (float) (8.0
					* readLegendaryConfigNumber("AxeOfLightningBoltDamageMultiplier", 1.0));
			int added = 0;
			for (int i = 0; i < 12; i++) {
				double d = 1.25 * (i + 1);
				double x = mob.m_20185_() + Mth.m_14089_(yaw) * d;
				double z = mob.m_20189_() + Mth.m_14031_(yaw) * d;
				BlockPos pos = BlockPos.m_274561_(x, headY, z);
				double yOffset = 0.0;
				boolean found = false;
				while (pos.m_123342_() >= standingOnY) {
					BlockPos below = pos.m_7495_();
					BlockState state = server.m_8055_(below);
					if (!state.m_60783_(server, below, Direction.UP)) {
						pos = pos.m_7495_();
						continue;
					}
					if (!server.m_46859_(pos)) {
						VoxelShape shape = server.m_8055_(pos).m_60812_(server, pos);
						if (!shape.m_83281_())
							yOffset = shape.m_83297_(Direction.Axis.Y);
					}
					found = true;
					break;
				}
				if (!found)
					continue;
				Entity bolt = constructExactEntity(
						"net.miauczel.legendary_monsters.entity.AnimatedMonster.Projectile.LightningBoltEntity",
						server, x, pos.m_123342_() + yOffset, z, yaw, i, mob, 30, damage);
				if (bolt == null)
					continue;
				markNativeAbility(bolt, mob, stack);
				bolt.getPersistentData().m_128362_("MangoStrictTarget", target.m_20148_());
				if (server.m_7967_(bolt))
					added++;
			}
			if (added <= 0)
				return false;
			server.m_5594_(null, mob.m_20183_(), SoundEvents.f_12090_, SoundSource.HOSTILE, 3.0F, 1.0F);
			setExactItemCooldown(mob, stack, 90);
			diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY axe_of_lightning source_line bolts=" + added + " target="
					+ target.m_20148_());
			return true;
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY axe_of_lightning failed error=" + shortError(error));
			return false;
		}
	}

	private static boolean invokeLegendaryExactOriginalMobMethod(Mob mob, LivingEntity target,
			InteractionHand hand, ItemStack stack, String className, String methodName) {
		if (!isValidCombatTarget(mob, target) || stack == null || stack.m_41619_())
			return false;
		try {
			Class<?> owner = Class.forName(className, false, stack.m_41720_().getClass().getClassLoader());
			for (Method method : owner.getDeclaredMethods()) {
				if (!Modifier.isStatic(method.getModifiers()) || !method.getName().equals(methodName)
						|| containsPlayerParameter(method))
					continue;
				Object[] args = mapArguments(method.getParameterTypes(), mob, target, hand, stack);
				if (args == null)
					continue;
				Vec3 targetBefore = target.m_20182_();
				Vec3 targetMotionBefore = target.m_20184_();
				float targetHealthBefore = target.m_21223_();
				int targetEffectsBefore = target.m_21220_().hashCode();
				ActionContext context = beginContext(mob, target, stack);
				Object result = null;
				try {
					method.setAccessible(true);
					result = method.invoke(null, args);
				} finally {
					endContext(context);
				}
				boolean observable = context.effectOccurred()
						|| target.m_20182_().m_82557_(targetBefore) > 0.0625
						|| target.m_20184_().m_82557_(targetMotionBefore) > 1.0E-4
						|| Math.abs(target.m_21223_() - targetHealthBefore) > 1.0E-4F
						|| target.m_21220_().hashCode() != targetEffectsBefore
						|| Boolean.TRUE.equals(result);
				if (observable) {
					diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY exact_original_mob=" + className + "." + methodName
							+ " target=" + target.m_20148_());
					return true;
				}
			}
			return false;
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY exact_original_mob failed class=" + className + " method="
					+ methodName + " error=" + shortError(error));
			return false;
		}
	}

    private static void sendLegendaryFieryJawClientPresentation(Mob mob) {
        if (!(mob.m_9236_() instanceof ServerLevel server)) return;
        for (int i = 1; i < 128; i++) {
            double angle = (Math.PI / 64.0D) * i;
            double x = mob.m_20185_() + 0.5D + Math.cos(angle) * 3.0D;
            double z = mob.m_20189_() + 0.5D + Math.sin(angle) * 3.0D;
            server.m_8767_(ParticleTypes.f_123744_, x, mob.m_20186_(), z, 0, 0.0D, 1.0D, 0.0D, 0.05D);
        }
        diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY fiery_jaw mirrored_client_flame_ring mob=" + mob.m_20148_());
    }

    private static boolean spawnLegendaryFieryJawBreath(Mob mob, LivingEntity target, ItemStack stack) {
        if (!(mob.m_9236_() instanceof ServerLevel server) || !isValidCombatTarget(mob, target) || stack == null || stack.m_41619_()) return false;
        try {
            faceTarget(mob, target);
            Class<?> clazz = Class.forName("net.miauczel.legendary_monsters.entity.AnimatedMonster.Projectile.FireBreath", false, stack.m_41720_().getClass().getClassLoader());
            EntityType<?> type = resolveEntityTypeForClass(clazz, mob);
            if (type == null) return false;
            float damage = (float) (7.5D * readLegendaryConfigNumber("FieryJawAbilityDamageMultiplier", 1.0D));
            Entity entity = constructExactEntity(clazz.getName(), type, mob.m_9236_(), damage, mob);
            if (entity == null) {
                entity = constructExactEntity(clazz.getName(), type, mob.m_9236_());
                if (entity == null) return false;
                invokeEntitySetter(entity, new String[]{"setCaster", "setOwner"}, mob);
                invokeEntitySetter(entity, new String[]{"setDamage"}, damage);
            }
            entity.m_19890_(mob.m_20185_(), mob.m_20186_() + 1.0D, mob.m_20189_(), mob.f_20885_, mob.m_146909_());
            invokeEntitySetter(entity, new String[]{"setCaster", "setOwner"}, mob);
            invokeEntitySetter(entity, new String[]{"setDamage"}, damage);
            markNativeAbility(entity, mob, stack);
            boolean spawned = server.m_7967_(entity);
            if (spawned) diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY fiery_jaw native_fire_breath mob=" + mob.m_20148_() + " target=" + target.m_20148_() + " damage=" + damage);
            return spawned;
        } catch (Throwable error) {
            diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY fiery_jaw native_fire_breath failed error=" + shortError(error));
            return false;
        }
    }

    private static boolean invokeLegendaryWandOfCloudsAtTarget(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack) {
        if (!(mob.m_9236_() instanceof ServerLevel server) || !isValidCombatTarget(mob, target) || stack == null || stack.m_41619_()) return false;
        try {
            Class<?> clazz = Class.forName("net.miauczel.legendary_monsters.item.custom.CustomItemEvents.WandOfCloudsRightClickEvent", false, stack.m_41720_().getClass().getClassLoader());
            for (Method method : clazz.getDeclaredMethods()) {
                if (!Modifier.isStatic(method.getModifiers()) || !"spawnFallingCloud3".equals(method.getName())) continue;
                Class<?>[] types = method.getParameterTypes();
                Object[] args = new Object[types.length];
                int entityIndex = 0;
                boolean valid = true;
                for (int i = 0; i < types.length; i++) {
                    Class<?> type = types[i];
                    if ((Level.class.isAssignableFrom(type) || LevelAccessor.class.isAssignableFrom(type)) && type.isInstance(server)) args[i] = server;
                    else if (type == ServerLevel.class) args[i] = server;
                    else if (Entity.class.isAssignableFrom(type)) {
                        // First entity parameter gets the target, later ones the caster
                        Entity chosen = entityIndex++ == 0 ? target : mob;
                        if (type.isInstance(chosen)) args[i] = chosen; else { valid = false; break; }
                    } else if (type == double.class || type == Double.class) args[i] = target.m_20186_();
                    else if (type == float.class || type == Float.class) args[i] = (float) target.m_20186_();
                    else if (type.isPrimitive()) { valid = false; break; }
                    else args[i] = null;
                }
                if (!valid || entityIndex == 0) continue;
                ActionContext context = beginContext(mob, target, stack);
                try { method.setAccessible(true); method.invoke(null, args); } finally { endContext(context); }
                if (!context.effectOccurred() && context.spawnedIds().isEmpty()) continue;
                fixLegendaryProxySpawnTargets(mob, target, context, "wand_of_clouds");
                diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY wand_of_clouds target_anchor target=" + target.m_20148_() + " spawned=" + context.spawnedIds().size());
                return true;
            }
        } catch (Throwable error) {
            diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY wand_of_clouds target_anchor failed error=" + shortError(error));
        }
        return false;
    }

    private static boolean invokeLegendaryMossyHammerGroundUse(Mob mob, LivingEntity target, InteractionHand hand, ItemStack realStack) {
        if (!(mob.m_9236_() instanceof ServerLevel server) || !isValidCombatTarget(mob, target) || realStack == null || realStack.m_41619_()) return false;
        FakePlayer fake = legendaryProxy(mob, hand, realStack, false, true);
        if (fake == null) return false;
        ItemStack proxyStack = fake.m_21120_(hand);
        try { fake.m_36335_().getClass().getMethod("removeCooldown", Item.class).invoke(fake.m_36335_(), proxyStack.m_41720_()); } catch (Throwable ignored) {}
        BlockPos floor = mob.m_20097_();
        if (server.m_8055_(floor).m_60795_()) floor = mob.m_20183_().m_7495_();
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(floor).m_82520_(0.0D, 0.5D, 0.0D), Direction.UP, floor, false);
        Vec3 targetBefore = target.m_20182_();
        Vec3 targetMotionBefore = target.m_20184_();
        float targetHealthBefore = target.m_21223_();
        int targetEffectsBefore = target.m_21220_().hashCode();
        ActionContext context = beginContext(mob, target, realStack);
        InteractionResult result = InteractionResult.PASS;
        try {
            LEGENDARY_PROXY_EVENT.set(true);
            syncLegendaryProxyPose(fake, mob, false);
            result = proxyStack.m_41661_(new UseOnContext(fake, hand, hit));
        } catch (Throwable error) {
            diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY mossy_hammer exact_useOn failed error=" + shortError(error));
            return false;
        } finally {
            LEGENDARY_PROXY_EVENT.set(false);
            endContext(context);
            fake.m_20260_(false);
            if (fake.m_6117_()) fake.m_5810_();
        }
        boolean observable = context.effectOccurred() || target.m_20182_().m_82557_(targetBefore) > 0.0625D || target.m_20184_().m_82557_(targetMotionBefore) > 1.0E-4D || Math.abs(target.m_21223_() - targetHealthBefore) > 1.0E-4F || target.m_21220_().hashCode() != targetEffectsBefore || (result != null && result.m_19077_());
        if (!observable) return false;
        sendLegendaryMossyHammerClientPresentation(mob, floor);
        diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY mossy_hammer exact_useOn+client_presentation target=" + target.m_20148_());
        return true;
    }

    private static void sendLegendaryMossyHammerClientPresentation(Mob mob, BlockPos floor) {
        if (!(mob.m_9236_() instanceof ServerLevel server)) return;
        BlockState state = server.m_8055_(floor);
        Vec3 center = Vec3.m_82512_(floor);
        server.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, state), center.f_82479_, floor.m_123342_() + 1.0D, center.f_82481_, 180, 0.0D, 0.0D, 0.0D, 1.0D);
        if (!sendLegendaryCircleRing(server, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), 0.25F, 0.85F, 0.25F, 1.0F, 50.0F, 30)) {
            for (int i = 0; i < 72; i++) {
                double angle = Math.PI * 2.0D * i / 72.0D;
                server.m_8767_(ParticleTypes.f_123748_, mob.m_20185_() + Math.cos(angle) * 2.5D, mob.m_20186_() + 0.08D, mob.m_20189_() + Math.sin(angle) * 2.5D, 0, 0.0D, 0.02D, 0.0D, 0.2D);
            }
        }
    }

    private static void sendLegendaryMonstrousAnchorClientPresentation(Mob mob) {
        if (!(mob.m_9236_() instanceof ServerLevel server)) return;
        BlockPos floor = mob.m_20097_();
        Vec3 center = Vec3.m_82512_(floor);
        sendLegendaryCircleRing(server, center.f_82479_, mob.m_20186_(), center.f_82481_, 1.0F, 1.0F, 1.0F, 1.0F, 50.0F, 30);
        for (int i = 0; i < 90; i++) {
            double angle = Math.PI * 2.0D * i / 90.0D;
            double x = center.f_82479_ + Math.cos(angle);
            double z = center.f_82481_ + Math.sin(angle);
            if (!sendExternalParticleByField(server, "net.miauczel.legendary_monsters.Particle.ModParticles", "LM_COSY_SMOKE", x, center.f_82480_ + 1.0D, z, 1, 0.0D, 0.0D, 0.0D, 0.25D)) {
                server.m_8767_(ParticleTypes.f_123796_, x, center.f_82480_ + 1.0D, z, 1, 0.0D, 0.0D, 0.0D, 0.08D);
            }
        }
        diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY monstrous_anchor mirrored_client_ring_smoke mob=" + mob.m_20148_());
    }

    private static boolean sendLegendaryCircleRing(ServerLevel server, double x, double y, double z, float red, float green, float blue, float alpha, float scale, int duration) {
        if (server == null) return false;
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            Class<?> ringData = Class.forName("net.miauczel.legendary_monsters.Particle.custom.Circle$RingData", false, loader);
            Class<?> behavior = Class.forName("net.miauczel.legendary_monsters.Particle.custom.Circle$EnumRingBehavior", false, loader);
            Object grow = null;
            for (Object constant : behavior.getEnumConstants()) {
                if (constant instanceof Enum<?> e && "GROW".equals(e.name())) { grow = constant; break; }
            }
            if (grow == null) return false;
            Constructor<?> constructor = ringData.getDeclaredConstructor(float.class, float.class, int.class, float.class, float.class, float.class, float.class, float.class, boolean.class, behavior);
            constructor.setAccessible(true);
            Object value = constructor.newInstance(0.0F, (float) (Math.PI / 2.0D), duration, red, green, blue, alpha, scale, false, grow);
            if (value instanceof ParticleOptions options) {
                server.m_8767_(options, x, y, z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
                return true;
            }
        } catch (Throwable error) {
            diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY ring_packet failed error=" + shortError(error));
        }
        return false;
    }

    private static void clearLegendaryProxyItemCooldown(Mob mob, InteractionHand hand, ItemStack stack) {
        if (!(mob.m_9236_() instanceof ServerLevel) || stack == null || stack.m_41619_()) return;
        FakePlayer fake = legendaryProxy(mob, hand, stack, false, false);
        if (fake == null) return;
        try { fake.m_36335_().getClass().getMethod("removeCooldown", Item.class).invoke(fake.m_36335_(), stack.m_41720_()); } catch (Throwable ignored) {}
    }

    private static Map<MobEffect, MobEffectInstance> snapshotLegendaryCasterHarmfulEffects(Mob mob) {
        Map<MobEffect, MobEffectInstance> out = new HashMap<>();
        for (MobEffectInstance effect : mob.m_21220_()) if (effect.m_19544_().m_19483_() == MobEffectCategory.HARMFUL) out.put(effect.m_19544_(), new MobEffectInstance(effect));
        return out;
    }
    private static void restoreLegendaryCasterHarmfulEffects(Mob mob, Map<MobEffect, MobEffectInstance> before) {
        if (before == null) return;
        for (MobEffectInstance current : new ArrayList<>(mob.m_21220_())) {
            MobEffect effect = current.m_19544_();
            if (effect.m_19483_() != MobEffectCategory.HARMFUL) continue;
            MobEffectInstance old = before.get(effect);
            if (old == null) { mob.m_21195_(effect); continue; }
            if (old.m_19564_() != current.m_19564_() || old.m_19557_() + 2 < current.m_19557_()) { mob.m_21195_(effect); mob.m_7292_(new MobEffectInstance(old)); }
        }
    }
    private static boolean invokeLegendaryKnownProcedureNative(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, String className) {
        if (!isValidCombatTarget(mob, target)) return false;
        try {
            Class<?> clazz = Class.forName(className);
            for (Method method : clazz.getDeclaredMethods()) {
                if (!Modifier.isStatic(method.getModifiers()) || !method.getName().equals("execute") || containsPlayerParameter(method)) continue;
                Object[] args = mapNamedActionArguments(method.getParameterTypes(), mob, target, hand, stack);
                if (args == null) continue;
                ActionContext context = beginContext(mob, target, stack);
                try {
                    method.setAccessible(true);
                    Object result = method.invoke(null, args);
                    if (context.effectOccurred() || Boolean.TRUE.equals(result) || !(result == null || result instanceof Boolean)) {
                        applyUseCooldown(mob, stack, Math.max(30, procedureCooldown(stack)));
                        diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY procedure=" + className + "." + method.getName() + " target=" + target.m_20148_());
                        return true;
                    }
                } finally { endContext(context); }
            }
        } catch (Throwable error) {
            diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY procedure_failed class=" + className + " error=" + shortError(error));
        }
        return false;
    }

    private static boolean invokeLegendaryCompanionProcedureNative(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack) {
        if (!isValidCombatTarget(mob, target) || stack == null || stack.m_41619_()) return false;
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (itemId == null || !"legendary_monsters".equals(itemId.m_135827_()) || isLegendaryExplicitlyPreserved(itemId.m_135815_())) return false;
        List<ProcedureBinding> bindings = LEGENDARY_COMPANION_CACHE.computeIfAbsent(stack.m_41720_().getClass(), type -> discoverLegendaryCompanionProcedures(type, itemId));
        for (ProcedureBinding binding : bindings) {
            try {
                boolean success = containsPlayerParameter(binding.method())
                        ? invokeLegendaryPlayerProcedureBinding(binding, mob, target, hand, stack)
                        : invokeProcedureBinding(binding, mob, target, hand, stack);
                if (!success) {
                    continue;
                }
                applyUseCooldown(mob, stack, Math.max(20, procedureCooldown(stack)));
                diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY companion=" + binding.method().getDeclaringClass().getName() + "." + binding.method().getName() + " target=" + target.m_20148_());
                return true;
            } catch (Throwable ignored) {
            }
        }
        return false;
    }

    private static boolean invokeLegendaryPlayerProcedureBinding(ProcedureBinding binding, Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack) throws Exception {
        FakePlayer fake = legendaryProxy(mob, hand, stack, false, true);
        if (fake == null) return false;
        Method method = binding.method();
        Object[] args = mapLegendaryProxyArguments(method.getParameterTypes(), mob, target, hand, stack, fake);
        if (args == null) return false;
        Vec3 beforeTarget = target.m_20182_();
        ActionContext context = beginContext(mob, target, stack);
        Object result;
        try {
            LEGENDARY_PROXY_EVENT.set(true);
            method.setAccessible(true);
            result = method.invoke(null, args);
        } finally {
            LEGENDARY_PROXY_EVENT.set(false);
            endContext(context);
        }
        fixLegendaryProxySpawnTargets(mob, target, context, "companion");
        return context.effectOccurred() || target.m_20238_(beforeTarget) > 0.0625D || result != null;
    }

    private static List<ProcedureBinding> discoverLegendaryCompanionProcedures(Class<?> itemClass, ResourceLocation itemId) {
        String packageName = itemClass.getPackageName();
        String simple = itemClass.getSimpleName();
        String base = simple.endsWith("Item") ? simple.substring(0, simple.length() - 4) : simple;
        String registryBase = itemId == null ? base : toUpperCamel(itemId.m_135815_());
        Set<String> classNames = new HashSet<>();
        for (String nameBase : new String[]{base, registryBase}) {
            for (String suffix : new String[]{"RightClicked", "Rightclicked", "RightClickEvent", "RightClickedEvent", "RightClickedProcedure", "RightclickedProcedure", "UsedEvent", "UseEvent", "EventHandler"}) {
                classNames.add(packageName + "." + nameBase + suffix);
                classNames.add(packageName + ".CustomItemEvents." + nameBase + suffix);
            }
        }
        classNames.add(packageName + ".MossyHammerRightClicked");
        classNames.add(packageName + ".CustomItemEvents.WandOfCloudsRightClickEvent");
        classNames.add(packageName + ".CustomItemEvents.MonstrousAnchorRightClicked");
        classNames.add(packageName + ".CustomItemEvents.DinosaurBoneClubRightClicked");
        if (itemId != null && (itemId.m_135815_().equals("entity_warper") || itemId.m_135815_().equals("void_entity_warper"))) {
            classNames.add(packageName + ".EntityWarperRightClicked");
            classNames.add(packageName + ".VoidEntityWarperRightClicked");
        }
        if (itemId != null && itemId.m_135815_().contains("endersent")) classNames.add(packageName + ".TheEndersentRightclickedProcedure");

        List<ProcedureBinding> out = new ArrayList<>();
        for (String className : classNames) {
            try {
                Class<?> type = Class.forName(className, false, itemClass.getClassLoader());
                for (Method method : type.getDeclaredMethods()) {
                    if (!Modifier.isStatic(method.getModifiers()) || !containsLegendaryActorParameter(method)) continue;
                    String n = method.getName().toLowerCase();
                    if (n.equals("execute") || n.contains("right") || n.contains("use") || n.contains("trigger") || n.contains("event")) {
                        if (parametersAreMobMappable(method.getParameterTypes())) {
                            method.setAccessible(true);
                            out.add(new ProcedureBinding(method));
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        return List.copyOf(out);
    }

	private static final class MowzieAxeWindupSession {
		private final InteractionHand hand;
		private final ResourceLocation itemId;
		private final int startTick;
		private final UUID targetId;
		private final boolean slam;
		private final int holdTicks;
		private final boolean previousNoAi;

		private MowzieAxeWindupSession(InteractionHand hand, ResourceLocation itemId, int startTick, UUID targetId, boolean slam, int holdTicks, boolean previousNoAi) {
			this.hand = hand;
			this.itemId = itemId;
			this.startTick = startTick;
			this.targetId = targetId;
			this.slam = slam;
			this.holdTicks = holdTicks;
			this.previousNoAi = previousNoAi;
		}
	}

	private static boolean containsLegendaryActorParameter(Method method) {
		for (Class<?> type : method.getParameterTypes()) {
			if (Player.class.isAssignableFrom(type) || Entity.class.isAssignableFrom(type) || type == PlayerInteractEvent.RightClickItem.class || type == PlayerInteractEvent.RightClickBlock.class)
				return true;
		}
		return false;
	}

	private static boolean parametersAreMobMappable(Class<?>[] types) {
		for (Class<?> type : types) {
			if (Player.class.isAssignableFrom(type) || type == PlayerInteractEvent.RightClickItem.class || type == PlayerInteractEvent.RightClickBlock.class || type == double.class || type == Double.class || type == float.class
					|| type == Float.class || type == int.class || type == Integer.class || type == boolean.class || type == Boolean.class || type == ItemStack.class || type == InteractionHand.class
					|| type == BlockPos.class || type == Direction.class || type == Vec3.class || type == UUID.class || Level.class.isAssignableFrom(type) || LevelAccessor.class.isAssignableFrom(type)
					|| Entity.class.isAssignableFrom(type) || !type.isPrimitive())
				continue;
			return false;
		}
		return true;
	}

	private static String toUpperCamel(String path) {
		StringBuilder out = new StringBuilder();
		boolean upper = true;
		for (int i = 0; i < path.length(); i++) {
			char c = path.charAt(i);
			if (c == '_' || c == '-' || c == ' ') {
				upper = true;
				continue;
			}
			out.append(upper ? Character.toUpperCase(c) : c);
			upper = false;
		}
		return out.toString();
	}

	private static boolean tryMowziePlayerAbilityAI(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, CompoundTag data) {
		ResourceLocation id = stack == null || stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || !"mowziesmobs".equals(id.m_135827_()))
			return false;
		String path = id.m_135815_();
		boolean wrought = path.equals("wrought_axe") || (path.contains("wrought") && path.contains("axe"));
		boolean ice = path.equals("ice_crystal");
		boolean staff = path.equals("sculptor_staff") || (path.contains("sculptor") && path.contains("staff"));
		boolean blowgun = path.equals("blowgun");
		boolean earthrend = path.equals("earthrend_gauntlet") || (path.contains("earthrend") && path.contains("gauntlet"));
		boolean naga = path.equals("naga_fang_dagger") || (path.contains("naga") && path.contains("dagger"));
		boolean suns = path.equals("grant_suns_blessing") || path.equals("suns_blessing") || path.contains("suns_blessing");
		boolean elokosaPaw = isMowzieElokosaPawPath(path);
		if (!wrought && !ice && !staff && !blowgun && !earthrend && !naga && !suns && !elokosaPaw)
			return false;
		if (blowgun)
			data.m_128405_("MangoMowzieBlowgunGuard", 20);
		if (!isValidCombatTarget(mob, target))
			return true;

		faceTarget(mob, target);
		double distance = Math.sqrt(mob.m_20280_(target));
		if (earthrend)
			return tickMowzieEarthrendCombatAI(mob, target, hand, stack, data, distance);
		if (naga)
			return tickMowzieNagaCombatAI(mob, target, hand, stack, data, distance);
		if (suns)
			return tickMowzieSunsCombatAI(mob, target, hand, stack, data, distance);
		if (elokosaPaw)
			return tickMowzieElokosaPawCombatAI(mob, target, hand, stack, data, distance);
		if (isItemOnCooldown(mob, stack) || data.m_128451_("MangoMowzieProxyGap") > 0)
			return true;

		if (wrought) {
			final double axeRange = 7.0;
			if (distance > axeRange) {
				mob.m_21573_().m_5624_(target, 1.05);
				return true;
			}
			int cycle = data.m_128451_("MangoMowzieUseCycle") + 1;
			data.m_128405_("MangoMowzieUseCycle", cycle);
			boolean slam = mob.m_20096_() && distance <= 5.5 && (distance <= 3.0 || Math.floorMod(cycle, 3) == 0);
			final int holdTicks = 30;
			boolean fired = spawnMowzieWroughtAxeEffect(mob, target, stack, slam);
			if (!fired) {
				data.m_128405_("MangoMowzieProxyGap", 8);
				diagnostic("[MANGO-MOWZIE-S20.3] WROUGHT_AXE original_entity FAILED slam=" + slam);
				return true;
			}
			MowzieAxeWindupSession session = new MowzieAxeWindupSession(hand, id, mob.f_19797_, target.m_20148_(), slam, holdTicks, mob.m_21525_());
			MOWZIE_AXE_WINDUPS.put(mob.m_20148_(), session);
			if (slam) {
				mob.m_21573_().m_26573_();
				stopAllMotionForMowzieSlam(mob);
				mob.m_21557_(true);
			}
			mob.m_20260_(slam);
			if (!mob.m_6117_())
				mob.m_6672_(hand);
			MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, id, slam ? 104 : 102, slam ? 32 : 33);
			damageHeldItem(mob, hand, stack, 2);
			data.m_128405_("MangoMowzieProxyGap", holdTicks + 2);
			diagnostic("[MANGO-MOWZIE-S20.3] WROUGHT_AXE START=" + (slam ? "SHIFT_SLAM" : "SWING") + " hold=" + holdTicks + " distance=" + String.format(Locale.ROOT, "%.2f", distance) + " grounded="
					+ mob.m_20096_());
			return true;
		}

		if (ice) {
			final double iceRange = 14.0;
			if (!mob.m_142582_(target) || distance > iceRange) {
				mob.m_21573_().m_5624_(target, 1.05);
				return true;
			}
			if (!startFallbackMowzieIceBreath(mob, target, hand, stack, data)) {
				data.m_128405_("MangoMowzieProxyGap", 10);
				return true;
			}
			diagnostic("[MANGO-MOWZIE-S20] ICE_CRYSTAL long_channel target=" + target.m_20148_());
			return true;
		}

		if (staff) {
			final double staffRange = 18.0;
			if (!mob.m_142582_(target) || distance > staffRange) {
				mob.m_21573_().m_5624_(target, 1.05);
				return true;
			}
			mob.m_21573_().m_26573_();
			stopHorizontalMotion(mob);
			startFallbackMowzieStaffHold(mob, target, hand, stack, data);
			diagnostic("[MANGO-MOWZIE-S20] SCULPTOR_STAFF deterministic_hold target=" + target.m_20148_());
			return true;
		}

		final double blowgunRange = 24.0;
		if (!mob.m_142582_(target) || distance > blowgunRange) {
			mob.m_21573_().m_5624_(target, 1.05);
			return true;
		}
		data.m_128405_("MangoMowzieBlowgunGuard", 20);
		boolean fired = spawnMowzieOriginalEffect(mob, target, stack, "dart", 2.25F, 0.2F, true, false, false);
		if (fired) {
			mob.m_6674_(hand);
			MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 2, 10);
			setExactItemCooldown(mob, stack, 24);
			data.m_128405_("MangoMowzieProxyGap", 8);
			diagnostic("[MANGO-MOWZIE-S6] BLOWGUN original_dart target=" + target.m_20148_());
		} else {
			data.m_128405_("MangoMowzieProxyGap", 8);
			diagnostic("[MANGO-MOWZIE-S6] BLOWGUN original_dart FAILED; all vanilla arrows guarded");
		}
		return true;
	}

	private static boolean tickMowzieAxeWindup(Mob mob, CompoundTag data) {
		MowzieAxeWindupSession session = MOWZIE_AXE_WINDUPS.get(mob.m_20148_());
		if (session == null)
			return false;
		if (!(mob.m_9236_() instanceof ServerLevel server)) {
			MOWZIE_AXE_WINDUPS.remove(mob.m_20148_());
			mob.m_20260_(false);
			return false;
		}
		ItemStack realStack = mob.m_21120_(session.hand);
		ResourceLocation currentId = realStack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(realStack.m_41720_());
		Entity targetEntity = server.m_8791_(session.targetId);
		LivingEntity target = targetEntity instanceof LivingEntity living ? living : mob.m_5448_();
		if (currentId == null || !currentId.equals(session.itemId) || !isValidCombatTarget(mob, target)) {
			MOWZIE_AXE_WINDUPS.remove(mob.m_20148_());
			if (mob.m_6117_())
				mob.m_5810_();
			if (session.slam)
				mob.m_21557_(session.previousNoAi);
			mob.m_20260_(false);
			data.m_128405_("MangoMowzieProxyGap", 4);
			return true;
		}
		faceTarget(mob, target);
		if (session.slam) {
			mob.m_21573_().m_26573_();
			stopAllMotionForMowzieSlam(mob);
			mob.m_21557_(true);
		}
		mob.m_20260_(session.slam);
		if (!mob.m_6117_())
			mob.m_6672_(session.hand);
		int used = mob.f_19797_ - session.startTick;
		if (used < session.holdTicks)
			return true;
		MOWZIE_AXE_WINDUPS.remove(mob.m_20148_());
		if (mob.m_6117_())
			mob.m_5810_();
		if (session.slam)
			mob.m_21557_(session.previousNoAi);
		mob.m_20260_(false);
		setExactItemCooldown(mob, realStack, session.slam ? 50 : 42);
		data.m_128405_("MangoMowzieProxyGap", 10);
		diagnostic("[MANGO-MOWZIE-S20.3] WROUGHT_AXE HOLD_END=" + (session.slam ? "SHIFT_SLAM" : "SWING") + " target=" + target.m_20148_());
		return true;
	}

	private static boolean tickMowzieEarthrendCombatAI(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, CompoundTag data, double distance) {
		if (!isValidCombatTarget(mob, target))
			return true;
		if (MOWZIE_EARTHREND_BOULDERS.containsKey(mob.m_20148_()) || MOWZIE_EARTHREND_TUNNELS.containsKey(mob.m_20148_()) || MOWZIE_EARTHREND_PILLARS.containsKey(mob.m_20148_()))
			return true;
		if (isItemOnCooldown(mob, stack) || data.m_128451_("MangoMowzieEarthrendGap") > 0)
			return true;

		float healthRatio = mob.m_21233_() <= 0.0F ? 1.0F : mob.m_21223_() / mob.m_21233_();
		if (healthRatio <= 0.35F && data.m_128451_("MangoMowzieEarthrendPillarCooldown") <= 0 && mob.m_20096_() && startMowzieEarthrendPillar(mob, hand, stack, data))
			return true;
		// Tunnel only when the target is hidden or far away, and never at close range
		if ((!mob.m_142582_(target) || distance >= 10.0) && distance > 4.0 && startMowzieEarthrendTunnel(mob, target, hand, stack, data))
			return true;

		if (!mob.m_142582_(target) || distance > 22.0) {
			mob.m_21573_().m_5624_(target, 1.1);
			return true;
		}
		int tier = mob.m_217043_().m_188503_(4);
		if (startMowzieEarthrendBoulder(mob, target, hand, stack, data, tier))
			return true;
		data.m_128405_("MangoMowzieEarthrendGap", 8);
		return true;
	}

	private static boolean startMowzieEarthrendBoulder(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, CompoundTag data, int tierIndex) {
		if (!(mob.m_9236_() instanceof ServerLevel) || !isValidCombatTarget(mob, target) || !mob.m_20096_())
			return false;
		if (MOWZIE_EARTHREND_TUNNELS.containsKey(mob.m_20148_()) || MOWZIE_EARTHREND_PILLARS.containsKey(mob.m_20148_()))
			return false;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null)
			return false;
		int tier = Mth.m_14045_(tierIndex, 0, 3);
		int charge = switch (tier) {
		case 0 -> 0;
		case 1 -> 12;
		case 2 -> 24;
		default -> 38;
		};
		MowzieEarthrendBoulderSession session = new MowzieEarthrendBoulderSession(hand, id, mob.f_19797_, target.m_20148_(), tier, charge, mob.m_21525_());
		MOWZIE_EARTHREND_BOULDERS.put(mob.m_20148_(), session);
		mob.m_21573_().m_26573_();
		mob.m_21557_(true);
		mob.m_20256_(Vec3.f_82478_);
		if (!mob.m_6117_())
			mob.m_6672_(hand);
		faceTarget(mob, target);
		if (charge > 0) {
			MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, id, 130, charge + 4);
			playExternalRegistrySound(mob, "com.bobmowzie.mowziesmobs.server.sound.MMSounds", "EFFECT_GEOMANCY_BOULDER_CHARGE", 1.0F, 1.0F);
		} else {
			MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, id, 132, 16);
		}
		data.m_128405_("MangoMowzieEarthrendGap", 2);
		return true;
	}

	private static boolean tickMowzieEarthrendBoulder(Mob mob, CompoundTag data) {
		MowzieEarthrendBoulderSession session = MOWZIE_EARTHREND_BOULDERS.get(mob.m_20148_());
		if (session == null)
			return false;
		if (!(mob.m_9236_() instanceof ServerLevel server)) {
			MOWZIE_EARTHREND_BOULDERS.remove(mob.m_20148_());
			return false;
		}
		ItemStack stack = mob.m_21120_(session.hand);
		ResourceLocation currentId = stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (currentId == null || !currentId.equals(session.itemId)) {
			MOWZIE_EARTHREND_BOULDERS.remove(mob.m_20148_());
			if (mob.m_6117_())
				mob.m_5810_();
			mob.m_21557_(session.previousNoAi);
			MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, session.itemId, 0, 0);
			return false;
		}
		Entity targetEntity = server.m_8791_(session.targetId);
		LivingEntity target = targetEntity instanceof LivingEntity living ? living : mob.m_5448_();
		if (!isValidCombatTarget(mob, target)) {
			finishMowzieEarthrendBoulder(mob, session, data, stack, false);
			return true;
		}
		int used = mob.f_19797_ - session.startTick;
		if (!session.launched) {
			mob.m_21573_().m_26573_();
			mob.m_21557_(true);
			mob.m_20256_(Vec3.f_82478_);
			faceTarget(mob, target);
		}
		if (!session.spawned && used >= session.chargeTicks) {
			Entity boulder = spawnMowzieEarthrendBoulder(mob, target, stack, session.tier);
			if (boulder == null) {
				finishMowzieEarthrendBoulder(mob, session, data, stack, false);
				return true;
			}
			session.spawned = true;
			session.spawnTick = mob.f_19797_;
			session.boulderId = boulder.m_20148_();
			if (session.chargeTicks > 0)
				MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, session.itemId, 131, 14);
			damageHeldItem(mob, session.hand, stack, 5);
		}
		if (session.spawned && !session.launched) {
			Entity boulder = session.boulderId == null ? null : server.m_8791_(session.boulderId);
			if (boulder == null || boulder.m_213877_()) {
				finishMowzieEarthrendBoulder(mob, session, data, stack, false);
				return true;
			}
			boolean risen = false;
			Object result = invokeMowzieNoArg(boulder, "isFinishedRising");
			if (result instanceof Boolean value)
				risen = value;
			if (risen || mob.f_19797_ - session.spawnTick >= 14) {
				Vec3 aim = target.m_146892_().m_82546_(boulder.m_20182_());
				if (aim.m_82556_() <= 1.0E-8)
					aim = mob.m_20154_();
				aim = aim.m_82541_();
				double speed = 1.5;
				try {
					Method getSpeed = boulder.getClass().getMethod("getSpeed");
					Object value = getSpeed.invoke(boulder);
					if (value instanceof Number number)
						speed = number.doubleValue();
				} catch (Throwable ignored) {
				}
				boolean shot = false;
				try {
					Method shoot = boulder.getClass().getMethod("shoot", Vec3.class);
					shoot.invoke(boulder, aim.m_82490_(Math.max(0.45, speed * 0.5)));
					shot = true;
				} catch (Throwable ignored) {
				}
				if (!shot) {
					boulder.m_20256_(aim.m_82490_(Math.max(0.45, speed * 0.5)));
					invokeEntitySetter(boulder, new String[] { "setTravelling", "setTraveling" }, true);
				}
				session.launched = true;
				mob.m_21557_(session.previousNoAi);
				if (mob.m_6117_())
					mob.m_5810_();
				MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, session.itemId, 133, 16);
			}
		}
		if (session.launched && mob.f_19797_ - session.spawnTick >= 22)
			finishMowzieEarthrendBoulder(mob, session, data, stack, true);
		return true;
	}

	private static void finishMowzieEarthrendBoulder(Mob mob, MowzieEarthrendBoulderSession session, CompoundTag data, ItemStack stack, boolean normal) {
		MOWZIE_EARTHREND_BOULDERS.remove(mob.m_20148_());
		if (mob.m_6117_())
			mob.m_5810_();
		mob.m_21557_(session.previousNoAi);
		if (stack != null && !stack.m_41619_())
			setExactItemCooldown(mob, stack, normal ? 58 : 24);
		data.m_128405_("MangoMowzieEarthrendGap", normal ? 10 : 6);
	}

	private enum MowzieEarthrendTunnelPhase {
		ENTER,TRACK,EXIT,RECOVER
	}

	private static Entity spawnMowzieEarthrendBoulder(Mob mob, LivingEntity target, ItemStack stack, int tierIndex) {
		if (!(mob.m_9236_() instanceof ServerLevel server) || !isValidCombatTarget(mob, target)) return null;
		try {
			ClassLoader cl = stack.m_41720_().getClass().getClassLoader();
			Class<?> boulderClass = Class.forName("com.bobmowzie.mowziesmobs.server.entity.effects.geomancy.EntityBoulderProjectile", false, cl);
			EntityType<?> boulderType = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("mowziesmobs", "boulder_projectile"));
			if (boulderType == null) boulderType = resolveEntityTypeForClass(boulderClass, mob);
			if (boulderType == null) return null;
			Class<?> tierClass = Class.forName("com.bobmowzie.mowziesmobs.server.entity.effects.geomancy.EntityGeomancyBase$GeomancyTier", false, cl);
			int safeTier = Mth.m_14045_(tierIndex, 0, 3);
			String wanted = switch (safeTier) {
				case 0 -> "SMALL"; case 1 -> "MEDIUM"; case 2 -> "LARGE"; default -> "HUGE";
			};
			Object tier = null;
			for (Object value : tierClass.getEnumConstants()) if (value instanceof Enum<?> e && wanted.equals(e.name())) { tier = value; break; }
			if (tier == null) return null;

			Vec3 forward = new Vec3(target.m_20185_() - mob.m_20185_(), 0.0D, target.m_20189_() - mob.m_20189_());
			if (forward.m_82556_() <= 1.0E-8D) forward = mob.m_20154_().m_82542_(1.0D, 0.0D, 1.0D);
			if (forward.m_82556_() <= 1.0E-8D) forward = new Vec3(0.0D, 0.0D, 1.0D);
			forward = forward.m_82541_();
			Vec3 side = new Vec3(-forward.f_82481_, 0.0D, forward.f_82479_);
			double distance = 2.8D + safeTier * 0.9D;
			double spread = 1.15D + safeTier * 0.25D;
			Vec3[] samples = new Vec3[] {
					mob.m_20182_().m_82549_(forward.m_82490_(distance)),
					mob.m_20182_().m_82549_(forward.m_82490_(distance - 0.35D)).m_82549_(side.m_82490_(spread)),
					mob.m_20182_().m_82549_(forward.m_82490_(distance - 0.35D)).m_82549_(side.m_82490_(-spread)),
					mob.m_20182_().m_82549_(forward.m_82490_(distance + 0.45D))
			};
			for (Vec3 sample : samples) {
				BlockPos ground = findMowzieEarthrendGround(server, sample.f_82479_, mob.m_20186_(), sample.f_82481_);
				if (ground == null) continue;
				BlockState state = server.m_8055_(ground);
				if (!isMowzieGeomancyBlockUsable(state)) continue;
				for (Constructor<?> constructor : boulderClass.getDeclaredConstructors()) {
					Class<?>[] p = constructor.getParameterTypes();
					if (p.length != 6 || !EntityType.class.isAssignableFrom(p[0]) || !Level.class.isAssignableFrom(p[1])
							|| !p[2].isInstance(mob) || !BlockState.class.isAssignableFrom(p[3]) || !BlockPos.class.isAssignableFrom(p[4])
							|| !p[5].isInstance(tier)) continue;
					constructor.setAccessible(true);
					Object value = constructor.newInstance(boulderType, server, mob, state, ground, tier);
					if (!(value instanceof Entity boulder)) continue;
					boulder.m_6034_(ground.m_123341_() + 0.5D, ground.m_123342_() + 2.0D, ground.m_123343_() + 0.5D);
					if (boulder.m_20191_().m_82381_(mob.m_20191_().m_82400_(0.65D))) continue;
					invokeEntitySetter(boulder, new String[]{"setCaster", "setOwner", "setUser"}, mob);
					markNativeAbility(boulder, mob, stack);
					Object canSpawn = invokeMowzieNoArg(boulder, "checkCanSpawn");
					if (Boolean.FALSE.equals(canSpawn)) continue;
					if (!server.m_7967_(boulder)) continue;
					spawnMowzieBlockBurst(server, boulder.m_20182_().m_82520_(0.0D, -0.65D, 0.0D), state, 26 + safeTier * 10, 0.55D + safeTier * 0.12D);
					return boulder;
				}
			}
			return null;
		} catch (Throwable error) {
			diagnostic("[MANGO-MOWZIE-S20.3+] EARTHREND boulder_spawn_failed " + shortError(error));
			return null;
		}
	}

	private static BlockPos findMowzieEarthrendGround(ServerLevel level, double x, double y, double z) {
		BlockPos start = BlockPos.m_274561_(x, y + 2.0D, z);
		for (int i = 0; i <= 10; i++) {
			BlockPos pos = start.m_6625_(i);
			BlockState state = level.m_8055_(pos);
			if (!state.m_60795_() && !state.m_60713_(Blocks.f_50752_) && !state.m_60812_(level, pos).m_83281_()) return pos;
		}
		return null;
	}

	private static boolean startMowzieEarthrendTunnel(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, CompoundTag data) {
		if (!(mob.m_9236_() instanceof ServerLevel server) || !isValidCombatTarget(mob, target)) return false;
		if (MOWZIE_EARTHREND_BOULDERS.containsKey(mob.m_20148_()) || MOWZIE_EARTHREND_PILLARS.containsKey(mob.m_20148_())) return false;
		ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (itemId == null) return false;
		BlockPos floor = findMowzieTunnelFloor(server, mob.m_20185_(), mob.m_20186_() + 1.0D, mob.m_20189_(), 8);
		if (floor == null || (!mob.m_20096_() && mob.m_20186_() - (floor.m_123342_() + 1.0D) > 1.25D)) return false;
		boolean airborne = !mob.m_20096_();
		MowzieEarthrendTunnelSession session = new MowzieEarthrendTunnelSession(hand, itemId, mob.f_19797_, target.m_20148_(),
				mob.m_21525_(), mob.f_19794_, floor.m_123342_() + 1.0D, mob.m_20185_(), mob.m_20189_(), airborne);
		MOWZIE_EARTHREND_TUNNELS.put(mob.m_20148_(), session);
		mob.m_21573_().m_26573_();
		mob.m_21557_(true);
		mob.f_19794_ = false;
		mob.f_19789_ = 0.0F;
		if (!mob.m_6117_()) mob.m_6672_(hand);
		Vec3 toward = target.m_20182_().m_82546_(mob.m_20182_());
		faceMowzieTunnelDirection(mob, toward);
		MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, itemId, 136, 11);
		Vec3 keepGap = new Vec3(toward.f_82479_, 0.0D, toward.f_82481_);
		if (keepGap.m_82556_() > 1.0E-8D) keepGap = keepGap.m_82541_().m_82490_(0.08D);
		mob.m_20334_(keepGap.f_82479_, airborne ? Math.min(mob.m_20184_().f_82480_, -0.05D) : 0.34D, keepGap.f_82481_);
		mob.f_19812_ = true;
		data.m_128405_("MangoMowzieEarthrendGap", 2);
		return true;
	}

	private static boolean tickMowzieEarthrendTunnel(Mob mob, CompoundTag data) {
		MowzieEarthrendTunnelSession session = MOWZIE_EARTHREND_TUNNELS.get(mob.m_20148_());
		if (session == null) return false;
		if (!(mob.m_9236_() instanceof ServerLevel server)) { MOWZIE_EARTHREND_TUNNELS.remove(mob.m_20148_()); return false; }
		ItemStack stack = mob.m_21120_(session.hand);
		ResourceLocation currentId = stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (currentId == null || !currentId.equals(session.itemId)) {
			cancelMowzieEarthrendTunnel(mob, session, data, stack);
			return false;
		}
		Entity targetEntity = server.m_8791_(session.targetId);
		LivingEntity target = targetEntity instanceof LivingEntity living ? living : mob.m_5448_();
		if (!isValidCombatTarget(mob, target)) { cancelMowzieEarthrendTunnel(mob, session, data, stack); return true; }
		if (!mob.m_6117_()) mob.m_6672_(session.hand);
		mob.m_21573_().m_26573_();
		mob.m_21557_(true);
		mob.f_19789_ = 0.0F;
		int age = mob.f_19797_ - session.phaseStartTick;
		int total = mob.f_19797_ - session.startTick;
		if (session.phase == MowzieEarthrendTunnelPhase.ENTER) {
			if (session.startedAirborne) {
				mob.f_19794_ = false;
				Vec3 towardGround = target.m_20182_().m_82546_(mob.m_20182_());
				faceMowzieTunnelDirection(mob, towardGround);
				if (!mob.m_20096_() && age < 20) return true;
				cancelMowzieEarthrendTunnel(mob, session, data, stack);
				data.m_128405_("MangoMowzieEarthrendNoFall", Math.max(data.m_128451_("MangoMowzieEarthrendNoFall"), 30));
				return true;
			}
			if (age < 3) {
				Vec3 downLook = target.m_20182_().m_82546_(mob.m_20182_()).m_82520_(0.0D, -2.0D, 0.0D);
				faceMowzieTunnelDirection(mob, downLook);
				return true;
			}
			mob.f_19794_ = true;
			Vec3 toward = new Vec3(target.m_20185_() - mob.m_20185_(), 0.0D, target.m_20189_() - mob.m_20189_());
			if (toward.m_82556_() <= 1.0E-8D) toward = mob.m_20154_().m_82542_(1.0D, 0.0D, 1.0D);
			if (toward.m_82556_() <= 1.0E-8D) toward = new Vec3(0.0D, 0.0D, 1.0D);
			toward = toward.m_82541_();
			Vec3 entry = new Vec3(session.startX + toward.f_82479_ * 0.90D, session.startFloorY - 1.20D, session.startZ + toward.f_82481_ * 0.90D);
			moveMowzieEarthrendTunnelStep(server, mob, session, entry, 0.22D);
			if (mob.m_20186_() <= session.startFloorY - 0.55D || age >= 12) {
				triggerMowzieEarthrendTunnelEntry(server, mob, session, stack);
				session.phase = MowzieEarthrendTunnelPhase.TRACK;
				session.phaseStartTick = mob.f_19797_;
				MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, session.itemId, 134, 400);
			}
			return true;
		}
		if (session.phase == MowzieEarthrendTunnelPhase.TRACK) {
			mob.f_19794_ = true;
			BlockPos targetFloor = findMowzieTunnelFloor(server, target.m_20185_(), target.m_20186_() + 2.0D, target.m_20189_(), 20);
			double targetFloorY = targetFloor == null ? target.m_20186_() : targetFloor.m_123342_() + 1.0D;
			Vec3 desired = new Vec3(target.m_20185_(), targetFloorY - 1.15D, target.m_20189_());
			moveMowzieEarthrendTunnelStep(server, mob, session, desired, 0.32D);
			session.undergroundTicks++;
			if (mob.f_19797_ % 12 == 0) playExternalRegistrySound(mob, "com.bobmowzie.mowziesmobs.server.sound.MMSounds", "EFFECT_GEOMANCY_RUMBLE_LOOP", 0.75F, 0.95F + mob.m_217043_().m_188501_() * 0.08F);
			if (mob.f_19797_ - session.lastDamageTick >= 6) {
				session.lastDamageTick = mob.f_19797_;
				float damage = (float) Math.max(0.5D, 3.0D * readMowzieConfigNumber("EARTHREND_GAUNTLET", "attackMultiplier", 1.0D));
				for (LivingEntity victim : server.m_6443_(LivingEntity.class, mob.m_20191_().m_82400_(1.35D), it -> it != mob && isValidCombatTarget(mob, it))) {
					victim.m_6469_(mob.m_269291_().m_269333_(mob), damage);
				}
			}
			double dx = target.m_20185_() - mob.m_20185_();
			double dz = target.m_20189_() - mob.m_20189_();
			double h = Math.sqrt(dx * dx + dz * dz);
			if ((h <= 2.55D && session.undergroundTicks >= 10) || total >= 150) {
				session.exitPoint = chooseMowzieEarthrendTunnelExit(server, mob, target);
				if (session.exitPoint == null) session.exitPoint = new Vec3(target.m_20185_(), targetFloorY + 0.01D, target.m_20189_());
				session.phase = MowzieEarthrendTunnelPhase.EXIT;
				session.phaseStartTick = mob.f_19797_;
			}
			return true;
		}
		if (session.phase == MowzieEarthrendTunnelPhase.EXIT) {
			mob.f_19794_ = true;
			if (session.exitPoint == null) { session.exitPoint = chooseMowzieEarthrendTunnelExit(server, mob, target); if (session.exitPoint == null) { cancelMowzieEarthrendTunnel(mob, session, data, stack); return true; } }
			moveMowzieEarthrendTunnelStep(server, mob, session, session.exitPoint, 0.28D);
			if (mob.m_20182_().m_82557_(session.exitPoint) <= 0.24D || age >= 30) {
				mob.m_6034_(session.exitPoint.f_82479_, session.exitPoint.f_82480_, session.exitPoint.f_82481_);
				mob.f_19794_ = false;
				triggerMowzieEarthrendTunnelExit(server, mob, session);
				Vec3 launch = new Vec3(target.m_20185_() - mob.m_20185_(), 0.0D, target.m_20189_() - mob.m_20189_());
				if (launch.m_82556_() > 1.0E-8D) launch = launch.m_82541_().m_82490_(0.15D);
				mob.m_20334_(launch.f_82479_, 0.52D, launch.f_82481_);
				mob.f_19812_ = true;
				mob.f_19789_ = 0.0F;
				data.m_128405_("MangoMowzieEarthrendNoFall", 40);
				MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, session.itemId, 139, 14);
				session.phase = MowzieEarthrendTunnelPhase.RECOVER;
				session.phaseStartTick = mob.f_19797_;
			}
			return true;
		}
		mob.f_19794_ = false;
		mob.f_19789_ = 0.0F;
		if ((mob.m_20096_() && age >= 8) || age >= 24) finishMowzieEarthrendTunnel(mob, session, data, stack, true);
		return true;
	}

	private static int digMowzieEarthrendTunnel(ServerLevel server, Mob mob, Vec3 center, MowzieEarthrendTunnelSession session) {
		BlockPos anchor = BlockPos.m_274561_(center.f_82479_, center.f_82480_, center.f_82481_);
		int made = 0;
		for (int x = -1; x <= 1 && made < 18; x++) {
			for (int y = -1; y <= 1 && made < 18; y++) {
				for (int z = -1; z <= 1 && made < 18; z++) {
					if (x * x + y * y + z * z > 2) continue;
					BlockPos pos = anchor.m_7918_(x, y, z);
					BlockState state = server.m_8055_(pos);
					if (state.m_60795_() || state.m_60713_(Blocks.f_50752_) || state.m_60800_(server, pos) < 0.0F || server.m_7702_(pos) != null || state.m_60812_(server, pos).m_83281_()) continue;
					if (spawnMowzieTunnelingSwapper(server, mob, pos)) {
						session.lastDugState = state;
						made++;
					}
				}
			}
		}
		return made;
	}

	private static boolean spawnMowzieTunnelingSwapper(ServerLevel server, Mob mob, BlockPos pos) {
		try {
			Class<?> swapperClass = Class.forName("com.bobmowzie.mowziesmobs.server.entity.effects.EntityBlockSwapper$EntityBlockSwapperTunneling", false, mob.getClass().getClassLoader());
			EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("mowziesmobs", "block_swapper_tunneling"));
			if (type == null) type = resolveEntityTypeForClass(swapperClass, mob);
			if (type == null) return false;
			for (Constructor<?> constructor : swapperClass.getDeclaredConstructors()) {
				Class<?>[] p = constructor.getParameterTypes();
				if (p.length != 8 || !EntityType.class.isAssignableFrom(p[0]) || !Level.class.isAssignableFrom(p[1]) || !BlockPos.class.isAssignableFrom(p[2])
						|| !BlockState.class.isAssignableFrom(p[3]) || !(p[4] == Integer.TYPE || p[4] == Integer.class)
						|| !(p[5] == Boolean.TYPE || p[5] == Boolean.class) || !(p[6] == Boolean.TYPE || p[6] == Boolean.class) || !p[7].isInstance(mob)) continue;
				constructor.setAccessible(true);
				Object value = constructor.newInstance(type, server, pos, Blocks.f_50016_.m_49966_(), 15, false, false, mob);
				if (value instanceof Entity entity) return server.m_7967_(entity);
			}
			return false;
		} catch (Throwable ignored) { return false; }
	}

	private static void finishMowzieEarthrendTunnel(Mob mob, MowzieEarthrendTunnelSession session, CompoundTag data, ItemStack stack, boolean success) {
		MOWZIE_EARTHREND_TUNNELS.remove(mob.m_20148_());
		if (mob.m_6117_()) mob.m_5810_();
		mob.f_19794_ = session.previousNoPhysics;
		mob.m_21557_(session.previousNoAi);
		mob.f_19789_ = 0.0F;
		MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, session.itemId, 0, 0);
		if (stack != null && !stack.m_41619_()) setExactItemCooldown(mob, stack, success ? 48 : 24);
		data.m_128405_("MangoMowzieEarthrendGap", success ? 8 : 5);
	}

	private static void cancelMowzieEarthrendTunnel(Mob mob, MowzieEarthrendTunnelSession session, CompoundTag data, ItemStack stack) {
		MOWZIE_EARTHREND_TUNNELS.remove(mob.m_20148_());
		if (mob.m_6117_()) mob.m_5810_();
		mob.f_19794_ = session.previousNoPhysics;
		mob.m_21557_(session.previousNoAi);
		mob.f_19789_ = 0.0F;
		MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, session.itemId, 0, 0);
		if (stack != null && !stack.m_41619_()) setExactItemCooldown(mob, stack, 20);
		data.m_128405_("MangoMowzieEarthrendGap", 5);
	}

	private static void moveMowzieEarthrendTunnelStep(ServerLevel server, Mob mob, MowzieEarthrendTunnelSession session, Vec3 goal, double speed) {
		Vec3 delta = goal.m_82546_(mob.m_20182_());
		if (delta.m_82556_() <= 1.0E-8D) return;
		Vec3 step = delta.m_82541_().m_82490_(Math.min(speed, delta.m_82553_()));
		Vec3 next = mob.m_20182_().m_82549_(step);
		Vec3 dig = next.m_82520_(0.0D, mob.m_20206_() * 0.48D, 0.0D);
		digMowzieEarthrendTunnel(server, mob, dig, session);
		faceMowzieTunnelDirection(mob, step);
		mob.m_6478_(MoverType.SELF, step);
		mob.m_20256_(Vec3.f_82478_);
		mob.f_19812_ = true;
	}

	private static void faceMowzieTunnelDirection(Mob mob, Vec3 direction) {
		if (direction == null || direction.m_82556_() <= 1.0E-8) return;

		double horizontal = Math.sqrt(direction.f_82479_ * direction.f_82479_ + direction.f_82481_ * direction.f_82481_);
		float yaw = (float) (Mth.m_14136_(direction.f_82481_, direction.f_82479_) * (180.0D / Math.PI)) - 90.0F;
		float pitch = (float) -(Mth.m_14136_(direction.f_82480_, Math.max(1.0E-6D, horizontal)) * (180.0D / Math.PI));

		mob.m_146922_(yaw);
		mob.m_5616_(yaw);
		mob.m_5618_(yaw);
		mob.m_146926_(Mth.m_14036_(pitch, -89.0F, 89.0F));
	}

	private static BlockPos findMowzieTunnelFloor(ServerLevel server, double x, double y, double z, int maxDown) {
		BlockPos start = BlockPos.m_274561_(x, y + 2.0D, z);
		for (int down = 0; down <= Math.max(2, maxDown); down++) {
			BlockPos pos = start.m_6625_(down);
			BlockState state = server.m_8055_(pos);
			if (state.m_60795_() || state.m_60713_(Blocks.f_50752_) || !state.m_60812_(server, pos).m_83281_() || !state.m_60783_(server, pos, Direction.UP))
				continue;
			return pos;
		}
		return null;
	}

	private static Vec3 chooseMowzieEarthrendTunnelExit(ServerLevel server, Mob mob, LivingEntity target) {
		Vec3 away = new Vec3(mob.m_20185_() - target.m_20185_(), 0.0D, mob.m_20189_() - target.m_20189_());
		if (away.m_82556_() <= 1.0E-8) {
			Vec3 look = target.m_20154_().m_82542_(1.0D, 0.0D, 1.0D);
			away = look.m_82556_() > 1.0E-8 ? look.m_82490_(-1.0D) : new Vec3(0.0D, 0.0D, -1.0D);
		}
		away = away.m_82541_();

		for (double distance : new double[]{1.45D, 1.90D, 2.35D}) {
			double x = target.m_20185_() + away.f_82479_ * distance;
			double z = target.m_20189_() + away.f_82481_ * distance;
			BlockPos floor = findMowzieTunnelFloor(server, x, target.m_20186_() + 2.0D, z, 20);
			if (floor == null) continue;

			Vec3 exit = new Vec3(x, floor.m_123342_() + 1.02D, z);
			AABB box = mob.m_20191_().m_82386_(exit.f_82479_ - mob.m_20185_(), exit.f_82480_ - mob.m_20186_(), exit.f_82481_ - mob.m_20189_());
			if (!box.m_82381_(target.m_20191_().m_82400_(0.15D))) return exit;
		}

		BlockPos fallback = findMowzieTunnelFloor(server, target.m_20185_(), target.m_20186_() + 2.0D, target.m_20189_(), 20);
		return fallback == null ? null : new Vec3(target.m_20185_() + away.f_82479_ * 1.6D, fallback.m_123342_() + 1.02D, target.m_20189_() + away.f_82481_ * 1.6D);
	}

	private static void triggerMowzieEarthrendTunnelEntry(ServerLevel server, Mob mob, MowzieEarthrendTunnelSession session, ItemStack stack) {
		if (session.entryEffectPlayed) return;
		session.entryEffectPlayed = true;
		playExternalRegistrySound(mob, "com.bobmowzie.mowziesmobs.server.sound.MMSounds", "EFFECT_GEOMANCY_BREAK_MEDIUM_1", 1.05F, 0.95F + mob.m_217043_().m_188501_() * 0.08F);
		MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, session.itemId, 137, 2);
		spawnMowzieBlockBurst(server, mob.m_20182_().m_82520_(0.0D, 0.45D, 0.0D), session.lastDugState, 22, 0.55D);

		if (!session.durabilitySpent) {
			session.durabilitySpent = true;
			damageHeldItem(mob, session.hand, stack, 5);
		}
	}

	private static void triggerMowzieEarthrendTunnelExit(ServerLevel server, Mob mob, MowzieEarthrendTunnelSession session) {
		if (session.exitEffectPlayed) return;
		session.exitEffectPlayed = true;
		playExternalRegistrySound(mob, "com.bobmowzie.mowziesmobs.server.sound.MMSounds", "EFFECT_GEOMANCY_BREAK", 1.05F, 0.95F + mob.m_217043_().m_188501_() * 0.08F);
		MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, session.itemId, 138, 2);
		spawnMowzieBlockBurst(server, mob.m_20182_().m_82520_(0.0D, 0.65D, 0.0D), session.lastDugState, 34, 0.72D);
		spawnMowzieTunnelingDebris(server, mob, session.lastDugState);
	}

	private static void spawnMowzieTunnelingDebris(ServerLevel server, Mob mob, BlockState state) {
		try {
			if (state == null || state.m_60795_()) state = Blocks.f_50493_.m_49966_();
			ClassLoader loader = mob.getClass().getClassLoader();
			Class<?> clazz = Class.forName("com.bobmowzie.mowziesmobs.server.entity.effects.EntityFallingBlock", false, loader);
			EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("mowziesmobs", "falling_block"));
			if (type == null) type = resolveEntityTypeForClass(clazz, mob);
			if (type == null) return;

			// Looks for the (EntityType, Level, int lifetime, BlockState) constructor
			Constructor<?> chosen = null;
			for (Constructor<?> constructor : clazz.getDeclaredConstructors()) {
				Class<?>[] types = constructor.getParameterTypes();
				if (types.length != 4 || !EntityType.class.isAssignableFrom(types[0]) || !Level.class.isAssignableFrom(types[1]))
					continue;
				if (types[2] != int.class && types[2] != Integer.class)
					continue;
				if (!BlockState.class.isAssignableFrom(types[3]))
					continue;
				chosen = constructor;
				break;
			}
			if (chosen == null) return;
			chosen.setAccessible(true);

			for (int i = 0; i < 6; i++) {
				Object made = chosen.newInstance(type, server, 80, state);
				if (made instanceof Entity debris) {
					debris.m_6034_(mob.m_20185_(), mob.m_20186_() + 0.75D, mob.m_20189_());
					debris.m_20334_(mob.m_217043_().m_188501_() * 0.7F - 0.35F, 0.35F + mob.m_217043_().m_188501_() * 0.55F, mob.m_217043_().m_188501_() * 0.7F - 0.35F);
					server.m_7967_(debris);
				}
			}
		} catch (Throwable error) {
			diagnostic("[MANGO-MOWZIE-S20.3] EARTHREND tunnel_debris_failed error=" + shortError(error));
		}
	}

	private static boolean startMowzieEarthrendPillar(Mob mob, InteractionHand hand, ItemStack stack, CompoundTag data) {
		if (!(mob.m_9236_() instanceof ServerLevel server)) return false;
		if (MOWZIE_EARTHREND_BOULDERS.containsKey(mob.m_20148_()) || MOWZIE_EARTHREND_TUNNELS.containsKey(mob.m_20148_())) return false;

		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null) return false;
		BlockPos sourcePos = findMowzieGeomancyGroundBelow(mob, 12);
		if (sourcePos == null) return false;
		BlockState state = server.m_8055_(sourcePos);
		if (!isMowzieGeomancyBlockUsable(state)) return false;

		Entity pillar = createMowzieNativePillar(mob, stack, state, sourcePos);
		if (pillar == null) return false;

		MowzieEarthrendPillarSession session = new MowzieEarthrendPillarSession(hand, id, mob.f_19797_, pillar.m_20148_(), mob.m_21525_());
		MOWZIE_EARTHREND_PILLARS.put(mob.m_20148_(), session);
		mob.m_21573_().m_26573_();
		mob.m_21557_(true);
		mob.m_20256_(Vec3.f_82478_);
		if (!mob.m_6117_()) mob.m_6672_(hand);

		MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, id, 135, 52);
		playExternalRegistrySound(mob, "com.bobmowzie.mowziesmobs.server.sound.MMSounds", "EFFECT_GEOMANCY_MAGIC_BIG", 1.0F, 0.9F);
		damageHeldItem(mob, hand, stack, 6);
		data.m_128405_("MangoMowzieEarthrendNoFall", Math.max(data.m_128451_("MangoMowzieEarthrendNoFall"), 420));
		data.m_128405_("MangoMowzieEarthrendPillarCooldown", 240);
		data.m_128405_("MangoMowzieEarthrendGap", 2);

		return true;
	}

	private static boolean tickMowzieEarthrendPillar(Mob mob, CompoundTag data) {
		MowzieEarthrendPillarSession session = MOWZIE_EARTHREND_PILLARS.get(mob.m_20148_());
		if (session == null) return false;
		if (!(mob.m_9236_() instanceof ServerLevel server)) {
			MOWZIE_EARTHREND_PILLARS.remove(mob.m_20148_());
			return false;
		}

		ItemStack stack = mob.m_21120_(session.hand);
		ResourceLocation currentId = stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		Entity pillar = server.m_8791_(session.pillarId);
		if (currentId == null || !currentId.equals(session.itemId)) {
			MOWZIE_EARTHREND_PILLARS.remove(mob.m_20148_());
			if (pillar != null && !pillar.m_213877_()) invokeMowzieNoArgPresent(pillar, "stopRising");
			if (mob.m_6117_()) mob.m_5810_();
			mob.m_21557_(session.previousNoAi);
			mob.f_19789_ = 0.0F;
			data.m_128405_("MangoMowzieEarthrendNoFall", Math.max(data.m_128451_("MangoMowzieEarthrendNoFall"), 420));
			MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, session.itemId, 0, 0);
			return false;
		}

		mob.m_21573_().m_26573_();
		mob.m_21557_(true);
		mob.m_20256_(Vec3.f_82478_);
		mob.f_19789_ = 0.0F;
		data.m_128405_("MangoMowzieEarthrendNoFall", Math.max(data.m_128451_("MangoMowzieEarthrendNoFall"), 420));

		int used = mob.f_19797_ - session.startTick;
		if (pillar == null || pillar.m_213877_() || used >= 50) {
			MOWZIE_EARTHREND_PILLARS.remove(mob.m_20148_());
			if (pillar != null && !pillar.m_213877_()) invokeMowzieNoArgPresent(pillar, "stopRising");
			if (mob.m_6117_()) mob.m_5810_();
			mob.m_21557_(session.previousNoAi);
			mob.f_19789_ = 0.0F;
			data.m_128405_("MangoMowzieEarthrendNoFall", Math.max(data.m_128451_("MangoMowzieEarthrendNoFall"), 420));
			if (stack != null && !stack.m_41619_()) setExactItemCooldown(mob, stack, 55);
			data.m_128405_("MangoMowzieEarthrendGap", 10);
		}

		return true;
	}

	private static BlockPos findMowzieGeomancyGroundBelow(Mob mob, int maxRange) {
		BlockPos start = BlockPos.m_274561_(mob.m_20185_(), mob.m_20186_(), mob.m_20189_());
		for (int i = 0; i <= Math.max(1, maxRange); i++) {
			BlockPos pos = start.m_6625_(i);
			BlockState state = mob.m_9236_().m_8055_(pos);
			if (state.m_60795_()) continue;
			if (state.m_60783_(mob.m_9236_(), pos, Direction.UP)) return pos;
		}
		return null;
	}

	private static boolean isMowzieGeomancyBlockUsable(BlockState state) {
		if (state == null || state.m_60795_()) return false;
		try {
			Class<?> effectGeomancy = Class.forName("com.bobmowzie.mowziesmobs.server.potion.EffectGeomancy", false, ExternalModItemUseBridge.class.getClassLoader());
			for (Method method : allDeclaredMethods(effectGeomancy)) {
				if (!Modifier.isStatic(method.getModifiers()) || !method.getName().equals("isBlockUseable") || method.getParameterCount() != 1 || !BlockState.class.isAssignableFrom(method.getParameterTypes()[0]))
					continue;
				method.setAccessible(true);
				Object result = method.invoke(null, state);
				if (result instanceof Boolean value) return value;
			}
		} catch (Throwable ignored) {
		}
		// Fallback when Mowzie's own check is unavailable
		return !state.m_60795_() && !state.m_60713_(Blocks.f_50752_);
	}

	private static Entity createMowzieNativePillar(Mob mob, ItemStack stack, BlockState state, BlockPos sourcePos) {
		if (!(mob.m_9236_() instanceof ServerLevel server)) return null;
		try {
			Class<?> clazz = Class.forName("com.bobmowzie.mowziesmobs.server.entity.effects.geomancy.EntityPillar", false, stack.m_41720_().getClass().getClassLoader());
			EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("mowziesmobs", "pillar"));
			if (type == null) type = resolveEntityTypeForClass(clazz, mob);
			if (type == null) return null;

			for (Constructor<?> constructor : clazz.getDeclaredConstructors()) {
				Class<?>[] types = constructor.getParameterTypes();
				if (types.length != 5 || !EntityType.class.isAssignableFrom(types[0]) || !Level.class.isAssignableFrom(types[1]) || !types[2].isInstance(mob) || !BlockState.class.isAssignableFrom(types[3]) || !BlockPos.class.isAssignableFrom(types[4]))
					continue;
				constructor.setAccessible(true);
				Object made = constructor.newInstance(type, server, mob, state, sourcePos);
				if (!(made instanceof Entity pillar)) continue;
				pillar.m_6034_(sourcePos.m_123341_() + 0.5D, sourcePos.m_123342_() + 1.0D, sourcePos.m_123343_() + 0.5D);
				markNativeAbility(pillar, mob, stack);
				Object canSpawn = invokeMowzieNoArg(pillar, "checkCanSpawn");
				if (Boolean.FALSE.equals(canSpawn)) return null;
				if (server.m_7967_(pillar)) return pillar;
			}
			return null;
		} catch (Throwable error) {
			diagnostic("[MANGO-MOWZIE-S20.3+] EARTHREND pillar_spawn_failed " + shortError(error));
			return null;
		}
	}

	private static boolean tickMowzieNagaCombatAI(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, CompoundTag data, double distance) {
		if (!isValidCombatTarget(mob, target)) return true;
		if (isItemOnCooldown(mob, stack) || data.m_128451_("MangoMowzieNagaGap") > 0) return true;

		if (isMowzieNagaBackstabPosition(mob, target) && distance <= 2.8D && mob.m_142582_(target)) {
			data.m_128405_("MangoMowzieNagaReposition", 0);
			if (startMowzieNagaBackstab(mob, target, hand, stack, data)) return true;
		}

		// Walk to the spot behind the target
		Vec3 forward = target.m_20154_().m_82542_(1.0D, 0.0D, 1.0D);
		if (forward.m_82556_() <= 1.0E-8) forward = new Vec3(0.0D, 0.0D, 1.0D);
		else forward = forward.m_82541_();
		Vec3 rear = target.m_20182_().m_82546_(forward.m_82490_(1.55D));
		mob.m_21573_().m_26519_(rear.f_82479_, rear.f_82480_, rear.f_82481_, 1.25D);

		int attempts = data.m_128451_("MangoMowzieNagaReposition") + 1;
		data.m_128405_("MangoMowzieNagaReposition", attempts);
		if (attempts >= 36 && distance <= 2.7D && mob.m_142582_(target)) {
			data.m_128405_("MangoMowzieNagaReposition", 0);
			performMowzieNagaHit(mob, target, hand, stack, false);
			setExactItemCooldown(mob, stack, 14);
			data.m_128405_("MangoMowzieNagaGap", 8);
		}
		return true;
	}

	private static boolean startMowzieNagaBackstab(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, CompoundTag data) {
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || !isMowzieNagaBackstabPosition(mob, target)) return false;

		MowzieNagaBackstabSession session = new MowzieNagaBackstabSession(hand, id, mob.f_19797_, target.m_20148_(), mob.m_21525_());
		MOWZIE_NAGA_BACKSTABS.put(mob.m_20148_(), session);
		mob.m_21573_().m_26573_();
		mob.m_20256_(Vec3.f_82478_);
		mob.m_21557_(true);
		faceTarget(mob, target);

		MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, id, hand == InteractionHand.MAIN_HAND ? 140 : 141, 14);
		data.m_128405_("MangoMowzieNagaGap", 2);
		return true;
	}

	private static boolean tickMowzieNagaBackstab(Mob mob, CompoundTag data) {
		MowzieNagaBackstabSession session = MOWZIE_NAGA_BACKSTABS.get(mob.m_20148_());
		if (session == null) return false;
		if (!(mob.m_9236_() instanceof ServerLevel server)) {
			MOWZIE_NAGA_BACKSTABS.remove(mob.m_20148_());
			return false;
		}

		ItemStack stack = mob.m_21120_(session.hand);
		ResourceLocation currentId = stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (currentId == null || !currentId.equals(session.itemId)) {
			MOWZIE_NAGA_BACKSTABS.remove(mob.m_20148_());
			mob.m_21557_(session.previousNoAi);
			MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, session.itemId, 0, 0);
			return false;
		}

		Entity targetEntity = server.m_8791_(session.targetId);
		LivingEntity target = targetEntity instanceof LivingEntity living ? living : mob.m_5448_();
		if (!isValidCombatTarget(mob, target)) {
			finishMowzieNagaBackstab(mob, session, data, stack, false);
			return true;
		}

		mob.m_21573_().m_26573_();
		mob.m_20256_(Vec3.f_82478_);
		mob.m_21557_(true);
		faceTarget(mob, target);

		int used = mob.f_19797_ - session.startTick;
		if (!session.hitApplied && used >= 4) {
			session.hitApplied = true;
			performMowzieNagaHit(mob, target, session.hand, stack, true);
		}

		if (used >= 12) finishMowzieNagaBackstab(mob, session, data, stack, true);
		return true;
	}

	private static void finishMowzieNagaBackstab(Mob mob, MowzieNagaBackstabSession session, CompoundTag data, ItemStack stack, boolean normal) {
		MOWZIE_NAGA_BACKSTABS.remove(mob.m_20148_());
		mob.m_21557_(session.previousNoAi);
		if (stack != null && !stack.m_41619_())
			setExactItemCooldown(mob, stack, normal ? 18 : 10);
		data.m_128405_("MangoMowzieNagaGap", 7);
	}

	private static void performMowzieNagaHit(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, boolean backstab) {
		if (!isValidCombatTarget(mob, target))
			return;
		double base = heldItemAttackDamage(stack, mob);
		double bonus = readMowzieConfigNumber("NAGA_FANG_DAGGER", "backstabDamageMultiplier", 2.0D);
		float amount = (float) Math.max(1.0D, backstab ? base * (1.0D + bonus) : base);
		if (!target.m_6469_(mob.m_269291_().m_269333_(mob), amount))
			return;
		int poison = (int) Math.round(readMowzieConfigNumber("NAGA_FANG_DAGGER", "poisonDuration", 40.0D));
		target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, Math.max(1, poison), 3));
		damageHeldItem(mob, hand, stack, 1);
		mob.m_6674_(hand);
		if (backstab) {
			playExternalRegistrySoundAt(target, "com.bobmowzie.mowziesmobs.server.sound.MMSounds", "ENTITY_NAGA_ACID_HIT", 1.0F, 1.2F);
			if (mob.m_9236_() instanceof ServerLevel serverLevel)
				serverLevel.m_8767_(ParticleTypes.f_123797_, target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.55D, target.m_20189_(), 16, target.m_20205_() * 0.30D,
						target.m_20206_() * 0.25D, target.m_20205_() * 0.30D, 0.12D);
		}
	}

	private static boolean isMowzieNagaBackstabPosition(Mob attacker, LivingEntity target) {
		Vec3 targetLook = target.m_20154_().m_82542_(1.0D, 0.0D, 1.0D);
		Vec3 attackSide = new Vec3(target.m_20185_() - attacker.m_20185_(), 0.0D, target.m_20189_() - attacker.m_20189_());
		if (targetLook.m_82556_() <= 1.0E-8D || attackSide.m_82556_() <= 1.0E-8D)
			return false;
		return targetLook.m_82541_().m_82526_(attackSide.m_82541_()) > 0.70D;
	}

	private static boolean tickMowzieSunsCombatAI(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, CompoundTag data, double distanceSqr) {
		if (isItemOnCooldown(mob, stack) || data.m_128451_("MangoMowzieSunsGap") > 0)
			return true;
		if (mob.m_21233_() > 0.0F && mob.m_21223_() <= mob.m_21233_() * 0.10F && startMowzieSunSupernova(mob, hand, stack, data))
			return true;
		if (!isValidCombatTarget(mob, target))
			return true;
		if (distanceSqr <= 1.25D && startMowzieSolarFlare(mob, target, hand, stack, data))
			return true;
		if (distanceSqr >= 9.0D) {
			if (distanceSqr > 19.0D || !mob.m_142582_(target)) {
				mob.m_21573_().m_5624_(target, 1.05D);
				return true;
			}
			if (startMowzieSolarBeam(mob, target, hand, stack, data))
				return true;
		}
		if (spawnMowzieSunstrike(mob, target, stack)) {
			ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
			MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, itemId, 150, 20);
			setExactItemCooldown(mob, stack, 28);
			data.m_128405_("MangoMowzieSunsGap", 8);
			return true;
		}
		if (startMowzieSolarBeam(mob, target, hand, stack, data))
			return true;
		data.m_128405_("MangoMowzieSunsGap", 8);
		return true;
	}

	private static boolean spawnMowzieSunstrike(Mob mob, LivingEntity target, ItemStack stack) {
		if (!(mob.m_9236_() instanceof ServerLevel serverLevel) || !isValidCombatTarget(mob, target))
			return false;
		try {
			Class<?> type = Class.forName("com.bobmowzie.mowziesmobs.server.entity.effects.EntitySunstrike", false, stack.m_41720_().getClass().getClassLoader());
			EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("mowziesmobs", "sunstrike"));
			if (entityType == null)
				entityType = resolveEntityTypeForClass(type, mob);
			if (entityType == null)
				return false;
			BlockPos spawnPos = findMowzieSurfaceAtTarget(serverLevel, target);
			if (spawnPos == null)
				return false;
			for (Constructor<?> constructor : type.getDeclaredConstructors()) {
				Class<?>[] parameters = constructor.getParameterTypes();
				if (parameters.length != 6 || !EntityType.class.isAssignableFrom(parameters[0]) || !Level.class.isAssignableFrom(parameters[1]) || !parameters[2].isInstance(mob)
						|| parameters[3] != int.class || parameters[4] != int.class || parameters[5] != int.class)
					continue;
				constructor.setAccessible(true);
				Object instance = constructor.newInstance(entityType, serverLevel, mob, spawnPos.m_123341_(), spawnPos.m_123342_(), spawnPos.m_123343_());
				if (instance instanceof Entity sunStrike) {
					markNativeAbility(sunStrike, mob, stack);
					invokeMowzieNoArgPresent(sunStrike, "onSummon");
					return serverLevel.m_7967_(sunStrike);
				}
			}
		} catch (Throwable throwable) {
			diagnostic("[MANGO-MOWZIE-S20.3+] SUNSTRIKE failed " + shortError(throwable));
		}
		return false;
	}

	private static BlockPos findMowzieSurfaceAtTarget(ServerLevel level, LivingEntity target) {
		BlockPos start = BlockPos.m_274561_(target.m_20185_(), target.m_20186_() + 2.0D, target.m_20189_());
		for (int offset = 0; offset <= 12; offset++) {
			BlockPos pos = start.m_6625_(offset);
			BlockState state = level.m_8055_(pos);
			if (!state.m_60795_() && !state.m_60812_(level, pos).m_83281_())
				return pos;
		}
		return null;
	}

	private static boolean startMowzieSolarFlare(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, CompoundTag data) {
		ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (itemId == null)
			return false;
		MowzieSunsSession session = new MowzieSunsSession(hand, itemId, mob.f_19797_, target.m_20148_(), "flare", mob.m_21525_());
		MOWZIE_SUNS_SESSIONS.put(mob.m_20148_(), session);
		mob.m_21573_().m_26573_();
		mob.m_21557_(true);
		mob.m_20256_(Vec3.f_82478_);
		faceTarget(mob, target);
		MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, itemId, 151, 30);
		playExternalRegistrySound(mob, "com.bobmowzie.mowziesmobs.server.sound.MMSounds", "ENTITY_UMVUTHI_BURST", 1.7F, 1.5F);
		data.m_128405_("MangoMowzieSunsGap", 2);
		return true;
	}

	private static boolean startMowzieSolarBeam(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, CompoundTag data) {
		if (!(mob.m_9236_() instanceof ServerLevel serverLevel))
			return false;
		ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (itemId == null)
			return false;
		faceTarget(mob, target);
		Entity beam = createMowzieSolarBeam(serverLevel, mob, stack);
		if (beam == null)
			return false;
		MowzieSunsSession session = new MowzieSunsSession(hand, itemId, mob.f_19797_, target.m_20148_(), "beam", mob.m_21525_());
		session.effectId = beam.m_20148_();
		MOWZIE_SUNS_SESSIONS.put(mob.m_20148_(), session);
		mob.m_21573_().m_26573_();
		mob.m_21557_(true);
		mob.m_20256_(Vec3.f_82478_);
		MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, itemId, 152, 108);
		data.m_128405_("MangoMowzieSunsGap", 2);
		return true;
	}

	private static Entity createMowzieSolarBeam(ServerLevel level, Mob mob, ItemStack stack) {
		try {
			Class<?> type = Class.forName("com.bobmowzie.mowziesmobs.server.entity.effects.EntitySolarBeam", false, stack.m_41720_().getClass().getClassLoader());
			EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("mowziesmobs", "solar_beam"));
			if (entityType == null)
				entityType = resolveEntityTypeForClass(type, mob);
			if (entityType == null)
				return null;
			float yaw = (float) ((mob.m_6080_() + 90.0D) * Math.PI / 180.0D);
			float pitch = (float) (-mob.m_146909_() * Math.PI / 180.0D);
			for (Constructor<?> constructor : type.getDeclaredConstructors()) {
				Class<?>[] parameters = constructor.getParameterTypes();
				if (parameters.length != 9 || !EntityType.class.isAssignableFrom(parameters[0]) || !Level.class.isAssignableFrom(parameters[1]) || !parameters[2].isInstance(mob)
						|| parameters[3] != double.class || parameters[4] != double.class || parameters[5] != double.class || parameters[6] != float.class || parameters[7] != float.class
						|| parameters[8] != int.class)
					continue;
				constructor.setAccessible(true);
				Object instance = constructor.newInstance(entityType, level, mob, mob.m_20185_(), mob.m_20186_() + 1.2D, mob.m_20189_(), yaw, pitch, 55);
				if (instance instanceof Entity solarBeam) {
					markNativeAbility(solarBeam, mob, stack);
					invokeEntitySetter(solarBeam, new String[] {"setHasPlayer"}, true);
					if (level.m_7967_(solarBeam))
						return solarBeam;
				}
			}
		} catch (Throwable throwable) {
			diagnostic("[MANGO-MOWZIE-S20.3+] SOLAR_BEAM failed " + shortError(throwable));
		}
		return null;
	}

	private static boolean startMowzieSunSupernova(Mob mob, InteractionHand hand, ItemStack stack, CompoundTag data) {
		MowzieSunsSession existing = MOWZIE_SUNS_SESSIONS.get(mob.m_20148_());
		if (existing != null && "supernova".equals(existing.kind))
			return true;
		if (existing != null) {
			if (mob.m_9236_() instanceof ServerLevel serverLevel && existing.effectId != null) {
				Entity effect = serverLevel.m_8791_(existing.effectId);
				if (effect != null && !effect.m_213877_())
					effect.m_146870_();
			}
			MOWZIE_SUNS_SESSIONS.remove(mob.m_20148_());
		}
		ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (itemId == null)
			return false;
		MowzieSunsSession session = new MowzieSunsSession(hand, itemId, mob.f_19797_, mob.m_5448_() == null ? null : mob.m_5448_().m_20148_(), "supernova", mob.m_21525_());
		MOWZIE_SUNS_SESSIONS.put(mob.m_20148_(), session);
		mob.m_21573_().m_26573_();
		mob.m_21557_(true);
		mob.m_20256_(Vec3.f_82478_);
		mob.m_21153_(Math.max(1.0F, Math.min(mob.m_21223_(), mob.m_21233_() * 0.10F)));
		MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, itemId, 153, 90);
		playExternalRegistrySound(mob, "com.bobmowzie.mowziesmobs.server.sound.MMSounds", "ENTITY_SUPERNOVA_START", 3.0F, 1.0F);
		data.m_128405_("MangoMowzieSunsGap", 120);
		return true;
	}

	private static boolean tickMowzieSunsSession(Mob mob, CompoundTag data) {
		MowzieSunsSession session = MOWZIE_SUNS_SESSIONS.get(mob.m_20148_());
		if (session == null)
			return false;
		if (!(mob.m_9236_() instanceof ServerLevel serverLevel)) {
			MOWZIE_SUNS_SESSIONS.remove(mob.m_20148_());
			return false;
		}
		ItemStack stack = mob.m_21120_(session.hand);
		ResourceLocation currentItem = stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		boolean hasSunsEffect = hasMowzieSunsBlessingEffect(mob);
		boolean expectedItem = currentItem != null && currentItem.equals(session.itemId);
		if (!expectedItem && (hasSunsEffect || "supernova".equals(session.kind))) {
			ItemStack visibleHeldStack = createMowzieSunsBlessingAbilityStack();
			if (!visibleHeldStack.m_41619_())
				stack = visibleHeldStack;
		}
		if (!"supernova".equals(session.kind) && !expectedItem && !hasSunsEffect) {
			cancelMowzieSunsSession(mob, session, data);
			return false;
		}
		Entity directTarget = session.targetId == null ? null : serverLevel.m_8791_(session.targetId);
		LivingEntity target = directTarget instanceof LivingEntity living ? living : mob.m_5448_();
		int elapsed = mob.f_19797_ - session.startTick;
		if ("flare".equals(session.kind)) {
			if (!isValidCombatTarget(mob, target)) {
				cancelMowzieSunsSession(mob, session, data);
				return true;
			}
			mob.m_21573_().m_26573_();
			mob.m_21557_(true);
			mob.m_20256_(Vec3.f_82478_);
			faceTarget(mob, target);
			if (!session.effectApplied && elapsed >= 10) {
				session.effectApplied = true;
				applyMowzieSolarFlare(mob);
			}
			if (elapsed >= 28)
				finishMowzieSunsSession(mob, session, data, stack, 38);
			return true;
		}
		if ("beam".equals(session.kind)) {
			if (!isValidCombatTarget(mob, target)) {
				cancelMowzieSunsSession(mob, session, data);
				return true;
			}
			mob.m_21573_().m_26573_();
			mob.m_21557_(true);
			mob.m_20256_(Vec3.f_82478_);
			faceTarget(mob, target);
			Entity beam = session.effectId == null ? null : serverLevel.m_8791_(session.effectId);
			if (beam == null || beam.m_213877_() || elapsed >= 95) {
				if (beam != null && !beam.m_213877_())
					beam.m_146870_();
				finishMowzieSunsSession(mob, session, data, stack, 120);
			}
			return true;
		}
		if ("supernova".equals(session.kind)) {
			mob.m_21573_().m_26573_();
			mob.m_21557_(true);
			mob.m_20256_(Vec3.f_82478_);
			mob.m_21153_(Math.max(1.0F, mob.m_21223_()));
			if (elapsed < 30) {
				// Draws nearby targets toward a point three blocks above the mob.
				for (LivingEntity living : serverLevel.m_6443_(LivingEntity.class, mob.m_20191_().m_82400_(16.0D),
						candidate -> candidate != mob && isValidCombatTarget(mob, candidate))) {
					Vec3 pull = living.m_20182_().m_82546_(mob.m_20182_().m_82520_(0.0D, 3.0D, 0.0D));
					if (pull.m_82556_() > 1.0E-8D) {
						Vec3 step = pull.m_82541_().m_82490_(0.03D);
						living.m_20256_(living.m_20184_().m_82546_(step));
						if (living.m_20186_() < mob.m_20186_() + 3.0D)
							living.m_20256_(living.m_20184_().m_82520_(0.0D, 0.075D, 0.0D));
					}
				}
			}
			if (elapsed == 30)
				playExternalRegistrySound(mob, "com.bobmowzie.mowziesmobs.server.sound.MMSounds", "ENTITY_SUPERNOVA_BLACKHOLE", 2.0F, 1.2F);
			if (elapsed == 40)
				playExternalRegistrySound(mob, "com.bobmowzie.mowziesmobs.server.sound.MMSounds", "ENTITY_UMVUTHI_ROAR", 3.0F, 1.0F);
			if (!session.effectApplied && elapsed >= MOWZIE_SUPERNOVA_EXPLOSION_TICK) {
				session.effectApplied = true;
				Entity supernova = createMowzieSuperNova(serverLevel, mob, stack);
				if (supernova != null)
					session.effectId = supernova.m_20148_();
			}
			if (elapsed >= MOWZIE_SUPERNOVA_DEATH_TICK) {
				MOWZIE_SUNS_SESSIONS.remove(mob.m_20148_());
				mob.m_21557_(session.previousNoAi);
				data.m_128379_("MangoMowzieSunsTerminalKill", true);
				mob.f_19802_ = 0;
				mob.m_21153_(0.0F);
				mob.m_6667_(mob.m_269291_().m_269264_());
				if (mob.m_6084_())
					mob.m_6074_();
				if (mob.m_6084_())
					mob.m_146870_();
			}
			return true;
		}
		cancelMowzieSunsSession(mob, session, data);
		return false;
	}

	private static void applyMowzieSolarFlare(Mob mob) {
		double sunsBlessingMultiplier = readMowzieConfigNumber("SUNS_BLESSING", "sunsBlessingAttackMultiplier", 1.0D);
		double finalDamage = 2.0D * sunsBlessingMultiplier;
		float amount = (float) Math.max(0.5D, finalDamage);
		for (LivingEntity living : mob.m_9236_().m_6443_(LivingEntity.class, mob.m_20191_().m_82400_(3.2D),
				candidate -> candidate != mob && isValidCombatTarget(mob, candidate))) {
			if (living.m_6469_(mob.m_269291_().m_269333_(mob), amount)) {
				Vec3 direction = living.m_20182_().m_82546_(mob.m_20182_()).m_82542_(1.0D, 0.0D, 1.0D);
				if (direction.m_82556_() > 1.0E-8D)
					living.m_5997_(direction.m_82541_().m_82490_(1.8D).f_82479_, 0.1D, direction.m_82541_().m_82490_(1.8D).f_82481_);
			}
		}
	}

	private static Entity createMowzieSuperNova(ServerLevel level, Mob mob, ItemStack stack) {
		try {
			Class<?> type = Class.forName("com.bobmowzie.mowziesmobs.server.entity.effects.EntitySuperNova", false, stack.m_41720_().getClass().getClassLoader());
			EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("mowziesmobs", "super_nova"));
			if (entityType == null)
				entityType = resolveEntityTypeForClass(type, mob);
			if (entityType == null)
				return null;
			for (Constructor<?> constructor : type.getDeclaredConstructors()) {
				Class<?>[] parameters = constructor.getParameterTypes();
				if (parameters.length != 6 || !EntityType.class.isAssignableFrom(parameters[0]) || !Level.class.isAssignableFrom(parameters[1]) || !parameters[2].isInstance(mob)
						|| parameters[3] != double.class || parameters[4] != double.class || parameters[5] != double.class)
					continue;
				constructor.setAccessible(true);
				Object instance = constructor.newInstance(entityType, level, mob, mob.m_20185_(), mob.m_20186_() + mob.m_20206_() * 0.5D, mob.m_20189_());
				if (instance instanceof Entity supernova) {
					markNativeAbility(supernova, mob, stack);
					if (level.m_7967_(supernova))
						return supernova;
				}
			}
		} catch (Throwable throwable) {
			diagnostic("[MANGO-MOWZIE-S20.3+] SUPERNOVA failed " + shortError(throwable));
		}
		return null;
	}

	private static void finishMowzieSunsSession(Mob mob, MowzieSunsSession session, CompoundTag data, ItemStack stack, int cooldown) {
		MOWZIE_SUNS_SESSIONS.remove(mob.m_20148_());
		mob.m_21557_(session.previousNoAi);
		if (stack != null && !stack.m_41619_())
			setExactItemCooldown(mob, stack, cooldown);
		data.m_128405_("MangoMowzieSunsGap", 8);
	}

	private static void cancelMowzieSunsSession(Mob mob, MowzieSunsSession session, CompoundTag data) {
		MOWZIE_SUNS_SESSIONS.remove(mob.m_20148_());
		if (mob.m_9236_() instanceof ServerLevel server && session.effectId != null) {
			Entity effect = server.m_8791_(session.effectId);
			if (effect != null && !effect.m_213877_())
				effect.m_146870_();
		}
		mob.m_21557_(session.previousNoAi);
		MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, session.itemId, 0, 0);
		data.m_128405_("MangoMowzieSunsGap", 5);
	}

	private static boolean hasMowzieSunsBlessingEffect(LivingEntity living) {
		if (living == null)
			return false;
		for (MobEffectInstance instance : living.m_21220_()) {
			MobEffect effect = instance.m_19544_();
			ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(effect);
			if (id != null && "mowziesmobs".equals(id.m_135827_()) && "suns_blessing".equals(id.m_135815_()))
				return true;
		}
		return false;
	}

	private static ItemStack createMowzieSunsBlessingAbilityStack() {
		Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("mowziesmobs", "grant_suns_blessing"));
		if (item == null || item == Items.f_41852_)
			item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("mowziesmobs", "suns_blessing"));
		return item == null || item == Items.f_41852_ ? ItemStack.f_41583_ : new ItemStack(item);
	}

	private static boolean isMowzieSunsBlessingItem(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return false;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || !"mowziesmobs".equals(id.m_135827_()))
			return false;
		String path = id.m_135815_();
		return path.equals("grant_suns_blessing") || path.equals("suns_blessing") || path.contains("suns_blessing");
	}

	private static InteractionHand findMowzieSunsBlessingHand(Mob mob) {
		if (isMowzieSunsBlessingItem(mob.m_21205_()))
			return InteractionHand.MAIN_HAND;
		if (isMowzieSunsBlessingItem(mob.m_21206_()))
			return InteractionHand.OFF_HAND;
		return null;
	}

	private static boolean isMowzieSupernovaActive(Mob mob) {
		MowzieSunsSession session = MOWZIE_SUNS_SESSIONS.get(mob.m_20148_());
		return session != null && "supernova".equals(session.kind);
	}

	private static boolean isMowzieSunAbilityEntity(Entity entity) {
		if (entity == null)
			return false;
		String name = entity.getClass().getName();
		if (name.startsWith("com.bobmowzie.mowziesmobs.") && (name.endsWith("EntitySunstrike") || name.endsWith("EntitySolarBeam") || name.endsWith("EntitySuperNova")))
			return true;
		String marked = entity.getPersistentData().m_128461_("MangoExternalAbilityItem");
		return marked.startsWith("mowziesmobs:") && marked.contains("suns_blessing");
	}

	private static boolean isMowzieSunEffectCastBy(Mob victim, Entity effect) {
		if (victim == null || effect == null || !isMowzieSunAbilityEntity(effect))
			return false;
		if (ownedBy(victim, effect))
			return true;
		for (String methodName : new String[] {"getCaster", "getOwner"}) {
			Object caster = invokeMowzieNoArg(effect, methodName);
			if (caster == victim)
				return true;
		}
		for (Class<?> cursor = effect.getClass(); cursor != null && cursor != Object.class; cursor = cursor.getSuperclass()) {
			for (String fieldName : new String[] {"caster", "owner"}) {
				try {
					Field field = cursor.getDeclaredField(fieldName);
					field.setAccessible(true);
					if (field.get(effect) == victim)
						return true;
				} catch (NoSuchFieldException ignored) {
				} catch (Throwable ignored) {
					return false;
				}
			}
		}
		return false;
	}

	private static void armMowzieSunSelfFireGuard(Mob victim, int ticks) {
		if (victim == null)
			return;
		CompoundTag data = victim.getPersistentData();
		data.m_128405_("MangoMowzieSunSelfFireGuardUntil", Math.max(data.m_128451_("MangoMowzieSunSelfFireGuardUntil"), victim.f_19797_ + Math.max(1, ticks)));
	}

	private static boolean isMowzieFireDamage(DamageSource source) {
		if (source == null)
			return false;
		String msg = source.m_19385_();
		return "onFire".equals(msg) || "inFire".equals(msg);
	}

	private static boolean isMowzieSunSelfDamage(Mob victim, Entity attacker, Entity direct, DamageSource source) {
		if (victim == null)
			return false;
		for (Entity effect : new Entity[] {direct, attacker}) {
			if (!isMowzieSunEffectCastBy(victim, effect))
				continue;
			String name = effect.getClass().getName();
			if (name.endsWith("EntitySunstrike") || name.endsWith("EntitySuperNova"))
				armMowzieSunSelfFireGuard(victim, 80);
			return true;
		}
		if (!isMowzieFireDamage(source))
			return false;
		CompoundTag data = victim.getPersistentData();
		if (victim.f_19797_ <= data.m_128451_("MangoMowzieSunSelfFireGuardUntil"))
			return true;
		if (victim.m_9236_() instanceof ServerLevel server) {
			for (Entity effect : server.m_6249_(victim, victim.m_20191_().m_82400_(5.5), e -> e != null && isMowzieSunAbilityEntity(e) && isMowzieSunEffectCastBy(victim, e))) {
				String name = effect.getClass().getName();
				if (!name.endsWith("EntitySunstrike") && !name.endsWith("EntitySuperNova"))
					continue;
				armMowzieSunSelfFireGuard(victim, 80);
				return true;
			}
		}
		return false;
	}

	private static double readMowzieConfigNumber(String toolField, String valueField, double fallback) {
		try {
			Class<?> config = Class.forName("com.bobmowzie.mowziesmobs.server.config.ConfigHandler");
			Field commonField = config.getDeclaredField("COMMON");
			commonField.setAccessible(true);
			Object common = commonField.get(null);
			Object tools = readMowzieNamedMember(common, "TOOLS_AND_ABILITIES");
			if (tools == null)
				tools = common;
			Object tool = readMowzieNamedMember(tools, toolField);
			if (tool == null)
				return fallback;
			Object holder = readMowzieNamedMember(tool, valueField);
			if (holder == null)
				return fallback;
			if (holder instanceof Number number)
				return number.doubleValue();
			try {
				Object value = holder.getClass().getMethod("get").invoke(holder);
				return value instanceof Number numeric ? numeric.doubleValue() : fallback;
			} catch (Throwable ignored) {
				return fallback;
			}
		} catch (Throwable ignored) {
			return fallback;
		}
	}

	private static Object readMowzieNamedMember(Object owner, String wanted) {
		if (owner == null || wanted == null)
			return null;
		String normalized = wanted.replace("_", "").toLowerCase(Locale.ROOT);
		for (Class<?> cursor = owner.getClass(); cursor != null && cursor != Object.class; cursor = cursor.getSuperclass()) {
			for (Field field : cursor.getDeclaredFields()) {
				if (!field.getName().replace("_", "").toLowerCase(Locale.ROOT).equals(normalized))
					continue;
				try {
					field.setAccessible(true);
					return field.get(owner);
				} catch (Throwable ignored) {
				}
			}
		}
		return null;
	}

	private static void spawnMowzieBlockBurst(ServerLevel server, Vec3 center, BlockState state, int count, double spread) {
		if (state == null || state.m_60795_())
			state = Blocks.f_50069_.m_49966_();
		server.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, state), center.f_82479_, center.f_82480_, center.f_82481_, count, spread, spread * 0.7, spread, 0.12);
	}

	private static void playExternalRegistrySoundAt(Entity entity, String registryClass, String fieldName, float volume, float pitch) {
		if (entity == null || entity.m_9236_().m_5776_())
			return;
		try {
			Class<?> clazz = Class.forName(registryClass, false, ExternalModItemUseBridge.class.getClassLoader());
			Field field = clazz.getField(fieldName);
			Object holder = field.get(null);
			Object raw = holder;
			try {
				raw = holder.getClass().getMethod("get").invoke(holder);
			} catch (Throwable ignored) {
			}
			if (raw instanceof SoundEvent sound)
				entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), sound, SoundSource.HOSTILE, volume, pitch);
		} catch (Throwable ignored) {
		}
	}

	private static boolean isMowzieElokosaPawPath(String path) {
		return "elokosa_paw_full".equals(path) || "elokosa_paw_gibbous".equals(path) || "elokosa_paw_half".equals(path)
				|| "elokosa_paw_crescent".equals(path) || "elokosa_paw_new".equals(path);
	}

	private static boolean tickMowzieElokosaPawCombatAI(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, CompoundTag data, double distance) {
		if (mob.m_9236_() instanceof ServerLevel && isValidCombatTarget(mob, target)) {
				if (isItemOnCooldown(mob, stack) || data.m_128451_("MangoMowzieProxyGap") > 0)
					return true;
				if (distance > 7.0 || !mob.m_142582_(target)) {
					mob.m_21573_().m_5624_(target, 1.05);
					return true;
				}
				int affected = applyMowzieElokosaPawServerFallback(mob, stack);
				if (affected > 0) {
					mob.m_6674_(hand);
					damageHeldItem(mob, hand, stack, 1);
					setExactItemCooldown(mob, stack, 1800);
					data.m_128405_("MangoMowzieProxyGap", 20);
					MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, poseMode(stack, false), 14);
					ResourceLocation pawId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
					if (pawId != null)
						MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, pawId, 160, 2);
					diagnostic("[MANGO-MOWZIE-S20.3] ELOKOSA_PAW strict_caster_immune affected=" + affected + " item=" + pawId + " target=" + target.m_20148_());
				} else {
					data.m_128405_("MangoMowzieProxyGap", 10);
				}
				return true;
		}
		return true;
	}

	private static int applyMowzieElokosaPawServerFallback(Mob mob, ItemStack stack) {
		MobEffect effect = resolveMowzieElokosaPawEffect(stack == null ? null : stack.m_41720_());
		if (effect == null)
			return 0;
		int applied = 0;
		for (LivingEntity living : mob.m_9236_().m_6443_(LivingEntity.class, mob.m_20191_().m_82400_(8.0),
				candidate -> candidate != mob && candidate.m_6084_() && !candidate.m_213877_())) {
			// The caster itself is excluded from the affected entities.
			living.m_147207_(new MobEffectInstance(effect, 600, 0), mob);
			applied++;
		}
		return applied;
	}

	private static MobEffect resolveMowzieElokosaPawEffect(Item item) {
		if (item == null)
			return null;
		for (Class<?> type = item.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()))
					continue;
				try {
					field.setAccessible(true);
					MobEffect effect = unwrapMowzieMobEffect(field.get(item), 0);
					if (effect != null)
						return effect;
				} catch (Throwable ignored) {
				}
			}
		}
		return null;
	}

	private static MobEffect unwrapMowzieMobEffect(Object value, int depth) {
		if (value == null || depth > 3)
			return null;
		if (value instanceof MobEffect effect)
			return effect;
		if (value instanceof Optional<?> optional)
			return unwrapMowzieMobEffect(optional.orElse(null), depth + 1);
		for (String getter : new String[] {"get", "value"}) {
			try {
				Method method = value.getClass().getMethod(getter);
				if (method.getParameterCount() != 0)
					continue;
				Object nested = method.invoke(value);
				if (nested == value)
					continue;
				MobEffect unwrapped = unwrapMowzieMobEffect(nested, depth + 1);
				if (unwrapped != null)
					return unwrapped;
			} catch (Throwable ignored) {
			}
		}
		return null;
	}

	private static boolean startMowzieNativeAbility(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack,
			boolean shifted, String kind, String abilityClassName, String[] abilityFields,
			int releaseAfterTicks, int finishAfterTicks, CompoundTag data) {
		if (!(mob.m_9236_() instanceof ServerLevel) || !isValidCombatTarget(mob, target))
			return false;
		FakePlayer fake = mowzieProxy(mob, target, hand, stack, shifted, true);
		if (fake == null)
			return false;
		Object abilityType = resolveMowzieAbilityType(stack.m_41720_().getClass().getClassLoader(), abilityFields);
		Object ability = constructMowzieDirectAbility(abilityClassName, abilityType, fake, stack.m_41720_().getClass().getClassLoader());
		if (ability == null) {
			diagnostic("[MANGO-MOWZIE-S6] direct_ability_construct_failed kind=" + kind + " class=" + abilityClassName);
			return false;
		}
		syncMowzieProxyPose(fake, mob, target, shifted);
		// Mirror the shift state on both the proxy and the mob.
		fake.m_20260_(shifted);
		mob.m_20260_(shifted);
		if (kind.startsWith("wrought_"))
			prepareMowzieWroughtPlayerData(fake, shifted, stack.m_41720_().getClass().getClassLoader());
		fake.m_6672_(hand);
		mob.m_6672_(hand);
		ActionContext context = beginContext(mob, target, stack);
		boolean oldShiftContext = SHIFT_CONTEXT.get();
		boolean started;
		try {
			MOWZIE_PROXY_EVENT.set(true);
			SHIFT_CONTEXT.set(shifted);
			started = invokeMowzieNoArgPresent(ability, "start") || invokeMowzieNoArgPresent(ability, "begin");
		} catch (Throwable error) {
			diagnostic("[MANGO-MOWZIE-S6] direct_ability_start_failed kind=" + kind + " error=" + shortError(error));
			started = false;
		} finally {
			SHIFT_CONTEXT.set(oldShiftContext);
			MOWZIE_PROXY_EVENT.set(false);
			endContext(context);
		}
		fixMowzieNativeAbilitySpawns(mob, target, context, stack, fake, kind);
		if (!started) {
			fake.m_5810_();
			mob.m_5810_();
			mob.m_20260_(false);
			return false;
		}
		ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		MowzieNativeAbilitySession session = new MowzieNativeAbilitySession(hand, itemId, mob.f_19797_, target.m_20148_(), kind, shifted, ability, releaseAfterTicks, finishAfterTicks);
		MOWZIE_NATIVE_ABILITIES.put(mob.m_20148_(), session);
		data.m_128405_("MangoMowzieProxyGap", 2);
		return true;
	}

	private static Object constructMowzieDirectAbility(String className, Object abilityType, FakePlayer fake, ClassLoader loader) {
		try {
			Class<?> clazz = Class.forName(className, false, loader);
			List<Constructor<?>> constructors = new ArrayList<>(List.of(clazz.getDeclaredConstructors()));
			constructors.sort((a, b) -> Integer.compare(a.getParameterCount(), b.getParameterCount()));
			for (Constructor<?> constructor : constructors) {
				Class<?>[] params = constructor.getParameterTypes();
				Object[] args = new Object[params.length];
				boolean usedPlayer = false;
				boolean usedType = abilityType == null;
				boolean valid = true;
				for (int i = 0; i < params.length; i++) {
					Class<?> param = params[i];
					if (!usedType && abilityType != null && param.isInstance(abilityType)) {
						args[i] = abilityType;
						usedType = true;
					} else if (!usedPlayer && (param.isInstance(fake) || Player.class.isAssignableFrom(param)
							|| LivingEntity.class.isAssignableFrom(param))) {
						args[i] = fake;
						usedPlayer = true;
					} else if (param == boolean.class || param == Boolean.class) {
						args[i] = false;
					} else if (param == int.class || param == Integer.class) {
						args[i] = 0;
					} else if (param == float.class || param == Float.class) {
						args[i] = 0.0F;
					} else if (param == double.class || param == Double.class) {
						args[i] = 0.0D;
					} else if (param.isPrimitive()) {
						valid = false;
						break;
					} else {
						args[i] = null;
					}
				}
				if (!valid || !usedPlayer || !usedType)
					continue;
				try {
					constructor.setAccessible(true);
					Object ability = constructor.newInstance(args);
					if (ability != null) {
						diagnostic("[MANGO-MOWZIE-S6] direct_ability_ctor class=" + className + " params=" + params.length);
						return ability;
					}
				} catch (Throwable ignored) {
				}
			}
		} catch (Throwable error) {
			diagnostic("[MANGO-MOWZIE-S6] direct_ability_ctor_scan_failed class=" + className + " error=" + shortError(error));
		}
		return null;
	}

	private static boolean tickMowzieNativeAbility(Mob mob, CompoundTag data) {
		MowzieNativeAbilitySession session = MOWZIE_NATIVE_ABILITIES.get(mob.m_20148_());
		if (!(mob.m_9236_() instanceof ServerLevel level)) {
			MOWZIE_NATIVE_ABILITIES.remove(mob.m_20148_());
			return false;
		}

		if (session == null) {
			return false;
		}

		ItemStack currentStack = mob.m_21120_(session.hand);
		ResourceLocation currentId = currentStack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(currentStack.m_41720_());
		Entity entity = level.m_8791_(session.targetId);
		LivingEntity target = entity instanceof LivingEntity living ? living : mob.m_5448_();
		if (currentId == null || !currentId.equals(session.itemId) || !isValidCombatTarget(mob, target)) {
			finishMowzieNativeAbility(mob, session, data, currentStack, false);
			return true;
		}

		int elapsed = mob.f_19797_ - session.startTick;
		FakePlayer fake = session.ability == null ? null : mowzieProxy(mob, target, session.hand, currentStack, session.shifted, false);
		if (session.ability != null && fake == null) {
			finishMowzieNativeAbility(mob, session, data, currentStack, false);
			return true;
		}

		if (session.kind.startsWith("wrought_") || session.lockPosition) {
			mob.m_21573_().m_26573_();
			stopHorizontalMotion(mob);
		}

		if (session.lockPosition) {
			mob.m_21557_(true);
			if (Math.abs(mob.m_20185_() - session.anchorX) > 0.0001D || Math.abs(mob.m_20189_() - session.anchorZ) > 0.0001D) {
				mob.m_6034_(session.anchorX, mob.m_20186_(), session.anchorZ);
			}
		}

		faceTarget(mob, target);
		if (fake != null) {
			syncMowzieProxyPose(fake, mob, target, session.shifted);
			fake.m_20260_(session.shifted);
		}
		mob.m_20260_(session.shifted);

		if (session.releaseAfterTicks > 0 && elapsed >= session.releaseAfterTicks && !session.released) {
			session.released = true;
			if (fake != null) {
				fake.m_5810_();
			}
			mob.m_5810_();
			if ("ice_breath".equals(session.kind)) {
				MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, session.itemId, 112, 6);
			} else if ("rock_sling".equals(session.kind)) {
				faceTarget(mob, target);
				aimActiveMowzieRockSlingsAtTarget(mob, target);
				spawnMowzieStaffReleaseParticles(mob, target);
			}
		} else if (!session.released) {
			if (fake != null && !fake.m_6117_()) {
				fake.m_6672_(session.hand);
			}
			if (!mob.m_6117_()) {
				mob.m_6672_(session.hand);
			}
			if ("ice_breath".equals(session.kind) && elapsed == 6) {
				MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, session.itemId, 111, Math.max(8, session.releaseAfterTicks - 6));
			}
		}

		ActionContext context = beginContext(mob, target, currentStack);
		boolean oldShift = SHIFT_CONTEXT.get();
		try {
			MOWZIE_PROXY_EVENT.set(true);
			SHIFT_CONTEXT.set(session.shifted);
			if (session.ability != null) {
				boolean ticked = invokeMowzieNoArgPresent(session.ability, "tick");
				if (!ticked) {
					ticked = invokeMowzieNoArgPresent(session.ability, "update");
				}
				if (!ticked) {
					invokeMowzieNoArgPresent(session.ability, "tickUsing");
				}
			} else if ("rock_sling".equals(session.kind) && !session.released && elapsed % 3 == 0) {
				spawnMowzieStaffChargeParticles(mob, target);
			}
		} catch (Throwable error) {
			diagnostic("[MANGO-MOWZIE-S6] direct_ability_tick_failed kind=" + session.kind + " error=" + shortError(error));
		} finally {
			SHIFT_CONTEXT.set(oldShift);
			MOWZIE_PROXY_EVENT.set(false);
			endContext(context);
		}

		fixMowzieNativeAbilitySpawns(mob, target, context, currentStack, fake, session.kind);
		if ("rock_sling".equals(session.kind) && !session.nativeProjectileObserved) {
			for (UUID spawned : context.spawnedIds()) {
				Entity projectile = level.m_8791_(spawned);
				ResourceLocation projectileId = projectile == null ? null : ForgeRegistries.ENTITY_TYPES.getKey(projectile.m_6095_());
				if (projectileId != null && "mowziesmobs".equals(projectileId.m_135827_()) && "rock_sling".equals(projectileId.m_135815_())) {
					session.nativeProjectileObserved = true;
					break;
				}
			}
		}
		if ("ice_breath".equals(session.kind)) {
			followMowzieIceBreath(mob, target, fake);
		}
		if ("rock_sling".equals(session.kind)) {
			aimActiveMowzieRockSlingsAtTarget(mob, target);
		}
		if (elapsed >= session.finishAfterTicks) {
			finishMowzieNativeAbility(mob, session, data, currentStack, true);
		}
		return true;
	}

	private static void finishMowzieNativeAbility(Mob mob, MowzieNativeAbilitySession session, CompoundTag data, ItemStack currentStack, boolean normal) {
		MOWZIE_NATIVE_ABILITIES.remove(mob.m_20148_());
		LivingEntity target = mob.m_5448_();
		FakePlayer fake = mowzieProxy(mob, target, session.hand, currentStack, false, false);
		if (fake != null) {
			fake.m_5810_();
			fake.m_20260_(false);
		}
		mob.m_5810_();
		if (session.lockPosition) {
			mob.m_21557_(session.previousNoAi);
		}
		mob.m_20260_(false);
		try {
			if (session.ability != null) {
				if (normal) {
					invokeMowzieNoArgPresent(session.ability, "end");
				} else if (!invokeMowzieNoArgPresent(session.ability, "interrupt")) {
					invokeMowzieNoArgPresent(session.ability, "end");
				}
			}
		} catch (Throwable ignored) {
		}
		if ("rock_sling".equals(session.kind) && normal && isValidCombatTarget(mob, target)) {
			aimActiveMowzieRockSlingsAtTarget(mob, target);
		}
		if ("ice_breath".equals(session.kind)) {
			Entity breath = findNewestMarkedMowzieEffect(mob, "ice_breath");
			if (breath != null) {
				breath.m_146870_();
			}
		}
		int cooldown = switch (session.kind) {
			case "wrought_slam" -> 50;
			case "wrought_swing" -> 42;
			case "ice_breath" -> 68;
			case "rock_sling" -> 50;
			default -> 24;
		};
		if (currentStack != null && !currentStack.m_41619_()) {
			setExactItemCooldown(mob, currentStack, cooldown);
		}
		data.m_128405_("MangoMowzieProxyGap", 8);
	}

	private static void fixMowzieNativeAbilitySpawns(Mob mob, LivingEntity target, ActionContext context, ItemStack itemStack, FakePlayer fake, String kind) {
		if (!(mob.m_9236_() instanceof ServerLevel level) || context == null) {
			return;
		}

		for (UUID id : context.spawnedIds()) {
			Entity entity = level.m_8791_(id);
			if (entity == null) {
				continue;
			}

			ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
			String path = key == null ? "" : key.m_135815_();
			markNativeAbility(entity, mob, itemStack);
			invokeEntitySetter(entity, new String[] { "setTarget", "setAttackTarget", "setTargetEntity" }, target);
			// Ice breath and rock sling belong to the proxy player as caster; everything else to the mob.
			if (("ice_breath".equals(path) || "rock_sling".equals(path)) && fake != null) {
				invokeEntitySetter(entity, new String[] { "setCaster", "setUser", "setOwner" }, fake);
				for (String fieldName : new String[] { "caster", "user", "owner" }) {
					setReflectiveField(entity, fieldName, fake);
				}
			} else {
				if (entity instanceof Projectile projectile) {
					projectile.m_5602_(mob);
				}
				invokeEntitySetter(entity, new String[] { "setOwner", "setThrower", "setShooter", "setCaster" }, mob);
			}
		}
	}

	private static void followMowzieIceBreath(Mob mob, LivingEntity target, FakePlayer fake) {
		if (!(mob.m_9236_() instanceof ServerLevel)) {
			return;
		}

		Entity breath = findNewestMarkedMowzieEffect(mob, "ice_breath");
		if (breath == null) {
			return;
		}

		faceTarget(mob, target);
		float yaw = mob.f_20885_;
		float pitch = mob.m_146909_();
		double y = mob.m_20186_() + mob.m_20192_() - 0.5D;
		breath.m_19890_(mob.m_20185_(), y, mob.m_20189_(), yaw, pitch);
		breath.m_146922_(yaw);
		breath.m_146926_(pitch);
		breath.f_19859_ = yaw;
		breath.f_19860_ = pitch;
		breath.m_20256_(Vec3.f_82478_);
		if (fake != null) {
			invokeEntitySetter(breath, new String[] { "setCaster", "setUser", "setOwner" }, fake);
			for (String fieldName : new String[] { "caster", "user", "owner" }) {
				setReflectiveField(breath, fieldName, fake);
			}
		}
	}

	private static int spawnMowzieRockSlingVolley(Mob mob, LivingEntity target, ItemStack stack) {
		if (!(mob.m_9236_() instanceof ServerLevel level) || !isValidCombatTarget(mob, target)) {
			return 0;
		}

		try {
			EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("mowziesmobs", "rock_sling"));
			if (type == null) {
				return 0;
			}

			ClassLoader loader = stack.m_41720_().getClass().getClassLoader();
			Class<?> entityClass = Class.forName("com.bobmowzie.mowziesmobs.server.entity.effects.geomancy.EntityRockSling", false, loader);
			Class<?> tierClass = Class.forName("com.bobmowzie.mowziesmobs.server.entity.effects.geomancy.EntityGeomancyBase$GeomancyTier", false, loader);
			Object tier = null;
			Object[] tiers = tierClass.getEnumConstants();
			if (tiers != null && tiers.length != 0) {
				tier = tiers[Math.min(1, tiers.length - 1)];
			}
			if (tier == null) {
				return 0;
			}

			Vec3 horizontal = new Vec3(target.m_20185_() - mob.m_20185_(), 0.0D, target.m_20189_() - mob.m_20189_());
			if (horizontal.m_82556_() <= 1.0E-8D) {
				horizontal = mob.m_20154_().m_82542_(1.0D, 0.0D, 1.0D);
			}
			if (horizontal.m_82556_() <= 1.0E-8D) {
				horizontal = new Vec3(0.0D, 0.0D, 1.0D);
			}
			horizontal = horizontal.m_82541_();
			Vec3 lateral = new Vec3(-horizontal.f_82481_, 0.0D, horizontal.f_82479_);
			int created = 0;
			for (int i = 0; i < 3; i++) {
				double offset = (i - 1) * 1.15D;
				Vec3 spawnPos = mob.m_20182_().m_82549_(horizontal.m_82490_(2.35D)).m_82549_(lateral.m_82490_(offset));
				BlockPos below = BlockPos.m_274561_(spawnPos.f_82479_, mob.m_20186_() - 0.05D, spawnPos.f_82481_);
				BlockState blockState = level.m_8055_(below);
				if (blockState.m_60795_()) {
					below = mob.m_20183_().m_7495_();
					blockState = level.m_8055_(below);
				}
				if (blockState.m_60795_() || blockState.m_60713_(Blocks.f_50752_)) {
					blockState = Blocks.f_50493_.m_49966_();
				}
				Entity rock = null;
				for (Constructor<?> constructor : entityClass.getDeclaredConstructors()) {
					Class<?>[] params = constructor.getParameterTypes();
					if (params.length != 6 || !EntityType.class.isAssignableFrom(params[0])
							|| !Level.class.isAssignableFrom(params[1])
							|| !LivingEntity.class.isAssignableFrom(params[2])
							|| !BlockState.class.isAssignableFrom(params[3])
							|| !BlockPos.class.isAssignableFrom(params[4])
							|| !params[5].isInstance(tier)) {
						continue;
					}
					constructor.setAccessible(true);
					Object instance = constructor.newInstance(type, level, mob, blockState, below, tier);
					if (instance instanceof Entity instanceEntity) {
						rock = instanceEntity;
					}
					break;
				}
				if (rock == null) {
					rock = type.m_20615_(level);
				}
				if (rock == null) {
					continue;
				}
				rock.m_6034_(spawnPos.f_82479_, mob.m_20186_() + 1.0D, spawnPos.f_82481_);
				Vec3 launch = target.m_146892_().m_82546_(rock.m_20182_());
				if (launch.m_82556_() <= 1.0E-8D) {
					launch = horizontal;
				}
				launch = launch.m_82541_();
				Vec3 lowJudgment = new Vec3(launch.f_82479_, launch.f_82480_ * 0.90D, launch.f_82481_);
				invokeEntitySetter(rock, new String[] { "setLaunchVec" }, lowJudgment);
				invokeEntitySetter(rock, new String[] { "setCaster", "setOwner", "setUser" }, mob);
				markNativeAbility(rock, mob, stack);
				rock.getPersistentData().m_128362_("MangoMowzieTarget", target.m_20148_());
				Object canSpawn = invokeMowzieNoArg(rock, "checkCanSpawn");
				if (!Boolean.FALSE.equals(canSpawn) && level.m_7967_(rock)) {
					created++;
				}
			}
			return created;
		} catch (Throwable error) {
			diagnostic("[MANGO-MOWZIE-S20] ROCK_SLING volley_failed error=" + shortError(error));
			return 0;
		}
	}

	private static void aimActiveMowzieRockSlingsAtTarget(Mob mob, LivingEntity target) {
		if (!(mob.m_9236_() instanceof ServerLevel level) || !isValidCombatTarget(mob, target)) {
			return;
		}

		ResourceLocation wanted = new ResourceLocation("mowziesmobs", "rock_sling");
		for (Entity entity : level.m_45933_(mob, mob.m_20191_().m_82400_(12.0D))) {
			if (!wanted.equals(ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()))) {
				continue;
			}
			CompoundTag tag = entity.getPersistentData();
			if (!tag.m_128403_("MangoExternalAbilityOwner") || !mob.m_20148_().equals(tag.m_128342_("MangoExternalAbilityOwner"))) {
				continue;
			}
			Vec3 launch = target.m_146892_().m_82546_(entity.m_20182_());
			if (launch.m_82556_() <= 1.0E-8D) {
				continue;
			}
			launch = launch.m_82541_();
			invokeEntitySetter(entity, new String[] { "setLaunchVec" }, new Vec3(launch.f_82479_, launch.f_82480_ * 0.90D, launch.f_82481_));
			entity.m_146922_((float) (Mth.m_14136_(launch.f_82481_, launch.f_82479_) * 57.29577951308232) - 90.0F);
		}
	}

	private static void aimNewestMowzieBoulderAtTarget(Mob mob, LivingEntity target) {
		Entity boulder = findNewestMarkedMowzieEffect(mob, "boulder_projectile");
		if (boulder == null || !isValidCombatTarget(mob, target)) {
			return;
		}

		Vec3 origin = boulder.m_20182_();
		Vec3 direction = target.m_146892_().m_82546_(origin);
		if (direction.m_82556_() <= 1.0E-8D) {
			return;
		}
		direction = direction.m_82541_();
		if (boulder instanceof Projectile projectile) {
			projectile.m_5602_(mob);
			projectile.m_6686_(direction.f_82479_, direction.f_82480_, direction.f_82481_, 1.45F, 0.0F);
		} else {
			boulder.m_20256_(direction.m_82490_(1.45D));
		}
		boulder.f_19812_ = true;
		float yaw = (float) (Mth.m_14136_(direction.f_82481_, direction.f_82479_) * 57.29577951308232) - 90.0F;
		float pitch = (float) -(Mth.m_14136_(direction.f_82480_, Math.sqrt(direction.f_82479_ * direction.f_82479_ + direction.f_82481_ * direction.f_82481_)) * 57.29577951308232);
		boulder.m_146922_(yaw);
		boulder.m_146926_(pitch);
		for (String methodName : new String[] { "setLaunched", "setActive", "setTravelling", "setTraveling" }) {
			invokeEntitySetter(boulder, new String[] { methodName }, true);
		}
		for (String fieldName : new String[] { "launched", "active", "travelling", "traveling" }) {
			setReflectiveField(boulder, fieldName, true);
		}
	}

	private static boolean startFallbackMowzieIceBreath(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, CompoundTag data) {
		boolean spawned = spawnMowzieOriginalEffect(mob, target, stack, "ice_breath", 0.0F, 0.0F, false, false, false);
		if (!spawned) {
			return false;
		}
		ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		MowzieNativeAbilitySession session = new MowzieNativeAbilitySession(hand, itemId, mob.f_19797_, target.m_20148_(), "ice_breath", false, null, 80, 86);
		session.lockPosition = true;
		session.anchorX = mob.m_20185_();
		session.anchorZ = mob.m_20189_();
		session.previousNoAi = mob.m_21525_();
		MOWZIE_NATIVE_ABILITIES.put(mob.m_20148_(), session);
		mob.m_21573_().m_26573_();
		stopHorizontalMotion(mob);
		mob.m_21557_(true);
		mob.m_6672_(hand);
		MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, itemId, 110, 6);
		damageHeldItem(mob, hand, stack, 5);
		data.m_128405_("MangoMowzieProxyGap", 2);
		return true;
	}

	private static void startFallbackMowzieStaffHold(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, CompoundTag data) {
		ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		MowzieNativeAbilitySession session = new MowzieNativeAbilitySession(hand, itemId, mob.f_19797_, target.m_20148_(), "rock_sling", false, null, 20, 20);
		session.lockPosition = true;
		session.anchorX = mob.m_20185_();
		session.anchorZ = mob.m_20189_();
		session.previousNoAi = mob.m_21525_();
		MOWZIE_NATIVE_ABILITIES.put(mob.m_20148_(), session);
		mob.m_21573_().m_26573_();
		stopHorizontalMotion(mob);
		mob.m_21557_(true);
		mob.m_6672_(hand);
		MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, itemId, 121, 20);
		int spawned = spawnMowzieRockSlingVolley(mob, target, stack);
		session.nativeProjectileObserved = spawned > 0;
		spawnMowzieStaffChargeParticles(mob, target);
		data.m_128405_("MangoMowzieProxyGap", 2);
		diagnostic("[MANGO-MOWZIE-S20] ROCK_SLING spawn_count=" + spawned + " target=" + target.m_20148_());
	}

	private static void spawnMowzieStaffChargeParticles(Mob mob, LivingEntity target) {
		if (!(mob.m_9236_() instanceof net.minecraft.server.level.ServerLevel level) || !isValidCombatTarget(mob, target)) {
			return;
		}

		Vec3 direction = new Vec3(target.m_20185_() - mob.m_20185_(), 0.0D, target.m_20189_() - mob.m_20189_());
		if (direction.m_82556_() <= 0.00000001D) {
			direction = new Vec3(0.0D, 0.0D, 1.0D);
		}
		direction = direction.m_82541_();

		for (int i = 0; i < 7; i++) {
			double distance = 0.35D + i * 0.30D;
			double x = mob.m_20185_() + direction.f_82479_ * distance;
			double z = mob.m_20189_() + direction.f_82481_ * distance;
			BlockPos blockPos = BlockPos.m_274561_(x, mob.m_20186_() - 0.05D, z);
			BlockState state = level.m_8055_(blockPos);
			if (state.m_60795_()) {
				state = level.m_8055_(mob.m_20183_().m_7495_());
			}
			if (state.m_60795_() || state.m_60713_(Blocks.f_50752_)) {
				state = Blocks.f_50493_.m_49966_();
			}

			level.m_8767_(
					new BlockParticleOption(ParticleTypes.f_123794_, state),
					x,
					mob.m_20186_() + 0.16D + i * 0.025D,
					z,
					4,
					0.14D,
					0.08D,
					0.14D,
					0.035D);
		}
	}

	private static void spawnMowzieStaffReleaseParticles(Mob mob, LivingEntity target) {
		if (!(mob.m_9236_() instanceof net.minecraft.server.level.ServerLevel level) || !isValidCombatTarget(mob, target)) {
			return;
		}

		Vec3 direction = new Vec3(target.m_20185_() - mob.m_20185_(), 0.0D, target.m_20189_() - mob.m_20189_());
		if (direction.m_82556_() <= 0.00000001D) {
			direction = new Vec3(0.0D, 0.0D, 1.0D);
		}
		direction = direction.m_82541_();

		for (int i = 0; i < 10; i++) {
			double distance = 0.25D + i * 0.28D;
			double x = mob.m_20185_() + direction.f_82479_ * distance;
			double z = mob.m_20189_() + direction.f_82481_ * distance;
			BlockState state = level.m_8055_(BlockPos.m_274561_(x, mob.m_20186_() - 0.05D, z));
			if (state.m_60795_()) {
				state = level.m_8055_(mob.m_20183_().m_7495_());
			}
			if (state.m_60795_() || state.m_60713_(Blocks.f_50752_)) {
				state = Blocks.f_50493_.m_49966_();
			}

			level.m_8767_(
					new BlockParticleOption(ParticleTypes.f_123794_, state),
					x,
					mob.m_20186_() + 0.22D,
					z,
					6,
					0.18D,
					0.12D,
					0.18D,
					0.09D);
		}
	}

	private static void stopHorizontalMotion(Mob mob) {
		Vec3 velocity = mob.m_20184_();
		mob.m_20334_(0.0D, velocity.f_82480_, 0.0D);
		mob.f_19812_ = true;
	}

	private static void stopAllMotionForMowzieSlam(Mob mob) {
		mob.m_20256_(Vec3.f_82478_);
		mob.f_19812_ = true;
		mob.f_19789_ = 0.0F;
	}

	private static boolean spawnMowzieWroughtAxeEffect(Mob mob, LivingEntity target, ItemStack stack, boolean verticalAttack) {
		boolean previousCrouching = mob.m_6144_();
		boolean previousContext = SHIFT_CONTEXT.get();
		try {
			mob.m_20260_(verticalAttack);
			SHIFT_CONTEXT.set(verticalAttack);
			boolean spawned = spawnMowzieOriginalEffect(mob, target, stack, "axe_attack", 0.0F, 0.0F, false, false, verticalAttack);
			if (!spawned) {
				return false;
			}

			Entity effect = findNewestMarkedMowzieEffect(mob, "axe_attack");
			if (effect != null) {
				for (String method : new String[]{"setVerticalAttack", "setVertical", "setSlam", "setSlamming"}) {
					invokeEntitySetter(effect, new String[]{method}, verticalAttack);
				}
				for (String field : new String[]{"verticalAttack", "vertical", "slam", "slamming", "isVerticalAttack"}) {
					setReflectiveField(effect, field, verticalAttack);
				}
				effect.getPersistentData().m_128379_("MangoMowzieWroughtShiftAttack", verticalAttack);
			}
			return true;
		} finally {
			SHIFT_CONTEXT.set(previousContext);
			mob.m_20260_(previousCrouching);
		}
	}

	private static Entity findNewestMarkedMowzieEffect(Mob mob, String path) {
		if (!(mob.m_9236_() instanceof net.minecraft.server.level.ServerLevel level)) {
			return null;
		}
		ResourceLocation wanted = new ResourceLocation("mowziesmobs", path);
		Entity best = null;
		int bestAge = Integer.MIN_VALUE;
		for (Entity entity : level.m_45933_(mob, mob.m_20191_().m_82400_(8.0D))) {
			ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
			if (!wanted.equals(id)) {
				continue;
			}
			CompoundTag tag = entity.getPersistentData();
			if (!tag.m_128403_("MangoExternalAbilityOwner")
					|| !mob.m_20148_().equals(tag.m_128342_("MangoExternalAbilityOwner"))) {
				continue;
			}
			if (entity.f_19797_ >= bestAge) {
				best = entity;
				bestAge = entity.f_19797_;
			}
		}
		return best;
	}

	private static boolean spawnMowzieOriginalEffect(Mob mob, LivingEntity target, ItemStack staff, String path,
	                                                  float velocity, float inaccuracy, boolean throwAtTargetCenter,
	                                                  boolean lookDirectionLaunch, boolean mowzieVerticalAttack) {
		if (!(mob.m_9236_() instanceof net.minecraft.server.level.ServerLevel level)
				|| !isValidCombatTarget(mob, target)
				|| staff == null || staff.m_41619_()) {
			return false;
		}
		try {
			EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("mowziesmobs", path));
			if (type == null) {
				diagnostic("[MANGO-MOWZIE-S6] missing_entity_type mowziesmobs:" + path);
				return false;
			}

			// Face the target, then spawn the effect with the caster's head yaw and pitch.
			faceTarget(mob, target);
			float spawnYaw = mob.f_20885_;
			float spawnPitch = mob.m_146909_();
			Vec3 lookSpawn = Vec3.m_82498_(spawnPitch, spawnYaw);
			if (lookSpawn.m_82556_() <= 0.00000001D) {
				lookSpawn = mob.m_20154_();
			}
			lookSpawn = lookSpawn.m_82541_();
			Vec3 direction = target.m_146892_().m_82546_(mob.m_146892_());
			if (direction.m_82556_() <= 0.00000001D) {
				direction = lookSpawn;
			}
			direction = direction.m_82541_();
			Vec3 lookDirection = lookDirectionLaunch ? lookSpawn : direction;
			if ("ice_breath".equals(path)) {
				lookDirection = lookSpawn;
			}
			Vec3 dispatchDirection = lookDirection;

			Entity entity = null;
			String className = mowzieEffectClass(path);
			if ("axe_attack".equals(path) && className != null) {
				entity = constructMowzieAxeAttack(className, type, level, mob, mowzieVerticalAttack);
			} else if ("boulder_projectile".equals(path) && className != null) {
				BlockPos sourcePos = mob.m_20183_().m_7495_();
				BlockState sourceState = level.m_8055_(sourcePos);
				for (int depth = 2; depth <= 5 && sourceState.m_60795_(); depth++) {
					sourcePos = mob.m_20183_().m_6625_(depth);
					sourceState = level.m_8055_(sourcePos);
				}
				entity = constructMowzieBoulder(className, type, level, mob, sourcePos, sourceState, direction);
			} else if (className != null) {
				entity = constructExactEntity(className, type, mob.m_9236_(), mob);
			}
			if (entity == null) {
				entity = type.m_20615_(level);
			}
			if (entity == null) {
				return false;
			}

			if ("axe_attack".equals(path)) {
				// The axe effect spawns at the caster's position.
				entity.m_19890_(mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), spawnYaw, spawnPitch);
			} else {
				double lead = "ice_breath".equals(path) ? 1.15D : ("boulder_projectile".equals(path) ? 0.90D : 0.35D);
				double launchY = mob.m_20188_() - ("ice_breath".equals(path) ? 0.50D : 0.18D);
				double sx = mob.m_20185_() + dispatchDirection.f_82479_ * lead;
				double sy = launchY + dispatchDirection.f_82480_ * ("ice_breath".equals(path) ? 0.30D : 0.15D);
				double sz = mob.m_20189_() + dispatchDirection.f_82481_ * lead;
				entity.m_19890_(sx, sy, sz, spawnYaw, spawnPitch);
			}

			entity.m_146922_(spawnYaw);
			entity.m_146926_(spawnPitch);
			invokeEntitySetter(entity, new String[]{"setCaster", "setOwner", "setThrower", "setShooter", "setUser"}, mob);
			for (String field : new String[]{"caster", "owner", "thrower", "shooter", "user"}) {
				setReflectiveField(entity, field, mob);
			}
			for (String field : new String[]{"casterID", "casterId", "ownerID", "ownerId", "shooterID", "shooterId"}) {
				setReflectiveField(entity, field, mob.m_19879_());
				setReflectiveField(entity, field, mob.m_20148_());
			}
			invokeEntitySetter(entity, new String[]{"setTarget", "setAttackTarget", "setTargetEntity"}, target);
			invokeEntitySetter(entity, new String[]{"setTargetId", "setTargetID"}, target.m_19879_());
			invokeEntitySetter(entity, new String[]{"setTargetUUID", "setTargetUuid"}, target.m_20148_());
			entity.getPersistentData().m_128362_("MangoMowzieTarget", target.m_20148_());
			markNativeAbility(entity, mob, staff);

			if ("boulder_projectile".equals(path)) {
				BlockPos sourcePos = mob.m_20183_().m_7495_();
				BlockState sourceState = level.m_8055_(sourcePos);
				if (sourceState.m_60795_()) {
					for (int depth = 2; depth <= 5 && sourceState.m_60795_(); depth++) {
						sourcePos = mob.m_20183_().m_6625_(depth);
						sourceState = level.m_8055_(sourcePos);
					}
				}
				if (!sourceState.m_60795_()) {
					invokeEntitySetter(entity, new String[]{"setBlockState", "setState", "setBlock"}, sourceState);
					for (String field : new String[]{"blockState", "blockstate", "state"}) {
						setReflectiveField(entity, field, sourceState);
					}
				}
				for (String method : new String[]{"setLaunched", "setActive", "setTravelling", "setTraveling"}) {
					invokeEntitySetter(entity, new String[]{method}, true);
				}
				for (String field : new String[]{"launched", "active", "travelling", "traveling"}) {
					setReflectiveField(entity, field, true);
				}
				invokeEntitySetter(entity, new String[]{"setSize", "setBoulderSize", "setTier", "setLevel"}, 1);
				for (String field : new String[]{"size", "boulderSize", "tier", "geomancyTier"}) {
					setReflectiveField(entity, field, 1);
				}
				for (String field : new String[]{"life", "lifetime", "lifeTime", "maxLife", "despawnTimer", "disappearTimer"}) {
					setReflectiveField(entity, field, 60);
				}
			}

			if (entity instanceof AbstractArrow arrow) {
				arrow.m_5602_(mob);
				setArrowPickup(arrow, AbstractArrow.Pickup.DISALLOWED);
				if ("dart".equals(path)) {
					arrow.m_36781_(Math.max(2.0D, exactProjectileWeaponDamage(mob, staff)));
				}
			}

			if (throwAtTargetCenter) {
				if (entity instanceof Projectile projectile) {
					projectile.m_5602_(mob);
					projectile.m_6686_(dispatchDirection.f_82479_, dispatchDirection.f_82480_, dispatchDirection.f_82481_, velocity <= 0.0F ? 1.40F : velocity, Math.max(0.0F, inaccuracy));
				} else {
					entity.m_20256_(dispatchDirection.m_82490_(velocity <= 0.0F ? 1.25D : velocity));
				}
			}

			if (!level.m_7967_(entity)) {
				return false;
			}
			diagnostic("[MANGO-MOWZIE-S6] ORIGINAL_ENTITY id=mowziesmobs:" + path + " class=" + entity.getClass().getName()
					+ " owner=" + mob.m_20148_() + " target=" + target.m_20148_() + " lookLaunch=" + lookDirectionLaunch);
			return true;
		} catch (Throwable throwable) {
			diagnostic("[MANGO-MOWZIE-S6] ORIGINAL_ENTITY failed id=mowziesmobs:" + path + " error=" + shortError(throwable));
			return false;
		}
	}

	private static Entity constructMowzieAxeAttack(String className, EntityType<?> type,
	                                               net.minecraft.server.level.ServerLevel level,
	                                               Mob owner, boolean slam) {
		try {
			Class<?> raw = Class.forName(className, false, owner.getClass().getClassLoader());
			java.util.List<java.lang.reflect.Constructor<?>> constructors = new java.util.ArrayList<>(java.util.List.of(raw.getDeclaredConstructors()));
			constructors.sort((a, b) -> Integer.compare(b.getParameterCount(), a.getParameterCount()));
			for (java.lang.reflect.Constructor<?> constructor : constructors) {
				Class<?>[] params = constructor.getParameterTypes();
				Object[] args = new Object[params.length];
				boolean ok = true;
				for (int i = 0; i < params.length; i++) {
					Class<?> param = params[i];
					if (EntityType.class.isAssignableFrom(param)) {
						args[i] = type;
					} else if (Level.class.isAssignableFrom(param)) {
						args[i] = level;
					} else if (LivingEntity.class.isAssignableFrom(param) || Entity.class == param) {
						args[i] = owner;
					} else if (param == boolean.class || param == Boolean.class) {
						args[i] = slam;
					} else if (param == int.class || param == Integer.class) {
						args[i] = slam ? 1 : 0;
					} else if (param == float.class || param == Float.class) {
						args[i] = slam ? 1.0F : 0.0F;
					} else if (param == double.class || param == Double.class) {
						args[i] = slam ? 1.0D : 0.0D;
					} else {
						ok = false;
						break;
					}
				}
				if (!ok) {
					continue;
				}
				try {
					constructor.setAccessible(true);
					Object value = constructor.newInstance(args);
					if (value instanceof Entity entity) {
						diagnostic("[MANGO-MOWZIE-S6] AXE ctor params=" + params.length + " slam=" + slam);
						return entity;
					}
				} catch (Throwable ignored) {
					// Try remaining AxeAttack constructor forms.
				}
			}
			return null;
		} catch (Throwable throwable) {
			diagnostic("[MANGO-MOWZIE-S6] AXE ctor scan failed error=" + shortError(throwable));
			return null;
		}
	}

	private static Entity constructMowzieBoulder(String className, EntityType<?> type,
	                                             net.minecraft.server.level.ServerLevel level,
	                                             Mob owner, BlockPos sourcePos, BlockState sourceState,
	                                             Vec3 direction) {
		try {
			Class<?> raw = Class.forName(className, false, owner.getClass().getClassLoader());
			java.util.List<java.lang.reflect.Constructor<?>> constructors = new java.util.ArrayList<>(java.util.List.of(raw.getDeclaredConstructors()));
			constructors.sort((a, b) -> Integer.compare(b.getParameterCount(), a.getParameterCount()));
			for (java.lang.reflect.Constructor<?> constructor : constructors) {
				Class<?>[] params = constructor.getParameterTypes();
				Object[] args = new Object[params.length];
				boolean ok = true;
				int intIndex = 0;
				for (int i = 0; i < params.length; i++) {
					Class<?> param = params[i];
					if (EntityType.class.isAssignableFrom(param)) {
						args[i] = type;
					} else if (Level.class.isAssignableFrom(param)) {
						args[i] = level;
					} else if (LivingEntity.class.isAssignableFrom(param) || Entity.class == param) {
						args[i] = owner;
					} else if (BlockState.class.isAssignableFrom(param)) {
						args[i] = sourceState;
					} else if (BlockPos.class.isAssignableFrom(param)) {
						args[i] = sourcePos;
					} else if (Vec3.class.isAssignableFrom(param)) {
						args[i] = direction;
					} else if (param == boolean.class || param == Boolean.class) {
						args[i] = true;
					} else if (param == int.class || param == Integer.class) {
						args[i] = intIndex++ == 0 ? 1 : 0;
					} else if (param == float.class || param == Float.class) {
						args[i] = intIndex++ == 0 ? 1.0F : 0.0F;
					} else if (param == double.class || param == Double.class) {
						args[i] = intIndex++ == 0 ? 1.0D : 0.0D;
					} else {
						ok = false;
						break;
					}
				}
				if (!ok) {
					continue;
				}
				try {
					constructor.setAccessible(true);
					Object value = constructor.newInstance(args);
					if (value instanceof Entity entity) {
						diagnostic("[MANGO-MOWZIE-S6] BOULDER ctor params=" + params.length + " state=" + sourceState);
						return entity;
					}
				} catch (Throwable ignored) {
					// Try remaining Geomancy constructor forms.
				}
			}
			return null;
		} catch (Throwable throwable) {
			diagnostic("[MANGO-MOWZIE-S6] BOULDER ctor scan failed error=" + shortError(throwable));
			return null;
		}
	}

	private static String mowzieEffectClass(String path) {
		return switch (path) {
			case "axe_attack" -> "com.bobmowzie.mowziesmobs.server.entity.effects.EntityAxeAttack";
			case "ice_breath" -> "com.bobmowzie.mowziesmobs.server.entity.effects.EntityIceBreath";
			case "rock_sling" -> "com.bobmowzie.mowziesmobs.server.entity.effects.geomancy.EntityRockSling";
			case "boulder_projectile" -> "com.bobmowzie.mowziesmobs.server.entity.effects.geomancy.EntityBoulderProjectile";
			case "dart" -> "com.bobmowzie.mowziesmobs.server.entity.EntityDart";
			default -> null;
		};
	}

	private static boolean startMowzieAbilitySession(Mob mob, LivingEntity target, InteractionHand hand, ItemStack realStack, boolean shifted, String kind, String[] abilityFields, int holdTicks, int maxTicks, int cooldownTicks, CompoundTag data) {
		if (!(mob.m_9236_() instanceof ServerLevel) || !isValidCombatTarget(mob, target))
			return false;

		FakePlayer fake = mowzieProxy(mob, target, hand, realStack, shifted, true);
		if (fake == null)
			return false;

		Object abilityData = resolveMowzieAbilityData(fake, realStack.m_41720_().getClass().getClassLoader());
		if (abilityData == null) {
			data.m_128405_("MangoMowzieProxyGap", 12);
			diagnostic("[MANGO-MOWZIE-S1] ability_data_missing item=" + ForgeRegistries.ITEMS.getKey(realStack.m_41720_()) + " fake=" + fake.getClass().getName());
			return false;
		}

		interruptMowzieAbility(abilityData);
		ActionContext context = beginContext(mob, target, realStack);
		boolean activated = false;
		try {
			MOWZIE_PROXY_EVENT.set(true);
			syncMowzieProxyPose(fake, mob, target, shifted);
			instanceMowzieAbilities(abilityData, fake);
			tickMowzieAbilityData(abilityData, fake);
			Object abilityType = resolveMowzieAbilityType(realStack.m_41720_().getClass().getClassLoader(), abilityFields);
			activated = abilityType != null && activateMowzieAbility(abilityData, fake, abilityType);
		} catch (Throwable error) {
			diagnostic("[MANGO-MOWZIE-S1] ability_start_failed kind=" + kind + " error=" + shortError(error));
		} finally {
			MOWZIE_PROXY_EVENT.set(false);
			endContext(context);
		}
		fixMowzieProxySpawnTargets(mob, target, context, realStack);

		if (!activated) {
			data.m_128405_("MangoMowzieProxyGap", 10);
			return false;
		}

		ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(realStack.m_41720_());
		MOWZIE_PROXY_USES.put(mob.m_20148_(), new MowzieProxyUseSession(hand, itemId, mob.f_19797_, target.m_20148_(), kind, holdTicks, maxTicks, cooldownTicks, shifted));
		data.m_128405_("MangoMowzieProxyGap", 4);
		MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, poseMode(realStack, shifted), Math.max(8, Math.min(maxTicks, 40)));
		if (kind.startsWith("wrought")) mob.m_6674_(hand);
		diagnostic("[MANGO-MOWZIE-S1] ability_start item=" + itemId + " kind=" + kind + " target=" + target.m_20148_() + " spawned=" + context.spawnedIds().size());
		return true;
	}

	private static boolean startMowzieBlowgunSession(Mob mob, LivingEntity target, InteractionHand hand, ItemStack realStack, CompoundTag data) {
		if (!(mob.m_9236_() instanceof ServerLevel) || !isValidCombatTarget(mob, target))
			return false;
		FakePlayer fake = mowzieProxy(mob, target, hand, realStack, false, true);
		if (fake == null)
			return false;
		prepareMowzieBlowgunAmmo(fake, hand, realStack);
		fake.m_6672_(hand);
		ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(realStack.m_41720_());
		MOWZIE_PROXY_USES.put(mob.m_20148_(), new MowzieProxyUseSession(hand, itemId, mob.f_19797_, target.m_20148_(), "blowgun", 6, 12, 30, false));
		data.m_128405_("MangoMowzieProxyGap", 4);
		MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, poseMode(realStack, false), 10);
		diagnostic("[MANGO-MOWZIE-S1] blowgun_charge item=" + itemId + " target=" + target.m_20148_());
		return true;
	}

	private static boolean tickMowzieProxyUse(Mob mob, CompoundTag data) {
		MowzieProxyUseSession session = MOWZIE_PROXY_USES.get(mob.m_20148_());
		if (session == null)
			return false;
		ItemStack realStack = mob.m_21120_(session.hand());
		ResourceLocation current = realStack != null && !realStack.m_41619_() ? ForgeRegistries.ITEMS.getKey(realStack.m_41720_()) : null;
		LivingEntity target = mob.m_5448_();
		if (current == null || !current.equals(session.itemId()) || !isValidCombatTarget(mob, target) || !target.m_20148_().equals(session.targetId())) {
			cancelMowzieProxyUse(mob, session);
			data.m_128405_("MangoMowzieProxyGap", 8);
			return true;
		}

		faceTarget(mob, target);
		FakePlayer fake = mowzieProxy(mob, target, session.hand(), realStack, session.shifted(), false);
		if (fake == null) {
			cancelMowzieProxyUse(mob, session);
			return true;
		}
		int used = Math.max(0, mob.f_19797_ - session.startTick());

		if ("blowgun".equals(session.kind())) {
			prepareMowzieBlowgunAmmoIfNeeded(fake, session.hand(), realStack);
			syncMowzieProxyPose(fake, mob, target, false);
			if (!fake.m_6117_()) fake.m_6672_(session.hand());
			if (used >= session.holdTicks()) {
				ActionContext context = beginContext(mob, target, realStack);
				boolean released = false;
				try {
					MOWZIE_PROXY_EVENT.set(true);
					ItemStack proxyStack = fake.m_21120_(session.hand());
					int duration = Math.max(20, proxyStack.m_41779_());
					int remaining = Math.max(1, duration - session.holdTicks());
					proxyStack.m_41720_().m_5551_(proxyStack, mob.m_9236_(), fake, remaining);
					released = true;
				} catch (Throwable error) {
					diagnostic("[MANGO-MOWZIE-S1] blowgun_release_failed error=" + shortError(error));
				} finally {
					MOWZIE_PROXY_EVENT.set(false);
					endContext(context);
				}
				fixMowzieProxySpawnTargets(mob, target, context, realStack);
				fake.m_5810_();
				finishMowzieProxyUse(mob, session, data, realStack, released || context.effectOccurred(), context.spawnedIds().size());
				mob.m_6674_(session.hand());
			}
			return true;
		}

		Object abilityData = resolveMowzieAbilityData(fake, realStack.m_41720_().getClass().getClassLoader());
		if (abilityData == null) {
			finishMowzieProxyUse(mob, session, data, realStack, false, 0);
			return true;
		}

		ActionContext context = beginContext(mob, target, realStack);
		try {
			MOWZIE_PROXY_EVENT.set(true);
			syncMowzieProxyPose(fake, mob, target, session.shifted());
			tickMowzieAbilityData(abilityData, fake);
		} catch (Throwable error) {
			diagnostic("[MANGO-MOWZIE-S1] ability_tick_failed kind=" + session.kind() + " error=" + shortError(error));
		} finally {
			MOWZIE_PROXY_EVENT.set(false);
			endContext(context);
		}
		fixMowzieProxySpawnTargets(mob, target, context, realStack);

		if ("ice_breath".equals(session.kind()) && used >= session.holdTicks()) {
			interruptMowzieAbility(abilityData);
			finishMowzieProxyUse(mob, session, data, realStack, true, context.spawnedIds().size());
			return true;
		}

		Object active = getMowzieActiveAbility(abilityData);
		if (used >= 2 && hasMowzieActiveAbilityAccessor(abilityData) && active == null) {
			finishMowzieProxyUse(mob, session, data, realStack, context.effectOccurred(), context.spawnedIds().size());
			return true;
		}
		if (active != null && used >= 2 && !isMowzieAbilityUsing(active)) {
			finishMowzieProxyUse(mob, session, data, realStack, true, context.spawnedIds().size());
			return true;
		}
		if (used >= session.maxTicks()) {
			interruptMowzieAbility(abilityData);
			finishMowzieProxyUse(mob, session, data, realStack, true, context.spawnedIds().size());
		}
		return true;
	}

	private static void finishMowzieProxyUse(Mob mob, MowzieProxyUseSession session, CompoundTag data, ItemStack realStack, boolean success, int spawned) {
		MOWZIE_PROXY_USES.remove(mob.m_20148_());
		FakePlayer fake = mowzieProxy(mob, mob.m_5448_(), session.hand(), realStack, false, false);
		if (fake != null) {
			Object abilityData = resolveMowzieAbilityData(fake, realStack != null && !realStack.m_41619_() ? realStack.m_41720_().getClass().getClassLoader() : ExternalModItemUseBridge.class.getClassLoader());
			if (abilityData != null) interruptMowzieAbility(abilityData);
			fake.m_20260_(false);
			if (fake.m_6117_()) fake.m_5810_();
			clearMowzieProxyInventory(fake);
		}
		if (success && realStack != null && !realStack.m_41619_()) setExactItemCooldown(mob, realStack, session.cooldownTicks());
		data.m_128405_("MangoMowzieProxyGap", success ? 12 + mob.m_217043_().m_188503_(7) : 8);
		MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, session.hand(), 0, 1);
		diagnostic("[MANGO-MOWZIE-S1] finish item=" + session.itemId() + " kind=" + session.kind() + " success=" + success + " spawned=" + spawned);
	}

	private static void cancelMowzieProxyUse(Mob mob, MowzieProxyUseSession session) {
		MOWZIE_PROXY_USES.remove(mob.m_20148_());
		ItemStack stack = mob.m_21120_(session.hand());
		FakePlayer fake = mowzieProxy(mob, mob.m_5448_(), session.hand(), stack, false, false);
		if (fake != null) {
			Object data = resolveMowzieAbilityData(fake, stack != null && !stack.m_41619_() ? stack.m_41720_().getClass().getClassLoader() : ExternalModItemUseBridge.class.getClassLoader());
			if (data != null) interruptMowzieAbility(data);
			if (fake.m_6117_()) fake.m_5810_();
			fake.m_20260_(false);
			clearMowzieProxyInventory(fake);
		}
		MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, session.hand(), 0, 1);
	}

	private static FakePlayer mowzieProxy(Mob mob, LivingEntity target, InteractionHand hand, ItemStack realStack, boolean shifted, boolean replaceStack) {
		if (!(mob.m_9236_() instanceof ServerLevel server))
			return null;
		String shortId = mob.m_20148_().toString().replace("-", "").substring(0, 8);
		UUID proxyId = UUID.nameUUIDFromBytes(("mango-mowzie-proxy:" + mob.m_20148_()).getBytes(StandardCharsets.UTF_8));
		FakePlayer fake = FakePlayerFactory.get(server, new GameProfile(proxyId, "MangoMZ" + shortId));
		fake.getPersistentData().m_128362_("MangoExternalAbilityOwner", mob.m_20148_());
		ResourceLocation itemId = realStack != null && !realStack.m_41619_() ? ForgeRegistries.ITEMS.getKey(realStack.m_41720_()) : null;
		if (itemId != null) fake.getPersistentData().m_128359_("MangoExternalAbilityItem", itemId.toString());
		syncMowzieProxyPose(fake, mob, target, shifted);
		if (replaceStack && realStack != null && !realStack.m_41619_()) {
			ItemStack copy = realStack.m_41777_();
			copy.m_41764_(1);
			fake.m_21008_(hand, copy);
			fake.m_21008_(hand == InteractionHand.MAIN_HAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		}
		return fake;
	}

	private static void syncMowzieProxyPose(FakePlayer fake, Mob mob, LivingEntity target, boolean shifted) {
		fake.m_6034_(mob.m_20185_(), mob.m_20186_(), mob.m_20189_());
		float yaw = mob.m_146908_();
		float pitch = mob.m_146909_();
		if (target != null && target.m_6084_() && !target.m_213877_()) {
			Vec3 delta = target.m_146892_().m_82546_(fake.m_146892_());
			double horizontal = Math.sqrt(delta.f_82479_ * delta.f_82479_ + delta.f_82481_ * delta.f_82481_);
			if (delta.m_82556_() > 1.0E-8D) {
				yaw = (float) (Mth.m_14136_(delta.f_82481_, delta.f_82479_) * (180.0D / Math.PI)) - 90.0F;
				pitch = (float) -(Mth.m_14136_(delta.f_82480_, horizontal) * (180.0D / Math.PI));
			}
		}
		fake.m_146922_(yaw);
		fake.m_146926_(pitch);
		fake.m_5616_(yaw);
		fake.m_5618_(yaw);
		fake.m_20260_(shifted);
		fake.m_20256_(mob.m_20184_());
		fake.m_6853_(mob.m_20096_());
		fake.f_19789_ = mob.f_19789_;
		fake.m_21153_(Math.min(fake.m_21233_(), Math.max(1.0F, mob.m_21223_())));
		fake.m_20331_(true);
		fake.f_19794_ = true;
		fake.f_19797_ = mob.f_19797_;
	}

	private static void prepareMowzieBlowgunAmmo(FakePlayer fake, InteractionHand hand, ItemStack realStack) {
		fake.m_150109_().m_6211_();
		fake.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		fake.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
		ItemStack copy = realStack.m_41777_();
		copy.m_41764_(1);
		fake.m_21008_(hand, copy);
		Item dart = ForgeRegistries.ITEMS.getValue(new ResourceLocation("mowziesmobs", "dart"));
		if (dart != null && dart != Items.f_41852_) {
			fake.m_150109_().m_36054_(new ItemStack(dart, 64));
		}
	}

	private static void prepareMowzieBlowgunAmmoIfNeeded(FakePlayer fake, InteractionHand hand, ItemStack realStack) {
		ItemStack held = fake.m_21120_(hand);
		if (held.m_41619_() || held.m_41720_() != realStack.m_41720_()) {
			prepareMowzieBlowgunAmmo(fake, hand, realStack);
		}
		Item dart = ForgeRegistries.ITEMS.getValue(new ResourceLocation("mowziesmobs", "dart"));
		if (dart == null || dart == Items.f_41852_) return;
		boolean hasDart = false;
		for (int i = 0; i < fake.m_150109_().m_6643_(); i++) {
			ItemStack candidate = fake.m_150109_().m_8020_(i);
			if (!candidate.m_41619_() && candidate.m_41720_() == dart) {
				hasDart = true;
				break;
			}
		}
		if (!hasDart) fake.m_150109_().m_36054_(new ItemStack(dart, 64));
	}

	private static void clearMowzieProxyInventory(FakePlayer fake) {
		fake.m_150109_().m_6211_();
		fake.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		fake.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
	}

	private static boolean invokeMowzieDataSetter(Object target, String[] names, Object value) {
		if (target == null)
			return false;

		for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
			for (Method method : type.getDeclaredMethods()) {
				boolean nameMatch = false;
				for (String name : names) {
					if (method.getName().equalsIgnoreCase(name)) {
						nameMatch = true;
						break;
					}
				}
				if (!nameMatch || method.getParameterCount() != 1)
					continue;

				Object mapped = coerceValue(value, method.getParameterTypes()[0]);
				if (mapped == UNMAPPED)
					continue;
				try {
					method.setAccessible(true);
					method.invoke(target, mapped);
					return true;
				} catch (Throwable ignored) {
				}
			}
		}

		return false;
	}

	private static boolean setMowzieDataField(Object target, String name, Object value) {
		if (target == null)
			return false;

		Class<?> type = target.getClass();
		while (type != null) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				Object mapped = coerceValue(value, field.getType());
				if (mapped == UNMAPPED)
					return false;
				field.set(target, mapped);
				return true;
			} catch (NoSuchFieldException ignored) {
				type = type.getSuperclass();
			} catch (Throwable ignored) {
				return false;
			}
		}

		return false;
	}

	private static void prepareMowzieWroughtPlayerData(FakePlayer fake, boolean vertical, ClassLoader loader) {
		if (fake == null)
			return;

		try {
			Class<?> owner = Class.forName("com.bobmowzie.mowziesmobs.server.capability.DataHandler", false, loader);
			for (Field field : owner.getDeclaredFields()) {
				if (!Modifier.isStatic(field.getModifiers()))
					continue;
				String fieldName = field.getName().toLowerCase(Locale.ROOT);
				if (!fieldName.contains("player") || fieldName.contains("ability"))
					continue;

				field.setAccessible(true);
				Object token = field.get(null);
				if (token == null)
					continue;

				Object playerData = resolveMowzieDataByToken(owner, fake, token);
				if (playerData == null)
					playerData = resolveMowzieEntityCapability(fake, token);
				if (playerData == null)
					continue;

				boolean touched = false;
				for (String method : new String[]{"setVerticalSwing", "setVerticalAttack", "setVertical"}) {
					touched |= invokeMowzieDataSetter(playerData, new String[]{method}, vertical);
				}
				for (String method : new String[]{"setUntilAxeSwing", "setAxeSwingTimer", "setAxeSwingTicks"}) {
					touched |= invokeMowzieDataSetter(playerData, new String[]{method}, 30);
				}

				for (String fieldName2 : new String[]{"verticalSwing", "verticalAttack", "vertical"}) {
					touched |= setMowzieDataField(playerData, fieldName2, vertical);
				}
				for (String fieldName2 : new String[]{"untilAxeSwing", "axeSwingTimer", "axeSwingTicks"}) {
					touched |= setMowzieDataField(playerData, fieldName2, 30);
				}

				if (touched) {
					diagnostic("[MANGO-MOWZIE-S6] WROUGHT_PLAYER_DATA vertical=" + vertical + " class=" + playerData.getClass().getName());
					return;
				}
			}
		} catch (Throwable error) {
			diagnostic("[MANGO-MOWZIE-S6] WROUGHT_PLAYER_DATA unavailable error=" + shortError(error));
		}
	}

	private static Object resolveMowzieAbilityData(FakePlayer fake, ClassLoader loader) {
		if (fake == null)
			return null;

		for (String className : new String[]{"com.bobmowzie.mowziesmobs.server.capability.DataHandler", "com.bobmowzie.mowziesmobs.server.capability.AbilityCapability"}) {
			try {
				Class<?> owner = Class.forName(className, false, loader);
				for (Method method : owner.getDeclaredMethods()) {
					if (!Modifier.isStatic(method.getModifiers()) || !method.getName().toLowerCase().contains("abil"))
						continue;
					Object[] args = mapMowzieDataArgs(method.getParameterTypes(), fake, null);
					if (args == null)
						continue;
					method.setAccessible(true);
					Object value = unwrapMowzieOptional(method.invoke(null, args));
					if (looksLikeMowzieAbilityData(value))
						return value;
				}
				for (Field field : owner.getDeclaredFields()) {
					if (!Modifier.isStatic(field.getModifiers()) || !field.getName().toLowerCase().contains("abil"))
						continue;
					field.setAccessible(true);
					Object token = field.get(null);
					if (token == null)
						continue;
					Object viaStatic = resolveMowzieDataByToken(owner, fake, token);
					if (looksLikeMowzieAbilityData(viaStatic))
						return viaStatic;
					Object viaCapability = resolveMowzieEntityCapability(fake, token);
					if (looksLikeMowzieAbilityData(viaCapability))
						return viaCapability;
				}
			} catch (Throwable ignored) {
			}
		}

		return null;
	}

	private static Object resolveMowzieDataByToken(Class<?> managerClass, FakePlayer fake, Object token) {
		for (Method method : managerClass.getDeclaredMethods()) {
			if (!Modifier.isStatic(method.getModifiers())) {
				continue;
			}
			String lower = method.getName().toLowerCase();
			if (!(lower.contains("getdata") || lower.contains("getcap") || lower.equals("get"))) {
				continue;
			}
			Object[] args = mapMowzieDataArgs(method.getParameterTypes(), fake, token);
			if (args == null) {
				continue;
			}
			try {
				method.setAccessible(true);
				Object result = unwrapMowzieOptional(method.invoke(null, args));
				if (result != null) {
					return result;
				}
			} catch (Throwable ignored) {
			}
		}
		return null;
	}

	private static Object[] mapMowzieDataArgs(Class<?>[] types, FakePlayer fake, Object token) {
		Object[] args = new Object[types.length];
		boolean usedFake = false;
		boolean usedToken = token == null;
		for (int i = 0; i < types.length; i++) {
			Class<?> type = types[i];
			if (!usedFake && type.isInstance(fake)) {
				args[i] = fake;
				usedFake = true;
			} else if (!usedToken && token != null && type.isInstance(token)) {
				args[i] = token;
				usedToken = true;
			} else if (!type.isPrimitive()) {
				args[i] = null;
			} else {
				return null;
			}
		}
		return usedFake && usedToken ? args : null;
	}

	private static Object resolveMowzieEntityCapability(FakePlayer fake, Object token) {
		for (Method method : fake.getClass().getMethods()) {
			if (!method.getName().equals("getCapability") || method.getParameterCount() < 1 || method.getParameterCount() > 2) {
				continue;
			}
			Class<?> first = method.getParameterTypes()[0];
			if (!first.isInstance(token)) {
				continue;
			}
			try {
				Object result = method.getParameterCount() == 1
						? method.invoke(fake, token)
						: method.invoke(fake, token, null);
				result = unwrapMowzieOptional(result);
				if (result != null) {
					return result;
				}
			} catch (Throwable ignored) {
			}
		}
		return null;
	}

	private static Object unwrapMowzieOptional(Object value) {
		if (value == null) {
			return null;
		}
		if (value instanceof Optional<?> optional) {
			return optional.orElse(null);
		}
		try {
			Method resolve = value.getClass().getMethod("resolve");
			if (resolve.getParameterCount() == 0) {
				Object result = resolve.invoke(value);
				if (result instanceof Optional<?> optional) {
					return optional.orElse(null);
				}
				if (result != null) {
					return result;
				}
			}
		} catch (Throwable ignored) {
		}
		try {
			Method orElse = value.getClass().getMethod("orElse", Object.class);
			Object result = orElse.invoke(value, new Object[]{null});
			return result == null ? value : result;
		} catch (Throwable ignored) {
			return value;
		}
	}

	private static boolean looksLikeMowzieAbilityData(Object value) {
		if (value == null) {
			return false;
		}
		String className = value.getClass().getName().toLowerCase();
		if (className.contains("abilitydata") || className.contains("abilitycapability")) {
			return true;
		}
		boolean hasTick = false;
		boolean hasAbilityMap = false;
		for (Method method : value.getClass().getMethods()) {
			String name = method.getName().toLowerCase();
			hasTick |= name.equals("tick") || name.equals("update");
			hasAbilityMap |= name.contains("activateability") || name.contains("activeability") || name.contains("abilitymap");
		}
		return hasTick && hasAbilityMap;
	}

	private static Object resolveMowzieAbilityType(ClassLoader loader, String[] fieldNames) {
		try {
			Class<?> handler = Class.forName("com.bobmowzie.mowziesmobs.server.ability.AbilityHandler", false, loader);
			for (String fieldName : fieldNames) {
				try {
					Field field = handler.getDeclaredField(fieldName);
					field.setAccessible(true);
					Object value = field.get(null);
					if (value != null) {
						return value;
					}
				} catch (Throwable ignored) {
				}
			}
		} catch (Throwable ignored) {
		}
		return null;
	}

	private static void instanceMowzieAbilities(Object data, FakePlayer fake) {
		if (data == null || fake == null) {
			return;
		}
		for (Method method : allDeclaredMethods(data.getClass())) {
			String name = method.getName().toLowerCase();
			if (!(name.equals("instanceabilities") || name.equals("initabilities") || name.equals("initializeabilities"))) {
				continue;
			}
			Object[] args = mapMowzieAbilityArgs(method.getParameterTypes(), fake, null);
			if (args == null) {
				continue;
			}
			try {
				method.setAccessible(true);
				method.invoke(data, args);
				return;
			} catch (Throwable ignored) {
			}
		}
	}

	private static boolean activateMowzieAbility(Object data, FakePlayer fake, Object abilityType) {
		if (data == null || fake == null || abilityType == null) {
			return false;
		}
		for (Method method : allDeclaredMethods(data.getClass())) {
			String name = method.getName().toLowerCase();
			if (!(name.equals("activateability") || name.equals("startability") || name.equals("activate"))) {
				continue;
			}
			Object[] args = mapMowzieAbilityArgs(method.getParameterTypes(), fake, abilityType);
			if (args == null) {
				continue;
			}
			try {
				method.setAccessible(true);
				Object result = method.invoke(data, args);
				if (result instanceof Boolean value && !value) {
					continue;
				}
				return true;
			} catch (Throwable ignored) {
			}
		}
		// No activation method worked; try starting the ability instance directly.
		Object ability = getMowzieAbilityInstance(data, abilityType);
		if (ability == null) {
			return false;
		}
		Object can = invokeMowzieNoArg(ability, "tryAbility");
		if (can instanceof Boolean value && !value) {
			return false;
		}
		return invokeMowzieNoArgPresent(ability, "start") || invokeMowzieNoArgPresent(ability, "begin");
	}

	private static Object[] mapMowzieAbilityArgs(Class<?>[] types, FakePlayer fake, Object abilityType) {
		Object[] args = new Object[types.length];
		boolean usedFake = false;
		boolean usedType = abilityType == null;
		for (int i = 0; i < types.length; i++) {
			Class<?> type = types[i];
			if (!usedFake && type.isInstance(fake)) {
				args[i] = fake;
				usedFake = true;
			} else if (!usedType && abilityType != null && type.isInstance(abilityType)) {
				args[i] = abilityType;
				usedType = true;
			} else if (!type.isPrimitive()) {
				args[i] = null;
			} else {
				return null;
			}
		}
		return usedFake && usedType ? args : null;
	}

	private static Object getMowzieAbilityInstance(Object data, Object abilityType) {
		for (Method method : allDeclaredMethods(data.getClass())) {
			String name = method.getName().toLowerCase();
			if (!(name.equals("getability") || name.equals("getabilityfromtype") || name.equals("getabilityinstance"))) {
				continue;
			}
			if (method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(abilityType)) {
				try {
					method.setAccessible(true);
					Object result = method.invoke(data, abilityType);
					if (result != null) {
						return result;
					}
				} catch (Throwable ignored) {
				}
			}
		}
		for (Method method : allDeclaredMethods(data.getClass())) {
			if (method.getName().toLowerCase().contains("abilitymap") && method.getParameterCount() == 0) {
				try {
					method.setAccessible(true);
					Object map = method.invoke(data);
					if (map instanceof Map<?, ?> typedMap) {
						return typedMap.get(abilityType);
					}
				} catch (Throwable ignored) {
				}
			}
		}
		return null;
	}

	private static boolean tickMowzieAbilityData(Object data, FakePlayer fake) {
		if (data == null) {
			return false;
		}
		for (Method method : allDeclaredMethods(data.getClass())) {
			String name = method.getName().toLowerCase();
			if (!(name.equals("tick") || name.equals("update"))) {
				continue;
			}
			Object[] args;
			if (method.getParameterCount() == 0) {
				args = new Object[0];
			} else if (method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(fake)) {
				args = new Object[]{fake};
			} else {
				continue;
			}
			try {
				method.setAccessible(true);
				method.invoke(data, args);
				return true;
			} catch (Throwable ignored) {
			}
		}
		Object active = getMowzieActiveAbility(data);
		if (active != null) {
			return invokeMowzieNoArgPresent(active, "tick") || invokeMowzieNoArgPresent(active, "update");
		}
		return false;
	}

	private static Object getMowzieActiveAbility(Object data) {
		if (data == null) {
			return null;
		}
		for (String getter : new String[]{"getActiveAbility", "getCurrentAbility", "activeAbility"}) {
			for (Method method : allDeclaredMethods(data.getClass())) {
				if (method.getName().equals(getter) && method.getParameterCount() == 0) {
					try {
						method.setAccessible(true);
						return method.invoke(data);
					} catch (Throwable ignored) {
					}
				}
			}
		}
		for (Class<?> owner = data.getClass(); owner != null; owner = owner.getSuperclass()) {
			for (String fieldName : new String[]{"activeAbility", "currentAbility"}) {
				try {
					Field field = owner.getDeclaredField(fieldName);
					field.setAccessible(true);
					return field.get(data);
				} catch (NoSuchFieldException ignored) {
				} catch (Throwable ignored) {
					return null;
				}
			}
		}
		return null;
	}


	private static boolean hasMowzieActiveAbilityAccessor(Object data) {
		if (data == null) {
			return false;
		}
		for (Method method : allDeclaredMethods(data.getClass())) {
			String name = method.getName();
			if ((name.equals("getActiveAbility") || name.equals("getCurrentAbility") || name.equals("activeAbility"))
					&& method.getParameterCount() == 0) {
				return true;
			}
		}
		for (Class<?> owner = data.getClass(); owner != null; owner = owner.getSuperclass()) {
			for (String fieldName : new String[]{"activeAbility", "currentAbility"}) {
				try {
					owner.getDeclaredField(fieldName);
					return true;
				} catch (NoSuchFieldException ignored) {
				}
			}
		}
		return false;
	}

	private static boolean isMowzieAbilityUsing(Object ability) {
		if (ability == null) {
			return false;
		}
		for (String method : new String[]{"isUsing", "isActive", "isRunning"}) {
			Object result = invokeMowzieNoArg(ability, method);
			if (result instanceof Boolean value) {
				return value;
			}
		}
		return true;
	}

	private static void interruptMowzieAbility(Object data) {
		Object ability = getMowzieActiveAbility(data);
		if (ability == null) {
			return;
		}
		if (invokeMowzieNoArgPresent(ability, "interrupt")) {
			return;
		}
		if (invokeMowzieNoArgPresent(ability, "end")) {
			return;
		}
		invokeMowzieNoArgPresent(ability, "stop");
	}

	private static Object invokeMowzieNoArg(Object target, String name) {
		if (target == null) {
			return null;
		}
		for (Method method : allDeclaredMethods(target.getClass())) {
			if (method.getName().equals(name) && method.getParameterCount() == 0) {
				try {
					method.setAccessible(true);
					return method.invoke(target);
				} catch (Throwable ignored) {
				}
			}
		}
		return null;
	}

	private static boolean invokeMowzieNoArgPresent(Object target, String name) {
		if (target == null) {
			return false;
		}
		for (Method method : allDeclaredMethods(target.getClass())) {
			if (method.getName().equals(name) && method.getParameterCount() == 0) {
				try {
					method.setAccessible(true);
					method.invoke(target);
					return true;
				} catch (Throwable ignored) {
				}
			}
		}
		return false;
	}

	private static List<Method> allDeclaredMethods(Class<?> start) {
		List<Method> out = new ArrayList<>();
		for (Class<?> owner = start; owner != null; owner = owner.getSuperclass()) {
			try {
				for (Method method : owner.getDeclaredMethods()) {
					out.add(method);
				}
			} catch (Throwable ignored) {
			}
		}
		return out;
	}

	// Points every entity spawned through the proxy back at the real mob and its target.
	private static void fixMowzieProxySpawnTargets(Mob mob, LivingEntity target, ActionContext context, ItemStack source) {
		if (!(mob.m_9236_() instanceof ServerLevel level) || target == null || context == null) {
			return;
		}
		for (UUID id : context.spawnedIds()) {
			Entity spawned = level.m_8791_(id);
			if (spawned == null) {
				continue;
			}
			markNativeAbility(spawned, mob, source);
			if (spawned instanceof Projectile projectile) {
				projectile.m_5602_(mob);
			}
			invokeEntitySetter(spawned, new String[]{"setOwner", "setThrower", "setShooter", "setCaster", "setUser"}, mob);
			invokeEntitySetter(spawned, new String[]{"setTarget", "setAttackTarget"}, target);
		}
	}

	private static boolean invokeMowzieMobNative(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack) {
		if (!isValidCombatTarget(mob, target) || stack == null || stack.m_41619_()) {
			return false;
		}
		ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (key == null || !"mowziesmobs".equals(key.m_135827_())) {
			return false;
		}
		boolean original =
				invokeMobCompatibleNamedAction(mob, target, hand, stack, false)
				|| invokeLinkedNativeProcedure(mob, target, hand, stack)
				|| invokeReferencedExternalHelper(mob, target, hand, stack, 20);
		if (original) {
			diagnostic("[MANGO-MOB-NATIVE-V33] MOWZIE original_native item=" + key + " target=" + target.m_20148_());
			return true;
		}
		diagnostic("[MANGO-MOB-NATIVE-V33] MOWZIE no_living_native_path item=" + key);
		return false;
	}


	private static boolean isAlexsCavesCandyHook(ItemStack stack) {
		ResourceLocation key = stack == null || stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		return key != null && "alexscaves".equals(key.m_135827_()) && "candy_cane_hook".equals(key.m_135815_());
	}

	private static boolean isAlexsCavesPrimitiveClub(ItemStack stack) {
		ResourceLocation key = stack == null || stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		return key != null && "alexscaves".equals(key.m_135827_()) && "primitive_club".equals(key.m_135815_());
	}


	private static void disableAlexsCavesCandyHookActive(Mob mob, CompoundTag memory) {
		if (mob == null || mob.m_9236_().m_5776_()) {
			return;
		}

		for (InteractionHand hand : InteractionHand.values()) {
			ItemStack stack = mob.m_21120_(hand);
			if (!isAlexsCavesCandyHook(stack) || !stack.m_41782_()) {
				continue;
			}

			CompoundTag tag = stack.m_41784_();
			if (tag.m_128403_("LastLaunchedHookUUID") && mob.m_9236_() instanceof ServerLevel level) {
				Entity visual = level.m_8791_(tag.m_128342_("LastLaunchedHookUUID"));
				if (visual != null) {
					visual.m_146870_();
				}
			}

			tag.m_128473_("LastLaunchedHookUUID");
			tag.m_128473_("Reeling");
		}

		if (memory != null) {
			memory.m_128405_("MangoCandyHookCooldown", 0);
		}

		for (Entity entity : mob.m_9236_().m_6249_(mob, mob.m_20191_().m_82400_(48.0), candidate -> {
			CompoundTag data = candidate.getPersistentData();
			boolean visualHook = data.m_128471_("MangoCandyHookVisual");
			boolean ownedByThisMob = data.m_128403_("MangoExternalAbilityOwner")
					&& mob.m_20148_().equals(data.m_128342_("MangoExternalAbilityOwner"));
			return visualHook && ownedByThisMob;
		})) {
			entity.m_146870_();
		}
	}

	private static boolean tryAlexsCavesBurrowingArrowBowAI(Mob mob, CompoundTag memory) {
		if (mob == null || mob.m_9236_().m_5776_() || memory == null || memory.m_128451_("MangoAlexsCavesBurrowingArrowCooldown") > 0) {
			return false;
		}

		ItemStack bow = mob.m_21205_();
		ItemStack ammo = mob.m_21206_();
		ResourceLocation ammoKey = ammo.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(ammo.m_41720_());
		if (!(bow.m_41720_() instanceof BowItem)
				|| ammoKey == null
				|| !"alexscaves".equals(ammoKey.m_135827_())
				|| !"burrowing_arrow".equals(ammoKey.m_135815_())) {
			return false;
		}

		LivingEntity target = mob.m_5448_();
		if (!isValidCombatTarget(mob, target) || mob.m_20280_(target) > 32.0 * 32.0) {
			target = findAlexsCavesWallTarget(mob, 32.0);
		}
		if (!isValidCombatTarget(mob, target)) {
			return false;
		}

		try {
			faceTarget(mob, target);
			mob.m_6710_(target);

			Entity arrow = constructAlexsCavesEntity(
					"com.github.alexmodguy.alexscaves.server.entity.item.BurrowingArrowEntity",
					mob,
					ammo);
			if (!(arrow instanceof Projectile projectile)) {
				return false;
			}

			Vec3 start = mob.m_146892_().m_82549_(mob.m_20154_().m_82490_(0.65D));
			arrow.m_6034_(start.f_82479_, start.f_82480_ - 0.12D, start.f_82481_);
			shootProjectileAt(projectile, mob, target, 3.0F, 0.25F);
			markNativeAbility(arrow, mob, bow);
			setArrowPickup(arrow, AbstractArrow.Pickup.DISALLOWED);

			if (!mob.m_9236_().m_7967_(arrow)) {
				return false;
			}

			ammo.m_41774_(1);
			damageHeldItem(mob, InteractionHand.MAIN_HAND, bow, 1);
			mob.m_6674_(InteractionHand.MAIN_HAND);
			mob.m_9236_().m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), SoundEvents.f_11687_, SoundSource.HOSTILE, 1.0F, 1.0F);
			memory.m_128405_("MangoAlexsCavesBurrowingArrowCooldown", 26);
			memory.m_128405_("MangoExternalNativeCooldown", Math.max(memory.m_128451_("MangoExternalNativeCooldown"), 6));
			diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES burrowing_arrow wall_shot target=" + target.m_20148_() + " los=" + mob.m_142582_(target) + " owner=" + mob.m_20148_());
			return true;
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES burrowing_arrow failed error=" + shortError(error));
			return false;
		}
	}

	private static LivingEntity findAlexsCavesWallTarget(Mob mob, double range) {
		if (mob == null) {
			return null;
		}
		LivingEntity best = null;
		double bestDistance = range * range;
		for (LivingEntity candidate : mob.m_9236_().m_45976_(LivingEntity.class, mob.m_20191_().m_82377_(range, Math.min(range, 16.0), range))) {
			if (!isValidCombatTarget(mob, candidate)) {
				continue;
			}
			double distance = mob.m_20280_(candidate);
			if (distance < bestDistance) {
				bestDistance = distance;
				best = candidate;
			}
		}
		return best;
	}

	private static Entity constructAlexsCavesEntity(String className, Mob mob, ItemStack source) {
		if (mob == null) {
			return null;
		}
		Entity direct = null;

		if (source != null && !source.m_41619_()) {
			direct = constructExactEntity(className, mob.m_9236_(), mob, source);
		}
		if (direct == null) {
			direct = constructExactEntity(className, mob.m_9236_(), mob);
		}
		if (direct == null) {
			direct = constructExactEntity(className, mob.m_9236_(), mob.m_20185_(), mob.m_20188_(), mob.m_20189_());
		}
		if (direct == null) {
			try {
				Class<?> type = Class.forName(className);
				EntityType<?> entityType = resolveEntityTypeForClass(type, mob);
				if (entityType != null) {
					direct = constructExactEntity(className, entityType, mob.m_9236_());
				}
			} catch (Throwable ignored) {
			}
		}
		return direct;
	}

	private static Entity constructAlexsCavesEntityByType(String className, Mob mob) {
		if (mob == null) {
			return null;
		}
		try {
			Class<?> type = Class.forName(className);
			EntityType<?> entityType = resolveEntityTypeForClass(type, mob);
			if (entityType != null) {
				Entity entity = constructExactEntity(className, entityType, mob.m_9236_());
				if (entity != null) {
					return entity;
				}
			}
		} catch (Throwable ignored) {
		}
		return constructAlexsCavesEntity(className, mob, ItemStack.f_41583_);
	}

    private static boolean invokeAlexsCavesInkBombNative(Mob mob, LivingEntity target, InteractionHand hand,
            ItemStack stack, boolean glowing) {
        if (!isValidCombatTarget(mob, target)) return false;
        try {
            Entity bomb = constructAlexsCavesEntity("com.github.alexmodguy.alexscaves.server.entity.item.InkBombEntity",
                    mob, stack);
            if (!(bomb instanceof Projectile projectile)) return false;
            // Spawned just in front of the eyes, carrying a one-item copy of the stack.
            Vec3 start = mob.m_146892_().m_82549_(mob.m_20154_().m_82490_(0.55));
            bomb.m_6034_(start.f_82479_, start.f_82480_ - 0.18, start.f_82481_);
            invokeEntitySetter(bomb, new String[] { "setGlowingBomb", "setGlowing" }, glowing);
            ItemStack one = stack.m_41777_();
            one.m_41764_(1);
            invokeEntitySetter(bomb, new String[] { "setItem", "setStack" }, one);
            shootProjectileAt(projectile, mob, target, 1.25f, 1.0f);
            markNativeAbility(bomb, mob, stack);
            if (!mob.m_9236_().m_7967_(bomb)) return false;
            stack.m_41774_(1);
            mob.m_6674_(hand);
            mob.m_9236_().m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(),
                    SoundEvents.f_12473_, SoundSource.HOSTILE, 0.8F, 1.0F);
            setExactItemCooldown(mob, stack, 24);
            diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES " + (glowing ? "glow_ink_bomb" : "ink_bomb") + " throw target="
                    + target.m_20148_());
            return true;
        } catch (Throwable error) {
            diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES ink_bomb failed error=" + shortError(error));
            return false;
        }
    }

    private static boolean invokeAlexsCavesSimpleSpearNative(Mob mob, LivingEntity target, InteractionHand hand,
            ItemStack stack, int usedTicks, boolean frostmint) {
        if (!isValidCombatTarget(mob, target) || usedTicks < 3) return false; // Needs a valid target and at least
                                                                              // 3 ticks of use.
        String className = frostmint
                ? "com.github.alexmodguy.alexscaves.server.entity.item.FrostmintSpearEntity"
                : "com.github.alexmodguy.alexscaves.server.entity.item.LimestoneSpearEntity";
        try {
            Entity spear = constructAlexsCavesEntity(className, mob, stack);
            if (!(spear instanceof Projectile projectile)) return false;
            faceTarget(mob, target);
            Vec3 start = mob.m_146892_().m_82549_(mob.m_20154_().m_82490_(0.7));
            spear.m_6034_(start.f_82479_, start.f_82480_ - 0.18, start.f_82481_);
            float power = alexsCavesSpearPower(usedTicks);
            shootProjectileAt(projectile, mob, target, power * 2.5f, 1.0f);
            markNativeAbility(spear, mob, stack);
            setArrowPickup(spear, AbstractArrow.Pickup.ALLOWED);

            if (!mob.m_9236_().m_7967_(spear)) return false;
            playExternalRegistrySound(mob, "com.github.alexmodguy.alexscaves.server.misc.ACSoundRegistry",
                    frostmint ? "FROSTMINT_SPEAR_THROW" : "LIMESTONE_SPEAR_THROW", 1.0F, 1.0F);
            stack.m_41774_(1); // The thrown spear is taken from the stack; no item damage is dealt.
            applyUseCooldown(mob, stack, 24);
            diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES " + (frostmint ? "frostmint" : "limestone")
                    + "_spear throw target=" + target.m_20148_());
            return true;
        } catch (Throwable error) {
            diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES simple_spear failed error=" + shortError(error));
            return false;
        }
    }

    private static boolean invokeAlexsCavesSugarStaffNative(Mob mob, LivingEntity target, InteractionHand hand,
            ItemStack stack, CompoundTag data) {
        if (!(mob.m_9236_() instanceof ServerLevel) || !isValidCombatTarget(mob, target)) return false;
        int cycle = data.m_128451_("MangoAlexsCavesSugarStaffCycle");
        data.m_128405_("MangoAlexsCavesSugarStaffCycle", cycle + 1);
        // Within 9 blocks every second cast is a hex; otherwise peppermints are cast.
        boolean hex = mob.m_20280_(target) <= 81.0 && Math.floorMod(cycle, 2) == 1;
        try {
            if (hex) {
                Entity effect = constructAlexsCavesEntityByType(
                        "com.github.alexmodguy.alexscaves.server.entity.item.SugarStaffHexEntity", mob);
                if (effect == null) return false;
                double groundY = findGroundSurfaceY(mob.m_9236_(), mob.m_20185_(), mob.m_20189_(), mob.m_20186_() + 2.0,
                        mob.m_20186_() - 5.0);
                if (Double.isNaN(groundY)) groundY = mob.m_20186_();
                effect.m_6034_(mob.m_20185_(), groundY, mob.m_20189_());
                invokeEntitySetter(effect, new String[] { "setOwner" }, mob);
                int huge = getExternalEnchantmentLevel(stack,
                        "com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "HUMUNGOUS_HEX"); // scale = 1 + 0.25 * level.
                int lasting = getExternalEnchantmentLevel(stack,
                        "com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "SPELL_LASTING"); // lifespan = 100 + 60 * level.
                invokeEntitySetter(effect, new String[] { "setHexScale" }, 1.0f + 0.25f * huge);
                invokeEntitySetter(effect, new String[] { "setLifespan", "setLifeSpan" }, 100 + 60 * lasting);
                markNativeAbility(effect, mob, stack);
                if (!mob.m_9236_().m_7967_(effect)) return false;
                playExternalRegistrySound(mob, "com.github.alexmodguy.alexscaves.server.misc.ACSoundRegistry",
                        "SUGAR_STAFF_CAST_HEX", 1.0F, 1.0F);
                setExactItemCooldown(mob, stack, 100);
            } else {
                int multiple = getExternalEnchantmentLevel(stack,
                        "com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "MULTIPLE_MINT"); // mint count = 3 + level.
                int punting = getExternalEnchantmentLevel(stack,
                        "com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry",
                        "PEPPERMINT_PUNTING");
                int seek = getExternalEnchantmentLevel(stack,
                        "com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "SEEKCANDY");
                int count = 3 + Math.max(0, multiple);
                int despawn = 80;
                for (int i = 0; i < count; i++) {
                    Entity mint = constructAlexsCavesEntityByType(
                            "com.github.alexmodguy.alexscaves.server.entity.item.SpinningPeppermintEntity", mob);
                    if (mint == null) continue;
                    mint.m_6034_(mob.m_20185_(), mob.m_20186_() + mob.m_20206_() * 0.45, mob.m_20189_());
                    boolean straight = punting > 0;
                    invokeEntitySetter(mint, new String[] { "setStraight" }, straight);
                    mint.m_146922_(straight ? 180.0F + mob.m_6080_() + (i - 1) * 15.0F : 180.0F + (i - 1) * 30.0F);
                    invokeEntitySetter(mint, new String[] { "setSpinSpeed" }, straight ? 8.0F : 12.0F);
                    if (seek > 0) {
                        invokeEntitySetter(mint, new String[] { "setSeekingEntityId", "setTargetId" },
                                target.m_19879_());
                        invokeEntitySetter(mint, new String[] { "setSpinSpeed" }, 50.0F);
                        despawn = 50;
                    } else if (straight) {
                        despawn = 20;
                    }
                    invokeEntitySetter(mint, new String[] { "setSpinRadius" }, 3.5F);
                    invokeEntitySetter(mint, new String[] { "setOwner" }, mob);
                    invokeEntitySetter(mint, new String[] { "setStartAngle" }, i * 360.0F / count);
                    invokeEntitySetter(mint, new String[] { "setLifespan", "setLifeSpan" }, 80);
                    if (!straight && seek <= 0) {
                        Vec3 casterCenter = mob.m_20182_().m_82520_(0.0, mob.m_20206_() * 0.45, 0.0);
                        invokeEntitySetter(mint, new String[] { "setSpinAroundPosition" }, casterCenter);
                    }

                    markNativeAbility(mint, mob, stack);
                    if (mob.m_9236_().m_7967_(mint) && !straight && seek <= 0) {
                        ALEXS_CAVES_SUGAR_MINTS.computeIfAbsent(mob.m_20148_(), key -> ConcurrentHashMap.newKeySet())
                                .add(mint.m_20148_());
                    }
                }
                playExternalRegistrySound(mob, "com.github.alexmodguy.alexscaves.server.misc.ACSoundRegistry",
                        "SUGAR_STAFF_CAST_PEPPERMINT", 1.0F, 1.0F);
                setExactItemCooldown(mob, stack, despawn);
            }
            mob.m_6674_(hand);
            damageHeldItem(mob, hand, stack, 1);
            diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES sugar_staff mode=" + (hex ? "hex" : "peppermint") + " target="
                    + target.m_20148_());
            return true;
        } catch (Throwable error) {
            diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES sugar_staff failed error=" + shortError(error));
            return false;
        }
    }

    @SubscribeEvent
    public static void onAlexsCavesLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel server)) return;
        tickAlexsCavesSugarCenters(server);
        tickAlexsCavesGalenaVisualControllers(server);
        resolveAlexsCavesPendingExtinctionLifts(server);
        tickAlexsCavesExtinctionSpiritOverridesAtLevelEnd(server);
    }

    // Keeps orbiting peppermints centred on their caster as it moves.
    private static void tickAlexsCavesSugarCenters(ServerLevel server) {
        if (ALEXS_CAVES_SUGAR_MINTS.isEmpty()) return;
        for (Map.Entry<UUID, Set<UUID>> entry : new ArrayList<>(ALEXS_CAVES_SUGAR_MINTS.entrySet())) {
            Entity ownerEntity = server.m_8791_(entry.getKey());
            if (ownerEntity == null) continue; // The owner may be in another level.
            if (!(ownerEntity instanceof Mob owner) || owner.m_213877_() || !owner.m_6084_()) {
                ALEXS_CAVES_SUGAR_MINTS.remove(entry.getKey());
                continue;
            }
            Vec3 desiredCenter = owner.m_20182_().m_82520_(0.0D, owner.m_20206_() * 0.45D, 0.0D);
            Set<UUID> ids = entry.getValue();
            ids.removeIf(id -> {
                Entity mint = server.m_8791_(id);
                if (mint == null || mint.m_213877_()) return true;
                ResourceLocation type = ForgeRegistries.ENTITY_TYPES.getKey(mint.m_6095_());
                if (type == null || !"alexscaves".equals(type.m_135827_())
                        || !"spinning_peppermint".equals(type.m_135815_())) return true;
                try {
                    Method straightMethod = findCompatibleMethod(mint.getClass(), "isStraight");
                    if (straightMethod != null) {
                        straightMethod.setAccessible(true);
                        Object straight = straightMethod.invoke(mint);
                        if (straight instanceof Boolean flag && flag)
                            return false; // Only center spin-around candies.
                    }
                    Vec3 oldCenter = null;
                    Method getter = findCompatibleMethod(mint.getClass(), "getSpinAroundPosition");
                    if (getter != null) {
                        getter.setAccessible(true);
                        Object value = getter.invoke(mint);
                        if (value instanceof Vec3 vec)
                            oldCenter = vec;
                    }
                    if (oldCenter != null) {
                        Vec3 shift = desiredCenter.m_82546_(oldCenter);
                        if (shift.m_82556_() > 1.0E-8D && shift.m_82556_() < 64.0D)
                            mint.m_6034_(mint.m_20185_() + shift.f_82479_, mint.m_20186_() + shift.f_82480_,
                                    mint.m_20189_() + shift.f_82481_);
                    }
                    invokeEntitySetter(mint, new String[] { "setSpinAroundPosition" }, desiredCenter);
                } catch (Throwable ignored) {
                }
                return false;
            });
            if (ids.isEmpty()) ALEXS_CAVES_SUGAR_MINTS.remove(entry.getKey());
        }
    }

    private static void tickAlexsCavesGalenaVisualControllers(ServerLevel server) {
        if (ALEXS_CAVES_GALENA_SESSIONS.isEmpty()) return;
        for (Map.Entry<UUID, AlexsCavesGalenaSession> entry : ALEXS_CAVES_GALENA_SESSIONS.entrySet()) {
            AlexsCavesGalenaSession session = entry.getValue();
            if (session == null || session.magneticWeaponId == null) continue;
            Entity ownerEntity = server.m_8791_(entry.getKey());
            Entity magnetic = server.m_8791_(session.magneticWeaponId);
            if (!(ownerEntity instanceof Mob owner) || magnetic == null || magnetic.m_213877_()) continue;
            setAlexsCavesMagneticVisualController(magnetic, owner.m_19879_());
        }
    }

    private static void setAlexsCavesMagneticVisualController(Entity magnetic, int controllerId) {
        setAlexsCavesMagneticSynced(magnetic, "CONTROLLER_ID", controllerId);
    }

    private static void ensureAlexsCavesExtinctionChargeSpirits(Mob mob, ItemStack stack, int usedTicks) {
        if (mob == null || stack == null || stack.m_41619_() || mob.m_9236_().m_5776_()
                || usedTicks != 2) return;
        try { // Spawns one burst of at least 3 + HERD_PHALANX grottoceratops spirits.
            int desired = Math.max(3,
                    3 + getExternalEnchantmentLevel(stack,
                            "com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry",
                            "HERD_PHALANX"));
            List<Entity> existing = getOwnedAlexsCavesDinosaurSpirits(mob, "GROTTOCERATOPS", 32.0D);
            existing.removeIf(spirit -> spirit == null || spirit.m_213877_()
                    || spirit.getPersistentData().m_128471_("MangoExtinctionShieldConsumed"));
            int before = existing.size();
            Object grottoType = resolveAlexsCavesDinosaurType("GROTTOCERATOPS");
            if (grottoType == null) return;
            for (int i = existing.size(); i < desired; i++) {
                Entity spirit = constructAlexsCavesEntityByType(
                        "com.github.alexmodguy.alexscaves.server.entity.item.DinosaurSpiritEntity", mob);
                if (spirit == null) continue;
                spirit.m_20359_(mob);
                invokeEntitySetter(spirit, new String[] { "setDinosaurType" }, grottoType);
                invokeEntitySetter(spirit, new String[] { "setPlayerUUID", "setOwnerUUID" }, mob.m_20148_());
                markNativeAbility(spirit, mob, stack);
                mob.m_9236_().m_7967_(spirit);
                existing.add(spirit);
            }
            existing.sort(Comparator.comparingInt(Entity::m_19879_));
            float rotateBy = 360.0F / Math.max(1, desired);
            for (int i = 0; i < existing.size(); i++) {
                Entity spirit = existing.get(i);
                float offset = (i % desired) * rotateBy;
                invokeEntitySetter(spirit, new String[] { "setRotateOffset" }, offset);
                spirit.getPersistentData().m_128350_("MangoExtinctionRotateOffset", offset);
                spirit.getPersistentData().m_128379_("MangoExtinctionInitialHerd", true);
            }
            if (before == 0 && !existing.isEmpty()) {
                playExternalRegistrySound(mob, "com.github.alexmodguy.alexscaves.server.misc.ACSoundRegistry",
                        "EXTINCTION_SPEAR_SUMMON", 1.0F, 1.0F);
            }
            diagnostic("[ALEX-V12] GROTTO_SPIRIT owner=" + mob.m_20148_() + " desired=" + desired + " before="
                    + before + " final=" + existing.size());
        } catch (Throwable error) {
            diagnostic("[ALEX-V12] GROTTO_SPIRIT_FAILED error=" + shortError(error));
        }
    }

    private static boolean consumeAlexsCavesExtinctionShieldSpirit(Mob mob) {
        if (mob == null || mob.m_9236_().m_5776_() || !mob.m_6117_()
                || !isAlexsCavesExtinctionSpear(mob.m_21211_()))
            return false;
        Entity closest = null;
        for (Entity spirit : getOwnedAlexsCavesDinosaurSpirits(mob, "GROTTOCERATOPS", 30.0D)) {
            if (spirit.m_213877_() || spirit.getPersistentData().m_128471_("MangoExtinctionShieldConsumed"))
                continue;
            if (closest == null || closest.m_20270_(mob) > spirit.m_20270_(mob)) closest = spirit;
        }
        if (closest == null) return false;
        closest.getPersistentData().m_128379_("MangoExtinctionShieldConsumed", true);
        invokeEntitySetter(closest, new String[] { "setFading" }, true);
        mob.m_9236_().m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(),
                net.minecraft.sounds.SoundEvents.f_12346_, net.minecraft.sounds.SoundSource.PLAYERS, 1.0F, 1.0F);
        diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES extinction_grotto_block owner=" + mob.m_20148_());
        return true;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static Object resolveAlexsCavesDinosaurType(String name) {
        try {
            Class<?> enumType = Class.forName(
                    "com.github.alexmodguy.alexscaves.server.entity.item.DinosaurSpiritEntity$DinosaurType");
            if (!enumType.isEnum()) return null;
            return Enum.valueOf((Class) enumType, name);
        } catch (Throwable ignored) {
            return null;
        }
    }

    private static List<Entity> getOwnedAlexsCavesDinosaurSpirits(Mob mob, String wantedType, double range) {
        List<Entity> result = new ArrayList<>();
        if (mob == null) return result;
        for (Entity entity : mob.m_9236_().m_6249_(mob, mob.m_20191_().m_82400_(range),
                candidate -> candidate.getClass().getName().equals(
                        "com.github.alexmodguy.alexscaves.server.entity.item.DinosaurSpiritEntity"))) {
            try {
                Method ownerGetter = findCompatibleMethod(entity.getClass(), "getPlayerUUID");
                Method typeGetter = findCompatibleMethod(entity.getClass(), "getDinosaurType");
                if (ownerGetter == null || typeGetter == null) continue;
                ownerGetter.setAccessible(true);
                typeGetter.setAccessible(true);
                Object owner = ownerGetter.invoke(entity);
                Object type = typeGetter.invoke(entity);
                if (owner instanceof UUID uuid && mob.m_20148_().equals(uuid) && type != null
                        && type.toString().toUpperCase().contains(wantedType))
                    result.add(entity);
            } catch (Throwable ignored) {
            }
        }
        return result;
    }

	private static void markAlexsCavesExtinctionProjectileHit(Mob owner, LivingEntity victim) {
		if (owner == null || victim == null || !(owner.m_9236_() instanceof ServerLevel server))
			return;
		ItemStack spear = ItemStack.f_41583_;
		if (isAlexsCavesExtinctionSpear(owner.m_21205_()))
			spear = owner.m_21205_();
		else if (isAlexsCavesExtinctionSpear(owner.m_21206_()))
			spear = owner.m_21206_();
		if (spear.m_41619_())
			return;
		boolean matchingSpear = false;
		for (Entity candidate : server.m_6249_(victim, victim.m_20191_().m_82400_(4.0),
				e -> "com.github.alexmodguy.alexscaves.server.entity.item.ExtinctionSpearEntity".equals(e.getClass().getName()))) {
			if (candidate instanceof Projectile projectile && projectile.m_19749_() == owner) {
				matchingSpear = true;
				break;
			}
		}
		if (!matchingSpear)
			return;
		int plummeting = getExternalEnchantmentLevel(spear, "com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "PLUMMETING_FLIGHT");
		ALEXS_CAVES_EXTINCTION_PENDING_LIFTS.put(victim.m_20148_(), new AlexsCavesPendingExtinctionLift(owner.m_20148_(), victim.m_20148_(), owner.f_19797_, Math.max(0, plummeting)));
	}

	private static void resolveAlexsCavesPendingExtinctionLifts(ServerLevel server) {
		if (ALEXS_CAVES_EXTINCTION_PENDING_LIFTS.isEmpty())
			return;
		for (Map.Entry<UUID, AlexsCavesPendingExtinctionLift> entry : new ArrayList<>(ALEXS_CAVES_EXTINCTION_PENDING_LIFTS.entrySet())) {
			AlexsCavesPendingExtinctionLift pending = entry.getValue();
			Entity ownerEntity = server.m_8791_(pending.ownerId);
			Entity victimEntity = server.m_8791_(pending.victimId);
			if (!(ownerEntity instanceof Mob owner) || !(victimEntity instanceof LivingEntity victim) || owner.m_213877_() || victim.m_213877_() || !victim.m_6084_()) {
				ALEXS_CAVES_EXTINCTION_PENDING_LIFTS.remove(entry.getKey());
				continue;
			}
			boolean alreadyExists = false;
			for (Entity spirit : getOwnedAlexsCavesDinosaurSpirits(owner, "SUBTERRANODON", 48.0)) {
				Object targetValue = invokeNoArg(spirit, "getAttackingEntity");
				if (targetValue == victim) {
					alreadyExists = true;
					break;
				}
			}
			if (!alreadyExists) {
				try {
					Object subType = resolveAlexsCavesDinosaurType("SUBTERRANODON");
					Entity spirit = constructAlexsCavesEntityByType("com.github.alexmodguy.alexscaves.server.entity.item.DinosaurSpiritEntity", owner);
					if (spirit != null && subType != null) {
						spirit.m_6034_(victim.m_20185_(), victim.m_20186_() + victim.m_20206_(), victim.m_20189_());
						invokeEntitySetter(spirit, new String[]{"setDinosaurType"}, subType);
						invokeEntitySetter(spirit, new String[]{"setPlayerUUID", "setOwnerUUID"}, owner.m_20148_());
						invokeEntitySetter(spirit, new String[]{"setAttackingEntityId"}, victim.m_19879_());
						invokeEntitySetter(spirit, new String[]{"setEnchantmentLevel"}, pending.enchantmentLevel);
						spirit.m_7618_(EntityAnchorArgument.Anchor.EYES, owner.m_146892_());
						markNativeAbility(spirit, owner, isAlexsCavesExtinctionSpear(owner.m_21205_()) ? owner.m_21205_() : owner.m_21206_());
						server.m_7967_(spirit);
						playExternalRegistrySound(owner, "com.github.alexmodguy.alexscaves.server.misc.ACSoundRegistry", "EXTINCTION_SPEAR_SUMMON", 1.0F, 1.0F);
						diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES extinction_subterranodon_fallback target=" + victim.m_20148_() + " owner=" + owner.m_20148_());
					}
				} catch (Throwable error) {
					diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES extinction_subterranodon_fallback failed error=" + shortError(error));
				}
			}
			ALEXS_CAVES_EXTINCTION_PENDING_LIFTS.remove(entry.getKey());
		}
	}

	private static void trackAlexsCavesExtinctionSpiritOwner(Mob mob) {
		if (mob == null || mob.m_9236_().m_5776_())
			return;
		boolean hasSpear = isAlexsCavesExtinctionSpear(mob.m_21205_()) || isAlexsCavesExtinctionSpear(mob.m_21206_());
		NativeUseSession activeUse = ACTIVE_USES.get(mob.m_20148_());
		boolean usingExtinction = activeUse != null && "alexscaves".equals(activeUse.itemId().m_135827_()) && "extinction_spear".equals(activeUse.itemId().m_135815_());
		if (mob.m_6084_() && !mob.m_213877_() && (hasSpear || usingExtinction))
			ALEXS_CAVES_EXTINCTION_ACTIVE_OWNERS.add(mob.m_20148_());
		else
			ALEXS_CAVES_EXTINCTION_ACTIVE_OWNERS.remove(mob.m_20148_());
	}

	private static void tickAlexsCavesExtinctionSpiritOverridesAtLevelEnd(ServerLevel server) {
		if (ALEXS_CAVES_EXTINCTION_ACTIVE_OWNERS.isEmpty())
			return;
		for (UUID ownerId : new ArrayList<>(ALEXS_CAVES_EXTINCTION_ACTIVE_OWNERS)) {
			Entity entity = server.m_8791_(ownerId);
			if (!(entity instanceof Mob mob) || !mob.m_6084_() || mob.m_213877_()) {
				ALEXS_CAVES_EXTINCTION_ACTIVE_OWNERS.remove(ownerId);
				continue;
			}
			boolean hasSpear = isAlexsCavesExtinctionSpear(mob.m_21205_()) || isAlexsCavesExtinctionSpear(mob.m_21206_());
			NativeUseSession activeUse = ACTIVE_USES.get(ownerId);
			boolean usingExtinction = activeUse != null && "alexscaves".equals(activeUse.itemId().m_135827_()) && "extinction_spear".equals(activeUse.itemId().m_135815_());
			if (!hasSpear && !usingExtinction) {
				ALEXS_CAVES_EXTINCTION_ACTIVE_OWNERS.remove(ownerId);
				continue;
			}
			tickAlexsCavesExtinctionSpiritOverrides(mob);
		}
	}

	private static void tickAlexsCavesExtinctionSpiritOverrides(Mob mob) {
		if (mob == null || mob.m_9236_().m_5776_())
			return;
		boolean hasSpear = isAlexsCavesExtinctionSpear(mob.m_21205_()) || isAlexsCavesExtinctionSpear(mob.m_21206_());
		NativeUseSession activeUse = ACTIVE_USES.get(mob.m_20148_());
		if (!hasSpear && (activeUse == null || !"alexscaves".equals(activeUse.itemId().m_135827_()) || !"extinction_spear".equals(activeUse.itemId().m_135815_())))
			return;
		for (Entity spirit : mob.m_9236_().m_6249_(mob, mob.m_20191_().m_82400_(48.0), candidate -> candidate.getClass().getName().equals("com.github.alexmodguy.alexscaves.server.entity.item.DinosaurSpiritEntity"))) {
			try {
				Object ownerValue = invokeNoArg(spirit, "getPlayerUUID");
				if (!(ownerValue instanceof UUID owner) || !mob.m_20148_().equals(owner))
					continue;
				Object typeValue = invokeNoArg(spirit, "getDinosaurType");
				if (typeValue == null)
					continue;
				String type = typeValue.toString().toUpperCase();
				if (spirit.getPersistentData().m_128471_("MangoExtinctionShieldConsumed")) {
					invokeEntitySetter(spirit, new String[]{"setFading"}, true);
					continue;
				}
				Object delayValue = invokeNoArg(spirit, "getDelaySpawn");
				int delay = delayValue instanceof Number number ? number.intValue() : 0;
				if (delay > 0) {
					invokeEntitySetter(spirit, new String[]{"setFading"}, false);
					continue;
				}
				if (type.contains("GROTTOCERATOPS")) {
					tickAlexsCavesGrottoSpiritForMob(mob, spirit);
				} else if (type.contains("SUBTERRANODON")) {
					tickAlexsCavesSubterranodonSpiritForMob(mob, spirit);
				} else if (type.contains("TREMORSAURUS")) {
					tickAlexsCavesTremorsaurusSpiritForMob(mob, spirit);
				}
			} catch (Throwable error) {
				diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES extinction spirit override failed error=" + shortError(error));
			}
		}
	}

	private static void tickAlexsCavesGrottoSpiritForMob(Mob mob, Entity spirit) {
		boolean stillUsing = mob.m_6117_() && isAlexsCavesExtinctionSpear(mob.m_21211_());
		if (!stillUsing) {
			invokeEntitySetter(spirit, new String[]{"setFading"}, true);
			return;
		}
		invokeEntitySetter(spirit, new String[]{"setFading"}, false);
		float rotateOffset = spirit.getPersistentData().m_128441_("MangoExtinctionRotateOffset") ? spirit.getPersistentData().m_128457_("MangoExtinctionRotateOffset") : 0.0F;
		if (!spirit.getPersistentData().m_128441_("MangoExtinctionRotateOffset")) {
			Object value = invokeNoArg(spirit, "getRotateOffset");
			if (value instanceof Number number)
				rotateOffset = number.floatValue();
		}
		float rot = rotateOffset + mob.f_19797_ * 5.0F;
		Vec3 orbitBy = new Vec3(0.0, 1.0, 2.0).m_82524_((float) (-Math.toRadians(rot)));
		Vec3 orbitTarget = mob.m_20182_().m_82549_(orbitBy).m_82546_(spirit.m_20182_());
		spirit.m_146926_(10.0F);
		spirit.m_20256_(orbitTarget.m_82490_(0.25));
		spirit.f_19794_ = true;
	}

	private static void tickAlexsCavesSubterranodonSpiritForMob(Mob mob, Entity spirit) {
		invokeEntitySetter(spirit, new String[]{"setFading"}, false);
		Object targetValue = invokeNoArg(spirit, "getAttackingEntity");
		Entity target = targetValue instanceof Entity entity ? entity : null;
		int enchant = 0;
		Object enchantValue = invokeNoArg(spirit, "getEnchantmentLevel");
		if (enchantValue instanceof Number number)
			enchant = number.intValue();
		CompoundTag data = spirit.getPersistentData();
		int duration = data.m_128451_("MangoExtinctionSpiritDuration");
		spirit.m_20256_(spirit.m_20184_().m_82520_(0.0, 0.03 + 0.005F * enchant, 0.0));
		if (target != null && !target.m_213877_() && duration < 40 + enchant * 5) {
			Vec3 targetMovePos = spirit.m_20182_().m_82492_(0.0, target.m_20206_(), 0.0);
			target.m_20256_(Vec3.f_82478_);
			target.m_6034_(targetMovePos.f_82479_, targetMovePos.f_82480_, targetMovePos.f_82481_);
			data.m_128405_("MangoExtinctionSpiritDuration", duration + 1);
		} else {
			invokeEntitySetter(spirit, new String[]{"setFading"}, true);
		}
	}

	private static void tickAlexsCavesTremorsaurusSpiritForMob(Mob mob, Entity spirit) {
		invokeEntitySetter(spirit, new String[]{"setFading"}, false);
		Object targetValue = invokeNoArg(spirit, "getAttackingEntity");
		Entity target = targetValue instanceof Entity entity ? entity : null;
		CompoundTag data = spirit.getPersistentData();
		int duration = data.m_128451_("MangoExtinctionSpiritDuration");
		if (target != null && !target.m_213877_()) {
			spirit.f_19794_ = true;
			spirit.m_7618_(EntityAnchorArgument.Anchor.EYES, target.m_146892_());
			boolean inRange = spirit.m_20270_(target) < target.m_20205_() + 3.5;
			if (!inRange) {
				Vec3 targetPos = target.m_20182_().m_82546_(spirit.m_20182_());
				if (targetPos.m_82553_() > 1.0)
					targetPos = targetPos.m_82541_();
				spirit.m_20256_(targetPos.m_82490_(0.15000000596046448));
			}
			invokeEntitySetter(spirit, new String[]{"setUsingAbility"}, true);
			float abilityProgress = 0.0F;
			Object progressValue = readReflectiveField(spirit, "abilityProgress");
			if (progressValue instanceof Number number)
				abilityProgress = number.floatValue();
			if (inRange && abilityProgress >= 5.0F) {
				if (!data.m_128471_("MangoExtinctionSpiritDealtDamage")) {
					int enchant = 0;
					Object enchantValue = invokeNoArg(spirit, "getEnchantmentLevel");
					if (enchantValue instanceof Number number1)
						enchant = number1.intValue();
					DamageSource source = alexsCavesSpiritDinosaurDamageSource(mob);
					if (source != null && target.m_6469_(source, 3.0F + 2.0F * enchant))
						data.m_128379_("MangoExtinctionSpiritDealtDamage", true);
				}
				invokeEntitySetter(spirit, new String[]{"setFading"}, true);
			}
		}
		data.m_128405_("MangoExtinctionSpiritDuration", duration + 1);
		if (duration > 20)
			invokeEntitySetter(spirit, new String[]{"setFading"}, true);
	}

	private static DamageSource alexsCavesSpiritDinosaurDamageSource(Mob mob) {
		try {
			Class<?> clazz = Class.forName("com.github.alexmodguy.alexscaves.server.misc.ACDamageTypes");
			for (Method method : clazz.getDeclaredMethods()) {
				if (Modifier.isStatic(method.getModifiers()) && "causeSpiritDinosaurDamage".equals(method.getName()) && method.getParameterCount() == 2) {
					method.setAccessible(true);
					Object value = method.invoke(null, mob.m_9236_().m_9598_(), mob);
					if (value instanceof DamageSource source)
						return source;
				}
			}
		} catch (Throwable ignored) {
		}
		return mob.m_269291_().m_269333_(mob);
	}

	private static InteractionHand findAlexsCavesMeleeSpecialHand(Mob mob) {
		if (mob == null)
			return null;
		for (InteractionHand hand : new InteractionHand[]{InteractionHand.MAIN_HAND, InteractionHand.OFF_HAND}) {
			ItemStack stack = mob.m_21120_(hand);
			ResourceLocation id = stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
			if (id == null || !"alexscaves".equals(id.m_135827_()))
				continue;
			String path = id.m_135815_();
			if ("primitive_club".equals(path) || "extinction_spear".equals(path) || "frostmint_spear".equals(path))
				return hand;
		}
		return null;
	}

	private static boolean blockAlexsCavesPrimitiveClubEarlyAttack(Mob attacker) {
		if (attacker == null)
			return false;
		InteractionHand hand = findAlexsCavesMeleeSpecialHand(attacker);
		if (hand == null)
			return false;
		ItemStack stack = attacker.m_21120_(hand);
		if (!isAlexsCavesPrimitiveClub(stack))
			return false;
		int swiftwood = getExternalEnchantmentLevel(stack, "com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "SWIFTWOOD");
		double attacksPerSecond = 0.25 + 0.15 * Math.max(0, swiftwood);
		int interval = Math.max(1, (int) Math.ceil(20.0 / Math.max(0.05, attacksPerSecond)));
		CompoundTag data = attacker.getPersistentData();
		int next = data.m_128451_("MangoAlexsCavesPrimitiveClubNextAttack");
		int now = attacker.f_19797_;
		if (next > now && next - now <= 120)
			return true;
		data.m_128405_("MangoAlexsCavesPrimitiveClubNextAttack", now + interval);
		return false;
	}

	private static void applyAlexsCavesMeleeSpecialOnHit(Mob attacker, LivingEntity victim) {
		if (attacker == null || victim == null || victim.m_213877_())
			return;
		InteractionHand hand = findAlexsCavesMeleeSpecialHand(attacker);
		if (hand == null)
			return;
		ItemStack stack = attacker.m_21120_(hand);
		ResourceLocation id = stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || !"alexscaves".equals(id.m_135827_()))
			return;
		String path = id.m_135815_();
		if (!"primitive_club".equals(path) && !"extinction_spear".equals(path) && !"frostmint_spear".equals(path))
			return;
		CompoundTag data = attacker.getPersistentData();
		if (data.m_128451_("MangoAlexsCavesMeleeProcTick") == attacker.f_19797_ && data.m_128451_("MangoAlexsCavesMeleeProcVictim") == victim.m_19879_())
			return;
		data.m_128405_("MangoAlexsCavesMeleeProcTick", attacker.f_19797_);
		data.m_128405_("MangoAlexsCavesMeleeProcVictim", victim.m_19879_());
		try {
			stack.m_41720_().m_7579_(stack, victim, attacker);
			diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES melee_native item=" + id + " target=" + victim.m_20148_() + " owner=" + attacker.m_20148_());
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES melee_native failed item=" + id + " error=" + shortError(error));
		}
	}

    private static boolean invokeAlexsCavesGalenaGauntletNative(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack) {
        if (!(mob.m_9236_() instanceof ServerLevel level) || !isValidCombatTarget(mob, target) || !mob.m_142582_(target))
            return false;
        if (ALEXS_CAVES_GALENA_SESSIONS.containsKey(mob.m_20148_()))
            return true;

        InteractionHand toolHand = hand == InteractionHand.MAIN_HAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        ItemStack weapon = mob.m_21120_(toolHand);
        if (weapon.m_41619_() || !isAlexsCavesGalenaValidTool(stack, weapon))
            return false;

        int fieldExtension = getExternalEnchantmentLevel(stack,
                "com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "FIELD_EXTENSION");
        double range = 30.0 + 5.0 * Math.max(0, fieldExtension);
        if (mob.m_20280_(target) > range * range)
            return false;

        ResourceLocation gauntletId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (gauntletId == null)
            return false;
        ItemStack carried = weapon.m_41777_();

        damageHeldItem(mob, hand, stack, 1);
        faceTarget(mob, target);
        if (!mob.m_6117_() || mob.m_7655_() != hand)
            mob.m_6672_(hand);

        AlexsCavesGalenaSession session = new AlexsCavesGalenaSession(hand, toolHand, gauntletId,
                mob.f_19797_, target.m_20148_(), null, carried);
        ALEXS_CAVES_GALENA_SESSIONS.put(mob.m_20148_(), session);

        // Run the gauntlet's first use tick so it launches the magnetic weapon itself.
        try {
            ActionContext context = beginContext(mob, target, stack);
            try {
                stack.m_41720_().m_5929_(level, mob, stack, stack.m_41779_());
            } finally {
                endContext(context);
            }
        } catch (Throwable error) {
            diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES galena first_use_tick failed error="
                    + shortError(error));
        }

        MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, poseMode(stack, false),
                stack.m_41779_() + 8);
        diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES galena exact_mob_use_started tool="
                + ForgeRegistries.ITEMS.getKey(carried.m_41720_()) + " target=" + target.m_20148_());
        return true;
    }

    private static boolean tickAlexsCavesGalenaSession(Mob mob, CompoundTag pose) {
        AlexsCavesGalenaSession session = ALEXS_CAVES_GALENA_SESSIONS.get(mob.m_20148_());
        if (session == null)
            return false;
        if (!(mob.m_9236_() instanceof ServerLevel level)) {
            ALEXS_CAVES_GALENA_SESSIONS.remove(mob.m_20148_());
            return false;
        }

        ItemStack gauntlet = mob.m_21120_(session.gauntletHand);
        ResourceLocation currentGauntlet = gauntlet.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(gauntlet.m_41720_());
        Entity entity = level.m_8791_(session.targetId);
        LivingEntity target = entity instanceof LivingEntity living ? living : mob.m_5448_();
        int elapsed = mob.f_19797_ - session.startTick;

        if (session.returning) {
            tickAlexsCavesGalenaReturn(mob, session, pose, gauntlet);
            return true;
        }

        if (currentGauntlet == null || !currentGauntlet.equals(session.gauntletId) || !isValidCombatTarget(mob, target) || !mob.m_142582_(target)) {
            beginAlexsCavesGalenaReturn(mob, session, gauntlet);
            return true;
        }

        int fieldExtension = getExternalEnchantmentLevel(gauntlet,
                "com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "FIELD_EXTENSION");
        double maxRange = 30.0 + 5.0 * Math.max(0, fieldExtension);
        if (mob.m_20280_(target) > maxRange * maxRange) {
            beginAlexsCavesGalenaReturn(mob, session, gauntlet);
            return true;
        }

        faceTarget(mob, target);
        if (!mob.m_6117_() || mob.m_7655_() != session.gauntletHand)
            mob.m_6672_(session.gauntletHand);

        if (session.magneticWeaponId == null) {
            Entity found = findAlexsCavesMagneticWeaponNear(level, mob);
            if (found != null) {
                session.magneticWeaponId = found.m_20148_();
                markNativeAbility(found, mob, gauntlet);
            }
        }

        if (session.magneticWeaponId != null) {
            Entity weapon = level.m_8791_(session.magneticWeaponId);
            if (weapon == null || weapon.m_213877_()) {
                if (elapsed > 8)
                    beginAlexsCavesGalenaReturn(mob, session, gauntlet);
            } else {
                // The tool is carried by the magnetic weapon while it flies.
                if (!mob.m_21120_(session.toolHand).m_41619_())
                    mob.m_21008_(session.toolHand, ItemStack.f_41583_);
                driveAlexsCavesMagneticWeapon(mob, target, gauntlet, weapon);
            }
        } else if (elapsed > 8) {
            beginAlexsCavesGalenaReturn(mob, session, gauntlet);
        }
        return true;
    }

    private static boolean isAlexsCavesGalenaValidTool(ItemStack gauntlet, ItemStack weapon) {
        if (gauntlet == null || gauntlet.m_41619_() || weapon == null || weapon.m_41619_())
            return false;
        int crystallization = getExternalEnchantmentLevel(gauntlet,
                "com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "CRYSTALLIZATION");
        String tagId = crystallization > 0 ? "galena_gauntlet_crystallization_items" : "ferromagnetic_items";
        try {
            TagKey<Item> tag = TagKey.m_203882_(Registries.f_256913_,
                    new ResourceLocation("alexscaves", tagId));
            return weapon.m_204117_(tag);
        } catch (Throwable ignored) {
            return false;
        }
    }

    private static boolean isAlexsCavesMagneticWeapon(Entity entity) {
        if (entity == null)
            return false;
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        return id != null && "alexscaves".equals(id.m_135827_()) && "magnetic_weapon".equals(id.m_135815_());
    }

    // Closest magnetic weapon within 64 blocks whose controller is this mob.
    private static Entity findAlexsCavesMagneticWeaponNear(ServerLevel level, Mob mob) {
        Entity closest = null;
        double closestDistance = Double.MAX_VALUE;
        for (Entity entity : level.m_6249_(mob, mob.m_20191_().m_82400_(64.0),
                ExternalModItemUseBridge::isAlexsCavesMagneticWeapon)) {
            try {
                Object controller = invokeNoArg(entity, "getControllerUUID");
                if (!(controller instanceof UUID uuid) || !mob.m_20148_().equals(uuid))
                    continue;
            } catch (Throwable ignored) {
                continue;
            }
            double distance = entity.m_20280_(mob);
            if (distance < closestDistance) {
                closest = entity;
                closestDistance = distance;
            }
        }
        return closest;
    }

    private static void driveAlexsCavesMagneticWeapon(Mob mob, LivingEntity target, ItemStack gauntlet, Entity weapon) {
        try {
            invokeEntitySetter(weapon, new String[] { "setControllerUUID" }, mob.m_20148_());
            setAlexsCavesMagneticSynced(weapon, "CONTROLLER_ID", mob.m_19879_());
            setAlexsCavesMagneticSynced(weapon, "TARGET_ID", target.m_19879_());
            setAlexsCavesMagneticSynced(weapon, "IDLING", false);
            setReflectiveField(weapon, "hadPlayerController", true);
            setReflectiveField(weapon, "comingBack", false);
            setReflectiveField(weapon, "returnFlag", false);
            setReflectiveField(weapon, "returnProgress", 0.0F);

            int cooldown = 0;
            Object raw = readReflectiveField(weapon, "playerUseCooldown");
            if (raw instanceof Number number)
                cooldown = number.intValue();

            Vec3 destination = target.m_20182_().m_82520_(0.0, target.m_20206_() * 0.5, 0.0);
            invokeAlexsCavesMagneticDirectMovement(weapon, destination, 0.2F);

            // Wind up the strike while close to the target, then hit once it is complete.
            if (cooldown <= 0 && weapon.m_20270_(target) < target.m_20205_() + 1.5F) {
                float strike = 0.0F;
                Object strikeValue = readReflectiveField(weapon, "strikeProgress");
                if (strikeValue instanceof Number number)
                    strike = number.floatValue();
                if (strike < 1.0F) {
                    setReflectiveField(weapon, "strikeProgress", Math.max(0.0F, strike + 0.35F));
                } else {
                    Method hurt = findCompatibleMethod(weapon.getClass(), "hurtEntity", LivingEntity.class, Entity.class);
                    if (hurt != null) {
                        hurt.setAccessible(true);
                        hurt.invoke(weapon, mob, target);
                        boolean haste = getExternalEnchantmentLevel(gauntlet,
                                "com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "FERROUS_HASTE") > 0;
                        setReflectiveField(weapon, "playerUseCooldown", haste ? 3 : 5 + mob.m_217043_().m_188503_(5));
                    }
                }
            }
        } catch (Throwable error) {
            diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES galena drive failed error="
                    + shortError(error));
        }
    }

    private static void invokeAlexsCavesMagneticDirectMovement(Entity weapon, Vec3 destination, float speed) throws Exception {
        Method movement = findCompatibleMethod(weapon.getClass(), "directMovementTowards", Vec3.class, float.class);
        if (movement != null) {
            movement.setAccessible(true);
            movement.invoke(weapon, destination, speed);
        }
    }

    private static void beginAlexsCavesGalenaReturn(Mob mob, AlexsCavesGalenaSession session, ItemStack gauntlet) {
        if (session.returning)
            return;
        session.returning = true;
        session.returnStartTick = mob.f_19797_;
        if (!gauntlet.m_41619_()) {
            try {
                int remaining = mob.m_6117_() && mob.m_7655_() == session.gauntletHand
                        ? mob.m_21212_()
                        : Math.max(1, gauntlet.m_41779_() - 1);
                gauntlet.m_41720_().m_5551_(gauntlet, mob.m_9236_(), mob, remaining);
            } catch (Throwable ignored) {
            }
        }
        if (mob.m_6117_() && mob.m_7655_() == session.gauntletHand)
            mob.m_5810_();
    }

    private static void tickAlexsCavesGalenaReturn(Mob mob, AlexsCavesGalenaSession session, CompoundTag pose, ItemStack gauntlet) {
        if (!(mob.m_9236_() instanceof ServerLevel level))
            return;
        Entity weapon = session.magneticWeaponId == null ? null : level.m_8791_(session.magneticWeaponId);
        if (weapon == null || weapon.m_213877_()) {
            finishAlexsCavesGalenaSession(mob, session, pose, gauntlet, null);
            return;
        }

        try {
            invokeEntitySetter(weapon, new String[] { "setControllerUUID" }, mob.m_20148_());
            setAlexsCavesMagneticSynced(weapon, "CONTROLLER_ID", mob.m_19879_());
            setAlexsCavesMagneticSynced(weapon, "TARGET_ID", -1);
            setAlexsCavesMagneticSynced(weapon, "IDLING", false);
            setReflectiveField(weapon, "returnFlag", true);
            setReflectiveField(weapon, "comingBack", true);
            weapon.f_19794_ = true;

            float returnProgress = 0.0F;
            Object progress = readReflectiveField(weapon, "returnProgress");
            if (progress instanceof Number number)
                returnProgress = number.floatValue();
            setReflectiveField(weapon, "returnProgress", Math.min(1.0F, returnProgress + 0.2F));
            invokeAlexsCavesMagneticDirectMovement(weapon, mob.m_20182_().m_82520_(0.0, 1.0, 0.0), 0.1F);
        } catch (Throwable ignored) {
        }

        // Finish when the weapon is back at the mob or the return takes too long.
        if (weapon.m_20270_(mob) < 1.4F || mob.f_19797_ - session.returnStartTick > 35)
            finishAlexsCavesGalenaSession(mob, session, pose, gauntlet, weapon);
    }

    private static ItemStack readAlexsCavesMagneticItem(Entity weapon) {
        if (weapon == null)
            return ItemStack.f_41583_;
        try {
            Object item = invokeNoArg(weapon, "getItemStack");
            return item instanceof ItemStack stack ? stack.m_41777_() : ItemStack.f_41583_;
        } catch (Throwable ignored) {
            return ItemStack.f_41583_;
        }
    }

    private static void finishAlexsCavesGalenaSession(Mob mob, AlexsCavesGalenaSession session, CompoundTag pose,
            ItemStack gauntlet, Entity weapon) {
        ALEXS_CAVES_GALENA_SESSIONS.remove(mob.m_20148_());
        ItemStack returned = readAlexsCavesMagneticItem(weapon);
        if (returned.m_41619_())
            returned = session.weaponStack == null ? ItemStack.f_41583_ : session.weaponStack.m_41777_();

        if (weapon != null && !weapon.m_213877_())
            weapon.m_146870_();
        if (mob.m_21120_(session.toolHand).m_41619_() && !returned.m_41619_())
            mob.m_21008_(session.toolHand, returned);
        if (mob.m_6117_() && mob.m_7655_() == session.gauntletHand)
            mob.m_5810_();
        if (!gauntlet.m_41619_())
            applyUseCooldown(mob, gauntlet, 5);
        pose.m_128405_("MangoExternalNativeCooldown",
                Math.max(pose.m_128451_("MangoExternalNativeCooldown"), 5));
        MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, session.gauntletHand, 0, 1);
    }

    // Sets a synched data value through a static EntityDataAccessor field found up the class hierarchy.
    private static void setAlexsCavesMagneticSynced(Entity weapon, String fieldName, Object value) {
        if (weapon == null)
            return;
        try {
            Class<?> cls = weapon.getClass();
            while (cls != null && cls != Object.class) {
                try {
                    Field field = cls.getDeclaredField(fieldName);
                    field.setAccessible(true);
                    Object accessor = field.get(null);
                    if (accessor instanceof EntityDataAccessor<?> dataAccessor) {
                        weapon.m_20088_().m_135381_((EntityDataAccessor) dataAccessor, value);
                        return;
                    }
                } catch (NoSuchFieldException ignored) {
                }
                cls = cls.getSuperclass();
            }
        } catch (Throwable ignored) {
        }
    }

    private static double heldItemAttackDamage(ItemStack stack, Mob mob) {
        if (stack != null && !stack.m_41619_()) {
            double total = 1.0;
            try {
                for (AttributeModifier modifier : stack.m_41638_(EquipmentSlot.MAINHAND).get(Attributes.f_22281_))
                    total += modifier.m_22218_();
            } catch (Throwable ignored) {
                total = Math.max(total, mob.m_21133_(Attributes.f_22281_));
            }
            return Math.max(1.0, total);
        }
        return Math.max(1.0, mob.m_21133_(Attributes.f_22281_));
    }

    private static boolean invokeAlexsCavesSeaStaffNative(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack) {
        if (!(mob.m_9236_() instanceof ServerLevel level) || target == null || !target.m_6084_() || target.m_213877_() || !mob.m_142582_(target))
            return false;
        try {
            int triple = getExternalEnchantmentLevel(stack,
                    "com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "TRIPLE_SPLASH");
            int seeking = getExternalEnchantmentLevel(stack,
                    "com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "SOAK_SEEKING");
            int bubble = getExternalEnchantmentLevel(stack,
                    "com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "ENVELOPING_BUBBLE");
            int bouncing = getExternalEnchantmentLevel(stack,
                    "com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "BOUNCING_BOLT");
            int amount = triple > 0 ? 3 : 1;
            int created = 0;
            for (int i = 0; i < amount; i++) {
                float rotation = i == 0 ? 0.0F : i == 1 ? -50.0F : 50.0F;
                Entity bolt = constructExactEntity("com.github.alexmodguy.alexscaves.server.entity.item.WaterBoltEntity", level, mob);
                if (!(bolt instanceof Projectile projectile))
                    continue;
                // Spawn the bolt beside the staff hand.
                float yaw = mob.f_20885_ + (hand == InteractionHand.MAIN_HAND ? 45.0F : -45.0F);
                bolt.m_6034_(
                        mob.m_20185_() - mob.m_20205_() * 1.1 * Mth.m_14031_(yaw * ((float) Math.PI / 180F)),
                        mob.m_20188_() - 0.4,
                        mob.m_20189_() + mob.m_20205_() * 1.1 * Mth.m_14089_(yaw * ((float) Math.PI / 180F)));
                projectile.m_5602_(mob);
                projectile.m_37251_(mob, mob.m_146909_(), mob.m_146908_() + rotation, -20.0F, i > 0 ? 1.0F : 2.0F, 12.0F);
                if (bubble > 0)
                    invokeEntitySetter(bolt, new String[] { "setBubbling" }, mob.m_217043_().m_188499_());
                if (bouncing > 0)
                    setReflectiveField(bolt, "ricochet", true);
                setReflectiveField(bolt, "seekAmount", 0.3F + seeking * 0.2F);
                invokeEntitySetter(bolt, new String[] { "setArcingTowards" }, target.m_20148_());
                markNativeAbility(bolt, mob, stack);
                if (level.m_7967_(bolt))
                    created++;
            }
            if (created <= 0)
                return false;
            playExternalRegistrySound(mob,
                    "com.github.alexmodguy.alexscaves.server.misc.ACSoundRegistry", "SEA_STAFF_CAST", 0.5F, 0.95F);
            damageHeldItem(mob, hand, stack, 1);
            applyUseCooldown(mob, stack, 8);
            diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES sea_staff bolts=" + created
                    + " target=" + target.m_20148_() + " owner=" + mob.m_20148_());
            return true;
        } catch (Throwable error) {
            diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES sea_staff failed error=" + shortError(error));
            return false;
        }
    }

	private static boolean invokeAlexsCavesCandyHookNative(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack) {
		if (!(mob.m_9236_() instanceof ServerLevel server))
			return false;
		try {
			CompoundTag tag = stack.m_41784_();
			if (tag.m_128403_("LastLaunchedHookUUID")) {
				Entity existing = server.m_8791_(tag.m_128342_("LastLaunchedHookUUID"));
				if (existing != null && existing.m_6084_()) {
					tag.m_128379_("Reeling", true);
					existing.getPersistentData().m_128379_("MangoCandyHookReeling", true);
					damageHeldItem(mob, hand, stack, 1);
					playExternalRegistrySound(mob, "com.github.alexmodguy.alexscaves.server.misc.ACSoundRegistry", "CANDY_CANE_HOOK_REEL", 1.0F, 0.5F);
					applyUseCooldown(mob, stack, 18);
					mob.getPersistentData().m_128405_("MangoCandyHookCooldown", 18);
					diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES candy_hook manual_reel owner="
							+ mob.m_20148_());
					return true;
				}
				tag.m_128473_("LastLaunchedHookUUID");
				tag.m_128473_("Reeling");
			}

			if (target == null || !target.m_6084_() || target.m_213877_()) {
				return false;
			}

			faceTarget(mob, target);
			int side = hand == InteractionHand.OFF_HAND ? -1 : 1;
			Vec3 aim = target.m_146892_().m_82546_(mob.m_146892_()).m_82541_();
			Vec3 armOffset = new Vec3(side * -0.36D, -0.10D, 0.22D)
					.m_82524_((float) -Math.toRadians(mob.m_146908_()));
			Vec3 start = new Vec3(
					mob.m_20185_() + aim.f_82479_ * 0.65D + armOffset.f_82479_,
					mob.m_20188_() + aim.f_82480_ * 0.20D + armOffset.f_82480_,
					mob.m_20189_() + aim.f_82481_ * 0.65D + armOffset.f_82481_);

			ItemStack visual = stack.m_41777_();
			visual.m_41764_(1);
			ItemEntity hook = new ItemEntity(server, start.f_82479_, start.f_82480_, start.f_82481_, visual);
			hook.m_20242_(true);
			hook.m_32010_(32767);
			hook.m_20256_(aim.m_82490_(1.45D + getExternalEnchantmentLevel(stack, "com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "FAR_FLUNG") * 0.15D));
			hook.getPersistentData().m_128379_("MangoCandyHookVisual", true);
			hook.getPersistentData().m_128379_("MangoCandyHookReeling", false);
			hook.getPersistentData().m_128405_("MangoCandyHookAge", 0);
			hook.getPersistentData().m_128362_("MangoCandyHookTarget", target.m_20148_());
			hook.getPersistentData().m_128359_("MangoCandyHookHand", hand == InteractionHand.OFF_HAND ? "off" : "main");
			markNativeAbility(hook, mob, stack);

			if (!server.m_7967_(hook))
				return false;

			tag.m_128362_("LastLaunchedHookUUID", hook.m_20148_());
			tag.m_128379_("Reeling", false);
			playExternalRegistrySound(mob, "com.github.alexmodguy.alexscaves.server.misc.ACSoundRegistry", "CANDY_CANE_HOOK_LAUNCH", 0.5F, 0.5F);
			applyUseCooldown(mob, stack, 34);
			mob.getPersistentData().m_128405_("MangoCandyHookCooldown", 34);
			diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES candy_hook visual_launch target="
					+ target.m_20148_() + " owner=" + mob.m_20148_());
			return true;
		} catch (Throwable e) {
			diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES candy_hook failed error=" + shortError(e));
			return false;
		}
	}

	/**
	 * Steers the visual hook item launched from a held candy cane hook: flies it toward
	 * its target, pulls on hit or block contact, then reels it back to the mob.
	 */
	private static boolean tickAlexsCavesCandyHookActive(Mob mob, CompoundTag mobData) {
		InteractionHand hand = null;
		ItemStack stack = ItemStack.f_41583_;
		for (InteractionHand candidate : InteractionHand.values()) {
			ItemStack current = mob.m_21120_(candidate);
			ResourceLocation id = current.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(current.m_41720_());
			if (id != null && "alexscaves".equals(id.m_135827_()) && "candy_cane_hook".equals(id.m_135815_())
					&& current.m_41782_() && current.m_41783_().m_128403_("LastLaunchedHookUUID")) {
				hand = candidate;
				stack = current;
				break;
			}
		}
		if (hand == null || stack.m_41619_() || !(mob.m_9236_() instanceof ServerLevel server))
			return false;

		CompoundTag stackTag = stack.m_41784_();
		UUID hookId = stackTag.m_128342_("LastLaunchedHookUUID");
		Entity entity = server.m_8791_(hookId);
		if (!(entity instanceof ItemEntity hook) || !entity.m_6084_()) {
			if (entity != null && entity.m_6084_() && entity.getPersistentData().m_128471_("MangoCandyHookVisual"))
				entity.m_146870_();
			stackTag.m_128473_("LastLaunchedHookUUID");
			stackTag.m_128473_("Reeling");
			return false;
		}

		LivingEntity currentTarget = mob.m_5448_();
		if (!isValidCombatTarget(mob, currentTarget)) {
			hook.m_146870_();
			stackTag.m_128473_("LastLaunchedHookUUID");
			stackTag.m_128473_("Reeling");
			mobData.m_128405_("MangoCandyHookCooldown", Math.max(mobData.m_128451_("MangoCandyHookCooldown"), 12));
			diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES candy_hook cancel reason=no-valid-ai-target owner="
					+ mob.m_20148_());
			return false;
		}

		CompoundTag hookData = hook.getPersistentData();
		if (!hookData.m_128471_("MangoCandyHookVisual")) {
			// Only hook items launched by this bridge are driven; anything else is dropped.
			hook.m_146870_();
			stackTag.m_128473_("LastLaunchedHookUUID");
			stackTag.m_128473_("Reeling");
			return false;
		}

		hook.m_20242_(true);
		hook.m_32010_(32767);
		int age = hookData.m_128451_("MangoCandyHookAge") + 1;
		hookData.m_128405_("MangoCandyHookAge", age);

		boolean reeling = stackTag.m_128471_("Reeling") || hookData.m_128471_("MangoCandyHookReeling");
		LivingEntity target = null;
		if (hookData.m_128403_("MangoCandyHookTarget")) {
			Entity targetEntity = server.m_8791_(hookData.m_128342_("MangoCandyHookTarget"));
			if (targetEntity instanceof LivingEntity living && living.m_6084_() && !living.m_213877_() && living != mob)
				target = living;
		}

		if (!reeling && target != null) {
			faceTarget(mob, target);
			Vec3 targetPoint = target.m_146892_().m_82520_(0.0D, -target.m_20206_() * 0.25D, 0.0D);
			Vec3 toward = targetPoint.m_82546_(hook.m_20182_());
			if (toward.m_82556_() > 1.0E-4D) {
				double speed = Math.max(1.25D, hook.m_20184_().m_82553_());
				Vec3 desired = toward.m_82541_().m_82490_(speed);
				hook.m_20256_(hook.m_20184_().m_82490_(0.35D).m_82549_(desired.m_82490_(0.65D)));
			}
			double hitRadius = 0.75D + target.m_20205_() * 0.55D;
			if (hook.m_20280_(target) <= hitRadius * hitRadius) {
				int sharp = getExternalEnchantmentLevel(stack, "com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "SHARP_CANE");
				float damage = 2.0F + sharp * 3.0F;
				target.m_6469_(mob.m_269291_().m_269333_(mob), damage);
				Vec3 pull = mob.m_146892_().m_82546_(target.m_20182_());
				if (pull.m_82556_() > 1.0E-2D) {
					Vec3 motion = pull.m_82541_().m_82490_(0.70D);
					target.m_20256_(target.m_20184_().m_82490_(0.35D)
							.m_82520_(motion.f_82479_, Math.max(0.18D, motion.f_82480_ + 0.16D), motion.f_82481_));
					target.f_19864_ = true;
				}
				reeling = true;
				stackTag.m_128379_("Reeling", true);
				hookData.m_128379_("MangoCandyHookReeling", true);
				playExternalRegistrySound(mob, "com.github.alexmodguy.alexscaves.server.misc.ACSoundRegistry", "CANDY_CANE_HOOK_REEL", 0.85F, 0.7F);
			}
		}

		if (!reeling) {
			Vec3 next = hook.m_20182_().m_82549_(hook.m_20184_());
			BlockPos nextPos = BlockPos.m_274446_(next);
			BlockState state = server.m_8055_(nextPos);
			if (!state.m_60812_(server, nextPos).m_83281_()) {
				Vec3 pull = hook.m_20182_().m_82546_(mob.m_20182_());
				if (pull.m_82556_() > 1.0D) {
					Vec3 motion = pull.m_82541_().m_82490_(0.78D);
					mob.m_20256_(mob.m_20184_().m_82490_(0.30D)
							.m_82520_(motion.f_82479_, Math.max(0.16D, motion.f_82480_ + 0.14D), motion.f_82481_));
					mob.f_19864_ = true;
				}
				reeling = true;
				stackTag.m_128379_("Reeling", true);
				hookData.m_128379_("MangoCandyHookReeling", true);
			}
		}

		double maxDistance = 28.0D + getExternalEnchantmentLevel(stack, "com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "FAR_FLUNG") * 6.0D;
		if (!reeling && (age > 28 || hook.m_20280_(mob) > maxDistance * maxDistance || target == null)) {
			reeling = true;
			stackTag.m_128379_("Reeling", true);
			hookData.m_128379_("MangoCandyHookReeling", true);
		}

		if (reeling) {
			Vec3 returnPoint = mob.m_146892_().m_82549_(mob.m_20154_().m_82490_(0.35D));
			Vec3 toOwner = returnPoint.m_82546_(hook.m_20182_());
			if (toOwner.m_82556_() < 1.35D * 1.35D || age > 60) {
				hook.m_146870_();
				stackTag.m_128473_("LastLaunchedHookUUID");
				stackTag.m_128473_("Reeling");
				mobData.m_128405_("MangoCandyHookCooldown", Math.max(mobData.m_128451_("MangoCandyHookCooldown"), 18));
				return false;
			}
			hook.m_20256_(toOwner.m_82541_().m_82490_(1.75D));
		}
		return true;
	}

	private static boolean invokeAlexsCavesDepthChargeNative(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack) {
		if (!(mob.m_9236_() instanceof ServerLevel) || target == null || !target.m_6084_() || target.m_213877_())
			return false;
		try {
			Entity entity = constructExactEntity("com.github.alexmodguy.alexscaves.server.entity.item.DepthChargeEntity", mob.m_9236_(), mob);
			if (!(entity instanceof Projectile projectile))
				return false;
			faceTarget(mob, target);
			Vec3 start = mob.m_146892_().m_82549_(mob.m_20154_().m_82490_(0.65D));
			entity.m_6034_(start.f_82479_, start.f_82480_ - 0.18D, start.f_82481_);
			Vec3 aim = target.m_146892_().m_82546_(entity.m_20182_());
			double horizontal = Math.sqrt(aim.f_82479_ * aim.f_82479_ + aim.f_82481_ * aim.f_82481_);
			projectile.m_6686_(aim.f_82479_, aim.f_82480_ + horizontal * 0.075D, aim.f_82481_, 0.95F, 1.5F);
			ItemStack copy = stack.m_41777_();
			copy.m_41764_(1);
			invokeEntitySetter(entity, new String[]{"setItem","setStack"}, copy);
			markNativeAbility(entity, mob, stack);
			if (!mob.m_9236_().m_7967_(entity))
				return false;
			mob.m_9236_().m_6263_(null, mob.m_20185_(), mob.m_20188_(), mob.m_20189_(), SoundEvents.f_12473_, SoundSource.HOSTILE, 0.8F, 0.85F);
			applyUseCooldown(mob, stack, 34);
			diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES depth_charge throw target=" + target.m_20148_());
			return true;
		} catch (Throwable e) {
			diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES depth_charge failed error=" + shortError(e));
			return false;
		}
	}

	private static boolean invokeAlexsCavesShotGumNative(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack) {
		if (!(mob.m_9236_() instanceof ServerLevel) || target == null || !target.m_6084_() || target.m_213877_())
			return false;
		try {
			int ricochet = getExternalEnchantmentLevel(stack, "com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "TARGETED_RICOCHET");
			int split = getExternalEnchantmentLevel(stack, "com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "TRIPLE_SPLIT");
			int explosive = getExternalEnchantmentLevel(stack, "com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "EXPLOSIVE_FLAVOR");
			int bounce = getExternalEnchantmentLevel(stack, "com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "BOUNCY_BALL");
			int count = explosive > 0 ? 1 : 2;
			int added = 0;
			faceTarget(mob, target);
			for (int i = 0; i < count; i++) {
				Entity entity = constructExactEntity("com.github.alexmodguy.alexscaves.server.entity.item.GumballEntity", mob.m_9236_(), mob);
				if (!(entity instanceof Projectile projectile))
					continue;
				Vec3 right = new Vec3(-mob.m_20154_().f_82481_, 0D, mob.m_20154_().f_82479_).m_82541_();
				Vec3 start = mob.m_146892_().m_82549_(mob.m_20154_().m_82490_(0.60D))
						.m_82549_(right.m_82490_(((i == 0) ? 1.0D : -1.0D) * 0.12D));
				entity.m_6034_(start.f_82479_, start.f_82480_ - 0.25D, start.f_82481_);
				invokeEntitySetter(entity, new String[]{"setTargetsOnBounce"}, ricochet > 0);
				invokeEntitySetter(entity, new String[]{"setSplitsOnHit"}, split > 0);
				invokeEntitySetter(entity, new String[]{"setExplosive"}, explosive > 0);
				invokeEntitySetter(entity, new String[]{"setMaximumBounces"}, 4 + bounce * 2);
				invokeEntitySetter(entity, new String[]{"setDamage"}, 4.0F);
				shootProjectileAt(projectile, mob, target, explosive > 0 ? 0.65F : 1.50F, 5.0F);
				markNativeAbility(entity, mob, stack);
				if (mob.m_9236_().m_7967_(entity))
					added++;
			}
			if (added <= 0) return false;
			CompoundTag tag = stack.m_41784_();
			int oldShoot = tag.m_128451_("ShootTime");
			tag.m_128405_("PrevShootTime", oldShoot);
			tag.m_128405_("ShootTime", 5);
			tag.m_128379_("Shooting", false);
			float crank = tag.m_128457_("CrankAngle");
			tag.m_128350_("PrevCrankAngle", crank);
			tag.m_128350_("CrankAngle", crank + 225F);
			int left = tag.m_128441_("Gumballs") ? tag.m_128451_("Gumballs") : 4;
			left = Math.max(0, left - 1);
			boolean reload = left <= 0;
			tag.m_128405_("Gumballs", reload ? 4 : left);
			playExternalRegistrySound(mob, "com.github.alexmodguy.alexscaves.server.misc.ACSoundRegistry", "SHOTGUM_SHOOT", 1.0F, 1.0F);
			if (reload) playExternalRegistrySound(mob, "com.github.alexmodguy.alexscaves.server.misc.ACSoundRegistry", "SHOTGUM_RELOAD", 0.8F, 1.0F);
			applyUseCooldown(mob, stack, reload ? 48 : 18);
			diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES shot_gum fired=" + added + " reload="
					+ reload + " target=" + target.m_20148_());
			return true;
		} catch (Throwable e) {
			diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES shot_gum failed error=" + shortError(e));
			return false;
		}
	}

	private static boolean invokeAlexsCavesExtinctionSpearNative(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, int usedTicks) {
		if (!(mob.m_9236_() instanceof ServerLevel) || !isValidCombatTarget(mob, target) || usedTicks < 10)
			return false;
		cleanupAlexsCavesExtinctionChargeSpirits(mob);
		try {
			Entity entity = constructExactEntity("com.github.alexmodguy.alexscaves.server.entity.item.ExtinctionSpearEntity", mob.m_9236_(), mob, stack);
			if (!(entity instanceof Projectile projectile))
				return false;
			faceTarget(mob, target);
			float power = alexsCavesSpearPower(usedTicks);
			projectile.m_37251_(mob, mob.m_146909_(), mob.m_146908_(), 0.0F, power * 3.50F, 1.0F);
			markNativeAbility(entity, mob, stack);
			setArrowPickup(entity, AbstractArrow.Pickup.DISALLOWED);
			if (!mob.m_9236_().m_7967_(entity))
				return false;
			mob.getPersistentData().m_128405_("MangoAlexsCavesExtinctionReturnWatch", 240);
			cleanupAlexsCavesExtinctionChargeSpirits(mob);
			playExternalRegistrySound(mob, "com.github.alexmodguy.alexscaves.server.misc.ACSoundRegistry", "EXTINCTION_SPEAR_THROW", 1.0F, 1.0F);
			damageHeldItem(mob, hand, stack, 1);
			applyUseCooldown(mob, stack, 34);
			diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES extinction_spear throw target=" + target.m_20148_());
			return true;
		} catch (Throwable e) {
			diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES extinction_spear failed error=" + shortError(e));
			return false;
		}
	}

	/**
	 * Removes grottoceratops dinosaur spirits owned by this mob within 32 blocks,
	 * letting them fade out where possible.
	 */
	private static void cleanupAlexsCavesExtinctionChargeSpirits(Mob mob) {
		if (mob == null || mob.m_9236_().m_5776_())
			return;
		for (Entity entity : mob.m_9236_().m_6249_(mob, mob.m_20191_().m_82400_(32.0D), candidate ->
				((Object) candidate).getClass().getName().equals("com.github.alexmodguy.alexscaves.server.entity.item.DinosaurSpiritEntity"))) {
			try {
				Method ownerGetter = findCompatibleMethod(entity.getClass(), "getPlayerUUID");
				Method typeGetter = findCompatibleMethod(entity.getClass(), "getDinosaurType");
				if (ownerGetter == null || typeGetter == null)
					continue;
				ownerGetter.setAccessible(true);
				typeGetter.setAccessible(true);
				Object owner = ownerGetter.invoke(entity);
				if (!(owner instanceof UUID uuid) || !mob.m_20148_().equals(uuid))
					continue;
				Object dinosaurType = typeGetter.invoke(entity);
				if (dinosaurType == null || !dinosaurType.toString().toUpperCase().contains("GROTTOCERATOPS"))
					continue;
				Method setFading = findCompatibleMethod(entity.getClass(), "setFading", boolean.class);
				if (setFading != null) {
					setFading.setAccessible(true);
					setFading.invoke(entity, true);
				} else {
					// Last-resort deletion when the entity has no setFading method.
					entity.m_146870_();
				}
			} catch (Throwable ignored) {
			}
		}
	}

	private static void cleanupReturnedAlexsCavesExtinctionSpears(Mob mob, CompoundTag tag) {
		if (mob == null || mob.level().isClientSide())
			return;
	
		boolean heldExtinctionSpear = isAlexsCavesExtinctionSpear(mob.getMainHandItem())
				|| isAlexsCavesExtinctionSpear(mob.getOffhandItem());
	
		// Only scan while a spear is held or the return watch is still running.
		if (!heldExtinctionSpear) {
			int returnWatch = tag != null ? tag.getInt("MangoAlexsCavesExtinctionReturnWatch") : 0;
			if (returnWatch <= 0)
				return;
		}
	
		for (Entity entity : mob.level().getEntities(
				mob,
				mob.getBoundingBox().inflate(6.0),
				candidate -> candidate.getClass().getName().equals(
						"com.github.alexmodguy.alexscaves.server.entity.item.ExtinctionSpearEntity"))) {
			if (!(entity instanceof Projectile projectile) || projectile.getOwner() != mob)
				continue;
	
			// Consume the owner's spear once it is returning (no physics) and within three blocks.
			if (entity.tickCount <= 5
					|| !entity.noPhysics
					|| entity.distanceToSqr(mob) > 9.0D)
				continue;
				
			entity.discard();
			diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES extinction_spear return_consumed owner="
				+ String.valueOf(mob.getUUID()));
		}
	}
	
	private static boolean isAlexsCavesExtinctionSpear(ItemStack stack) {
		if (stack == null || stack.isEmpty())
			return false;
	
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.getItem());
		return id != null
				&& "alexscaves".equals(id.getNamespace())
				&& "extinction_spear".equals(id.getPath());
	}
	
	private static boolean invokeAlexsCavesDreadbowNative(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, int usedTicks) {
		if (!(mob.level() instanceof ServerLevel) || !isValidCombatTarget(mob, target))
			return false;
	
		int minimumPull = exactKnownHoldTicks(stack);
		if (usedTicks < Math.max(5, minimumPull))
			return false;
	
		try {
			faceTarget(mob, target);
			CompoundTag dreadbowTag = stack.getOrCreateTag();
			dreadbowTag.putInt("PrevUseTime", dreadbowTag.getInt("UseTime"));
			dreadbowTag.putInt("UseTime", minimumPull);
	
			// Arrow count scales with how far the bow was drawn.
			float power = Mth.clamp((float) usedTicks / Math.max(1, minimumPull), 0.1F, 1.0F);
			int arrows = Mth.clamp(Math.round(8.0F + 22.0F * power), 8, 30);
			int spawned = 0;
			Vec3 rainCenter = target.position().add(
					0.0D,
					Math.min(15.0D, 10.0D + usedTicks * 0.10D),
					0.0D);
			
			for (int i = 0; i < arrows; i++) {
				Entity arrowEntity = constructExactEntity(
					"com.github.alexmodguy.alexscaves.server.entity.item.DarkArrowEntity",
					mob.level(),
					mob);
				if (!(arrowEntity instanceof Projectile rainArrow))
					continue;
				
				double spread = 5.5D;
				Vec3 origin = rainCenter.add(
						(mob.getRandom().nextDouble() - 0.5D) * spread * 2.0D,
						(mob.getRandom().nextDouble() - 0.5D) * 3.0D,
						(mob.getRandom().nextDouble() - 0.5D) * spread * 2.0D);
				arrowEntity.setPos(origin.x, origin.y, origin.z);
				invokeEntitySetter(arrowEntity, new String[] { "setShadowArrowDamage" }, 3.0F);
				invokeEntitySetter(arrowEntity, new String[] { "setPerfectShot" }, Boolean.FALSE);
				Vec3 down = target.getEyePosition().subtract(origin);
				rainArrow.shoot(down.x, down.y, down.z,
						0.90F + mob.getRandom().nextFloat() * 0.80F,
						8.0F);
				markNativeAbility(arrowEntity, mob, stack);
				setArrowPickup(arrowEntity, AbstractArrow.Pickup.DISALLOWED);
				if (mob.level().addFreshEntity(arrowEntity)) {
					spawned++;
				}
			}
	
			if (spawned <= 0)
				return false;
			playExternalRegistrySound(mob, "com.github.alexmodguy.alexscaves.server.misc.ACSoundRegistry", "DREADBOW_RELEASE", 1.0F, 1.0F);
			playExternalRegistrySound(mob, "com.github.alexmodguy.alexscaves.server.misc.ACSoundRegistry", "DREADBOW_RAIN", 3.0F, 1.0F);
			damageHeldItem(mob, hand, stack, 1);
			applyUseCooldown(mob, stack, 55);
			diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES dreadbow rain=" + spawned
					+ " target=" + String.valueOf(target.getUUID()));
			return true;
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES dreadbow failed error="
					+ shortError(error));
			return false;
		}
	}

	private static boolean invokeCataclysmVoidCoreNative(Mob mob, ItemStack stack) {
		if (mob.level().isClientSide)
			return false;

		int ownerStandingY = Mth.floor(mob.getY()) - 1;
		double runeY = mob.getY() + 1.0D;
		float facingOffset = (float) Math.toRadians(90.0D + mob.getYRot());
		int placedRunes = 0;

		// Looking steeply down places two rings of runes around the mob, otherwise a line ahead.
		if (mob.getXRot() > 70.0F) {
			for (int i = 0; i < 5; i++) {
				float angle = facingOffset + i * 3.1415927F * 0.4F;
				if (spawnCataclysmVoidRune(mob, stack,
						mob.getX() + Mth.cos(angle) * 1.5D,
						runeY,
						mob.getZ() + Mth.sin(angle) * 1.5D,
						ownerStandingY,
						angle,
						0)) {
					placedRunes++;
				}
			}

			for (int i = 0; i < 8; i++) {
				float angle = facingOffset + i * (float) Math.PI * 2.0F / 8.0F
						+ 1.2566371F;
				if (spawnCataclysmVoidRune(mob, stack,
						mob.getX() + Mth.cos(angle) * 2.5D,
						runeY,
						mob.getZ() + Mth.sin(angle) * 2.5D,
						ownerStandingY,
						angle,
						3)) {
					placedRunes++;
				}
			}
		} else {
			for (int i = 0; i < 10; i++) {
				double distance = 1.25D * (i + 1);
				if (spawnCataclysmVoidRune(mob, stack,
						mob.getX() + Mth.cos(facingOffset) * distance,
						runeY,
						mob.getZ() + Mth.sin(facingOffset) * distance,
						ownerStandingY,
						facingOffset,
						i)) {
					placedRunes++;
				}
			}
		}

		if (placedRunes <= 0)
			return false;

		applyUseCooldown(mob, stack,
				(int) readCataclysmConfigNumber("VoidCore", "cooldown", 40.0D));
		diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM void_core runes=" + placedRunes
				+ " owner=" + String.valueOf(mob.getUUID()));
		return true;
	}

	private static boolean spawnCataclysmVoidRune(Mob mob, ItemStack stack,
			double x, double y, double z, int ownerStandingY, float runeYaw, int delay) {
		BlockPos.MutableBlockPos cursor = BlockPos.containing(x, y, z).mutable();
		double yOffset = 0.0D;
		boolean foundSurface = false;
		// Walk down until a block with a sturdy top face is found below the cursor.
		do {
			BlockPos below = cursor.below();
			BlockState belowState = mob.level().getBlockState(below);
			if (belowState.isFaceSturdy(mob.level(), below, Direction.UP)) {
				if (!mob.level().isEmptyBlock(cursor)) {
					var collision = mob.level().getBlockState(cursor)
							.getCollisionShape(mob.level(), cursor);
					if (!collision.isEmpty()) {
						yOffset = collision.max(Direction.Axis.Y);
					}
				}
				foundSurface = true;
				break;
			}
			cursor.move(Direction.DOWN);
		} while (cursor.getY() >= ownerStandingY);

		if (!foundSurface)
			return false;

		float damage = (float) readCataclysmConfigNumber("VoidCore", "runeDamage", 6.0D);
		Entity rune = constructExactEntity(
				"com.github.L_Ender.cataclysm.entity.projectile.Void_Rune_Entity",
				mob.level(), x, cursor.getY() + yOffset, z, runeYaw, delay, damage, mob);
		if (rune == null)
			return false;
		markNativeAbility(rune, mob, stack);
		return mob.level().addFreshEntity(rune);
	}

	private static boolean spawnCataclysmVoidRuneConfigured(Mob mob, ItemStack stack,
			double x, double y, double z, int ownerStandingY, float runeYaw, int delay,
			String damageConfigKey, String damageConfigField) {
		BlockPos.MutableBlockPos cursor = BlockPos.containing(x, y, z).mutable();
		double yOffset = 0.0D;
		boolean foundSurface = false;

		do {
			BlockPos below = cursor.below();
			BlockState belowState = mob.level().getBlockState(below);
			if (belowState.isFaceSturdy(mob.level(), below, Direction.UP)) {
				if (!mob.level().isEmptyBlock(cursor)) {
					var collision = mob.level().getBlockState(cursor)
							.getCollisionShape(mob.level(), cursor);
					if (!collision.isEmpty()) {
						yOffset = collision.max(Direction.Axis.Y);
					}
				}
				foundSurface = true;
				break;
			}
			cursor.move(Direction.DOWN);
		} while (cursor.getY() >= ownerStandingY);

		if (!foundSurface)
			return false;

		float damage = (float) readCataclysmConfigNumber(
				damageConfigKey, damageConfigField, 6.0D);
		Entity rune = constructExactEntity(
				"com.github.L_Ender.cataclysm.entity.projectile.Void_Rune_Entity",
				mob.level(), x, cursor.getY() + yOffset, z, runeYaw, delay, damage, mob);
		if (rune == null)
			return false;

		markNativeAbility(rune, mob, stack);
		return mob.level().addFreshEntity(rune);
	}

	private static boolean invokeCataclysmBrontesExact(Mob mob, ItemStack stack, int usedTicks) {
		if (mob.level().isClientSide || ceraunusPowerForTime(usedTicks) < 0.5F) 
			return false;
		CompoundTag tag = stack.getOrCreateTag();
		// Only one thrown anchor may exist at a time.
		if (tag.hasUUID("thrown_anchor") &&
				mob.level() instanceof ServerLevel serverLevel &&
				serverLevel.getEntity(tag.getUUID("thrown_anchor")) != null) {
			return false;
		}
		tag.remove("thrown_anchor");
		Entity anchor = constructExactEntity("com.github.L_Ender.cataclysm.entity.projectile.Brontes_Entity", mob.level(), mob);
		if (!(anchor instanceof Projectile projectile))
			return false;
		float base = exactProjectileWeaponDamage(mob, stack);
		base = Math.max(8.0F, base);
		if (anchor instanceof AbstractArrow arrow) {
			arrow.setBaseDamage(base);
		} else {
			invokeEntitySetter(anchor, new String[]{"setBaseDamage"}, base);
		}
		invokeEntitySetter(anchor, new String[]{"setAreaDamage"}, (float) readCataclysmConfigNumber("Brontes", "stormareadamage", 6.0D));
		invokeEntitySetter(anchor, new String[]{"setStormDamage"}, (float) readCataclysmConfigNumber("Brontes", "stormdamage", 6.0D));
		projectile.setOwner(mob);
		projectile.shootFromRotation(mob, mob.getXRot(), mob.getYRot(), 0.0F, 2.5F, 1.0F);
		markNativeAbility(anchor, mob, stack);
		if (!mob.level().addFreshEntity(anchor))
			return false;
		tag.putUUID("thrown_anchor", anchor.getUUID());
		diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM brontes base=" + base
				+ " owner=" + String.valueOf(mob.getUUID()));
		return true;
	}
	private static float readCataclysmOriginDamage(LivingEntity livingEntity, ItemStack itemstack) {
		try {
			Class<?> utilityClass = Class.forName("com.github.L_Ender.cataclysm.util.AttributeUtils");
			Method method;
			for (Method current : utilityClass.getDeclaredMethods()) {
				if (!Modifier.isStatic(current.getModifiers()) ||
					!current.getName().equals("OriginDamage") ||
					current.getParameterCount() != 2) continue;
				method = current;
				method.setAccessible(true);
				Object result = method.invoke(null, livingEntity, itemstack);
				if (!(result instanceof Number number)) continue;
				return number.floatValue();
			}
		} catch (Throwable ignored) {
		}
		return (float) livingEntity.getAttributeValue(Attributes.ATTACK_DAMAGE);
	}
	
	private static boolean invokeCataclysmAstrapeExact(Mob mob, ItemStack stack, int usedTicks) {
		float force = ceraunusPowerForTime(usedTicks);
		if (mob.level().isClientSide || force < 0.5F)
			return false;
		Vec3 direction = mob.getLookAngle();
		float damage = (float) readCataclysmConfigNumber("Astrape", "damage", 8.0D);
		Entity spear = constructExactEntity(
				"com.github.L_Ender.cataclysm.entity.projectile.Lightning_Spear_Entity",
				mob, direction, mob.level(), damage, 2.5D);
		if (spear == null)
			return false;
		float yaw = (float)(Mth.atan2(direction.z, direction.x) * (180.0D / Math.PI)) + 90.0F;
		float pitch = (float)(Mth.atan2(direction.y, Math.sqrt(direction.x * direction.x + direction.z * direction.z)) * (180.0D / Math.PI));
		spear.setYRot(yaw);
		spear.setXRot(-pitch);
		spear.setPos(spear.getX(), mob.getY(0.75D), spear.getZ());
		invokeEntitySetter(spear, new String[]{"setAreaDamage"}, (float) readCataclysmConfigNumber("Astrape", "areaDamage", damage));
		invokeEntitySetter(spear, new String[]{"setAreaRadius"}, 1);
		markNativeAbility(spear, mob, stack);
		if (!mob.level().addFreshEntity(spear)) return false;
		
		playCataclysmSound(mob, "EMP_ACTIVATED", 1.0F, 0.8F);
		applyUseCooldown(mob, stack, (int) readCataclysmConfigNumber("Astrape", "cooldown", 30.0D));
		diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM astrape owner=" + String.valueOf(mob.getUUID())
				+ " damage=" + damage);
		return true;
		
	}
	private static boolean invokeCataclysmVoidShoulderExact(Mob mob, ItemStack stack, int usedTicks) {
		float force = ceraunusPowerForTime(usedTicks);
		if (mob.level().isClientSide || force < 0.5F)
			return false;
		try {
			Class<?> projectileClass = Class.forName(
					"com.github.L_Ender.cataclysm.entity.projectile.Void_Howitzer_Entity");
			EntityType<?> type = resolveEntityTypeForClass(projectileClass, mob);
			if (type == null)
				return false;
			Entity rocket = constructExactEntity(projectileClass.getName(), type, mob.level(), mob);
			if (!(rocket instanceof Projectile projectile))
				return false;
			projectile.setOwner(mob);
			projectile.shootFromRotation(mob, mob.getXRot(), mob.getYRot(), 0.0F, force, 1.0F);
			markNativeAbility(rocket, mob, stack);
			if (!mob.level().addFreshEntity(rocket)) 
			return false;
			playCataclysmSound(mob, "ROCKET_LAUNCH", 1.0F, 0.7F);
			applyUseCooldown(mob, stack, (int) readCataclysmConfigNumber("WASW", "howitzerCooldown", 40.0D));
			return true;
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM void_shoulder failed error="
					+ shortError(error));
			return false;
		}
		
	}
	private static boolean invokeCataclysmWitherShoulderExact(Mob mob, ItemStack stack, int usedTicks, boolean secondary) {
		float force = ceraunusPowerForTime(usedTicks);
		if (mob.level().isClientSide || force < 0.5F)
			return false;
		try {
			Entity projectile;
			if (secondary) {
				Class<?> projectileClass = Class.forName(
						"com.github.L_Ender.cataclysm.entity.projectile.Wither_Howitzer_Entity");
				EntityType<?> type = resolveEntityTypeForClass(projectileClass, mob);
				if (type == null)
					return false;
				projectile = constructExactEntity(projectileClass.getName(), type, mob.level(), mob);
				if (!(projectile instanceof Projectile howitzer))
					return false;
				howitzer.setOwner(mob);
				invokeEntitySetter(projectile, new String[]{"setRadius"}, 3.5F);
				howitzer.shootFromRotation(mob, mob.getXRot(), mob.getYRot(), 0.0F, force, 1.0F);
				applyUseCooldown(mob, stack,
						(int) readCataclysmConfigNumber("WASW", "howitzerCooldown", 40.0D));
			} else {
				float yaw = mob.getYRot();
				float pitch = mob.getXRot();
				Vec3 direction = new Vec3(
						-Mth.sin(yaw * ((float) Math.PI / 180F))
								* Mth.cos(pitch * ((float) Math.PI / 180F)),
						-Mth.sin(pitch * ((float) Math.PI / 180F)),
						Mth.cos(yaw * ((float) Math.PI / 180F))
								* Mth.cos(pitch * ((float) Math.PI / 180F)));
				float damage = (float) readCataclysmConfigNumber("WASW", "missileDamage", 8.0D);
				projectile = constructExactEntity(
						"com.github.L_Ender.cataclysm.entity.projectile.Wither_Missile_Entity",
						mob, direction.normalize(), mob.level(), damage);
				if (projectile == null)
					return false;
				// Launch from beside the mob's head, offset to its side.
				double sideOffset = yaw * Math.PI / 180.0D + Math.PI / 2.0D;
				projectile.setPos(mob.getX() + Math.cos(sideOffset),
						mob.getEyeY(), mob.getZ() + Math.sin(sideOffset));
				projectile.setYRot((float)(Mth.atan2(direction.z, direction.x)
						* (180.0D / Math.PI)) + 90.0F);
				projectile.setXRot((float)(-(Mth.atan2(direction.y,
						Math.sqrt(direction.x * direction.x + direction.z * direction.z))
						* (180.0D / Math.PI))));
				applyUseCooldown(mob, stack,
						(int) readCataclysmConfigNumber("WASW", "missileCooldown", 20.0D));
			}
			markNativeAbility(projectile, mob, stack);
			if (!mob.level().addFreshEntity(projectile))
				return false;
			playCataclysmSound(mob, "ROCKET_LAUNCH", 1.0F, 0.7F);
			return true;
		} catch (Throwable error) {
		    	diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM wither_shoulder failed error="
			    	+ shortError(error));
				return false;
		}
		
		
	}

	private static Object resolveExternalStaticValue(String className, String fieldName) {
		try {
			Class<?> owner = Class.forName(className);
			Field field = owner.getDeclaredField(fieldName);
			field.setAccessible(true);
			Object value = field.get(null);
			if (value == null)
				return null;
			// Unwrap suppliers such as registry objects when they expose a no-arg get().
			try {
				Method get = value.getClass().getMethod("get");
				if (get.getParameterCount() == 0) {
					Object resolved = get.invoke(value);
					return resolved != null ? resolved : value;
				}
			} catch (Throwable ignored2) {
			}
			return value;
		} catch (Throwable ignored) {
			return null;
		}
	}

	private static int getExternalEnchantmentLevel(ItemStack stack, String holderClass, String fieldName) {
		try {
			Class<?> holderOwner = Class.forName(holderClass);
			Field field = holderOwner.getDeclaredField(fieldName);
			field.setAccessible(true);
			Object holder = field.get(null);
			Object value = holder;
			if (!(value instanceof Enchantment) && holder != null) {
				try {
					value = holder.getClass().getMethod("get").invoke(holder);
				} catch (Throwable ignored) {
				}
			}
			if (!(value instanceof Enchantment enchantment))
				return 0;
			return stack.getEnchantmentLevel(enchantment);
		} catch (Throwable ignored) {
			return 0;
		}
	}
	
	private static void setReflectiveField(Object target, String name, Object value) {
			Class<?> current = target.getClass();
			while (current != null) {
					try {
							Field field = current.getDeclaredField(name);
							field.setAccessible(true);
							Object converted = coerceValue(value, field.getType());
							if (converted != UNMAPPED) {
									field.set(target, converted);
							}
							return;
					} catch (NoSuchFieldException ignored) {
							current = current.getSuperclass();
					} catch (Throwable ignored) {
							return;
					}
			}
	}
	
	private static void markNativeAbility(Entity entity, Mob owner, ItemStack stack) {
			entity.getPersistentData().putUUID("MangoExternalAbilityOwner", owner.getUUID());
			ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.getItem());
			if (id != null) {
					entity.getPersistentData().putString("MangoExternalAbilityItem", id.toString());
			}
			if (entity instanceof Projectile projectile) {
					projectile.setOwner(owner);
			}
			invokeEntitySetter(entity, new String[]{"setOwner", "setThrower", "setShooter", "setCaster"}, owner);
	}

	private static boolean isAlexsCavesPlayerGateItem(ItemStack stack) {
		ResourceLocation id = stack == null || stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || !"alexscaves".equals(id.m_135827_())) return false;
		String path = id.m_135815_();
		return "raygun".equals(path)
				|| "dreadbow".equals(path)
				|| "extinction_spear".equals(path)
				|| "limestone_spear".equals(path)
				|| "frostmint_spear".equals(path)
				|| "galena_gauntlet".equals(path);
	}

	private static boolean isKnownPlayerGateItem(ItemStack stack) {
		ResourceLocation id = stack == null || stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null) return false;
		if ("legendary_monsters".equals(id.m_135827_())
				&& ("atom_splitter".equals(id.m_135815_()) || "the_tesseract".equals(id.m_135815_()))) {
			return true;
		}
		if ("fromtheshadows".equals(id.m_135827_())
				&& ("thirst_for_blood".equals(id.m_135815_()) || "thirstforblood".equals(id.m_135815_()))) {
			return true;
		}
		if (isAlexsCavesPlayerGateItem(stack)) return true;
		if (!"cataclysm".equals(id.m_135827_())) return false;
		String path = id.m_135815_();
		return "soul_render".equals(path)
				|| path.contains("incinerator")
				|| path.contains("immolator")
				|| path.contains("annihilator")
				|| "cursed_bow".equals(path)
				|| "wrath_of_the_desert".equals(path)
				|| "ceraunus".equals(path)
				|| "brontes".equals(path)
				|| "astrape".equals(path)
				|| "void_assault_shoulder_weapon".equals(path)
				|| "wither_assault_shoulder_weapon".equals(path)
				|| "bulwark_of_the_flame".equals(path)
				|| "coral_bardiche".equals(path)
				|| "gauntlet_of_bulwark".equals(path)
				|| "gauntlet_of_maelstrom".equals(path);
	}

	private static boolean invokeKnownPlayerGateNativeCompat(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, int usedTicks, boolean shifted, Throwable releaseError) {
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null) return false;
		if ("legendary_monsters".equals(id.m_135827_()) && "atom_splitter".equals(id.m_135815_())) {
			return invokeLegendaryAtomSplitterNative(mob, target, hand, stack, usedTicks, shifted);
		}
		if ("legendary_monsters".equals(id.m_135827_()) && "the_tesseract".equals(id.m_135815_())) {
			return invokeLegendaryTesseractNative(mob, stack, usedTicks);
		}
		if ("fromtheshadows".equals(id.m_135827_())
				&& ("thirst_for_blood".equals(id.m_135815_()) || "thirstforblood".equals(id.m_135815_()))) {
			return invokeFromShadowsThirstNative(mob, target, hand, stack);
		}
		if ("alexscaves".equals(id.m_135827_()) && "raygun".equals(id.m_135815_())) {
			return usedTicks >= 15;
		}
		if ("alexscaves".equals(id.m_135827_()) && "extinction_spear".equals(id.m_135815_())) {
			return invokeAlexsCavesExtinctionSpearNative(mob, target, hand, stack, usedTicks);
		}
		if ("alexscaves".equals(id.m_135827_()) && "limestone_spear".equals(id.m_135815_())) {
			return invokeAlexsCavesSimpleSpearNative(mob, target, hand, stack, usedTicks, false);
		}
		if ("alexscaves".equals(id.m_135827_()) && "frostmint_spear".equals(id.m_135815_())) {
			return invokeAlexsCavesSimpleSpearNative(mob, target, hand, stack, usedTicks, true);
		}
		if ("alexscaves".equals(id.m_135827_()) && "dreadbow".equals(id.m_135815_())) {
			return invokeAlexsCavesDreadbowNative(mob, target, hand, stack, usedTicks);
		}
		if ("alexscaves".equals(id.m_135827_()) && "galena_gauntlet".equals(id.m_135815_())) {
			return invokeAlexsCavesGalenaGauntletNative(mob, target, hand, stack);
		}
		if ("cataclysm".equals(id.m_135827_()) && "soul_render".equals(id.m_135815_())) {
			if (shifted) {
				boolean result = invokeCataclysmSoulRenderWindmill(mob, stack);
				if (result) diagnostic("[MANGO-MOB-NATIVE-V33] SOUL_RENDER shift-windmill success mob=" + mob.m_6095_() + " used=" + usedTicks);
				return result;
			}
			return invokeCataclysmSoulRenderRush(mob, stack, usedTicks);
		}
		if ("cataclysm".equals(id.m_135827_()) && id.m_135815_().contains("incinerator")) return invokeCataclysmIncinerator(mob, stack, usedTicks);
		if ("cataclysm".equals(id.m_135827_()) && id.m_135815_().contains("immolator")) return invokeCataclysmImmolatorNative(mob, stack, usedTicks);
		if ("cataclysm".equals(id.m_135827_()) && id.m_135815_().contains("annihilator")) return invokeCataclysmAnnihilatorNative(mob, target, stack, usedTicks);
		if ("cataclysm".equals(id.m_135827_()) && "cursed_bow".equals(id.m_135815_())) return invokeCataclysmCursedBowNative(mob, target, hand, stack, usedTicks);
		if ("cataclysm".equals(id.m_135827_()) && "wrath_of_the_desert".equals(id.m_135815_())) return invokeCataclysmWrathBowNative(mob, target, hand, stack, usedTicks);
		if ("cataclysm".equals(id.m_135827_()) && "ceraunus".equals(id.m_135815_())) return invokeCataclysmCeraunusExact(mob, hand, stack, usedTicks, shifted);
		if ("cataclysm".equals(id.m_135827_()) && "coral_bardiche".equals(id.m_135815_())) return invokeCataclysmCoralBardicheExact(mob, hand, stack, usedTicks);
		if ("cataclysm".equals(id.m_135827_()) && "gauntlet_of_bulwark".equals(id.m_135815_())) return invokeCataclysmBulwarkExact(mob, stack, usedTicks, shifted);
		if ("cataclysm".equals(id.m_135827_()) && "gauntlet_of_maelstrom".equals(id.m_135815_())) return invokeCataclysmMaelstromExact(mob, stack, usedTicks);
		if ("cataclysm".equals(id.m_135827_()) && "bulwark_of_the_flame".equals(id.m_135815_())) return invokeCataclysmBulwarkOfFlameNative(mob, target, hand, stack, usedTicks, shifted);
		if ("cataclysm".equals(id.m_135827_()) && "brontes".equals(id.m_135815_())) return invokeCataclysmBrontesExact(mob, stack, usedTicks);
		if ("cataclysm".equals(id.m_135827_()) && "astrape".equals(id.m_135815_())) return invokeCataclysmAstrapeExact(mob, stack, usedTicks);
		if ("cataclysm".equals(id.m_135827_()) && "void_assault_shoulder_weapon".equals(id.m_135815_())) return invokeCataclysmVoidShoulderExact(mob, stack, usedTicks);
		if ("cataclysm".equals(id.m_135827_()) && "wither_assault_shoulder_weapon".equals(id.m_135815_())) return invokeCataclysmWitherShoulderExact(mob, stack, usedTicks, shifted);
		return false;
	}

	private static boolean invokeLegendaryAtomSplitterNative(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, int usedTicks, boolean shifted) {
		if (usedTicks <= 20 || stack.m_41619_() || target == null || !target.m_6084_() || target.m_213877_() || !mob.m_142582_(target)) return false;
		// A nearly broken splitter is reset instead of fired, like a reload.
		if (stack.m_41776_() > 0 && stack.m_41773_() >= stack.m_41776_() - 1) {
			stack.m_41721_(0);
			setExactItemCooldown(mob, stack, 10);
			diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY_ATOM_SPLITTER virtual_reload mob=" + mob.m_6095_());
			return true;
		}
		try {
			Entity spawned;
			if (shifted) {
				Class<?> bombClass = Class.forName("net.miauczel.legendary_monsters.entity.AnimatedMonster.Projectile.AnnihilationBombEntity");
				EntityType<?> type = resolveEntityTypeForClass(bombClass, mob);
				if (type == null) return false;
				spawned = constructExactEntity(bombClass.getName(), type, mob.m_9236_(), mob, 10.0F, 16, false);
				if (spawned == null) return false;
				spawned.m_6034_(mob.m_20185_(), mob.m_20186_() + 1.0D, mob.m_20189_());
				if (spawned instanceof Projectile projectile) {
					projectile.m_5602_(mob);
					shootProjectileAt(projectile, mob, target, 1.15F, 0.35F);
				}
				playExternalRegistrySound(mob, "net.miauczel.legendary_monsters.sound.ModSounds", "THE_WARPED_ONE_SHOOT", 3.0F, 1.0F);
			} else {
				Class<?> beamClass = Class.forName("net.miauczel.legendary_monsters.entity.AnimatedMonster.Projectile.AnnihilationBeamEntity");
				EntityType<?> type = resolveEntityTypeForClass(beamClass, mob);
				if (type == null) return false;
				float damage = (float) (16.0D * readLegendaryConfigNumber("AtomSplitterDamageMultiplier", 1.0D));
				float[] aimAngles = targetAimRadians(mob, target);
				float yaw = aimAngles[0];
				float pitch = aimAngles[1];
				spawned = constructExactEntity(
						beamClass.getName(),
						type,
						mob.m_9236_(),
						mob,
						mob.m_20185_(),
						mob.m_20186_() + 1.0D,
						mob.m_20189_(),
						yaw,
						pitch,
						10,
						damage,
						0.0F,
						1,
						false,
						0.0F,
						0.0F,
						0.0F,
						false,
						30.0F
				);
				if (spawned == null) return false;
				invokeEntitySetter(spawned, new String[]{"setRadius"}, 30.0F);
				playExternalRegistrySound(mob, "net.miauczel.legendary_monsters.sound.ModSounds", "ANNIHILATION_LASER_SINGLE_SHOOT", 3.0F, 1.0F);
			}
			spawned.getPersistentData().m_128362_("MangoExternalAbilityOwner", mob.m_20148_());
			ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
			if (itemId != null) spawned.getPersistentData().m_128359_("MangoExternalAbilityItem", itemId.toString());
			mob.m_9236_().m_7967_(spawned);
			damageHeldItem(mob, hand, stack, 1);
			diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY_ATOM_SPLITTER native=" + (shifted ? "bomb" : "beam") + " mob=" + mob.m_6095_() + " used=" + usedTicks + " owner=" + mob.m_20148_());
			return true;
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY_ATOM_SPLITTER failed error=" + shortError(error));
			return false;
		}
	}

	private static double readLegendaryConfigNumber(String fieldName, double fallback) {
		try {
			Class<?> config = Class.forName("net.miauczel.legendary_monsters.config.ModConfig");
			Field mobConfigField = config.getDeclaredField("MOB_CONFIG");
			mobConfigField.setAccessible(true);
			Object mobConfig = mobConfigField.get(null);
			if (mobConfig == null) return fallback;
			Field valueField = mobConfig.getClass().getDeclaredField(fieldName);
			valueField.setAccessible(true);
			Object holder = valueField.get(mobConfig);
			if (holder instanceof Number number) return number.doubleValue();
			if (holder == null) return fallback;
			// Config values are usually held in a value holder with a get() method.
			Method get = holder.getClass().getMethod("get");
			Object value = get.invoke(holder);
			return value instanceof Number number ? number.doubleValue() : fallback;
		} catch (Throwable ignored) {
			return fallback;
		}
	}

	private static void playExternalRegistrySound(Mob mob, String registryClass, String fieldName, float volume, float pitch) {
		try {
			Class<?> sounds = Class.forName(registryClass);
			Field field = sounds.getDeclaredField(fieldName);
			field.setAccessible(true);
			Object holder = field.get(null);
			Object value = holder;
			if (!(value instanceof SoundEvent) && holder != null) {
				try {
					value = holder.getClass().getMethod("get").invoke(holder);
				} catch (Throwable ignored) {
				}
			}
			if (value instanceof SoundEvent sound) {
				mob.m_9236_().m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), sound, mob.m_5720_(), volume, pitch);
			}
		} catch (Throwable ignored) {
		}
	}

	// Finds the registered type of an entity class by creating a probe of each type; hits are cached.
	private static EntityType<?> resolveEntityTypeForClass(Class<?> entityClass, Mob mob) {
		EntityType<?> cached = ENTITY_TYPE_BY_CLASS.get(entityClass);
		if (cached != null) return cached;
		for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES.getValues()) {
			try {
				Entity probe = type.m_20615_(mob.m_9236_());
				if (probe != null && entityClass.isInstance(probe)) {
					ENTITY_TYPE_BY_CLASS.put(entityClass, type);
					return type;
				}
			} catch (Throwable ignored) {
			}
		}
		return null;
	}

	private static boolean isRecoveredCataclysmTailCast(ItemStack stack, int usedTicks, boolean shifted, Throwable error) {
		ResourceLocation id = stack == null || stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		return id != null
				&& "cataclysm".equals(id.m_135827_())
				&& "gauntlet_of_bulwark".equals(id.m_135815_())
				&& usedTicks >= 20
				&& !shifted
				&& isExpectedPlayerCastFailure(error);
	}

	private static float playerEquivalentAttackDamage(ItemStack stack) {
		if (stack == null || stack.m_41619_()) return 1.0F;
		Collection<AttributeModifier> modifiers = List.of();
		try {
			modifiers = stack.m_41638_(EquipmentSlot.MAINHAND).get(Attributes.f_22281_);
		} catch (Throwable ignored) {
		}
		if (modifiers == null || modifiers.isEmpty()) {
			try {
				modifiers = stack.m_41720_().m_7167_(EquipmentSlot.MAINHAND).get(Attributes.f_22281_);
			} catch (Throwable ignored) {
			}
		}
		double base = 1.0D;
		double addition = 0.0D;
		double multiplyBase = 0.0D;
		double total = 1.0D;
		if (modifiers != null) {
			for (AttributeModifier modifier : modifiers) {
				switch (modifier.m_22217_()) {
					case ADDITION -> addition += modifier.m_22218_();
					case MULTIPLY_BASE -> multiplyBase += modifier.m_22218_();
					case MULTIPLY_TOTAL -> total *= 1.0D + modifier.m_22218_();
				}
			}
		}
		double value = base + addition;
		value += value * multiplyBase;
		value *= total;
		return (float) Math.max(1.0D, value);
	}

	private static float exactProjectileWeaponDamage(Mob mob, ItemStack stack) {
		float playerLike = playerEquivalentAttackDamage(stack);
		float origin = readCataclysmOriginDamage(mob, stack);
		float mobValue = (float) mob.m_21133_(Attributes.f_22281_);
		float best = Math.max(playerLike, Math.max(origin, mobValue));
		try {
			for (Method method : stack.m_41720_().getClass().getMethods()) {
				String n = method.getName().toLowerCase();
				if ((n.equals("getdamage") || n.equals("getbasedamage") || n.equals("getattackdamage")) && method.getParameterCount() <= 1) {
					Object value = null;
					if (method.getParameterCount() == 0) value = method.invoke(stack.m_41720_());
					else if (method.getParameterTypes()[0] == ItemStack.class) value = method.invoke(stack.m_41720_(), stack);
					if (value instanceof Number number) best = Math.max(best, number.floatValue());
				}
			}
		} catch (Throwable ignored) {
		}
		return Math.max(1.0F, best);
	}

	private static boolean invokeCataclysmCursedBowNative(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, int usedTicks) {
		if (mob.m_9236_().f_46443_ || usedTicks < 1) return false;
		float power = bowPowerForTime(usedTicks);
		if (power < 0.1F) return false;
		int powerEnchant = EnchantmentHelper.m_44843_(Enchantments.f_44988_, stack);
		int punch = EnchantmentHelper.m_44843_(Enchantments.f_44989_, stack);
		boolean flame = EnchantmentHelper.m_44843_(Enchantments.f_44990_, stack) > 0;
		int added = 0;
		// Three arrows in a fan, 12 degrees apart.
		for (int j = -1; j <= 1; j++) {
			Entity entity = target == null
					? constructExactEntity("com.github.L_Ender.cataclysm.entity.projectile.Phantom_Arrow_Entity", mob.m_9236_(), mob)
					: constructExactEntity("com.github.L_Ender.cataclysm.entity.projectile.Phantom_Arrow_Entity", mob.m_9236_(), mob, target);
			if (!(entity instanceof AbstractArrow arrow)) continue;
			double damage = readCataclysmConfigNumber("CursedBow", "damage", 8.0D) * power;
			if (powerEnchant > 0) damage += powerEnchant * 0.35D + 0.5D;
			arrow.m_36781_(damage);
			arrow.m_36762_(power >= 1.0F);
			if (punch > 0) arrow.m_36735_(punch);
			if (flame) arrow.m_20254_(100);
			arrow.m_37251_(mob, mob.m_146909_(), mob.m_146908_() + j * 12.0F, 0.0F, power * 3.0F, 1.0F);
			setArrowPickup(arrow, AbstractArrow.Pickup.DISALLOWED);
			markNativeAbility(arrow, mob, stack);
			if (mob.m_9236_().m_7967_(arrow)) added++;
		}
		if (added <= 0) return false;
		mob.m_9236_().m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), SoundEvents.f_11687_, SoundSource.PLAYERS, 1.0F, 1.0F / (mob.m_9236_().m_213780_().m_188501_() * 0.4F + 1.2F) + power * 0.5F);
		diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM cursed_bow arrows=" + added + " power=" + power + " owner=" + mob.m_20148_());
		return true;
	}

	private static boolean spawnAimedArrow(Mob mob, LivingEntity target, ItemStack weapon, float speed, float inaccuracy, float yawOffset, double baseDamage) {
		ItemStack ammo = syntheticAmmoFor(weapon);
		Item ammoItem = ammo.m_41619_() ? Items.f_42412_ : ammo.m_41720_();
		AbstractArrow arrow = ammoItem instanceof ArrowItem arrowItem
				? arrowItem.m_6394_(mob.m_9236_(), ammo.m_41619_() ? new ItemStack(Items.f_42412_) : ammo, mob)
				: ((ArrowItem) Items.f_42412_).m_6394_(mob.m_9236_(), new ItemStack(Items.f_42412_), mob);
		arrow.m_5602_(mob);
		arrow.m_36781_(Math.max(baseDamage, arrow.m_36789_()));
		arrow.m_6034_(mob.m_20185_(), mob.m_20188_() - 0.12D, mob.m_20189_());
		// Aim at the target's eyes, turned horizontally by yawOffset degrees.
		Vec3 aim = target.m_146892_().m_82546_(arrow.m_20182_());
		double rad = Math.toRadians(yawOffset);
		double x = aim.f_82479_ * Math.cos(rad) - aim.f_82481_ * Math.sin(rad);
		double z = aim.f_82479_ * Math.sin(rad) + aim.f_82481_ * Math.cos(rad);
		arrow.m_6686_(x, aim.f_82480_, z, speed, inaccuracy);
		setArrowPickup(arrow, AbstractArrow.Pickup.DISALLOWED);
		markNativeAbility(arrow, mob, weapon);
		return mob.m_9236_().m_7967_(arrow);
	}

	private static boolean invokeCataclysmWrathBowNative(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, int usedTicks) {
		if (!mob.m_9236_().f_46443_ && usedTicks >= 1) {
			float power = bowPowerForTime(usedTicks);
			if (power < 0.1F)
				return false;
			int powerLevel = EnchantmentHelper.m_44843_(Enchantments.f_44988_, stack);
			float baseDamage = (float) readCataclysmConfigNumber("WrathOfTheDesert", "damage", 8.0D);
			float damage = baseDamage * power + baseDamage * power * powerLevel * 0.05F;
			int added = 0;
			// Three sandstorms fanned out at -15, 0 and +15 degrees of yaw.
			for (int offset = -1; offset <= 1; offset++) {
				float yaw = mob.m_146908_() + offset * 15.0F;
				float pitch = mob.m_146909_();
				float yawRad = yaw * 0.017453292F;
				float pitchRad = pitch * 0.017453292F;
				double directionX = -Mth.m_14031_(yawRad) * Mth.m_14089_(pitchRad);
				double directionY = -Mth.m_14031_(pitchRad);
				double directionZ = Mth.m_14089_(yawRad) * Mth.m_14089_(pitchRad);
				double theta = Math.toRadians(yaw) + 1.5707963267948966D;
				double x = mob.m_20185_() + Math.cos(theta);
				double z = mob.m_20189_() + Math.sin(theta);
				LivingEntity finalTarget = target != null && !target.m_7307_(mob) ? target : null;
				Entity sand = constructExactEntity("com.github.L_Ender.cataclysm.entity.projectile.Cursed_Sandstorm_Entity", mob, directionX, directionY, directionZ, mob.m_9236_(), damage,
						finalTarget);
				if (sand != null) {
					sand.m_6034_(x, mob.m_20188_() - 0.5D, z);
					invokeEntitySetter(sand, new String[]{"setUp"}, 15);
					markNativeAbility(sand, mob, stack);
					if (mob.m_9236_().m_7967_(sand))
						added++;
				}
			}
			if (added <= 0)
				return false;
			float soundPitch = 1.0F / (mob.m_9236_().m_213780_().m_188501_() * 0.4F + 1.2F) + power * 0.5F;
			mob.m_9236_().m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), SoundEvents.f_11687_, SoundSource.PLAYERS, 1.0F, soundPitch);
			diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM wrath_of_desert storms=" + added + " damage=" + damage + " owner=" + mob.m_20148_());
			return true;
		}
		return false;
	}

	private static boolean invokeCataclysmImmolatorNative(Mob mob, ItemStack stack, int usedTicks) {
		if (!mob.m_9236_().f_46443_ && usedTicks >= 45) {
			double y = findGroundSurfaceY(mob.m_9236_(), mob.m_20185_(), mob.m_20189_(), mob.m_20186_() + 1.0D, Mth.m_14107_(mob.m_20186_()) - 2.0D);
			if (Double.isNaN(y))
				return false;
			float cos = (float) Math.cos(Math.toRadians(mob.m_146908_() + 90.0F));
			float sin = (float) Math.sin(Math.toRadians(mob.m_146908_() + 90.0F));
			float rotation = (float) Mth.m_14136_(cos, sin);
			Entity strike = constructExactEntity("com.github.L_Ender.cataclysm.entity.effect.Flame_Strike_Entity", mob.m_9236_(), mob.m_20185_(), y, mob.m_20189_(), rotation, 45, 0, 0,
					2.5F, 6.0F, 2.0F, false, mob);
			if (strike == null)
				return false;
			markNativeAbility(strike, mob, stack);
			if (!mob.m_9236_().m_7967_(strike))
				return false;
			setExactItemCooldown(mob, stack, (int) readCataclysmConfigNumber("Immolator", "cooldown", 100.0D));
			invokeCataclysmScreenShake(mob, 30.0F, 0.15F, 0, 30);
			playCataclysmSound(mob, "EXPLOSION", 1.5F, 1.0F / (mob.m_217043_().m_188501_() * 0.4F + 0.8F));
			diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM immolator final_strike owner=" + mob.m_20148_());
			return true;
		}
		return false;
	}

	private static void invokeCataclysmScreenShake(Mob mob, float radius, float intensity, int delay, int duration) {
		try {
			Class<?> type = Class.forName("com.github.L_Ender.cataclysm.entity.effect.ScreenShake_Entity");
			for (Method method : type.getMethods()) {
				if (Modifier.isStatic(method.getModifiers()) && method.getName().equalsIgnoreCase("ScreenShake") && method.getParameterCount() == 6) {
					Object[] raw = {mob.m_9236_(), mob.m_20182_(), radius, intensity, delay, duration};
					Object[] mapped = new Object[6];
					boolean ok = true;
					for (int i = 0; i < 6; i++) {
						mapped[i] = coerceValue(raw[i], method.getParameterTypes()[i]);
						if (mapped[i] == UNMAPPED) {
							ok = false;
							break;
						}
					}
					if (ok) {
						method.invoke(null, mapped);
						return;
					}
				}
			}
		} catch (Throwable e) {
			return;
		}
	}

	private static boolean invokeLegendaryTesseractNative(Mob mob, ItemStack stack, int usedTicks) {
		if (!mob.m_9236_().f_46443_ && usedTicks >= 30) {
			try {
				double multiplier = readLegendaryConfigNumber("TheTesseractAbilityDamageMultiplier", 1.0D);
				int warmup = -15;
				int life = 50;
				int added = 0;
				// Two rings of five portals around the mob, plus a larger one in the centre.
				for (double radius : new double[]{7.5D, 4.0D}) {
					for (int k = 0; k < 5; k++) {
						float angle = k * 3.1415927F * 2.0F / 5.0F + 0.62831855F;
						double x = mob.m_20185_() + Mth.m_14089_(angle) * radius;
						double z = mob.m_20189_() + Mth.m_14031_(angle) * radius;
						if (spawnLegendaryTesseractPortal(mob, stack, x, z, warmup, life, (float) (8.0D * multiplier), 2.0F))
							added++;
					}
				}
				Entity center = constructExactEntity("net.miauczel.legendary_monsters.entity.AnimatedMonster.Projectile.AnnihilationPortalEntity", mob.m_9236_(), mob.m_20185_(),
						mob.m_20186_(), mob.m_20189_(), 0.0F, warmup, mob, life, (float) (12.5D * multiplier), true, 4.0F);
				if (center != null) {
					markNativeAbility(center, mob, stack);
					if (mob.m_9236_().m_7967_(center))
						added++;
				}
				if (added <= 0)
					return false;
				playExternalRegistrySound(mob, "net.miauczel.legendary_monsters.sound.ModSounds", "FLAME_BURST", 1.0F, 1.0F);
				setExactItemCooldown(mob, stack, 150);
				diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY_TESSERACT portals=" + added + " owner=" + mob.m_20148_());
				return true;
			} catch (Throwable error) {
				diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY_TESSERACT failed error=" + shortError(error));
				return false;
			}
		}
		return false;
	}

	private static boolean spawnLegendaryTesseractPortal(Mob mob, ItemStack stack, double x, double z, int warmup, int life, float damage, float scale) {
		double y = findGroundSurfaceY(mob.m_9236_(), x, z, mob.m_20186_() + 5.0D, mob.m_20186_() - 5.0D);
		if (Double.isNaN(y))
			return false;
		Entity portal = constructExactEntity("net.miauczel.legendary_monsters.entity.AnimatedMonster.Projectile.AnnihilationPortalEntity", mob.m_9236_(), x, y, z, 0.0F, warmup, mob,
				life, damage, true, scale);
		if (portal == null)
			return false;
		markNativeAbility(portal, mob, stack);
		return mob.m_9236_().m_7967_(portal);
	}

	// Scans downward from startY for the first block with a sturdy top face; returns NaN if none is found down to minY.
	private static double findGroundSurfaceY(Level level, double x, double z, double startY, double minY) {
		BlockPos pos = BlockPos.m_274561_(x, startY, z);
		int lowest = Mth.m_14107_(minY) - 1;
		do {
			BlockPos below = pos.m_7495_();
			BlockState state = level.m_8055_(below);
			if (state.m_60783_(level, below, Direction.UP)) {
				double offset = 0.0D;
				if (!level.m_46859_(pos)) {
					VoxelShape shape = level.m_8055_(pos).m_60812_(level, pos);
					if (!shape.m_83281_())
						offset = shape.m_83297_(Direction.Axis.Y);
				}
				return pos.m_123342_() + offset;
			}
			pos = pos.m_7495_();
		} while (pos.m_123342_() >= lowest);
		return Double.NaN;
	}

	private static boolean invokeCataclysmMaelstromExact(Mob mob, ItemStack stack, int usedTicks) {
		if (!mob.m_9236_().f_46443_ && usedTicks >= 4) {
			try {
				LivingEntity target = mob.m_5448_();
				HitResult result = mob.m_19907_(32.0D, 1.0F, true);
				double x;
				double z;
				double startY;
				if (result instanceof BlockHitResult block && result.m_6662_() != HitResult.Type.MISS) {
					BlockPos hitPos = block.m_82425_();
					x = hitPos.m_123341_() + 0.5D;
					z = hitPos.m_123343_() + 0.5D;
					startY = hitPos.m_123342_();
				} else {
					if (target == null || !target.m_6084_())
						return false;
					x = target.m_20185_();
					z = target.m_20189_();
					startY = target.m_20186_() + 2.0D;
				}
				double groundY = findGroundSurfaceY(mob.m_9236_(), x, z, startY, mob.m_20186_() - 10.0D);
				if (Double.isNaN(groundY))
					return false;
				float rotation = (float) Math.toRadians(90.0D + mob.m_146908_());
				Entity vortex = constructExactEntity("com.github.L_Ender.cataclysm.entity.effect.Void_Vortex_Entity", mob.m_9236_(), x, groundY, z, rotation, mob, 150);
				if (vortex == null)
					return false;
				markNativeAbility(vortex, mob, stack);
				if (!mob.m_9236_().m_7967_(vortex))
					return false;
				setExactItemCooldown(mob, stack, (int) readCataclysmConfigNumber("GauntletOfMaelstrom", "cooldown", 100.0D));
				diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM maelstrom owner=" + mob.m_20148_() + " x=" + x + " z=" + z);
				return true;
			} catch (Throwable error) {
				diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM maelstrom failed error=" + shortError(error));
				return false;
			}
		}
		return false;
	}

	private static boolean invokeCataclysmBulwarkExact(Mob mob, ItemStack stack, int usedTicks, boolean secondaryAttack) {
		if (!mob.m_9236_().f_46443_ && usedTicks >= 20 && !secondaryAttack && !mob.m_21255_()) {
			int charge = Mth.m_14045_(usedTicks, 1, 5);
			float yaw = mob.m_146908_();
			float pitch = mob.m_146909_();
			float dx = -Mth.m_14031_(yaw * 0.017453292F) * Mth.m_14089_(pitch * 0.017453292F);
			float dy = -Mth.m_14031_(pitch * 0.017453292F);
			float dz = Mth.m_14089_(yaw * 0.017453292F) * Mth.m_14089_(pitch * 0.017453292F);
			float horizontalLength = Mth.m_14116_(dx * dx + dy * dy + dz * dz);
			if (horizontalLength <= 0.00001F)
				return false;
			float speed = 3.0F * ((float) charge / 6.0F);
			dx *= speed / horizontalLength;
			dz *= speed / horizontalLength;
			int timer = charge * 2;
			float effectiveChargeTime = charge * 2.0F;
			float knockbackSpeed = (float) charge * 0.35F;
			float damagePerCharge = 1.2F;
			boolean exactCapability = applyExternalLivingCapabilityByName(mob, new String[] {"charge"}, Map.of("charge", true, "timer", timer, "effectivechargetime", effectiveChargeTime,
					"knockbackspeed", knockbackSpeed, "damagepercharge", damagePerCharge, "dx", dx * 0.5F, "dz", dz * 0.5F));
			Vec3 velocity = mob.m_20184_();
			if (velocity.m_165925_() < 0.5D) {
				mob.m_5997_(dx, 0.0D, dz);
				if (mob.m_20096_()) {
					mob.m_6478_(MoverType.SELF, new Vec3(0.0D, 0.59999995D, 0.0D));
				}
			}
			NATIVE_RUSHES.put(mob.m_20148_(), new NativeRushSession("bulwark", timer, timer, knockbackSpeed, damagePerCharge, 0.0F, dx * 0.5F, dz * 0.5F));
			if (mob.m_9236_() instanceof ServerLevel level) {
				level.m_8767_(ParticleTypes.f_123744_, mob.m_20185_(), mob.m_20186_() + 0.65D, mob.m_20189_(), 18, 0.45D, 0.25D, 0.45D, 0.035D);
			}
			mob.f_19812_ = true;
			diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM bulwark_charge timer=" + timer + " capabilityMirror=" + exactCapability
					+ " nativeState=true owner=" + mob.m_20148_());
			return true;
		}
		return false;
	}

	private static boolean tickNativeRush(Mob mob) {
		NativeRushSession session = NATIVE_RUSHES.get(mob.m_20148_());
		if (session == null)
			return false;
		if (!mob.m_6084_() || session.timer() <= 0) {
			NATIVE_RUSHES.remove(mob.m_20148_());
			return false;
		}
		LivingEntity target = mob.m_5448_();
		if (("soul".equals(session.kind()) || "bulwark".equals(session.kind())) && !isValidCombatTarget(mob, target)) {
			NATIVE_RUSHES.remove(mob.m_20148_());
			mob.m_20256_(mob.m_20184_().m_82490_(0.25D));
			mob.f_19864_ = true;
			diagnostic("[MANGO-MOB-NATIVE-V33] NATIVE_RUSH cancel kind=" + session.kind() + " reason=no-valid-ai-target owner=" + mob.m_20148_());
			return false;
		}
		if (target != null && target.m_6084_() && !target.m_213877_())
			faceTarget(mob, target);
		if ("soul".equals(session.kind())) {
			int remaining = session.timer();
			Vec3 direction = target.m_146892_().m_82546_(mob.m_146892_());
			if (direction.m_82556_() > 0.00001D) {
				direction = direction.m_82541_();
				Vec3 velocity = mob.m_20184_();
				double speed = Math.max(0.85D, Math.min(1.65D, velocity.m_165924_()));
				mob.m_20334_(direction.f_82479_ * speed, Math.max(-0.2D, Math.min(0.28D, direction.f_82480_ * 0.3D)), direction.f_82481_ * speed);
				mob.f_19864_ = true;
			}
			double yaw = Math.toRadians(mob.m_146908_() + 90.0D);
			AABB hitBox = mob.m_20191_().m_82363_(3.0D * Math.cos(yaw), 0.0D, 3.0D * Math.sin(yaw)).m_82400_(0.35D);
			for (LivingEntity potential : mob.m_9236_().m_45976_(LivingEntity.class, hitBox)) {
				if (potential != mob && isValidCombatTarget(mob, potential))
					potential.m_6469_(mob.m_269291_().m_269333_(mob), Math.max(4.0F, session.damage()));
			}
			if (mob.m_9236_() instanceof ServerLevel level) {
				Vec3 trail = mob.m_20182_().m_82546_(mob.m_20154_().m_82490_(0.75D));
				if (!sendExternalParticleByField(level, "com.github.L_Ender.cataclysm.init.ModParticle", "PHANTOM_WING_FLAME", trail.f_82479_,
						mob.m_20186_() + mob.m_20206_() * 0.55D, trail.f_82481_, 8, 0.28D, 0.34D, 0.28D, 0.025D))
					level.m_8767_(ParticleTypes.f_123745_, trail.f_82479_, mob.m_20186_() + mob.m_20206_() * 0.55D, trail.f_82481_, 8, 0.28D, 0.34D, 0.28D, 0.025D);
			}
			int next = remaining - 1;
			if (next <= 0)
				NATIVE_RUSHES.remove(mob.m_20148_());
			else
				NATIVE_RUSHES.put(mob.m_20148_(), session.withTimer(next));
			return true;
		}
		if ("bulwark".equals(session.kind())) {
			mob.m_21573_().m_26573_();
			int next = session.timer();
			AABB collision = mob.m_20191_().m_82400_(0.75D);
			List<LivingEntity> collidedTargets = mob.m_9236_().m_6443_(LivingEntity.class, collision,
					candidate -> candidate != mob && !candidate.m_7307_(mob));
			if (!collidedTargets.isEmpty()) {
				Entity wall = constructExactEntity("com.github.L_Ender.cataclysm.entity.effect.Wall_Watcher_Entity", mob.m_9236_(), mob.m_20183_(), next, session.effectiveChargeTime(),
						(double) session.knockbackSpeed(), session.damagePerCharge(), (double) session.dx(), (double) session.dz(), mob);
				float burstDamage = session.damagePerCharge() * session.effectiveChargeTime();
				for (LivingEntity victim : mob.m_9236_().m_45976_(LivingEntity.class, mob.m_20191_().m_82377_(3.5D, 0.75D, 3.5D))) {
					if (victim != mob && !victim.m_7307_(mob)) {
						boolean hurt = victim.m_6469_(mob.m_269291_().m_269333_(mob), burstDamage);
						if (wall != null) {
							invokeEntitySetter(wall, new String[]{"watch"}, victim);
						}
						if (hurt)
							victim.m_5496_(SoundEvents.f_11668_, 1.5F, 0.8F);
					}
				}
				if (wall != null) {
					markNativeAbility(wall, mob, mob.m_21205_());
					mob.m_9236_().m_7967_(wall);
				}
				mob.m_20256_(Vec3.f_82478_);
				mob.f_19864_ = true;
				NATIVE_RUSHES.remove(mob.m_20148_());
				return true;
			}
			int nextTimer = next - 1;
			if (mob.f_19862_ || nextTimer <= 0)
				NATIVE_RUSHES.remove(mob.m_20148_());
			else
				NATIVE_RUSHES.put(mob.m_20148_(), session.withTimer(nextTimer));
			return true;
		}
		NATIVE_RUSHES.remove(mob.m_20148_());
		return false;
	}

	private static void spawnSoulRenderHalberd(Mob mob) {
		double y = findGroundSurfaceY(mob.m_9236_(), mob.m_20185_(), mob.m_20189_(), mob.m_20186_() + 2.0D, mob.m_20186_() - 3.0D);
		if (Double.isNaN(y))
			return;
		float rotation = (float) Math.toRadians(90.0D + mob.m_146908_());
		float damage = (float) readCataclysmConfigNumber("SoulRender", "phantomHalberdDamage", 6.0D);
		Entity halberd = constructExactEntity("com.github.L_Ender.cataclysm.entity.projectile.Phantom_Halberd_Entity", mob.m_9236_(), mob.m_20185_(), y, mob.m_20189_(), rotation, 1, mob,
				damage);
		if (halberd != null) {
			halberd.getPersistentData().m_128362_("MangoExternalAbilityOwner", mob.m_20148_());
			mob.m_9236_().m_7967_(halberd);
		}
	}

	private static boolean tryAirLeftClickNative(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack,
			CompoundTag data) {
		if (!isValidCombatTarget(mob, target) || stack == null || stack.m_41619_())
			return false;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || isTidalClaws(stack))
			return false;
		Method method = findCompatibleMethod(stack.m_41720_().getClass(), "onLeftClick", ItemStack.class,
				LivingEntity.class);
		if (method == null)
			return false;
		// Cataclysm's Ancient Spear only reacts to air input from the main hand.
		if ("cataclysm".equals(id.m_135827_()) && "ancient_spear".equals(id.m_135815_())
				&& hand != InteractionHand.MAIN_HAND)
			return false;
		faceTarget(mob, target);
		ActionContext context = beginContext(mob, target, stack);
		ItemStack before = stack.m_41777_();
		try {
			method.setAccessible(true);
			Object result = method.invoke(stack.m_41720_(), stack, mob);
			boolean effect = Boolean.TRUE.equals(result) || context.effectOccurred()
					|| stackChanged(before, mob.m_21120_(hand));
			if (!effect)
				return false;
			MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 3, 9);
			setExactItemCooldown(mob, stack,
					"ancient_spear".equals(id.m_135815_()) ? 20 : Math.max(12, procedureCooldown(stack)));
			data.m_128405_("MangoExternalNativeCooldown", Math.max(data.m_128451_("MangoExternalNativeCooldown"), 8));
			diagnostic("[MANGO-MOB-NATIVE-V33] AIR_LEFT_NATIVE item=" + id + " target=" + target.m_20148_() + " mob="
					+ mob.m_6095_());
			return true;
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] AIR_LEFT_NATIVE failed item=" + id + " error=" + shortError(error));
			return false;
		} finally {
			endContext(context);
		}
	}

	private static boolean tryAirRightCompatibleNative(Mob mob, LivingEntity target, InteractionHand hand,
			ItemStack stack, CompoundTag data) {
		if (stack == null || stack.m_41619_() || !isExternalModItem(stack))
			return false;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || isDedicatedSourceDrivenItem(id) || isLikelyGroundUseItem(id) || isTidalClaws(stack)
				|| isBlockingItem(stack)
				|| stack.m_41720_() instanceof BowItem || stack.m_41720_() instanceof CrossbowItem
				|| stack.m_41720_() instanceof TridentItem)
			return false;
		String[] preferred = { "useAbility", "activateAbility", "rightClick", "onRightClick", "performUse", "cast",
				"activate", "trigger", "shoot", "fire", "launch", "summon", "deploy" };
		for (String name : preferred) {
			Method method = findMobCompatibleActionMethod(stack.m_41720_().getClass(), name);
			if (method == null)
				continue;
			Object[] args = mapNamedActionArguments(method.getParameterTypes(), mob, target, hand, stack);
			if (args == null)
				continue;
			ActionContext context = beginContext(mob, target, stack);
			ItemStack before = stack.m_41777_();
			try {
				method.setAccessible(true);
				Object receiver = Modifier.isStatic(method.getModifiers()) ? null : stack.m_41720_();
				Object result = method.invoke(receiver, args);
				boolean effect = Boolean.TRUE.equals(result) || context.effectOccurred()
						|| stackChanged(before, mob.m_21120_(hand)) || result != null && !(result instanceof Boolean);
				if (!effect)
					continue;
				MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, poseMode(stack, false), 10);
				applyUseCooldown(mob, stack, Math.max(12, procedureCooldown(stack)));
				data.m_128405_("MangoExternalNativeCooldown", Math.max(data.m_128451_("MangoExternalNativeCooldown"), 8));
				diagnostic("[MANGO-MOB-NATIVE-V33] AIR_RIGHT_NATIVE item=" + id + " method=" + method.getName()
						+ " mob=" + mob.m_6095_());
				return true;
			} catch (Throwable ignored) {
			} finally {
				endContext(context);
			}
		}
		return false;
	}

	private static boolean isDedicatedSourceDrivenItem(ResourceLocation id) {
		if (id == null)
			return false;
		String ns = id.m_135827_(), path = id.m_135815_();
		if ("cataclysm".equals(ns))
			return path.equals("soul_render") || path.equals("tidal_claws") || path.equals("infernal_forge")
					|| path.equals("void_forge") || path.equals("ancient_spear") || path.equals("brontes")
					|| path.equals("ceraunus") || path.equals("astrape");
		if ("twilightforest".equals(ns))
			return path.equals("block_and_chain") || path.equals("fortification_scepter")
					|| path.equals("zombie_scepter");
		return "legendary_monsters".equals(ns)
				&& (path.equals("atom_splitter") || path.equals("the_tesseract") || path.equals("axe_of_lightning"));
	}

	private static boolean isCataclysmSoulRender(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return false;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		return id != null && "cataclysm".equals(id.m_135827_()) && "soul_render".equals(id.m_135815_());
	}

	private static void tickCataclysmSoulRenderCombatAI(Mob mob, LivingEntity target, InteractionHand hand,
			ItemStack stack, CompoundTag data) {
		if (!isValidCombatTarget(mob, target))
			return;
		if (!mob.m_142582_(target)) {
			mob.m_21573_().m_5624_(target, 1.08);
			return;
		}
		if (data.m_128451_("MangoExternalNativeCooldown") > 0 || isItemOnCooldown(mob, stack)
				|| ACTIVE_USES.containsKey(mob.m_20148_()) || NATIVE_RUSHES.containsKey(mob.m_20148_()))
			return;
		faceTarget(mob, target);
		double dist = Math.sqrt(mob.m_20280_(target));
		int cycle = data.m_128451_("MangoExternalShiftCycle");
		data.m_128405_("MangoExternalShiftCycle", cycle + 1);
		// Every fourth use at close range is a shifted use.
		boolean shift = dist <= 8.0D && Math.floorMod(cycle, 4) == 3;
		if (startNativeUse(mob, target, hand, stack, shift)) {
			diagnostic("[MANGO-MOB-NATIVE-V33] SOUL_RENDER dedicated_start shift=" + shift + " target="
					+ target.m_20148_() + " distance=" + dist + " owner=" + mob.m_20148_());
		}
	}

	private static boolean isTidalClaws(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return false;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		return id != null && "cataclysm".equals(id.m_135827_()) && "tidal_claws".equals(id.m_135815_());
	}

	private static void tickTidalClawsCombatAI(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack,
			CompoundTag data) {
		if (!isValidCombatTarget(mob, target))
			return;
		if (!mob.m_142582_(target)) {
			mob.m_21573_().m_5624_(target, 1.08);
			return;
		}
		double dist = Math.sqrt(mob.m_20280_(target));
		faceTarget(mob, target);
		if (data.m_128451_("MangoTidalLeftCooldown") <= 0 && dist <= 16.0D
				&& invokeCataclysmTidalClawsLeftNative(mob, target, stack)) {
			data.m_128405_("MangoTidalLeftCooldown", 32);
			data.m_128405_("MangoExternalNativeCooldown", Math.max(data.m_128451_("MangoExternalNativeCooldown"), 8));
			MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 3, 10);
			diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM tidal_claws left_tentacle target=" + target.m_20148_()
					+ " distance=" + dist);
			return;
		}
		if (dist > 16.0D && dist <= 30.0D && data.m_128451_("MangoTidalRightCooldown") <= 0
				&& !TIDAL_HOOKS.containsKey(mob.m_20148_())
				&& invokeCataclysmTidalClawsNative(mob, target, hand, stack)) {
			MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 3, 16);
			return;
		}
		if (dist > 3.0D)
			mob.m_21573_().m_5624_(target, dist > 16.0D ? 1.12 : 1.05);
		else {
			holdCombatPosition(mob);
			if (data.m_128451_("MangoExternalNativeCooldown") <= 0 && mob.m_7327_(target))
				data.m_128405_("MangoExternalNativeCooldown", 18);
		}
	}

	private static boolean invokeCataclysmTidalClawsLeftNative(Mob mob, LivingEntity target, ItemStack stack) {
		if (!isValidCombatTarget(mob, target) || stack == null || stack.m_41619_() || mob.m_9236_().f_46443_)
			return false;
		try {
			Method method = findCompatibleMethod(stack.m_41720_().getClass(), "launchTendonsAt", ItemStack.class,
					LivingEntity.class, Entity.class);
			if (method != null) {
				ActionContext context = beginContext(mob, target, stack);
				try {
					method.setAccessible(true);
					Object result = method.invoke(stack.m_41720_(), stack, mob, target);
					if (Boolean.TRUE.equals(result) || context.effectOccurred()) {
						diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM tidal_claws exact_launchTendonsAt target="
								+ target.m_20148_() + " owner=" + mob.m_20148_());
						return true;
					}
				} finally {
					endContext(context);
				}
			}
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM tidal_claws launchTendonsAt failed error="
					+ shortError(error));
		}
		// Fallback: spawn Cataclysm's tentacle entity directly and mark its target.
		try {
			Entity tentacle = constructExactEntity(
					"com.github.L_Ender.cataclysm.entity.projectile.Tidal_Tentacle_Entity", mob.m_9236_());
			if (tentacle == null) {
				Class<?> typeClass = Class.forName(
						"com.github.L_Ender.cataclysm.entity.projectile.Tidal_Tentacle_Entity");
				EntityType<?> type = resolveEntityTypeForClass(typeClass, mob);
				if (type != null)
					tentacle = constructExactEntity(typeClass.getName(), type, mob.m_9236_());
			}
			if (tentacle == null)
				return false;
			tentacle.m_20359_(mob);
			invokeEntitySetter(tentacle, new String[] { "setCreatorEntityUUID" }, mob.m_20148_());
			invokeEntitySetter(tentacle, new String[] { "setFromEntityID" }, mob.m_19879_());
			invokeEntitySetter(tentacle, new String[] { "setToEntityID" }, target.m_19879_());
			invokeEntitySetter(tentacle, new String[] { "setProgress" }, 0.0F);
			tentacle.getPersistentData().m_128362_("MangoStrictTarget", target.m_20148_());
			markNativeAbility(tentacle, mob, stack);
			boolean added = mob.m_9236_().m_7967_(tentacle);
			if (added)
				diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM tidal_claws strict_fallback target=" + target.m_20148_()
						+ " owner=" + mob.m_20148_());
			return added;
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM tidal_claws strict_fallback failed error="
					+ shortError(error));
			return false;
		}
	}

	private static void tickKnownChargeMilestones(Mob mob, LivingEntity target, ItemStack stack, int usedTicks) {
		if (!(mob.m_9236_() instanceof ServerLevel level) || stack == null || stack.m_41619_())
			return;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null)
			return;
		String path = id.m_135815_();
		if ("alexscaves".equals(id.m_135827_()))
			return;
		if (!"cataclysm".equals(id.m_135827_()))
			return;
		if ("bulwark_of_the_flame".equals(path) && usedTicks <= 20 && usedTicks % 2 == 0) {
			for (int i = 0; i < 8; ++i) {
				double a = mob.m_217043_().m_188500_() * Math.PI * 2.0D, r = 0.45D
						+ mob.m_217043_().m_188500_() * 0.55D;
				level.m_8767_(ParticleTypes.f_123744_, mob.m_20185_() + Math.cos(a) * r,
						mob.m_20186_() + 0.25D + mob.m_217043_().m_188500_() * 1.35D, mob.m_20189_() + Math.sin(a) * r, 1, 0,
						0.025D, 0, 0);
			}
		}
		if ("gauntlet_of_bulwark".equals(path) && usedTicks == 20) {
			for (int i = 0; i < 20; ++i) {
				float yaw = i * 0.31415927F;
				double vx = 0.2D * Mth.m_14089_(yaw), vz = 0.2D * Mth.m_14031_(yaw), vy = mob.m_217043_().m_188501_() * 0.1F
						- 0.05F;
				level.m_8767_(ParticleTypes.f_123744_, mob.m_20185_(), mob.m_20186_() + 1.0D, mob.m_20189_(), 0, vx, vy, vz,
						1.0D);
			}
			diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM bulwark charge_tick20 owner=" + mob.m_20148_());
			return;
		}
		if (path.contains("immolator") && (usedTicks == 10 || usedTicks == 20 || usedTicks == 30)) {
			double radius = usedTicks == 10 ? 2.0D : usedTicks == 20 ? 3.5D : 5.0D;
			for (int i = 0; i < 28; ++i) {
				double a = Math.PI * 2.0D * i / 28.0D;
				level.m_8767_(ParticleTypes.f_123744_, mob.m_20185_() + Math.cos(a) * radius, mob.m_20186_() + 0.2D,
						mob.m_20189_() + Math.sin(a) * radius, 1, 0, 0.03D, 0, 0);
			}
			return;
		}
		if (path.contains("annihilator") && (usedTicks == 10 || usedTicks == 20 || usedTicks == 30)) {
			double radius = usedTicks == 10 ? 2.0D : usedTicks == 20 ? 3.5D : 5.0D;
			for (int i = 0; i < 24; ++i) {
				double a = Math.PI * 2.0D * i / 24.0D;
				level.m_8767_(ParticleTypes.f_123745_, mob.m_20185_() + Math.cos(a) * radius, mob.m_20186_() + 0.25D,
						mob.m_20189_() + Math.sin(a) * radius, 1, 0, 0.02D, 0, 0);
			}
		}
	}

	private static boolean invokeCataclysmAnnihilatorNative(Mob mob, LivingEntity target, ItemStack stack,
			int usedTicks) {
		if (mob == null || stack == null || stack.m_41619_() || mob.m_9236_().m_5776_() || usedTicks < 40)
			return false;
		if (!(mob.m_9236_() instanceof ServerLevel level) || !isValidCombatTarget(mob, target))
			return false;
		faceTarget(mob, target);
		float damage = Math.max(10.0F, Math.max(playerEquivalentAttackDamage(stack) * 2.0F,
				(float) mob.m_21133_(Attributes.f_22281_) * 2.0F));
		Vec3 center = target.m_20182_();
		AABB box = target.m_20191_().m_82377_(5.0D, 3.0D, 5.0D);
		int hits = 0;
		for (LivingEntity living : level.m_45976_(LivingEntity.class, box)) {
			if (living == mob || !living.m_6084_() || living.m_213877_() || living.m_7307_(mob)
					|| mob.m_7307_(living) || !mob.m_6779_(living))
				continue;
			if (living.m_6469_(mob.m_269291_().m_269333_(mob), damage)) {
				Vec3 away = living.m_20182_().m_82546_(center);
				if (away.m_165925_() > 1.0E-6D)
					away = new Vec3(away.f_82479_, 0.0D, away.f_82481_).m_82541_();
				living.m_20256_(living.m_20184_().m_82520_(away.f_82479_ * 0.55D, 0.42D, away.f_82481_ * 0.55D));
				living.f_19864_ = true;
				hits++;
			}
		}
		for (int i = 0; i < 48; ++i) {
			double a = Math.PI * 2.0D * i / 48.0D, r = 1.0D + (i % 3) * 1.15D;
			level.m_8767_(ParticleTypes.f_123745_, center.f_82479_ + Math.cos(a) * r, target.m_20186_() + 0.45D + (i % 4) * 0.12D, center.f_82481_ + Math.sin(a) * r, 1, 0, 0.025D, 0, 0);
		}
		level.m_6263_(null, center.f_82479_, center.f_82480_, center.f_82481_, SoundEvents.f_11913_, SoundSource.HOSTILE, 1.4F, 0.72F);
		invokeCataclysmScreenShake(mob, 30.0F, 0.1F, 0, 30);
		setExactItemCooldown(mob, stack, 100);
		diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM annihilator impact target=" + target.m_20148_()
				+ " hits=" + hits + " damage=" + damage + " owner=" + mob.m_20148_());
		return true;
	}

	private static boolean invokeCataclysmTidalClawsNative(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack) {
		if (!(mob.m_9236_() instanceof ServerLevel level) || !isValidCombatTarget(mob, target)) return false;
		cleanupTidalHook(mob);
		UUID existingId = TIDAL_HOOKS.get(mob.m_20148_());
		if (existingId != null && level.m_8791_(existingId) != null) return false;
		try {
			Class<?> hookClass = Class.forName("com.github.L_Ender.cataclysm.entity.projectile.Tidal_Hook_Entity");
			EntityType<?> type = resolveEntityTypeForClass(hookClass, mob);
			if (type == null) return false;
			Entity hook = constructExactEntity(hookClass.getName(), type, mob.m_9236_());
			if (!(hook instanceof Projectile projectile)) return false;
			hook.m_6034_(mob.m_20185_(), mob.m_20188_() - 0.1D, mob.m_20189_());
			projectile.m_5602_(mob);
			Method setProperties = findCompatibleMethod(hook.getClass(), "setProperties", ItemStack.class, double.class, double.class, float.class, float.class, float.class, float.class);
			if (setProperties == null) return false;
			setProperties.setAccessible(true);
			setProperties.invoke(hook, stack, 30.0D, 12.0D, mob.m_146909_(), mob.m_146908_(), 0.0F, 1.8F);
			markNativeAbility(hook, mob, stack);
			hook.getPersistentData().m_128362_("MangoStrictTarget", target.m_20148_());
			hook.getPersistentData().m_128405_("MangoTidalBornTick", mob.f_19797_);
			if (mob.m_9236_().m_7967_(hook)) {
				TIDAL_HOOKS.put(mob.m_20148_(), hook.m_20148_());
				mob.getPersistentData().m_128405_("MangoTidalRightCooldown", Math.max(mob.getPersistentData().m_128451_("MangoTidalRightCooldown"), 80));
				diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM tidal_claws hook=" + hook.m_20148_() + " owner=" + mob.m_20148_());
				return true;
			}
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM tidal_claws failed error=" + shortError(error));
		}
		return false;
	}

	private static boolean tickTidalClawsActive(Mob mob, CompoundTag data) {
		UUID id = TIDAL_HOOKS.get(mob.m_20148_());
		if (id == null || !(mob.m_9236_() instanceof ServerLevel server)) return false;
		Entity hook = server.m_8791_(id);
		if (hook == null || hook.m_213877_()) {
			TIDAL_HOOKS.remove(mob.m_20148_());
			mob.m_20242_(false);
			return false;
		}

		LivingEntity target = mob.m_5448_();
		UUID strictTarget = hook.getPersistentData().m_128403_("MangoStrictTarget")
				? hook.getPersistentData().m_128342_("MangoStrictTarget") : null;
		if (!isValidCombatTarget(mob, target) || strictTarget == null || !strictTarget.equals(target.m_20148_())) {
			hook.m_146870_();
			TIDAL_HOOKS.remove(mob.m_20148_());
			mob.m_20242_(false);
			data.m_128405_("MangoTidalRightCooldown", Math.max(data.m_128451_("MangoTidalRightCooldown"), 24));
			diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM tidal_claws cancel reason=no-valid-ai-target owner=" + mob.m_20148_());
			return false;
		}
		faceTarget(mob, target);

		int born = hook.getPersistentData().m_128451_("MangoTidalBornTick");
		int age = born > 0 ? mob.f_19797_ - born : 0;
		boolean pulling = Boolean.TRUE.equals(readReflectiveField(hook, "isPulling"));
		if (!pulling && (hook.f_19862_ || hook.f_19863_ || hook.m_20096_())) {
			setReflectiveField(hook, "isPulling", true);
			pulling = true;
		}
		if (!pulling && target != null && target.m_6084_() && hook.m_20191_().m_82400_(1.0D).m_82381_(target.m_20191_())) {
			setReflectiveField(hook, "hookedEntity", target);
			setReflectiveField(hook, "isPulling", true);
			pulling = true;
		}
		boolean stillUseful = target != null && target.m_6084_() && !target.m_213877_() && age < 80 && (!pulling || !(mob.m_20270_(hook) <= 2.2F));
		if (!stillUseful) {
			hook.m_146870_();
			TIDAL_HOOKS.remove(mob.m_20148_());
			mob.m_20242_(false);
			data.m_128405_("MangoTidalRightCooldown", Math.max(data.m_128451_("MangoTidalRightCooldown"), 70));
			data.m_128405_("MangoExternalNativeCooldown", Math.max(data.m_128451_("MangoExternalNativeCooldown"), 16));
			MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, InteractionHand.MAIN_HAND, 0, 0);
			return true;
		}
		return true;
	}

	private static void cleanupTidalHook(Mob mob) {
		UUID id = TIDAL_HOOKS.get(mob.m_20148_());
		if (id == null || !(mob.m_9236_() instanceof ServerLevel server)) return;
		Entity hook = server.m_8791_(id);
		if (hook == null || hook.m_213877_()) {
			TIDAL_HOOKS.remove(mob.m_20148_());
			mob.m_20242_(false);
			return;
		}
		boolean stillHolding = false;
		for (InteractionHand h : InteractionHand.values()) {
			ItemStack held = mob.m_21120_(h);
			ResourceLocation heldId = held.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(held.m_41720_());
			if (heldId != null && "cataclysm".equals(heldId.m_135827_()) && "tidal_claws".equals(heldId.m_135815_())) {
				stillHolding = true;
				break;
			}
		}
		int born = hook.getPersistentData().m_128451_("MangoTidalBornTick");
		if (!stillHolding || mob.m_20270_(hook) > 30.0F || (born > 0 && mob.f_19797_ - born > 100)) {
			hook.m_146870_();
			TIDAL_HOOKS.remove(mob.m_20148_());
			mob.m_20242_(false);
			return;
		}

		LivingEntity target = mob.m_5448_();
		if (target != null && target.m_6084_() && hook.m_20270_(target) < Math.max(1.5F, target.m_20205_() + 0.8F)) {
			setReflectiveField(hook, "hookedEntity", target);
			setReflectiveField(hook, "isPulling", true);
		}
		Object hookedObj = readReflectiveField(hook, "hookedEntity");
		if (hookedObj instanceof Entity hooked && !hooked.m_213877_()) {
			hook.m_7678_(hooked.m_20185_(), hooked.m_20227_(0.8D), hooked.m_20189_(), hook.m_146908_(), hook.m_146909_());
		}

		boolean pulling = Boolean.TRUE.equals(readReflectiveField(hook, "isPulling"));
		if (pulling) {
			mob.m_21573_().m_26573_();
			mob.m_20242_(!(hookedObj instanceof Entity));
			Vec3 distance = hook.m_20182_().m_82546_(mob.m_20182_().m_82520_(0.0D, mob.m_20206_() / 2.0D, 0.0D));
			double brakeZone = 7.2D;
			double pullSpeed = 2.0D;
			if (distance.m_82556_() > 0.01D) {
				Vec3 motion = distance.m_82541_().m_82490_(distance.m_82553_() < brakeZone ? pullSpeed * distance.m_82553_() / brakeZone : pullSpeed);
				if (Math.abs(distance.f_82480_) < 0.1D) motion = new Vec3(motion.f_82479_, 0.0D, motion.f_82481_);
				double horizontal = Math.sqrt(distance.f_82479_ * distance.f_82479_ + distance.f_82481_ * distance.f_82481_);
				if (horizontal < mob.m_20205_() / 2.8D) motion = new Vec3(0.0D, motion.f_82480_, 0.0D);
				mob.m_21566_().m_6849_(hook.m_20185_(), hook.m_20186_(), hook.m_20189_(), 1.8D);
				mob.m_20256_(motion);
				mob.f_19812_ = true;
				mob.f_19864_ = true;
			}
		}
	}

	private static Object readReflectiveField(Object target, String fieldName) {
		if (target == null) return null;
		Class<?> c = target.getClass();
		while (c != null) {
			try {
				Field field = c.getDeclaredField(fieldName);
				field.setAccessible(true);
				return field.get(target);
			} catch (NoSuchFieldException ignored) {
				c = c.getSuperclass();
			} catch (Throwable ignored) {
				return null;
			}
		}
		return null;
	}

	private static Method findCompatibleMethod(Class<?> type, String name, Class<?>... params) {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				if (!m.getName().equals(name) || m.getParameterCount() != params.length) continue;
				Class<?>[] actual = m.getParameterTypes();
				boolean ok = true;
				for (int i = 0; i < actual.length; i++) {
					if (actual[i].isPrimitive()) {
						if (actual[i] != params[i]) {
							ok = false;
							break;
						}
					} else if (!actual[i].isAssignableFrom(params[i])) {
						ok = false;
						break;
					}
				}
				if (ok) return m;
			}
		}
		return null;
	}

	private static boolean invokeFromShadowsThirstNative(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack) {
		if (mob.m_9236_().f_46443_ || target == null || !target.m_6084_() || target.m_213877_() || !mob.m_142582_(target)) return false;
		if (stack.m_41776_() > 0 && stack.m_41773_() >= stack.m_41776_() - 1) return false;
		try {
			Class<?> beamClass = Class.forName("net.sonmok14.fromtheshadows.server.entity.projectiles.PlayerBreathEntity");
			EntityType<?> type = resolveEntityTypeForClass(beamClass, mob);
			if (type == null) return false;
			faceTarget(mob, target);
			float[] aimAngles = targetAimRadians(mob, target);
			float yaw = aimAngles[0];
			float pitch = aimAngles[1];
			Entity beam = constructExactEntity(beamClass.getName(), type, mob.m_9236_(), mob, mob.m_20185_(), mob.m_20186_() + 1.2D, mob.m_20189_(), yaw, pitch, 10);
			if (beam == null) return false;
			markNativeAbility(beam, mob, stack);
			if (!mob.m_9236_().m_7967_(beam)) return false;
			playExternalRegistrySound(mob, "net.sonmok14.fromtheshadows.server.utils.registry.SoundRegistry", "SOUL_LASER", 3.0F, 0.8F + mob.m_217043_().m_188501_() * 0.1F);
			damageHeldItem(mob, hand, stack, 1);
			setExactItemCooldown(mob, stack, 40);
			diagnostic("[MANGO-MOB-NATIVE-V33] FROM_THE_SHADOWS thirst_for_blood beam owner=" + mob.m_20148_());
			return true;
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] FROM_THE_SHADOWS thirst_for_blood failed error=" + shortError(error));
			return false;
		}
	}

	private static boolean invokeCataclysmBulwarkOfFlameNative(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, int usedTicks, boolean shifted) {
		if (mob.m_9236_().f_46443_ || target == null || !target.m_6084_() || target.m_213877_() || usedTicks < 4) return false;
		faceTarget(mob, target);
		float base = Math.max(5.0F, exactProjectileWeaponDamage(mob, stack));
		boolean hurt = target.m_6469_(mob.m_269291_().m_269333_(mob), shifted ? base * 1.25F : base);
		target.m_20254_(Math.max(target.m_20094_() / 20, shifted ? 6 : 4));
		for (String effectPath : new String[]{"blazing_brand", "burning_brand", "brand_of_flame"}) {
			MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("cataclysm", effectPath));
			if (effect != null) {
				target.m_147207_(new MobEffectInstance(effect, shifted ? 160 : 100, 0, false, true, true), mob);
				break;
			}
		}
		if (mob.m_9236_() instanceof ServerLevel server) {
			Vec3 from = mob.m_146892_();
			Vec3 to = target.m_146892_();
			for (int i = 0; i < 18; i++) {
				double t = i / 17.0D;
				Vec3 point = from.m_165921_(to, t);
				server.m_8767_(ParticleTypes.f_123744_, point.f_82479_, point.f_82480_, point.f_82481_, 1, 0.03D, 0.03D, 0.03D, 0.0D);
			}
		}
		if (shifted) {
			Vec3 dash = target.m_20182_().m_82546_(mob.m_20182_());
			if (dash.m_165925_() > 0.0001D) {
				Vec3 horizontal = new Vec3(dash.f_82479_, 0.0D, dash.f_82481_).m_82541_().m_82490_(0.55D);
				mob.m_20256_(mob.m_20184_().m_82549_(horizontal));
				mob.f_19812_ = true;
			}
		}
		damageHeldItem(mob, hand, stack, 1);
		setExactItemCooldown(mob, stack, (int)readCataclysmConfigNumber("BulwarkOfTheFlame", "cooldown", 80.0D));
		diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM bulwark_of_the_flame brand hurt=" + hurt + " shifted=" + shifted + " target=" + target.m_20148_());
		return true;
	}

	private static boolean tryTwilightForestUtility(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, CompoundTag data) {
		if (stack == null || stack.m_41619_()) return false;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || !"twilightforest".equals(id.m_135827_())) return false;
		String path = id.m_135815_();
		if (isItemOnCooldown(mob, stack) || data.m_128451_("MangoTwilightUtilityCooldown") > 0) return false;

		if (path.contains("lifedrain")) {
			if (target == null || !target.m_6084_() || target.m_213877_() || !mob.m_142582_(target) || mob.m_21223_() > mob.m_21233_() * 0.80F) return false;
			faceTarget(mob, target);
			if (!startNativeUse(mob, target, hand, stack, false)) return false;
			data.m_128405_("MangoTwilightUtilityCooldown", 8);
			return true;
		}

		if (path.contains("fortification") || path.contains("fortify")) {
			if (mob.m_21223_() > mob.m_21233_() * 0.50F) return false;
			if (data.m_128451_("MangoTwilightFortificationShields") > 0) return false;
			int shields = 5;
			data.m_128405_("MangoTwilightFortificationShields", shields);
			data.m_128405_("MangoTwilightFortificationShieldExpires", mob.f_19797_ + 600);
			data.m_128405_("MangoTwilightFortificationShieldSyncTick", mob.f_19797_);
			damageHeldItem(mob, hand, stack, 1);
			setExactItemCooldown(mob, stack, 600);
			data.m_128405_("MangoTwilightUtilityCooldown", 30);
			MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 3, 12);
			MobItemAnimationSyncNetwork.sendFortificationShields(mob, shields, 600);
			mob.m_9236_().m_5594_(null, mob.m_20183_(), SoundEvents.f_12346_, SoundSource.HOSTILE, 0.7F, 1.15F);
			diagnostic("[MANGO-MOB-NATIVE-V33] TWILIGHT fortification shields=" + shields + " hp=" + mob.m_21223_());
			return true;
		}

		if (path.contains("zombie_scepter") || path.contains("zombie_wand") || path.contains("undead")) {
			if (mob.m_21223_() > mob.m_21233_() * 0.50F) return false;
			Entity summon = createRegistryEntityByKeywords(mob, "twilightforest", new String[]{"loyal", "zombie"});
			if (summon == null) return false;
			Vec3 ground = groundPointNearTarget(mob, target, 2.0D);
			summon.m_7678_(ground.f_82479_, ground.f_82480_, ground.f_82481_, mob.m_146908_(), 0.0F);
			invokeEntitySetter(summon, new String[]{"setTame"}, true);
			invokeEntitySetter(summon, new String[]{"setOwnerUUID", "setOwnerId", "setOwner"}, mob.m_20148_());
			summon.getPersistentData().m_128362_("MangoTwilightLoyalOwner", mob.m_20148_());
			extendTwilightLoyalZombieLife(summon, 20 * 60);
			if (summon instanceof LivingEntity living) living.m_21153_(living.m_21233_());
			if (summon instanceof Mob summonedMob) summonedMob.m_6710_(isValidCombatTarget(mob, target) ? target : null);
			markNativeAbility(summon, mob, stack);
			if (!mob.m_9236_().m_7967_(summon)) return false;
			data.m_128379_("MangoTwilightLoyalActive", true);
			damageHeldItem(mob, hand, stack, 1);
			setExactItemCooldown(mob, stack, 300);
			data.m_128405_("MangoTwilightUtilityCooldown", 25);
			MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 3, 12);
			diagnostic("[MANGO-MOB-NATIVE-V33] TWILIGHT zombie_summon entity=" + summon.m_6095_() + " sharedTarget=" + (target == null ? "none" : target.m_20148_()) + " lifeTicks=1200");
			return true;
		}

		if (path.contains("peacock") || path.equals("fan") || path.contains("feather_fan")) {
			if (target == null || !target.m_6084_() || target.m_213877_() || mob.m_20280_(target) > 100.0D) return false;
			faceTarget(mob, target);
			Vec3 forward = target.m_20182_().m_82546_(mob.m_20182_());
			if (forward.m_165925_() > 1.0e-5D) forward = new Vec3(forward.f_82479_, 0.0D, forward.f_82481_).m_82541_();
			boolean affected = false;
			for (LivingEntity living : mob.m_9236_().m_45976_(LivingEntity.class, mob.m_20191_().m_82377_(6.0D, 2.5D, 6.0D))) {
				if (living == mob || !living.m_6084_() || living.m_7307_(mob) || !mob.m_6779_(living)) continue;
				Vec3 rel = living.m_20182_().m_82546_(mob.m_20182_());
				if (rel.m_165925_() > 36.0D) continue;
				Vec3 relFlat = new Vec3(rel.f_82479_, 0.0D, rel.f_82481_);
				if (relFlat.m_82556_() > 1.0e-5D && relFlat.m_82541_().m_82526_(forward) < 0.30D) continue;
				living.m_5997_(forward.f_82479_ * 1.25D, 0.35D, forward.f_82481_ * 1.25D);
				living.f_19864_ = true;
				affected = true;
			}
			if (mob.m_9236_() instanceof ServerLevel server) {
				server.m_8767_(ParticleTypes.f_123796_, mob.m_20185_() + forward.f_82479_, mob.m_20188_() - 0.4D, mob.m_20189_() + forward.f_82481_, 18, 0.7D, 0.45D, 0.7D, 0.04D);
			}
			if (!affected) return false;
			damageHeldItem(mob, hand, stack, 1);
			setExactItemCooldown(mob, stack, 55);
			data.m_128405_("MangoTwilightUtilityCooldown", 12);
			MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 3, 10);
			return true;
		}

		if (target == null || !target.m_6084_() || target.m_213877_() || !mob.m_142582_(target)) return false;

		if ((path.contains("twilight_scepter") || path.contains("twilight_wand"))
				&& spawnExternalProjectileByKeywords(mob, target, stack, "twilightforest", new String[]{"twilight", "wand", "bolt"}, 1.5F)) {
			damageHeldItem(mob, hand, stack, 1);
			setExactItemCooldown(mob, stack, 18);
			return true;
		}
		if ((path.contains("chain_block") || path.contains("block_and_chain")) && spawnTwilightChainBlockItem(mob, target, hand, stack)) {
			setExactItemCooldown(mob, stack, 50);
			return true;
		}
		if (path.contains("ice_bomb")
				&& (spawnExternalProjectileByKeywords(mob, target, stack, "twilightforest", new String[]{"thrown", "ice"}, 1.25F)
				|| spawnExternalProjectileByKeywords(mob, target, stack, "twilightforest", new String[]{"ice", "bomb"}, 1.25F))) {
			setExactItemCooldown(mob, stack, 35);
			return true;
		}
		return false;
	}

	private static void tickTwilightFortificationState(Mob mob, CompoundTag data) {
		int shields = data.m_128451_("MangoTwilightFortificationShields");
		if (shields <= 0) return;
		int expires = data.m_128451_("MangoTwilightFortificationShieldExpires");
		if (expires > 0 && mob.f_19797_ >= expires) {
			data.m_128405_("MangoTwilightFortificationShields", 0);
			data.m_128405_("MangoTwilightFortificationShieldExpires", 0);
			MobItemAnimationSyncNetwork.sendFortificationShields(mob, 0, 0);
			diagnostic("[MANGO-MOB-NATIVE-V33] TWILIGHT fortification expired mob=" + mob.m_20148_());
			return;
		}
		// Resend the shield state to clients once a second.
		int lastSync = data.m_128451_("MangoTwilightFortificationShieldSyncTick");
		if (mob.f_19797_ - lastSync >= 20) {
			data.m_128405_("MangoTwilightFortificationShieldSyncTick", mob.f_19797_);
			MobItemAnimationSyncNetwork.sendFortificationShields(mob, shields, Math.max(1, expires - mob.f_19797_));
		}
	}

    private static void syncTwilightLoyalZombieTargets(Mob owner) {
        CompoundTag data = owner.getPersistentData();
        if (!data.m_128471_("MangoTwilightLoyalActive")) return;
        if (owner.f_19797_ % 5 != 0) return;
        LivingEntity target = owner.m_5448_();
        if (!isValidCombatTarget(owner, target)) target = null;
        boolean any = false; for (Mob mob : owner.m_9236_().m_45976_(Mob.class, owner.m_20191_().m_82400_(48.0))) {
            if (mob == owner || !mob.m_6084_() || mob.m_213877_()) continue;
            CompoundTag mobData = mob.getPersistentData();
            boolean mine = mobData.m_128403_("MangoTwilightLoyalOwner") && owner.m_20148_().equals(mobData.m_128342_("MangoTwilightLoyalOwner"));
            if (!mine && mobData.m_128403_("MangoExternalAbilityOwner")) {
                mine = owner.m_20148_().equals(mobData.m_128342_("MangoExternalAbilityOwner")) && ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_()) != null && ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_()).m_135815_().contains("loyal") && ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_()).m_135815_().contains("zombie");
            }
            if (!mine) continue;
            any = true;
            if (target != null) {
                if (mob.m_5448_() != target) mob.m_6710_(target);
            } else if (mob.m_5448_() != null && !isValidCombatTarget(owner, mob.m_5448_())) mob.m_6710_(null);
        }
        if (!any) data.m_128379_("MangoTwilightLoyalActive", false);
    }

    private static void extendTwilightLoyalZombieLife(Entity entity, int ticks) {
        if (entity == null) return;
        for (String name : new String[]{"setLimitedLife", "setLimitedLifeTicks", "setLifeTicks", "setLifetime", "setLifeTime"}) {
            for (Method method : entity.getClass().getMethods()) {
                if (method.getName().equalsIgnoreCase(name) && method.getParameterCount() == 1) {
                    Object value = coerceValue(ticks, method.getParameterTypes()[0]);
                    if (value != UNMAPPED) {
                        try {
                            method.invoke(entity, value);
                            diagnostic("[MANGO-MOB-NATIVE-V33] TWILIGHT loyal_zombie lifetime setter=" + method.getName() + " ticks=" + ticks);
                            return;
                        } catch (Throwable ignored) {}
                    }
                }
            }
        }
        for (Class<?> current = entity.getClass(); current != null; current = current.getSuperclass()) {
            for (Field field : current.getDeclaredFields()) {
                String fieldName = field.getName().toLowerCase();
                if (field.getType() == int.class && (fieldName.equals("limitedlifeticks") || fieldName.equals("limitedlife") || fieldName.equals("lifeticks") || fieldName.equals("lifetime") || fieldName.equals("lifetimer"))) {
                    try {
                        field.setAccessible(true);
                        field.setInt(entity, ticks);
                        diagnostic("[MANGO-MOB-NATIVE-V33] TWILIGHT loyal_zombie lifetime field=" + field.getName() + " ticks=" + ticks);
                        return;
                    } catch (Throwable ignored) {}
                }
            }
        }
    }

    private static boolean spawnTwilightChainBlockItem(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack) {
        if (!isValidCombatTarget(mob, target)) return false;
        String[] preferred = {"throwChain", "launchChain", "spawnChain", "fireChain", "useChain", "launch", "throwBlock"};
        for (String name : preferred) {
            Method method = findMobCompatibleActionMethod(stack.m_41720_().getClass(), name); if (method == null || containsPlayerParameter(method)) continue;
            Object[] args = mapNamedActionArguments(method.getParameterTypes(), mob, target, hand, stack); if (args == null) continue;
            ActionContext context = beginContext(mob, target, stack); try { method.setAccessible(true); Object receiver = Modifier.isStatic(method.getModifiers()) ? null : stack.m_41720_(); Object result = method.invoke(receiver, args); if (context.effectOccurred() || Boolean.TRUE.equals(result)) { MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 3, 10); diagnostic("[MANGO-MOB-NATIVE-V33] TWILIGHT block_and_chain source_entry=" + method.getName() + " target=" + target.m_20148_()); return true; } } catch (Throwable error) { diagnostic("[MANGO-MOB-NATIVE-V33] TWILIGHT block_and_chain source_entry_failed method=" + method.getName() + " error=" + shortError(error)); } finally { endContext(context); }
        }
        diagnostic("[MANGO-MOB-NATIVE-V33] TWILIGHT block_and_chain SAFE_BLOCK no LivingEntity-compatible initializer; direct entity construction disabled");
        return false;
    }

    private static Entity createExactRegistryEntity(Mob mob, ResourceLocation id, boolean rejectLiving) {
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id); if (type == null) return null;
        try { Entity entity = type.m_20615_(mob.m_9236_()); if (entity == null || rejectLiving && entity instanceof LivingEntity) return null; return entity; } catch (Throwable ignored) { return null; }
    }
    private static Vec3 groundPointNearTarget(Mob mob, LivingEntity target, double distance) {
        Vec3 base; if (target != null && target.m_6084_()) { Vec3 delta = target.m_20182_().m_82546_(mob.m_20182_()); if (delta.m_165925_() > 0.00001) delta = new Vec3(delta.f_82479_, 0, delta.f_82481_).m_82541_().m_82490_(Math.min(distance, delta.m_165924_())); base = mob.m_20182_().m_82549_(delta); } else { Vec3 look = mob.m_20154_(); base = mob.m_20182_().m_82520_(look.f_82479_ * distance, 0, look.f_82481_ * distance); }
        double y = findGroundSurfaceY(mob.m_9236_(), base.f_82479_, base.f_82481_, mob.m_20186_() + 3.0, mob.m_20186_() - 8.0); if (Double.isNaN(y)) y = mob.m_20186_(); return new Vec3(base.f_82479_, y, base.f_82481_);
    }
    private static Entity createRegistryEntityByKeywords(Mob mob, String namespace, String[] keywords) { return createRegistryEntityByKeywords(mob, namespace, keywords, false); }
    private static Entity createRegistryEntityByKeywords(Mob mob, String namespace, String[] keywords, boolean rejectLiving) {
        Entity best = null; int bestScore = 0; for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES.getValues()) { ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(type); if (id == null || !namespace.equals(id.m_135827_())) continue; String path = id.m_135815_().toLowerCase(); int score = 0; for (String keyword : keywords) if (keyword != null && !keyword.isBlank() && path.contains(keyword.toLowerCase())) score += 10; if (score <= bestScore) continue; try { Entity entity = type.m_20615_(mob.m_9236_()); if (entity != null && (!rejectLiving || !(entity instanceof LivingEntity))) { best = entity; bestScore = score; } } catch (Throwable ignored) {} } return best;
    }
    private static boolean spawnExternalProjectileByKeywords(Mob mob, LivingEntity target, ItemStack stack, String namespace, String[] keywords, float speed) {
        Entity entity = createRegistryEntityByKeywords(mob, namespace, keywords); if (entity == null) return false; Vec3 dir = target.m_146892_().m_82546_(mob.m_146892_()).m_82541_(); entity.m_6034_(mob.m_20185_() + dir.f_82479_ * 0.8, mob.m_20188_() - 0.15 + dir.f_82480_ * 0.2, mob.m_20189_() + dir.f_82481_ * 0.8);
        if (entity instanceof Projectile projectile) { projectile.m_5602_(mob); shootProjectileAt(projectile, mob, target, speed, 0.5F); } else entity.m_20256_(dir.m_82490_(speed));
        invokeEntitySetter(entity, new String[]{"setOwner", "setThrower", "setShooter", "setCaster"}, mob); ItemStack one = stack.m_41777_(); one.m_41764_(1); invokeEntitySetter(entity, new String[]{"setItem", "setStack", "setWeapon"}, one); markNativeAbility(entity, mob, stack);
        boolean spawned = mob.m_9236_().m_7967_(entity); if (spawned) diagnostic("[MANGO-MOB-NATIVE-V33] EXTERNAL_PROJECTILE item=" + ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " entity=" + ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_())); return spawned;
    }

    private static boolean isLikelyGroundUseItem(ResourceLocation id) { if (id == null) return false; String p = id.m_135815_().toLowerCase(); return p.contains("forge") || p.contains("furnace") || p.contains("summon") || p.contains("totem") || p.contains("ground") || p.contains("deploy") || p.contains("altar") || p.contains("rune") || p.contains("mine") || p.contains("ward") || (p.contains("staff") && p.contains("earth")) || (p.contains("scepter") && p.contains("zombie")); }

    private static boolean tryTargetlessGroundNative(Mob mob, InteractionHand hand, ItemStack stack, CompoundTag data) {
        if (stack == null || stack.m_41619_() || data.m_128451_("MangoExternalNativeCooldown") > 0 || isItemOnCooldown(mob, stack)) return false;
        if (requiresCombatTarget(stack)) return false;
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_()); if (id == null || !isExternalModItem(stack) || !isLikelyGroundUseItem(id)) return false;
        boolean used = invokeGroundCompatibleMethod(mob, null, hand, stack); if (!used) used = invokeMobCompatibleNamedAction(mob, null, hand, stack, false); if (!used) used = invokeLinkedNativeProcedure(mob, null, hand, stack); if (!used) return false;
        MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 3, 10); applyUseCooldown(mob, stack, Math.max(30, procedureCooldown(stack))); data.m_128405_("MangoExternalNativeCooldown", 8); diagnostic("[MANGO-MOB-NATIVE-V33] GROUND_NATIVE item=" + id + " owner=" + mob.m_20148_()); return true;
    }

    private static boolean tryTargetedGroundNative(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, CompoundTag data) {
        if (!isValidCombatTarget(mob, target) || stack == null || stack.m_41619_() || data.m_128451_("MangoExternalNativeCooldown") > 0 || isItemOnCooldown(mob, stack)) return false;
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_()); if (id == null || !isExternalModItem(stack) || !isLikelyGroundUseItem(id)) return false;
        if ("cataclysm".equals(id.m_135827_()) && "infernal_forge".equals(id.m_135815_())) { if (!invokeCataclysmInfernalForgeExact(mob, target, stack)) return false; MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 3, 12); data.m_128405_("MangoExternalNativeCooldown", 10); return true; }
        if ("cataclysm".equals(id.m_135827_()) && "void_forge".equals(id.m_135815_())) { if (!invokeCataclysmVoidForgeNative(mob, target, stack)) return false; MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 3, 12); data.m_128405_("MangoExternalNativeCooldown", 10); return true; }
        boolean used = invokeGroundCompatibleMethod(mob, target, hand, stack); if (!used) used = invokeMobCompatibleNamedAction(mob, target, hand, stack, false); if (!used) used = invokeLinkedNativeProcedure(mob, target, hand, stack); if (!used) return false;
        MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 3, 12); applyUseCooldown(mob, stack, Math.max(35, procedureCooldown(stack))); data.m_128405_("MangoExternalNativeCooldown", 10); diagnostic("[MANGO-MOB-NATIVE-V33] GROUND_TARGET_NATIVE item=" + id + " target=" + target.m_20148_()); return true;
    }

    private static boolean invokeCataclysmInfernalForgeExact(Mob mob, LivingEntity target, ItemStack stack) {
        if (!(mob.m_9236_() instanceof ServerLevel level) || !isValidCombatTarget(mob, target)) { return false; }
        double radius = 4.0; float damage = (float) mob.m_21133_(Attributes.f_22281_); boolean berserk = mob.m_21233_() * 0.5F >= mob.m_21223_(); int affected = 0;
        invokeCataclysmScreenShake(mob, 30.0F, 0.1F, 0, 30); level.m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 1.5F, 1.0F / (mob.m_217043_().m_188501_() * 0.4F + 0.8F));
        if (isValidCombatTarget(mob, target) && mob.m_20191_().m_82377_(radius, radius, radius).m_82381_(target.m_20191_()) && target.m_6469_(level.m_269111_().m_269333_(mob), damage)) {
            Vec3 m = target.m_20184_(); target.m_20334_(0, m.f_82480_ * 2.0, 0); target.f_19864_ = true; if (berserk) target.m_20254_(5); affected = 1;
        }
        BlockState state = level.m_8055_(mob.m_20183_().m_7495_()); double amount = radius * 4.0;
        for (int i = 0; i < 80; i++) {
            double x = mob.m_20185_() + radius * Mth.m_14031_((float) (i / amount * 360F)), y = mob.m_20186_() + 0.15, z = mob.m_20189_() + radius * Mth.m_14089_((float) (i / amount * 360F)); double x2 = mob.m_217043_().m_188583_() * 0.2, y2 = mob.m_217043_().m_188583_() * 0.2, z2 = mob.m_217043_().m_188583_() * 0.2; level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, state), x, y, z, 1, x2, y2, z2, 0.0); if (berserk) level.m_8767_(ParticleTypes.f_123744_, x, y, z, 1, x2, y2, z2, 0.0);
        }
        setExactItemCooldown(mob, stack, (int) readCataclysmConfigNumber("InfernalForge", "cooldown", 80.0)); diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM infernal_forge source_quake_strict_target hits=" + affected + " damage=" + damage + " berserk=" + berserk + " owner=" + mob.m_20148_()); return true;
    }

    private static boolean invokeCataclysmVoidForgeNative(Mob mob, LivingEntity target, ItemStack stack) {
        if (mob.m_9236_().f_46443_ || !isValidCombatTarget(mob, target)) return false; faceTarget(mob, target);
        int runes = 0;
        double forgeY = Math.min(mob.m_20186_(), target.m_20186_());
        double runeY = Math.max(mob.m_20186_(), target.m_20186_()) + 1.0D;
        int floorY = Mth.m_14107_(forgeY) - 1;
        float yaw = (float) Mth.m_14136_(target.m_20189_() - mob.m_20189_(), target.m_20185_() - mob.m_20185_());
        double maxDistance = Math.min(12.5D, Math.max(2.5D, mob.m_20270_(target) + 1.5D));
        for (int i = 0; i < 10; i++) {
            double dist = Math.min(maxDistance, 1.25D * (i + 1));
            double x = mob.m_20185_() + Mth.m_14089_(yaw) * dist;
            double z = mob.m_20189_() + Mth.m_14031_(yaw) * dist;
            if (spawnCataclysmVoidRuneConfigured(mob, stack, x, runeY, z, floorY, yaw, i, "VoidForge", "runeDamage")) {
                runes++;
            }
        }
        if (runes <= 0) return false;
        setExactItemCooldown(mob, stack, (int) readCataclysmConfigNumber("VoidForge", "cooldown", 100.0D));
        diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM void_forge dedicated_void_runes=" + runes + " target=" + target.m_20148_() + " owner=" + mob.m_20148_());
        return true;
    }

    private static boolean invokeGroundCompatibleMethod(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack) {
        Vec3 point = target != null && target.m_6084_() ? groundPointNearTarget(mob, target, 1.0) : mob.m_20182_(); BlockPos pos = BlockPos.m_274561_(point.f_82479_, point.f_82480_ - 0.05, point.f_82481_).m_7495_();
        // step down through up to four blocks with an empty collision shape
        for (int i = 0; i < 4 && mob.m_9236_().m_8055_(pos).m_60812_(mob.m_9236_(), pos).m_83281_(); i++) pos = pos.m_7495_();
        Vec3 hit = Vec3.m_82512_(pos).m_82520_(0, 0.5, 0); BlockHitResult blockHit = new BlockHitResult(hit, Direction.UP, pos, false); String[] names = {"useOn", "activate", "cast", "summon", "deploy", "place", "spawn", "trigger", "slam", "ground"};
        for (Class<?> current = stack.m_41720_().getClass(); current != null && current != Item.class; current = current.getSuperclass()) for (Method method : current.getDeclaredMethods()) {
            boolean named = false; String lower = method.getName().toLowerCase(); for (String name : names) if (lower.equals(name.toLowerCase()) || lower.contains(name.toLowerCase())) { named = true; break; } if (!named || containsPlayerParameter(method)) continue;
            Object[] args = mapGroundArguments(method.getParameterTypes(), mob, target, hand, stack, pos, hit, blockHit); if (args == null) continue;
            ActionContext context = beginContext(mob, target, stack); ItemStack before = stack.m_41777_(); try { method.setAccessible(true); Object receiver = Modifier.isStatic(method.getModifiers()) ? null : stack.m_41720_(); Object result = method.invoke(receiver, args); if (context.effectOccurred() || stackChanged(before, mob.m_21120_(hand)) || (result instanceof Boolean bool && bool)) return true; } catch (Throwable ignored) {} finally { endContext(context); }
        }
        return false;
    }

	// Builds reflective call arguments for a ground-use method; returns null when a parameter cannot be supplied
	// (players, unsupported primitives). The first entity parameter gets the mob, later ones the target.
	private static Object[] mapGroundArguments(Class<?>[] types, Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, BlockPos ground, Vec3 hitPos, BlockHitResult hit) {
		Object[] args = new Object[types.length];
		int entityIndex = 0;
		for (int i = 0; i < types.length; i++) {
			Class<?> type = types[i];
			if (Player.class.isAssignableFrom(type))
				return null;
			if ((Level.class.isAssignableFrom(type) || LevelAccessor.class.isAssignableFrom(type)) && type.isInstance(mob.m_9236_())) {
				args[i] = mob.m_9236_();
			} else if (type == ItemStack.class) {
				args[i] = stack;
			} else if (type == InteractionHand.class) {
				args[i] = hand;
			} else if (type == BlockPos.class) {
				args[i] = ground;
			} else if (type == Vec3.class) {
				args[i] = hitPos;
			} else if (type == BlockHitResult.class || type == HitResult.class) {
				args[i] = hit;
			} else if (type == Direction.class) {
				args[i] = Direction.UP;
			} else if (LivingEntity.class.isAssignableFrom(type)) {
				LivingEntity value = entityIndex++ == 0 || target == null ? mob : target;
				if (!type.isInstance(value))
					return null;
				args[i] = value;
			} else if (Entity.class.isAssignableFrom(type)) {
				Entity value = entityIndex++ == 0 || target == null ? mob : target;
				if (!type.isInstance(value))
					return null;
				args[i] = value;
			} else if (type == boolean.class || type == Boolean.class) {
				args[i] = SHIFT_CONTEXT.get();
			} else if (type == int.class || type == Integer.class) {
				args[i] = 0;
			} else if (type == float.class || type == Float.class) {
				args[i] = 0F;
			} else if (type == double.class || type == Double.class) {
				args[i] = 0D;
			} else if (type.isPrimitive()) {
				return null;
			} else {
				args[i] = null;
			}
		}
		return args;
	}

	private static boolean isMutantMoreShulkerShield(ItemStack stack) {
		ResourceLocation id = stack == null || stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		return id != null && "mutantmore".equals(id.m_135827_()) && id.m_135815_().contains("mutant_shulker_shield");
	}

	private static boolean tryMutantMoreCombatNative(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, CompoundTag data) {
		ResourceLocation id = stack == null || stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || !"mutantmore".equals(id.m_135827_()) || !isValidCombatTarget(mob, target))
			return false;
		if (data.m_128451_("MangoExternalNativeCooldown") > 0 || isItemOnCooldown(mob, stack))
			return false;
		faceTarget(mob, target);
		String path = id.m_135815_();
		if (path.contains("leafblower")) {
			boolean original = invokeMobCompatibleNamedAction(mob, target, hand, stack, false) || invokeLinkedNativeProcedure(mob, target, hand, stack)
					|| invokeReferencedExternalHelper(mob, target, hand, stack, 20);
			if (original) {
				MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 3, 10);
				applyUseCooldown(mob, stack, 8);
				data.m_128405_("MangoExternalNativeCooldown", 5);
				diagnostic("[MANGO-MOB-NATIVE-V33] MUTANT_MORE original_native item=" + id + " target=" + target.m_20148_());
				return true;
			}
			diagnostic("[MANGO-MOB-NATIVE-V33] MUTANT_MORE no_living_native_path item=" + id);
			return false;
		}
		if (path.contains("mutant_jungle_zombie_arm") || path.contains("jungle_zombie_arm")) {
			boolean original = invokeMobCompatibleNamedAction(mob, target, hand, stack, false) || invokeLinkedNativeProcedure(mob, target, hand, stack)
					|| invokeReferencedExternalHelper(mob, target, hand, stack, 20);
			if (original) {
				MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 3, 10);
				applyUseCooldown(mob, stack, 28);
				data.m_128405_("MangoExternalNativeCooldown", 10);
				diagnostic("[MANGO-MOB-NATIVE-V33] MUTANT_MORE original_native item=" + id + " target=" + target.m_20148_());
				return true;
			}
			diagnostic("[MANGO-MOB-NATIVE-V33] MUTANT_MORE no_living_native_path item=" + id);
			return false;
		}
		return false;
	}

	private static boolean isGunsWithoutRosesGun(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return false;
		try {
			Class<?> gunClass = Class.forName("lykrast.gunswithoutroses.item.GunItem");
			return gunClass.isAssignableFrom(stack.m_41720_().getClass());
		} catch (Throwable ignored) {
			return false;
		}
	}

	private static void resetGunsWithoutRosesUse(Mob mob) {
		if (mob == null)
			return;
		CompoundTag data = mob.getPersistentData();
		data.m_128473_("MangoGwrNativeItem");
		data.m_128473_("MangoGwrNativeUseTicks");
	}

	// Drives a Guns Without Roses gun for one tick, handling gatling, burst and charge guns by their own timing.
	private static boolean tickGunsWithoutRosesNative(Mob mob, LivingEntity target, InteractionHand hand, ItemStack gun) {
		if (mob == null || target == null || gun == null || gun.m_41619_() || mob.m_9236_().m_5776_())
			return false;
		Object gunItem = gun.m_41720_();
		Class<?> itemClass = gunItem.getClass();
		try {
			Class<?> gunClass = Class.forName("lykrast.gunswithoutroses.item.GunItem");
			if (!gunClass.isAssignableFrom(itemClass))
				return false;

			Class<?> gatlingClass = tryLoadClass("lykrast.gunswithoutroses.item.GatlingItem");
			Class<?> burstClass = tryLoadClass("lykrast.gunswithoutroses.item.BurstGunItem");
			Class<?> chargeClass = tryLoadClass("lykrast.gunswithoutroses.item.ChargeGunItem");
			ResourceLocation id = ForgeRegistries.ITEMS.getKey(gun.m_41720_());
			CompoundTag data = mob.getPersistentData();
			String itemKey = id == null ? itemClass.getName() : id.toString();
			if (!itemKey.equals(data.m_128461_("MangoGwrNativeItem"))) {
				data.m_128359_("MangoGwrNativeItem", itemKey);
				data.m_128405_("MangoGwrNativeUseTicks", 0);
			}
			ItemStack ammo = syntheticGunsWithoutRosesAmmo(gun);
			if (ammo.m_41619_()) {
				diagnostic("[MANGO-MOB-NATIVE-V33] GWR_NATIVE no-compatible-bullet item=" + id);
				resetGunsWithoutRosesUse(mob);
				return false;
			}

			if (gatlingClass != null && gatlingClass.isAssignableFrom(itemClass)) {
				int used = data.m_128451_("MangoGwrNativeUseTicks") + 1;
				data.m_128405_("MangoGwrNativeUseTicks", used);
				double delay = invokeNumberMethod(gunItem, "getFireDelayFractional", 1D, gun, mob);
				delay = Math.max(1D, delay);
				int toFire = (int) (Math.floor(used / delay) - Math.floor((used - 1) / delay));
				MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 2, 4);
				if (toFire <= 0)
					return true;
				if (!fireGunsWithoutRosesShot(mob, target, hand, gun, ammo))
					return false;
				diagnostic("[MANGO-MOB-NATIVE-V33] GWR_GATLING shot item=" + id + " used=" + used + " delay=" + delay);
				return true;
			}

			if (burstClass != null && burstClass.isAssignableFrom(itemClass)) {
				int used = data.m_128451_("MangoGwrNativeUseTicks");
				int burstSize = Math.max(1, (int) Math.round(invokeNumberMethod(gunItem, "getBurstSize", 1D, gun)));
				int burstDelay = Math.max(1, (int) Math.round(invokeNumberMethod(gunItem, "getBurstFireDelay", 1D, gun)));
				int duration = Math.max(1, (burstSize - 1) * burstDelay + 1);
				MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 2, Math.max(4, burstDelay + 2));
				if (used % burstDelay == 0 && !fireGunsWithoutRosesShot(mob, target, hand, gun, ammo))
					return false;
				if (used >= duration - 1) {
					int cooldown = gunsWithoutRosesFireDelay(gunItem, gun, mob);
					setExactItemCooldown(mob, gun, cooldown);
					resetGunsWithoutRosesUse(mob);
					diagnostic("[MANGO-MOB-NATIVE-V33] GWR_BURST complete item=" + id + " shots=" + burstSize + " cooldown=" + cooldown);
				} else {
					data.m_128405_("MangoGwrNativeUseTicks", used + 1);
				}
				return true;
			}

			if (chargeClass != null && chargeClass.isAssignableFrom(itemClass)) {
				int used = data.m_128451_("MangoGwrNativeUseTicks") + 1;
				int chargeTime = Math.max(1, (int) Math.round(invokeNumberMethod(gunItem, "getChargeTime", 1D, gun)));
				MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 2, Math.max(4, chargeTime - used + 2));
				if (used < chargeTime) {
					data.m_128405_("MangoGwrNativeUseTicks", used);
					return true;
				}
				if (!fireGunsWithoutRosesShot(mob, target, hand, gun, ammo))
					return false;
				int cooldown = gunsWithoutRosesFireDelay(gunItem, gun, mob);
				setExactItemCooldown(mob, gun, cooldown);
				resetGunsWithoutRosesUse(mob);
				diagnostic("[MANGO-MOB-NATIVE-V33] GWR_CHARGE fire item=" + id + " charge=" + chargeTime + " cooldown=" + cooldown);
				return true;
			}

			if (!fireGunsWithoutRosesShot(mob, target, hand, gun, ammo))
				return false;
			int cooldown = gunsWithoutRosesFireDelay(gunItem, gun, mob);
			setExactItemCooldown(mob, gun, cooldown);
			resetGunsWithoutRosesUse(mob);
			diagnostic("[MANGO-MOB-NATIVE-V33] GWR_GUN fire item=" + id + " cooldown=" + cooldown);
			return true;
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] GWR_NATIVE exception item=" + ForgeRegistries.ITEMS.getKey(gun.m_41720_()) + " error=" + shortError(error));
			resetGunsWithoutRosesUse(mob);
			return false;
		}
	}

	private static Class<?> tryLoadClass(String name) {
		try {
			return Class.forName(name);
		} catch (Throwable ignored) {
			return null;
		}
	}

	// Calls the first declared method (searching up the class hierarchy) with a matching name and compatible
	// arguments that returns a number; falls back when none does.
	private static double invokeNumberMethod(Object receiver, String methodName, double fallback, Object... args) {
		if (receiver == null)
			return fallback;
		for (Class<?> cursor = receiver.getClass(); cursor != null; cursor = cursor.getSuperclass()) {
			for (java.lang.reflect.Method method : cursor.getDeclaredMethods()) {
				if (!method.getName().equals(methodName) || method.getParameterCount() != args.length)
					continue;
				Class<?>[] types = method.getParameterTypes();
				boolean compatible = true;
				for (int i = 0; i < types.length; i++) {
					Object arg = args[i];
					if (arg != null && !wrapPrimitive(types[i]).isInstance(arg)) {
						compatible = false;
						break;
					}
				}
				if (!compatible)
					continue;
				try {
					method.setAccessible(true);
					Object value = method.invoke(receiver, args);
					if (value instanceof Number number)
						return number.doubleValue();
				} catch (Throwable ignored) {
				}
			}
		}
		return fallback;
	}

	private static Class<?> wrapPrimitive(Class<?> type) {
		if (!type.isPrimitive())
			return type;
		if (type == int.class)
			return Integer.class;
		if (type == long.class)
			return Long.class;
		if (type == float.class)
			return Float.class;
		if (type == double.class)
			return Double.class;
		if (type == boolean.class)
			return Boolean.class;
		if (type == byte.class)
			return Byte.class;
		if (type == short.class)
			return Short.class;
		if (type == char.class)
			return Character.class;
		return type;
	}

	private static int gunsWithoutRosesFireDelay(Object gunItem, ItemStack gun, Mob mob) {
		return Math.max(1, (int) Math.round(invokeNumberMethod(gunItem, "getFireDelay", 20D, gun, mob)));
	}

	// Picks a bullet the gun accepts: the default iron bullet if compatible, otherwise the first registered one.
	private static ItemStack syntheticGunsWithoutRosesAmmo(ItemStack gun) {
		try {
			Class<?> bulletClass = Class.forName("lykrast.gunswithoutroses.item.IBullet");
			Predicate<ItemStack> predicate = gun.m_41720_() instanceof ProjectileWeaponItem projectileWeapon ? projectileWeapon.m_6437_() : candidate -> true;
			Item defaultBullet = ForgeRegistries.ITEMS.getValue(new ResourceLocation("gunswithoutroses", "iron_bullet"));
			if (defaultBullet != null && bulletClass.isInstance(defaultBullet)) {
				ItemStack candidate = new ItemStack(defaultBullet);
				if (predicate.test(candidate))
					return candidate;
			}
			for (Item item : ForgeRegistries.ITEMS.getValues()) {
				if (item == Items.f_41852_ || !bulletClass.isInstance(item))
					continue;
				ItemStack candidate = new ItemStack(item);
				if (predicate.test(candidate))
					return candidate;
			}
		} catch (Throwable ignored) {
		}
		return ItemStack.f_41583_;
	}

	private static boolean fireGunsWithoutRosesShot(Mob mob, LivingEntity target, InteractionHand hand, ItemStack gun, ItemStack ammo) {
		try {
			Class<?> bulletClass = Class.forName("lykrast.gunswithoutroses.item.IBullet");
			if (ammo.m_41619_() || !bulletClass.isInstance(ammo.m_41720_()))
				return false;
			Method shootAt = null;
			Class<?> cursor = gun.m_41720_().getClass();
			while (cursor != null && shootAt == null) {
				try {
					shootAt = cursor.getDeclaredMethod("shootAt", LivingEntity.class, LivingEntity.class, ItemStack.class, ItemStack.class, bulletClass, double.class, boolean.class);
				} catch (NoSuchMethodException ignored) {
					cursor = cursor.getSuperclass();
				}
			}
			if (shootAt == null)
				return false;
			shootAt.setAccessible(true);
			shootAt.invoke(gun.m_41720_(), mob, target, gun, ammo, ammo.m_41720_(), 0D, true);
			damageHeldItem(mob, hand, gun, 1);
			SoundEvent sound = null;
			try {
				java.lang.reflect.Method getFireSound = gun.m_41720_().getClass().getMethod("getFireSound");
				Object value = getFireSound.invoke(gun.m_41720_());
				if (value instanceof SoundEvent event)
					sound = event;
			} catch (Throwable ignored) {
			}
			if (sound != null)
				mob.m_9236_().m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), sound, SoundSource.HOSTILE, 1F, mob.m_217043_().m_188501_() * 0.4F + 0.8F);
			ResourceLocation id = ForgeRegistries.ITEMS.getKey(gun.m_41720_());
			MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 2, 6);
			MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, id, 2, 8);
			return true;
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] GWR_SHOT failed item=" + ForgeRegistries.ITEMS.getKey(gun.m_41720_()) + " error=" + shortError(error));
			return false;
		}
	}

	private static boolean invokeGenericProjectileWeaponNative(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, int usedTicks) {
		if (!(mob.m_9236_() instanceof ServerLevel level) || target == null || !target.m_6084_())
			return false;
		ResourceLocation projectileId = stack == null || stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (projectileId != null && "legendary_monsters".equals(projectileId.m_135827_()) && isLegendaryRepairTarget(projectileId.m_135815_()))
			return false;
		if (projectileId != null && "mowziesmobs".equals(projectileId.m_135827_()) && "blowgun".equals(projectileId.m_135815_()))
			return false;
		var item = stack.m_41720_();
		ItemStack ammo = syntheticAmmoFor(stack);
		if (!(ammo.m_41720_() instanceof ArrowItem arrowItem))
			return false;
		try {
			if (item instanceof BowItem bow) {
				float power = bowPowerForTime(usedTicks);
				if (power < 0.1F)
					return false;
				AbstractArrow arrow = arrowItem.m_6394_(level, ammo, mob);
				arrow = bow.customArrow(arrow);
				prepareArrowShot(mob, target, arrow, power * 3F, 1F, stack, true);
				if (!level.m_7967_(arrow))
					return false;
				damageHeldItem(mob, hand, stack, 1);
				level.m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), SoundEvents.f_11687_, SoundSource.HOSTILE, 1F, 1F / (mob.m_217043_().m_188501_() * 0.4F + 1.2F) + power * 0.5F);
				return true;
			}
			if (item instanceof CrossbowItem) {
				int multishot = EnchantmentHelper.m_44843_(Enchantments.f_44959_, stack);
				int shots = multishot > 0 ? 3 : 1;
				for (int i = 0; i < shots; i++) {
					AbstractArrow arrow = arrowItem.m_6394_(level, ammo, mob);
					float yawOffset = shots == 1 ? 0F : i == 1 ? -10F : i == 2 ? 10F : 0F;
					prepareArrowShot(mob, target, arrow, 3.15F, 1F, stack, false, yawOffset);
					int pierce = EnchantmentHelper.m_44843_(Enchantments.f_44961_, stack);
					if (pierce > 0)
						arrow.m_36767_((byte) pierce);
					level.m_7967_(arrow);
				}
				damageHeldItem(mob, hand, stack, 1);
				level.m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), SoundEvents.f_11847_, SoundSource.HOSTILE, 1F, 1F);
				return true;
			}
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] GENERIC_PROJECTILE failed item=" + ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " error=" + shortError(error));
		}
		return false;
	}

	private static void prepareArrowShot(Mob mob, LivingEntity target, AbstractArrow arrow, float speed, float inaccuracy, ItemStack weapon, boolean bow) {
		prepareArrowShot(mob, target, arrow, speed, inaccuracy, weapon, bow, 0F);
	}

	private static void prepareArrowShot(Mob mob, LivingEntity target,
			AbstractArrow arrow, float velocity, float inaccuracy,
			ItemStack stack, boolean allowCatchUp, float lateralOffsetDegrees) {
		arrow.m_5602_(mob);
		arrow.m_6034_(mob.m_20185_(),
				mob.m_20188_() - 0.12D,
				mob.m_20189_());

		Vec3 targetVector = new Vec3(
				target.m_20185_(),
				target.m_20188_() - 0.10D,
				target.m_20189_()
		).m_82546_(arrow.m_20182_());
		if (Math.abs(lateralOffsetDegrees) > 0.01F) {
			double radians = Math.toRadians(lateralOffsetDegrees);
			double rotatedX = targetVector.f_82479_ * Math.cos(radians) - targetVector.f_82481_ * Math.sin(radians);
			double rotatedZ = targetVector.f_82479_ * Math.sin(radians) + targetVector.f_82481_ * Math.cos(radians);
			targetVector = new Vec3(rotatedX, targetVector.f_82480_, rotatedZ);
		}
		arrow.m_6686_(
				targetVector.f_82479_,
				targetVector.f_82480_,
				targetVector.f_82481_,
				velocity,
				inaccuracy
		);

		setArrowPickup(arrow, AbstractArrow.Pickup.DISALLOWED);
		arrow.getPersistentData().m_128362_("MangoExternalAbilityOwner", mob.m_20148_());
		ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (itemId != null) {
			arrow.getPersistentData().m_128359_("MangoExternalAbilityItem", itemId.toString());
		}

		if (allowCatchUp) {
			if (velocity >= 2.99F) {
				arrow.m_36762_(true);
			}

			int power = EnchantmentHelper.m_44843_(Enchantments.f_44988_, stack);
			if (power > 0) {
				arrow.m_36781_(arrow.m_36789_() + power * 0.5D + 0.5D);
			}

			int punch = EnchantmentHelper.m_44843_(Enchantments.f_44989_, stack);
			if (punch > 0) {
				arrow.m_36735_(punch);
			}

			if (EnchantmentHelper.m_44843_(Enchantments.f_44990_, stack) > 0) {
				arrow.m_20254_(100);
			}
		}

	}

	private static boolean isExpectedPlayerCastFailure(Throwable error) {
		for (Throwable cursor = error; cursor != null; cursor = cursor.getCause()) {
			if (cursor instanceof ClassCastException) {
				String message = String.valueOf(cursor.getMessage());
				if (message.contains("net.minecraft.world.entity.player.Player")
						|| message.contains("Player")) {
					return true;
				}
			}
		}
		return false;
	}


	private static boolean invokeCataclysmCeraunusExact(Mob mob, InteractionHand hand, ItemStack stack, int used, boolean shift) {
		if (!mob.m_9236_().f_46443_ && !(ceraunusPowerForTime(used) < 0.5F)) {
			if (shift) {
				return spawnCataclysmCeraunusWaves(mob);
			} else {
				CompoundTag tag = stack.m_41783_();
				if (tag != null && tag.m_128403_("thrown_anchor")) {
					UUID id = tag.m_128342_("thrown_anchor");
					if (mob.m_9236_() instanceof ServerLevel server && server.m_8791_(id) != null) {
						return false;
					}

					tag.m_128473_("thrown_anchor");
				}

				Entity entity = constructExactEntity("com.github.L_Ender.cataclysm.entity.projectile.Player_Ceraunus_Entity", mob.m_9236_(), mob);
				if (entity instanceof Projectile projectile) {
					float baseDamage = Math.max(8.0F, exactProjectileWeaponDamage(mob, stack));
					if (entity instanceof AbstractArrow arrow) {
						arrow.m_36781_(baseDamage);
					} else {
						invokeEntitySetter(entity, new String[]{"setBaseDamage"}, baseDamage);
					}

					projectile.m_37251_(mob, mob.m_146909_(), mob.m_146908_(), 0.0F, 2.5F, 1.0F);
					entity.getPersistentData().m_128362_("MangoExternalAbilityOwner", mob.m_20148_());
					if (!mob.m_9236_().m_7967_(entity)) {
						return false;
					} else {
						stack.m_41784_().m_128362_("thrown_anchor", entity.m_20148_());
						diagnostic("[MANGO-MOB-NATIVE-V33] CERAUNUS exact-anchor mob=" + String.valueOf(mob.m_6095_()) + " used=" + used + " damage=" + baseDamage);
						return true;
					}
				} else {
					return false;
				}
			}
		} else {
			return false;
		}
	}
	private static float ceraunusPowerForTime(int used) { float f = (float)used / 20.0F; f = (f * f + f * 2.0F) / 3.0F; return Math.min(f, 1.0F); }

	private static boolean spawnCataclysmCeraunusWaves(Mob mob) {
		double waveDamage = readCataclysmConfigNumber("Ceraunus", "waveDamage", 0.0D);
		if (waveDamage <= 0.0D) {
			return false;
		} else {
			float yawRadians = (float)Math.toRadians(90.0D + (double)mob.m_146908_());
			double vecX = Math.cos((double)yawRadians);
			double vecZ = Math.sin((double)yawRadians);
			double spawnX = mob.m_20185_() + vecX * 2.0D;
			double spawnY = mob.m_20186_();
			double spawnZ = mob.m_20189_() + vecZ * 2.0D;
			int numberOfWaves = 4;
			float angleStep = 25.0F;
			double firstAngleOffset = (double)((float)(numberOfWaves - 1) / 2.0F * angleStep);
			List<Entity> waves = new ArrayList<>();

			for(int k = 0; k < numberOfWaves; ++k) {
				double angle = (double)mob.m_146908_() - firstAngleOffset + (double)((float)k * angleStep);
				double rad = Math.toRadians(angle);
				double dx = -Math.sin(rad);
				double dz = Math.cos(rad);
				Entity wave = constructExactEntity("com.github.L_Ender.cataclysm.entity.effect.Wave_Entity", mob.m_9236_(), mob, 60, (float)waveDamage);
				if (wave == null) {
					return false;
				}

				wave.m_6034_(spawnX, spawnY, spawnZ);
				invokeEntitySetter(wave, new String[]{"setState"}, 1);
				wave.m_146922_((float)(-(Mth.m_14136_(dx, dz) * 57.29577951308232D)));
				wave.getPersistentData().m_128362_("MangoExternalAbilityOwner", mob.m_20148_());
				waves.add(wave);
			}

			playCataclysmSound(mob, "HEAVY_SMASH", 0.6F, 1.0F);
			int added = 0;

			for(Entity spawnedWave : waves) {
				if (mob.m_9236_().m_7967_(spawnedWave)) {
					++added;
				}
			}

			diagnostic("[MANGO-MOB-NATIVE-V33] CERAUNUS exact-wave mob=" + String.valueOf(mob.m_6095_()) + " waves=" + added + " damage=" + waveDamage);
			return added == numberOfWaves;
		}
	}


	private static boolean invokeCataclysmCoralBardicheExact(Mob mob, InteractionHand hand, ItemStack stack, int used) {
		if (!mob.m_9236_().f_46443_ && used >= 10) {
			int riptide = EnchantmentHelper.m_44932_(stack);
			if (riptide > 0) {
				if (!mob.m_20070_()) {
					return false;
				} else {
					stack.m_41622_(1, mob, living -> living.m_21190_(hand));
					float yaw = mob.m_146908_();
					float pitch = mob.m_146909_();
					float x = -Mth.m_14031_(yaw * ((float)Math.PI / 180F)) * Mth.m_14089_(pitch * ((float)Math.PI / 180F));
					float y = -Mth.m_14031_(pitch * ((float)Math.PI / 180F));
					float z = Mth.m_14089_(yaw * ((float)Math.PI / 180F)) * Mth.m_14089_(pitch * ((float)Math.PI / 180F));
					float len = Mth.m_14116_(x * x + y * y + z * z);
					if (len <= 1.0E-6F) {
						return false;
					} else {
						float power = 3.0F * ((1.0F + (float)riptide) / 4.0F);
						x *= power / len;
						y *= power / len;
						z *= power / len;
						mob.m_5997_((double)x, (double)y, (double)z);
						if (mob.m_20096_()) {
							mob.m_6478_(MoverType.SELF, new Vec3(0.0D, 1.1999999D, 0.0D));
						}

						SoundEvent sound = riptide >= 3 ? SoundEvents.f_12519_ : (riptide == 2 ? SoundEvents.f_12518_ : SoundEvents.f_12517_);
						mob.m_9236_().m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), sound, SoundSource.PLAYERS, 1.0F, 1.0F);
						diagnostic("[MANGO-MOB-NATIVE-V33] CORAL_BARDICHE exact-riptide mob=" + String.valueOf(mob.m_6095_()) + " level=" + riptide + " used=" + used);
						return true;
					}
				}
			} else {
				stack.m_41622_(1, mob, (living) -> {
					living.m_21190_(hand);
				});
				Entity entity = constructExactEntity("com.github.L_Ender.cataclysm.entity.projectile.ThrownCoral_Bardiche_Entity", mob.m_9236_(), mob, stack);
				if (entity instanceof Projectile) {
					Projectile projectile = (Projectile)entity;
					projectile.m_37251_(mob, mob.m_146909_(), mob.m_146908_(), 0.0F, 2.5F, 1.0F);
					entity.getPersistentData().m_128362_("MangoExternalAbilityOwner", mob.m_20148_());
					setArrowPickup(entity, AbstractArrow.Pickup.DISALLOWED);
					if (!mob.m_9236_().m_7967_(entity)) {
						return false;
					} else {
						mob.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12520_, SoundSource.PLAYERS, 1.0F, 1.0F);
						diagnostic("[MANGO-MOB-NATIVE-V33] CORAL_BARDICHE exact-throw mob=" + String.valueOf(mob.m_6095_()) + " used=" + used + " durability=" + stack.m_41773_());
						return true;
					}
				} else {
					return false;
				}
			}
		} else {
			return false;
		}
	}

	private static Entity constructExactEntity(String className, Object... args) {
		try {
			Class<?> type = Class.forName(className);

			for(Constructor<?> constructor : type.getDeclaredConstructors()) {
				Class<?>[] parameters = constructor.getParameterTypes();
				if (parameters.length == args.length) {
					Object[] mapped = new Object[args.length];
					boolean valid = true;

					for(int i = 0; i < args.length; ++i) {
						Object value = coerceValue(args[i], parameters[i]);
						if (value == UNMAPPED) {
							valid = false;
							break;
						}

						mapped[i] = value;
					}

					if (valid) {
						constructor.setAccessible(true);
						Object created = constructor.newInstance(mapped);
						if (created instanceof Entity) {
							Entity entity = (Entity)created;
							return entity;
						}
					}
				}
			}

			return null;
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] EXACT_ENTITY failed class=" + className + " error=" + shortError(error));
			return null;
		}
	}

	private static double readCataclysmConfigNumber(String nestedWanted, String fieldWanted, double fallback) {
		try {
			Class<?> root = Class.forName("com.github.L_Ender.cataclysm.config.CMCommonConfig");
			String wantedNested = normalizeName(nestedWanted);

			for(Class<?> nested : root.getDeclaredClasses()) {
				if (normalizeName(nested.getSimpleName()).equals(wantedNested)) {
					for(Field field : nested.getDeclaredFields()) {
						if (Modifier.isStatic(field.getModifiers()) && field.getName().equalsIgnoreCase(fieldWanted)) {
							field.setAccessible(true);
							Object value = field.get((Object)null);
							Double number = extractConfigNumber(value);
							if (number != null) {
								return number;
							}
						}
					}
				}
			}

			return fallback;
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] CONFIG_NUMBER failed " + nestedWanted + "." + fieldWanted + " error=" + shortError(error));
			return fallback;
		}
	}

	private static Double extractConfigNumber(Object value) {
		if (value == null) {
			return null;
		} else if (value instanceof Number) {
			Number n = (Number)value;
			return n.doubleValue();
		} else {
			try {
				Method get = value.getClass().getMethod("get");
				Object resolved = get.invoke(value);
				if (!(resolved instanceof Number)) {
					return null;
				} else {
					Number n = (Number)resolved;
					return n.doubleValue();
				}
			} catch (Throwable error) {
				return null;
			}
		}
	}

	private static void playCataclysmSound(Mob mob, String fieldName, float volume, float pitch) {
		try {
			Class<?> sounds = Class.forName("com.github.L_Ender.cataclysm.init.ModSounds");
			Field field = sounds.getDeclaredField(fieldName);
			field.setAccessible(true);
			Object holder = field.get((Object)null);
			Object value = holder;
			if (!(holder instanceof SoundEvent)) {
				Method get = holder.getClass().getMethod("get");
				value = get.invoke(holder);
			}

			if (value instanceof SoundEvent) {
				SoundEvent sound = (SoundEvent)value;
				mob.m_9236_().m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), sound, SoundSource.PLAYERS, volume, pitch);
			}
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM_SOUND failed field=" + fieldName + " error=" + shortError(error));
		}

	}

	private static void setArrowPickup(Entity entity, AbstractArrow.Pickup pickup) {
		Class<?> cursor = entity.getClass();

		while(cursor != null) {
			try {
				Field field = cursor.getDeclaredField("pickup");
				field.setAccessible(true);
				field.set(entity, pickup);
				return;
			} catch (NoSuchFieldException ignored) {
				cursor = cursor.getSuperclass();
			} catch (Throwable ignored) {
				return;
			}
		}

	}

	private static boolean sendExternalParticleByField(ServerLevel server, String className, String fieldName, double x, double y, double z, int count, double spreadX, double spreadY, double spreadZ, double speed) {
		if (server == null) {
			return false;
		} else {
			try {
				Class<?> owner = Class.forName(className);
				Field field = owner.getDeclaredField(fieldName);
				field.setAccessible(true);
				Object holder = field.get((Object)null);
				Object value = holder;
				if (!(holder instanceof ParticleOptions) && holder != null) {
					Method get = findCompatibleMethod(holder.getClass(), "get");
					if (get != null) {
						get.setAccessible(true);
						value = get.invoke(holder);
					}
				}

				if (!(value instanceof ParticleOptions)) {
					return false;
				} else {
					ParticleOptions options = (ParticleOptions)value;
					server.m_8767_(options, x, y, z, count, spreadX, spreadY, spreadZ, speed);
					return true;
				}
			} catch (Throwable error) {
				return false;
			}
		}
	}

	private static boolean invokeCataclysmSoulRenderWindmill(Mob mob, ItemStack stack) {
		LivingEntity target = mob == null ? null : mob.m_5448_();
		if (mob.m_9236_() instanceof ServerLevel server && isValidCombatTarget(mob, target)) {
			for(Class<?> cursor = stack.m_41720_().getClass(); cursor != null && cursor != Item.class; cursor = cursor.getSuperclass()) {
				for(Method method : cursor.getDeclaredMethods()) {
					if (method.getName().equals("StrikeWindmillHalberd") && method.getParameterCount() == 8) {
						Class<?>[] pt = method.getParameterTypes();
						if (Level.class.isAssignableFrom(pt[0]) && LivingEntity.class.isAssignableFrom(pt[1])) {
							ActionContext context = beginContext(mob, target, stack);

							try {
								method.setAccessible(true);
								method.invoke(stack.m_41720_(), mob.m_9236_(), mob, 7, 5, 1.0D, 1.0D, 0.2D, 1);
								if (!context.effectOccurred()) {
									continue;
								}

								setExactItemCooldown(mob, stack, (int)readCataclysmConfigNumber("SoulRender", "cooldown", 80.0D));
								diagnostic("[MANGO-MOB-NATIVE-V33] SOUL_RENDER exact_windmill helper=" + method.getName() + " target=" + String.valueOf(target.m_20148_()) + " owner=" + String.valueOf(mob.m_20148_()));
								return true;
							} catch (Throwable error) {
								diagnostic("[MANGO-MOB-NATIVE-V33] SOUL_RENDER exact_windmill failed error=" + shortError(error));
							} finally {
								endContext(context);
							}
						}
					}
				}
			}

			int branches = 7;
			int perBranch = 5;
			double initialRadius = (double)1.0F;
			double radiusIncrement = (double)1.0F;
			double curveFactor = 0.2D;
			float angleIncrement = (float)Math.PI / 3.5F;
			float damage = (float)readCataclysmConfigNumber("SoulRender", "phantomHalberdDamage", 6.0D);
			int spawned = 0;

			for(int branch = 0; branch < branches; ++branch) {
				float baseAngle = angleIncrement * (float)branch;

				for(int i = 0; i < perBranch; ++i) {
					double currentRadius = initialRadius + (double)i * radiusIncrement;
					float currentAngle = (float)((double)baseAngle + (double)((float)i * angleIncrement) / radiusIncrement + (double)i * curveFactor);
					double x = mob.m_20185_() + currentRadius * Math.cos((double)currentAngle);
					double z = mob.m_20189_() + currentRadius * Math.sin((double)currentAngle);
					double y = findGroundSurfaceY(server, x, z, mob.m_20186_() + (double)3.0F, mob.m_20186_() - (double)5.0F);
					if (!Double.isNaN(y)) {
						if (!sendExternalParticleByField(server, "com.github.L_Ender.cataclysm.init.ModParticle", "PHANTOM_WING_FLAME", x, y + 0.3D, z, 3, 0.08D, 0.1D, 0.08D, 0.012D)) {
							server.m_8767_(ParticleTypes.f_123745_, x, y + 0.3D, z, 3, 0.08D, 0.1D, 0.08D, 0.012D);
						}

						Entity entity = constructExactEntity("com.github.L_Ender.cataclysm.entity.projectile.Phantom_Halberd_Entity", server, x, y, z, currentAngle, i + 1, mob, damage);
						if (entity != null) {
							markNativeAbility(entity, mob, stack);
							if (server.m_7967_(entity)) {
								++spawned;
							}
						}
					}
				}
			}

			if (spawned <= 0) {
				diagnostic("[MANGO-MOB-NATIVE-V33] SOUL_RENDER windmill_spawn failed owner=" + String.valueOf(mob.m_20148_()));
				return false;
			} else {
				setExactItemCooldown(mob, stack, (int)readCataclysmConfigNumber("SoulRender", "cooldown", 80.0D));
				diagnostic("[MANGO-MOB-NATIVE-V33] SOUL_RENDER windmill_fallback halberds=" + spawned + " damage=" + damage + " target=" + String.valueOf(target.m_20148_()) + " owner=" + String.valueOf(mob.m_20148_()));
				return true;
			}
		} else {
			return false;
		}
	}

    private static boolean invokeCataclysmSoulRenderRush(Mob mob, ItemStack stack, int usedTicks) {
        int chargeTicks = Mth.m_14045_(usedTicks, 0, 60);
        LivingEntity target = mob == null ? null : mob.m_5448_();
        if (chargeTicks > 0 && isValidCombatTarget(mob, target)) {
            faceTarget(mob, target);
            boolean movementApplied = false;
            boolean capabilityApplied = false;
            try {
                mob.m_21573_().m_26573_();
                float push = 0.10F * (float) chargeTicks;
                Vec3 vec3 = mob.m_20184_().m_82549_(mob.m_20252_(1.0F).m_82541_().m_82542_(push, push * 0.15F, push));
                mob.m_20256_(vec3.m_82520_(0.0D, mob.m_20096_() ? 0.2D : 0.0D, 0.0D));
                mob.f_19812_ = true;
                mob.f_19864_ = true;
                movementApplied = true;
            } catch (Throwable error) {
                diagnostic("[MANGO-MOB-NATIVE-V33] SOUL_RENDER movement failed mob=" + mob.m_20149_()
                    + " error=" + shortError(error));
            }
            try {
                Class<?> modCapabilities = Class.forName("com.github.L_Ender.cataclysm.init.ModCapabilities");
                Field capField = modCapabilities.getDeclaredField("RENDER_RUSH_CAPABILITY");
                capField.setAccessible(true);
                Object capabilityType = capField.get(null);
                Object chargeCapability = resolveForgeCapability(mob, capabilityType, modCapabilities);
                if (chargeCapability != null) {
                    boolean rushSet = invokeSetter(chargeCapability, "setRush", true);
                    boolean timerSet = invokeSetter(chargeCapability, "setTimer", Math.max(1, chargeTicks / 2));
                    boolean damageSet = invokeSetter(chargeCapability, "setdamage", (float) mob.m_21133_(Attributes.f_22281_));
                    capabilityApplied = rushSet && timerSet && damageSet;
                }
            } catch (Throwable error) {
                diagnostic("[MANGO-MOB-NATIVE-V33] SOUL_RENDER capability mirror error="
                    + shortError(error));
            }
            float damage = Math.max(4.0F, (float) mob.m_21133_(Attributes.f_22281_));
            NATIVE_RUSHES.put(mob.m_20148_(), new NativeRushSession("soul", Math.max(4, chargeTicks / 2), 0, 0.0F, 0.0F, damage, 0.0F, 0.0F));
            if (mob.m_9236_() instanceof ServerLevel server) {
                if (!sendExternalParticleByField(server, "com.github.L_Ender.cataclysm.init.ModParticle", "PHANTOM_WING_FLAME", mob.m_20185_(), mob.m_20186_() + mob.m_20206_() * 0.60D, mob.m_20189_(), 20, 0.45D, 0.70D, 0.45D, 0.02D)) {
                    server.m_8767_(ParticleTypes.f_123745_, mob.m_20185_(), mob.m_20186_() + mob.m_20206_() * 0.60D, mob.m_20189_(), 20, 0.45D, 0.70D, 0.45D, 0.02D);
                }
            }
            setExactItemCooldown(mob, stack, (int) readCataclysmConfigNumber("SoulRender", "cooldown", 80.0D));
            diagnostic("[MANGO-MOB-NATIVE-V33] SOUL_RENDER rush source_formula t=" + chargeTicks
                + " movement=" + movementApplied + " capabilityMirror=" + capabilityApplied
                + " target=" + target.m_20148_() + " owner=" + mob.m_20148_());
            return movementApplied;
        }
        return false;
    }

    private static boolean applyExternalLivingCapabilityByName(Mob mob, String[] fieldHints, Map<String, Object> setters) {
        String[] roots = new String[] {
            "com.github.L_Ender.cataclysm.init.ModCapabilities"
        };
        for (String rootName : roots) {
            try {
                Class<?> root = Class.forName(rootName);
                for (Field field : root.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) continue;
                    String normalizedField = normalizeName(field.getName());
                    boolean match = false;
                    for (String hint : fieldHints) {
                        if (normalizedField.contains(normalizeName(hint))) {
                            match = true;
                            break;
                        }
                    }
                    if (!match) continue;
                    field.setAccessible(true);
                    Object capability = resolveForgeCapability(mob, field.get(null), root);
                    if (capability == null) continue;
                    int applied = 0;
                    for (Map.Entry<String, Object> entry : setters.entrySet()) {
                        String wanted = normalizeName(entry.getKey());
                        for (Method method : capability.getClass().getMethods()) {
                            if (method.getParameterCount() != 1) continue;
                            String methodName = normalizeName(method.getName());
                            if (methodName.equals("set" + wanted) || methodName.endsWith(wanted)) {
                                Object mapped = coerceValue(entry.getValue(), method.getParameterTypes()[0]);
                                if (mapped == UNMAPPED) continue;
                                try {
                                    method.invoke(capability, mapped);
                                    applied++;
                                    break;
                                } catch (Throwable ignored) {
                                }
                            }
                        }
                    }
                    if (applied > 0) return true;
                }
            } catch (Throwable ignored) {
            }
        }
        return false;
    }

    private static Object resolveForgeCapability(Mob mob, Object capabilityType, Class<?> modCapabilities) {
        if (capabilityType == null) return null;
        for (Method method : modCapabilities.getDeclaredMethods()) {
            if (!Modifier.isStatic(method.getModifiers()) || !method.getName().equals("getCapability")
                || method.getParameterCount() != 2) continue;
            try {
                method.setAccessible(true);
                Object resolved = resolveLazyOptional(method.invoke(null, mob, capabilityType));
                if (resolved != null) return resolved;
            } catch (Throwable ignored) {
            }
        }
        for (Method method : mob.getClass().getMethods()) {
            if (!method.getName().equals("getCapability") || method.getParameterCount() < 1) continue;
            Class<?>[] params = method.getParameterTypes();
            if (!params[0].isInstance(capabilityType)) continue;
            try {
                Object[] args = new Object[params.length];
                args[0] = capabilityType;
                for (int i = 1; i < params.length; i++) args[i] = null;
                Object resolved = resolveLazyOptional(method.invoke(mob, args));
                if (resolved != null) return resolved;
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    private static Object resolveLazyOptional(Object value) {
        if (value == null) return null;
        try {
            Method resolve = value.getClass().getMethod("resolve");
            Object optional = resolve.invoke(value);
            if (optional instanceof Optional<?> opt) return opt.orElse(null);
        } catch (Throwable ignored) {
        }
        String name = value.getClass().getName();
        return name.contains("LazyOptional") ? null : value;
    }

    private static boolean invokeCataclysmIncinerator(Mob mob, ItemStack stack, int usedTicks) {
        if (usedTicks < 60) return false;
        Method flameMethod = null;
        for (Class<?> cursor = stack.m_41720_().getClass(); cursor != null && flameMethod == null; cursor = cursor.getSuperclass()) {
            for (Method method : cursor.getDeclaredMethods()) {
                if (!method.getName().equals("spawnFlameStrike") || method.getParameterCount() != 11) continue;
                Class<?>[] params = method.getParameterTypes();
                if (params.length == 11 && Level.class.isAssignableFrom(params[8])
                    && LivingEntity.class.isAssignableFrom(params[10])) {
                    flameMethod = method;
                    break;
                }
            }
        }
        if (flameMethod == null) {
            diagnostic("[MANGO-MOB-NATIVE-V33] INCINERATOR spawnFlameStrike helper not found class="
                + stack.m_41720_().getClass().getName());
            return false;
        }
        faceTarget(mob, mob.m_5448_());
        float yawRadians = (float) Math.toRadians(90.0F + mob.m_146908_());
        double headY = mob.m_20186_() + 1.0D;
        double standingOnY = Math.floor(mob.m_20186_()) - 2.0D;
        boolean spawnedAny = false;
        ActionContext context = beginContext(mob, mob.m_5448_(), stack);
        try {
            flameMethod.setAccessible(true);
            for (int i = 0; i < 10; i++) {
                double distance = 2.25D * (i + 1);
                int delay = (int) (1.5F * i);
                double x = mob.m_20185_() + Mth.m_14089_(yawRadians) * distance;
                double z = mob.m_20189_() + Mth.m_14031_(yawRadians) * distance;
                Object result = flameMethod.invoke(stack.m_41720_(), x, z, standingOnY, headY, yawRadians,
                    40, delay, delay, mob.m_9236_(), 1.0F, mob);
                if (result instanceof Boolean b) spawnedAny |= b;
            }
        } catch (Throwable error) {
            diagnostic("[MANGO-MOB-NATIVE-V33] INCINERATOR release helper failed error=" + shortError(error));
        } finally {
            endContext(context);
        }
        spawnedAny |= context.effectOccurred();
        if (spawnedAny) {
            diagnostic("[MANGO-MOB-NATIVE-V33] INCINERATOR success mob=" + mob.m_6095_() + " used=" + usedTicks);
            mob.m_9236_().m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), SoundEvents.f_11913_, SoundSource.HOSTILE, 0.70F, 0.80F);
        }
        return spawnedAny;
    }

    private static boolean invokeSetter(Object receiver, String name, Object value) {
        for (Method method : receiver.getClass().getMethods()) {
            if (!method.getName().equals(name) || method.getParameterCount() != 1) continue;
            try {
                method.setAccessible(true);
                method.invoke(receiver, value);
                return true;
            } catch (Throwable ignored) {
            }
        }
        for (Method method : receiver.getClass().getDeclaredMethods()) {
            if (!method.getName().equals(name) || method.getParameterCount() != 1) continue;
            try {
                method.setAccessible(true);
                method.invoke(receiver, value);
                return true;
            } catch (Throwable ignored) {
            }
        }
        return false;
    }

    private static boolean invokeMobCompatibleReleaseHelper(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, int usedTicks) {
        List<Method> candidates = new ArrayList<>();
        for (Class<?> cursor = stack.m_41720_().getClass(); cursor != null && cursor != Item.class; cursor = cursor.getSuperclass()) {
            for (Method method : cursor.getDeclaredMethods()) {
                String name = method.getName().toLowerCase();
                if (!(name.contains("release") || name.contains("shoot") || name.contains("fire")
                    || name.contains("launch") || name.contains("spawn") || name.contains("blast")
                    || name.contains("splatter") || name.contains("strike") || name.contains("ability")
                    || name.contains("attack") || name.contains("perform"))) continue;
                if (method.getName().equals("releaseUsing") || containsPlayerParameter(method) || !containsUsableEntityParameter(method)) continue;
                boolean hasWorldOrStack = false;
                for (Class<?> parameterType : method.getParameterTypes()) {
                    if (parameterType == ItemStack.class || Level.class.isAssignableFrom(parameterType)
                        || LevelAccessor.class.isAssignableFrom(parameterType)) {
                        hasWorldOrStack = true;
                        break;
                    }
                }
                if (hasWorldOrStack) candidates.add(method);
            }
        }
        candidates.sort((left, right) -> Integer.compare(releaseHelperScore(right), releaseHelperScore(left)));
        int attempts = 0;
        for (Method method : candidates) {
            if (attempts++ >= 4) break;
            Object[] args = mapReleaseHelperArguments(method.getParameterTypes(), mob, target, hand, stack, usedTicks);
            if (args == null) continue;
            ActionContext context = beginContext(mob, target, stack);
            ItemStack before = stack.m_41777_();
            try {
                method.setAccessible(true);
                Object receiver = Modifier.isStatic(method.getModifiers()) ? null : stack.m_41720_();
                Object result = method.invoke(receiver, args);
                boolean effect = context.effectOccurred() || stackChanged(before, mob.m_21120_(hand));
                if (result instanceof Boolean b) effect |= b;
                if (!effect) continue;
                diagnostic("[MANGO-MOB-NATIVE-V33] RELEASE_HELPER success item="
                    + ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " method=" + method.getName());
                return true;
            } catch (Throwable error) {
                diagnostic("[MANGO-MOB-NATIVE-V33] RELEASE_HELPER failed item="
                    + ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " method=" + method.getName()
                    + " error=" + shortError(error));
            } finally {
                endContext(context);
            }
        }
        return false;
    }

    private static boolean invokeReferencedExternalHelper(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, int usedTicks) {
        List<Class<?>> helperClasses = REFERENCED_HELPER_CLASS_CACHE.computeIfAbsent(stack.m_41720_().getClass(),
            ExternalModItemUseBridge::discoverReferencedHelperClasses);
        int attempts = 0;
        for (Class<?> helperClass : helperClasses) {
            for (Method method : helperClass.getDeclaredMethods()) {
                if (!Modifier.isStatic(method.getModifiers())) continue;
                String name = method.getName().toLowerCase();
                if (!(name.contains("release") || name.contains("shoot") || name.contains("fire")
                    || name.contains("launch") || name.contains("spawn") || name.contains("blast")
                    || name.contains("splatter") || name.contains("split") || name.contains("strike")
                    || name.contains("ability") || name.contains("attack") || name.contains("perform")
                    || name.contains("skill") || name.contains("dash") || name.contains("rush"))) continue;
                if (containsPlayerParameter(method) || !containsUsableEntityParameter(method)) continue;
                if (attempts++ >= 8) return false;
                Object[] args = mapReleaseHelperArguments(method.getParameterTypes(), mob, target, hand, stack, usedTicks);
                if (args == null) continue;
                ActionContext context = beginContext(mob, target, stack);
                ItemStack before = stack.m_41777_();
                try {
                    method.setAccessible(true);
                    Object result = method.invoke(null, args);
                    boolean effect = context.effectOccurred() || stackChanged(before, mob.m_21120_(hand));
                    if (result instanceof Boolean b) effect |= b;
                    if (!effect) continue;
                    diagnostic("[MANGO-MOB-NATIVE-V33] REFERENCED_HELPER success item="
                        + ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " helper=" + helperClass.getName()
                        + "#" + method.getName());
                    return true;
                } catch (Throwable error) {
                    diagnostic("[MANGO-MOB-NATIVE-V33] REFERENCED_HELPER failed item="
                        + ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " helper=" + helperClass.getName()
                        + "#" + method.getName() + " error=" + shortError(error));
                } finally {
                    endContext(context);
                }
            }
        }
        return false;
    }

    private static List<Class<?>> discoverReferencedHelperClasses(Class<?> itemClass) {
        Set<String> names = new HashSet<>();
        String self = itemClass.getName().replace('.', '/');
        String resourceName = "/" + self + ".class";
        try (InputStream stream = itemClass.getResourceAsStream(resourceName)) {
            if (stream == null) return List.of();
            // 589824 is the ASM9 API level.
            new ClassReader(stream).accept(new ClassVisitor(589824) {
                @Override
                public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
                    return new MethodVisitor(589824) {
                        @Override
                        public void visitMethodInsn(int opcode, String owner, String methodName, String methodDescriptor, boolean isInterface) {
                            addReferencedOwner(owner);
                        }

                        @Override
                        public void visitTypeInsn(int opcode, String type) {
                            addReferencedOwner(type);
                        }

                        @Override
                        public void visitFieldInsn(int opcode, String owner, String name, String descriptor) {
                            addReferencedOwner(owner);
                        }

                        private void addReferencedOwner(String owner) {
                            if (owner == null || owner.equals(self)) return;
                            if (owner.startsWith("java/") || owner.startsWith("javax/")
                                || owner.startsWith("net/minecraft/") || owner.startsWith("net/minecraftforge/")
                                || owner.startsWith("org/") || owner.startsWith("com/google/")
                                || owner.startsWith("com/mojang/") || owner.startsWith("dev/kosmx/")
                                || owner.startsWith("net/mcreator/themangonewadventmod/")) return;
                            names.add(owner.replace('/', '.'));
                        }
                    };
                }
            }, ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        } catch (Throwable error) {
            diagnostic("[MANGO-MOB-NATIVE-V33] HELPER_SCAN failed class=" + itemClass.getName()
                + " error=" + shortError(error));
            return List.of();
        }
        List<Class<?>> result = new ArrayList<>();
        ClassLoader loader = itemClass.getClassLoader();
        for (String name : names) {
            try {
                Class<?> type = Class.forName(name, false, loader);
                boolean usable = false;
                for (Method method : type.getDeclaredMethods()) {
                    if (!Modifier.isStatic(method.getModifiers()) || containsPlayerParameter(method)
                        || !containsUsableEntityParameter(method)) continue;
                    String lower = method.getName().toLowerCase();
                    if (lower.contains("release") || lower.contains("shoot") || lower.contains("fire")
                        || lower.contains("launch") || lower.contains("spawn") || lower.contains("blast")
                        || lower.contains("splatter") || lower.contains("split") || lower.contains("strike")
                        || lower.contains("ability") || lower.contains("attack") || lower.contains("perform")
                        || lower.contains("skill") || lower.contains("dash") || lower.contains("rush")) {
                        usable = true;
                        break;
                    }
                }
                if (usable) result.add(type);
            } catch (Throwable ignored) {
            }
        }
        result.sort(Comparator.comparing(Class::getName));
        return List.copyOf(result);
    }

    private static int releaseHelperScore(Method method) {
        String name = method.getName().toLowerCase();
        int score = 0;
        if (name.contains("release")) score += 30;
        if (name.contains("shoot") || name.contains("fire") || name.contains("launch")) score += 24;
        if (name.contains("splatter") || name.contains("blast") || name.contains("strike")) score += 20;
        if (name.contains("spawn")) score += 12;
        if (name.contains("ability") || name.contains("perform")) score += 10;
        if (name.contains("attack")) score += 6;
        if (java.lang.reflect.Modifier.isPrivate(method.getModifiers())) score += 3;
        return score;
    }

	private record ProcedureCandidate(String owner, String name, String descriptor, int score) {
	}

	private static Object[] mapReleaseHelperArguments(Class<?>[] types, Mob mob, LivingEntity target,
			InteractionHand hand, ItemStack stack, int usedTicks) {
		Object[] args = new Object[types.length];
		int coordinateIndex = 0;
		int entityIndex = 0;
		int itemStackIndex = 0;
		int intIndex = 0;
		int floatIndex = 0;
		int booleanIndex = 0;

		for (int i = 0; i < types.length; i++) {
			Class<?> type = types[i];
			if (Player.class.isAssignableFrom(type))
				return null;

			if ((Level.class.isAssignableFrom(type) || LevelAccessor.class.isAssignableFrom(type))
					&& type.isInstance(mob.m_9236_())) {
				args[i] = mob.m_9236_();
			} else if (type == ServerLevel.class) {
				if (!(mob.m_9236_() instanceof ServerLevel serverLevel))
					return null;
				args[i] = serverLevel;
			} else if (type == ItemStack.class) {
				args[i] = itemStackIndex++ == 0 ? stack : syntheticAmmoFor(stack);
			} else if (type == InteractionHand.class) {
				args[i] = hand;
			} else if (Entity.class.isAssignableFrom(type)) {
				Entity chosen = entityIndex++ == 0 || target == null ? mob : target;
				if (!type.isInstance(chosen))
					chosen = mob;
				if (!type.isInstance(chosen))
					return null;
				args[i] = chosen;
			} else if (type == BlockPos.class) {
				args[i] = target != null ? target.m_20183_() : mob.m_20183_();
			} else if (type == Direction.class) {
				args[i] = mob.m_6350_();
			} else if (type == Vec3.class) {
				args[i] = target != null ? target.m_20182_() : mob.m_20182_();
			} else if (type == UUID.class) {
				args[i] = mob.m_20148_();
			} else if (type == int.class || type == Integer.class) {
				args[i] = intIndex++ == 0 ? usedTicks : 0;
			} else if (type == long.class || type == Long.class) {
				args[i] = (long) usedTicks;
			} else if (type == float.class || type == Float.class) {
				args[i] = floatIndex++ == 0 ? Mth.m_14036_(usedTicks / 60.0F, 0.1F, 1.0F)
						: (float) coordinateValue(mob, target, coordinateIndex++);
			} else if (type == double.class || type == Double.class) {
				args[i] = coordinateValue(mob, target, coordinateIndex++);
			} else if (type == boolean.class || type == Boolean.class) {
				args[i] = booleanIndex++ == 0 && SHIFT_CONTEXT.get();
			} else if (type == String.class) {
				args[i] = "";
			} else if (type.isPrimitive()) {
				return null;
			} else {
				args[i] = null;
			}
		}
		return args;
	}

	private static boolean invokeMobCompatibleNamedAction(Mob mob, LivingEntity target, InteractionHand hand,
			ItemStack stack, boolean crossbowOnly) {
		String[] preferred = crossbowOnly
				? new String[]{"performShooting", "shoot", "fire", "launch"}
				: new String[]{"activate", "trigger", "shoot", "fire", "launch", "throwProjectile", "performShooting"};

		for (String name : preferred) {
			Method method = findMobCompatibleActionMethod(stack.m_41720_().getClass(), name);
			if (method == null)
				continue;

			try {
				Object[] args = mapNamedActionArguments(method.getParameterTypes(), mob, target, hand, stack);
				if (args == null)
					continue;

				ActionContext context = beginContext(mob, target, stack);
				ItemStack before = stack.m_41777_();
				Object result;
				try {
					method.setAccessible(true);
					Object receiver = Modifier.isStatic(method.getModifiers()) ? null : stack.m_41720_();
					result = method.invoke(receiver, args);
				} finally {
					endContext(context);
				}

				if (result instanceof Boolean b)
					return b || context.effectOccurred() || stackChanged(before, mob.m_21120_(hand));
				return context.effectOccurred() || stackChanged(before, mob.m_21120_(hand)) || result != null;
			} catch (Throwable ignored) {
			}
		}
		return false;
	}

	private static Method findMobCompatibleActionMethod(Class<?> type, String wantedName) {
		for (Class<?> cursor = type; cursor != null; cursor = cursor.getSuperclass()) {
			for (Method method : cursor.getDeclaredMethods()) {
				if (!method.getName().equals(wantedName))
					continue;
				if (containsPlayerParameter(method) || !containsUsableEntityParameter(method))
					continue;

				boolean hasWorldOrStack = false;
				for (Class<?> parameter : method.getParameterTypes()) {
					if (parameter == ItemStack.class
							|| Level.class.isAssignableFrom(parameter)
							|| LevelAccessor.class.isAssignableFrom(parameter)) {
						hasWorldOrStack = true;
						break;
					}
				}
				if (hasWorldOrStack)
					return method;
			}
		}
		return null;
	}

	// Picks an ammo stack the weapon accepts, preferring arrows, and caches it per weapon item.
	private static ItemStack syntheticAmmoFor(ItemStack weapon) {
		if (weapon == null || weapon.m_41619_())
			return new ItemStack(Items.f_42412_);
		Item weaponItem = weapon.m_41720_();
		ItemStack cached = SYNTHETIC_AMMO_CACHE.get(weaponItem);
		if (cached != null && !cached.m_41619_())
			return cached.m_41777_();

		ItemStack chosen = ItemStack.f_41583_;
		if (weaponItem instanceof ProjectileWeaponItem projectileWeapon) {
			try {
				Predicate<ItemStack> predicate = projectileWeapon.m_6437_();
				ItemStack firstMatch = ItemStack.f_41583_;
				for (Item item : ForgeRegistries.ITEMS.getValues()) {
					if (item == Items.f_41852_)
						continue;
					ItemStack candidate = new ItemStack(item);
					if (!predicate.test(candidate))
						continue;
					if (firstMatch.m_41619_())
						firstMatch = candidate;
					if (item instanceof ArrowItem) {
						chosen = candidate;
						break;
					}
				}
				if (chosen.m_41619_())
					chosen = firstMatch;
			} catch (Throwable ignored) {
			}
		}
		if (chosen.m_41619_())
			chosen = new ItemStack(Items.f_42412_);
		SYNTHETIC_AMMO_CACHE.put(weaponItem, chosen.m_41777_());
		return chosen.m_41777_();
	}

	private static Object[] mapNamedActionArguments(Class<?>[] types, Mob mob, LivingEntity target,
			InteractionHand hand, ItemStack stack) {
		Object[] args = new Object[types.length];
		int floatIndex = 0;
		int entityIndex = 0;
		int itemStackIndex = 0;
		int booleanIndex = 0;

		for (int i = 0; i < types.length; i++) {
			Class<?> type = types[i];
			if (Player.class.isAssignableFrom(type))
				return null;

			if ((Level.class.isAssignableFrom(type) || LevelAccessor.class.isAssignableFrom(type))
					&& type.isInstance(mob.m_9236_())) {
				args[i] = mob.m_9236_();
			} else if (type == ItemStack.class) {
				args[i] = itemStackIndex++ == 0 ? stack : syntheticAmmoFor(stack);
			} else if (type == InteractionHand.class) {
				args[i] = hand;
			} else if (Entity.class.isAssignableFrom(type)) {
				Entity chosen = entityIndex++ == 0 || target == null ? mob : target;
				if (!type.isInstance(chosen))
					chosen = mob;
				if (!type.isInstance(chosen))
					return null;
				args[i] = chosen;
			} else if (type == float.class || type == Float.class) {
				args[i] = floatIndex++ == 0 ? 3.15F : 1.0F;
			} else if (type == double.class || type == Double.class) {
				args[i] = 1.0D;
			} else if (type == int.class || type == Integer.class) {
				args[i] = 0;
			} else if (type == boolean.class || type == Boolean.class) {
				args[i] = booleanIndex++ == 0 && SHIFT_CONTEXT.get();
			} else if (type == Vec3.class) {
				args[i] = target != null ? target.m_20182_() : mob.m_20182_();
			} else if (type.isPrimitive()) {
				return null;
			} else {
				args[i] = null;
			}
		}
		return args;
	}


	private static boolean invokeActualMobSwingHook(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack) {
		try {
			Method method = findMethod(stack.m_41720_().getClass(), "onEntitySwing", ItemStack.class, LivingEntity.class);
			if (method == null || method.getDeclaringClass().getName().startsWith("net.minecraft."))
				return false;
			ActionContext context = beginContext(mob, target, stack);
			try {
				method.setAccessible(true);
				Object result = method.invoke(stack.m_41720_(), stack, mob);
				return result instanceof Boolean b ? b || context.effectOccurred() : context.effectOccurred();
			} finally {
				endContext(context);
			}
		} catch (Throwable ignored) {
			return false;
		}
	}

	private static Method findMethod(Class<?> type, String name, Class<?>... parameters) {
		for (Class<?> cursor = type; cursor != null; cursor = cursor.getSuperclass()) {
			try {
				return cursor.getDeclaredMethod(name, parameters);
			} catch (NoSuchMethodException ignored) {
			}
		}
		return null;
	}

	private static boolean overridesLivingRelease(Item item) {
		try {
			Method m = item.getClass().getMethod("releaseUsing", ItemStack.class, Level.class, LivingEntity.class, int.class);
			return m.getDeclaringClass() != Item.class;
		} catch (Throwable ignored) {
			return false;
		}
	}

	private static boolean overridesLivingUseTick(Item item) {
		try {
			Method m = item.getClass().getMethod("onUseTick", Level.class, LivingEntity.class, ItemStack.class, int.class);
			return !m.getDeclaringClass().getName().equals(Item.class.getName());
		} catch (Throwable ignored) {
			return false;
		}
	}

	private static boolean overridesLivingFinish(Item item) {
		try {
			Method m = item.getClass().getMethod("finishUsingItem", ItemStack.class, Level.class, LivingEntity.class);
			return m.getDeclaringClass() != Item.class;
		} catch (Throwable ignored) {
			return false;
		}
	}

	private static boolean invokeLinkedNativeProcedure(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return false;

		List<ProcedureBinding> bindings = PROCEDURE_CACHE.computeIfAbsent(stack.m_41720_().getClass(),
				ExternalModItemUseBridge::discoverNativeProcedures);
		if (bindings.isEmpty())
			return false;

		for (ProcedureBinding binding : bindings) {
			try {
				if (invokeProcedureBinding(binding, mob, target, hand, stack))
					return true;
			} catch (Throwable ignored) {
			}
		}
		return false;
	}

	// Scans the item's bytecode for calls made from player use methods and keeps the best-scoring procedures.
	private static List<ProcedureBinding> discoverNativeProcedures(Class<?> itemClass) {
		List<ProcedureCandidate> candidates = new ArrayList<>();
		String resource = "/" + itemClass.getName().replace('.', '/') + ".class";

		try (InputStream input = itemClass.getResourceAsStream(resource)) {
			if (input == null)
				return List.of();

			ClassReader reader = new ClassReader(input);
			reader.accept(new ClassVisitor(Opcodes.ASM9) {
				@Override
				public MethodVisitor visitMethod(int access, String name, String descriptor, String signature,
						String[] exceptions) {
					boolean possibleUseEntry = descriptor.contains("Lnet/minecraft/world/entity/player/Player;")
							&& descriptor.contains("Lnet/minecraft/world/InteractionHand;");
					if (!possibleUseEntry)
						return null;

					return new MethodVisitor(Opcodes.ASM9) {
						@Override
						public void visitMethodInsn(int opcode, String owner, String methodName, String methodDescriptor,
								boolean isInterface) {
							boolean staticCall = opcode == Opcodes.INVOKESTATIC;
							boolean itemHelperCall = (opcode == Opcodes.INVOKEVIRTUAL || opcode == Opcodes.INVOKESPECIAL)
									&& owner.equals(itemClass.getName().replace('.', '/'));
							if (!staticCall && !itemHelperCall)
								return;
							if (!isCandidateOwner(owner) || methodDescriptor.contains("Lnet/minecraft/world/entity/player/Player;"))
								return;

							int score = candidateScore(owner, methodName, methodDescriptor);
							if (itemHelperCall && score < 10)
								return;
							if (score > 0)
								candidates.add(new ProcedureCandidate(owner, methodName, methodDescriptor,
										score + (itemHelperCall ? 3 : 0)));
						}
					};
				}
			}, ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
		} catch (Throwable ignored) {
			return List.of();
		}

		candidates.sort(Comparator.comparingInt(ProcedureCandidate::score).reversed());
		List<ProcedureBinding> result = new ArrayList<>();
		for (ProcedureCandidate candidate : candidates) {
			ProcedureBinding binding = resolveCandidate(candidate);
			if (binding != null && result.stream().noneMatch(existing -> existing.method().equals(binding.method())))
				result.add(binding);
			if (result.size() >= 3)
				break;
		}
		return List.copyOf(result);
	}

	private static boolean isCandidateOwner(String owner) {
		return !owner.startsWith("net/minecraft/")
				&& !owner.startsWith("net/minecraftforge/")
				&& !owner.startsWith("java/")
				&& !owner.startsWith("javax/")
				&& !owner.startsWith("org/apache/")
				&& !owner.startsWith("com/google/");
	}

	private static int candidateScore(String owner, String name, String descriptor) {
		String lowerOwner = owner.toLowerCase();
		String lowerName = name.toLowerCase();
		boolean entityParam = descriptor.contains("Lnet/minecraft/world/entity/Entity;")
				|| descriptor.contains("Lnet/minecraft/world/entity/LivingEntity;")
				|| descriptor.contains("Lnet/minecraft/world/entity/Mob;");
		if (!entityParam)
			return 0;

		int score = 4;
		if ("execute".equals(lowerName))
			score += 20;
		if (lowerOwner.contains("procedure"))
			score += 16;
		if (lowerName.contains("right") || lowerName.contains("use") || lowerName.contains("activate")
				|| lowerName.contains("trigger") || lowerName.contains("ability") || lowerName.contains("cast"))
			score += 8;
		if (lowerName.contains("shoot") || lowerName.contains("fire") || lowerName.contains("throw")
				|| lowerName.contains("launch") || lowerName.contains("spawn") || lowerName.contains("summon")
				|| lowerName.contains("strike") || lowerName.contains("quake"))
			score += 6;
		if (descriptor.contains("Lnet/minecraft/world/item/ItemStack;"))
			score += 4;
		if (descriptor.contains("Lnet/minecraft/world/level/Level") || descriptor.contains("Lnet/minecraft/world/level/LevelAccessor;"))
			score += 4;
		return score;
	}

	private static ProcedureBinding resolveCandidate(ProcedureCandidate candidate) {
		try {
			Class<?> owner = Class.forName(candidate.owner().replace('/', '.'));
			for (Method method : owner.getDeclaredMethods()) {
				if (!method.getName().equals(candidate.name()))
					continue;
				if (containsPlayerParameter(method) || !containsUsableEntityParameter(method))
					continue;
				method.setAccessible(true);
				return new ProcedureBinding(method);
			}
		} catch (Throwable ignored) {
		}
		return null;
	}

	private static boolean containsPlayerParameter(Method method) {
		for (Class<?> type : method.getParameterTypes())
			if (Player.class.isAssignableFrom(type))
				return true;
		return false;
	}

	private static boolean containsUsableEntityParameter(Method method) {
		for (Class<?> type : method.getParameterTypes())
			if (Entity.class.isAssignableFrom(type) && !Player.class.isAssignableFrom(type))
				return true;
		return false;
	}

	private static boolean invokeProcedureBinding(ProcedureBinding binding, Mob mob, LivingEntity target,
			InteractionHand hand, ItemStack stack) throws Exception {
		Method method = binding.method();
		Object[] args = mapArguments(method.getParameterTypes(), mob, target, hand, stack);
		if (args == null)
			return false;

		ActionContext context = beginContext(mob, target, stack);
		ItemStack before = stack.m_41777_();
		Object result;
		try {
			Object receiver;
			if (Modifier.isStatic(method.getModifiers())) {
				receiver = null;
			} else if (method.getDeclaringClass().isInstance(stack.m_41720_())) {
				receiver = stack.m_41720_();
			} else {
				return false;
			}

			method.setAccessible(true);
			result = method.invoke(receiver, args);
		} finally {
			endContext(context);
		}

		if (result instanceof Boolean b)
			return b || context.effectOccurred() || stackChanged(before, mob.m_21120_(hand));
		return context.effectOccurred() || stackChanged(before, mob.m_21120_(hand)) || result != null;
	}

	private static Object[] mapArguments(Class<?>[] types, Mob mob, LivingEntity target, InteractionHand hand,
			ItemStack stack) {
		Object[] args = new Object[types.length];
		int coordinateIndex = 0;
		int entityIndex = 0;
		int itemStackIndex = 0;
		int booleanIndex = 0;

		for (int i = 0; i < types.length; i++) {
			Class<?> type = types[i];

			if (Player.class.isAssignableFrom(type))
				return null;

			if ((Level.class.isAssignableFrom(type) || LevelAccessor.class.isAssignableFrom(type))
					&& type.isInstance(mob.m_9236_())) {
				args[i] = mob.m_9236_();
			} else if (type == ServerLevel.class) {
				if (!(mob.m_9236_() instanceof ServerLevel serverLevel))
					return null;
				args[i] = serverLevel;
			} else if (type == ItemStack.class) {
				args[i] = itemStackIndex++ == 0 ? stack : syntheticAmmoFor(stack);
			} else if (type == InteractionHand.class) {
				args[i] = hand;
			} else if (type == BlockPos.class) {
				args[i] = mob.m_20183_();
			} else if (type == Direction.class) {
				args[i] = mob.m_6350_();
			} else if (type == Vec3.class) {
				args[i] = target != null ? target.m_20182_() : mob.m_20182_();
			} else if (type == UUID.class) {
				args[i] = mob.m_20148_();
			} else if (Entity.class.isAssignableFrom(type)) {
				Entity chosen = entityIndex++ == 0 || target == null ? mob : target;
				if (!type.isInstance(chosen))
					chosen = mob;
				if (!type.isInstance(chosen))
					return null;
				args[i] = chosen;
			} else if (type == double.class || type == Double.class) {
				args[i] = coordinateValue(mob, target, coordinateIndex++);
			} else if (type == float.class || type == Float.class) {
				args[i] = (float) coordinateValue(mob, target, coordinateIndex++);
			} else if (type == int.class || type == Integer.class) {
				args[i] = 0;
			} else if (type == long.class || type == Long.class) {
				args[i] = 0L;
			} else if (type == boolean.class || type == Boolean.class) {
				args[i] = booleanIndex++ == 0 && SHIFT_CONTEXT.get();
			} else if (type == String.class) {
				args[i] = "";
			} else if (type.isPrimitive()) {
				return null;
			} else {
				args[i] = null;
			}
		}

		return args;
	}

	// Indices 0-2 give the mob's x/y/z, later indices the target's when there is one.
	private static double coordinateValue(Mob mob, LivingEntity target, int index) {
		Entity source = mob;
		int axis = Math.floorMod(index, 3);
		if (index >= 3 && target != null)
			source = target;
		return axis == 0 ? source.m_20185_() : axis == 1 ? source.m_20186_() : source.m_20189_();
	}

    /** What one native use did while it ran: the entities it spawned and whether any effect was seen. */
    private static final class ActionContext {
        private final Mob caster;
        private final LivingEntity target;
        private final ResourceLocation itemId;
        private final List<UUID> spawnedIds = new ArrayList<>();
        private boolean effectOccurred;

        private ActionContext(Mob caster, LivingEntity target, ResourceLocation itemId) {
            this.caster = caster;
            this.target = target;
            this.itemId = itemId;
        }

        Mob caster() { return caster; }
        LivingEntity target() { return target; }
        ResourceLocation itemId() { return itemId; }
        List<UUID> spawnedIds() { return spawnedIds; }
        boolean effectOccurred() { return effectOccurred; }
        void markEffect() { effectOccurred = true; }
        UUID firstSpawned() { return spawnedIds.isEmpty() ? null : spawnedIds.get(0); }

        void recordSpawn(Entity entity) {
            if (entity != null && !spawnedIds.contains(entity.m_20148_())) spawnedIds.add(entity.m_20148_());
        }
    }

    private static ActionContext beginContext(Mob mob, LivingEntity target, ItemStack stack) {
        ActionContext context = new ActionContext(mob, target, ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
        ACTIVE_CONTEXT.set(context);
        return context;
    }

    private static void endContext(ActionContext context) {
        if (ACTIVE_CONTEXT.get() == context) {
            ACTIVE_CONTEXT.remove();
        }
    }

    private static boolean invokeBytecodeNativeEntityFallback(Mob mob, LivingEntity target, ItemStack stack, int usedTicks, boolean shifted) {
        if (target == null || stack == null || stack.m_41619_()) {
            return false;
        }
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (itemId == null) {
            return false;
        }
        List<Class<?>> candidates = new ArrayList<>(NEW_ENTITY_CLASS_CACHE.computeIfAbsent(stack.m_41720_().getClass(), ExternalModItemUseBridge::discoverInstantiatedEntityClasses));
        candidates.sort((a, b) -> Integer.compare(scoreGenericEntity(b, itemId), scoreGenericEntity(a, itemId)));
        for (Class<?> candidate : candidates) {
            if (scoreGenericEntity(candidate, itemId) < 6) {
                continue;
            }
            Entity entity = createEntityForClass(mob, candidate);
            if (entity == null) {
                continue;
            }
            ActionContext context = beginContext(mob, target, stack);
            try {
                prepareThrownEntity(entity, mob, target, stack, usedTicks, shifted);
                if (mob.m_9236_().m_7967_(entity)) {
                    context.recordSpawn(entity);
                    diagnostic("[MANGO-MOB-NATIVE-V33] BYTECODE_ENTITY item=" + itemId + " entity=" + entity.getClass().getName());
                    return true;
                }
            } catch (Throwable error) {
                diagnostic("[MANGO-MOB-NATIVE-V33] BYTECODE_ENTITY failed item=" + itemId + " entity=" + candidate.getName() + " error=" + shortError(error));
            } finally {
                endContext(context);
            }
        }
        return false;
    }

    private static int scoreGenericEntity(Class<?> entityClass, ResourceLocation itemId) {
        String name = normalizeName(entityClass.getSimpleName());
        String path = itemId.m_135815_().toLowerCase();
        int score = 0;
        for (String token : path.split("_")) {
            String normalized = normalizeName(token);
            if (normalized.length() >= 3 && !normalized.equals("item") && !normalized.equals("the") && name.contains(normalized)) {
                score += 8;
            }
        }
        String full = normalizeName(path);
        if (name.contains(full)) {
            score += 20;
        }
        if (name.contains("projectile") || name.contains("thrown") || name.contains("bullet") || name.contains("arrow") || name.contains("spear") || name.contains("hammer") || name.contains("axe") || name.contains("javelin")) {
            score += 5;
        }
        return score;
    }

    private static boolean isBrontes(ItemStack stack) {
        ResourceLocation id = stack == null || stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        return id != null && "cataclysm".equals(id.m_135827_()) && id.m_135815_().contains("brontes");
    }

    private static boolean isThrownLifecycleActive(Mob mob) {
        UUID entityId = THROWN_LIFECYCLE.get(mob.m_20148_());
        if (entityId == null) {
            return false;
        }
        if (mob.m_9236_() instanceof ServerLevel serverLevel) {
            Entity entity = serverLevel.m_8791_(entityId);
            if (entity != null && !entity.m_213877_()) {
                return true;
            }
        }
        THROWN_LIFECYCLE.remove(mob.m_20148_());
        return false;
    }

    private static void cleanupThrownLifecycle(Mob mob) {
        if (THROWN_LIFECYCLE.containsKey(mob.m_20148_())) {
            isThrownLifecycleActive(mob);
        }
    }

    private static boolean invokeCataclysmThrownWeapon(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, int usedTicks, boolean shifted, String key, String[] keywords) {
        if (target == null || !target.m_6084_()) {
            return false;
        }
        if ("brontes".equals(key) && isThrownLifecycleActive(mob)) {
            return false;
        }
        boolean helper = invokeCataclysmLivingHelper(mob, target, hand, stack, usedTicks, shifted, keywords);
        if (helper) {
            return true;
        }
        if (invokeReferencedExternalHelper(mob, target, hand, stack, usedTicks)) {
            return true;
        }
        List<Class<?>> candidates = NEW_ENTITY_CLASS_CACHE.computeIfAbsent(stack.m_41720_().getClass(), ExternalModItemUseBridge::discoverInstantiatedEntityClasses);
        candidates = new ArrayList<>(candidates);
        candidates.sort((a, b) -> Integer.compare(scoreCataclysmEntity(b, key, shifted), scoreCataclysmEntity(a, key, shifted)));
        for (Class<?> candidate : candidates) {
            if (!Entity.class.isAssignableFrom(candidate) || scoreCataclysmEntity(candidate, key, shifted) <= 0) {
                continue;
            }
            Entity entity = createEntityForClass(mob, candidate);
            if (entity == null) {
                continue;
            }
            ActionContext context = beginContext(mob, target, stack);
            try {
                prepareThrownEntity(entity, mob, target, stack, usedTicks, shifted);
                if (mob.m_9236_().m_7967_(entity)) {
                    context.markEffect();
                    context.recordSpawn(entity);
                    if ("brontes".equals(key)) {
                        THROWN_LIFECYCLE.put(mob.m_20148_(), entity.m_20148_());
                    }
                    diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM_THROW item=" + ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " entity=" + entity.getClass().getName() + " shift=" + shifted + " used=" + usedTicks);
                    return true;
                }
            } catch (Throwable error) {
                diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM_THROW failed item=" + ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " entity=" + candidate.getName() + " error=" + shortError(error));
            } finally {
                endContext(context);
            }
        }
        Entity registryEntity = createCataclysmEntityByKeywords(mob, key, keywords);
        if (registryEntity != null) {
            ActionContext context = beginContext(mob, target, stack);
            try {
                prepareThrownEntity(registryEntity, mob, target, stack, usedTicks, shifted);
                if (mob.m_9236_().m_7967_(registryEntity)) {
                    context.recordSpawn(registryEntity);
                    if ("brontes".equals(key)) {
                        THROWN_LIFECYCLE.put(mob.m_20148_(), registryEntity.m_20148_());
                    }
                    diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM_THROW registry item=" + ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " entity=" + registryEntity.getClass().getName());
                    return true;
                }
            } finally {
                endContext(context);
            }
        }
        diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM_THROW no compatible entity item=" + ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " candidates=" + candidates.size());
        return false;
    }

    private static Entity createCataclysmEntityByKeywords(Mob mob, String key, String[] keywords) {
        Entity bestEntity = null;
        int bestScore = 0;
        for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES.getValues()) {
            ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(type);
            if (id == null || !"cataclysm".equals(id.m_135827_())) {
                continue;
            }
            String path = id.m_135815_().toLowerCase();
            int score = path.contains(key) ? 30 : 0;
            for (String keyword : keywords) {
                if (path.contains(keyword.toLowerCase())) {
                    score += 4;
                }
            }
            if (score <= bestScore) {
                continue;
            }
            try {
                Entity entity = type.m_20615_(mob.m_9236_());
                if (entity != null) {
                    bestScore = score;
                    bestEntity = entity;
                }
            } catch (Throwable ignored) {
            }
        }
        return bestEntity;
    }

    private static boolean invokeCataclysmLivingHelper(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, int usedTicks, boolean shifted, String[] keywords) {
        for (Class<?> cursor = stack.m_41720_().getClass(); cursor != null && cursor != Item.class; cursor = cursor.getSuperclass()) {
            for (Method method : cursor.getDeclaredMethods()) {
                if (containsPlayerParameter(method) || !containsUsableEntityParameter(method)) {
                    continue;
                }
                String lower = method.getName().toLowerCase();
                boolean wanted = false;
                for (String keyword : keywords) {
                    if (lower.contains(keyword.toLowerCase())) {
                        wanted = true;
                        break;
                    }
                }
                if (!wanted) {
                    continue;
                }
                Object[] args = mapCataclysmArguments(method.getParameterTypes(), mob, target, hand, stack, usedTicks, shifted);
                if (args == null) {
                    continue;
                }
                ActionContext context = beginContext(mob, target, stack);
                ItemStack before = stack.m_41777_();
                try {
                    method.setAccessible(true);
                    Object receiver = Modifier.isStatic(method.getModifiers()) ? null : stack.m_41720_();
                    Object result = method.invoke(receiver, args);
                    boolean success = context.effectOccurred() || stackChanged(before, mob.m_21120_(hand)) || result instanceof Boolean flag && flag || result instanceof Entity;
                    if (!success) {
                        continue;
                    }
                    if (isBrontes(stack) && context.firstSpawned() != null) {
                        THROWN_LIFECYCLE.put(mob.m_20148_(), context.firstSpawned());
                    }
                    diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM_HELPER item=" + ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " method=" + method.getDeclaringClass().getName() + "#" + method.getName());
                    return true;
                } catch (Throwable ignored) {
                } finally {
                    endContext(context);
                }
            }
        }
        return false;
    }

    private static Object[] mapCataclysmArguments(Class<?>[] types, Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, int usedTicks, boolean shifted) {
        Object[] args = new Object[types.length];
        int entityIndex = 0;
        int intIndex = 0;
        int doubleIndex = 0;
        for (int i = 0; i < types.length; i++) {
            Class<?> type = types[i];
            if (Player.class.isAssignableFrom(type)) {
                return null;
            }
            if ((Level.class.isAssignableFrom(type) || LevelAccessor.class.isAssignableFrom(type)) && type.isInstance(mob.m_9236_())) {
                args[i] = mob.m_9236_();
            } else if (type == ServerLevel.class && mob.m_9236_() instanceof ServerLevel serverLevel) {
                args[i] = serverLevel;
            } else if (type == ItemStack.class) {
                args[i] = stack;
            } else if (type == InteractionHand.class) {
                args[i] = hand;
            } else if (Entity.class.isAssignableFrom(type)) {
                Entity chosen = entityIndex++ == 0 ? mob : target;
                if (!type.isInstance(chosen)) {
                    if (type.isInstance(mob)) {
                        chosen = mob;
                    } else if (target != null && type.isInstance(target)) {
                        chosen = target;
                    } else {
                        return null;
                    }
                }
                args[i] = chosen;
            } else if (type == Vec3.class) {
                args[i] = target == null ? mob.m_20154_() : target.m_146892_().m_82546_(mob.m_146892_());
            } else if (type == BlockPos.class) {
                args[i] = target == null ? mob.m_20183_() : target.m_20183_();
            } else if (type == Direction.class) {
                args[i] = mob.m_6350_();
            } else if (type == UUID.class) {
                args[i] = mob.m_20148_();
            } else if (type == boolean.class || type == Boolean.class) {
                args[i] = shifted;
            } else if (type == int.class || type == Integer.class) {
                args[i] = intIndex++ == 0 ? usedTicks : 0;
            } else if (type == float.class || type == Float.class) {
                args[i] = (float) mob.m_21133_(Attributes.f_22281_);
            } else if (type == double.class || type == Double.class) {
                args[i] = target == null || doubleIndex >= 3 ? mob.m_21133_(Attributes.f_22281_) : switch (doubleIndex++) {
                    case 0 -> target.m_20185_();
                    case 1 -> target.m_20186_();
                    default -> target.m_20189_();
                };
            } else if (type.isPrimitive()) {
                return null;
            } else {
                args[i] = null;
            }
        }
        return args;
    }

    // Reads the item class bytecode and collects the classes created with NEW inside its use/release/throw/shoot methods.
    private static List<Class<?>> discoverInstantiatedEntityClasses(Class<?> type) {
        List<Class<?>> result = new ArrayList<>();
        Set<String> owners = new HashSet<>();
        String resource = "/" + type.getName().replace('.', '/') + ".class";
        try (InputStream input = type.getResourceAsStream(resource)) {
            if (input == null) {
                return result;
            }
            new ClassReader(input).accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
                    String lower = name.toLowerCase();
                    if (!lower.contains("use") && !lower.contains("release") && !lower.contains("throw") && !lower.contains("shoot")) {
                        return null;
                    }
                    return new MethodVisitor(Opcodes.ASM9) {
                        @Override
                        public void visitTypeInsn(int opcode, String owner) {
                            if (opcode == Opcodes.NEW) {
                                owners.add(owner.replace('/', '.'));
                            }
                        }
                    };
                }
            }, ClassReader.SKIP_FRAMES | ClassReader.SKIP_DEBUG);
        } catch (Throwable ignored) {
        }
        for (String name : owners) {
            try {
                Class<?> candidate = Class.forName(name, false, type.getClassLoader());
                if (Entity.class.isAssignableFrom(candidate)) {
                    result.add(candidate);
                }
            } catch (Throwable ignored) {
            }
        }
        return result;
    }

    private static int scoreCataclysmEntity(Class<?> type, String key, boolean shifted) {
        String name = type.getName().toLowerCase();
        int score = name.contains("cataclysm") ? 1 : 0;
        if (name.contains(key)) {
            score += 30;
        }
        if (name.contains("thrown") || name.contains("projectile")) {
            score += 8;
        }
        if ("ceraunus".equals(key) && name.contains("anchor")) {
            score += 18;
        }
        if ("brontes".equals(key) && name.contains("hammer")) {
            score += 18;
        }
        if (shifted && (name.contains("wave") || name.contains("storm") || name.contains("lightning"))) {
            score += 20;
        }
        return score;
    }

    private static Entity createEntityForClass(Mob mob, Class<?> entityClass) {
        EntityType<?> cached = ENTITY_TYPE_BY_CLASS.get(entityClass);
        if (cached != null) {
            try {
                return cached.m_20615_(mob.m_9236_());
            } catch (Throwable ignored) {
            }
        }
        for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES.getValues()) {
            ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(type);
            if (id == null) {
                continue;
            }
            try {
                Entity probe = type.m_20615_(mob.m_9236_());
                if (probe != null && entityClass.isInstance(probe)) {
                    ENTITY_TYPE_BY_CLASS.put(entityClass, type);
                    return probe;
                }
            } catch (Throwable ignored) {
            }
        }
        for (Constructor<?> constructor : entityClass.getDeclaredConstructors()) {
            try {
                Object[] args = mapEntityConstructor(constructor.getParameterTypes(), mob);
                if (args == null) {
                    continue;
                }
                constructor.setAccessible(true);
                Object value = constructor.newInstance(args);
                if (value instanceof Entity entity) {
                    return entity;
                }
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    private static Object[] mapEntityConstructor(Class<?>[] types, Mob mob) {
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Class<?> type = types[i];
            if (Player.class.isAssignableFrom(type)) {
                return null;
            }
            if (type == EntityType.class) {
                return null;
            }
            if (Level.class.isAssignableFrom(type) && type.isInstance(mob.m_9236_())) {
                args[i] = mob.m_9236_();
            } else if (LivingEntity.class.isAssignableFrom(type) && type.isInstance(mob)) {
                args[i] = mob;
            } else if (Entity.class.isAssignableFrom(type) && type.isInstance(mob)) {
                args[i] = mob;
            } else if (type == ItemStack.class) {
                args[i] = mob.m_21205_();
            } else if (type == int.class || type == Integer.class) {
                args[i] = 0;
            } else if (type == float.class || type == Float.class) {
                args[i] = (float) mob.m_21133_(Attributes.f_22281_);
            } else if (type == double.class || type == Double.class) {
                args[i] = mob.m_21133_(Attributes.f_22281_);
            } else if (type == boolean.class || type == Boolean.class) {
                args[i] = false;
            } else if (type.isPrimitive()) {
                return null;
            } else {
                args[i] = null;
            }
        }
        return args;
    }

    private static void prepareThrownEntity(Entity entity, Mob mob, LivingEntity target, ItemStack stack, int usedTicks, boolean shifted) {
        Vec3 look = target.m_146892_().m_82546_(mob.m_146892_()).m_82541_();
        entity.m_6034_(mob.m_20185_() + look.f_82479_ * 0.80, mob.m_20188_() - 0.25 + look.f_82480_ * 0.40, mob.m_20189_() + look.f_82481_ * 0.80);
        entity.m_146922_(mob.m_146908_());
        entity.m_146926_(mob.m_146909_());
        if (entity instanceof Projectile projectile) {
            projectile.m_5602_(mob);
            projectile.m_6686_(look.f_82479_, look.f_82480_, look.f_82481_, 1.60F, 0.0F);
        } else {
            entity.m_20256_(look.m_82490_(1.60));
        }
        invokeEntitySetter(entity, new String[] {"setOwner", "setThrower", "setShooter"}, mob);
        ItemStack copy = stack.m_41777_();
        copy.m_41764_(1);
        invokeEntitySetter(entity, new String[] {"setItem", "setWeapon", "setStack"}, copy);
        float damage = exactProjectileWeaponDamage(mob, stack);
        invokeEntitySetter(entity, new String[] {"setDamage", "setBaseDamage", "setWeaponDamage"}, damage);
        invokeEntitySetter(entity, new String[] {"setCharge", "setChargeTime"}, usedTicks);
        invokeEntitySetter(entity, new String[] {"setShifted", "setSneaking"}, shifted);
    }

    private static void invokeEntitySetter(Entity entity, String[] names, Object value) {
        for (Method method : entity.getClass().getMethods()) {
            boolean nameMatch = false;
            for (String name : names) {
                if (method.getName().equalsIgnoreCase(name)) {
                    nameMatch = true;
                    break;
                }
            }
            if (!nameMatch || method.getParameterCount() != 1) {
                continue;
            }
            Object mapped = coerceValue(value, method.getParameterTypes()[0]);
            if (mapped == UNMAPPED) {
                continue;
            }
            try {
                method.invoke(entity, mapped);
                return;
            } catch (Throwable ignored) {
            }
        }
    }

	private record IronsCastSession(InteractionHand hand, ResourceLocation itemId, Object spell, int level,
			String spellKey, int startTick, int castTime, Object magicData, Object castSource, UUID targetId) {}

	private static Object coerceValue(Object value, Class<?> type) {
		if (value == null)
			return type.isPrimitive() ? UNMAPPED : null;
		if (type.isInstance(value))
			return value;
		if (value instanceof Number number) {
			if (type == int.class || type == Integer.class)
				return number.intValue();
			if (type == float.class || type == Float.class)
				return number.floatValue();
			if (type == double.class || type == Double.class)
				return number.doubleValue();
			if (type == long.class || type == Long.class)
				return number.longValue();
		}
		if ((type == boolean.class || type == Boolean.class) && value instanceof Boolean)
			return value;
		return UNMAPPED;
	}

	private static boolean isIronsSpellContainer(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return false;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		return id != null && "irons_spellbooks".equals(id.m_135827_()) && getIronsSpellContainer(stack) != null;
	}

	private static Object getIronsSpellContainer(ItemStack stack) {
		for (String className : new String[] {
				"io.redspace.ironsspellbooks.api.spells.ISpellContainer",
				"io.redspace.ironsspellbooks.api.spells.SpellContainer" }) {
			try {
				Class<?> type = Class.forName(className);
				for (Method method : type.getMethods()) {
					if (!Modifier.isStatic(method.getModifiers()) || !method.getName().equals("get")
							|| method.getParameterCount() != 1 || method.getParameterTypes()[0] != ItemStack.class)
						continue;
					Object value = method.invoke(null, stack);
					if (value instanceof Optional<?> optional)
						value = optional.orElse(null);
					if (value != null)
						return value;
				}
			} catch (Throwable ignored) {
			}
		}
		return null;
	}

	private static List<Object> getIronsSpellData(ItemStack stack) {
		Object container = getIronsSpellContainer(stack);
		if (container == null)
			return List.of();
		for (String name : new String[] { "getActiveSpells", "getAllSpells", "getSpells" }) {
			try {
				Method method = container.getClass().getMethod(name);
				Object value = method.invoke(container);
				List<Object> result = new ArrayList<>();
				if (value instanceof Iterable<?> iterable) {
					for (Object entry : iterable)
						if (entry != null)
							result.add(entry);
				}
				if (!result.isEmpty())
					return result;
			} catch (Throwable ignored) {
			}
		}
		return List.of();
	}

	private static boolean tryStartIronsCast(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, CompoundTag data) {
		if (IRONS_CASTS.containsKey(mob.m_20148_()))
			return true;
		List<Object> entries = getIronsSpellData(stack);
		if (entries.isEmpty())
			return false;
		int start = Math.floorMod(mob.f_19797_ / 20, entries.size());
		for (int offset = 0; offset < entries.size(); offset++) {
			Object spellData = entries.get((start + offset) % entries.size());
			Object spell = invokeNoArg(spellData, "getSpell");
			if (spell == null)
				continue;
			int level = numberValue(invokeNoArg(spellData, "getLevel"), 1);
			String key = spell.getClass().getName();
			if (isIronsSpellOnCooldown(mob, key))
				continue;
			Object magicData = IRONS_MAGIC_DATA.computeIfAbsent(mob.m_20148_(), ignored -> createIronsMagicData());
			Object castSource = resolveIronsMobCastSource(spell.getClass().getClassLoader());
			int castTime = Math.max(0, Math.min(200, invokeIntMethod(spell, "getCastTime", level, 0)));
			if (!invokeIronsPreCast(spell, level, mob, magicData, castSource))
				continue;
			ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
			IRONS_CASTS.put(mob.m_20148_(), new IronsCastSession(hand, itemId, spell, level, key, mob.f_19797_,
					castTime, magicData, castSource, target.m_20148_()));
			faceTarget(mob, target);
			MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 3, castTime + 12);
			MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, itemId, 1, castTime + 12);
			diagnostic("[MANGO-MOB-NATIVE-V33] IRONS_CAST_START spell=" + key + " level=" + level + " castTime=" + castTime
					+ " mob=" + mob.m_6095_());
			return true;
		}
		return false;
	}

	private static boolean tickIronsActiveCast(Mob mob, CompoundTag data) {
		IronsCastSession session = IRONS_CASTS.get(mob.m_20148_());
		if (session == null)
			return false;
		ItemStack held = mob.m_21120_(session.hand());
		ResourceLocation heldId = held.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(held.m_41720_());
		if (heldId == null || !heldId.equals(session.itemId())) {
			IRONS_CASTS.remove(mob.m_20148_());
			return true;
		}
		LivingEntity target = null;
		if (mob.m_9236_() instanceof ServerLevel serverLevel) {
			Entity entity = serverLevel.m_8791_(session.targetId());
			if (entity instanceof LivingEntity living && living.m_6084_())
				target = living;
		}
		if (target == null)
			target = mob.m_5448_();
		if (target != null)
			faceTarget(mob, target);
		int elapsed = Math.max(0, mob.f_19797_ - session.startTick());
		invokeIronsLifecycle(session.spell(), "onServerCastTick", session.level(), mob, target, session.magicData(),
				session.castSource(), elapsed);
		if (elapsed < session.castTime())
			return true;
		boolean cast = invokeIronsOnCast(session.spell(), session.level(), mob, target, session.magicData(), session.castSource());
		invokeIronsLifecycle(session.spell(), "onServerCastComplete", session.level(), mob, target,
				session.magicData(), session.castSource(), elapsed);
		IRONS_CASTS.remove(mob.m_20148_());
		MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, session.hand(), 0, 0);
		MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, session.itemId(), cast ? 2 : 0, cast ? 20 : 0);
		if (cast) {
			int cooldown = Math.max(0, invokeIntMethod(session.spell(), "getSpellCooldown", session.level(), 0));
			IRONS_SPELL_COOLDOWNS.computeIfAbsent(mob.m_20148_(), ignored -> new ConcurrentHashMap<>())
					.put(session.spellKey(), cooldown);
			data.m_128405_("MangoExternalNativeCooldown",
					Math.max(8, Math.min(20, cooldown > 0 ? cooldown / 6 : 8)));
			diagnostic("[MANGO-MOB-NATIVE-V33] IRONS_CAST spell=" + session.spellKey() + " level=" + session.level()
					+ " cooldown=" + cooldown + " success=true");
		} else {
			data.m_128405_("MangoExternalNativeCooldown", 12);
			diagnostic("[MANGO-MOB-NATIVE-V33] IRONS_CAST spell=" + session.spellKey() + " success=false");
		}
		return true;
	}

	private static Object createIronsMagicData() {
		try {
			Class<?> type = Class.forName("io.redspace.ironsspellbooks.api.magic.MagicData");
			for (Constructor<?> constructor : type.getDeclaredConstructors()) {
				if (constructor.getParameterCount() != 1)
					continue;
				if (constructor.getParameterTypes()[0] == boolean.class || constructor.getParameterTypes()[0] == Boolean.class) {
					constructor.setAccessible(true);
					Object data = constructor.newInstance(true);
					setIronsMana(data);
					return data;
				}
			}
			Constructor<?> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			Object data = constructor.newInstance();
			setIronsMana(data);
			return data;
		} catch (Throwable ignored) {
			return null;
		}
	}

	private static void setIronsMana(Object magicData) {
		if (magicData == null)
			return;
		for (Method method : magicData.getClass().getMethods()) {
			if (!method.getName().equals("setMana") || method.getParameterCount() != 1)
				continue;
			Object value = coerceValue(1_000_000F, method.getParameterTypes()[0]);
			if (value != UNMAPPED) {
				try {
					method.invoke(magicData, value);
					return;
				} catch (Throwable ignored) {
				}
			}
		}
	}

	private static Object resolveIronsMobCastSource(ClassLoader loader) {
		try {
			Class<?> type = Class.forName("io.redspace.ironsspellbooks.api.spells.CastSource", false, loader);
			if (!type.isEnum())
				return null;
			for (Object constant : type.getEnumConstants())
				if (((Enum<?>) constant).name().equalsIgnoreCase("MOB"))
					return constant;
			Object[] constants = type.getEnumConstants();
			return constants.length == 0 ? null : constants[0];
		} catch (Throwable ignored) {
			return null;
		}
	}

	private static boolean invokeIronsPreCast(Object spell, int level, Mob mob, Object magicData, Object castSource) {
		setIronsMana(magicData);
		for (String name : new String[] { "onServerPreCast", "checkPreCastConditions" }) {
			for (Method method : spell.getClass().getMethods()) {
				if (!method.getName().equals(name))
					continue;
				Object[] args = mapIronsSpellArgs(method.getParameterTypes(), level, mob, mob.m_5448_(), magicData, castSource, 0);
				if (args == null)
					continue;
				try {
					Object value = method.invoke(spell, args);
					if (value instanceof Boolean b && !b && name.equals("checkPreCastConditions"))
						return false;
				} catch (Throwable ignored) {
				}
			}
		}
		return true;
	}

	private static boolean invokeIronsOnCast(Object spell, int level, Mob mob, LivingEntity target, Object magicData, Object castSource) {
		setIronsMana(magicData);
		for (Method method : spell.getClass().getMethods()) {
			if (!method.getName().equals("onCast"))
				continue;
			Object[] args = mapIronsSpellArgs(method.getParameterTypes(), level, mob, target, magicData, castSource, 0);
			if (args == null)
				continue;
			ActionContext context = beginContext(mob, target, mob.m_21205_());
			try {
				method.invoke(spell, args);
				return true;
			} catch (Throwable error) {
				diagnostic("[MANGO-MOB-NATIVE-V33] IRONS onCast failed spell=" + spell.getClass().getName() + " method=" + method
						+ " error=" + shortError(error));
			} finally {
				endContext(context);
			}
		}
		return false;
	}

	private static void invokeIronsLifecycle(Object spell, String name, int level, Mob mob, LivingEntity target,
			Object magicData, Object castSource, int elapsed) {
		for (Method method : spell.getClass().getMethods()) {
			if (!method.getName().equals(name))
				continue;
			Object[] args = mapIronsSpellArgs(method.getParameterTypes(), level, mob, target, magicData, castSource, elapsed);
			if (args == null)
				continue;
			try {
				method.invoke(spell, args);
			} catch (Throwable ignored) {
			}
		}
	}

	private static Object[] mapIronsSpellArgs(Class<?>[] types, int spellLevel, Mob mob, LivingEntity target,
			Object magicData, Object castSource, int elapsed) {
		Object[] args = new Object[types.length];
		int intIndex = 0;
		int entityIndex = 0;
		for (int i = 0; i < types.length; i++) {
			Class<?> type = types[i];
			if (Player.class.isAssignableFrom(type))
				return null;
			if (Level.class.isAssignableFrom(type) && type.isInstance(mob.m_9236_()))
				args[i] = mob.m_9236_();
			else if (type == ServerLevel.class && mob.m_9236_() instanceof ServerLevel level)
				args[i] = level;
			else if (LivingEntity.class.isAssignableFrom(type)) {
				LivingEntity value = entityIndex++ == 0 || target == null ? mob : target;
				if (!type.isInstance(value))
					value = mob;
				if (!type.isInstance(value))
					return null;
				args[i] = value;
			} else if (Entity.class.isAssignableFrom(type)) {
				Entity value = entityIndex++ == 0 || target == null ? mob : target;
				if (!type.isInstance(value))
					value = mob;
				if (!type.isInstance(value))
					return null;
				args[i] = value;
			} else if (type == int.class || type == Integer.class)
				args[i] = intIndex++ == 0 ? spellLevel : elapsed;
			else if (type == float.class || type == Float.class)
				args[i] = (float) elapsed;
			else if (type == double.class || type == Double.class)
				args[i] = (double) elapsed;
			else if (type == boolean.class || type == Boolean.class)
				args[i] = false;
			else if (magicData != null && type.isInstance(magicData))
				args[i] = magicData;
			else if (castSource != null && type.isInstance(castSource))
				args[i] = castSource;
			else if (type == ItemStack.class)
				args[i] = mob.m_21205_();
			else if (type == InteractionHand.class)
				args[i] = InteractionHand.MAIN_HAND;
			else if (type.isPrimitive())
				return null;
			else
				args[i] = null;
		}
		return args;
	}

	private static Object invokeNoArg(Object receiver, String name) {
		if (receiver == null)
			return null;
		try {
			Method m = receiver.getClass().getMethod(name);
			return m.invoke(receiver);
		} catch (Throwable ignored) {
			return null;
		}
	}

	private static int invokeIntMethod(Object receiver, String name, int preferredArg, int fallback) {
		if (receiver == null)
			return fallback;
		for (Method method : receiver.getClass().getMethods()) {
			if (!method.getName().equals(name))
				continue;
			try {
				Object value;
				if (method.getParameterCount() == 0)
					value = method.invoke(receiver);
				else if (method.getParameterCount() == 1 && (method.getParameterTypes()[0] == int.class || method.getParameterTypes()[0] == Integer.class))
					value = method.invoke(receiver, preferredArg);
				else
					continue;
				if (value instanceof Number number)
					return number.intValue();
			} catch (Throwable ignored) {
			}
		}
		return fallback;
	}

	private static int numberValue(Object value, int fallback) {
		return value instanceof Number number ? number.intValue() : fallback;
	}

	private static boolean isIronsSpellOnCooldown(Mob mob, String key) {
		Map<String, Integer> map = IRONS_SPELL_COOLDOWNS.get(mob.m_20148_());
		return map != null && map.getOrDefault(key, 0) > 0;
	}

	private static void tickIronsSpellCooldowns(Mob mob) {
		Map<String, Integer> map = IRONS_SPELL_COOLDOWNS.get(mob.m_20148_());
		if (map == null)
			return;
		for (String key : new ArrayList<>(map.keySet())) {
			int next = map.getOrDefault(key, 0) - 1;
			if (next <= 0)
				map.remove(key);
			else
				map.put(key, next);
		}
		if (map.isEmpty())
			IRONS_SPELL_COOLDOWNS.remove(mob.m_20148_());
	}

	private static void tryAlexsCavesDesolateDaggerProc(Mob attacker, LivingEntity target, DamageSource source) {
		if (attacker == null || target == null || source == null || !target.m_6084_() || attacker.m_9236_().m_5776_())
			return;
		String msgId = source.m_19385_() == null ? "" : source.m_19385_().toLowerCase();
		if (msgId.contains("desolate"))
			return; // skip damage dealt by the dagger itself
		CompoundTag cooldownData = attacker.getPersistentData();
		if (cooldownData.m_128451_("MangoDesolateDaggerCooldown") > 0)
			return;

		InteractionHand hand = null;
		ItemStack stack = attacker.m_21205_();
		ResourceLocation id = stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id != null && "alexscaves".equals(id.m_135827_()) && "desolate_dagger".equals(id.m_135815_())) {
			hand = InteractionHand.MAIN_HAND;
		} else {
			stack = attacker.m_21206_();
			id = stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
			if (id != null && "alexscaves".equals(id.m_135827_()) && "desolate_dagger".equals(id.m_135815_()))
				hand = InteractionHand.OFF_HAND;
		}
		if (hand == null)
			return;

		try {
			Class<?> daggerClass = Class.forName("com.github.alexmodguy.alexscaves.server.entity.item.DesolateDaggerEntity");
			EntityType<?> type = resolveEntityTypeForClass(daggerClass, attacker);
			if (type == null)
				return;
			// Double Stab adds extra daggers; Impending Stab lengthens the orbit.
			int doubles = getExternalEnchantmentLevel(stack, "com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "DOUBLE_STAB");
			int delayed = getExternalEnchantmentLevel(stack, "com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "IMPENDING_STAB");
			int count = Mth.m_14045_(1 + doubles, 1, 4);
			int spawned = 0;
			for (int i = 0; i < count; i++) {
				Entity dagger = constructExactEntity(daggerClass.getName(), type, attacker.m_9236_());
				if (dagger == null)
					continue;
				dagger.m_20359_(attacker);
				invokeEntitySetter(dagger, new String[] { "setTargetId" }, target.m_19879_());
				invokeEntitySetter(dagger, new String[] { "setPlayerId" }, attacker.m_19879_());
				ItemStack copy = stack.m_41777_();
				copy.m_41764_(1);
				invokeEntitySetter(dagger, new String[] { "setItemStack", "setItem", "setStack" }, copy);
				setReflectiveField(dagger, "orbitFor", (delayed > 0 ? 40 : 20) + attacker.m_217043_().m_188503_(10));
				markNativeAbility(dagger, attacker, stack);
				if (attacker.m_9236_().m_7967_(dagger))
					spawned++;
			}
			if (spawned > 0) {
				cooldownData.m_128405_("MangoDesolateDaggerCooldown", 6);
				diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES desolate_dagger proc=" + spawned + " target=" + target.m_20148_());
			}
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES desolate_dagger failed error=" + shortError(error));
		}
	}

	private static boolean isLegendaryCannonStack(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return false;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		return id != null && "legendary_monsters".equals(id.m_135827_())
				&& ("chorus_cannon".equals(id.m_135815_()) || "sand_cannon".equals(id.m_135815_()));
	}

	private static boolean isMowzieBlowgunStack(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return false;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		return id != null && "mowziesmobs".equals(id.m_135827_()) && "blowgun".equals(id.m_135815_());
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

	private static boolean tryLegendarySoulGreatSwordParry(Mob defender, LivingAttackEvent event) {
		if (LEGENDARY_PROXY_USES.containsKey(defender.m_20148_()))
			return false;
		InteractionHand hand = null;
		var stack = defender.m_21205_();
		ResourceLocation id = stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id != null && "legendary_monsters".equals(id.m_135827_())
				&& "soul_great_sword".equals(id.m_135815_())) {
			hand = InteractionHand.MAIN_HAND;
		} else {
			stack = defender.m_21206_();
			id = stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
			if (id != null && "legendary_monsters".equals(id.m_135827_())
					&& "soul_great_sword".equals(id.m_135815_())) {
				hand = InteractionHand.OFF_HAND;
			}
		}
		if (hand == null || isItemOnCooldown(defender, stack))
			return false;

		Entity source = event.getSource().m_7639_();
		LivingEntity intended = defender.m_5448_();
		if (!(source instanceof LivingEntity livingSource) || !isValidCombatTarget(defender, livingSource))
			return false;
		if (intended != null && intended != livingSource)
			return false;
		if (!(defender.m_9236_() instanceof ServerLevel server))
			return false;

		faceTarget(defender, livingSource);
		FakePlayer fake = legendaryProxy(defender, hand, stack, false, true);
		if (fake == null)
			return false;
		ItemStack proxyStack = fake.m_21120_(hand);
		Object sword = proxyStack.m_41720_();
		int oldTimeUsed = readIntField(sword, "timeUsed", 0);
		boolean oldParry = readBooleanField(sword, "parrySucced", false);
		float fakeHealthBefore = fake.m_21223_();
		boolean success = false;
		ActionContext context = beginContext(defender, livingSource, stack);
		try {
			synchronized (sword) {
				LEGENDARY_PROXY_EVENT.set(true);
				setReflectiveField(sword, "timeUsed", 0);
				setReflectiveField(sword, "parrySucced", false);
				fake.m_21153_(fake.m_21233_());
				proxyStack.m_41720_().m_7203_(server, fake, hand);
				if (!fake.m_6117_())
					fake.m_6672_(hand);
				syncLegendaryProxyUseState(fake, hand, proxyStack, Math.max(1, proxyStack.m_41779_() - 1));
				proxyStack.m_41720_().m_5929_(server, fake, proxyStack, Math.max(1, proxyStack.m_41779_() - 1));
				LivingAttackEvent attackProbe = new LivingAttackEvent(fake, event.getSource(), event.getAmount());
				boolean attackCanceled = MinecraftForge.EVENT_BUS.post(attackProbe) || attackProbe.isCanceled();
				boolean originalInvoked = invokeLegendarySoulParryCapability(sword, fake, proxyStack, hand,
						attackProbe);
				success = attackCanceled || readBooleanField(sword, "parrySucced", false);
				if (!success) {
					LivingHurtEvent hurtProbe = new LivingHurtEvent(fake, event.getSource(), event.getAmount());
					boolean hurtCanceled = MinecraftForge.EVENT_BUS.post(hurtProbe) || hurtProbe.isCanceled();
					originalInvoked |= invokeLegendarySoulParryCapability(sword, fake, proxyStack, hand, hurtProbe);
					success = hurtCanceled || hurtProbe.getAmount() <= 0.001F
							|| readBooleanField(sword, "parrySucced", false);
				}
				if (!success && originalInvoked)
					success = readBooleanField(sword, "parrySucced", false);
			}
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY soul_great_sword original_parry failed error="
					+ shortError(error));
			return false;
		} finally {
			LEGENDARY_PROXY_EVENT.set(false);
			endContext(context);
			if (fake.m_6117_())
				fake.m_5810_();
			fake.m_20260_(false);
			setReflectiveField(sword, "timeUsed", oldTimeUsed);
			setReflectiveField(sword, "parrySucced", oldParry);
		}
		if (!success)
			return false;
		event.setCanceled(true);
		setExactItemCooldown(defender, stack, 70);
		defender.getPersistentData().m_128405_("MangoLegendaryProxyGap", 18 + defender.m_217043_().m_188503_(7));
		float healed = Math.max(0.0F, fake.m_21223_() - fakeHealthBefore);
		if (healed > 0.0F)
			defender.m_5634_(healed);
		Entity direct = event.getSource().m_7640_();
		if (direct instanceof Projectile projectile) {
			projectile.m_5602_(defender);
			markNativeAbility(projectile, defender, stack);
		}
		diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY soul_great_sword ORIGINAL_IParry success owner="
				+ defender.m_20148_() + " source=" + livingSource.m_20148_());
		return true;
	}

	private static boolean invokeLegendarySoulParryCapability(Object sword, FakePlayer fake, ItemStack stack,
			InteractionHand hand, Object forgeEvent) {
		if (sword == null || fake == null || stack == null || forgeEvent == null)
			return false;
		boolean invoked = false;
		for (Method method : sword.getClass().getMethods()) {
			Class<?> declaring = method.getDeclaringClass();
			String owner = declaring == null ? "" : declaring.getName();
			String name = method.getName().toLowerCase();
			if (!owner.endsWith(".IParry") && !owner.contains(".Capability.IParry"))
				continue;
			if (!(name.contains("parry") || name.contains("attack") || name.contains("hurt")
					|| name.contains("damage") || name.contains("block")))
				continue;
			Object[] args = mapLegendarySoulParryArgs(method.getParameterTypes(), fake, stack, hand, forgeEvent);
			if (args == null)
				continue;
			try {
				method.setAccessible(true);
				method.invoke(sword, args);
				invoked = true;
				diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY soul_great_sword IParry_method="
						+ method.getName());
			} catch (Throwable ignored) {
			}
		}
		return invoked;
	}

	private static Object[] mapLegendarySoulParryArgs(Class<?>[] types, FakePlayer fake, ItemStack stack,
			InteractionHand hand, Object forgeEvent) {
		Object[] args = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			Class<?> type = types[i];
			if (type.isInstance(forgeEvent)) {
				args[i] = forgeEvent;
			} else if (Player.class.isAssignableFrom(type)) {
				args[i] = fake;
			} else if (LivingEntity.class.isAssignableFrom(type)) {
				args[i] = fake;
			} else if (Entity.class.isAssignableFrom(type)) {
				args[i] = fake;
			} else if (ItemStack.class.isAssignableFrom(type)) {
				args[i] = stack;
			} else if (InteractionHand.class.isAssignableFrom(type)) {
				args[i] = hand;
			} else if (Level.class.isAssignableFrom(type) || LevelAccessor.class.isAssignableFrom(type)) {
				args[i] = fake.m_9236_();
			} else if (DamageSource.class.isAssignableFrom(type)) {
				if (forgeEvent instanceof LivingAttackEvent e) {
					args[i] = e.getSource();
				} else if (forgeEvent instanceof LivingHurtEvent e) {
					args[i] = e.getSource();
				} else {
					return null;
				}
			} else if (type == float.class || type == Float.class) {
				if (forgeEvent instanceof LivingAttackEvent e) {
					args[i] = e.getAmount();
				} else if (forgeEvent instanceof LivingHurtEvent e) {
					args[i] = e.getAmount();
				} else {
					args[i] = 0.0F;
				}
			} else if (type == double.class || type == Double.class) {
				args[i] = 0.0D;
			} else if (type == int.class || type == Integer.class) {
				args[i] = 0;
			} else if (type == boolean.class || type == Boolean.class) {
				args[i] = true;
			} else if (type.isPrimitive()) {
				return null;
			} else {
				args[i] = null;
			}
		}
		return args;
	}

	private static int readIntField(Object instance, String fieldName, int fallback) {
		if (instance == null)
			return fallback;
		Class<?> type = instance.getClass();
		while (type != null) {
			try {
				Field field = type.getDeclaredField(fieldName);
				field.setAccessible(true);
				Object value = field.get(instance);
				return value instanceof Number number ? number.intValue() : fallback;
			} catch (NoSuchFieldException ignored) {
				type = type.getSuperclass();
			} catch (Throwable ignored) {
				return fallback;
			}
		}
		return fallback;
	}

	private static void sendLegendarySoulChargeParticles(Mob mob, @Nullable ItemStack soulSword) {
		if (!(mob.m_9236_() instanceof ServerLevel server) || soulSword == null || soulSword.m_41619_())
			return;
		try {
			ClassLoader loader = ((Object) soulSword.m_41720_()).getClass().getClassLoader();
			Class<?> particlesClass = Class.forName("net.miauczel.legendary_monsters.Particle.ModParticles", false,
					loader);
			Field ghostField = particlesClass.getDeclaredField("GHOSTLY_SOUL");
			ghostField.setAccessible(true);
			Object holder = ghostField.get(null);
			if (holder == null)
				return;
			Method get = holder.getClass().getMethod("get");
			Object value = get.invoke(holder);
			if (!(value instanceof ParticleOptions particle))
				return;
			for (double startY : new double[] { 5.0D, 3.0D, 2.0D }) {
				int rX = mob.m_217043_().m_188503_(10) - 5;
				int rZ = mob.m_217043_().m_188503_(10) - 5;
				double f2 = mob.m_217043_().m_188501_() * 0.5D;
				double sx = mob.m_20185_() + rX;
				double sy = mob.m_20186_() + startY + f2;
				double sz = mob.m_20189_() + rZ;
				Vec3 velocity = new Vec3(mob.m_20185_(), mob.m_20186_() + 1.5D, mob.m_20189_())
						.m_82546_(new Vec3(sx, sy, sz)).m_82490_(0.075D);
				for (int i = 0; i <= 4; i++)
					server.m_8767_(particle, sx, sy, sz, 0, velocity.f_82479_, velocity.f_82480_, velocity.f_82481_,
							1.0D);
			}
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY soul_charge_particle failed error="
					+ shortError(error));
		}
	}

	private static boolean readBooleanField(Object instance, String fieldName, boolean fallback) {
		if (instance == null)
			return fallback;
		Class<?> type = instance.getClass();
		while (type != null) {
			try {
				Field field = type.getDeclaredField(fieldName);
				field.setAccessible(true);
				Object value = field.get(instance);
				return value instanceof Boolean b ? b : fallback;
			} catch (NoSuchFieldException ignored) {
				type = type.getSuperclass();
			} catch (Throwable ignored) {
				return fallback;
			}
		}
		return fallback;
	}

	@SubscribeEvent
	public static void onLivingAttack(LivingAttackEvent event) {
		if (event.getEntity().m_9236_().m_5776_())
			return;
		// Probe events raised on the proxy fake player are left untouched.
		if ((Boolean.TRUE.equals(LEGENDARY_PROXY_EVENT.get()) || Boolean.TRUE.equals(MOWZIE_PROXY_EVENT.get()))
				&& event.getEntity() instanceof FakePlayer)
			return;
		if (event.getEntity() instanceof Mob sunSelf && isMowzieSunSelfDamage(sunSelf,
				event.getSource().m_7639_(), event.getSource().m_7640_(), event.getSource())) {
			event.setCanceled(true);
			sunSelf.m_20095_();
			return;
		}
		if (event.getEntity() instanceof Mob parryMob && tryLegendarySoulGreatSwordParry(parryMob, event))
			return;
		Entity sourceOwner = event.getSource().m_7639_();
		if (sourceOwner instanceof Mob armedMob && hasExternalItemInHands(armedMob)
				&& !isAuthorizedExternalCombatVictim(armedMob, armedMob.m_5448_(), event.getEntity())) {
			event.setCanceled(true);
			return;
		}
		if (sourceOwner instanceof Mob clubMob
				&& event.getSource().m_7640_() == clubMob
				&& blockAlexsCavesPrimitiveClubEarlyAttack(clubMob)) {
			event.setCanceled(true);
			return;
		}
		ActionContext context = ACTIVE_CONTEXT.get();
		if (context != null && !isAuthorizedExternalCombatVictim(context.caster(), context.target(), event.getEntity())) {
			event.setCanceled(true);
			return;
		}
		Mob abilityOwner = resolveMarkedAbilityOwner(event.getEntity(), event.getSource().m_7639_(),
				event.getSource().m_7640_());
		if (abilityOwner != null
				&& !isAuthorizedExternalCombatVictim(abilityOwner, abilityOwner.m_5448_(), event.getEntity())) {
			event.setCanceled(true);
			return;
		}
		if (!(event.getEntity() instanceof Mob victim))
			return;
		if (isOwnAbility(victim, event.getSource().m_7639_(), event.getSource().m_7640_())) {
			event.setCanceled(true);
			return;
		}
		CompoundTag data = victim.getPersistentData();
		int shields = data.m_128451_("MangoTwilightFortificationShields");
		if (shields <= 0)
			return;
		int expires = data.m_128451_("MangoTwilightFortificationShieldExpires");
		if (expires > 0 && victim.f_19797_ >= expires) {
			data.m_128405_("MangoTwilightFortificationShields", 0);
			return;
		}
		int remaining = Math.max(0, shields - 1);
		data.m_128405_("MangoTwilightFortificationShields", remaining);
		data.m_128405_("MangoTwilightFortificationShieldSyncTick", victim.f_19797_);
		event.setCanceled(true);
		victim.m_9236_().m_5594_(null, victim.m_20183_(), SoundEvents.f_12346_,
				SoundSource.HOSTILE, 1.0F, 0.9F + victim.m_217043_().m_188501_() * 0.2F);
		if (victim.m_9236_() instanceof ServerLevel server)
			server.m_8767_(ParticleTypes.f_123808_, victim.m_20185_(), victim.m_20188_(), victim.m_20189_(), 14,
					0.45D, 0.6D, 0.45D, 0.02D);
		diagnostic("[MANGO-MOB-NATIVE-V33] TWILIGHT fortification blocked remaining=" + remaining
				+ " mob=" + victim.m_20148_());
	}

	private static boolean isAuthorizedExternalCombatVictim(Mob caster, @Nullable LivingEntity intended,
			LivingEntity victim) {
		if (caster == null || intended == null || victim == null)
			return false;
		LivingEntity actual = caster.m_5448_();
		return actual == intended && victim == intended && isValidCombatTarget(caster, actual);
	}

	private static Mob resolveMarkedAbilityOwner(LivingEntity victim, @Nullable Entity attacker,
			@Nullable Entity direct) {
		if (!(victim.m_9236_() instanceof ServerLevel level))
			return null;
		UUID ownerId = markedAbilityOwnerId(attacker);
		if (ownerId == null)
			ownerId = markedAbilityOwnerId(direct);
		if (ownerId == null)
			return null;
		Entity owner = level.m_8791_(ownerId);
		return owner instanceof Mob mob && mob.m_6084_() ? mob : null;
	}

	@Nullable
	private static UUID markedAbilityOwnerId(@Nullable Entity entity) {
		if (entity == null)
			return null;
		CompoundTag data = entity.getPersistentData();
		return data.m_128403_("MangoExternalAbilityOwner") ? data.m_128342_("MangoExternalAbilityOwner") : null;
	}

	private static boolean isOwnAbility(Mob victim, @Nullable Entity attacker, @Nullable Entity direct) {
		return attacker == victim || direct == victim || ownedBy(victim, attacker) || ownedBy(victim, direct);
	}

	private static boolean ownedBy(Mob victim, @Nullable Entity entity) {
		return entity != null && entity.getPersistentData().m_128403_("MangoExternalAbilityOwner")
				&& victim.m_20148_().equals(entity.getPersistentData().m_128342_("MangoExternalAbilityOwner"));
	}

	private static boolean stackChanged(ItemStack before, ItemStack after) {
		if (before == null || after == null)
			return before != after;
		if (before.m_41619_() != after.m_41619_())
			return true;
		if (before.m_41720_() != after.m_41720_())
			return true;
		if (before.m_41613_() != after.m_41613_())
			return true;
		if (before.m_41773_() != after.m_41773_())
			return true;
		return !ItemStack.m_150942_(before, after);
	}

	private static void diagnosticRelease(Mob mob, ResourceLocation itemId, int usedTicks, boolean shifted,
			boolean releaseCalled, boolean effect, @Nullable Throwable error) {
		StringBuilder message = new StringBuilder("[MANGO-MOB-NATIVE-V33] NATIVE_RELEASE item=").append(itemId)
				.append(" mob=").append(mob.m_6095_()).append(" used=").append(usedTicks)
				.append(" shift=").append(shifted)
				.append(" called=").append(releaseCalled).append(" effect=").append(effect);
		if (error != null)
			message.append(" error=").append(shortError(error));
		diagnostic(message.toString());
	}

	private static void diagnostic(String message) {
		LOGGER.info(message);
	}

	private static String shortError(Throwable error) {
		Throwable cursor = error;
		while (cursor.getCause() != null && cursor.getCause() != cursor)
			cursor = cursor.getCause();
		String text = cursor.getMessage();
		return cursor.getClass().getName() + (text == null || text.isBlank() ? "" : ": " + text);
	}

	private static void tickDown(CompoundTag data, String key) {
		int value = data.m_128451_(key);
		if (value > 0)
			data.m_128405_(key, value - 1);
	}

}
