// Stand-in for net.minecraft.network.protocol.game.ClientGamePacketListener: members the mod calls, written from its calls.
package net.minecraft.network.protocol.game;

import net.minecraft.network.PacketListener;

/** The client's handler of game packets (no client runs in the stand-in). */
public interface ClientGamePacketListener extends PacketListener {
}
