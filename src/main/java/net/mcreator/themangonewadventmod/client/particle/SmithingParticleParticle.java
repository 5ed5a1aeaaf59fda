/*
 * Spawns a spinning, animated sprite that drifts with a small fraction of its spawn velocity. The
 * superclass tick runs first. The override then advances the angle by a fixed rate and, while
 * f_107220_ is false, picks one of 11 frames from f_107224_, so the animation loops however long
 * f_107225_ is.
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
public class SmithingParticleParticle extends TextureSheetParticle {
	public static SmithingParticleParticleProvider provider(SpriteSet spriteSet) {
		return new SmithingParticleParticleProvider(spriteSet);
	}

	public static class SmithingParticleParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public SmithingParticleParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new SmithingParticleParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	private final SpriteSet spriteSet;

	private float angularVelocity;

	private float angularAcceleration;

	protected SmithingParticleParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.1f, 0.2f);
		this.f_107663_ *= 4f;
		// Adds a random term shifted by −9 to a base of 40, and Math.max keeps the result at least
		// 1.
		this.f_107225_ = Math.max(1, 40 + (this.f_107223_.m_188503_(18) - 9));
		this.f_107226_ = 1f;
		this.f_107219_ = false;
		// Spawn speed is scaled to 2%, so an input of 1 becomes 0.02.
		this.f_107215_ = vx * 0.02D;
		this.f_107216_ = vy * 0.02D;
		this.f_107217_ = vz * 0.02D;
		this.angularVelocity = 0.21f;
		// With zero acceleration, the spin stays at a constant 0.21 per tick.
		this.angularAcceleration = 0f;
		this.m_108339_(spriteSet);
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}

	@Override
	public void m_5989_() {
		super.m_5989_();
		// The previous angle is saved before advancing so rendering can interpolate between the
		// two angles.
		this.f_107204_ = this.f_107231_;
		this.f_107231_ += this.angularVelocity;
		this.angularVelocity += this.angularAcceleration;
		// Each frame lasts two ticks and the cycle repeats every 22. f_107224_ 0–1 shows frame 1,
		// 20–21 shows frame 11, and 22 wraps back to frame 1.
		if (!this.f_107220_)
			this.m_108337_(this.spriteSet.m_5819_(this.f_107224_ / 2 % 11 + 1, 11));
	}
}
