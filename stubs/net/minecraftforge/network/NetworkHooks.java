// Stand-in for net.minecraftforge.network.NetworkHooks: entity spawn packets and opening menus for a player.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;
import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;

public class NetworkHooks {
    private static int nextContainerId = 1;

    /** No client here: nothing to build a spawn packet for. */
    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        // Always null here; Forge returns its spawn-entity packet.
        return null;
    }

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier) {
        openScreen(player, containerSupplier, buf -> { });
    }

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, BlockPos pos) {
        openScreen(player, containerSupplier, buf -> buf.m_130064_(pos));
    }

    /** Makes the menu on the server, makes it the player's open menu, and keeps an open-screen record on the connection. */
    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, Consumer<FriendlyByteBuf> extraDataWriter) {
        int id = nextContainerId;
        // One counter shared by all players, cycling 1 to 100 (100 % 100 + 1 = 1); Forge uses the
        // player's own counter.
        nextContainerId = nextContainerId % 100 + 1;
        FriendlyByteBuf extra = new FriendlyByteBuf(Unpooled.buffer());
        extraDataWriter.accept(extra);
        AbstractContainerMenu menu = containerSupplier.m_7208_(id, player.m_150109_(), player);
        if (menu == null) return;
        // The player's current menu is replaced without being closed first, which Forge does.
        player.f_36096_ = menu;
        if (player.f_8906_ != null) player.f_8906_.keep(new OpenScreen(id, containerSupplier, extra));
        MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Open(player, menu));
    }

    /** What the player's client would be told: open this menu (kept on the connection). */
    public record OpenScreen(int containerId, MenuProvider provider, FriendlyByteBuf extraData) {
    }
}
