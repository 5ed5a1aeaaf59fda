/*
 * Owns the visual sync channel and registers three packet types on it once: Uber charge state,
 * Medi Gun beams and remote player radiation. The channel is created at class load with protocol
 * "2". register is synchronized and guarded by a flag, so the setup event and any direct caller
 * share a single registration, and isRegistered lets other code check that it has happened.
 */
package net.mcreator.themangonewadventmod.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class UberChargeNetwork {

    private static final Logger LOGGER = LogManager.getLogger("MANGO-VISUAL-NETWORK");
    private static final String PROTOCOL_VERSION = "2";

    /**
     * Both sides must report exactly "2" to connect over this channel.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("the_mango_new_advent_mod", "visual_sync"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    private static int messageId = 0;
    private static boolean registered = false;

    private UberChargeNetwork() {
    }

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        register();
    }

    public static synchronized void register() {
        if (registered) {
            return;
        }

        // Ids come from messageId in call order: 0 for Uber, 1 for the beam and 2 for radiation.
        // Inserting or reordering a registration shifts the ids that both sides must agree on.
        CHANNEL.registerMessage(
                messageId++,
                UberChargeSyncPacket.class,
                UberChargeSyncPacket::encode,
                UberChargeSyncPacket::decode,
                UberChargeSyncPacket::handle
        );
        CHANNEL.registerMessage(
                messageId++,
                MediGunBeamSyncPacket.class,
                MediGunBeamSyncPacket::encode,
                MediGunBeamSyncPacket::decode,
                MediGunBeamSyncPacket::handle
        );
        CHANNEL.registerMessage(
                messageId++,
                RadiationPlayerSyncPacket.class,
                RadiationPlayerSyncPacket::encode,
                RadiationPlayerSyncPacket::decode,
                RadiationPlayerSyncPacket::handle
        );

        // The flag is set only after all three calls, so it stays false if a registration throws.
        registered = true;
        LOGGER.info(
                "[MANGO-VISUAL-NETWORK] Registered protocol {}: Uber, Medi Gun beam, and remote player radiation packets",
                PROTOCOL_VERSION
        );
    }

    public static synchronized boolean isRegistered() {
        return registered;
    }
}
