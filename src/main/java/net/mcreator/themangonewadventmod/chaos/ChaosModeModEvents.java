/*
 * Registers the chaos network messages during common setup, through enqueueWork, so
 * ChaosModeNetwork.register runs as deferred setup work rather than inside the event handler.
 */
package net.mcreator.themangonewadventmod.chaos;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ChaosModeModEvents {
	private ChaosModeModEvents() {
	}

	@SubscribeEvent
	public static void commonSetup(FMLCommonSetupEvent event) {
		event.enqueueWork(ChaosModeNetwork::register);
	}
}
