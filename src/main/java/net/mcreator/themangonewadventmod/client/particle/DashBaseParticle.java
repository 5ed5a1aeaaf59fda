/*
 * Shows a particle that stays in place, spins and plays a 10-frame sprite sequence. The
 * constructor throws away the spawn velocity, makes the quad ten times larger and sets a 9-tick
 * lifetime. Each tick the parent advances age and removal first; then the quad turns and the frame
 * for the current age is chosen.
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
public class DashBaseParticle extends TextureSheetParticle {

    private final SpriteSet spriteSet;
    private float angularVelocity;
    private float angularAcceleration;

    public static DashBaseParticleProvider provider(SpriteSet sprite) {
        return new DashBaseParticleProvider(sprite);
    }

    public static class DashBaseParticleProvider implements ParticleProvider<SimpleParticleType> {

        private final SpriteSet spriteSet;

        public DashBaseParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn,
                                       double x, double y, double z,
                                       double xSpeed, double ySpeed, double zSpeed) {
            DashBaseParticle particle = new DashBaseParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
            return particle;
        }
    }

    protected DashBaseParticle(ClientLevel world, double x, double y, double z,
                               double vx, double vy, double vz,
                               SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        this.m_107250_(0.1F, 0.2F);
        this.f_107663_ *= 10.0F;
        this.f_107225_ = 9;
        this.f_107226_ = 0.0F;
        this.f_107219_ = false;
        // Multiplying by zero makes the spawn speeds irrelevant, so the particle never drifts.
        this.f_107215_ = vx * 0.0D;
        this.f_107216_ = vy * 0.0D;
        this.f_107217_ = vz * 0.0D;
        // Turns a constant 0.11 per tick, because the acceleration stays zero.
        this.angularVelocity = 0.11F;
        this.angularAcceleration = 0.0F;

        this.m_108339_(spriteSet);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();

        // The old rotation is kept before stepping, so both the previous and the new value are
        // available.
        this.f_107204_ = this.f_107231_;
        this.f_107231_ += this.angularVelocity;
        this.angularVelocity += this.angularAcceleration;

        // Skipped once the parent tick has removed the particle. The frame is age mod 10 plus 1,
        // out of 10; at age 9 that is frame 10, and the modulo only wraps from age 10 on.
        if (!this.f_107220_) {
            // 按年龄循环播放 10 帧
            int idx = this.f_107224_ / 1 % 10 + 1;
            this.m_108337_(this.spriteSet.m_5819_(idx, 10));
        }
    }
}
