// Stand-in for net.minecraft.world.level.block.Mirror: members the mod calls, written from its calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

/** A mirror across the X or Z axis. */
public enum Mirror {
    NONE,
    LEFT_RIGHT,
    FRONT_BACK;

    /** The rotation that mirrors a block facing d. */
    public Rotation m_54846_(Direction d) {
        boolean northSouth = d == Direction.NORTH || d == Direction.SOUTH;
        boolean eastWest = d == Direction.EAST || d == Direction.WEST;
        if (this == LEFT_RIGHT && northSouth) return Rotation.CLOCKWISE_180;
        if (this == FRONT_BACK && eastWest) return Rotation.CLOCKWISE_180;
        return Rotation.NONE;
    }

    public Rotation getRotation(Direction d) {
        return m_54846_(d);
    }

    public Direction mirror(Direction d) {
        return m_54846_(d).m_55954_(d);
    }

}
