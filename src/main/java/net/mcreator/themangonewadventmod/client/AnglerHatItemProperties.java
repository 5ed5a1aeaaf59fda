/*
 * Registers the angler_underwater item-model predicate for the angler hat during client setup. The
 * hat's model can then switch between a dry and an underwater look depending on the entity holding
 * or wearing it.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class AnglerHatItemProperties {
	@SubscribeEvent
	public static void clientSetup(FMLClientSetupEvent event) {
		// enqueueWork runs the registration on the main thread after the parallel setup stage.
		event.enqueueWork(() -> {
			// 注册item model override predicate "angler_underwater"
			// 返回1.0代表「实体正处于水下」
			ItemProperties.register(
				TheMangoNewAdventModModItems.ANGLER_HAT.get(),
				new ResourceLocation("the_mango_new_advent_mod", "angler_underwater"),
				(stack, level, entity, seed) -> {
					// Stacks drawn with no entity always get 0.0, the dry value.
					if (entity == null) return 0.0F;
					return entity.m_5842_() ? 1.0F : 0.0F;
				}
			);
		});
	}
}
