/*
 * Turns each spawn of this particle type into a distortion point. The constructor passes the spawn
 * position to ScreenDistortionEffectManager.addDefault, so every particle registers one point and
 * nothing here removes duplicates. The particle itself keeps f_107225_ at 1 and drops the
 * provider's speed arguments, so it acts as a one-shot trigger rather than a moving sprite.
 */
package net.mcreator.themangonewadventmod.client.particle;

import net.mcreator.themangonewadventmod.client.effect.ScreenDistortionEffectManager;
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
public class ScreenDistortionParticle extends TextureSheetParticle {

	public static ScreenDistortionParticleProvider provider(SpriteSet spriteSet) {
		return new ScreenDistortionParticleProvider(spriteSet);
	}

	public static final class ScreenDistortionParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public ScreenDistortionParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			// The speed arguments are dropped because the constructor takes only the position and
			// the sprites.
			return new ScreenDistortionParticle(worldIn, x, y, z, this.spriteSet);
		}
	}

	protected ScreenDistortionParticle(ClientLevel world, double x, double y, double z, SpriteSet spriteSet) {
		super(world, x, y, z);
		// 将扭曲点登记到 ScreenDistortionEffectManager
		ScreenDistortionEffectManager.addDefault(x, y, z);
		// addDefault has already run by this point, and nothing later in this class refers to the
		// manager again.
		this.f_107225_ = 1;
		this.f_107219_ = false;
		this.f_107226_ = 0.0f;
		this.m_108335_(spriteSet);
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107434_;
	}
}
