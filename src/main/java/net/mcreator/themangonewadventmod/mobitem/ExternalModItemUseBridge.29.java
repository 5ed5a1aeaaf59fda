package net.mcreator.themangonewadventmod.mobitem;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import net.mcreator.themangonewadventmod.network.MobItemAnimationSyncNetwork;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExternalModItemUseBridge {
    private static final Object UNMAPPED;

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
}
