/*
 * Shows a motionless, fixed-light sprite for 17 ticks that changes frames as it ages. The
 * constructor zeroes gravity and speed and doubles the sprite size. Each tick runs the base logic
 * and, unless f_107220_ is set, picks a new frame from spriteSet.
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
public class GoldShineParticle extends TextureSheetParticle {
    /**
     * Kept so that each tick can pick a new frame from the same set.
     */
    private final SpriteSet spriteSet;

    public static GoldShineParticle.GoldShineParticleProvider provider(SpriteSet spriteSet) {
        return new GoldShineParticle.GoldShineParticleProvider(spriteSet);
    }

    public static class GoldShineParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public GoldShineParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new GoldShineParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
        }
    }

    protected GoldShineParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        this.m_107250_(0.1F, 0.2F); // Shrinks hitbox, doesnt affect texture size;
        this.f_107663_ *= (2.0f); // Multiply this item to increase texture size;
        this.f_107225_ = 17; // Particle's Lifetime;
        this.f_107226_ = 0.0F; // Gravity;
        this.f_107219_ = false;
        // Multiplying by 0.0 discards any finite spawn speed, so the particle stays where it was
        // spawned.
        this.f_107215_ = vx * 0.0;// Speed in X direction;
        this.f_107216_ = vy * 0.0; // Speed in Y direction;
        this.f_107217_ = vz * 0.0; // Speed in Z direction;
        this.m_108339_(spriteSet); // Render Randomly from the source psd file;
    }

    @Override
    public int m_6355_(float partialTicks) {
        // Returns the same constant that GoldCircularParticle marks as full-bright, whatever
        // partialTicks is.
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
            // The frame index moves on every 2 ticks over 1 to 10: age 7 gives 7 / 2 = 3, then 3 %
            // 10 + 1 = 4. Ages below 20 never reach the wrap back to 1.
            this.m_108337_(this.spriteSet.m_5819_(this.f_107224_ / 2 % (10) + 1, 10));
        }
    }
}
