/*
 * On the client only, registers the MANGO_MEDI_BOX layer definition built by
 * Modelmango_medi_box::createBodyLayer, and ties the MANGO_MEDI_BOX item to MangoMediBoxRenderer
 * in the Curios renderer registry.
 */
package net.mcreator.themangonewadventmod.init;

import net.mcreator.themangonewadventmod.client.model.Modelmango_medi_box;
import net.mcreator.themangonewadventmod.client.renderer.MangoMediBoxRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

@Mod.EventBusSubscriber(
   bus = Mod.EventBusSubscriber.Bus.MOD,
   value = {Dist.CLIENT}
)
public class TheMangoNewAdventModModCuriosRenderers {
   @SubscribeEvent
   public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions evt) {
      evt.registerLayerDefinition(TheMangoNewAdventModModLayerDefinitions.MANGO_MEDI_BOX, Modelmango_medi_box::createBodyLayer);
   }

   @SubscribeEvent
   public static void clientSetup(FMLClientSetupEvent evt) {
      // MANGO_MEDI_BOX.get() needs the item registered, which registries complete before client
      // setup; the constructor reference supplies a new renderer on each request.
      CuriosRendererRegistry.register(TheMangoNewAdventModModItems.MANGO_MEDI_BOX.get(), MangoMediBoxRenderer::new);
   }
}
