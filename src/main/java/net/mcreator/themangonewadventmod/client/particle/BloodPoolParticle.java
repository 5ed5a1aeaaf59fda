/*
 * Draws a flat blood-pool decal on the block face that was hit, turned toward a spread direction
 * and fading out late in its life. The provider decodes the face and a tangent from the speed
 * arguments and turns the tangent into an in-plane angle. The constructor lifts the decal off the
 * surface, picks a random size tier with a matching lifetime, and reports position, radius and
 * lifetime once through BloodPoolNetwork. Ticks hold the particle still and fade it; rendering
 * builds a quad in the face plane and flips its corner order by camera side.
 */
package net.mcreator.themangonewadventmod.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.network.BloodPoolNetwork;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Quaternionf;
import org.joml.Vector3f;

@OnlyIn(Dist.CLIENT)
public class BloodPoolParticle extends TextureSheetParticle {
	/**
	 * Decoding treats any speed component above 1 in magnitude as the normal, so tangent
	 * components must stay within -1..1; e.g. (0.3, 2.0, -0.4) decodes to UP with tangent (0.3, 0,
	 * -0.4).
	 */
	private static final double FACE_MARKER = 2.0D;

	/**
	 * The decal stays fully opaque for the first 55% of its lifetime.
	 */
	private static final float FADE_START_RATIO = 0.55F;

	/**
	 * A quarter turn subtracted from the computed angle to line the texture up with the spread
	 * direction.
	 */
	private static final float TEXTURE_DIRECTION_OFFSET = -1.5707964F;

	private final SpriteSet spriteSet;
	private final Direction hitFace;
	private final float spreadRotation;

	public static BloodPoolParticleProvider provider(SpriteSet spriteSet) {
		return new BloodPoolParticleProvider(spriteSet);
	}

	public static class BloodPoolParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public BloodPoolParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		// The speed arguments carry the hit face normal scaled by FACE_MARKER plus a spread tangent.
		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double encodedX, double encodedY, double encodedZ) {
			Direction face = decodeFace(encodedX, encodedY, encodedZ);

			double tangentX = encodedX - face.m_122429_() * FACE_MARKER;
			double tangentY = encodedY - face.m_122430_() * FACE_MARKER;
			double tangentZ = encodedZ - face.m_122431_() * FACE_MARKER;

			float rotation = calculateSpreadRotation(worldIn, face, tangentX, tangentY, tangentZ);

			return new BloodPoolParticle(worldIn, x, y, z, face, rotation, this.spriteSet);
		}

		/**
		 * X is checked first, then Y, then Z, and the first component beyond 1 wins; if none is,
		 * UP is used.
		 */
		private static Direction decodeFace(double encodedX, double encodedY, double encodedZ) {
			if (Math.abs(encodedX) > 1.0D) {
				return encodedX > 0.0D ? Direction.EAST : Direction.WEST;
			}

			if (Math.abs(encodedY) > 1.0D) {
				return encodedY > 0.0D ? Direction.UP : Direction.DOWN;
			}

			if (Math.abs(encodedZ) > 1.0D) {
				return encodedZ > 0.0D ? Direction.SOUTH : Direction.NORTH;
			}

			return Direction.UP;
		}

		private static float calculateSpreadRotation(ClientLevel world, Direction face, double tangentX, double tangentY, double tangentZ) {
			Vector3f tangent = new Vector3f((float) tangentX, (float) tangentY, (float) tangentZ);

			// A near-zero tangent has no direction, so a random angle in [0, 2π) is used instead.
			if (tangent.lengthSquared() < 0.000001F) {
				return world.f_46441_.m_188501_() * ((float) Math.PI * 2.0F);
			}

			tangent.normalize();

			// The conjugate undoes the face rotation, bringing the tangent into the quad's local
			// XY plane, where atan2 measures its angle.
			Quaternionf inverseFaceRotation = BloodPoolParticle.getFaceRotation(face).conjugate();
			inverseFaceRotation.transform(tangent);

			float directionAngle = (float) Math.atan2(tangent.y(), tangent.x());

			return directionAngle + TEXTURE_DIRECTION_OFFSET;
		}
	}

	protected BloodPoolParticle(
			ClientLevel world,
			double x,
			double y,
			double z,
			Direction face,
			float spreadRotation,
			SpriteSet spriteSet
	) {
		super(world, x, y, z);

		this.spriteSet = spriteSet;
		this.hitFace = face;

		// Adds up to ±0.06 radians of jitter so pools from the same hit do not line up exactly.
		this.spreadRotation = spreadRotation
				+ (world.f_46441_.m_188501_() - 0.5F) * 0.12F;

		this.f_107215_ = 0.0D;
		this.f_107216_ = 0.0D;
		this.f_107217_ = 0.0D;

		this.f_107226_ = 0.0F;
		this.f_107219_ = false;

		this.f_172258_ = 1.0F;

		// Pushes the decal 0.006 to 0.01 along the face normal so it sits above the block and
		// overlapping pools sit at slightly different depths.
		float surfaceOffset = 0.006F + world.f_46441_.m_188501_() * 0.004F;

		this.f_107212_ += face.m_122429_() * surfaceOffset;
		this.f_107213_ += face.m_122430_() * surfaceOffset;
		this.f_107214_ += face.m_122431_() * surfaceOffset;

		// Tiers: 55% small (size 0.14–0.30, 80–129 ticks), 35% medium (0.32–0.52, 120–199 ticks),
		// 10% large (0.58–0.93, 180–279 ticks).
		float sizeChance = world.f_46441_.m_188501_();

		if (sizeChance < 0.55F) {
			this.f_107663_ = 0.14F + world.f_46441_.m_188501_() * 0.16F;
			this.f_107225_ = 80 + world.f_46441_.m_188503_(50);
		} else if (sizeChance < 0.90F) {
			this.f_107663_ = 0.32F + world.f_46441_.m_188501_() * 0.20F;
			this.f_107225_ = 120 + world.f_46441_.m_188503_(80);
		} else {
			this.f_107663_ = 0.58F + world.f_46441_.m_188501_() * 0.35F;
			this.f_107225_ = 180 + world.f_46441_.m_188503_(100);
		}

		this.f_107230_ = 1.0F;

		// Sets an initial sprite; each tick then reselects the frame by age.
		this.m_108335_(spriteSet);

		// Radius is three quarters of the quad size with a floor of 0.1, e.g. size 0.4 gives 0.3;
		// it is sent with the offset position and lifetime.
		float damageRadius = Math.max(0.1F, this.f_107663_ * 0.75F);
		BloodPoolNetwork.sendBloodPoolCreated(this.f_107212_, this.f_107213_, this.f_107214_, damageRadius, this.f_107225_);
	}

	@Override
	public void m_5989_() {
		// Copying current into previous each tick keeps interpolation at the fixed position.
		this.f_107209_ = this.f_107212_;
		this.f_107210_ = this.f_107213_;
		this.f_107211_ = this.f_107214_;

		// Age is compared before it is incremented, so a lifetime of 100 removes the particle on
		// the tick where age was 100.
		if (this.f_107224_++ >= this.f_107225_) {
			this.m_107274_();
			return;
		}

		float lifeProgress = this.f_107224_ / (float) this.f_107225_;

		if (lifeProgress >= FADE_START_RATIO) {
			// Smoothstep fade, e.g. progress 0.775 gives (0.775 - 0.55) / 0.45 = 0.5, smoothed to
			// 0.5, so alpha 0.5.
			float fadeProgress = (lifeProgress - FADE_START_RATIO) / (1.0F - FADE_START_RATIO);
			fadeProgress = Math.max(0.0F, Math.min(1.0F, fadeProgress));

			float smoothFade = fadeProgress * fadeProgress * (3.0F - 2.0F * fadeProgress);

			this.f_107230_ = 1.0F - smoothFade;
		} else {
			this.f_107230_ = 1.0F;
		}

		this.m_108339_(this.spriteSet);
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}

	@Override
	public void m_5744_(VertexConsumer consumer, Camera camera, float partialTick) {
		float px = (float) (this.f_107209_ + (this.f_107212_ - this.f_107209_) * partialTick - camera.m_90583_().f_82479_);
		float py = (float) (this.f_107210_ + (this.f_107213_ - this.f_107210_) * partialTick - camera.m_90583_().f_82480_);
		float pz = (float) (this.f_107211_ + (this.f_107214_ - this.f_107211_) * partialTick - camera.m_90583_().f_82481_);

		float normalX = this.hitFace.m_122429_();
		float normalY = this.hitFace.m_122430_();
		float normalZ = this.hitFace.m_122431_();

		// Dot of the face normal with the camera-to-particle vector; it is non-negative when the
		// camera is on the side opposite the normal.
		float cameraSide = normalX * px + normalY * py + normalZ * pz;

		float size = this.m_5902_(partialTick);
		// Turns the local XY quad onto the face, then spins it within that plane by the spread
		// angle.
		Quaternionf rotation = getFaceRotation(this.hitFace).rotateZ(this.spreadRotation);

		Vector3f[] corners;

		// The reversed corner order flips the winding so the quad stays visible from the other
		// side; with UVs unchanged it also mirrors the texture.
		if (cameraSide >= 0.0F) {
			corners = new Vector3f[] {
					new Vector3f(-1.0F, 1.0F, 0.0F),
					new Vector3f(1.0F, 1.0F, 0.0F),
					new Vector3f(1.0F, -1.0F, 0.0F),
					new Vector3f(-1.0F, -1.0F, 0.0F)
			};
		} else {
			corners = new Vector3f[] {
					new Vector3f(-1.0F, -1.0F, 0.0F),
					new Vector3f(1.0F, -1.0F, 0.0F),
					new Vector3f(1.0F, 1.0F, 0.0F),
					new Vector3f(-1.0F, 1.0F, 0.0F)
			};
		}

		float u0 = this.m_5970_();
		float u1 = this.m_5952_();
		float v0 = this.m_5951_();
		float v1 = this.m_5950_();

		float[][] uvs = new float[][] {
				{ u0, v0 },
				{ u1, v0 },
				{ u1, v1 },
				{ u0, v1 }
		};

		int light = this.m_6355_(partialTick);

		int red = (int) (this.f_107227_ * 255.0F);
		int green = (int) (this.f_107228_ * 255.0F);
		int blue = (int) (this.f_107229_ * 255.0F);
		int alpha = (int) (Math.max(0.0F, Math.min(1.0F, this.f_107230_)) * 255.0F);

		for (int i = 0; i < 4; i++) {
			// Copies the corner so the template array is not changed by scaling and rotation.
			Vector3f corner = new Vector3f(corners[i]).mul(size);
			rotation.transform(corner);

			consumer.m_5483_(px + corner.x(), py + corner.y(), pz + corner.z())
					.m_7421_(uvs[i][0], uvs[i][1])
					.m_6122_(red, green, blue, alpha)
					.m_85969_(light)
					.m_5752_();
		}
	}

	/**
	 * Maps local +Z, the quad's normal, onto the face normal, e.g. UP turns -90° about X so +Z
	 * becomes +Y; SOUTH already faces +Z.
	 */
	private static Quaternionf getFaceRotation(Direction face) {
		return switch (face) {
			case UP -> new Quaternionf().rotationX((float) Math.toRadians(-90.0D));
			case DOWN -> new Quaternionf().rotationX((float) Math.toRadians(90.0D));
			case NORTH -> new Quaternionf().rotationY((float) Math.toRadians(180.0D));
			case SOUTH -> new Quaternionf();
			case WEST -> new Quaternionf().rotationY((float) Math.toRadians(-90.0D));
			case EAST -> new Quaternionf().rotationY((float) Math.toRadians(90.0D));
		};
	}
}
