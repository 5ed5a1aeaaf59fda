// Stand-in for net.minecraft.world.phys.Vec3: members the mod calls, written from its calls.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

/** An immutable 3-component double vector with the arithmetic the mod uses. */
public class Vec3 {
    public static final Vec3 f_82478_ = new Vec3(0.0D, 0.0D, 0.0D);
    public static final Vec3 ZERO = f_82478_;

    public final double f_82479_;
    public final double f_82480_;
    public final double f_82481_;
    public final double x;
    public final double y;
    public final double z;

    public Vec3(double x, double y, double z) {
        this.f_82479_ = x;
        this.f_82480_ = y;
        this.f_82481_ = z;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    // position accessors
    public double m_7096_() { return x; }
    public double m_7098_() { return y; }
    public double m_7094_() { return z; }
    public double x() { return x; }
    public double y() { return y; }
    public double z() { return z; }

    public static Vec3 m_82512_(BlockPos pos) {
        return new Vec3(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D);
    }
    public static Vec3 atCenterOf(BlockPos pos) { return m_82512_(pos); }

    public static Vec3 m_82539_(BlockPos pos) {
        return new Vec3(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D);
    }
    public static Vec3 atBottomCenterOf(BlockPos pos) { return m_82539_(pos); }

    public static Vec3 atLowerCornerOf(BlockPos pos) {
        return new Vec3(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
    }

    public static Vec3 atLowerCornerWithOffset(BlockPos pos, double dx, double dy, double dz) {
        return new Vec3(pos.m_123341_() + dx, pos.m_123342_() + dy, pos.m_123343_() + dz);
    }

    /** Direction from pitch (xRot) and yaw (yRot), in degrees. */
    public static Vec3 m_82498_(float xRot, float yRot) {
        float yr = -yRot * ((float) Math.PI / 180F) - (float) Math.PI;
        float xr = -xRot * ((float) Math.PI / 180F);
        // Uses exact Math.cos and Math.sin in double precision. Minecraft computes these through
        // Mth's float sine table, so directions can differ in the low digits.
        double cy = Math.cos(yr), sy = Math.sin(yr);
        double cx = -Math.cos(xr), sx = Math.sin(xr);
        return new Vec3(sy * cx, sx, cy * cx);
    }
    public static Vec3 directionFromRotation(float xRot, float yRot) { return m_82498_(xRot, yRot); }

    public Vec3 m_82546_(Vec3 o) { return new Vec3(x - o.x, y - o.y, z - o.z); }
    public Vec3 subtract(Vec3 o) { return m_82546_(o); }
    public Vec3 m_82492_(double dx, double dy, double dz) { return new Vec3(x - dx, y - dy, z - dz); }
    public Vec3 subtract(double dx, double dy, double dz) { return m_82492_(dx, dy, dz); }

    public Vec3 m_82549_(Vec3 o) { return new Vec3(x + o.x, y + o.y, z + o.z); }
    public Vec3 add(Vec3 o) { return m_82549_(o); }
    public Vec3 m_82520_(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }
    public Vec3 add(double dx, double dy, double dz) { return m_82520_(dx, dy, dz); }

    public Vec3 m_82490_(double f) { return new Vec3(x * f, y * f, z * f); }
    public Vec3 scale(double f) { return m_82490_(f); }
    public Vec3 m_82542_(double fx, double fy, double fz) { return new Vec3(x * fx, y * fy, z * fz); }
    public Vec3 multiply(double fx, double fy, double fz) { return m_82542_(fx, fy, fz); }
    public Vec3 multiply(Vec3 o) { return m_82542_(o.x, o.y, o.z); }
    public Vec3 reverse() { return m_82490_(-1.0D); }

    public double m_82526_(Vec3 o) { return x * o.x + y * o.y + z * o.z; }
    public double dot(Vec3 o) { return m_82526_(o); }
    public Vec3 m_82537_(Vec3 o) {
        return new Vec3(y * o.z - z * o.y, z * o.x - x * o.z, x * o.y - y * o.x);
    }
    public Vec3 cross(Vec3 o) { return m_82537_(o); }

    public double m_82556_() { return x * x + y * y + z * z; }
    public double lengthSqr() { return m_82556_(); }
    public double m_82553_() { return Math.sqrt(m_82556_()); }
    public double length() { return m_82553_(); }
    public double m_165925_() { return x * x + z * z; }
    public double horizontalDistanceSqr() { return m_165925_(); }
    public double m_165924_() { return Math.sqrt(m_165925_()); }
    public double horizontalDistance() { return m_165924_(); }

    public Vec3 m_82541_() {
        double len = m_82553_();
        return len < 1.0E-4D ? f_82478_ : new Vec3(x / len, y / len, z / len);
    }
    public Vec3 normalize() { return m_82541_(); }

    public double m_82557_(Vec3 o) {
        double dx = o.x - x, dy = o.y - y, dz = o.z - z;
        return dx * dx + dy * dy + dz * dz;
    }
    public double distanceToSqr(Vec3 o) { return m_82557_(o); }
    public double distanceToSqr(double ox, double oy, double oz) {
        double dx = ox - x, dy = oy - y, dz = oz - z;
        return dx * dx + dy * dy + dz * dz;
    }
    public double m_82554_(Vec3 o) { return Math.sqrt(m_82557_(o)); }
    public double distanceTo(Vec3 o) { return m_82554_(o); }

    /** Rotation about the Y axis by the angle in radians. */
    public Vec3 m_82524_(float a) {
        // Exact double trigonometry here, as in xRot and zRot below. Minecraft takes the sine and
        // cosine from Mth's lookup table, so rotated vectors can differ slightly.
        double c = Math.cos(a), s = Math.sin(a);
        return new Vec3(x * c + z * s, y, z * c - x * s);
    }
    public Vec3 yRot(float a) { return m_82524_(a); }
    /** Rotation about the X axis by the angle in radians. */
    public Vec3 xRot(float a) {
        double c = Math.cos(a), s = Math.sin(a);
        return new Vec3(x, y * c + z * s, z * c - y * s);
    }
    /** Rotation about the Z axis by the angle in radians. */
    public Vec3 zRot(float a) {
        double c = Math.cos(a), s = Math.sin(a);
        return new Vec3(x * c + y * s, y * c - x * s, z);
    }

    public Vec3 m_165921_(Vec3 to, double t) {
        return new Vec3(x + (to.x - x) * t, y + (to.y - y) * t, z + (to.z - z) * t);
    }
    public Vec3 lerp(Vec3 to, double t) { return m_165921_(to, t); }

    public org.joml.Vector3f m_252839_() { return new org.joml.Vector3f((float) x, (float) y, (float) z); }
    public org.joml.Vector3f toVector3f() { return m_252839_(); }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Vec3 v)) return false;
        return Double.compare(v.x, x) == 0 && Double.compare(v.y, y) == 0 && Double.compare(v.z, z) == 0;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(x, y, z);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
