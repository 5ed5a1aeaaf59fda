/*
 * Sends an empty client-to-server signal that starts a big axe attack. handle looks up the sending
 * player and calls BigAxeAttackHandler.begin for them on the server main thread. The class
 * registers itself with the mod's shared addNetworkMessage helper when common setup fires.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.handler.BigAxeAttackHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class BigAxeAttackStartPacket {
	public BigAxeAttackStartPacket() {
	}

	/**
	 * Reads nothing, since encode writes nothing.
	 */
	public BigAxeAttackStartPacket(FriendlyByteBuf buffer) {
	}

	public static void encode(BigAxeAttackStartPacket message, FriendlyByteBuf buffer) {
	}

	public static BigAxeAttackStartPacket decode(FriendlyByteBuf buffer) {
		return new BigAxeAttackStartPacket(buffer);
	}

	public static void handle(BigAxeAttackStartPacket message, Supplier<NetworkEvent.Context> supplier) {
		NetworkEvent.Context context = supplier.get();
		// Captured before queuing; a null sender means the message did not come from a client, so
		// no attack begins.
		ServerPlayer player = context.getSender();
		context.enqueueWork(() -> {
			if (player != null) {
				BigAxeAttackHandler.begin(player);
			}
		});
		context.setPacketHandled(true);
	}

	@SubscribeEvent
	public static void register(FMLCommonSetupEvent event) {
		// Called directly in the setup event rather than inside enqueueWork.
		TheMangoNewAdventModMod.addNetworkMessage(
				BigAxeAttackStartPacket.class,
				BigAxeAttackStartPacket::encode,
				BigAxeAttackStartPacket::decode,
				BigAxeAttackStartPacket::handle
		);
	}
}
