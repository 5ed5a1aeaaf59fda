/*
 * Client-side entry points that turn chaos-mode network messages into screen changes. open
 * replaces the current screen with a new ChaosWarningScreen for the given mode. feedback sends a
 * server reply to the warning screen that is open. If activation arrives while no enable-mode
 * warning screen is open, it starts the HUD banner in ChaosClientEffects instead.
 */
package net.mcreator.themangonewadventmod.chaos.client;

import net.mcreator.themangonewadventmod.chaos.ChaosModeNetwork;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class ChaosClientBridge {
    private ChaosClientBridge() {
    }

    public static void open(ChaosModeNetwork.ScreenMode mode) {
        Minecraft.m_91087_().m_91152_(new ChaosWarningScreen(mode));
    }

    /**
     * Both disable replies are dropped unless a disable-mode warning screen is open, and value
     * reaches only denyDisable.
     */
    public static void feedback(ChaosModeNetwork.Feedback feedback, int value) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (feedback == ChaosModeNetwork.Feedback.ACTIVATED) {
            if (minecraft.f_91080_ instanceof ChaosWarningScreen warningScreen && warningScreen.isEnableScreen()) {
                warningScreen.confirmActivation();
            } else {
                ChaosClientEffects.showActivatedBanner();
            }
        } else if (feedback == ChaosModeNetwork.Feedback.DISABLE_DENIED) {
            if (minecraft.f_91080_ instanceof ChaosWarningScreen warningScreen && warningScreen.isDisableScreen()) {
                warningScreen.denyDisable(value);
            }
        } else if (feedback == ChaosModeNetwork.Feedback.DISABLED_COWARD) {
            if (minecraft.f_91080_ instanceof ChaosWarningScreen warningScreen && warningScreen.isDisableScreen()) {
                warningScreen.acceptCowardEnding();
            }
        }
    }
}
