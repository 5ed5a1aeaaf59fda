package net.mcreator.themangonewadventmod.mobitem;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExternalModItemUseBridge {

    private record ProcedureBinding(Method method) {
    }

    private static final Map<Class<?>, List<ProcedureBinding>> LEGENDARY_COMPANION_CACHE = new ConcurrentHashMap<>();
    private static final ThreadLocal<Boolean> LEGENDARY_PROXY_EVENT = ThreadLocal.withInitial(() -> false);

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
}
