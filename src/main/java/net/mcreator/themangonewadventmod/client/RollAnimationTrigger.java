/*
 * Starts a one-shot keyframe animation when a player enters the rolling state, and plays it only
 * once per roll. On the end phase of each player tick, onPlayerTick treats the player as rolling
 * when the ROLLING effect instance is present and its m_19564_ value is not 2. It then adds the
 * player's UUID to the shared rollingPlayers set, and calls playRollAnimation only when that add
 * succeeds. Leaving the state removes the UUID, so the next roll can play again. playRollAnimation
 * swaps the animation on the player's "player_animation" modifier layer, and quietly does nothing
 * if the layer or the "roll_1" animation is missing.
 */
package net.mcreator.themangonewadventmod.client;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT)
public class RollAnimationTrigger {

    /**
     * Key looked up in PlayerAnimationRegistry each time a roll starts.
     */
    private static final ResourceLocation ROLL_1 = new ResourceLocation("the_mango_new_advent_mod", "roll_1");

    /**
     * Holds the UUIDs of players whose roll has already started; entries leave only when
     * onPlayerTick sees the state end.
     */
    private static final Set<UUID> rollingPlayers = new HashSet<>();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // PlayerTickEvent fires in both START and END phases, so filtering to END runs the check
        // once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        // The handler continues only when player.m_9236_().m_5776_() is true.
        if (!player.m_9236_().m_5776_()) return;

        UUID uuid = player.m_20148_();
        MobEffectInstance effect = player.m_21124_(TheMangoNewAdventModModMobEffects.ROLLING.get());
        // An effect whose m_19564_ value is 2 counts as not rolling, the same as having no effect;
        // a value of 0 or 1 counts as rolling.
        boolean isRolling = effect != null && effect.m_19564_() != 2;

        if (isRolling) {
            // Начало кувырка
            if (rollingPlayers.add(uuid)) {
                // The UUID is added even if playRollAnimation finds no layer or animation, so
                // there is no retry until the roll ends.
                playRollAnimation(player);
            }
        } else {
            // Окончание
            rollingPlayers.remove(uuid);
        }
    }

    private static void playRollAnimation(Player player) {
        // Only AbstractClientPlayer instances carry animation data; any other Player is ignored.
        if (!(player instanceof AbstractClientPlayer clientPlayer)) return;

        // The unchecked cast expects a ModifierLayer stored under this key; the null check covers
        // the case where nothing was registered under it.
        ModifierLayer<IAnimation> animationLayer =
                (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(clientPlayer)
                        .get(new ResourceLocation("the_mango_new_advent_mod", "player_animation"));
        if (animationLayer == null) return;

        KeyframeAnimation animation = PlayerAnimationRegistry.getAnimation(ROLL_1);
        if (animation == null) return;

        // A fresh KeyframeAnimationPlayer replaces whatever the layer was playing, so the roll
        // always starts from its first keyframe.
        animationLayer.setAnimation(new KeyframeAnimationPlayer(animation));
    }
}
