// Stand-in for net.minecraft.server.level.ServerBossEvent: a boss bar the server shows to the players added to it.
package net.minecraft.server.level;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        super(UUID.randomUUID(), name, color, overlay);
    }

    /** The player's client shows this bar from now on. */
    public void m_6543_(ServerPlayer player) { players.add(player); }
    /** The player's client no longer shows this bar. */
    public void m_6539_(ServerPlayer player) { players.remove(player); }
    /** The players whose clients show this bar. */
    public Collection<ServerPlayer> m_8324_() { return Collections.unmodifiableCollection(players); }
}
