/*
 * Sends sniping-zoom key presses and releases from client to server as two ints, type and
 * pressedms. handler queues pressAction on the main thread. pressAction stops on a missing sender
 * or an unloaded position, then runs the pressed procedure for type 0 and the released procedure
 * for type 1.
 */
package net.mcreator.themangonewadventmod.network;

import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import net.minecraft.world.level.Level;
import net.minecraft.world.entity.player.Player;
import net.minecraft.network.FriendlyByteBuf;

import net.mcreator.themangonewadventmod.procedures.SnipingZoomOnKeyReleasedProcedure;
import net.mcreator.themangonewadventmod.procedures.SnipingZoomOnKeyPressedProcedure;
import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;

import java.util.function.Supplier;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class SnipingZoomMessage {
	int type, pressedms;

	public SnipingZoomMessage(int type, int pressedms) {
		this.type = type;
		this.pressedms = pressedms;
	}

	/**
	 * The read order matches buffer: type first, then pressedms.
	 */
	public SnipingZoomMessage(FriendlyByteBuf buffer) {
		this.type = buffer.readInt();
		this.pressedms = buffer.readInt();
	}

	public static void buffer(SnipingZoomMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
	}

	public static void handler(SnipingZoomMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			// On a client getSender() returns null, so pressAction returns without acting.
			pressAction(context.getSender(), message.type, message.pressedms);
		});
		context.setPacketHandled(true);
	}

	public static void pressAction(Player entity, int type, int pressedms) {
		if (entity == null)
			return;
		Level world = entity.m_9236_();
		// security measure to prevent arbitrary chunk generation
		if (!world.m_46805_(entity.m_20183_()))
			return;
		// The two checks are separate ifs, but one type cannot be both 0 and 1, so at most one
		// procedure runs and any other value does nothing.
		if (type == 0) {
			SnipingZoomOnKeyPressedProcedure.execute(world, entity);
		}
		if (type == 1) {
			// The release procedure receives only the player, not the world.
			SnipingZoomOnKeyReleasedProcedure.execute(entity);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		// Registered at common setup with buffer as the encoder and the FriendlyByteBuf
		// constructor as the decoder.
		TheMangoNewAdventModMod.addNetworkMessage(SnipingZoomMessage.class, SnipingZoomMessage::buffer, SnipingZoomMessage::new, SnipingZoomMessage::handler);
	}
}
