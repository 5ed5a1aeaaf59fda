/*
 * Counts kills made while the main-hand item is CHARGED_ROSE_GOLD_SWORD. Any LivingEvent death
 * whose source entity is a Player counts. The count is stored on the stack through
 * ChargedRoseGoldSwordItem, wraps to 0 on reaching 5, and picks the pitch of a kill sound.
 */
package net.mcreator.themangonewadventmod.event;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.item.ChargedRoseGoldSwordItem;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public class ChargedRoseGoldSwordEventHandler {

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (!(event.getSource().m_7639_() instanceof Player player)) return;
        ItemStack held = player.m_21205_();
        if (held.m_41720_() != TheMangoNewAdventModModItems.CHARGED_ROSE_GOLD_SWORD.get()) return;

        int kills = ChargedRoseGoldSwordItem.getKillCount(held);
        kills++;
        // Stored counts stay between 0 and 4, and the fifth kill resets the count to 0.
        if (kills >= 5) {
            kills = 0;
        }
        ChargedRoseGoldSwordItem.setKillCount(held, kills);

        // Play kill sound with pitch scaling
        float pitch = 0.8f + kills * 0.15f;
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12376_, SoundSource.PLAYERS, 1.0f, pitch);
    }
}
