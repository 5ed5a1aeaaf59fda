/*
 * Applies the client side of the banana effect whose per-player state lives in BananaClientState.
 * Each client tick advances that state. While the effect is active for the local player, the tick
 * also clears movement input, forces a set of key mappings up, and stops motion in phases 3 and 4.
 * The camera handler spins the view once during phase 1 and pulls first-person pitch toward -90 by
 * getDownAmount. The interaction handler cancels attack, use and pick inputs while the effect is
 * active.
 */
package net.mcreator.themangonewadventmod.client;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT)
public final class BananaClientEvents {
    private BananaClientEvents() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        // The state is advanced before the player check, so phases progress even while no local
        // player exists.
        BananaClientState.tick();
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        if (player == null || !BananaClientState.isActive(player)) {
            return;
        }

        // Movement input is cleared every tick, so keys held when the effect starts cannot move
        // the player.
        player.f_108618_.f_108566_ = 0.0F;
        player.f_108618_.f_108567_ = 0.0F;
        player.f_108618_.f_108572_ = false;
        player.f_108618_.f_108573_ = false;
        player.m_6858_(false);
        player.m_5810_();
        // Key mappings are forced up each tick for the same reason.
        minecraft.f_91066_.f_92085_.m_7249_(false);
        minecraft.f_91066_.f_92087_.m_7249_(false);
        minecraft.f_91066_.f_92086_.m_7249_(false);
        minecraft.f_91066_.f_92088_.m_7249_(false);
        minecraft.f_91066_.f_92089_.m_7249_(false);
        minecraft.f_91066_.f_92090_.m_7249_(false);
        minecraft.f_91066_.f_92091_.m_7249_(false);
        minecraft.f_91066_.f_92096_.m_7249_(false);
        minecraft.f_91066_.f_92095_.m_7249_(false);

        BananaClientState.State state = BananaClientState.get(player);
        // Motion is zeroed only in phases 3 and 4; other active phases keep existing velocity.
        if (state != null && (state.phase == 3 || state.phase == 4)) {
            player.m_20334_(0.0D, 0.0D, 0.0D);
        }
    }

    @SubscribeEvent
    public static void onCamera(ViewportEvent.ComputeCameraAngles event) {
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        if (player == null) {
            return;
        }

        BananaClientState.State state = BananaClientState.get(player);
        // Phase 5 and a missing state leave the camera untouched.
        if (state == null || state.phase == 5) {
            return;
        }

        float partialTick = (float) event.getPartialTick();
        if (state.phase == 1) {
            // Adding partialTick keeps the spin smooth between ticks. First person flips pitch
            // through the scaled angle, while other camera modes roll instead.
            float progress = BananaClientState.smoothStep((state.phaseTick + partialTick) / 10.0F);
            float angle = 360.0F * progress;
            if (minecraft.f_91066_.m_92176_() == CameraType.FIRST_PERSON) {
                event.setPitch(event.getPitch() - angle);
            } else {
                event.setRoll(event.getRoll() + angle);
            }
        }

        float down = BananaClientState.getDownAmount(state, partialTick);
        if (down > 0.0F && minecraft.f_91066_.m_92176_() == CameraType.FIRST_PERSON) {
            // The current pitch is interpolated toward -90 by down: down 0.5 sets it halfway
            // between, and 1 fixes it at -90.
            event.setPitch(Mth.m_14179_(down, event.getPitch(), -90.0F));
        }
    }

    @SubscribeEvent
    public static void onInteraction(InputEvent.InteractionKeyMappingTriggered event) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null && BananaClientState.isActive(player)) {
            event.setSwingHand(false);
            event.setCanceled(true);
        }
    }
}
