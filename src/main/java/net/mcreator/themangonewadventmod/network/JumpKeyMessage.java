/*
 * Carries a jump-key event from client to server as two ints, type and pressedms. buffer and the
 * FriendlyByteBuf constructor must write and read them in the same order. handler queues
 * pressAction on the main thread. pressAction needs a sender, a loaded position and type 0 before
 * it runs the jump procedure.
 */
package net.mcreator.themangonewadventmod.network;

import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import net.minecraft.world.level.Level;
import net.minecraft.world.entity.player.Player;
import net.minecraft.network.FriendlyByteBuf;

import net.mcreator.themangonewadventmod.procedures.JumpKeyOnKeyPressedProcedure;
import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;

import java.util.function.Supplier;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class JumpKeyMessage {
	int type, pressedms;

	public JumpKeyMessage(int type, int pressedms) {
		this.type = type;
		this.pressedms = pressedms;
	}

	/**
	 * Reads type and then pressedms, mirroring the order in buffer.
	 */
	public JumpKeyMessage(FriendlyByteBuf buffer) {
		this.type = buffer.readInt();
		this.pressedms = buffer.readInt();
	}

	public static void buffer(JumpKeyMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
	}

	public static void handler(JumpKeyMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// getSender() is null when the message arrives on a client, and pressAction returns early
		// on null.
		context.enqueueWork(() -> {
			pressAction(context.getSender(), message.type, message.pressedms);
		});
		context.setPacketHandled(true);
	}

	public static void pressAction(Player entity, int type, int pressedms) {
		if (entity == null)
			return;
		// The player's position is taken before the load check and passed to the procedure as x,
		// y, z.
		Level world = entity.m_9236_();
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		// security measure to prevent arbitrary chunk generation
		if (!world.m_46805_(entity.m_20183_()))
			return;
		// Only type 0 triggers anything; any other value is received and ignored.
		if (type == 0) {
			JumpKeyOnKeyPressedProcedure.execute(world, x, y, z, entity);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		// Registered during common setup through the mod's shared helper, which takes an encoder,
		// a decoder and a handler.
		TheMangoNewAdventModMod.addNetworkMessage(JumpKeyMessage.class, JumpKeyMessage::buffer, JumpKeyMessage::new, JumpKeyMessage::handler);
	}
}
