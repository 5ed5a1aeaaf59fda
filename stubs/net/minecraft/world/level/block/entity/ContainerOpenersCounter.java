// Stand-in for net.minecraft.world.level.block.entity.ContainerOpenersCounter: members the mod calls, written from its calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** Counts the players looking into a container and reports open/close changes. */
public abstract class ContainerOpenersCounter {
    private int openCount;

    public ContainerOpenersCounter() {
    }

    protected abstract void m_142292_(Level level, BlockPos pos, BlockState state);

    protected abstract void m_142289_(Level level, BlockPos pos, BlockState state);

    protected abstract void m_142148_(Level level, BlockPos pos, BlockState state, int oldCount, int newCount);

    protected abstract boolean m_142718_(Player player);

    public void m_155452_(Player player, Level level, BlockPos pos, BlockState state) {
        int old = openCount++;
        if (old == 0) m_142292_(level, pos, state);
        m_142148_(level, pos, state, old, openCount);
    }

    public void incrementOpeners(Player player, Level level, BlockPos pos, BlockState state) {
        m_155452_(player, level, pos, state);
    }

    public void m_155468_(Player player, Level level, BlockPos pos, BlockState state) {
        if (openCount == 0) return;
        int old = openCount--;
        if (openCount == 0) m_142289_(level, pos, state);
        m_142148_(level, pos, state, old, openCount);
    }

    public void decrementOpeners(Player player, Level level, BlockPos pos, BlockState state) {
        m_155468_(player, level, pos, state);
    }

    /** Recounts the openers: the stand-in keeps the count as reported. */
    public void m_155476_(Level level, BlockPos pos, BlockState state) {
        // Only clamps a negative count to zero; Minecraft recounts the nearby players whose open
        // menu is this container and calls the opened, closed and changed hooks when the count
        // moves.
        if (openCount < 0) openCount = 0;
    }

    public void recheckOpeners(Level level, BlockPos pos, BlockState state) {
        m_155476_(level, pos, state);
    }

    public int getOpenerCount() {
        return openCount;
    }

}
