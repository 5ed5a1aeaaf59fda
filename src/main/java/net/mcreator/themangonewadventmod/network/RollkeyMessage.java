/*
 * Carries movement key presses from the client to the server, where they start a long jump or a
 * roll or drive a slide. The client builds a message with a type and the current forward and
 * strafe inputs, each passed through Mth.m_14036_ with bounds -1 and 1. The server handler queues
 * pressAction on the main thread for the sending player, and pressAction dispatches on the type to
 * LongJumpSystem, to RollStaminaSystem with RollkeyOnKeyPressedProcedure, or to
 * SlideMovementSystem.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.procedures.LongJumpSystem;
import net.mcreator.themangonewadventmod.procedures.RollStaminaSystem;
import net.mcreator.themangonewadventmod.procedures.RollkeyOnKeyPressedProcedure;
import net.mcreator.themangonewadventmod.procedures.SlideMovementSystem;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class RollkeyMessage {
	/**
	 * Type codes; 1 has no constant, and pressAction takes no action for 1 or any other value not
	 * listed here.
	 */
	public static final int TYPE_ROLL = 0;
	public static final int TYPE_SLIDE_START = 2;
	public static final int TYPE_SLIDE_UPDATE = 3;
	public static final int TYPE_SLIDE_STOP = 4;

	int type, pressedms;
	float forward;
	float strafe;

	public RollkeyMessage(int type, int pressedms) {
		this.type = type;
		this.pressedms = pressedms;
		this.forward = 0.0F;
		this.strafe = 0.0F;
		// The movement keys are read only on the client dist; elsewhere forward and strafe stay 0.
		if (FMLEnvironment.dist == Dist.CLIENT) {
			this.forward = ClientInput.getForward();
			this.strafe = ClientInput.getStrafe();
		}
		this.forward = Mth.m_14036_(this.forward, -1.0F, 1.0F);
		this.strafe = Mth.m_14036_(this.strafe, -1.0F, 1.0F);
	}

	public RollkeyMessage(int type, int pressedms, float forward, float strafe) {
		this.type = type;
		this.pressedms = pressedms;
		this.forward = Mth.m_14036_(forward, -1.0F, 1.0F);
		this.strafe = Mth.m_14036_(strafe, -1.0F, 1.0F);
	}

	/**
	 * Decoding constructor, registered as the decoder; it reads int, int, float, float in the
	 * order buffer writes them and bounds the two floats again.
	 */
	public RollkeyMessage(FriendlyByteBuf buffer) {
		this.type = buffer.readInt();
		this.pressedms = buffer.readInt();
		this.forward = Mth.m_14036_(buffer.readFloat(), -1.0F, 1.0F);
		this.strafe = Mth.m_14036_(buffer.readFloat(), -1.0F, 1.0F);
	}

	public static void buffer(RollkeyMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
		buffer.writeFloat(message.forward);
		buffer.writeFloat(message.strafe);
	}

	public static void handler(RollkeyMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			// getSender is null when no server player sent the message, and such messages are
			// dropped.
			Player destinationEntity = context.getSender();
			if (destinationEntity == null) {
				return;
			}
			pressAction(destinationEntity, message.type, message.pressedms, message.forward, message.strafe);
		});
		context.setPacketHandled(true);
	}

	public static void pressAction(Player entity, int type, int pressedms) {
		if (entity == null) {
			return;
		}
	}

	public static void pressAction(Player entity, int type, int pressedms, float forward, float strafe) {
		if (entity == null) {
			return;
		}

		Level world = entity.m_9236_();
		// Requests are dropped when the level's m_46805_ check on the player's block position
		// fails.
		if (!world.m_46805_(entity.m_20183_())) {
			return;
		}

		forward = Mth.m_14036_(forward, -1.0F, 1.0F);
		strafe = Mth.m_14036_(strafe, -1.0F, 1.0F);

		// A roll request first tries a long jump; the roll is skipped only when shouldUseLongJump
		// agrees and tryStartLongJump succeeds.
		if (type == TYPE_ROLL) {
			if (LongJumpSystem.shouldUseLongJump(entity, forward, strafe) && LongJumpSystem.tryStartLongJump(entity, forward, strafe)) {
				return;
			}

			// The position is read before tryStartRoll runs, so the procedure receives where the
			// player stood at that point.
			double x = entity.m_20185_();
			double y = entity.m_20186_();
			double z = entity.m_20189_();

			if (RollStaminaSystem.tryStartRoll(entity, forward, strafe)) {
				RollkeyOnKeyPressedProcedure.execute(world, x, y, z, entity);
			}
			return;
		}

		if (type == TYPE_SLIDE_START) {
			SlideMovementSystem.startSlide(entity, forward, strafe);
			return;
		}

		if (type == TYPE_SLIDE_UPDATE) {
			SlideMovementSystem.updateSlideInput(entity, forward, strafe);
			return;
		}

		if (type == TYPE_SLIDE_STOP) {
			SlideMovementSystem.stopSlide(entity);
		}
	}

	public static void sendSlideState(int type, float forward, float strafe) {
		if (FMLEnvironment.dist != Dist.CLIENT) {
			return;
		}
		// pressedms is sent as 0; pressAction never reads it.
		TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(new RollkeyMessage(type, 0, forward, strafe));
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		// The registry pairs buffer with the FriendlyByteBuf constructor, so the two must keep the
		// same field order.
		TheMangoNewAdventModMod.addNetworkMessage(RollkeyMessage.class, RollkeyMessage::buffer, RollkeyMessage::new, RollkeyMessage::handler);
	}

	private static class ClientInput {
		private static float getForward() {
			Minecraft minecraft = Minecraft.m_91087_();
			float value = 0.0F;
			// Each axis is +1 when one key is held, -1 for the opposite key, and 0 when neither or
			// both are held; for example, both held gives 1 - 1 = 0.
			if (minecraft.f_91066_.f_92085_.m_90857_()) {
				value += 1.0F;
			}
			if (minecraft.f_91066_.f_92087_.m_90857_()) {
				value -= 1.0F;
			}
			return value;
		}

		private static float getStrafe() {
			Minecraft minecraft = Minecraft.m_91087_();
			float value = 0.0F;
			if (minecraft.f_91066_.f_92086_.m_90857_()) {
				value += 1.0F;
			}
			if (minecraft.f_91066_.f_92088_.m_90857_()) {
				value -= 1.0F;
			}
			return value;
		}
	}
}
