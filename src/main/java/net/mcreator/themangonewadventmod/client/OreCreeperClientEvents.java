/*
 * Hooks two ore creeper visuals into client renderer setup on the mod bus. It registers a renderer
 * for the fake ore patch entity type and appends an ore layer to the ore creeper's existing
 * living-entity renderer. The layer can only be added once a renderer for the ore creeper type is
 * available.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.client.renderer.FakeOrePatchRenderer;
import net.mcreator.themangonewadventmod.client.renderer.OreCreeperOreLayer;
import net.mcreator.themangonewadventmod.entity.OreCreeperExtraEntityRegistry;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class OreCreeperClientEvents {
	@SubscribeEvent
	public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
		event.registerEntityRenderer(OreCreeperExtraEntityRegistry.getFakeOrePatchType(), FakeOrePatchRenderer::new);
	}

	@SubscribeEvent
	public static void addLayers(EntityRenderersEvent.AddLayers event) {
		LivingEntityRenderer renderer = event.getRenderer((EntityType) TheMangoNewAdventModModEntities.ORE_CREEPER.get());
		// When no renderer comes back for the type, this step is skipped silently and the creeper
		// is drawn without the ore layer.
		if (renderer != null)
			renderer.m_115326_(new OreCreeperOreLayer<>(renderer));
	}
}
