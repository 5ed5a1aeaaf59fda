/*
 * Binds the smithing-anvil menu type to its client screen class during client setup. The binding
 * goes through enqueueWork so it runs on the main thread after the parallel mod setup phase, not
 * on a worker thread.
 */
package net.mcreator.themangonewadventmod.init;

import net.mcreator.themangonewadventmod.client.gui.SmithingAnvilGuiScreen;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class TheMangoNewAdventModModScreens {
	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
		event.enqueueWork(() -> {
			MenuScreens.m_96206_(TheMangoNewAdventModModMenus.SMITHING_ANVIL_GUI.get(), SmithingAnvilGuiScreen::new);
		});
	}
}
