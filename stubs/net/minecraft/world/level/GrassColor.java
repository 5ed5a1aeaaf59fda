// Stand-in for net.minecraft.world.level.GrassColor: members the mod calls, written from its calls.
package net.minecraft.world.level;

/** Grass tint from temperature and downfall (a smooth green ramp; no colour map is loaded). */
public final class GrassColor {
    private GrassColor() {
    }

    public static int m_46415_(double temperature, double downfall) {
        double t = Math.max(0.0D, Math.min(1.0D, temperature));
        double d = Math.max(0.0D, Math.min(1.0D, downfall)) * t;
        int r = (int) (191 - 120 * d - 40 * (1 - t));
        int g = (int) (183 + 20 * d - 20 * (1 - t));
        int b = (int) (85 - 20 * d + 40 * (1 - t));
        return 0xFF000000 | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
    }

    public static int get(double temperature, double downfall) {
        return m_46415_(temperature, downfall);
    }

    private static int clamp(int v) {
        return Math.max(0, Math.min(255, v));
    }
}
