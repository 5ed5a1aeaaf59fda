/*
 * Spawns a spinning shard whose size, lifetime, start angle and spin direction come from draws on
 * f_107223_, with the spawn speeds passed through unchanged. Each tick saves the previous angle,
 * runs the base tick and adds spinSpeed. The first tick with f_107218_ set calls shatter, which
 * plays a sound, scatters a few block particles and then calls m_107274_.
 */
package net.mcreator.themangonewadventmod.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Spawns shards that fall to the ground, shatter into smaller bits, and play
 * glass break sound.
 */
@OnlyIn(Dist.CLIENT)
public class GlassFragmentParticle extends TextureSheetParticle {

	/**
	 * Fixed for each shard and given a random sign, so a draw of 0.5 gives 0.15 + 0.15 = 0.30
	 * radians per tick in either direction.
	 */
	private final float spinSpeed;
	private boolean shattered;

	public static GlassFragmentParticleProvider provider(SpriteSet spriteSet) {
		return new GlassFragmentParticleProvider(spriteSet);
	}

	public static class GlassFragmentParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public GlassFragmentParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new GlassFragmentParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	protected GlassFragmentParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.m_108335_(spriteSet);
		this.f_107663_ = 0.28F + this.f_107223_.m_188501_() * 0.1F;
		this.m_107250_(0.08F, 0.08F);
		// A draw of 12 from m_188503_(30) gives a lifetime of 62 ticks.
		this.f_107225_ = 50 + this.f_107223_.m_188503_(30);
		this.f_107226_ = 0.85F;
		this.f_107219_ = true;
		this.f_172258_ = 0.98F;
		this.f_107215_ = vx;
		this.f_107216_ = vy;
		this.f_107217_ = vz;
		this.f_107231_ = this.f_107223_.m_188501_() * (float) Math.PI * 2.0F;
		// Setting the previous angle to the random start keeps the first frame from sweeping round
		// from zero.
		this.f_107204_ = this.f_107231_;
		float speed = 0.15F + this.f_107223_.m_188501_() * 0.3F;
		if (this.f_107223_.m_188499_())
			speed = -speed;
		this.spinSpeed = speed;
		this.shattered = false;
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}

	@Override
	public void m_5989_() {
		// Saved before both the base tick and the spin, so the two angles always differ by exactly
		// spinSpeed.
		this.f_107204_ = this.f_107231_;
		super.m_5989_();
		// If the base tick set f_107220_, the shard neither spins nor shatters this tick.
		if (this.f_107220_)
			return;
		this.f_107231_ += this.spinSpeed;
		if (this.f_107218_ && !this.shattered) {
			shatter();
		}
	}

	/**
	 * Spawn shattered fragments and play sound when the shard hits a block.
	 */
	private void shatter() {
		if (this.shattered)
			return;
		// Set before anything else, so any later call returns at once.
		this.shattered = true;

		// Play random volume/pitch glass break sound
		this.f_107208_.m_7785_(this.f_107212_, this.f_107213_, this.f_107214_, SoundEvents.f_11983_, SoundSource.BLOCKS, 0.55F + this.f_107223_.m_188501_() * 0.2F, 0.9F + this.f_107223_.m_188501_() * 0.2F, false);

		BlockParticleOption glassParticle = new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50058_.m_49966_());
		// A draw of 2 gives 6 fragments, and all of them share one glassParticle option.
		int count = 4 + this.f_107223_.m_188503_(4);
		for (int i = 0; i < count; i++) {
			double px = (this.f_107223_.m_188500_() - 0.5) * 0.08;
			double py = this.f_107223_.m_188500_() * 0.03;
			double pz = (this.f_107223_.m_188500_() - 0.5) * 0.08;
			double mx = (this.f_107223_.m_188500_() - 0.5) * 0.1;
			// Upward speed starts at 0.02, so a draw of 0.5 gives 0.055, while the sideways values
			// subtract 0.5 so they centre on zero.
			double my = 0.02 + this.f_107223_.m_188500_() * 0.07;
			double mz = (this.f_107223_.m_188500_() - 0.5) * 0.1;
			this.f_107208_.m_7106_(glassParticle, this.f_107212_ + px, this.f_107213_ + py, this.f_107214_ + pz, mx, my, mz);
		}
		m_107274_();
	}
}
