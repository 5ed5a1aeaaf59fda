/*
 * Stationary spinning animated sprite. The constructor scales f_107663_ by 15, sets f_107225_ to
 * 17 and multiplies the spawn speeds by zero, so the particle stays in place. Each tick runs the
 * inherited update, advances the angle by angularVelocity, adds angularAcceleration to it, and
 * picks a sprite frame that changes every second tick.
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
public class PulseexplosionParticle extends TextureSheetParticle {

	private final SpriteSet spriteSet;
	private float angularVelocity;
	private float angularAcceleration;

	public static PulseexplosionParticleProvider provider(SpriteSet spriteSet) {
		return new PulseexplosionParticleProvider(spriteSet);
	}

	public static class PulseexplosionParticleProvider implements ParticleProvider<SimpleParticleType> {

		private final SpriteSet spriteSet;

		public PulseexplosionParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			PulseexplosionParticle particle = new PulseexplosionParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
			return particle;
		}

	}

	protected PulseexplosionParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.1f, 0.2f);
		this.f_107663_ = this.f_107663_ * 15f;
		this.f_107225_ = 17;
		this.f_107226_ = 0.0f;
		this.f_107219_ = false;
		// Multiplying by zero discards the spawn speeds.
		this.f_107215_ = vx * 0.0D;
		this.f_107216_ = vy * 0.0D;
		this.f_107217_ = vz * 0.0D;
		// 不需要设置初始角度，默认为0
		this.angularVelocity = 0.01F; // 初始旋转速度
		// With zero acceleration the spin stays at 0.01 radians per tick.
		this.angularAcceleration = 0.00F; // 旋转加速度
		this.m_108339_(spriteSet);
	}

	@Override
	public int m_6355_(float partialTick) {
		return 0xF000F0;
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107432_;
	}

	@Override
	public void m_5989_() {
		super.m_5989_();
		// 更新旋转角度
		this.f_107204_ = this.f_107231_;
		this.f_107231_ += this.angularVelocity;
		// 更新旋转速度
		this.angularVelocity += this.angularAcceleration;
		if (!this.f_107220_) {
			// The age is halved, so each frame lasts two ticks; f_107224_ 0–1 selects frame 1 and
			// f_107224_ 16 selects frame 9, covering all nine frames within f_107225_ = 17.
			this.m_108337_(this.spriteSet.m_5819_(this.f_107224_ / 2 % 9 + 1, 9));
		}
	}

}
