/*
 * Turns a received ScreenDistortionPacket into an active effect by passing its position and
 * settings to ScreenDistortionEffectManager.add.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.client.effect.ScreenDistortionEffectManager;
import net.mcreator.themangonewadventmod.network.ScreenDistortionPacket;
import net.minecraft.client.Minecraft;

public final class ScreenDistortionClientPacketHandler {

    private ScreenDistortionClientPacketHandler() {
    }

    public static void handle(ScreenDistortionPacket packet) {
        Minecraft minecraft = Minecraft.m_91087_();
        // A packet that arrives while minecraft.f_91073_ is null is dropped, not queued.
        if (minecraft.f_91073_ == null)
            return;
        ScreenDistortionEffectManager.add(packet.x(), packet.y(), packet.z(), packet.settings());
    }
}
