/*
 * Turns the rendered model upside down for living entities whose gravity is reversed and puts the
 * render state back afterwards. For each entity, a Pre handler applies a flip to the event's
 * PoseStack and the matching Post handler undoes it. Players are flipped when they have the
 * GRAVITY_REVERSAL effect or their id is in MessageGravityReversal.GRAVITY_REVERSED_ENTITIES;
 * other living entities are flipped only when their id is in that set. Players use a fixed height
 * of 1.8, while other entities use the value from m_20206_().
 */
package net.mcreator.themangonewadventmod.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.network.MessageGravityReversal;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class GravityRenderHandler {

    @SubscribeEvent
    public static void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
        // The Post handler uses this same test, so a flip applied here is undone after the model
        // is drawn.
        if (!event.getEntity().m_21023_(TheMangoNewAdventModModMobEffects.GRAVITY_REVERSAL.get())
                && !MessageGravityReversal.GRAVITY_REVERSED_ENTITIES.contains(event.getEntity().m_19879_())) return;
        flipModel(event.getPoseStack(), 1.8f);
    }

    @SubscribeEvent
    public static void onRenderPlayerPost(RenderPlayerEvent.Post event) {
        if (!event.getEntity().m_21023_(TheMangoNewAdventModModMobEffects.GRAVITY_REVERSAL.get())
                && !MessageGravityReversal.GRAVITY_REVERSED_ENTITIES.contains(event.getEntity().m_19879_())) return;
        unflipModel(event.getPoseStack(), 1.8f);
    }

    @SubscribeEvent
    public static void onRenderLivingPre(RenderLivingEvent.Pre<?, ?> event) {
        LivingEntity entity = event.getEntity();
        if (entity instanceof Player) return; // handled by onRenderPlayerPre
        // Non-player entities are checked only against the id set and never against the effect
        // itself.
        if (!MessageGravityReversal.GRAVITY_REVERSED_ENTITIES.contains(entity.m_19879_())) return;
        flipModel(event.getPoseStack(), entity.m_20206_());
    }

    @SubscribeEvent
    public static void onRenderLivingPost(RenderLivingEvent.Post<?, ?> event) {
        LivingEntity entity = event.getEntity();
        if (entity instanceof Player) return;
        if (!MessageGravityReversal.GRAVITY_REVERSED_ENTITIES.contains(entity.m_19879_())) return;
        unflipModel(event.getPoseStack(), entity.m_20206_());
    }

    /**
     * The shift by height comes before the (1, -1, 1) call. This keeps the flipped model inside
     * the entity's own height span instead of below its feet.
     */
    private static void flipModel(PoseStack poseStack, float height) {
        poseStack.m_85837_(0, height, 0);
        poseStack.m_85841_(1f, -1f, 1f);
    }

    /**
     * Runs the two calls in the opposite order with the shift negated: (1, -1, 1) applied twice
     * cancels out, and +height then -height cancels out. Without it, the flip would carry into
     * whatever the PoseStack renders next.
     */
    private static void unflipModel(PoseStack poseStack, float height) {
        poseStack.m_85841_(1f, -1f, 1f);
        poseStack.m_85837_(0, -height, 0);
    }
}
