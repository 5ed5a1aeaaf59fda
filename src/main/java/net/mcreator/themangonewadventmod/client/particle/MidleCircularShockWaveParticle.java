/*
 * Draws a flat square sprite lying in the horizontal plane that grows from START_SIZE to END_SIZE
 * while fading out. The provider builds one particle per spawn call and the constructor discards
 * the speed arguments, so the quad stays where it was spawned. Each render call recomputes size
 * and alpha from f_107224_ plus partialTick, stores them in f_107663_ and f_107230_, and emits
 * four vertices through renderFlatQuad instead of calling the inherited render. The tick only
 * delegates to the superclass.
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
public class MidleCircularShockWaveParticle extends TextureSheetParticle {

	private final SpriteSet spriteSet;
	/**
	 * Both sizes act as half-widths: corners start at ±1 and are multiplied by the size, so the
	 * quad spans 0.1 units at START_SIZE and 4.0 units at END_SIZE.
	 */
	private static final float START_SIZE = 0.05f;
	private static final float END_SIZE = 2.0f;

	public static MidleCircularShockWaveParticleProvider provider(SpriteSet spriteSet) {
		return new MidleCircularShockWaveParticleProvider(spriteSet);
	}

	public static class MidleCircularShockWaveParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public MidleCircularShockWaveParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new MidleCircularShockWaveParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	protected MidleCircularShockWaveParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.01f, 0.01f);
		// f_107225_ is the divisor of the render progress, so the grow-and-fade animation runs
		// over ten ticks of f_107224_.
		this.f_107225_ = 10;
		this.f_107226_ = 0.0f;
		this.f_107219_ = false;
		this.f_107215_ = 0;
		this.f_107216_ = 0;
		this.f_107217_ = 0;
		this.f_107663_ = START_SIZE;
		this.f_107230_ = 1.0F; // 初始alpha
		this.m_108335_(spriteSet);
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}

	@Override
	public void m_5989_() {
		super.m_5989_();
	}

	@Override
	public void m_5744_(VertexConsumer buffer, Camera camera, float partialTick) {
		// 计算动画进度
		float smoothAge = (float) (this.f_107224_ - 1) + partialTick;
		// One is subtracted from f_107224_ and partialTick is added for sub-tick smoothness, and
		// the clamp keeps progress in 0..1; for example f_107224_ = 6 and partialTick 0.5 give 5.5
		// / 10 = 0.55.
		float progress = Math.min(Math.max(smoothAge / (float) this.f_107225_, 0), 1);

		// Ease-out curve for faster diffusion at start
		float eased = easeOutExpo(progress);

		// Interpolate from start size to end size
		float currentSize = START_SIZE + (END_SIZE - START_SIZE) * eased;
		// 使用二次缓入曲线计算透明度变化（从1.0到0.0）
		float currentAlpha = 1.0F - easeInQuad(progress);

		// 更新粒子的大小和透明度
		this.f_107663_ = currentSize;
		// At progress 0.55, eased is 1 - 2^-5.5 ≈ 0.978, so size ≈ 0.05 + 1.95 × 0.978 ≈ 1.957,
		// while alpha is 1 - 0.3025 = 0.6975, so the quad is nearly full size long before it
		// fades.
		this.f_107230_ = currentAlpha;

		// 创建仅水平面的旋转（绕X轴旋转-90度使其平躺）
		Quaternionf flatRotation = new Quaternionf().rotateX((float) Math.toRadians(-90));

		// 直接渲染平面四边形
		this.renderFlatQuad(buffer, camera, flatRotation, partialTick, currentSize, currentAlpha);
	}

	/**
	 * easeOutExpo 缓出指数函数
	 * 提供从快速开始到平滑结束的扩散效果
	 */
	private float easeOutExpo(float t) {
		// The explicit result at t = 1 is needed because the formula alone gives 1 - 2^-10 ≈
		// 0.999, and the quad would never quite reach END_SIZE.
		if (t >= 1.0f) return 1.0f;
		return 1.0f - (float) Math.pow(2, -10 * t);
	}

	/**
	 * easeInQuad 二次缓入函数
	 * 提供从缓慢开始到快速结束的消散效果
	 */
	private float easeInQuad(float t) {
		return t * t;
	}

	private void renderFlatQuad(VertexConsumer buffer, Camera camera, Quaternionf rotation, float partialTick, float size, float alpha) {
		// The position is interpolated between the previous and current coordinates by
		// partialTick, then shifted by the camera position so that the vertices are written
		// relative to the camera.
		float lerpX = (float) (this.f_107209_ + (this.f_107212_ - this.f_107209_) * partialTick);
		float lerpY = (float) (this.f_107210_ + (this.f_107213_ - this.f_107210_) * partialTick);
		float lerpZ = (float) (this.f_107211_ + (this.f_107214_ - this.f_107211_) * partialTick);
		Vec3 camPos = camera.m_90583_();
		float posX = lerpX - (float) camPos.f_82479_;
		float posY = lerpY - (float) camPos.f_82480_;
		float posZ = lerpZ - (float) camPos.f_82481_;

		// 创建平躺的四边形（在Z=0平面上，中心点在原点）
		// 将局部X和Y轴映射到世界X和Z轴，形成水平面
		Vector3f[] corners = {
				new Vector3f(-1.0F, -1.0F, 0), // 左下
				new Vector3f(1.0F, -1.0F, 0),  // 右下
				new Vector3f(1.0F, 1.0F, 0),   // 右上
				new Vector3f(-1.0F, 1.0F, 0)   // 左上
		};

		// 应用旋转并缩放
		for (Vector3f corner : corners) {
			// Rotating -90° about X maps local (x, y, 0) to (x, 0, -y), so the quad lies in the
			// world X–Z plane; for example corner (1, 1, 0) becomes (size, 0, -size).
			corner.rotate(rotation).mul(size);
		}

		float u0 = this.m_5970_();
		float u1 = this.m_5952_();
		float v0 = this.m_5951_();
		float v1 = this.m_5950_();
		int light = this.m_6355_(partialTick);
		int r = (int) (this.f_107227_ * 255.0F);
		int g = (int) (this.f_107228_ * 255.0F);
		int b = (int) (this.f_107229_ * 255.0F);
		// Only alpha is clamped into the 0–255 byte range; r, g and b are scaled without a clamp.
		int a = Math.max(0, Math.min(255, (int) (alpha * 255.0F)));

		// 逆时针的顶点
		buffer.m_5483_(posX + corners[0].x, posY + corners[0].y, posZ + corners[0].z)
				.m_7421_(u1, v1).m_6122_(r, g, b, a).m_85969_(light).m_5752_();
		// The vertices take the UV corners (u1, v1), (u0, v1), (u0, v0) and (u1, v0) in that
		// order, so the whole sprite is stretched across the quad.
		buffer.m_5483_(posX + corners[1].x, posY + corners[1].y, posZ + corners[1].z)
				.m_7421_(u0, v1).m_6122_(r, g, b, a).m_85969_(light).m_5752_();
		buffer.m_5483_(posX + corners[2].x, posY + corners[2].y, posZ + corners[2].z)
				.m_7421_(u0, v0).m_6122_(r, g, b, a).m_85969_(light).m_5752_();
		buffer.m_5483_(posX + corners[3].x, posY + corners[3].y, posZ + corners[3].z)
				.m_7421_(u1, v0).m_6122_(r, g, b, a).m_85969_(light).m_5752_();
	}

}
