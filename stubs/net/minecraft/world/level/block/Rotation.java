// Stand-in for net.minecraft.world.level.block.Rotation: members the mod calls, written from its calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

/** A quarter-turn rotation about the vertical axis. */
public enum Rotation {
    NONE,
    CLOCKWISE_90,
    CLOCKWISE_180,
    COUNTERCLOCKWISE_90;

    private static final Direction[] RING = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};

    public Direction m_55954_(Direction d) {
        int i = java.util.Arrays.asList(RING).indexOf(d);
        if (i < 0) return d;
        return RING[(i + ordinal()) % 4];
    }

    public Direction rotate(Direction d) {
        return m_55954_(d);
    }

    public Rotation getRotated(Rotation other) {
        return values()[(ordinal() + other.ordinal()) % 4];
    }

}
