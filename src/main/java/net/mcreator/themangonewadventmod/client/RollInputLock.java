/*
 * Clears the client's movement input while the ROLLING effect has time left above a threshold, and
 * lets input through otherwise. On each movement input update, it looks up the effect instance and
 * checks its m_19557_ value. Above 7, it zeroes the two float axes and clears the five boolean
 * flags of the event's input object.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT)
public class RollInputLock {

    @SubscribeEvent
    public static void onMovementInput(MovementInputUpdateEvent event) {
        Player player = event.getEntity();
        MobEffectInstance rolling = player.m_21124_(TheMangoNewAdventModModMobEffects.ROLLING.get());

        // Without the effect, the input is left exactly as the game produced it.
        if (rolling == null) {
            return;
        }

        // Ввод блокируется, пока у кувырка осталось больше 7 тиков
        if (rolling.m_19557_() <= 7) {
            // Example: with an m_19557_ value of 20 the input is cleared; at 7 or below it passes
            // through unchanged.
            return;
        }

        // Only the input object of this event is changed, and both axes plus all five flags are
        // reset together.
        event.getInput().f_108567_ = 0.0F;
        event.getInput().f_108566_ = 0.0F;

        event.getInput().f_108568_ = false;
        event.getInput().f_108569_ = false;
        event.getInput().f_108570_ = false;
        event.getInput().f_108571_ = false;
        event.getInput().f_108572_ = false;
    }
}
