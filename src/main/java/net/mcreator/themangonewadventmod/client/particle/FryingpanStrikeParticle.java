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
public class FryingpanStrikeParticle extends TextureSheetParticle {
    private final SpriteSet spriteSet;
    private float angularVelocity;  // Current angular velocity
    private float angularAcceleration;  // Rate at which angular velocity changes

    public static FryingpanStrikeParticle.FryingpanStrikeParticleProvider provider(SpriteSet spriteSet) {
        return new FryingpanStrikeParticle.FryingpanStrikeParticleProvider(spriteSet);
    }

    public static class FryingpanStrikeParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public FryingpanStrikeParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new FryingpanStrikeParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
        }
    }

    protected FryingpanStrikeParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        this.m_107250_(0.1F, 0.2F); // Shrinks hitbox, doesnt affect texture size;
        this.f_107663_ *= (3.0f); // Multiply this item to increase texture size;
        // Six ticks means the strike is over in well under a second.
        this.f_107225_ = 6; // Particle's Lifetime;
        this.f_107226_ = 0.0F; // Gravity;
        this.f_107219_ = false;
        // Multiplying by zero discards the spawn velocity, so the particle stays where it spawned
        // whatever speed the caller passes.
        this.f_107215_ = vx * 0.0;// Speed in X direction;
        this.f_107216_ = vy * 0.0; // Speed in Y direction;
        this.f_107217_ = vz * 0.0; // Speed in Z direction;
        // Spin is constant because the acceleration below is zero; the angle grows by 0.01 each
        // tick.
        this.angularVelocity = 0.01F;  // Initial angular velocity (how fast it spins)
        this.angularAcceleration = 0.00F; // Acceleration for angular velocity (how fast the spin speeds up)
        this.m_108339_(spriteSet); // Render Randomly from the source psd file;
    }

    @Override
    public int m_6355_(float partialTicks) {
        // The packed light value is fixed, so the particle draws at full brightness whatever the
        // lighting around it.
        return 15728880;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107432_;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();

        // Update rotation angle
        this.f_107204_ = this.f_107231_; // Store previous angle for smooth rotation
        this.f_107231_ += this.angularVelocity; // Update angle for rotation

        // Update angular velocity based on acceleration (spin speed increase over time)
        this.angularVelocity += this.angularAcceleration;

        // Update texture based on particle age (optional, depending on your animation)
        if (!this.f_107220_) {
            // Frame index cycles 1..7 once per tick: age 0 gives 1, age 6 gives 7, age 7 wraps
            // back to 1. With a lifetime of 6 the last frame is only reached on the tick the
            // particle expires.
            this.m_108337_(this.spriteSet.m_5819_(this.f_107224_ / 1 % (7) + 1, 7));
        }
    }
}
