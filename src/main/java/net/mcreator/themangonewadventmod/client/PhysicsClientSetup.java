/*
 * Registers TestBlockRenderer as the renderer for the TEST_BLOCK entity type during the client's
 * mod-bus renderer registration event.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.client.renderer.TestBlockRenderer;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class PhysicsClientSetup {
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The constructor reference acts as the renderer factory, which the event calls with its
        // own context.
        event.registerEntityRenderer(TheMangoNewAdventModModEntities.TEST_BLOCK.get(), TestBlockRenderer::new);
    }
}
