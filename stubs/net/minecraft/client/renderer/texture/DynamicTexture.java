// Stand-in for net.minecraft.client.renderer.texture.DynamicTexture: members the mod calls, written from its calls.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

/** A texture made from an in-memory image (the image is kept). */
public class DynamicTexture extends AbstractTexture {
    private NativeImage pixels;

    public DynamicTexture(NativeImage image) {
        this.pixels = image;
    }

    public NativeImage m_117991_() {
        return pixels;
    }

    /**
     * Uploads nothing, unlike Minecraft.
     */
    public void m_117985_() {
    }

    public void upload() {
        m_117985_();
    }

    @Override
    public void close() {
        if (pixels != null) {
            pixels.close();
        }
    }
}
