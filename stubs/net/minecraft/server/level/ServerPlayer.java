// Stand-in for net.minecraft.server.level.ServerPlayer: members the mod calls, written from its calls.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ServerItemCooldowns;
import net.minecraft.world.level.GameType;

/** A player on the server: a connection that keeps what is sent to it, a game mode, console messages. */
public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    public ServerGamePacketListenerImpl f_8906_;   // connection
    public ServerGamePacketListenerImpl connection;
    public final MinecraftServer f_8924_;          // server
    public final ServerPlayerGameMode f_8941_;     // gameMode
    public final ServerPlayerGameMode gameMode;
    /**
     * Every player starts at level 4 in this stub; in the game the level comes from the server's
     * operator list.
     */
    private int permissionLevel = 4;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, BlockPos.f_121853_, 0.0F, profile);
        this.f_8924_ = server;
        this.f_8941_ = new ServerPlayerGameMode(this);
        this.gameMode = f_8941_;
        this.f_8906_ = new ServerGamePacketListenerImpl(server, this);
        this.connection = f_8906_;
    }

    @Override
    protected ItemCooldowns m_7478_() { return new ServerItemCooldowns(this); }
    @Override
    protected ItemCooldowns createItemCooldowns() { return m_7478_(); }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
    public ServerLevel serverLevel() { return m_284548_(); }
    @Override
    public MinecraftServer m_20194_() { return f_8924_; }

    @Override
    public boolean m_7500_() { return f_8941_.m_9290_() == GameType.CREATIVE; }
    @Override
    public boolean m_5833_() { return f_8941_.m_9290_() == GameType.SPECTATOR; }
    public boolean m_143403_(GameType type) {
        boolean changed = f_8941_.m_143473_(type);
        if (changed) {
            m_150110_().f_35937_ = type == GameType.CREATIVE;
            m_150110_().f_35936_ = type == GameType.CREATIVE || type == GameType.SPECTATOR;
            m_150110_().f_35934_ = m_150110_().f_35936_;
        }
        return changed;
    }
    public boolean setGameMode(GameType type) { return m_143403_(type); }

    /** Closes the open menu (the host's path for a close-container packet): its removed, PlayerContainerEvent.Close, back to the inventory menu. */
    public void m_6915_() {
        f_36096_.m_6877_(this);
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerContainerEvent.Close(this, f_36096_));
        f_36096_ = f_36095_;
    }
    public void closeContainer() { m_6915_(); }

    /** Throws one item (or the whole stack) from the selected slot, as the drop key does. */
    public boolean m_182294_(boolean fullStack) {
        net.minecraft.world.item.ItemStack selected = m_150109_().m_36056_();
        if (selected.m_41619_()) return false;
        return m_36176_(selected.m_41620_(fullStack ? selected.m_41613_() : 1), false) != null;
    }
    public boolean drop(boolean fullStack) { return m_182294_(fullStack); }

    /**
     * This stub always returns false, even after a disconnect; in the game it turns true once the
     * player has disconnected.
     */
    public boolean m_9232_() { return false; }
    public boolean hasDisconnected() { return m_9232_(); }

    /** Stand-in: the permission level this player's commands run with (4 by default). */
    public int permissionLevel() { return permissionLevel; }
    public void setPermissionLevel(int level) { this.permissionLevel = level; }
    public boolean m_20310_(int level) { return permissionLevel >= level; }
    public boolean hasPermissions(int level) { return m_20310_(level); }

    /** Messages to the player are printed to the console. */
    @Override
    public void m_213846_(Component message) {
        System.out.println("[to " + m_36316_().getName() + "] " + message.getString());
    }
    public void m_240418_(Component message, boolean overlay) { m_213846_(message); }
    @Override
    public void m_5661_(Component message, boolean actionBar) {
        System.out.println("[to " + m_36316_().getName() + (actionBar ? " (action bar)" : "") + "] " + message.getString());
    }

    /**
     * The body is empty here; the game sends the sound to this player's client.
     */
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) { }
    public void playNotifySound(SoundEvent sound, SoundSource source, float volume, float pitch) { m_6330_(sound, source, volume, pitch); }

    /** Moves the player to a place, in another level if given (then PlayerChangedDimensionEvent). */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yaw, float pitch) {
        if (level != null && level != m_9236_()) {
            ServerLevel from = m_284548_();
            from.standInRemoveEntity(this);
            m_284535_(level);
            m_7678_(x, y, z, yaw, pitch);
            level.m_7967_(this);
            net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerEvent.PlayerChangedDimensionEvent(this, from.m_46472_(), level.m_46472_()));
        } else {
            m_7678_(x, y, z, yaw, pitch);
        }
    }
    public void teleportTo(ServerLevel level, double x, double y, double z, float yaw, float pitch) { m_8999_(level, x, y, z, yaw, pitch); }
}
