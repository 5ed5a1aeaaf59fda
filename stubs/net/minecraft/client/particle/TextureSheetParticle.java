// Stand-in for net.minecraft.client.particle.TextureSheetParticle: members the mod calls, written from its calls.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

/** A camera-facing quad particle textured from a sprite. */
public abstract class TextureSheetParticle extends Particle {
    protected float f_107663_;
    protected TextureAtlasSprite f_108321_;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
        this.f_107663_ = 0.1F * (this.f_107223_.m_188501_() * 0.5F + 0.5F) * 2.0F;
    }

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);
        this.f_107663_ = 0.1F * (this.f_107223_.m_188501_() * 0.5F + 0.5F) * 2.0F;
    }

    /**
     * Draws nothing here; Minecraft builds a camera-facing textured quad from the position, size,
     * colour and UVs.
     */
    @Override
    public void m_5744_(VertexConsumer buffer, Camera camera, float partialTick) {
    }

    public float m_5902_(float partialTick) {
        return f_107663_;
    }

    protected void m_108337_(TextureAtlasSprite sprite) {
        this.f_108321_ = sprite;
    }

    public void m_108335_(SpriteSet sprites) {
        if (sprites != null) {
            m_108337_(sprites.m_213979_(this.f_107223_));
        }
    }

    public void m_108339_(SpriteSet sprites) {
        if (!this.f_107220_ && sprites != null) {
            m_108337_(sprites.m_5819_(this.f_107224_, this.f_107225_));
        }
    }

    /**
     * A missing sprite falls back to 0 or 1 here; Minecraft reads the sprite directly and throws
     * on null.
     */
    protected float m_5970_() {
        return f_108321_ == null ? 0.0F : f_108321_.m_118409_();
    }

    protected float m_5952_() {
        return f_108321_ == null ? 1.0F : f_108321_.m_118410_();
    }

    protected float m_5951_() {
        return f_108321_ == null ? 0.0F : f_108321_.m_118411_();
    }

    protected float m_5950_() {
        return f_108321_ == null ? 1.0F : f_108321_.m_118412_();
    }
}
