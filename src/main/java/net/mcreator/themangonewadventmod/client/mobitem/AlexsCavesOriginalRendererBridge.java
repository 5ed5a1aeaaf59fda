/*
 * Prepares and draws visuals for two alexscaves items held by mobs, reaching the other mod's
 * classes only through reflection. prepareRaygunOriginalRender pushes the held raygun's UseTime
 * tags toward the charged value 5 and, once charged without ray data, calls the item's m_5929_ so
 * ray tags exist before rendering. renderGalenaOriginalLightning finds the mob controlling a
 * magnetic_weapon entity, builds a LightningBoltData from near the mob's hand to the weapon and
 * hands it to the renderer's LightningRender field. The reflective helpers swallow every failure
 * and return null, so each step degrades to skipping the visual, and logOnce reports each outcome
 * at most once per key.
 */
package net.mcreator.themangonewadventmod.client.mobitem;

import com.mojang.blaze3d.vertex.PoseStack;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.mcreator.themangonewadventmod.mobitem.MobItemAnimationHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public final class AlexsCavesOriginalRendererBridge {
    /**
     * Keys include entity ids and the set is never cleared, so each message prints once per key
     * for the life of the process.
     */
    private static final Set<String> ONCE = new HashSet<>();
    private AlexsCavesOriginalRendererBridge() {}

    public static void prepareRaygunOriginalRender(LivingEntity entity, float partial) {
        // Only Mob instances whose level reports m_5776_ are handled; everything else returns
        // untouched.
        if (!(entity instanceof Mob mob) || mob.m_9236_() == null || !mob.m_9236_().m_5776_()) return;
        InteractionHand hand = findHeld(mob, "raygun"); if (hand == null) return;
        ItemStack stack = mob.m_21120_(hand); if (stack.m_41619_()) return;
        // When the mob is not already using this exact stack in this hand, m_6672_ is called to
        // start use, and any failure is ignored.
        boolean real = mob.m_6117_() && mob.m_7655_() == hand && mob.m_21211_().equals(stack);
        if (!real) try { mob.m_6672_(hand); } catch (Throwable ignored) {}
        boolean off = hand == InteractionHand.OFF_HAND;
        float published = MobItemAnimationHandler.getAlexsCavesClientUseTime(mob, stack, off, partial, 5f);
        CompoundTag tag = stack.m_41784_();
        int use = tag.m_128451_("UseTime");
        // A missing PrevUseTime falls back to the current UseTime.
        int prevTag = tag.m_128441_("PrevUseTime") ? tag.m_128451_("PrevUseTime") : use;
        if (published >= 0f) {
            // Published values only ever raise the tags. Example: published 3.4 gives p = 4 and pp
            // = 3, so UseTime 2 and PrevUseTime 2 become 4 and 3.
            int p = Mth.m_14045_((int) Math.ceil(published), 0, 5);
            int pp = Mth.m_14045_((int) Math.floor(published), 0, 5);
            if (p > use) use = p;
            if (pp > prevTag) prevTag = pp;
        }
        use = Mth.m_14045_(use, 0, 5);
        // PrevUseTime is kept at or below UseTime and both stay within 0..5.
        prevTag = Mth.m_14045_(Math.min(prevTag, use), 0, 5);
        tag.m_128405_("PrevUseTime", prevTag); tag.m_128405_("UseTime", use);
        if (use >= 5 && !hasCompleteRay(tag)) {
            // The remaining count is m_41779_ minus at least 20. Example: m_41779_ 72000 and
            // m_21252_ 5 give charged 20 and left 71980; left never drops below 1.
            int charged = Math.max(20, mob.m_21252_());
            int left = Math.max(1, stack.m_41779_() - charged);
            try { stack.m_41720_().m_5929_(mob.m_9236_(), mob, stack, left); } catch (Throwable ignored) {}
        }
        // The tag is read again after m_5929_ so the log shows the state after that call.
        CompoundTag after = stack.m_41784_();
        if (after.m_128451_("UseTime") >= 5) logOnce("ray-" + mob.m_19879_(), "[ALEX-V13] RAYGUN_ORIGINAL_RENDER_ENTRY entity=" + mob.m_19879_() + " using=" + mob.m_6117_() + " sameStack=" + mob.m_21211_().equals(stack) + " useTime=" + after.m_128451_("UseTime") + " ray=" + hasCompleteRay(after));
    }

    public static void renderGalenaOriginalLightning(Object renderer, Object weapon, float partial, PoseStack pose, MultiBufferSource bufferSource) {
        if (!(weapon instanceof Entity entity) || renderer == null || pose == null || bufferSource == null) return;
        if (entity.m_9236_() == null || !entity.m_9236_().m_5776_()) return;
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        // Only entities registered as alexscaves:magnetic_weapon are drawn here.
        if (key == null || !"alexscaves".equals(key.m_135827_()) || !"magnetic_weapon".equals(key.m_135815_())) return;
        Mob controller = resolveMobController(entity);
        if (controller == null) { logOnce("galena-controller-" + entity.m_19879_(), "[ALEX-V13] GALENA_RENDER_BLOCKED controller_missing entity=" + entity.m_19879_()); return; }
        InteractionHand hand = findHeld(controller, "galena_gauntlet"); if (hand == null) return;
        try {
            // The field is found by its declared type name rather than its field name.
            Object lightningRenderObj = findFieldByTypeName(renderer, "com.github.alexthe666.citadel.client.render.LightningRender");
            if (lightningRenderObj == null) { logOnce("galena-lightning-field-" + entity.m_19879_(), "[ALEX-V13] GALENA_RENDER_BLOCKED original_lightning_field_missing renderer=" + renderer.getClass().getName()); return; }
            // Interpolated weapon position, later subtracted from the pose so the bolt's
            // world-space points line up with a pose placed at the weapon.
            double ex = Mth.m_14139_(partial, entity.f_19790_, entity.m_20185_()); double ey = Mth.m_14139_(partial, entity.f_19791_, entity.m_20186_()); double ez = Mth.m_14139_(partial, entity.f_19792_, entity.m_20189_());
            float yawDeg = Mth.m_14179_(partial, controller.f_20884_, controller.f_20883_); boolean main = hand == InteractionHand.MAIN_HAND;
            // Offset is 0.75 widths to the side (negative for the main hand), 0.68 of the height
            // up and 0.1 widths back, then turned by the body yaw. Example: width 0.6, height
            // 1.95, main hand gives (-0.45, 1.326, -0.06) before rotation.
            Vec3 offset = new Vec3(controller.m_20205_() * (main ? -0.75F : 0.75F), controller.m_20206_() * 0.68F, controller.m_20205_() * -0.1F).m_82524_((float)Math.toRadians(-yawDeg));
            // The look vector is normalised only when m_82556_ exceeds 1.0E-7, leaving a near-zero
            // vector as it is.
            Vec3 look = controller.m_20252_(partial); if (look.m_82556_() > 1.0E-7) look = look.m_82541_();
            Vec3 start = controller.m_20318_(partial).m_82549_(offset).m_82549_(look.m_82490_(0.75D));
            Vec3 end = entity.m_20182_().m_82520_(0D, 0.24D, 0D); float distance = entity.m_20270_(controller);
            // Segments are distance + 2 limited to 3..30, and amplitude shrinks with distance:
            // distance 5 gives 0.1, distance 0 gives 0.2, and from 9.5 on it stays at the 0.01
            // floor.
            int segments = Mth.m_14045_((int)distance + 2, 3, 30); float amplitude = Mth.m_14036_((10F - distance) / 10F * 0.2F, 0.01F, 0.2F);
            // Falls back to 0 when the entity has no getReturnProgress taking a float or the call
            // fails.
            float returnProgress = number(invoke(entity, "getReturnProgress", partial), 0F);
            Object data = createOriginalGalenaBolt(start, end, segments, amplitude, returnProgress);
            if (data == null) { logOnce("galena-bolt-" + entity.m_19879_(), "[ALEX-V13] GALENA_RENDER_BLOCKED bolt_creation_failed entity=" + entity.m_19879_()); return; }
            invoke(lightningRenderObj, "update", entity, data, partial);
            float z = entity.f_19797_ + partial;
            // Two pushes matched by the two pops after render; the first lifts the bolt by a bob
            // between 0 and 0.2 driven by tick count.
            pose.m_85836_(); pose.m_85837_(0D, 0.1D + Math.sin(z * 0.1F) * 0.1D, 0D); pose.m_85836_(); pose.m_85837_(-ex, -ey, -ez);
            invoke(lightningRenderObj, "render", partial, pose, bufferSource); pose.m_85849_(); pose.m_85849_();
            logOnce("galena-" + entity.m_19879_(), "[ALEX-V13] GALENA_ORIGINAL_LIGHTNING entity=" + entity.m_19879_() + " controller=" + controller.m_19879_() + " renderer=" + renderer.getClass().getSimpleName());
        } catch (Throwable t) { logOnce("galena-error-" + entity.m_19879_(), "[ALEX-V13] GALENA_RENDER_BLOCKED error=" + t.getClass().getSimpleName()); }
    }

    /**
     * All six ray keys must be present; any one missing counts as no ray.
     */
    private static boolean hasCompleteRay(CompoundTag tag) {
        return tag.m_128441_("RayX") && tag.m_128441_("RayY") && tag.m_128441_("RayZ") && tag.m_128441_("PrevRayX") && tag.m_128441_("PrevRayY") && tag.m_128441_("PrevRayZ");
    }
    /**
     * A stack in active use wins, then the main hand, then the off hand.
     */
    private static InteractionHand findHeld(Mob mob, String path) {
        if (mob == null) return null;
        if (mob.m_6117_() && isAlex(mob.m_21211_(), path)) return mob.m_7655_();
        if (isAlex(mob.m_21205_(), path)) return InteractionHand.MAIN_HAND;
        if (isAlex(mob.m_21206_(), path)) return InteractionHand.OFF_HAND;
        return null;
    }
    private static boolean isAlex(ItemStack stack, String path) {
        if (stack == null || stack.m_41619_()) return false;
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        return key != null && "alexscaves".equals(key.m_135827_()) && path.equals(key.m_135815_());
    }
    /**
     * Resolution order: a Mob returned by getController, then a Mob in m_104735_ whose m_20148_
     * equals getControllerUUID, then the nearest Mob holding a galena_gauntlet with m_20280_ below
     * 64*64 = 4096; null when the level is absent or nothing qualifies.
     */
    private static Mob resolveMobController(Entity weapon) {
        Object direct = invoke(weapon, "getController"); if (direct instanceof Mob mob) return mob;
        UUID uuid = null; Object maybe = invoke(weapon, "getControllerUUID"); if (maybe instanceof UUID id) uuid = id;
        if (Minecraft.m_91087_().f_91073_ == null) return null;
        if (uuid != null) for (Entity entity : Minecraft.m_91087_().f_91073_.m_104735_()) if (entity instanceof Mob mob && uuid.equals(mob.m_20148_())) return mob;
        Mob best = null; double bestDistance = 64D * 64D;
        for (Entity entity : Minecraft.m_91087_().f_91073_.m_104735_()) {
            if (!(entity instanceof Mob mob) || findHeld(mob, "galena_gauntlet") == null) continue;
            double d = mob.m_20280_(weapon); if (d < bestDistance) { bestDistance = d; best = mob; }
        }
        return best;
    }
    private static Object createOriginalGalenaBolt(Vec3 start, Vec3 end, int segments, float thickness, float returnAmount) {
        try {
            Class<?> vector4fClass = Class.forName("org.joml.Vector4f");
            // Colour shifts with returnAmount: 0 gives (0.1, 0.1, 0.9, 0.8) and 1 gives (1.0, 0.1,
            // 0.1, 0.8).
            Object color = vector4fClass.getConstructor(float.class, float.class, float.class, float.class).newInstance(0.1F + returnAmount * 0.9F, 0.1F, 0.9F - returnAmount * 0.8F, 0.8F);
            Class<?> boltInfoClass = Class.forName("com.github.alexthe666.citadel.client.render.LightningBoltData$BoltRenderInfo");
            // The first six-argument constructor that accepts these values is used; others that
            // throw are passed over.
            Object info = null; for (Constructor<?> constructor : boltInfoClass.getDeclaredConstructors()) if (constructor.getParameterCount() == 6) { constructor.setAccessible(true); try { info = constructor.newInstance(0F, thickness, 0F, 0F, color, 0.1F); break; } catch (Throwable ignored) {} }
            if (info == null) return null;
            Class<?> boltDataClass = Class.forName("com.github.alexthe666.citadel.client.render.LightningBoltData");
            Object bolt = null; for (Constructor<?> constructor : boltDataClass.getDeclaredConstructors()) if (constructor.getParameterCount() == 4) { constructor.setAccessible(true); try { bolt = constructor.newInstance(info, start, end, segments); break; } catch (Throwable ignored) {} }
            if (bolt == null) return null;
            // Each builder call keeps the previous object when the call returns null or fails.
            bolt = fluent(bolt, "size", 0.1F); bolt = fluent(bolt, "lifespan", 1);
            Class<?> spawnClass = Class.forName("com.github.alexthe666.citadel.client.render.LightningBoltData$SpawnFunction");
            Class<?> fadeClass = Class.forName("com.github.alexthe666.citadel.client.render.LightningBoltData$FadeFunction");
            Object consecutive = Enum.valueOf(spawnClass.asSubclass(Enum.class), "CONSECUTIVE"); Object none = Enum.valueOf(fadeClass.asSubclass(Enum.class), "NONE");
            bolt = fluent(bolt, "spawn", consecutive); bolt = fluent(bolt, "fade", none); return bolt;
        } catch (Throwable ignored) { return null; }
    }
    /**
     * Walks from the runtime class up to but excluding Object and returns the first matching
     * field, so a subclass field shadows a superclass one.
     */
    private static Object findFieldByTypeName(Object owner, String typeName) {
        if (owner == null) return null; Class<?> type = owner.getClass();
        while (type != null && type != Object.class) {
            for (Field field : type.getDeclaredFields()) if (typeName.equals(field.getType().getName())) try { field.setAccessible(true); return field.get(owner); } catch (Throwable ignored) {}
            type = type.getSuperclass();
        }
        return null;
    }
    private static Object fluent(Object target, String name, Object arg) { Object returned = invoke(target, name, arg); return returned == null ? target : returned; }
    /**
     * Returns the result of the first declared method, searched from the runtime class upward,
     * whose name, argument count and parameter types fit; if that call throws, later candidates
     * are still tried. Null means no match, a failing call, a void method or a null result alike.
     */
    private static Object invoke(Object target, String name, Object... args) {
        if (target == null) return null; Class<?> type = target.getClass();
        while (type != null && type != Object.class) {
            for (Method method : type.getDeclaredMethods()) {
                if (!name.equals(method.getName()) || method.getParameterCount() != args.length) continue;
                Class<?>[] parameters = method.getParameterTypes(); boolean ok = true;
                for (int i = 0; i < parameters.length; i++) if (!compatible(parameters[i], args[i])) { ok = false; break; }
                if (ok) try { method.setAccessible(true); return method.invoke(target, args); } catch (Throwable ignored) {}
            }
            type = type.getSuperclass();
        }
        return null;
    }
    private static boolean compatible(Class<?> parameter, Object value) {
        // Null fits only reference parameters, and a primitive parameter accepts only its exact
        // box type, so an Integer never matches a float parameter.
        if (value == null) return !parameter.isPrimitive(); if (parameter.isInstance(value)) return true; if (!parameter.isPrimitive()) return false;
        return (parameter == float.class && value instanceof Float) || (parameter == double.class && value instanceof Double)
                || (parameter == int.class && value instanceof Integer) || (parameter == long.class && value instanceof Long)
                || (parameter == boolean.class && value instanceof Boolean) || (parameter == byte.class && value instanceof Byte)
                || (parameter == short.class && value instanceof Short) || (parameter == char.class && value instanceof Character);
    }
    private static float number(Object value, float fallback) { return value instanceof Number n ? n.floatValue() : fallback; }
    /**
     * Set.add returns false for a repeated key, which suppresses the print.
     */
    private static void logOnce(String key, String message) { if (ONCE.add(key)) System.out.println(message); }
}
