/*
 * Shows a motionless, fixed-light sprite enlarged tenfold for 15 ticks, cycling through eight
 * frames. The constructor zeroes gravity and speed. Each tick runs the base logic and, unless
 * f_107220_ is set, picks the next frame from spriteSet by age.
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
public class GoldSparkleParticle extends TextureSheetParticle {
    /**
     * Kept for the frame lookup on each tick, not only for the constructor's first pick.
     */
    private final SpriteSet spriteSet;

    public static GoldSparkleParticle.GoldSparkleParticleProvider provider(SpriteSet spriteSet) {
        return new GoldSparkleParticle.GoldSparkleParticleProvider(spriteSet);
    }

    public static class GoldSparkleParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public GoldSparkleParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new GoldSparkleParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
        }
    }

    protected GoldSparkleParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        this.m_107250_(0.1F, 0.2F); // Shrinks hitbox, doesnt affect texture size;
        // Ten times the base size, five times GoldShineParticle's factor of 2; the hitbox set
        // above is not affected.
        this.f_107663_ *= (10.0f); // Multiply this item to increase texture size;
        this.f_107225_ = 15; // Particle's Lifetime;
        this.f_107226_ = 0.0F; // Gravity;
        this.f_107219_ = false;
        // Any finite spawn speed times 0.0 is zero, so the sprite stays where it was spawned.
        this.f_107215_ = vx * 0.0;// Speed in X direction;
        this.f_107216_ = vy * 0.0; // Speed in Y direction;
        this.f_107217_ = vz * 0.0; // Speed in Z direction;
        this.m_108339_(spriteSet); // Render Randomly from the source psd file;
    }

    @Override
    public int m_6355_(float partialTicks) {
        // A constant light value, the one GoldCircularParticle labels full-bright.
        return 15728880;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107432_;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();

        // Update texture based on particle age (optional, depending on your animation)
        if (!this.f_107220_) {
            // The frame index changes every 2 ticks over 1 to 8: age 15 gives 7 % 8 + 1 = 8, the
            // last frame, and age 16 would wrap back to 1.
            this.m_108337_(this.spriteSet.m_5819_(this.f_107224_ / 2 % (8) + 1, 8));
        }
    }
}
