// Stand-in for net.minecraft.util.Mth: members the mod calls, written from its calls.
package net.minecraft.util;

/** Math helpers. */
public class Mth {
    public static final float PI = (float) Math.PI;
    public static final float HALF_PI = (float) (Math.PI / 2);
    public static final float TWO_PI = (float) (Math.PI * 2);
    public static final float DEG_TO_RAD = (float) (Math.PI / 180.0);
    public static final float RAD_TO_DEG = (float) (180.0 / Math.PI);
    public static final float EPSILON = 1.0E-5F;
    public static final float SQRT_OF_TWO = (float) Math.sqrt(2.0);

    /**
     * The game reads sine and cosine from a precomputed table with coarse angle steps; this stub
     * uses exact Math.sin and Math.cos, so results can differ slightly.
     */
    public static float m_14031_(float a) { return (float) Math.sin(a); }
    public static float sin(float a) { return m_14031_(a); }
    public static float m_14089_(float a) { return (float) Math.cos(a); }
    public static float cos(float a) { return m_14089_(a); }
    public static float m_14116_(float v) { return (float) Math.sqrt(v); }
    public static float sqrt(float v) { return m_14116_(v); }
    /**
     * The game's atan2 is a fast approximation of its own; this stub returns Math.atan2 exactly,
     * so angles can differ in the last digits.
     */
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
    public static double atan2(double y, double x) { return m_14136_(y, x); }
    public static float m_14154_(float v) { return Math.abs(v); }
    public static float abs(float v) { return m_14154_(v); }
    public static int m_14040_(int v) { return Math.abs(v); }
    public static int abs(int v) { return m_14040_(v); }
    public static float m_14207_(float v) { return v * v; }
    public static float square(float v) { return m_14207_(v); }
    public static double m_144952_(double v) { return v * v; }
    public static double square(double v) { return m_144952_(v); }

    public static int m_14143_(float v) { return (int) Math.floor(v); }
    public static int floor(float v) { return m_14143_(v); }
    public static int m_14107_(double v) { return (int) Math.floor(v); }
    public static int floor(double v) { return m_14107_(v); }
    public static long m_14134_(double v) { return (long) Math.floor(v); }
    public static long lfloor(double v) { return m_14134_(v); }
    public static int m_14167_(float v) { return (int) Math.ceil(v); }
    public static int ceil(float v) { return m_14167_(v); }
    public static int m_14165_(double v) { return (int) Math.ceil(v); }
    public static int ceil(double v) { return m_14165_(v); }

    public static int m_14045_(int v, int min, int max) { return v < min ? min : Math.min(v, max); }
    public static int clamp(int v, int min, int max) { return m_14045_(v, min, max); }
    public static long m_14053_(long v, long min, long max) { return v < min ? min : Math.min(v, max); }
    public static long clamp(long v, long min, long max) { return m_14053_(v, min, max); }
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static float clamp(float v, float min, float max) { return m_14036_(v, min, max); }
    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    public static double clamp(double v, double min, double max) { return m_14008_(v, min, max); }
    /** Lerp from a to b by t, t clamped to [0, 1]. */
    public static double m_14085_(double a, double b, double t) { return t < 0 ? a : t > 1 ? b : a + (b - a) * t; }
    public static double clampedLerp(double a, double b, double t) { return m_14085_(a, b, t); }
    public static float m_144920_(float a, float b, float t) { return t < 0 ? a : t > 1 ? b : a + (b - a) * t; }
    public static float clampedLerp(float a, float b, float t) { return m_144920_(a, b, t); }

    public static float m_14179_(float t, float a, float b) { return a + t * (b - a); }
    public static float lerp(float t, float a, float b) { return m_14179_(t, a, b); }
    public static double m_14139_(double t, double a, double b) { return a + t * (b - a); }
    public static double lerp(double t, double a, double b) { return m_14139_(t, a, b); }
    /** Lerp of angles in degrees, the short way round. */
    public static float m_14189_(float t, float a, float b) { return a + t * m_14177_(b - a); }
    public static float rotLerp(float t, float a, float b) { return m_14189_(t, a, b); }
    public static double m_14112_(double x, double x0, double x1) { return (x - x0) / (x1 - x0); }
    public static double inverseLerp(double x, double x0, double x1) { return m_14112_(x, x0, x1); }
    public static double m_144851_(double x, double in0, double in1, double out0, double out1) { return lerp(m_14112_(x, in0, in1), out0, out1); }
    public static double map(double x, double in0, double in1, double out0, double out1) { return m_144851_(x, in0, in1, out0, out1); }

    /** Angle in degrees wrapped to [-180, 180). */
    public static float m_14177_(float deg) {
        float w = deg % 360.0F;
        if (w >= 180.0F) w -= 360.0F;
        if (w < -180.0F) w += 360.0F;
        return w;
    }
    public static float wrapDegrees(float deg) { return m_14177_(deg); }
    public static double m_14175_(double deg) {
        double w = deg % 360.0D;
        if (w >= 180.0D) w -= 360.0D;
        if (w < -180.0D) w += 360.0D;
        return w;
    }
    public static double wrapDegrees(double deg) { return m_14175_(deg); }
    public static int m_14098_(int deg) {
        int w = deg % 360;
        if (w >= 180) w -= 360;
        if (w < -180) w += 360;
        return w;
    }
    public static int wrapDegrees(int deg) { return m_14098_(deg); }
    public static float m_14118_(float a, float b) { return m_14177_(b - a); }
    public static float degreesDifference(float a, float b) { return m_14118_(a, b); }
    public static float m_14148_(float from, float to, float maxStep) {
        float d = m_14118_(from, to);
        return from + m_14036_(d, -maxStep, maxStep);
    }
    public static float approachDegrees(float from, float to, float maxStep) { return m_14148_(from, to, maxStep); }
    public static float m_14121_(float from, float to, float maxStep) { return from < to ? Math.min(from + maxStep, to) : Math.max(from - maxStep, to); }
    public static float approach(float from, float to, float maxStep) { return m_14121_(from, to, maxStep); }

    public static int m_14205_(float v) { return (int) Math.signum(v); }
    public static double m_14205_(double v) { return Math.signum(v); }
    public static int m_14100_(int a, int b) { return Math.floorMod(a, b); }
    public static int positiveModulo(int a, int b) { return m_14100_(a, b); }
    public static float m_14091_(float a, float b) { return ((a % b) + b) % b; }
    public static double m_14109_(double a, double b) { return ((a % b) + b) % b; }
    public static boolean m_14082_(float a, float b) { return Math.abs(b - a) < EPSILON; }
    public static boolean equal(float a, float b) { return m_14082_(a, b); }
    public static boolean m_14082_(double a, double b) { return Math.abs(b - a) < EPSILON; }
    public static boolean equal(double a, double b) { return m_14082_(a, b); }
    public static double m_184645_(double x, double y, double z) { return Math.sqrt(x * x + y * y + z * z); }
    public static double length(double x, double y, double z) { return m_184645_(x, y, z); }
    public static double m_211589_(double x, double y, double z) { return x * x + y * y + z * z; }
    public static double lengthSquared(double x, double y, double z) { return m_211589_(x, y, z); }
    /**
     * The game computes this with the bit-level approximation and one Newton step, which is close
     * but not exact; this stub returns the exact 1/sqrt(v).
     */
    public static float m_264536_(float v) { return (float) (1.0 / Math.sqrt(v)); }
    public static float fastInvSqrt(float v) { return m_264536_(v); }

    public static double m_216263_(RandomSource r, double min, double max) { return min >= max ? min : r.m_188500_() * (max - min) + min; }
    public static double nextDouble(RandomSource r, double min, double max) { return m_216263_(r, min, max); }
    public static float m_216283_(RandomSource r, float min, float max) { return min >= max ? min : r.m_188501_() * (max - min) + min; }
    public static float nextFloat(RandomSource r, float min, float max) { return m_216283_(r, min, max); }
    public static int m_216271_(RandomSource r, int min, int max) { return min >= max ? min : r.m_188503_(max - min + 1) + min; }
    public static int nextInt(RandomSource r, int min, int max) { return m_216271_(r, min, max); }

    /** HSV (each in [0, 1]) to packed RGB. */
    public static int m_14169_(float h, float s, float v) {
        // In the game a sector outside 0 to 5 matches no case and throws; this stub wraps a
        // negative sector and sends any other value to the last case, so h = -0.5 gives 6 * -0.5 =
        // -3, sector -3 + 6 = 3 and blue at full value, where the game would throw.
        int sector = (int) (h * 6.0F) % 6;
        float f = h * 6.0F - (float) Math.floor(h * 6.0F);
        float p = v * (1.0F - s), q = v * (1.0F - f * s), t = v * (1.0F - (1.0F - f) * s);
        float r, g, b;
        switch (sector < 0 ? sector + 6 : sector) {
            case 0: r = v; g = t; b = p; break;
            case 1: r = q; g = v; b = p; break;
            case 2: r = p; g = v; b = t; break;
            case 3: r = p; g = q; b = v; break;
            case 4: r = t; g = p; b = v; break;
            default: r = v; g = p; b = q; break;
        }
        int ri = m_14045_((int) (r * 255.0F), 0, 255), gi = m_14045_((int) (g * 255.0F), 0, 255), bi = m_14045_((int) (b * 255.0F), 0, 255);
        return ri << 16 | gi << 8 | bi;
    }
    public static int hsvToRgb(float h, float s, float v) { return m_14169_(h, s, v); }
}
