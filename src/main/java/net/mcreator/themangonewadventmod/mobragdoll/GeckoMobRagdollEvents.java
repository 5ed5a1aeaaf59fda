/*
 * Hands Forge events to the ragdoll manager. At the end of each server level tick, every active
 * ragdoll in that level is advanced. Mobs joining or leaving a server level resume or drop their
 * ragdoll. Damage to an active mob and explosions in a server level push the simulated bodies. A
 * server player who starts tracking an entity is sent that entity's current pose.
 */
package net.mcreator.themangonewadventmod.mobragdoll;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public final class GeckoMobRagdollEvents {

    private GeckoMobRagdollEvents() {
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Only the END phase passes, so each level steps its ragdolls once per tick. Client levels
        // are ignored because the manager keeps state on the server only.
        if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel level)) return;
        GeckoMobRagdollServerManager.tickLevel(level);
    }

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // The manager only resumes mobs whose persistent data still marks an active ragdoll, so
        // other joins do nothing there.
        if (event.getLevel().isClientSide()) return;
        GeckoMobRagdollServerManager.resume(event.getEntity());
    }

    @SubscribeEvent
    public static void onEntityLeave(EntityLeaveLevelEvent event) {
        if (event.getLevel().isClientSide()) return;
        GeckoMobRagdollServerManager.remove(event.getEntity());
    }

    /**
     * The lowest priority lets every other handler run first, so the amount read here is whatever
     * they left.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingDamage(LivingDamageEvent event) {
        if (!(event.getEntity() instanceof Mob mob)) return;
        // Damage to a mob with no ragdoll is ignored before any impact work is done.
        if (!GeckoMobRagdollServerManager.isActive(mob)) return;
        GeckoMobRagdollServerManager.applyDamageImpact(mob, event.getSource(), event.getAmount());
    }

    @SubscribeEvent
    public static void onExplosion(ExplosionEvent.Detonate event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        GeckoMobRagdollServerManager.applyExplosion(level, event.getExplosion().getPosition());
    }

    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        if (!(event.getEntity() instanceof ServerPlayer viewer)) return;
        GeckoMobRagdollServerManager.syncTo(viewer, event.getTarget());
    }
}
