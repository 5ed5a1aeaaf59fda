package net.mcreator.themangonewadventmod.mobitem;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExternalModItemUseBridge {
    private static final Map<UUID, AlexsCavesGalenaSession> ALEXS_CAVES_GALENA_SESSIONS = new ConcurrentHashMap<>();

    private static final Map<UUID, Set<UUID>> ALEXS_CAVES_SUGAR_MINTS = new ConcurrentHashMap<>();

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

    private static final class AlexsCavesGalenaSession {
        private final InteractionHand gauntletHand, toolHand;
        private final ResourceLocation gauntletId;
        private final int startTick;
        private final UUID targetId;
        private UUID magneticWeaponId;
        private final ItemStack weaponStack;
        private boolean returning;
        private int returnStartTick;

        private AlexsCavesGalenaSession(InteractionHand gauntletHand, InteractionHand toolHand,
                ResourceLocation gauntletId, int startTick, UUID targetId, UUID magneticWeaponId,
                ItemStack weaponStack) {
            this.gauntletHand = gauntletHand;
            this.toolHand = toolHand;
            this.gauntletId = gauntletId;
            this.startTick = startTick;
            this.targetId = targetId;
            this.magneticWeaponId = magneticWeaponId;
            this.weaponStack = weaponStack;
        }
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

}
