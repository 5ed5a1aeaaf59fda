/*
 * At common setup, adds the muzzle flash, akimbo gun and outline rune messages by calling each
 * network's register method in turn.
 */
package net.mcreator.themangonewadventmod.network;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class GunNetworkBootstrap {
    private GunNetworkBootstrap() {
    }

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // GunMuzzleFlashNetwork.register ignores repeat calls, so a second setup pass adds nothing
        // twice.
        GunMuzzleFlashNetwork.register();
        AkimboGunNetwork.register();
        OutlineRuneNetwork.register();
    }
}
