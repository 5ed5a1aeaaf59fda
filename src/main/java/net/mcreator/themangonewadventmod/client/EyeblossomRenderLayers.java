/*
 * Gives the four eyeblossom blocks (plain, open and both potted forms) the render layer returned
 * by RenderType.m_110463_. This happens once during client setup on the mod event bus, on the
 * client side only.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class EyeblossomRenderLayers {

    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event) {
        // The assignments go through enqueueWork so they run on the main thread after the setup
        // event, not on the thread that delivers the event.
        event.enqueueWork(() -> {
            ItemBlockRenderTypes.setRenderLayer(TheMangoNewAdventModModBlocks.EYEBLOSSOM.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(TheMangoNewAdventModModBlocks.OPEN_EYEBLOSSOM.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(TheMangoNewAdventModModBlocks.POTTED_EYEBLOSSOM.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(TheMangoNewAdventModModBlocks.POTTED_OPEN_EYEBLOSSOM.get(), RenderType.m_110463_());
        });
    }
}
