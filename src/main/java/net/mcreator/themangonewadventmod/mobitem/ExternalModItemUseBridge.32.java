package net.mcreator.themangonewadventmod.mobitem;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.MethodVisitor;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExternalModItemUseBridge {

    // Active native rush sessions, keyed by the owning mob's UUID.
    private static final Map<UUID, NativeRushSession> NATIVE_RUSHES = new ConcurrentHashMap<>();
    private static final Map<Class<?>, List<Class<?>>> REFERENCED_HELPER_CLASS_CACHE = new ConcurrentHashMap<>();
    private static final Object UNMAPPED;

    private record NativeRushSession(String kind, int timer, int effectiveChargeTime, float knockbackSpeed,
                                      float damagePerCharge, float damage, float dx, float dz) {
        private NativeRushSession withTimer(int value) {
            return new NativeRushSession(kind, value, effectiveChargeTime, knockbackSpeed, damagePerCharge, damage, dx, dz);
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

}
