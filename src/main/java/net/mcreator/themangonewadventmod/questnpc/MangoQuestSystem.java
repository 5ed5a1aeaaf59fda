/*
 * Holds the mod id and saved-data name read by the quest NPC code, and hooks the mod event bus so
 * quest network registration runs during common setup.
 */
package net.mcreator.themangonewadventmod.questnpc;

import net.mcreator.themangonewadventmod.questnpc.network.MangoQuestNetwork;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * Shared constants of the Mango Quest NPC System; registers the network
 * channel during common setup.
 */
@Mod.EventBusSubscriber(modid = MangoQuestSystem.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class MangoQuestSystem {
    public static final String MOD_ID = "the_mango_new_advent_mod";
    public static final String DATA_NAME = "mango_npc_quest_configs";
    public static final boolean STRICT_GECKOLIB_ONLY = true;

    private MangoQuestSystem() {
    }

    @SubscribeEvent
    public static void commonSetup(FMLCommonSetupEvent event) {
        // Registration is passed to enqueueWork, so it runs on the main thread after the parallel
        // setup phase rather than inside this handler.
        event.enqueueWork(MangoQuestNetwork::register);
    }
}
