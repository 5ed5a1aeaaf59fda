/*
 * While its wearer is at full health, a charged GlassHeartItem in a Curios slot blocks the next
 * incoming attack entirely by shattering, and makes the wearer's direct hits deal 50% more damage.
 * Both handlers run at lowest priority so they see the amount other listeners left, and both act
 * only on the server. A shatter also notifies the client through GlassHeartNetwork and plays sound
 * and particles.
 */
package net.mcreator.themangonewadventmod.event;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.mcreator.themangonewadventmod.item.GlassHeartItem;
import net.mcreator.themangonewadventmod.network.GlassHeartNetwork;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public class GlassHeartHandler {

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingAttack(LivingAttackEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;
        // Attacks with no damage pass by, so they do not use up the heart.
        if (event.getAmount() <= 0.0F) return;

        ItemStack heart = getEquippedHeart(player);
        if (heart.m_41619_()) return;
        if (!GlassHeartItem.isCharged(heart)) return;
        if (!isFullHealth(player)) return;

        // Cancelled before shatter, so the player takes nothing from this hit.
        event.setCanceled(true);
        GlassHeartItem.shatter(player, heart);

        if (player instanceof ServerPlayer serverPlayer) {
            GlassHeartNetwork.sendBreak(serverPlayer);
        }

        playShatterEffect(player);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingHurt(LivingHurtEvent event) {
        // Only hits where the player is both the source's entity and its direct entity are raised:
        // 6 damage becomes 9.
        if (!(event.getSource().m_7639_() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;
        if (event.getSource().m_7640_() != player) return;

        ItemStack heart = getEquippedHeart(player);
        if (heart.m_41619_()) return;
        if (!GlassHeartItem.isCharged(heart)) return;
        if (!isFullHealth(player)) return;

        event.setAmount(event.getAmount() * 1.5F);
    }

    /**
     * Returns the first Curios item that is a GlassHeartItem, or the empty stack if there is no
     * Curios inventory or no such item.
     */
    private static ItemStack getEquippedHeart(Player player) {
        return CuriosApi.getCuriosInventory(player)
                .resolve()
                .flatMap(handler -> handler.findFirstCurio(
                        stack -> stack.m_41720_() instanceof GlassHeartItem
                ))
                .map(SlotResult::stack)
                .orElse(ItemStack.f_41583_);
    }

    /**
     * Allows 0.01 of slack, so 19.995 of 20 still counts as full.
     */
    private static boolean isFullHealth(Player player) {
        return player.m_21223_() >= player.m_21233_() - 0.01F;
    }

    /**
     * Two sound calls at different pitches, then ten particles around chest height when the level
     * is a ServerLevel.
     */
    private static void playShatterEffect(Player player) {
        player.m_9236_().m_5594_(
                null,
                player.m_20183_(),
                SoundEvents.f_11983_,
                SoundSource.PLAYERS,
                1.4F,
                0.8F
        );

        player.m_9236_().m_5594_(
                null,
                player.m_20183_(),
                SoundEvents.f_11983_,
                SoundSource.PLAYERS,
                1.0F,
                1.15F
        );

        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(
                    TheMangoNewAdventModModParticleTypes.GLASS_FRAGMENT.get(),
                    player.m_20185_(),
                    player.m_20186_() + player.m_20206_() * 0.55D,
                    player.m_20189_(),
                    10,
                    0.20D,
                    0.28D,
                    0.20D,
                    0.08D
            );
        }
    }
}
