/*
 * Client-to-server request that recolors the OutLineRuneItem held in a given hand. The hand is
 * written as an enum and the three color channels as full ints. On the server the handler checks
 * the sender and the held item, passes each channel through Mth.m_14045_ with bounds 0 and 255,
 * and stores the channels as int tags on the stack. It then replies to the player with a message
 * tinted in the new color.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.item.OutLineRuneItem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class OutlineRuneColorPacket {
    private final InteractionHand hand;
    private final int r;
    private final int g;
    private final int b;

    public OutlineRuneColorPacket(InteractionHand hand, int r, int g, int b) {
        this.hand = hand;
        this.r = r;
        this.g = g;
        this.b = b;
    }

    public static void encode(OutlineRuneColorPacket msg, FriendlyByteBuf buf) {
        buf.m_130068_(msg.hand);
        buf.writeInt(msg.r);
        buf.writeInt(msg.g);
        buf.writeInt(msg.b);
    }

    public static OutlineRuneColorPacket decode(FriendlyByteBuf buf) {
        return new OutlineRuneColorPacket(buf.m_130066_(InteractionHand.class), buf.readInt(), buf.readInt(), buf.readInt());
    }

    public static void handle(OutlineRuneColorPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer sp = context.getSender();
            // With no sending player there is no stack to change, so the request is dropped.
            if (sp == null) return;

            ItemStack stack = sp.m_21120_(msg.hand);
            // Only the stack in the hand named by the packet is checked; if it is not an
            // OutLineRuneItem the request is ignored and nothing is written.
            if (!(stack.m_41720_() instanceof OutLineRuneItem)) return;

            int r = Mth.m_14045_(msg.r, 0, 255);
            int g = Mth.m_14045_(msg.g, 0, 255);
            int b = Mth.m_14045_(msg.b, 0, 255);
            // Packs the channels into one 0xRRGGBB int for the text color; for example r=255,
            // g=128, b=0 gives 0xFF8000, which is 16744448.
            int rgb = (r << 16) | (g << 8) | b;

            CompoundTag tag = stack.m_41784_();
            tag.m_128405_("MangoRuneR", r);
            tag.m_128405_("MangoRuneG", g);
            tag.m_128405_("MangoRuneB", b);

            // Two uppercase hex digits per channel, so the same example reads #FF8000.
            String hex = String.format("#%02X%02X%02X", r, g, b);
            sp.m_5661_(Component.m_237113_("Rune color set to " + hex)
                    .m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(rgb))), true);
        });
        context.setPacketHandled(true);
    }
}
