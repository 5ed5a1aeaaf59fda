package net.mcreator.themangonewadventmod.util;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Where the big-axe blade is at a given animation frame. The cut runs from frame 7 to 19: the
 * blade sweeps a horizontal arc in front of the player from 80 degrees on one side to 80 on the
 * other (right to left, or left to right when mirrored), dipping slightly as it goes.
 */
public final class BigAxeBladeTrajectory {
    private static final double CUT_START_FRAME = 7.0D;
    private static final double CUT_END_FRAME = 19.0D;
    private static final double ARC_HALF_ANGLE = 80.0D;
    private static final double INNER_REACH = 1.4D;
    private static final double OUTER_REACH = 3.3D;

    private BigAxeBladeTrajectory() {
    }

    public static BladeSegment sample(Player player, boolean mirrored, double frame) {
        // Frames before 7 hold the blade at its start and frames after 19 at its end. For example,
        // frame 13 gives (13 - 7) / 12 = 0.5.
        double progress = Mth.m_14008_((frame - CUT_START_FRAME) / (CUT_END_FRAME - CUT_START_FRAME), 0.0D, 1.0D);
        double side = mirrored ? -1.0D : 1.0D;
        // Yaw offset goes from +80 to -80 (player's right to left); mirrored swings go the other way.
        double offset = side * ARC_HALF_ANGLE * (1.0D - 2.0D * progress);
        // At progress 0.5 the offset is 0, straight ahead of the player.
        double yaw = Math.toRadians(player.m_146908_() + offset);
        // Yaw 0 faces +z, so the unit vector for a yaw is (-sin, 0, cos).
        Vec3 direction = new Vec3(-Math.sin(yaw), 0.0D, Math.cos(yaw));
        // The blade starts at shoulder height and ends near the waist.
        double height = player.m_20206_() * (0.75D - 0.25D * progress);
        Vec3 origin = new Vec3(player.m_20185_(), player.m_20186_() + height, player.m_20189_());
        // The edge runs from 1.4 to 3.3 blocks out along that direction.
        return new BladeSegment(origin.m_82549_(direction.m_82490_(INNER_REACH)), origin.m_82549_(direction.m_82490_(OUTER_REACH)));
    }

    /** The blade's edge as a line from its inner end to its tip. */
    public record BladeSegment(Vec3 start, Vec3 end) {
        /** The point at progress 0 (start) to 1 (end) along the edge. */
        public Vec3 point(double progress) {
            return start.m_82549_(end.m_82546_(start).m_82490_(progress));
        }
    }
}
