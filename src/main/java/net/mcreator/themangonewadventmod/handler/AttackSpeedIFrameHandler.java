package net.mcreator.themangonewadventmod.handler;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AttackSpeedIFrameHandler {
    private static final float FULL_ATTACK_THRESHOLD = 0.9F;

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        Player player = event.getEntity();
        if (player.m_9236_().m_5776_()) return;

        if (event.getTarget() instanceof LivingEntity target) {
            // The 0.5 partial tick samples the cooldown halfway through the tick; weaker swings
            // keep the normal invulnerability frames.
            float attackStrength = player.m_36403_(0.5F);
            if (attackStrength < FULL_ATTACK_THRESHOLD) return;

            double attackSpeed = player.m_21133_(Attributes.f_22283_);
            // Attack speeds of 2.0 or lower keep invulnerability frames; for example 2.5 clears
            // them.
            if (attackSpeed <= 2.0D) return;

            // Fast weapons skip the target's invulnerability frames.
            target.f_19802_ = 0;
        }
    }
}
