/*
 * Turns the local player's camera upside down on the client while that player has the
 * GRAVITY_REVERSAL effect, by setting the view roll to 180 degrees each time camera angles are
 * computed.
 */
package net.mcreator.themangonewadventmod.event;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class GravityCameraHandler {

    /**
     * Highest priority runs first, so later listeners can still change this roll.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onCameraAngle(ViewportEvent.ComputeCameraAngles event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        if (!mc.f_91074_.m_21023_(TheMangoNewAdventModModMobEffects.GRAVITY_REVERSAL.get())) return;

        // Turn the camera upside down
        event.setRoll(180.0f);
    }
}
