// Stand-in for net.minecraft.client.renderer.texture.TextureAtlasSprite: members the mod calls, written from its calls.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

/** A sprite on an atlas: its UV rectangle (the whole 0..1 square here) and contents. */
public class TextureAtlasSprite {
    private final ResourceLocation atlas;
    private final SpriteContents contents;
    private final float u0;
    private final float u1;
    private final float v0;
    private final float v1;

    /**
     * The game has no such constructor; it makes a 16x16 sprite covering the whole 0..1 UV square
     * of the block atlas, whereas real sprites cover a sub-rectangle of their atlas.
     */
    public TextureAtlasSprite(ResourceLocation name) {
        this(TextureAtlas.f_118259_, new SpriteContents(name, 16, 16), 0.0F, 1.0F, 0.0F, 1.0F);
    }

    public TextureAtlasSprite(ResourceLocation atlas, SpriteContents contents, float u0, float u1, float v0, float v1) {
        this.atlas = atlas;
        this.contents = contents;
        this.u0 = u0;
        this.u1 = u1;
        this.v0 = v0;
        this.v1 = v1;
    }

    public float m_118409_() {
        return u0;
    }

    public float m_118410_() {
        return u1;
    }

    public float m_118411_() {
        return v0;
    }

    public float m_118412_() {
        return v1;
    }

    public float m_118367_(double u) {
        return u0 + (u1 - u0) * (float) u / 16.0F;
    }

    public float m_118393_(double v) {
        return v0 + (v1 - v0) * (float) v / 16.0F;
    }

    public SpriteContents m_245424_() {
        return contents;
    }

    public SpriteContents contents() {
        return m_245424_();
    }

    public ResourceLocation m_247685_() {
        return atlas;
    }

}
