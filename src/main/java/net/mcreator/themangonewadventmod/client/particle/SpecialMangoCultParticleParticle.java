/*
 * Spawns a short, glowing animated sprite that spins at a fixed rate and drifts with 2% of its
 * spawn velocity, with f_107226_ set to 0. The superclass tick runs first. The override then adds
 * rotation and, while f_107220_ is false, picks one of six frames from f_107224_. m_6355_ returns
 * a constant whatever partialTick is.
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
public class SpecialMangoCultParticleParticle extends TextureSheetParticle {
	public static SpecialMangoCultParticleParticleProvider provider(SpriteSet spriteSet) {
		return new SpecialMangoCultParticleParticleProvider(spriteSet);
	}

	public static class SpecialMangoCultParticleParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public SpecialMangoCultParticleParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new SpecialMangoCultParticleParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	private final SpriteSet spriteSet;

	private float angularVelocity;

	private float angularAcceleration;

	protected SpecialMangoCultParticleParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.1f, 0.2f);
		this.f_107663_ *= 2f;
		// The random term is shifted by −9 from a base of only 10, so the sum can fall near or
		// below zero. Math.max keeps f_107225_ at least 1.
		this.f_107225_ = Math.max(1, 10 + (this.f_107223_.m_188503_(18) - 9));
		this.f_107226_ = 0f;
		this.f_107219_ = false;
		this.f_107215_ = vx * 0.02D;
		this.f_107216_ = vy * 0.02D;
		this.f_107217_ = vz * 0.02D;
		this.angularVelocity = 0.21f;
		this.angularAcceleration = 0f;
		this.m_108339_(spriteSet);
	}

	@Override
	public int m_6355_(float partialTick) {
		// 15728880 is 0xF000F0 written in decimal, the same constant
		// RuinRangeEffectParticleParticle returns.
		return 15728880;
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107432_;
	}

	@Override
	public void m_5989_() {
		super.m_5989_();
		// The previous angle is saved before the increment so rendering can interpolate the spin.
		this.f_107204_ = this.f_107231_;
		this.f_107231_ += this.angularVelocity;
		this.angularVelocity += this.angularAcceleration;
		// Frames change every two ticks over a 12-tick cycle. f_107224_ 10 gives 10/2 % 6 + 1 = 6,
		// and 12 wraps back to frame 1.
		if (!this.f_107220_)
			this.m_108337_(this.spriteSet.m_5819_(this.f_107224_ / 2 % 6 + 1, 6));
	}
}
