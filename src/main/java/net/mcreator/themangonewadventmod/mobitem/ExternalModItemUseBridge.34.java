package net.mcreator.themangonewadventmod.mobitem;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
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
import org.objectweb.asm.Opcodes;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExternalModItemUseBridge {
    private static final Map<UUID, UUID> THROWN_LIFECYCLE = new ConcurrentHashMap<>();
    private static final Map<Class<?>, List<Class<?>>> NEW_ENTITY_CLASS_CACHE = new ConcurrentHashMap<>();
    private static final Map<Class<?>, EntityType<?>> ENTITY_TYPE_BY_CLASS = new ConcurrentHashMap<>();
    private static final ThreadLocal<ActionContext> ACTIVE_CONTEXT = new ThreadLocal<>();
    private static final Object UNMAPPED;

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

}
