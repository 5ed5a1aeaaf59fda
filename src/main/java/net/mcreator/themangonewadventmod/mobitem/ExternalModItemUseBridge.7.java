package net.mcreator.themangonewadventmod.mobitem;

import com.mojang.authlib.GameProfile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExternalModItemUseBridge {
    private static final Map<UUID, LegendaryProxyUseSession> LEGENDARY_PROXY_USES = new ConcurrentHashMap<>();
    private static final ThreadLocal<Boolean> LEGENDARY_PROXY_EVENT = ThreadLocal.withInitial(() -> false);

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
}
