/*
 * Client-only listener on the mod event bus that registers the tooltip factory. Whenever a tooltip
 * carries a TooltipItemImage, the game builds a TooltipItemComponent from it to draw the preview.
 */
package net.mcreator.themangonewadventmod;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class TooltipPreviewRenderer {

    @SubscribeEvent
    public static void registerTooltipComponents(RegisterClientTooltipComponentFactoriesEvent event) {
        event.register(TooltipItemImage.class, TooltipItemComponent::new);
    }
}
