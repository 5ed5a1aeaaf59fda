/*
 * Registers ShaderHelper.INSTANCE as a client resource reload listener on the mod event bus, so
 * ShaderHelper takes part in every client resource reload.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.client.shader.ShaderHelper;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ScreenDistortionClientModEvents {

    private ScreenDistortionClientModEvents() {
    }

    @SubscribeEvent
    public static void registerReloadListeners(RegisterClientReloadListenersEvent event) {
        event.registerReloadListener(ShaderHelper.INSTANCE);
    }
}
