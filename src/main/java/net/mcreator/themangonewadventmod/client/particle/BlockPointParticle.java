/*
 * Draws a motionless, fully lit, horizontal textured square just above a point, fading linearly
 * from opaque to clear over 12 ticks. The provider builds one particle per spawn with the shared
 * sprite set. Each tick reselects the sprite frame by age, and each frame the render method
 * computes alpha from age plus partial tick and writes a flat quad in the XZ plane relative to the
 * camera.
 */
package net.mcreator.themangonewadventmod.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class BlockPointParticle extends TextureSheetParticle {

    /**
     * Kept so each tick can pick the animation frame matching the current age.
     */
    private final SpriteSet spriteSet;

    // Half the edge length of the flat quad.
    private static final float SIZE = 0.5f;

    // How high the flat particle is drawn above the block surface.
    private static final float Y_OFFSET = 0.01f;

    public static BlockPointParticleProvider provider(SpriteSet spriteSet) {
        return new BlockPointParticleProvider(spriteSet);
    }

    public static class BlockPointParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public BlockPointParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        /**
         * Speed arguments are passed along but the constructor zeroes all motion.
         */
        @Override
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn,
                                double x, double y, double z,
                                double xSpeed, double ySpeed, double zSpeed) {
            return new BlockPointParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }
    }

    protected BlockPointParticle(ClientLevel world, double x, double y, double z,
                                 double vx, double vy, double vz,
                                 SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;

        this.m_107250_(1.0F, Y_OFFSET);

        // Lifetime in ticks; both the fade and the frame selection are measured against it.
        this.f_107225_ = 12;

        // No gravity, no collision, no movement.
        this.f_107226_ = 0.0f;

        this.f_107219_ = false;
        this.f_107215_ = 0.0;
        this.f_107216_ = 0.0;
        this.f_107217_ = 0.0;

        // The drawn quad uses SIZE directly, so this value does not change what renderFlatQuad
        // draws.
        this.f_107663_ = SIZE;
        this.f_107230_ = 1.0f;

        // Chooses the frame for age 0 so the first render has a valid sprite.
        this.m_108339_(spriteSet);
    }

    @Override
    public ParticleRenderType m_7556_() {
        // A translucent sheet is needed for the fading alpha to blend.
        return ParticleRenderType.f_107431_;
    }

    @Override
    protected int m_6355_(float partialTick) {
        // Same full-brightness packed light that the quad writes, so world light level has no
        // effect.
        return 0xF000F0;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // Skips frame updates once the particle is removed.
        if (!this.f_107220_) this.m_108339_(this.spriteSet);
    }

    @Override
    public void m_5744_(VertexConsumer buffer, Camera camera, float partialTick) {
        // Life fraction, e.g. age 6 with partial tick 0.5 over 12 ticks gives 6.5 / 12 ≈ 0.54, so
        // alpha ≈ 0.46.
        float life = Math.min(Math.max((this.f_107224_ + partialTick) / (float) this.f_107225_, 0.0f), 1.0f);
        float alpha = 1.0f - life;

        alpha = Math.max(0.0f, Math.min(1.0f, alpha));
        // Stored so the particle's alpha field matches what is drawn this frame.
        this.f_107230_ = alpha;

        this.renderFlatQuad(buffer, camera, partialTick, SIZE, alpha);
    }

    private void renderFlatQuad(VertexConsumer buffer, Camera camera, float partialTick,
                                float size, float alpha) {
        // Blends previous and current positions; with no motion both are the spawn point.
        float lerpX = (float) (this.f_107209_ + (this.f_107212_ - this.f_107209_) * partialTick);
        float lerpY = (float) (this.f_107210_ + (this.f_107213_ - this.f_107210_) * partialTick);
        float lerpZ = (float) (this.f_107211_ + (this.f_107214_ - this.f_107211_) * partialTick);

        Vec3 camPos = camera.m_90583_();

        float posX = lerpX - (float) camPos.f_82479_;
        // Lifted by Y_OFFSET so the quad sits above the surface instead of flickering against it.
        float posY = lerpY - (float) camPos.f_82480_ + Y_OFFSET;
        float posZ = lerpZ - (float) camPos.f_82481_;

        // The quad spans 2 * size, so with SIZE 0.5 a particle at x = 3.5 covers 3.0 to 4.0.
        float x0 = posX - size;
        float x1 = posX + size;
        float z0 = posZ - size;
        float z1 = posZ + size;

        float u0 = this.m_5970_();
        float u1 = this.m_5952_();
        float v0 = this.m_5951_();
        float v1 = this.m_5950_();

        // Full brightness.
        int light = 0xF000F0;

        // Color fields are 0..1, so the default white becomes 255 per channel.
        int r = (int) (this.f_107227_ * 255.0F);
        int g = (int) (this.f_107228_ * 255.0F);
        int b = (int) (this.f_107229_ * 255.0F);
        // Clamped to 0..255 before it goes into the vertex.
        int a = Math.max(0, Math.min(255, (int) (alpha * 255.0F)));

        // Corners go (x0,z0), (x0,z1), (x1,z1), (x1,z0) around the square, each with its own
        // sprite corner so the texture covers the quad once.
        buffer.m_5483_(x0, posY, z0).m_7421_(u1, v1).m_6122_(r, g, b, a).m_85969_(light).m_5752_();
        buffer.m_5483_(x0, posY, z1).m_7421_(u1, v0).m_6122_(r, g, b, a).m_85969_(light).m_5752_();
        buffer.m_5483_(x1, posY, z1).m_7421_(u0, v0).m_6122_(r, g, b, a).m_85969_(light).m_5752_();
        buffer.m_5483_(x1, posY, z0).m_7421_(u0, v1).m_6122_(r, g, b, a).m_85969_(light).m_5752_();
    }
}
