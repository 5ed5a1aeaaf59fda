/*
 * Ties mob ragdolls to the ragdoll physics effect on every server-side living tick. When a mob has
 * the effect and no ragdoll, a ragdoll is started for the effect's clamped duration and an
 * ownership flag is saved in the mob's persistent data. While the effect lasts, an owned ragdoll
 * is restarted whenever the effect outlasts it by more than four ticks. When the effect is gone,
 * an owned ragdoll is stopped and the flag removed. Ragdolls started elsewhere are never stopped
 * or extended here.
 */
package net.mcreator.themangonewadventmod.mobragdoll;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Starts and stops the mob ragdoll from the ragdoll physics mob effect.
 *
 * A ragdoll started by this bridge is marked as effect-owned, so it is stopped
 * when the effect is gone and refreshed while the effect lasts longer.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public final class UniversalMobRagdollEffectBridge {
    /**
     * This flag lives in persistent data, so ownership survives with the mob's other saved data.
     */
    private static final String EFFECT_OWNER_KEY = "universal_mob_ragdoll_effect_owned";
    private static final String EFFECT_CLASS_NAME =
            "net.mcreator.themangonewadventmod.potion.RagdollPhysicsMobEffect";

    private UniversalMobRagdollEffectBridge() {}

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Mob mob)) return;
        if (mob.level().isClientSide() || mob.isRemoved() || mob.isDeadOrDying()) return;

        MobEffectInstance effect = findRagdollEffect(mob);
        boolean effectOwned = mob.getPersistentData().getBoolean(EFFECT_OWNER_KEY);

        if (effect == null) {
            // Without the ownership flag nothing happens, so a ragdoll started by other code runs
            // its own course.
            if (effectOwned) {
                mob.getPersistentData().remove(EFFECT_OWNER_KEY);
                if (GeckoMobRagdollServerManager.isActive(mob)) {
                    GeckoMobRagdollServerManager.stop(mob);
                    TheMangoNewAdventModMod.LOGGER.info(
                            "[UNIVERSAL-RAGDOLL] potion stop entity={} type={}",
                            mob.getName().getString(), mob.getType());
                }
            }
            return;
        }

        // The duration is clamped to the same 1..12000 range that start applies.
        int desiredDuration = Math.max(1, Math.min(12000, effect.getDuration()));
        if (!GeckoMobRagdollServerManager.isActive(mob)) {
            boolean started = GeckoMobRagdollServerManager.start(mob, desiredDuration);
            if (started) {
                // The flag is set only when start succeeds, so a refused start is tried again on
                // the next tick.
                mob.getPersistentData().putBoolean(EFFECT_OWNER_KEY, true);
                TheMangoNewAdventModMod.LOGGER.info(
                        "[UNIVERSAL-RAGDOLL] potion start entity={} type={} duration={}",
                        mob.getName().getString(), mob.getType(), desiredDuration);
            }
            return;
        }

        // Extend the ragdoll to the effect's duration only when this bridge started it.
        if (effectOwned && GeckoMobRagdollServerManager.remainingTicks(mob) + 4 < desiredDuration) {
            GeckoMobRagdollServerManager.start(mob, desiredDuration);
        }
    }

    /**
     * Returns the first active effect that matches by exact class name, or by a registry path that
     * reads ragdollphysics or ragdollphysicseffect once hyphens and underscores are removed and
     * the text is lowercased. For example, ragdoll_physics matches. Effects with no registry key
     * are skipped.
     */
    private static MobEffectInstance findRagdollEffect(Mob mob) {
        for (MobEffectInstance instance : mob.getActiveEffects()) {
            MobEffect effect = instance.getEffect();
            if (EFFECT_CLASS_NAME.equals(effect.getClass().getName())) return instance;
            ResourceLocation key = ForgeRegistries.MOB_EFFECTS.getKey(effect);
            if (key == null) continue;
            String path = key.getPath().replace("-", "").replace("_", "").toLowerCase();
            if (path.equals("ragdollphysics") || path.equals("ragdollphysicseffect")) return instance;
        }
        return null;
    }
}
