// Stand-in for net.minecraft.client.renderer.texture.SpriteContents: members the mod calls, written from its calls.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

/** A sprite's pixel data; none is loaded here: a 16x16 single-frame sprite with no transparent pixels. */
public class SpriteContents {
    private final ResourceLocation name;
    private final int width;
    private final int height;

    public SpriteContents(ResourceLocation name, int width, int height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    public ResourceLocation m_246162_() {
        return name;
    }

    public ResourceLocation name() {
        return m_246162_();
    }

    public int m_246492_() {
        return width;
    }

    public int width() {
        return m_246492_();
    }

    public int m_245330_() {
        return height;
    }

    public int height() {
        return m_245330_();
    }

    /**
     * Always false; Minecraft reads the pixel's alpha.
     */
    public boolean m_245970_(int frame, int x, int y) {
        return false;
    }

}
