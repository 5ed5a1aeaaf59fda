/*
 * Draws a gold-tinted square laid flat in the horizontal plane that grows from START_SIZE toward
 * END_SIZE and fades out over its 10-tick life without moving. The tick only runs the base logic.
 * Each frame, m_5744_ works out progress from age and partial tick, eases size and alpha from it,
 * stores them and passes them to renderFlatQuad, which builds four camera-relative vertices.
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
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Quaternionf;
import org.joml.Vector3f;

@OnlyIn(Dist.CLIENT)
public class GoldCircularParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;
	private static final float START_SIZE = 0.05F; // starting size
	/**
	 * Both sizes are half-widths: renderFlatQuad scales corners that sit at ±1, so an END_SIZE of
	 * 2.0 spans 4 units edge to edge.
	 */
	private static final float END_SIZE = 2.0F;    // expanded size

	public static GoldCircularParticle.GoldCircularParticleProvider provider(SpriteSet spriteSet) {
		return new GoldCircularParticle.GoldCircularParticleProvider(spriteSet);
	}

	public static class GoldCircularParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public GoldCircularParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new GoldCircularParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	protected GoldCircularParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;

		this.m_107250_(0.01F, 0.01F); // Hitbox for floor placement
		this.f_107225_ = 10; // Lifetime in ticks
		this.f_107226_ = 0.0F;
		this.f_107219_ = false;
		// All velocity is zero and the spawn speeds are ignored, so the square stays where it was
		// spawned.
		this.f_107215_ = 0.0;
		this.f_107216_ = 0.0;
		this.f_107217_ = 0.0;

		// Initial size and alpha
		this.f_107663_ = START_SIZE;
		this.f_107230_ = 1.0F;

		// Gold color
		this.m_107253_(1.0F, 0.72F, 0.12F);

		this.m_108335_(spriteSet);
	}


	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}

	@Override
	protected int m_6355_(float partialTick) {
		return 15728880; // full-bright in packed light format
	}

	@Override
	public void m_5989_() {
		super.m_5989_();
	}

	@Override
	public void m_5744_(VertexConsumer buffer, Camera camera, float partialTick) {
		float smoothAge = this.f_107224_ - 1 + partialTick;
		// For example, age 6, partialTick 0.5 and lifetime 10 give a smoothAge of 5.5 and a
		// progress of 0.55; the clamp keeps progress between 0 and 1 when smoothAge is negative at
		// age 0 or runs past the lifetime.
		float progress = Math.min(Math.max(smoothAge / this.f_107225_, 0.0F), 1.0F);

		// Expand quickly, then stop
		float easedSize = easeOutExpo(progress);
		// Fade out smoothly
		float easedAlpha = 1.0F - easeInQuad(progress);

		// At progress 0.5 the size is about 0.05 + 1.95 × 0.969 ≈ 1.94.
		float currentSize = START_SIZE + (END_SIZE - START_SIZE) * easedSize;
		// At progress 0.5 the alpha is 1 - 0.25 = 0.75, which becomes 191 once scaled to the 0 to
		// 255 range.
		float currentAlpha = easedAlpha;

		this.f_107663_ = currentSize;
		this.f_107230_ = currentAlpha;

		// Flat quad (floor-facing)
		Quaternionf flatRotation = new Quaternionf().rotateX((float) Math.toRadians(-90));
		renderFlatQuad(buffer, camera, flatRotation, partialTick, currentSize, currentAlpha);
	}

	private float easeOutExpo(float t) {
		// The branch returns exactly 1 at the end, because the formula alone would give 1 - 2^-10,
		// about 0.999, and leave the square just short of END_SIZE.
		return (t >= 1.0F) ? 1.0F : 1.0F - (float) Math.pow(2.0, -10.0F * t);
	}

	private float easeInQuad(float t) {
		return t * t;
	}

	private void renderFlatQuad(VertexConsumer buffer, Camera camera, Quaternionf rotation, float partialTick, float size, float alpha) {
		// Blends from f_107209_ to f_107212_ (and the matching Y and Z pairs) by partialTick, so 0
		// gives the first value and 1 gives the second.
		float lerpX = (float) (this.f_107209_ + (this.f_107212_ - this.f_107209_) * partialTick);
		float lerpY = (float) (this.f_107210_ + (this.f_107213_ - this.f_107210_) * partialTick);
		float lerpZ = (float) (this.f_107211_ + (this.f_107214_ - this.f_107211_) * partialTick);

		Vec3 cameraPosition = camera.m_90583_();
		float posX = lerpX - (float) cameraPosition.f_82479_;
		float posY = lerpY - (float) cameraPosition.f_82480_;
		float posZ = lerpZ - (float) cameraPosition.f_82481_;

		// A unit square in the XY plane: the -90 degree X rotation maps (x, y, 0) to (x, 0, -y),
		// so corner (-1, -1, 0) becomes (-1, 0, 1) and, at size 2, ends at (-2, 0, 2).
		Vector3f[] corners = new Vector3f[] {
				new Vector3f(-1.0F, -1.0F, 0.0F),
				new Vector3f(1.0F, -1.0F, 0.0F),
				new Vector3f(1.0F, 1.0F, 0.0F),
				new Vector3f(-1.0F, 1.0F, 0.0F)
		};

		for (Vector3f corner : corners) {
			corner.rotate(rotation);
			corner.mul(size);
		}

		float u0 = this.m_5970_();
		float u1 = this.m_5952_();
		float v0 = this.m_5951_();
		float v1 = this.m_5950_();

		int light = this.m_6355_(partialTick);
		// With the tint 1.0, 0.72, 0.12 this gives 255, 183 and 30; the clamps only matter for
		// values outside 0 to 1.
		int red = Math.max(0, Math.min(255, (int) (this.f_107227_ * 255.0F)));
		int green = Math.max(0, Math.min(255, (int) (this.f_107228_ * 255.0F)));
		int blue = Math.max(0, Math.min(255, (int) (this.f_107229_ * 255.0F)));
		int alphaValue = Math.max(0, Math.min(255, (int) (alpha * 255.0F)));

		// The corners take the texture bounds in the order (u1,v1), (u0,v1), (u0,v0), (u1,v0), and
		// all four share the same colour, alpha and light.
		buffer.m_5483_(posX + corners[0].x, posY + corners[0].y, posZ + corners[0].z)
				.m_7421_(u1, v1)
				.m_6122_(red, green, blue, alphaValue)
				.m_85969_(light)
				.m_5752_();

		buffer.m_5483_(posX + corners[1].x, posY + corners[1].y, posZ + corners[1].z)
				.m_7421_(u0, v1)
				.m_6122_(red, green, blue, alphaValue)
				.m_85969_(light)
				.m_5752_();

		buffer.m_5483_(posX + corners[2].x, posY + corners[2].y, posZ + corners[2].z)
				.m_7421_(u0, v0)
				.m_6122_(red, green, blue, alphaValue)
				.m_85969_(light)
				.m_5752_();

		buffer.m_5483_(posX + corners[3].x, posY + corners[3].y, posZ + corners[3].z)
				.m_7421_(u1, v0)
				.m_6122_(red, green, blue, alphaValue)
				.m_85969_(light)
				.m_5752_();
	}

}
