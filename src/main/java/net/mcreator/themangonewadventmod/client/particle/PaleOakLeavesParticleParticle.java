/*
 * Moves a leaf sprite that falls slowly, sways sideways, spins and fades out near the end of a
 * randomized life. The constructor rolls the size, a life of 80 plus a random offset, small
 * sideways pushes added to the spawn speeds, a downward start speed, a spin rate and direction,
 * and a sway phase. The tick replaces the inherited one entirely: it saves the previous position
 * and angle, advances f_107224_, adds sine and cosine sway, moves, damps, spins and fades.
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
public class PaleOakLeavesParticleParticle extends TextureSheetParticle {

	private final SpriteSet spriteSet;
	private final float rotationSpeed;
	private final double swayOffset;

	public static PaleOakLeavesParticleParticleProvider provider(SpriteSet spriteSet) {
		return new PaleOakLeavesParticleParticleProvider(spriteSet);
	}

	public static class PaleOakLeavesParticleParticleProvider implements ParticleProvider<SimpleParticleType> {

		private final SpriteSet spriteSet;

		public PaleOakLeavesParticleParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new PaleOakLeavesParticleParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}

	}

	protected PaleOakLeavesParticleParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.12f, 0.12f);
		this.f_107225_ = 80 + this.f_107223_.m_188503_(50);
		this.f_107226_ = 0.0f;
		this.f_107219_ = false;
		this.f_107663_ = 0.07f + this.f_107223_.m_188501_() * 0.05f;

		// Subtracting 0.5 before scaling centres wind and drift on zero, so the leaf may be pushed
		// either way; fall is always positive.
		double wind = (this.f_107223_.m_188500_() - 0.5D) * 0.006D;
		double fall = 0.006D + this.f_107223_.m_188500_() * 0.010D;
		double drift = (this.f_107223_.m_188500_() - 0.5D) * 0.006D;

		this.f_107215_ = vx + wind;
		// The vertical start speed is always downward; the vy argument is not used.
		this.f_107216_ = -fall;
		this.f_107217_ = vz + drift;
		// A random boolean picks the spin direction, and the magnitude is 0.020 plus a scaled
		// random float.
		this.rotationSpeed = (this.f_107223_.m_188499_() ? 1.0F : -1.0F) * (0.020F + this.f_107223_.m_188501_() * 0.035F);
		this.f_107231_ = this.f_107223_.m_188501_() * ((float) Math.PI * 2.0F);
		// Matching the previous angle to the start angle keeps the first frame from interpolating
		// from a different angle.
		this.f_107204_ = this.f_107231_;
		// A random phase keeps leaves spawned together from swaying in step.
		this.swayOffset = this.f_107223_.m_188500_() * 100.0D;
		this.m_108335_(spriteSet);
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}

	@Override
	public void m_5989_() {
		// Because super.m_5989_ is not called, the previous-value fields must be copied here;
		// without this, frame interpolation would use stale positions and angles.
		this.f_107209_ = this.f_107212_;
		this.f_107210_ = this.f_107213_;
		this.f_107211_ = this.f_107214_;
		this.f_107204_ = this.f_107231_;

		// The post-increment compares the old value, so the leaf is removed on the tick after
		// f_107224_ reaches f_107225_.
		if (this.f_107224_++ >= this.f_107225_) {
			this.m_107274_();
			return;
		}

		double softSway = Math.sin((this.f_107224_ + this.swayOffset) * 0.16D) * 0.0014D;
		double softDrift = Math.cos((this.f_107224_ + this.swayOffset) * 0.13D) * 0.0012D;

		this.f_107215_ += softSway;
		this.f_107217_ += softDrift;
		this.f_107216_ -= 0.00035D;
		// Downward speed gains 0.00035 per tick and is capped at 0.035 before the move.
		if (this.f_107216_ < -0.035D)
			this.f_107216_ = -0.035D;

		this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
		// Damping is applied after the move, so it takes effect from the next tick.
		this.f_107215_ *= 0.98D;
		this.f_107216_ *= 0.995D;
		this.f_107217_ *= 0.98D;
		this.f_107231_ += this.rotationSpeed;

		if (this.f_107224_ > this.f_107225_ - 20) {
			// Alpha falls linearly over the last 20 ticks; for example with f_107225_ = 100, at
			// f_107224_ = 90 it is (100 - 90) / 20 = 0.5.
			float fadeProgress = (this.f_107225_ - this.f_107224_) / 20.0F;
			this.m_107271_(fadeProgress);
		}
	}

}
