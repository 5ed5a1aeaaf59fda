/*
 * Lets a player who is actively using a MangoCastleKnightSwordItem block incoming attacks on the
 * server side, as long as the sword is not on cooldown. Each block cancels the hit, plays a sound,
 * costs one durability and adds to a guard_hits count in the player's persistent data. The fifth
 * block resets the count, puts the sword on cooldown and ends the player's use of it.
 */
package net.mcreator.themangonewadventmod;

import net.mcreator.themangonewadventmod.item.MangoCastleKnightSwordItem;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SwordGuardSystem {

    @SubscribeEvent
    public static void onAttack(LivingAttackEvent event) {
        if (!(event.getEntity() instanceof Player player))
            return;
        if (player.m_9236_().f_46443_)
            return;

        // Is player actively blocking?
        if (!player.m_6117_())
            return;

        // Check if the item in use is a MangoCastleKnightSwordItem
        ItemStack sword = player.m_21211_();
        // Only the item currently being used counts, not one that is merely held.
        if (!(sword.m_41720_() instanceof MangoCastleKnightSwordItem))
            return;

        // Check cooldown
        if (player.m_36335_().m_41519_(sword.m_41720_()))
            return;

        // Cancel damage
        event.setCanceled(true);

        // Sound
        player.m_9236_().m_5594_(null, player.m_20183_(),
                SoundEvents.f_12346_,
                SoundSource.PLAYERS,
                0.8f, 1.6f);

        // Durability loss
        sword.m_41622_(1, player, p -> p.m_21190_(player.m_7655_()));

            // Guard counter
            int hits = player.getPersistentData().m_128451_("guard_hits") + 1;
            // A missing key reads as 0, so the first block stores 1. The count never decays with
            // time, so any five blocks break the guard.
            player.getPersistentData().m_128405_("guard_hits", hits);
            if (hits >= 5) {
                player.getPersistentData().m_128405_("guard_hits", 0);
                // 100 ticks at the normal 20 ticks per second is five seconds, during which the
                // cooldown check above lets hits through.
                player.m_36335_().m_41524_(sword.m_41720_(), 100); // 5s cooldown
                player.m_213846_(Component.m_237113_("\u00a7c\u00a7lGUARD BROKEN!"));
                // Ending the use drops the guard right away.
                player.m_5810_();
            }
    }
}
