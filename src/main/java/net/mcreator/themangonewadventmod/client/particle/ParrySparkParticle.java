/*
 * Spark particle with two modes chosen by spawn speed: a near-stationary core flash that swells a
 * little and dims, and a moving spark that shrinks, fades and drags a ribbon trail. Both use the
 * fixed light value 0xF000F0 for the sprite. Each tick shifts the stored trail points back by one
 * slot and records the current position before the inherited tick moves the particle, so the trail
 * lags behind the head. Rendering draws the trail with renderTrail and drawRibbonSegment first and
 * the inherited sprite afterwards; core particles skip the trail.
 */
package net.mcreator.themangonewadventmod.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ParrySparkParticle extends TextureSheetParticle {

	private static final int TRAIL_POINTS = 5;

	private final SpriteSet spriteSet;
	private final boolean core;
	private final float startSize;
	private final float startAlpha;

	public static ParrySparkParticleProvider provider(SpriteSet spriteSet) {
		return new ParrySparkParticleProvider(spriteSet);
	}

	public static class ParrySparkParticleProvider implements ParticleProvider<SimpleParticleType> {

		private final SpriteSet spriteSet;

		public ParrySparkParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			ParrySparkParticle particle = new ParrySparkParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
			return particle;
		}

	}

	/**
	 * Index 0 holds the newest recorded position and index TRAIL_POINTS - 1 the oldest; each tick
	 * shifts every entry one slot toward the end.
	 */
	private final double[] trailX = new double[TRAIL_POINTS];
	private final double[] trailY = new double[TRAIL_POINTS];
	private final double[] trailZ = new double[TRAIL_POINTS];
	private float angularVelocity;

	protected ParrySparkParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		double speedSqr = vx * vx + vy * vy + vz * vz;
		// A squared speed below 0.0004 means a speed below 0.02; for example (0.01, 0.01, 0) gives
		// 0.0002 and selects core mode.
		this.core = speedSqr < 0.0004D;

		this.f_107219_ = false;
		// Every trail point starts at the spawn position, so the segments on the first frames are
		// shorter than 0.004 and are skipped instead of streaking from the origin.
		for (int i = 0; i < TRAIL_POINTS; i++) {
			trailX[i] = x;
			trailY[i] = y;
			trailZ[i] = z;
		}

		if (this.core) {
			this.m_107250_(0.1f, 0.2f);
			// The core is scaled from whatever f_107663_ the superclass set; startSize keeps that
			// value for the per-tick resizing.
			this.f_107663_ = this.f_107663_ * 25f;
			this.startSize = this.f_107663_;
			this.startAlpha = 0.96f;
			this.f_107225_ = 8;
			this.f_107226_ = 0.0f;
			this.f_172258_ = 0.95f;
			this.f_107215_ = 0;
			this.f_107216_ = 0;
			this.f_107217_ = 0;
			this.f_107231_ = (world.f_46441_.m_188501_() - 0.5F) * 0.06F;
			this.angularVelocity = (world.f_46441_.m_188501_() - 0.5F) * 0.003F;
			this.m_107253_(1.0F, 0.95F, 0.76F);
		} else {
			this.m_107250_(0.018f, 0.018f);
			// Spark size is scaled by 0.9 plus up to 0.45 times a random float.
			this.f_107663_ *= 0.9f + world.f_46441_.m_188501_() * 0.45f;
			this.startSize = this.f_107663_;
			this.startAlpha = 0.98f;
			this.f_107225_ = 7 + world.f_46441_.m_188503_(4);
			this.f_107226_ = 0.18f;
			this.f_172258_ = 0.88f;
			this.f_107215_ = vx;
			this.f_107216_ = vy;
			this.f_107217_ = vz;
			this.f_107231_ = 0.0F;
			this.angularVelocity = 0.0F;
			float warm = world.f_46441_.m_188501_();
			// As warm goes from 0 to 1, green rises from 0.48 to 0.80 and blue from 0.05 to 0.13,
			// giving orange to yellow sparks.
			this.m_107253_(1.0F, 0.48F + warm * 0.32F, 0.05F + warm * 0.08F);
		}

		// Matching the previous angle to the start angle keeps the first frame from interpolating
		// from zero.
		this.f_107204_ = this.f_107231_;
		this.m_107271_(this.startAlpha);
		this.m_108339_(spriteSet);
	}

	@Override
	public int m_6355_(float partialTick) {
		// 0xF000F0 packs both light channels at their top value, so the spark does not darken in
		// shadow.
		return 0xF000F0;
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}

	@Override
	public void m_5989_() {
		// The loop copies from the end downward so that no entry is overwritten before it has been
		// moved.
		for (int i = TRAIL_POINTS - 1; i > 0; i--) {
			trailX[i] = trailX[i - 1];
			trailY[i] = trailY[i - 1];
			trailZ[i] = trailZ[i - 1];
		}
		trailX[0] = this.f_107212_;
		trailY[0] = this.f_107213_;
		trailZ[0] = this.f_107214_;

		// The inherited tick runs only after the pre-move position is recorded, which keeps
		// trailX[0] one step behind the head.
		super.m_5989_();

		// When the inherited tick sets f_107220_, the angle, size, alpha and sprite updates are
		// skipped.
		if (this.f_107220_) {
			return;
		}

		this.f_107204_ = this.f_107231_;
		this.f_107231_ += this.angularVelocity;
		this.angularVelocity *= 0.94f;

		float t = Mth.m_14036_((float) this.f_107224_ / (float) this.f_107225_, 0.0F, 1.0F);
		if (this.core) {
			// Smoothstep of t; at t = 0.5 it is 0.5, giving size 1.06 × startSize and alpha
			// max(0.22, 0.96 × 0.62) ≈ 0.595.
			float smooth = t * t * (3.0F - 2.0F * t);
			this.f_107663_ = this.startSize * (1.02F + 0.08F * smooth);
			this.m_107271_(Math.max(0.22F, this.startAlpha * (1.0F - 0.76F * smooth)));
		} else {
			float life = 1.0F - t;
			// At t = 0.5, life is 0.5, so size is 0.725 × startSize and alpha is max(0.06, 0.98 ×
			// 0.25) = 0.245.
			this.f_107663_ = this.startSize * (0.45F + life * 0.55F);
			this.m_107271_(Math.max(0.06F, this.startAlpha * life * life));
		}
		this.m_108339_(spriteSet);
	}

	@Override
	public void m_5744_(VertexConsumer buffer, Camera camera, float partialTick) {
		if (this.core) {
			super.m_5744_(buffer, camera, partialTick);
			return;
		}

		// The trail is emitted before the head sprite, so the head is drawn after its own ribbon.
		this.renderTrail(buffer, camera, partialTick);
		super.m_5744_(buffer, camera, partialTick);
	}

	private void renderTrail(VertexConsumer buffer, Camera camera, float partialTick) {
		Vec3 cameraPos = camera.m_90583_();
		// The ribbon starts at the interpolated head, so the newest segment joins the sprite as it
		// is drawn this frame.
		double headX = Mth.m_14139_(partialTick, this.f_107209_, this.f_107212_);
		double headY = Mth.m_14139_(partialTick, this.f_107210_, this.f_107213_);
		double headZ = Mth.m_14139_(partialTick, this.f_107211_, this.f_107214_);
		Vec3 previous = new Vec3(headX, headY, headZ);

		for (int i = 0; i < TRAIL_POINTS; i++) {
			Vec3 current = new Vec3(trailX[i], trailY[i], trailZ[i]);
			Vec3 segment = previous.m_82546_(current);
			double length = segment.m_82553_();
			// Segments of 0.004 or less are skipped, which removes the zero-length segments left
			// by the initial fill.
			if (length > 0.004D) {
				Vec3 midpoint = previous.m_82549_(current).m_82490_(0.5D);
				Vec3 toCamera = cameraPos.m_82546_(midpoint);
				// Crossing the segment with the direction to the camera gives a side vector, so
				// the ribbon faces the viewer; if the segment points at the camera, world up is
				// used instead, and if that is also parallel the segment is skipped.
				Vec3 perpendicular = segment.m_82537_(toCamera);
				if (perpendicular.m_82556_() < 1.0E-6D) {
					perpendicular = segment.m_82537_(new Vec3(0.0D, 1.0D, 0.0D));
				}
				if (perpendicular.m_82556_() > 1.0E-6D) {
					float progress = i / (float) TRAIL_POINTS;
					// Width and alpha taper with age; i = 0 gives width 0.020 and 0.78 ×
					// f_107230_, while i = 4 (progress 0.8) gives width ≈ 0.0085 and 0.284 ×
					// f_107230_.
					float width = 0.020F * (1.0F - progress * 0.72F);
					float alpha = this.f_107230_ * (0.78F - progress * 0.62F);
					// The side vector is normalized and scaled to half the ribbon width, and alpha
					// is floored at 0.03.
					this.drawRibbonSegment(buffer, cameraPos, previous, current, perpendicular.m_82541_().m_82490_(width), Math.max(0.03F, alpha));
				}
			}
			previous = current;
		}
	}

	private void drawRibbonSegment(VertexConsumer buffer, Vec3 cameraPos, Vec3 start, Vec3 end, Vec3 side, float alpha) {
		// Both ends are made relative to the camera, matching how the vertices are written.
		Vec3 a = start.m_82546_(cameraPos);
		Vec3 b = end.m_82546_(cameraPos);
		int light = 0xF000F0;
		float u0 = this.m_5970_();
		float u1 = this.m_5952_();
		float v0 = this.m_5951_();
		float v1 = this.m_5950_();

		buffer.m_5483_(a.f_82479_ - side.f_82479_, a.f_82480_ - side.f_82480_, a.f_82481_ - side.f_82481_)
				.m_7421_(u0, v0)
				.m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, alpha)
				.m_85969_(light)
				.m_5752_();
		buffer.m_5483_(a.f_82479_ + side.f_82479_, a.f_82480_ + side.f_82480_, a.f_82481_ + side.f_82481_)
				.m_7421_(u1, v0)
				.m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, alpha)
				.m_85969_(light)
				.m_5752_();
		// The older end is drawn at 55% alpha, so each segment fades along its length.
		buffer.m_5483_(b.f_82479_ + side.f_82479_, b.f_82480_ + side.f_82480_, b.f_82481_ + side.f_82481_)
				.m_7421_(u1, v1)
				.m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, alpha * 0.55F)
				.m_85969_(light)
				.m_5752_();
		buffer.m_5483_(b.f_82479_ - side.f_82479_, b.f_82480_ - side.f_82480_, b.f_82481_ - side.f_82481_)
				.m_7421_(u0, v1)
				.m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, alpha * 0.55F)
				.m_85969_(light)
				.m_5752_();
	}

}
