/*
 * Draws a flat square that lies in the horizontal plane at its spawn point, grows from START_SIZE
 * toward END_SIZE and fades out. The provider passes on only the spawn position and the shared
 * SpriteSet. The constructor zeroes motion, so the square stays where it spawned. All the
 * animation happens at render time in m_5744_. It turns f_107224_ and the partial tick into a
 * progress from 0 to 1, eases size and alpha from that progress, and hands both to renderFlatQuad,
 * which writes four vertices relative to the camera.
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
public class RuinRangeEffectParticleParticle extends TextureSheetParticle {

    private final SpriteSet spriteSet;

    // 粒子视觉参数（可根据需要微调）
    private static final float START_SIZE = 0.05f;      // 起始尺寸
    /**
     * Both sizes are half-widths, because renderFlatQuad scales corners that sit at ±1. END_SIZE
     * 2.0 therefore gives a square 4 units across.
     */
    private static final float END_SIZE = 2.0f;       // 结束尺寸

    /**
     * Every particle made through this provider shares the one SpriteSet passed in here.
     */
    public static RuinRangeEffectParticleParticleProvider provider(SpriteSet spriteSet) {
        return new RuinRangeEffectParticleParticleProvider(spriteSet);
    }

    public static class RuinRangeEffectParticleParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public RuinRangeEffectParticleParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            // The speed arguments are passed on, but the constructor overwrites f_107215_ to
            // f_107217_ with zero, so spawn velocity has no effect.
            return new RuinRangeEffectParticleParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }
    }

    protected RuinRangeEffectParticleParticle(ClientLevel world, double x, double y, double z,
                                              double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;

        // 粒子包围盒（极小，不参与碰撞计算）
        this.m_107250_(0.01f, 0.01f);

        // 寿命 10tick（0.5秒）
        this.f_107225_ = 10;

        // 禁用重力与初始运动
        this.f_107226_ = 0.0F;           // 无重力
        this.f_107219_ = false;          // 禁用碰撞
        this.f_107215_ = 0.0;            // 初始速度清零
        this.f_107216_ = 0.0;
        this.f_107217_ = 0.0;

        // 初始尺寸和透明度
        this.f_107663_ = START_SIZE;
        // These values only apply until the first frame, because m_5744_ recomputes size and alpha
        // from progress every frame.
        this.f_107230_ = 1.0f;           // 初始不透明

        // 从纹理集中随机选取一帧
        this.m_108335_(spriteSet);
    }

    @Override
    public ParticleRenderType m_7556_() {
        // 使用半透明渲染类型，以正确处理透明度
        return ParticleRenderType.f_107431_;
    }

    @Override
    protected int m_6355_(float partialTick) {
        // 强制最大亮度，确保粒子始终发光（适合扩散波纹效果）
        return 0xF000F0;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // 寿命结束时自动移除（由引擎处理）
    }

    /**
     * This method does not call the superclass renderer. It writes its own quad, so the square
     * ignores which way the camera faces and stays horizontal.
     */
    @Override
    public void m_5744_(VertexConsumer buffer, Camera camera, float partialTick) {
        // 计算当前进度（0.0 ~ 1.0）
        float smoothAge = this.f_107224_ - 1 + partialTick;
        // Subtracting 1 lines progress up with the tick that just ran. With f_107225_ at 10,
        // f_107224_ at 6 and partialTick 0, smoothAge is 5 and progress is 0.5. A negative
        // smoothAge clamps to 0.
        float progress = Math.min(Math.max(smoothAge / (float) this.f_107225_, 0.0f), 1.0f);

        // 使用缓动曲线计算当前尺寸和透明度
        // 尺寸：快速扩大后缓慢接近最大值（ease out expo）
        float easedProgress = easeOutExpo(progress);
        // At progress 0.5, easeOutExpo gives 1 − 2^−5 = 0.96875, so size is 0.05 + 1.95 × 0.96875
        // ≈ 1.94 and alpha is 1 − 0.25 = 0.75. Most of the growth happens early, while most of the
        // fading happens late.
        float currentSize = START_SIZE + (END_SIZE - START_SIZE) * easedProgress;

        // 透明度：ease in quad 淡出
        float currentAlpha = 1.0f - easeInQuad(progress);

        // 更新粒子尺寸和透明度
        this.f_107663_ = currentSize;
        // This keeps the particle's own fields in step with what is drawn, although renderFlatQuad
        // receives size and alpha directly.
        this.f_107230_ = currentAlpha;

        // 构建 Y 轴向上（水平）的旋转
        // 默认粒子四边形位于 XY 平面，朝向 +Z，需要绕 X 轴旋转 -90 度使其法线指向 +Y
        Quaternionf flatRotation = new Quaternionf()
                .rotateX((float)Math.toRadians(-90.0f));

        // 手动输出平面四边形顶点
        renderFlatQuad(buffer, camera, flatRotation, partialTick, currentSize, currentAlpha);
    }

    // 缓动函数：ease out expo (快速开始，缓慢结束)
    private float easeOutExpo(float t) {
        // The t >= 1 branch returns exactly 1. The formula alone only reaches 1 − 2^−10 ≈ 0.999 at
        // t = 1, which would stop the final size near 1.998 instead of END_SIZE.
        return t >= 1.0f ? 1.0f : 1.0f - (float) Math.pow(2, -10 * t);
    }

    // 缓动函数：ease in quad (缓慢开始，快速结束)
    private float easeInQuad(float t) {
        return t * t;
    }

    /**
     * 渲染水平四边形（XZ 平面）
     */
    private void renderFlatQuad(VertexConsumer buffer, Camera camera, Quaternionf rotation, float partialTick, float size, float alpha) {
        // 计算插值位置
        float lerpX = (float)(this.f_107209_ + (this.f_107212_ - this.f_107209_) * partialTick);
        // Blends f_107209_ to f_107211_ toward f_107212_ to f_107214_ by partialTick, so the drawn
        // position follows any movement between ticks.
        float lerpY = (float)(this.f_107210_ + (this.f_107213_ - this.f_107210_) * partialTick);
        float lerpZ = (float)(this.f_107211_ + (this.f_107214_ - this.f_107211_) * partialTick);

        Vec3 camPos = camera.m_90583_();
        float posX = lerpX - (float)camPos.f_82479_;
        float posY = lerpY - (float)camPos.f_82480_;
        // Subtracting the camera position expresses every vertex relative to the camera.
        float posZ = lerpZ - (float)camPos.f_82481_;

        // 四个角点的局部坐标（XY 平面）
        Vector3f[] corners = new Vector3f[] {
                new Vector3f(-1, -1, 0),
                new Vector3f(1, -1, 0),
                new Vector3f(1, 1, 0),
                new Vector3f(-1, 1, 0)
        };

        // 应用旋转和缩放
        for (Vector3f corner : corners) {
            // A −90° turn about X sends (x, y, 0) to (x, 0, −y), so corner (−1, −1, 0) becomes
            // (−1, 0, 1) and all corners land at y = 0 before scaling. New vectors are built each
            // frame, so the scaling never compounds.
            corner.rotate(rotation).mul(size);
        }

        // 纹理坐标
        float u0 = this.m_5970_();
        float u1 = this.m_5952_();
        // u1 goes on the −X corners and u0 on the +X corners. v1 goes on the +Z side and v0 on the
        // −Z side.
        float v0 = this.m_5951_();
        float v1 = this.m_5950_();

        // 顶点颜色和亮度
        int light = 0xF000F0;
        int r = (int)(this.f_107227_ * 255);
        int g = (int)(this.f_107228_ * 255);
        int b = (int)(this.f_107229_ * 255);
        // Only alpha is clamped to 0–255. The r, g and b values come straight from f_107227_ to
        // f_107229_ multiplied by 255.
        int a = Math.max(0, Math.min(255, (int)(alpha * 255)));

        // 输出四个顶点（顺序：左下、右下、右上、左上）
        buffer.m_5483_(posX + corners[0].x, posY + corners[0].y, posZ + corners[0].z)
                .m_7421_(u1, v1).m_6122_(r, g, b, a).m_85969_(light).m_5752_();
        buffer.m_5483_(posX + corners[1].x, posY + corners[1].y, posZ + corners[1].z)
                .m_7421_(u0, v1).m_6122_(r, g, b, a).m_85969_(light).m_5752_();
        buffer.m_5483_(posX + corners[2].x, posY + corners[2].y, posZ + corners[2].z)
                .m_7421_(u0, v0).m_6122_(r, g, b, a).m_85969_(light).m_5752_();
        buffer.m_5483_(posX + corners[3].x, posY + corners[3].y, posZ + corners[3].z)
                .m_7421_(u1, v0).m_6122_(r, g, b, a).m_85969_(light).m_5752_();
    }
}
