/*
 * Makes a small glowing puff that drifts slowly, swells briefly, then shrinks and fades. The
 * constructor picks a random lifetime and size and scales the spawn velocity down. Each tick moves
 * by the current velocity and damps it. Size and alpha then come from the fraction of lifetime
 * used, and the sprite is picked by age.
 */
package net.mcreator.themangonewadventmod.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class EyeblossomOpenParticle extends TextureSheetParticle {

    private final SpriteSet spriteSet;
    private final float startSize;

    public static EyeblossomOpenParticleProvider provider(SpriteSet sprite) {
        return new EyeblossomOpenParticleProvider(sprite);
    }

    public static class EyeblossomOpenParticleProvider implements ParticleProvider<SimpleParticleType> {

        private final SpriteSet spriteSet;

        public EyeblossomOpenParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn,
                                       double x, double y, double z,
                                       double xSpeed, double ySpeed, double zSpeed) {
            return new EyeblossomOpenParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }
    }

    protected EyeblossomOpenParticle(ClientLevel world, double x, double y, double z,
                                     double vx, double vy, double vz,
                                     SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        this.m_107250_(0.24F, 0.24F);
        // m_188503_(8) adds 0 to 7, so lifetime is 18 to 25 ticks; the size below starts between
        // 0.18 and 0.26.
        this.f_107225_ = 18 + this.f_107223_.m_188503_(8);
        this.f_107226_ = 0.0F;
        this.f_172258_ = 0.92F;
        this.f_107219_ = false;
        // Spawn speeds are cut to 8% here and then lose 8% each tick.
        this.f_107215_ = vx * 0.08D;
        this.f_107216_ = vy * 0.08D;
        this.f_107217_ = vz * 0.08D;
        this.f_107663_ = 0.18F + this.f_107223_.m_188501_() * 0.08F;
        this.startSize = this.f_107663_;
        this.f_107230_ = 1.0F;
        this.m_108339_(spriteSet);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public int m_6355_(float partialTick) {
        // Returns the fixed packed value 0xF000F0, so the brightness ignores the surrounding
        // light.
        return 0xF000F0;
    }

    @Override
    public void m_5989_() {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;

        // Age is tested before it is incremented, so the last tick that survives sees age equal to
        // lifetime, a lifeRatio of 1 and an alpha of 0.
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
            return;
        }

        this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);

        this.f_107215_ *= this.f_172258_;
        this.f_107216_ *= this.f_172258_;
        this.f_107217_ *= this.f_172258_;

        float lifeRatio = (float) this.f_107224_ / (float) this.f_107225_;
        // Over the first fifth of life the size grows from 0.65 to 1.0 of startSize. After that it
        // falls linearly from 0.95 at ratio 0.2 to 0.75 at ratio 1, with a small step down at the
        // switch.
        if (lifeRatio < 0.20F) {
            this.f_107663_ = this.startSize * (0.65F + lifeRatio * 1.75F);
        } else {
            this.f_107663_ = this.startSize * (1.0F - lifeRatio * 0.25F);
        }

        // Alpha stays at 1 until 60% of life, then drops linearly to 0; e.g. a lifetime of 20 at
        // age 16 gives a ratio of 0.8 and an alpha of 0.5.
        if (lifeRatio > 0.60F) {
            this.f_107230_ = 1.0F - ((lifeRatio - 0.60F) / 0.40F);
        }

        this.m_108339_(this.spriteSet);
    }
}
