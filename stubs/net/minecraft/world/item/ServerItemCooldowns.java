// Stand-in for net.minecraft.world.item.ServerItemCooldowns: members the mod calls, written from its calls.
package net.minecraft.world.item;

import net.minecraft.server.level.ServerPlayer;

/** A server player's cooldowns (the client is not told: no client here). */
public class ServerItemCooldowns extends ItemCooldowns {
    private final ServerPlayer player;

    public ServerItemCooldowns(ServerPlayer player) {
        this.player = player;
    }

    public ServerPlayer player() { return player; }

    @Override
    protected void m_6899_(Item item, int ticks) { super.m_6899_(item, ticks); }

    @Override
    protected void m_7432_(Item item) { super.m_7432_(item); }
}
