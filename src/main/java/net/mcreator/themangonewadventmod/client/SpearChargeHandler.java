/*
 * Drives client-side spear charge behaviour on each player tick for players that pass the f_46443_
 * check. The START phase maintains a set of release-locked player UUIDs, and the other phase picks
 * one of three charge animations from how far a spear charge has progressed. It clears that
 * animation when the charge completes or the spear is no longer held. PREV_STAGE_MAP remembers the
 * last stage per UUID, so an animation restarts only when the stage changes, and its presence also
 * marks an animation that needs resetting. Both collections are static and shared by every player
 * ticked on this client.
 */
package net.mcreator.themangonewadventmod.client;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.mcreator.themangonewadventmod.item.BaseSpearItem;
import net.mcreator.themangonewadventmod.procedures.SetupAnimationsProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(Dist.CLIENT)
public class SpearChargeHandler {

    /**
     * Last animation stage (1 to 3) per player UUID; an absent key means no charge animation has
     * been started or it was already reset.
     */
    private static final Map<UUID, Integer> PREV_STAGE_MAP = new HashMap<>();
    /**
     * UUIDs whose release is locked; only updateReleaseLock adds or removes entries, and
     * isReleaseLocked reads them.
     */
    private static final Set<UUID> RELEASE_LOCKED_PLAYERS = new HashSet<>();

    public static boolean isReleaseLocked(Player player) {
        return player != null && RELEASE_LOCKED_PLAYERS.contains(player.m_20148_());
    }

    /**
     * Adds the player to the lock set once m_21212_() falls to 1 or below while m_21211_() holds a
     * BaseSpearItem. It clears the lock as soon as the f_92095_ key mapping stops passing
     * m_90857_(). Once locked, the player stays locked until that key test fails, even if the
     * later checks change.
     */
    private static void updateReleaseLock(Player player) {
        Minecraft minecraft = Minecraft.m_91087_();

        // Only the player held in f_91074_ is tracked; entries for other players are left
        // untouched.
        if (minecraft.f_91074_ != player) {
            return;
        }

        UUID uuid = player.m_20148_();

        if (!minecraft.f_91066_.f_92095_.m_90857_()) {
            RELEASE_LOCKED_PLAYERS.remove(uuid);
            return;
        }

        if (RELEASE_LOCKED_PLAYERS.contains(uuid)) {
            return;
        }

        if (!player.m_6117_()) {
            return;
        }

        ItemStack using = player.m_21211_();

        if (!(using.m_41720_() instanceof BaseSpearItem)) {
            return;
        }

        if (player.m_21212_() <= 1) {
            RELEASE_LOCKED_PLAYERS.add(uuid);
        }
    }

    /**
     * Clears the mod's player_animation layer; the cast assumes that data entry is a
     * ModifierLayer, and players that are not AbstractClientPlayer are ignored.
     */
    private static void resetAnimation(Player player) {
        if (player instanceof AbstractClientPlayer clientPlayer) {
            var data = PlayerAnimationAccess.getPlayerAssociatedData(clientPlayer);
            var animation = (ModifierLayer<IAnimation>) data.get(new ResourceLocation("the_mango_new_advent_mod", "player_animation"));
            if (animation != null) animation.setAnimation(null);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        if (!player.m_9236_().f_46443_) return;

        // The START phase only updates the lock; the animation logic below runs in the other
        // phase.
        if (event.phase == TickEvent.Phase.START) {
            updateReleaseLock(player);
            return;
        }

        ItemStack stack = player.m_21205_();
        if (stack.m_41720_() instanceof BaseSpearItem spear) {
            if (player.m_6117_() && player.m_21211_().m_41720_() instanceof BaseSpearItem) {
                // m_21212_() is subtracted from the total, so useTicks grows as it shrinks.
                // Example: a total of 60 with 45 remaining gives 15 used ticks.
                int useTicks = spear.getTotalChargeTicks() - player.m_21212_();
                int engagedTicks = spear.getEngagedTicks();
                // Full charge reached: m_5810_() is called, the animation is cleared and the stage
                // forgotten, so the next charge starts again at stage 1.
                if (useTicks >= spear.getTotalChargeTicks()) {
                    player.m_5810_();
                    resetAnimation(player);
                    PREV_STAGE_MAP.remove(player.m_20148_());
                    return;
                }
                // Each stage spans engagedTicks. With engagedTicks 20, useTicks 0 to 19 is stage
                // 1, 20 to 39 is stage 2, and 40 or more is stage 3.
                int stage = (useTicks < engagedTicks) ? 1 : (useTicks < engagedTicks * 2) ? 2 : 3;
                // The default 0 matches no stage, so the first charging tick always starts the
                // stage-1 animation.
                int prev = PREV_STAGE_MAP.getOrDefault(player.m_20148_(), 0);
                if (stage != prev) {
                    PREV_STAGE_MAP.put(player.m_20148_(), stage);
                    if (stage == 1) SetupAnimationsProcedure.setAnimationClientside(player, "spear_charge_engaged", true);
                    else if (stage == 2) SetupAnimationsProcedure.setAnimationClientside(player, "spear_charge_tired", true);
                    else SetupAnimationsProcedure.setAnimationClientside(player, "spear_charge_disengaged", true);
                }
            } else {
                // A spear is held but not being charged with: stop the animation only if one was
                // started.
                if (PREV_STAGE_MAP.containsKey(player.m_20148_())) {
                    resetAnimation(player);
                    PREV_STAGE_MAP.remove(player.m_20148_());
                }
            }
        } else {
            // The main-hand item is not a spear; the same conditional cleanup applies.
            if (PREV_STAGE_MAP.containsKey(player.m_20148_())) {
                resetAnimation(player);
                PREV_STAGE_MAP.remove(player.m_20148_());
            }
        }
    }

}
