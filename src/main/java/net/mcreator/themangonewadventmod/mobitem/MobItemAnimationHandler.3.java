package net.mcreator.themangonewadventmod.mobitem;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.mcreator.themangonewadventmod.client.mobitem.ExternalItemUseVisualState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(
        modid = "the_mango_new_advent_mod",
        value = Dist.CLIENT,
        bus = Mod.EventBusSubscriber.Bus.FORGE
)
public final class MobItemAnimationHandler {
    private static final TagKey<Item> BIG_AXE_TAG =
            ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "big_axe"));
    /**
     * Weak keys let swing state go away with unloaded entities; the maps below keyed by entity id
     * are only cleared by explicit calls or expiry checks.
     */
    private static final Map<LivingEntity, SwingState> SWING_STATES = new WeakHashMap<>();
    private static final Map<Integer, SyncedVisualState> SYNCED_SPECIAL_STATES = new HashMap<>();
    private static final Map<Integer, ExternalAnimationState> EXTERNAL_ANIMATION_STATES = new HashMap<>();
    /**
     * Ids of magnetic weapons that have had a target at least once; later losing the target marks
     * them as returning. Entries are never removed here.
     */
    private static final Set<Integer> ALEXS_CAVES_GALENA_SEEN_TARGET = new HashSet<>();

    public record AnimationFrame(String animation, float tick,
                                 float yawSpeed,
                                 float tunnelPitch,
                                 float tunnelSpin) {
        public AnimationFrame(String animation, float tick) {
            this(animation, tick, 0.0F, 0.0F, 0.0F);
        }

        public AnimationFrame(String animation, float tick, float yawSpeed) {
            this(animation, tick, yawSpeed, 0.0F, 0.0F);
        }
    }

    private static final class SwingState {
        private boolean swinging;
        /**
         * MAX_VALUE makes any real swing progress read as a restart on the first tick the entity
         * is seen.
         */
        private int lastSwingTime = Integer.MAX_VALUE;
        private int combo;
        /**
         * Starts far in the past so the first swing always resets the combo, and so the check
         * against -(1 << 28) in resolve can tell that this entity has never swung.
         */
        private int lastStartTick = -(1 << 29);
    }

    private static final class ExternalAnimationState {
        private String itemId;
        private int stage;
        private int startTick;
        private int endTick;
        private int lastVisualEffectTick = Integer.MIN_VALUE;
    }

    private static final class SyncedVisualState {
        private int mode;
        private int startTick;
        private int endTick;
    }

    /**
     * Draws a second copy of an Alex's Caves magnetic weapon while it returns to a mob that holds
     * a galena gauntlet. It runs only on the client side and only for alexscaves:magnetic_weapon.
     */
    public static void renderAlexsCavesGalenaReturningWeaponRedFromDispatcher(
            Entity magnetic,
            float partialTick,
            PoseStack stack,
            MultiBufferSource bufferSource,
            int packedLight
    ) {
        if (magnetic == null || stack == null || bufferSource == null) return;
        if (magnetic.m_9236_() == null || !magnetic.m_9236_().m_5776_()) return;

        ResourceLocation entityId = ForgeRegistries.ENTITY_TYPES.getKey(magnetic.m_6095_());
        if (entityId == null || !"alexscaves".equals(entityId.m_135827_())) return;
        if (!"magnetic_weapon".equals(entityId.m_135815_())) return;

        Object controllerValue = invokeClientMethod(magnetic, "getController");
        Mob controller = controllerValue instanceof Mob castController
                ? castController
                : resolveAlexsCavesMagneticMobController(magnetic);
        if (controller == null) return;

        boolean keepGalenaState =
                isAlexsCavesItem(controller.m_21205_(), "galena_gauntlet")
                        || isAlexsCavesItem(controller.m_21206_(), "galena_gauntlet");
        if (!keepGalenaState) return;

        // The weapon counts as returning once it has return progress or has lost a target it had before.
        boolean returning = false;
        Object returnProgressValue = invokeClientMethod(magnetic, "getReturnProgress", partialTick);
        if (returnProgressValue instanceof Number returnProgressNumber
                && returnProgressNumber.floatValue() > 0.001F) {
            returning = true;
        }
        Object targetValue = invokeClientMethod(magnetic, "getTarget");
        if (targetValue instanceof Entity) {
            ALEXS_CAVES_GALENA_SEEN_TARGET.add(magnetic.m_19879_());
        }

        // A null target after a target was seen counts as returning even when return progress
        // reads 0.
        if (!returning && targetValue == null && ALEXS_CAVES_GALENA_SEEN_TARGET.contains(magnetic.m_19879_())) {
            returning = true;
        }

        if (!returning) return;

        Object stackValue = invokeClientMethod(magnetic, "getItemStack");
        if (!(stackValue instanceof ItemStack flyingStack) || flyingStack.m_41619_()) return;

        boolean pushed = false;
        try {
            float strike = 0.0F;
            Object strikeValue = invokeClientMethod(magnetic, "getStrikeProgress", partialTick);
            if (strikeValue instanceof Number strikeNumber) strike = strikeNumber.floatValue();

            float time = magnetic.f_19797_ + partialTick;
            BakedModel model = Minecraft.m_91087_().m_91291_()
                    .m_174264_(flyingStack, magnetic.m_9236_(), null, 0);

            // The push is tracked so that finally pops exactly once even if rendering throws
            // partway.
            stack.m_85836_();
            pushed = true;

            // Hover bob goes from 0 to 0.2 blocks: 0.1 + sin(time * 0.1) * 0.1.
            double hoverY = 0.1 + Math.sin(time * 0.1F) * 0.1;
            stack.m_85837_(0.0, hoverY, 0.0);
            stack.m_252781_(Axis.f_252392_.m_252977_(
                    Mth.m_14179_(partialTick, magnetic.f_19859_, magnetic.m_146908_()) - 180.0F
            ));
            stack.m_252781_(Axis.f_252495_.m_252977_(
                    Mth.m_14179_(partialTick, magnetic.f_19860_, magnetic.m_146909_())
            ));
            // Strike progress slides the item up to 0.1 up and 0.2 forward and tilts it up to 90
            // degrees.
            stack.m_85837_(0.0, strike * 0.1F, strike * 0.2F);
            stack.m_252781_(Axis.f_252495_.m_252977_(strike * 90.0F));

            Minecraft.m_91087_().m_91291_().m_115143_(
                    flyingStack,
                    ItemDisplayContext.THIRD_PERSON_RIGHT_HAND,
                    false,
                    stack,
                    bufferSource,
                    packedLight,
                    OverlayTexture.m_118090_(0.0F, true),
                    model
            );

            diagnosticAlexV12Once(
                    "galena-red-return-" + magnetic.m_19879_(),
                    "[ALEX-V17] GALENA_RETURN_WEAPON_RED entity=" + magnetic.m_19879_()
                            + " controller=" + controller.m_19879_()
            );
        } catch (Throwable error) {
            diagnosticAlexV12Once(
                    "galena-red-error-" + magnetic.m_19879_(),
                    "[ALEX-V17] GALENA_RETURN_WEAPON_RED_BLOCKED error=" + error.getClass().getSimpleName()
            );
        } finally {
            if (pushed) stack.m_85849_();
        }
    }

    /**
     * Fallback when getController gives no Mob: linear scan of the client level's entities for a
     * Mob with the controller UUID.
     */
    private static Mob resolveAlexsCavesMagneticMobController(Entity magnetic) {
        if (magnetic == null || Minecraft.m_91087_().f_91073_ == null) return null;

        Object controllerUuidValue = invokeClientMethod(magnetic, "getControllerUUID");
        if (controllerUuidValue instanceof UUID uuid) {
            for (Entity entity : Minecraft.m_91087_().f_91073_.m_104735_()) {
                if (entity instanceof Mob mob && uuid.equals(mob.m_20148_())) {
                    return mob;
                }
            }
        }
        return null;
    }

    /**
     * Looks up the per-entity lightning render, first through the named getters and then through
     * any Map field keyed by the entity UUID. Only a Citadel LightningRender instance is returned.
     */
    private static Object getAlexsCavesMagneticLightningRender(Object renderer, Entity magnetic) {
        if (renderer == null || magnetic == null) return null;

        Object direct = invokeClientMethod(renderer, "getLightingRender", magnetic.m_20148_());
        if (direct == null) {
            direct = invokeClientMethod(renderer, "getLightningRender", magnetic.m_20148_());
        }
        if (direct != null
                && "com.github.alexthe666.citadel.client.render.LightningRender"
                .equals(direct.getClass().getName())) {
            return direct;
        }

        for (Class<?> scan = renderer.getClass(); scan != null && scan != Object.class; scan = scan.getSuperclass()) {
            for (Field field : scan.getDeclaredFields()) {
                if (!Map.class.isAssignableFrom(field.getType())) continue;
                try {
                    field.setAccessible(true);
                    Object value = field.get(renderer);
                    if (!(value instanceof Map<?, ?> map)) continue;

                    Object candidate = map.get(magnetic.m_20148_());
                    if (candidate == null) continue;

                    if ("com.github.alexthe666.citadel.client.render.LightningRender"
                            .equals(candidate.getClass().getName())) {
                        return candidate;
                    }
                } catch (Throwable ignored) {
                }
            }
        }
        return null;
    }

    private static Object findClientFieldByTypeName(Object target, String expectedClass) {
        if (target == null || expectedClass == null) return null;
        for (Class<?> scan = target.getClass(); scan != null && scan != Object.class; scan = scan.getSuperclass()) {
            for (Field field : scan.getDeclaredFields()) {
                if (!expectedClass.equals(field.getType().getName())) continue;
                try {
                    field.setAccessible(true);
                    return field.get(target);
                } catch (Throwable ignored) {
                }
            }
        }
        return null;
    }

    /**
     * Builds a Citadel lightning bolt through reflection. The colour runs from blue at progress 0
     * (0.1, 0.1, 0.9) to red at progress 1 (1.0, 0.1, 0.1). Any failure returns null.
     */
    private static Object createAlexsCavesMagneticBolt(Vec3 from, Vec3 to, int points, float jitter, float progress) {
        try {
            Class<?> v4Class = Class.forName("org.joml.Vector4f");
            Object color = v4Class.getConstructor(float.class, float.class, float.class, float.class)
                    .newInstance(
                            0.1F + progress * 0.9F,
                            0.1F,
                            0.9F - progress * 0.8F,
                            0.8F
                    );

            Class<?> boltInfoClass = Class.forName("com.github.alexthe666.citadel.client.render.LightningBoltData$BoltRenderInfo");
            Object info = null;
            Constructor<?>[] infoCtors = boltInfoClass.getDeclaredConstructors();
            for (Constructor<?> ctor : infoCtors) {
                // The constructor is picked by parameter count alone; the first one that accepts
                // these arguments is used.
                if (ctor.getParameterCount() != 6) continue;
                ctor.setAccessible(true);
                try {
                    info = ctor.newInstance(
                            0.0F,
                            jitter,
                            0.0F,
                            0.0F,
                            color,
                            0.1F
                    );
                    break;
                } catch (Throwable ignored) {
                }
            }
            if (info == null) return null;

            Class<?> boltClass = Class.forName("com.github.alexthe666.citadel.client.render.LightningBoltData");
            Object bolt = null;
            Constructor<?>[] boltCtors = boltClass.getDeclaredConstructors();
            for (Constructor<?> ctor : boltCtors) {
                if (ctor.getParameterCount() != 4) continue;
                ctor.setAccessible(true);
                try {
                    bolt = ctor.newInstance(info, from, to, points);
                    break;
                } catch (Throwable ignored) {
                }
            }
            if (bolt == null) return null;

            bolt = invokeClientFluent(bolt, "size", 0.1F);
            bolt = invokeClientFluent(bolt, "lifespan", 1);

            Class<?> spawnClass = Class.forName("com.github.alexthe666.citadel.client.render.LightningBoltData$SpawnFunction");
            Class<?> fadeClass = Class.forName("com.github.alexthe666.citadel.client.render.LightningBoltData$FadeFunction");
            Object consecutive = spawnClass.getField("CONSECUTIVE").get(null);
            Object none = fadeClass.getField("NONE").get(null);

            bolt = invokeClientFluent(bolt, "spawn", consecutive);
            bolt = invokeClientFluent(bolt, "fade", none);

            return bolt;
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Keeps the original object when the call returns null or is not found, so chained builder
     * calls still continue.
     */
    private static Object invokeClientFluent(Object target, String method, Object arg) {
        Object result = invokeClientMethod(target, method, arg);
        return result == null ? target : result;
    }

    /**
     * Calls the first declared method, searching up the superclass chain, whose name, arity and
     * argument types fit. Returns null when nothing matches or the call throws, so null also
     * stands for a void or failed call.
     */
    private static Object invokeClientMethod(Object target, String method, Object... args) {
        if (target == null || method == null) return null;
        for (Class<?> scan = target.getClass(); scan != null && scan != Object.class; scan = scan.getSuperclass()) {
            for (Method candidate : scan.getDeclaredMethods()) {
                if (!method.equals(candidate.getName()) || candidate.getParameterCount() != args.length) continue;
                Class<?>[] types = candidate.getParameterTypes();
                boolean ok = true;
                for (int i = 0; i < args.length; i++) {
                    if (!isClientArgumentCompatible(types[i], args[i])) {
                        ok = false;
                        break;
                    }
                }
                if (!ok) continue;
                try {
                    candidate.setAccessible(true);
                    return candidate.invoke(target, args);
                } catch (Throwable ignored) {
                }
            }
        }
        return null;
    }

    private static boolean isClientArgumentCompatible(Class<?> parameterType, Object arg) {
        // A null argument fits only a reference parameter.
        if (arg == null) return !parameterType.isPrimitive();
        if (parameterType.isInstance(arg)) return true;
        if (!parameterType.isPrimitive()) return false;
        // Boxed arguments match only their own primitive type; no widening, so an Integer will not
        // fill a long or float slot.
        return parameterType == int.class && arg instanceof Integer
                || parameterType == float.class && arg instanceof Float
                || parameterType == double.class && arg instanceof Double
                || parameterType == boolean.class && arg instanceof Boolean
                || parameterType == long.class && arg instanceof Long
                || parameterType == short.class && arg instanceof Short
                || parameterType == byte.class && arg instanceof Byte
                || parameterType == char.class && arg instanceof Character;
    }

    private static boolean isAlexsCavesItem(ItemStack stack, String path) {
        if (stack == null || stack.m_41619_()) return false;
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        return id != null && "alexscaves".equals(id.m_135827_()) && path.equals(id.m_135815_());
    }


    /**
     * Stores a timed visual mode for an entity. A negative mode or a non-positive duration clears
     * the entity's entry instead.
     */
    public static void acceptSyncedVisual(int entityId, int mode, int durationTicks) {
        if (mode < 0 || durationTicks <= 0) {
            SYNCED_SPECIAL_STATES.remove(entityId);
            return;
        }

        // Times are in the entity's own tick count; when the entity is not loaded, the start falls
        // back to 0.
        int start = 0;
        if (Minecraft.m_91087_().f_91073_ != null) {
            Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(entityId);
            if (entity instanceof LivingEntity living) start = living.f_19797_;
        }

        SyncedVisualState state = new SyncedVisualState();
        state.mode = mode;
        state.startTick = start;
        // Always lasts at least 2 ticks, so a 1-tick duration still survives one render check.
        state.endTick = start + Math.max(2, durationTicks);
        SYNCED_SPECIAL_STATES.put(entityId, state);
    }

    /**
     * Expired entries are removed lazily here. When the entity is not loaded, the state counts as
     * active because its age cannot be checked.
     */
    public static boolean isSyncedVisualModeActive(int entityId, int mode) {
        SyncedVisualState state = SYNCED_SPECIAL_STATES.get(entityId);
        if (state == null || state.mode != mode) return false;

        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ != null) {
            Entity entity = minecraft.f_91073_.m_6815_(entityId);
            if (entity instanceof LivingEntity living && living.f_19797_ > state.endTick) {
                SYNCED_SPECIAL_STATES.remove(entityId);
                return false;
            }
        }
        return true;
    }

    /**
     * Records an external mod animation stage for an entity. A stage of 0 or below, a non-positive
     * duration or a blank item id clears the entry instead.
     */
    public static void acceptExternalModAnimation(int entityId, String itemId, int stage, int durationTicks) {
        if (stage <= 0 || durationTicks <= 0 || itemId == null || itemId.isBlank()) {
            EXTERNAL_ANIMATION_STATES.remove(entityId);
            return;
        }

        int start = 0;
        if (Minecraft.m_91087_().f_91073_ != null) {
            Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(entityId);
            if (entity instanceof LivingEntity living) start = living.f_19797_;
        }

        // These stages only trigger one-off effects and return early, so they never replace the
        // stored animation state.
        if ((stage == 137 || stage == 138) && itemId.toLowerCase(Locale.ROOT).contains("earthrend")) {
            spawnMowzieTunnelTransitionRing(entityId);
            return;
        }

        if (stage == 160 && itemId.toLowerCase(Locale.ROOT).contains("elokosa_paw")) {
            spawnMowzieElokosaPawUseEffects(entityId, itemId);
            return;
        }

        ExternalAnimationState state = new ExternalAnimationState();
        state.itemId = itemId;
        state.stage = stage;
        state.startTick = start;
        // Like synced visuals, lasts at least 2 ticks past the entity's age at arrival.
        state.endTick = start + Math.max(2, durationTicks);
        EXTERNAL_ANIMATION_STATES.put(entityId, state);
        System.out.println("[MANGO-MOWZIE-ANIM-S20] STATE entity=" + entityId
                + " item=" + itemId
                + " stage=" + stage
                + " duration=" + durationTicks);
    }

    /**
     * Picks one animation frame for a mob each render pass, or null when no custom pose applies;
     * the first source that answers wins, in this order: special, synced mode 17 block, external
     * mod animation, mobility, item use, swing, big axe hold.
     */
    public static AnimationFrame resolve(LivingEntity entity, float partialTick) {
        if (!(entity instanceof Mob)) return null;

        // Runs before any early return so the passive visual ticks even when another animation
        // takes over.
        tickMowzieSunsBlessingPassiveVisual(entity);

        AnimationFrame special = resolveSpecial(entity, partialTick);
        if (special != null) return special;

        // While synced mode 17 is active the mob gets no custom frame at all, so later sources
        // cannot override it.
        if (isSyncedVisualModeActive(entity.m_19879_(), 17)) {
            return null;
        }

        AnimationFrame externalModAnimation = resolveExternalModAnimation(entity, partialTick);
        if (externalModAnimation != null) return externalModAnimation;

        AnimationFrame mobility = resolveMobility(entity, partialTick);
        if (mobility != null) return mobility;

        // An external item-use visual already drives this entity; do not add swing or hold poses on top.
        if (ExternalItemUseVisualState.get(entity.m_19879_()) != null) return null;

        ItemStack mainHand = entity.m_21205_();
        // Items handled by another system get no pose here, so the two never stack.
        if (MobItemClassifier.isExistingSystemItem(mainHand)) return null;

        if (entity.m_6117_()) {
            ItemStack activeStack = entity.m_21211_();
            if (!MobItemClassifier.isExistingSystemItem(activeStack) && !MobItemClassifier.isMangoGun(activeStack)) {
                UseAnim useAnimation = activeStack.m_41780_();
                // Bow, block and spear use poses are left to other renderers; only other use
                // animations are mapped to a named clip.
                if (useAnimation != UseAnim.BOW && useAnimation != UseAnim.BLOCK && useAnimation != UseAnim.SPEAR) {
                    int useTicks = entity.m_21252_();
                    String explicitUse = MobItemClassifier.useAnimation(activeStack, useTicks);
                    if (explicitUse != null && animationExists(explicitUse)) {
                        float useTick = MobItemClassifier.useAnimationTick(activeStack, useTicks);
                        float useLength = animationLength(explicitUse, useTick);
                        // The use tick is clamped into the clip so held use does not run past its
                        // last frame.
                        return new AnimationFrame(explicitUse, Mth.m_14036_(useTick, 0.0F, useLength));
                    }
                }
            }
        }

        SwingState state = SWING_STATES.computeIfAbsent(entity, ignored -> new SwingState());
        boolean isSwinging = entity.f_20911_;
        int swingProgress = entity.f_20913_;

        // A new swing starts when the swinging flag rises or the swing timer moves backwards
        // mid-swing; a restart within 30 ticks of the last start advances the combo, a later one
        // resets it to 0.
        if (isSwinging && (!state.swinging || swingProgress < state.lastSwingTime)) {
            if (entity.f_19797_ - state.lastStartTick > 30) state.combo = 0; else state.combo++;
            state.lastStartTick = entity.f_19797_;
        }
        state.swinging = isSwinging;
        state.lastSwingTime = swingProgress;

        // Skips entities that have never started a swing, whose lastStartTick is still the -(1 <<
        // 29) sentinel.
        if (!mainHand.m_41619_()
                && state.lastStartTick > -(1 << 28)
                && MobItemClassifier.canUseBasicAttackAnimation(entity, mainHand)) {
            String swing = MobItemClassifier.swingAnimation(mainHand, state.combo);
            if (swing != null && animationExists(swing)) {
                float swingLength = Math.max(1, MobItemClassifier.swingAnimationLength(mainHand, state.combo));
                float swingForeTick = animationLength(swing, swingLength);
                // Age counts from the tick the current swing started, with partialTick added for
                // smooth frames and clamped at 0 for a start recorded later than the entity's
                // current age.
                float swingAge = Math.max(0.0F, entity.f_19797_ - state.lastStartTick + partialTick);
                // Swing frames play only until the animation's length; after that the katana may
                // show a recovery clip and every other item falls through to the hold pose or to
                // no pose.
                if (swingAge <= swingForeTick) {
                    return new AnimationFrame(swing, swingAge);
                }

                ResourceLocation mainKey = ForgeRegistries.ITEMS.getKey(mainHand.m_41720_());
                if (mainKey != null
                        && "the_mango_new_advent_mod".equals(mainKey.m_135827_())
                        && "parry_mans_katana".equals(mainKey.m_135815_())) {
                    // Recovery clips are numbered 1 to 5; floorMod keeps the index in range for
                    // any combo count, for example combo 7 gives sekiro_katana_recovery_3.
                    int recoveryCombo = Math.floorMod(state.combo, 5) + 1;
                    String recovery = "sekiro_katana_recovery_" + recoveryCombo;
                    if (animationExists(recovery)) {
                        float recoveryLength = Math.max(1.0F, animationLength(recovery, 8.0F));
                        // Recovery time is measured from the end of the swing clip, so it starts
                        // at 0 the moment the swing frames stop.
                        float recoveryAge = swingAge - swingForeTick;
                        if (recoveryAge <= recoveryLength) {
                            return new AnimationFrame(recovery, Math.max(0.0F, recoveryAge));
                        }
                    }
                }
            }
        }

        if (!mainHand.m_41619_() && mainHand.m_204117_(BIG_AXE_TAG) && animationExists("big_axe_hold")) {
            return new AnimationFrame("big_axe_hold", 10.0F);
        }
        return null;
    }

}
