// Stand-in for net.minecraft.world.entity.ai.util.DefaultRandomPos: members the mod calls, written from its calls.
package net.minecraft.world.entity.ai.util;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

/** Random points near a mob (no walkability check in this stand-in). */
public class DefaultRandomPos {
    private static Vec3 offset(PathfinderMob mob, double dx, double dy, double dz) {
        return new Vec3(Math.floor(mob.m_20185_() + dx) + 0.5, Math.floor(mob.m_20186_() + dy), Math.floor(mob.m_20189_() + dz) + 0.5);
    }

    /** A random point within horizontal and vertical range. */
    public static Vec3 m_148403_(PathfinderMob mob, int horizontal, int vertical) {
        // Never null here, unlike Minecraft, which returns null when no walkable point turns up.
        RandomSource r = mob.m_217043_();
        int dx = r.m_188503_(2 * horizontal + 1) - horizontal;
        int dy = r.m_188503_(2 * vertical + 1) - vertical;
        int dz = r.m_188503_(2 * horizontal + 1) - horizontal;
        return offset(mob, dx, dy, dz);
    }
    public static Vec3 getPos(PathfinderMob mob, int horizontal, int vertical) { return m_148403_(mob, horizontal, vertical); }

    /** A random point in range, on the side facing away from avoid. */
    public static Vec3 m_148407_(PathfinderMob mob, int horizontal, int vertical, Vec3 avoid) {
        double ax = mob.m_20185_() - avoid.f_82479_;
        double az = mob.m_20189_() - avoid.f_82481_;
        double len = Math.sqrt(ax * ax + az * az);
        if (len < 1.0E-4) return m_148403_(mob, horizontal, vertical);
        RandomSource r = mob.m_217043_();
        double dist = 1 + r.m_188503_(Math.max(1, horizontal));
        double spread = (r.m_188500_() - 0.5) * Math.PI / 2;
        double angle = Math.atan2(az, ax) + spread;
        int dy = r.m_188503_(2 * vertical + 1) - vertical;
        return offset(mob, Math.cos(angle) * dist, dy, Math.sin(angle) * dist);
    }
    public static Vec3 getPosAway(PathfinderMob mob, int horizontal, int vertical, Vec3 avoid) { return m_148407_(mob, horizontal, vertical, avoid); }

    /** A random point in range, toward target (within the given angle). */
    public static Vec3 m_148412_(PathfinderMob mob, int horizontal, int vertical, Vec3 target, double maxAngle) {
        double tx = target.f_82479_ - mob.m_20185_();
        double tz = target.f_82481_ - mob.m_20189_();
        RandomSource r = mob.m_217043_();
        double dist = 1 + r.m_188503_(Math.max(1, horizontal));
        double angle = Math.atan2(tz, tx) + (r.m_188500_() - 0.5) * 2 * maxAngle;
        int dy = r.m_188503_(2 * vertical + 1) - vertical;
        return offset(mob, Math.cos(angle) * dist, dy, Math.sin(angle) * dist);
    }
    public static Vec3 getPosTowards(PathfinderMob mob, int horizontal, int vertical, Vec3 target, double maxAngle) {
        return m_148412_(mob, horizontal, vertical, target, maxAngle);
    }
}
