/*
 * Reports the state of a client's guard key so the server can drive the posture system. The int
 * type and int pressedms are written and read in the same order. On the main thread, handler maps
 * each type to a SekiroPostureSystem call. registerMessage adds this message and the posture sync,
 * animation and camera feedback messages to the mod's shared channel at common setup.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.procedures.SekiroPostureSystem;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
public class DeflectingMessage {

    public static final int TYPE_PRESS = 0;     // 开始按住
    public static final int TYPE_RELEASE = 1;   // 主动松开
    public static final int TYPE_HELD = 2;      // 仍然按着
    public static final int TYPE_PARRY = 3;     // 弹反（招架）

    // 客户端上报的键位状态
    int type;
    /**
     * Passed unchanged to onGuardInput for press, held and release; a parry ignores it.
     */
    int pressedms;

    public DeflectingMessage(int type, int pressedms) {
        this.type = type;
        this.pressedms = pressedms;
    }

    /**
     * The read order must mirror buffer: type first, then pressedms.
     */
    public DeflectingMessage(FriendlyByteBuf buffer) {
        this.type = buffer.readInt();
        this.pressedms = buffer.readInt();
    }

    public static void buffer(DeflectingMessage message, FriendlyByteBuf buffer) {
        buffer.writeInt(message.type);
        buffer.writeInt(message.pressedms);
    }

    public static void handler(DeflectingMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) {
                return;
            }

            // Release and press/held both go to onGuardInput and differ only in the flag; for
            // example, type 1 with pressedms 250 calls onGuardInput(player, false, 250).
            if (message.type == TYPE_RELEASE) {
                // 释放格挡
                SekiroPostureSystem.onGuardInput(player, false, message.pressedms);
                return;
            }

            if (message.type == TYPE_PARRY) {
                // 弹反输入
                SekiroPostureSystem.onParryInput(player);
                return;
            }

            // A type outside 0 to 3 matches no branch, so the message has no effect.
            if (message.type == TYPE_PRESS || message.type == TYPE_HELD) {
                // 按住 / 仍按着：格挡输入
                SekiroPostureSystem.onGuardInput(player, true, message.pressedms);
            }
        });
        // The packet is marked handled at once; the queued work runs later on the main thread.
        context.setPacketHandled(true);
    }

    @SubscribeEvent
    public static void registerMessage(FMLCommonSetupEvent event) {
        // Each call passes an encoder, a decoder and a handler; the buffer-reading constructor
        // serves as the decoder.
        TheMangoNewAdventModMod.addNetworkMessage(DeflectingMessage.class, DeflectingMessage::buffer, DeflectingMessage::new, DeflectingMessage::handler);
        TheMangoNewAdventModMod.addNetworkMessage(SekiroPostureSystem.PostureSyncMessage.class, SekiroPostureSystem.PostureSyncMessage::encode, SekiroPostureSystem.PostureSyncMessage::decode, SekiroPostureSystem.PostureSyncMessage::handle);
        TheMangoNewAdventModMod.addNetworkMessage(SekiroPostureSystem.SekiroAnimationMessage.class, SekiroPostureSystem.SekiroAnimationMessage::encode, SekiroPostureSystem.SekiroAnimationMessage::decode, SekiroPostureSystem.SekiroAnimationMessage::handle);
        TheMangoNewAdventModMod.addNetworkMessage(SekiroPostureSystem.CameraFeedbackMessage.class, SekiroPostureSystem.CameraFeedbackMessage::encode, SekiroPostureSystem.CameraFeedbackMessage::decode, SekiroPostureSystem.CameraFeedbackMessage::handle);
    }
}
