/*
 * Simulates a spent casing launched with the spawn velocity plus small random jitter. It falls and
 * spins, bounces on the ground up to MAX_BOUNCES times with a sound on each bounce, then slides to
 * rest and fades over its last FADE_TICKS ticks. m_5989_ replaces the superclass tick entirely, so
 * all motion, ageing and removal happen there. Between ticks the class carries the bounce count,
 * the settled flag and a spin rate that drives f_107231_.
 */
package net.mcreator.themangonewadventmod.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;

@OnlyIn(Dist.CLIENT)
public class ShellCasingParticleParticle extends TextureSheetParticle {
	public static ShellCasingParticleParticleProvider provider(SpriteSet spriteSet) {
		return new ShellCasingParticleParticleProvider(spriteSet);
	}

	public static class ShellCasingParticleParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public ShellCasingParticleParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new ShellCasingParticleParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	/**
	 * This location is looked up in the sound registry on each bounce, and the bounce is silent if
	 * nothing is registered under it.
	 */
	private static final ResourceLocation CASING_BOUNCE_SOUND = new ResourceLocation("the_mango_new_advent_mod", "bullet_casing_bounce");
	private static final int MAX_BOUNCES = 3;
	private static final float GRAVITY = 1f;
	private static final double AIR_DRAG = 0.985;
	private static final double GROUND_DRAG = 0.72;
	private static final double BOUNCE_STRENGTH = 0.34;
	private static final int FADE_TICKS = 22;

	private final SpriteSet spriteSet;
	private float angularVelocity;
	private int bounceCount = 0;
	private boolean settled = false;
	private int settleTicks = 0;

	protected ShellCasingParticleParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.12f, 0.12f);
		this.f_107663_ = 0.11f + this.f_107223_.m_188501_() * 0.025f;
		this.f_107225_ = 55 + this.f_107223_.m_188503_(31);
		this.f_107226_ = 1.0f;
		this.f_107219_ = true;
		this.f_107215_ = vx + (this.f_107223_.m_188500_() - 0.5D) * 0.035D;
		this.f_107216_ = vy + 0.025D + this.f_107223_.m_188500_() * 0.035D;
		this.f_107217_ = vz + (this.f_107223_.m_188500_() - 0.5D) * 0.035D;
		this.f_107231_ = this.f_107223_.m_188501_() * (float) Math.PI * 2.0f;
		// The start angle is random, and f_107204_ is set to match it so the first frame does not
		// interpolate from zero.
		this.f_107204_ = this.f_107231_;
		this.angularVelocity = (this.f_107223_.m_188501_() - 0.5f) * 0.9f;
		// Raises the spin rate to at least 0.18 in magnitude while keeping its sign. For example,
		// 0.09 becomes 0.18, −0.05 becomes −0.18, and exactly 0 becomes +0.18.
		if (Math.abs(this.angularVelocity) < 0.18f) {
			this.angularVelocity = this.angularVelocity < 0 ? -0.18f : 0.18f;
		}
		this.m_107271_(1.0f);
		this.m_108335_(spriteSet);
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}

	@Override
	public void m_5989_() {
		// Copying the position and angle into the previous-value fields before moving gives
		// rendering a start and end pair for this tick.
		this.f_107209_ = this.f_107212_;
		this.f_107210_ = this.f_107213_;
		this.f_107211_ = this.f_107214_;
		this.f_107204_ = this.f_107231_;
		// The post-increment means the check sees the old f_107224_. Once it reaches f_107225_,
		// m_107274_ runs and the rest of the tick is skipped.
		if (this.f_107224_++ >= this.f_107225_) {
			this.m_107274_();
			return;
		}
		if (!this.settled) {
			this.f_107216_ -= 0.040D * this.f_107226_;
			// This is saved before m_6257_ so the bounce uses the speed the tick began with,
			// whatever the move does to f_107216_.
			double impactVelocity = this.f_107216_;
			this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
			this.f_107215_ *= AIR_DRAG;
			this.f_107217_ *= AIR_DRAG;
			this.f_107231_ += this.angularVelocity;
			this.angularVelocity *= 0.975f;
			// When f_107218_ is set after the move, both the bounce and the slide branches apply
			// GROUND_DRAG 0.72 on top of AIR_DRAG.
			if (this.f_107218_) {
				this.f_107215_ *= GROUND_DRAG;
				this.f_107217_ *= GROUND_DRAG;
				if (impactVelocity < -0.035D && this.bounceCount < MAX_BOUNCES) {
					this.bounceCount++;
					// An impact of −0.2 gives 0.2 × 0.34 = 0.068 upward. An impact of −0.04 gives
					// 0.0136, which is raised to the 0.018 floor.
					double bounce = Math.abs(impactVelocity) * BOUNCE_STRENGTH;
					if (bounce < 0.018D) {
						bounce = 0.018D;
					}
					this.f_107216_ = bounce;
					this.f_107215_ += (this.f_107223_.m_188500_() - 0.5D) * 0.018D;
					this.f_107217_ += (this.f_107223_.m_188500_() - 0.5D) * 0.018D;
					this.angularVelocity *= -0.72f;
					this.angularVelocity += (this.f_107223_.m_188501_() - 0.5f) * 0.22f;
					this.playCasingBounceSound();
				} else {
					this.f_107216_ = 0D;
					// Combined with the earlier drags, horizontal speed scales by 0.985 × 0.72 ×
					// 0.76 ≈ 0.54 per grounded tick.
					this.f_107215_ *= 0.76D;
					this.f_107217_ *= 0.76D;
					this.angularVelocity *= 0.78f;
					// The threshold means a squared speed under 0.000012, which is about 0.0035
					// per tick. A casing sliding at 0.05 reaches it after five grounded ticks.
					if (this.f_107215_ * this.f_107215_ + this.f_107217_ * this.f_107217_ < 0.000012D) {
						this.f_107215_ = 0D;
						this.f_107216_ = 0D;
						this.f_107217_ = 0D;
						this.angularVelocity = 0.0f;
						this.settled = true;
					}
				}
			}
		} else {
			this.settleTicks++;
			// Once settled, velocity is forced to zero every tick and no physics runs.
			this.f_107215_ = 0D;
			this.f_107216_ = 0D;
			this.f_107217_ = 0D;
		}
		// This is computed after the increment and applies to moving and settled casings alike.
		// With 11 ticks remaining, alpha is 11/22 = 0.5, and it reaches 0 on the final tick.
		int remaining = this.f_107225_ - this.f_107224_;
		if (remaining <= FADE_TICKS) {
			float alpha = remaining / (float) FADE_TICKS;
			alpha = Math.max(0.0f, Math.min(1.0f, alpha));
			this.m_107271_(alpha);
		}
	}

	private void playCasingBounceSound() {
		SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(CASING_BOUNCE_SOUND);
		if (sound == null) {
			return;
		}
		// The sound plays at the current position with volume and pitch 1. Only bounces call this
		// method, so a casing makes at most three sounds.
		this.f_107208_.m_7785_(this.f_107212_, this.f_107213_, this.f_107214_, sound, SoundSource.NEUTRAL, 1.0F, 1.0F, false);
	}
}
