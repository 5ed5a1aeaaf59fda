/*
 * Draws a short-lived ring that grows outward and fades. The spawn speeds never move it: their
 * magnitudes only act as switches. One switch picks a shifting cyan variant with a fixed light
 * value, and the other lays the quad flat instead of using the parent's quad. The constructor sets
 * lifetime, start and end size and alpha for the chosen variant. Each tick then grows the size
 * along an ease-out curve, fades the alpha, recolours the soul variant and picks the sprite by
 * age.
 */
package net.mcreator.themangonewadventmod.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public class CircularShockWaveParticle extends TextureSheetParticle {

    /**
     * Switch threshold on the absolute spawn speeds: an xSpeed of 7 or -7.5 selects the soul
     * variant, and a ySpeed at or beyond it selects flat drawing; zSpeed is never read.
     */
    private static final double SPECIAL_SIGNAL = 7.0D;
    private final SpriteSet sprites;
    private final boolean soulExplosion;
    private final boolean flat;
    private final float startSize;
    private final float endSize;

    protected CircularShockWaveParticle(ClientLevel world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, SpriteSet sprites) {
        super(world, x, y, z, 0, 0, 0);
        this.sprites = sprites;
        this.soulExplosion = Math.abs(xSpeed) >= SPECIAL_SIGNAL;
        this.flat = Math.abs(ySpeed) >= SPECIAL_SIGNAL;
        this.f_107215_ = 0;
        this.f_107216_ = 0;
        this.f_107217_ = 0;
        this.f_107226_ = 0.0F;
        this.f_172258_ = 1.0F;
        this.f_107219_ = false;

        if (soulExplosion) {
            // The soul variant lives one tick longer and grows to 4.85 instead of 3.80, and
            // setSoulColor(0) gives it its starting colour.
            this.f_107225_ = 13; // 0.65s
            this.startSize = 0.42F;
            this.endSize = 4.85F;
            this.f_107663_ = this.startSize;
            this.f_107230_ = 0.95F;
            this.setSoulColor(0.0F);
        } else {
            this.f_107225_ = 12; // 0.6s
            this.startSize = 0.42F;
            this.endSize = 3.80F;
            this.f_107663_ = this.startSize;
            this.f_107230_ = 0.90F;
            this.m_107253_(1.0F, 1.0F, 1.0F);
        }

        this.m_108339_(this.sprites);
    }

    @Override
    public void m_5989_() {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;

        // Age is compared before it is incremented, so with a lifetime of 12 the growth branch
        // sees age 1 through 12 and its last pass has progress 1 and alpha 0.
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
        } else {
            float progress = Mth.m_14036_((float) this.f_107224_ / (float) this.f_107225_, 0.0F, 1.0F);
            // ease-out：前期扩散快，后期缓慢收尾
            float eased = 1.0F - (1.0F - progress) * (1.0F - progress) * (1.0F - progress);
            // Example for the plain variant at progress 0.5: eased = 1 - 0.125 = 0.875, so size =
            // 0.42 + 0.875 × 3.38 ≈ 3.38, and most of the growth lands early.
            this.f_107663_ = Mth.m_14179_(eased, this.startSize, this.endSize);

            if (this.soulExplosion) {
                // Scaling by 1.22 holds alpha clamped at 1 until progress passes about 0.18, and
                // then it falls linearly to 0; the plain variant's 1.15 holds it until about 0.13.
                this.f_107230_ = Mth.m_14036_((1.0F - progress) * 1.22F, 0.0F, 1.0F);
                this.setSoulColor(progress);
            } else {
                this.f_107230_ = Mth.m_14036_((1.0F - progress) * 1.15F, 0.0F, 1.0F);
            }

            this.m_108339_(this.sprites);
        }
    }

    @Override
    public void m_5744_(VertexConsumer consumer, Camera camera, float partialTicks) {
        if (!this.flat) {
            super.m_5744_(consumer, camera, partialTicks);
            return;
        }

        this.renderFlat(consumer, camera, partialTicks);
    }

    /**
     * Position is interpolated between the last and current tick and taken relative to the camera,
     * so the quad lies in the horizontal plane at the ring's centre.
     */
    private void renderFlat(VertexConsumer consumer, Camera camera, float partialTicks) {
        Vec3 camPos = camera.m_90583_();
        float x = (float)(Mth.m_14139_(partialTicks, this.f_107209_, this.f_107212_) - camPos.f_82479_);
        float y = (float)(Mth.m_14139_(partialTicks, this.f_107210_, this.f_107213_) - camPos.f_82480_);
        float z = (float)(Mth.m_14139_(partialTicks, this.f_107211_, this.f_107214_) - camPos.f_82481_);
        float size = this.m_5902_(partialTicks);
        float u0 = this.m_5970_();
        float u1 = this.m_5952_();
        float v0 = this.m_5951_();
        float v1 = this.m_5950_();
        int light = this.m_6355_(partialTicks);
        // Lifts the quad 0.012 above the interpolated height, so a ring spawned exactly on a
        // surface is drawn just above it.
        float offset = y + 0.012F;

        // The square reaches size on each side of the centre in x and z; the same corners are sent
        // again in reverse order, giving one face each way.
        addVertex(consumer, x - size, offset, z - size, u0, v1, light);
        addVertex(consumer, x - size, offset, z + size, u0, v0, light);
        addVertex(consumer, x + size, offset, z + size, u1, v0, light);
        addVertex(consumer, x + size, offset, z - size, u1, v1, light);

        addVertex(consumer, x + size, offset, z - size, u1, v1, light);
        addVertex(consumer, x + size, offset, z + size, u1, v0, light);
        addVertex(consumer, x - size, offset, z + size, u0, v0, light);
        addVertex(consumer, x - size, offset, z - size, u0, v1, light);
    }

    private void addVertex(VertexConsumer consumer, float x, float y, float z, float u, float v, int light) {
        consumer.m_5483_(x, y, z).m_7421_(u, v).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
    }

    /**
     * Piecewise ramp: from 0 to 0.42 red and green move toward the middle colour with blue at 1,
     * then from 0.42 to 1 all three move to the end colour; at 0.71 the blend is 0.5, giving r
     * 0.10, g ≈ 0.76, b ≈ 0.91.
     */
    private void setSoulColor(float progress) {
        // 浅青 -> 青色 -> 深青蓝
        float r;
        float g;
        float b;
        if (progress < 0.42F) {
            float blend = progress / 0.42F;
            r = Mth.m_14179_(blend, 0.57254905F, 0.20F);
            g = Mth.m_14179_(blend, 1.0F, 0.9019608F);
            b = 1.0F;
        } else {
            float blend = (progress - 0.42F) / 0.58F;
            r = Mth.m_14179_(blend, 0.20F, 0.0F);
            g = Mth.m_14179_(blend, 0.9019608F, 0.62352943F);
            b = Mth.m_14179_(blend, 1.0F, 0.81960785F);
        }
        this.m_107253_(r, g, b);
    }

    @Override
    public int m_6355_(float partialTick) {
        // Soul rings return the fixed packed value 15728880 whatever the world's light is; plain
        // rings keep the parent's value.
        return this.soulExplosion ? 15728880 : super.m_6355_(partialTick);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public static ParticleProvider<SimpleParticleType> provider(SpriteSet sprites) {
        return (type, world, x, y, z, xSpeed, ySpeed, zSpeed) ->
                new CircularShockWaveParticle(world, x, y, z, xSpeed, ySpeed, zSpeed, sprites);
    }
}
