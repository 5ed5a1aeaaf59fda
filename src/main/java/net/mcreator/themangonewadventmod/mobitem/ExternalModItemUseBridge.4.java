package net.mcreator.themangonewadventmod.mobitem;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.themangonewadventmod.network.MobItemAnimationSyncNetwork;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExternalModItemUseBridge {
    private static final Map<UUID, NativeUseSession> ACTIVE_USES = new ConcurrentHashMap<>();
    private static final Map<Class<?>, List<ProcedureBinding>> PROCEDURE_CACHE = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Integer> MIN_RELEASE_CHARGE_CACHE = new ConcurrentHashMap<>();
    private static final Map<ResourceLocation, Integer> LEARNED_MIN_HOLD = new ConcurrentHashMap<>();
    private static final ThreadLocal<Boolean> SHIFT_CONTEXT = ThreadLocal.withInitial(() -> false);

    private record NativeUseSession(InteractionHand hand, ResourceLocation itemId, int startTick, int goalTicks, NativeUseMode mode, boolean shifted) {}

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

    private enum NativeUseMode {
        RELEASE,
        FINISH,
        CHANNEL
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
            return Mth.m_14045_(stack.m_41779_(), 1, 120);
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
        int max = duration > 0 && duration <= 120 ? duration : Math.max(40, minimum + 24);
        max = Mth.m_14045_(max, Math.max(minimum, 8), 120);
        int min = Mth.m_14045_(minimum, 6, max);
        return min >= max ? max : min + mob.m_217043_().m_188503_(max - min + 1);
    }

    private static void learnFailedHold(ItemStack stack, int usedTicks) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (id == null || shouldFinish(stack) || stack.m_41720_() instanceof BowItem || stack.m_41720_() instanceof CrossbowItem)
            return;
        LEARNED_MIN_HOLD.merge(id, Mth.m_14045_(usedTicks + 8, 8, 120), Math::max);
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

}
