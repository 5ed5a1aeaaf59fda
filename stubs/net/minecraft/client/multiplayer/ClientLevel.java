// Stand-in for net.minecraft.client.multiplayer.ClientLevel: members the mod calls, written from its calls.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.Level;

/** The client's copy of a level; never made on the dedicated-server start. */
public class ClientLevel extends Level implements BlockAndTintGetter {
    private final List<Entity> renderedEntities = new ArrayList<>();
    /**
     * Hardcore is fixed false in this stub; Minecraft takes it from the level data the server
     * sends.
     */
    private final ClientLevelData levelData = new ClientLevelData(false);

    public ClientLevel(ResourceKey<Level> dimension) {
        super(dimension, true);
    }

    /**
     * Always empty in this stub; Minecraft yields the level's loaded entities.
     */
    public Iterable<Entity> m_104735_() {
        return renderedEntities;
    }

    @Override
    public List<AbstractClientPlayer> m_6907_() {
        List<AbstractClientPlayer> out = new ArrayList<>();
        for (Player p : super.m_6907_()) {
            if (p instanceof AbstractClientPlayer c) {
                out.add(c);
            }
        }
        return out;
    }

    public List<AbstractClientPlayer> players() {
        return m_6907_();
    }

    public ClientLevelData m_6106_() {
        return levelData;
    }

    public ClientLevelData getLevelData() {
        return m_6106_();
    }

    /** The client's view of the level properties. */
    public static class ClientLevelData {
        private final boolean hardcore;

        public ClientLevelData(boolean hardcore) {
            this.hardcore = hardcore;
        }

        public boolean m_5466_() {
            return hardcore;
        }

    }
}
