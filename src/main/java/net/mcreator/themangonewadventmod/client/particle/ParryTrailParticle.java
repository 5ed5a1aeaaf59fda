/*
 * Short-lived animated sprite that moves at 60% of its spawn speed with the fixed light value
 * 0xF000F0 and the f_107432_ render type. Each tick runs the inherited update and then picks a
 * frame from the sprite set by f_107224_.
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
public class ParryTrailParticle extends TextureSheetParticle {

	private final SpriteSet spriteSet;

	public static ParryTrailParticleProvider provider(SpriteSet spriteSet) {
		return new ParryTrailParticleProvider(spriteSet);
	}

	public static class ParryTrailParticleProvider implements ParticleProvider<SimpleParticleType> {

		private final SpriteSet spriteSet;

		public ParryTrailParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			ParryTrailParticle particle = new ParryTrailParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
			return particle;
		}

	}

	protected ParryTrailParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.1f, 0.2f);
		// f_107225_ = 8 lets the frame index run from 1 up to about 9 before the particle ends.
		this.f_107225_ = 8;
		this.f_107226_ = 0.0f;
		this.f_107219_ = false;
		// Spawn speeds are scaled to 60%.
		this.f_107215_ = vx * 0.6D;
		this.f_107216_ = vy * 0.6D;
		this.f_107217_ = vz * 0.6D;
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
		if (!this.f_107220_) {
			// Frames advance every tick and wrap after nine; for example f_107224_ = 3 selects
			// frame 4 and f_107224_ = 9 wraps back to 1; the check leaves the sprite untouched
			// once f_107220_ is set.
			this.m_108337_(this.spriteSet.m_5819_(this.f_107224_ / 1 % 9 + 1, 9));
		}
	}

}
