// Stand-in for net.minecraft.server.level.ServerPlayerGameMode (part 5-core; written by part 1 for ServerPlayer.gameMode): a player's game mode and block breaking.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.state.BlockState;

public class ServerPlayerGameMode {
    protected final ServerPlayer f_9245_;        // player
    private GameType gameType = GameType.SURVIVAL;

    public ServerPlayerGameMode(ServerPlayer player) { this.f_9245_ = player; }

    public GameType m_9290_() { return gameType; }
    public GameType getGameModeForPlayer() { return m_9290_(); }
    public boolean m_143473_(GameType type) {
        if (type == gameType) return false;
        this.gameType = type;
        return true;
    }
    public boolean changeGameModeForPlayer(GameType type) { return m_143473_(type); }
    public boolean m_9295_() { return gameType == GameType.CREATIVE; }
    public boolean isCreative() { return m_9295_(); }

    /** Breaks the block at pos as the player: the block is removed (dropping nothing in creative). */
    public boolean m_9280_(BlockPos pos) {
        ServerLevel level = f_9245_.m_284548_();
        BlockState state = level.m_8055_(pos);
        if (state == null || state.m_60795_()) return false;
        return level.m_46961_(pos, !m_9295_());
    }
    public boolean destroyBlock(BlockPos pos) { return m_9280_(pos); }
}
