// Stand-in for net.minecraft.client.multiplayer.MultiPlayerGameMode: members the mod calls, written from its calls.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/** The client side of the game mode: attack requests, reach; nothing is sent here. */
public class MultiPlayerGameMode {
    public boolean m_105205_() {
        return true;
    }

    public void m_105223_(Player player, Entity target) {
    }

    public void attack(Player player, Entity target) {
        m_105223_(player, target);
    }

    public float m_105286_() {
        // Fixed 4.5; Minecraft gives 5 in creative.
        return 4.5F;
    }

    public void m_105276_() {
    }

}
