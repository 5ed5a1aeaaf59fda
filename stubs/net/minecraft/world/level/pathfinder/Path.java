// Stand-in for net.minecraft.world.level.pathfinder.Path: members the mod calls, written from its calls.
package net.minecraft.world.level.pathfinder;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;

/** A route of block positions to a target, and whether it reaches it. */
public class Path {
    private final List<BlockPos> nodes;
    private final BlockPos target;
    private final boolean reached;
    private int nextNodeIndex;

    /**
     * Nodes here are bare block positions, copied on construction; Minecraft's Path holds Node
     * objects that carry costs and types.
     */
    public Path(List<BlockPos> nodes, BlockPos target, boolean reached) {
        this.nodes = new ArrayList<>(nodes);
        this.target = target;
        this.reached = reached;
    }

    public boolean m_77403_() {
        return reached;
    }

    public boolean canReach() {
        return m_77403_();
    }

    public int m_77398_() {
        return nodes.size();
    }

    public int getNodeCount() {
        return m_77398_();
    }

    public BlockPos getTarget() {
        return target;
    }

    public BlockPos getNodePos(int i) {
        return nodes.get(i);
    }

    public boolean isDone() {
        return nextNodeIndex >= nodes.size();
    }

    public int getNextNodeIndex() {
        return nextNodeIndex;
    }

    public void setNextNodeIndex(int i) {
        this.nextNodeIndex = i;
    }

    public void advance() {
        nextNodeIndex++;
    }
}
