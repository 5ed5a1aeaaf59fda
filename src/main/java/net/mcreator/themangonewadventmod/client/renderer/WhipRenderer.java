/*
 * Draws a whip as a tapering curve of crossed strips that runs from the owner's hand, timed by a
 * 10-tick swing. The render method turns the entity's animation ticks into a progress value t. For
 * one of four phases it picks the control points of a quadratic Bezier, built from the player's
 * interpolated yaw. It samples SEGMENTS+1 points on that curve and calls drawSeg twice for each
 * segment. The curve starts at the hand, placed relative to the entity's interpolated position.
 * Width, colour and the fallback texture come from overridable getters, and the entity's weapon
 * type id selects the texture.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.entity.WhipEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class WhipRenderer extends EntityRenderer<WhipEntity> {
	/** 鞭子实际显示宽度；子类可重写 */
	protected float getWhipWidth() { return 1f; }
	/** 鞭子颜色 RGB (0.0~1.0)；子类可重写 */
	protected float getR() { return 1f; }

	protected float getG() {
		return 1f;
	}

	protected float getB() {
		return 1f;
	}

	private static final ResourceLocation DEFAULT_TEXTURE = new ResourceLocation("the_mango_new_advent_mod", "textures/entity/whip.png");
	private static final ResourceLocation FLESH_TEXTURE = new ResourceLocation("the_mango_new_advent_mod", "textures/entity/flesh_whip.png");
	private static final ResourceLocation ROSE_TEXTURE = new ResourceLocation("the_mango_new_advent_mod", "textures/entity/rose_whip.png");

	/** 鞭子贴图路径；子类可重写 */
	protected ResourceLocation getWhipTexture() { return DEFAULT_TEXTURE; }

	/**
	 * The two known ids map to their own textures. Any other id uses the overridable
	 * getWhipTexture(), so a subclass override only changes the texture for unknown types.
	 */
	private ResourceLocation getWhipTexture(WhipEntity entity) {
		return switch (entity.getWeaponType()) {
			case "the_mango_new_advent_mod:flesh_whip" -> FLESH_TEXTURE;
			case "the_mango_new_advent_mod:rose_whip" -> ROSE_TEXTURE;
			default -> getWhipTexture();
		};
	}
	/** 曲线分段数 */
	private static final int SEGMENTS = 20;

	public WhipRenderer(EntityRendererProvider.Context context) {
		super(context);
	}

	@Override
	public void m_7392_(WhipEntity entity, float entityYaw, float partialTicks, PoseStack stack, MultiBufferSource buffer, int light) {
		Player player = entity.getPlayerOwner();
		// Without a player owner, nothing is drawn, not even the base rendering.
		if (player == null)
			return;

		// ===== 1. 动画进度 0~1 =====
		float t = entity.getAnimationTicks(partialTicks) / 10.0f;
		// t is the animation ticks divided by 10; for example, 6 ticks gives t=0.6, the start of
		// phase 3. The whip is only drawn for ticks in the range (0, 10].
		if (t <= 0f || t > 1f)
			return;

		// ===== 2. 玩家朝向参数 =====
		float pYaw = Mth.m_14179_(partialTicks, player.f_20886_, player.f_20885_);
		double yaw = Math.toRadians(pYaw);
		// This is the horizontal unit vector for the interpolated yaw: yaw 0 gives (0,0,1) and yaw
		// 90 gives (-1,0,0).
		Vec3 forward = new Vec3(-Math.sin(yaw), 0, Math.cos(yaw)).m_82541_();
		Vec3 up = new Vec3(0, 1, 0);

		float A = 6f; // 鞭长
		// All control points are measured from this origin, which the pose translation later moves
		// to the hand.
		Vec3 P0 = Vec3.f_82478_;

		// ===== 3. 鞭尖动画分四阶段 =====
		// P1 为中段控制点，P2 为鞭尖
		Vec3 P1, P2;

		// For example, t=0.15 gives az=0.5 and a tip raised 35 degrees at a distance of
		// 6*0.75=4.5. The bulge is 4.5, so P1 = forward*3.6 + up*1.8 + 0.4*P2. As az reaches 1,
		// the tip settles level at full length.
		if (t < 0.30f) {
			// ==== 阶段1：蓄力。鞭尖上扬，中段向上隆起 ====
			float az = t / 0.30f;
			float sideAngle = 70f * (1f - az);
			double aSideRad = Math.toRadians(sideAngle);
			Vec3 sideDir = forward.m_82490_(Math.cos(aSideRad)).m_82549_(up.m_82490_(Math.sin(aSideRad))).m_82541_();
			P2 = sideDir.m_82490_(A * (0.5f + az * 0.5f));
			float bulge = A * 1.5f * (1f - az);
			P1 = forward.m_82490_(bulge * 0.8f).m_82549_(up.m_82490_(bulge * 0.4f)).m_82549_(P2.m_82490_(0.4f));
		} else if (t < 0.60f) {
			// ==== 阶段2：挥出。中段弯曲减小，向前抽鞭 ====
			float az = (t - 0.30f) / 0.30f;
			// The tip dips from level to 30 degrees below forward at full length while the bulge
			// shrinks. At t=0.45 the arc is -15 degrees and P1 = forward*4.2 + up*0.36.
			float arc = -30f * az;
			double aRad = Math.toRadians(arc);
			Vec3 horizDir = forward.m_82490_(Math.cos(aRad)).m_82549_(up.m_82490_(Math.sin(aRad))).m_82541_();
			P2 = horizDir.m_82490_(A);
			float bulge = A * 0.4f * (1f - az);
			P1 = forward.m_82490_(A * 0.5f + bulge).m_82549_(up.m_82490_(bulge * 0.3f));
		} else if (t < 0.80f) {
			// ==== 阶段3：鞭梢伸展。鞭身笔直，鞭尖逐渐下垂 ====
			float az = (t - 0.60f) / 0.20f;
			// P1 stays at the midpoint of the forward reach while the tip sinks linearly, down to
			// 0.3*6=1.8 below forward*6.
			float sway = -0.3f * A * az;
			P2 = forward.m_82490_(A).m_82549_(up.m_82490_(sway));
			P1 = forward.m_82490_(A * 0.5f);
		} else {
			// ==== 阶段4：鞭身收回。整体往回缩，鞭尖向下卷曲 ====
			float az = (t - 0.80f) / 0.20f;
			// The tip distance scales by backOffset twice, so it is A*backOffset². At az=0.5 the
			// tip is forward*0.75 plus up*-1.3 (60 degree curl). At az=1 every point collapses to
			// the origin.
			float backOffset = 1f - az;
			float curveArc = 120f * az;
			double cRad = Math.toRadians(curveArc);
			Vec3 curveDir = forward.m_82490_(Math.cos(cRad) * backOffset).m_82549_(up.m_82490_(-Math.sin(cRad) * backOffset));
			P2 = curveDir.m_82490_(A * backOffset);
			P1 = forward.m_82490_(A * 0.3f * backOffset);
		}

		// ===== 5. 玩家手部位置，作为所有点的基础参考系 =====
		int handSide = (player.m_5737_() == HumanoidArm.RIGHT) ? 1 : -1;
		float pBodyYaw = Mth.m_14179_(partialTicks, player.f_20884_, player.f_20883_);
		double bYawRad = Math.toRadians(pBodyYaw);
		double sinY = Math.sin(bYawRad);
		double cosY = Math.cos(bYawRad);

		float currentScale = player.m_6134_(); // 玩家缩放比例 (1.0 为原始大小)

		// 潜行时手部下移
		float cYOff = player.m_6047_() ? -0.1875f : 0.0f;
		double pX = Mth.m_14139_(partialTicks, player.f_19854_, player.m_20185_());
		double pY = Mth.m_14139_(partialTicks, player.f_19855_, player.m_20186_());
		double pZ = Mth.m_14139_(partialTicks, player.f_19856_, player.m_20189_());
		// 手部横向偏移 + 手心高度（随玩家缩放）
		double lhOffX = -cosY * handSide * 0.35 * currentScale - sinY * 0.1 * currentScale;
		double lhOffY = player.m_20192_() + cYOff - 0.85 * currentScale;
		double lhOffZ = -sinY * handSide * 0.35 * currentScale + cosY * 0.1 * currentScale;
		Vec3 handWorld = new Vec3(pX + lhOffX, pY + lhOffY, pZ + lhOffZ);

		// ===== 6. 手部世界坐标减去实体渲染位置，得到相对实体的位置 =====
		Vec3 startLocal = handWorld.m_82546_(new Vec3(Mth.m_14139_(partialTicks, entity.f_19790_, entity.m_20185_()), Mth.m_14139_(partialTicks, entity.f_19791_, entity.m_20186_()), Mth.m_14139_(partialTicks, entity.f_19792_, entity.m_20189_())));

		// ===== 7. 计算二阶贝塞尔曲线上的点 =====
		Vector3f[] points = new Vector3f[SEGMENTS + 1];
		// Because P0 is zero, each point is 2(1-n)n·P1 + n²·P2. n=0 gives the hand, n=1 gives the
		// tip, and n=0.5 gives 0.5·P1 + 0.25·P2.
		for (int i = 0; i <= SEGMENTS; i++) {
			float n = (float) i / SEGMENTS;
			double c0 = (1.0 - n) * (1.0 - n);
			double c1 = 2.0 * (1.0 - n) * n;
			float c2 = n * n;

			float px = (float) (P0.f_82479_ * c0 + P1.f_82479_ * c1 + P2.f_82479_ * c2);
			float py = (float) (P0.f_82480_ * c0 + P1.f_82480_ * c1 + P2.f_82480_ * c2);
			float pz = (float) (P0.f_82481_ * c0 + P1.f_82481_ * c1 + P2.f_82481_ * c2);

			points[i] = new Vector3f(px, py, pz);
		}

		// ===== 8. 绘制鞭身 =====
		stack.m_85836_();
		// 平移到手部位置
		stack.m_85837_(startLocal.f_82479_, startLocal.f_82480_, startLocal.f_82481_);

		Matrix4f mat = stack.m_85850_().m_252922_();
		int packedLight = 15728880; // 全亮、自发光，保证结构清晰

		float wR = getR(), wG = getG(), wB = getB();
		float hw = getWhipWidth() * 0.5f;
		VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110470_(getWhipTexture(entity)));

		for (int i = 0; i < SEGMENTS; i++) {
			Vector3f from = points[i];
			Vector3f to = points[i + 1];
			// 越靠近鞭尖越细
			float frac = (float) i / SEGMENTS;
			// Each segment has one width, so the taper comes in steps. The last segment (frac
			// 0.95) is about 19% of the half width.
			float w = hw * (1f - frac * 0.85f);

			Vector3f dir = new Vector3f(to.x - from.x, to.y - from.y, to.z - from.z).normalize();
			Vector3f worldUp = new Vector3f(0, 1, 0);
			// 避免 dir 与世界上方平行
			if (Math.abs(dir.dot(worldUp)) > 0.99f) {
				// The 0.99 threshold switches the fallback axis on when dir lies within about 8
				// degrees of vertical.
				worldUp = new Vector3f(1, 0, 0);
			}

			// 生成两个垂直于 dir 的方向向量
			Vector3f p1 = new Vector3f(dir).cross(worldUp).normalize();
			// p2 is perpendicular to both dir and p1, so the two strips drawn for this segment
			// meet at right angles.
			Vector3f p2 = new Vector3f(p1).cross(dir).normalize();

			// 绘制构成十字形截面的两个面片
			drawSeg(vertexConsumer, mat, from, to, p1, w, wR, wG, wB, 1.0f, packedLight);
			drawSeg(vertexConsumer, mat, from, to, p2, w, wR, wG, wB, 1.0f, packedLight);
		}

		stack.m_85849_();

		// 调用默认渲染
		super.m_7392_(entity, entityYaw, partialTicks, stack, buffer, light);
	}

	/**
	 * Draws a strip of width 2w centred on the segment and spread along n. Four vertices face n,
	 * then the same corners are drawn again in reverse order facing -n, so the strip shows from
	 * both sides. UVs run 0 to 1 across and along each segment, so the texture repeats once per
	 * segment.
	 */
	private void drawSeg(VertexConsumer vertexConsumer, Matrix4f mat, Vector3f from, Vector3f to, Vector3f n, float w, float r, float g, float b, float a, int light) {
		float nx = n.x * w, ny = n.y * w, nz = n.z * w;
		// 正面四边形

		vertexConsumer.m_252986_(mat, from.x - nx, from.y - ny, from.z - nz).m_85950_(r, g, b, a).m_7421_(0f, 0f).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_5601_(n.x, n.y, n.z).m_5752_();

		vertexConsumer.m_252986_(mat, from.x + nx, from.y + ny, from.z + nz).m_85950_(r, g, b, a).m_7421_(1f, 0f).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_5601_(n.x, n.y, n.z).m_5752_();

		vertexConsumer.m_252986_(mat, to.x + nx, to.y + ny, to.z + nz).m_85950_(r, g, b, a).m_7421_(1f, 1f).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_5601_(n.x, n.y, n.z).m_5752_();

		vertexConsumer.m_252986_(mat, to.x - nx, to.y - ny, to.z - nz).m_85950_(r, g, b, a).m_7421_(0f, 1f).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_5601_(n.x, n.y, n.z).m_5752_();
		// 背面四边形

		vertexConsumer.m_252986_(mat, from.x + nx, from.y + ny, from.z + nz).m_85950_(r, g, b, a).m_7421_(0f, 0f).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_5601_(-n.x, -n.y, -n.z).m_5752_();

		vertexConsumer.m_252986_(mat, from.x - nx, from.y - ny, from.z - nz).m_85950_(r, g, b, a).m_7421_(1f, 0f).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_5601_(-n.x, -n.y, -n.z).m_5752_();

		vertexConsumer.m_252986_(mat, to.x - nx, to.y - ny, to.z - nz).m_85950_(r, g, b, a).m_7421_(1f, 1f).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_5601_(-n.x, -n.y, -n.z).m_5752_();

		vertexConsumer.m_252986_(mat, to.x + nx, to.y + ny, to.z + nz).m_85950_(r, g, b, a).m_7421_(0f, 1f).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_5601_(-n.x, -n.y, -n.z).m_5752_();
	}

	@Override
	public ResourceLocation m_5478_(WhipEntity entity) {
		// Uses the same weapon-type choice as the strips drawn in the render method.
		return getWhipTexture(entity);
	}
}
