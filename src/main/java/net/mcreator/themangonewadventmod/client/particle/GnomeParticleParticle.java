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
public class GnomeParticleParticle extends TextureSheetParticle {
    private final SpriteSet spriteSet;
    private float angularVelocity;  // Current angular velocity
    private float angularAcceleration;  // Rate at which angular velocity changes

    public static GnomeParticleParticle.GnomeParticleParticleProvider provider(SpriteSet spriteSet) {
        return new GnomeParticleParticle.GnomeParticleParticleProvider(spriteSet);
    }

    public static class GnomeParticleParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public GnomeParticleParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new GnomeParticleParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
        }
    }

    protected GnomeParticleParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        this.m_107250_(0.1F, 0.2F); // Shrinks hitbox, doesnt affect texture size;
        this.f_107663_ *= (1.7f); // Multiply this item to increase texture size;
        // Lifetime is 10 plus a value from -9 to 8, so 1 to 18 ticks; the max guard keeps it at
        // least 1.
        this.f_107225_ = Math.max(1, (10 + (this.f_107223_.m_188503_(18) - 9))); // Particle's Lifetime;
        this.f_107226_ = 0.0F; // Gravity;
        this.f_107219_ = false;
        // The spawn velocity is scaled to 2% of what the caller passes.
        this.f_107215_ = vx * 0.02;// Speed in X direction;
        this.f_107216_ = vy * 0.02; // Speed in Y direction;
        this.f_107217_ = vz * 0.02; // Speed in Z direction;
        this.angularVelocity = 0.21F;  // Initial angular velocity (how fast it spins)
        this.angularAcceleration = 0.00F; // Acceleration for angular velocity (how fast the spin speeds up)
        this.m_108339_(spriteSet); // Render Randomly from the source psd file;
    }

    @Override
    public int m_6355_(float partialTicks) {
        // The packed light value is fixed, so the particle always renders at full brightness.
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
            // Age divided by 2 means each of the 8 frames holds for 2 ticks; a full cycle takes 16
            // ticks.
            this.m_108337_(this.spriteSet.m_5819_(this.f_107224_ / 2 % (8) + 1, 8));
        }
    }
}
