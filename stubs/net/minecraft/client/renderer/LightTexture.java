// Stand-in for net.minecraft.client.renderer.LightTexture: members the mod calls, written from its calls.
package net.minecraft.client.renderer;

/** Packed light values (block light in the low half, sky light in the high half). */
public class LightTexture {
    public static final int FULL_BRIGHT = 0xF000F0;
    public static final int FULL_SKY = 0xF00000;
    public static final int FULL_BLOCK = 0xF0;

    public static int m_109885_(int blockLight, int skyLight) {
        return blockLight << 4 | skyLight << 20;
    }

    public static int pack(int blockLight, int skyLight) {
        return m_109885_(blockLight, skyLight);
    }

    public static int m_109883_(int packed) {
        return (packed & 0xFFFF) >> 4;
    }

    public static int block(int packed) {
        return m_109883_(packed);
    }

    public static int m_109894_(int packed) {
        return (packed >> 20) & 0xF;
    }

    public static int sky(int packed) {
        return m_109894_(packed);
    }
}
