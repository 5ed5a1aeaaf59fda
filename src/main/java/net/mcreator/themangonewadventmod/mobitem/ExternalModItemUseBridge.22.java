package net.mcreator.themangonewadventmod.mobitem;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.themangonewadventmod.network.MobItemAnimationSyncNetwork;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExternalModItemUseBridge {

    // Active galena gauntlet uses, keyed by the using mob's UUID.
    private static final Map<UUID, AlexsCavesGalenaSession> ALEXS_CAVES_GALENA_SESSIONS = new ConcurrentHashMap<>();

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

        private AlexsCavesGalenaSession(InteractionHand gauntletHand, InteractionHand toolHand, ResourceLocation gauntletId,
                int startTick, UUID targetId, UUID magneticWeaponId, ItemStack weaponStack) {
            this.gauntletHand = gauntletHand;
            this.toolHand = toolHand;
            this.gauntletId = gauntletId;
            this.startTick = startTick;
            this.targetId = targetId;
            this.magneticWeaponId = magneticWeaponId;
            this.weaponStack = weaponStack;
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
}
