/*
 * Rotates Mob renders about Axis.f_252436_ while the whirlwind spin is active and reports the spin
 * angle to other renderers. The pre-render handler applies m_85836_ and the rotation, then records
 * the mob in PUSHED. The post-render handler calls m_85849_ only for mobs found in PUSHED, so the
 * two calls stay paired. STATES stores the tick each spin began, keyed by m_19879_(). An entry is
 * created lazily on the first angle query and is dropped whenever the spin is seen inactive, so a
 * new spin starts again from zero.
 */
package net.mcreator.themangonewadventmod.client.mobitem;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.mcreator.themangonewadventmod.mobitem.MobItemAnimationHandler;
import net.mcreator.themangonewadventmod.mobitem.MobWhirlwindAxeHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MobWhirlwindSpinVisual {

    /**
     * Entries are created by getSpinElapsedTicks and removed once isSpinActive is false.
     */
    private static final Map<Integer, SpinState> STATES = new HashMap<>();
    private static final Set<Integer> PUSHED = new HashSet<>();

    private MobWhirlwindSpinVisual() {
    }

    /**
     * LOWEST priority makes this run after other handlers. A Pre event cancelled earlier is not
     * delivered here, so PUSHED never gains an entry whose Post would not fire.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onRenderLivingPre(RenderLivingEvent.Pre<?, ?> event) {
        if (!(event.getEntity() instanceof Mob mob)) {
            return;
        }

        // Clearing the start tick here means that a later spin measures its time from its own
        // first frame, not from an old one.
        if (!isSpinActive(mob)) {
            STATES.remove(mob.m_19879_());
            return;
        }

        PoseStack poseStack = event.getPoseStack();
        poseStack.m_85836_();
        PUSHED.add(mob.m_19879_());

        // Example: with a start tick of 100, f_19797_ at 103 and a partial tick of 0.5, the
        // elapsed time is 3.5 ticks, giving 140 degrees.
        float degrees = getSpinDegrees(mob, Minecraft.m_91087_().m_91296_());
        poseStack.m_252781_(Axis.f_252436_.m_252977_(degrees));
    }

    /**
     * HIGHEST priority undoes the matrix change before any other Post handler draws with this pose
     * stack.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRenderLivingPost(RenderLivingEvent.Post<?, ?> event) {
        if (!(event.getEntity() instanceof Mob mob)) {
            return;
        }

        // Set.remove returns false for mobs that did not spin this frame, so no unmatched m_85849_
        // is issued.
        if (!PUSHED.remove(mob.m_19879_())) {
            return;
        }

        event.getPoseStack().m_85849_();
    }

    public static boolean isSpinActive(Mob mob) {
        return mob != null
                && MobWhirlwindAxeHandler.isWhirlwindAxe(mob.m_21205_())
                && MobItemAnimationHandler.isSyncedVisualModeActive(
                        mob.m_19879_(),
                        17);
    }

    public static float getSpinElapsedTicks(Mob mob, float partialTick) {
        if (!isSpinActive(mob)) {
            if (mob != null) {
                STATES.remove(mob.m_19879_());
            }
            return 0.0F;
        }

        SpinState state = STATES.computeIfAbsent(
                mob.m_19879_(),
                ignored -> new SpinState(mob.f_19797_));

        // The clamp keeps the result at 0 or above if f_19797_ falls below the stored start tick.
        return Math.max(0.0F, mob.f_19797_ - state.startTick + partialTick);
    }

    public static float getSpinDegrees(Mob mob, float partialTick) {
        if (!isSpinActive(mob)) {
            if (mob != null) {
                STATES.remove(mob.m_19879_());
            }
            return 0.0F;
        }

        // Forty degrees per tick, so one full turn takes nine ticks.
        return getSpinElapsedTicks(mob, partialTick) * 40.0F;
    }

    private static final class SpinState {
        private final int startTick;

        private SpinState(int startTick) {
            this.startTick = startTick;
        }
    }
}
