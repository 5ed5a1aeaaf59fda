// Stand-in for net.minecraft.client.renderer.block.model.BakedQuad: members the mod calls, written from its calls.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

/** One baked quad: packed vertex data, tint, face, sprite, shade. */
public class BakedQuad {
    protected final int[] f_111292_;
    protected final int f_111293_;
    protected final Direction f_111294_;
    protected final TextureAtlasSprite f_111295_;
    private final boolean shade;

    public BakedQuad(int[] vertices, int tintIndex, Direction direction, TextureAtlasSprite sprite, boolean shade) {
        this.f_111292_ = vertices;
        this.f_111293_ = tintIndex;
        this.f_111294_ = direction;
        this.f_111295_ = sprite;
        this.shade = shade;
    }

    public int[] m_111303_() {
        return f_111292_;
    }

    public Direction m_111306_() {
        return f_111294_;
    }

    public Direction getDirection() {
        return m_111306_();
    }

    public TextureAtlasSprite m_173410_() {
        return f_111295_;
    }

    public TextureAtlasSprite getSprite() {
        return m_173410_();
    }

}
