// Stand-in for net.minecraft.client.renderer.texture.OverlayTexture: members the mod calls, written from its calls.
package net.minecraft.client.renderer.texture;

/** Packed overlay coordinates (hurt flash / white flash). */
public class OverlayTexture {
    public static final int f_118083_ = m_118093_(0, 10);
    public static final int NO_OVERLAY = f_118083_;

    public static int m_118088_(float whiteOverlayProgress) {
        return (int) (whiteOverlayProgress * 15.0F);
    }

    public static int u(float whiteOverlayProgress) {
        return m_118088_(whiteOverlayProgress);
    }

    public static int m_118096_(boolean hurt) {
        return hurt ? 3 : 10;
    }

    public static int v(boolean hurt) {
        return m_118096_(hurt);
    }

    public static int m_118093_(int u, int v) {
        return u | v << 16;
    }

    public static int pack(int u, int v) {
        return m_118093_(u, v);
    }

    public static int m_118090_(float u, boolean hurt) {
        return m_118093_(m_118088_(u), m_118096_(hurt));
    }

    public static int pack(float u, boolean hurt) {
        return m_118090_(u, hurt);
    }
}
