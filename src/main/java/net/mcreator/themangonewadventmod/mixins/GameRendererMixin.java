/*
 * Puts the view into a top-down quarter view while QuarterViewManager.isActive is set. The level
 * is drawn with an orthographic box sized by the zoom. After vanilla picking, the target is worked
 * out again from a ray through the mouse cursor instead of the look direction. Only blocks and
 * entities within the player's reach from the eye can be targeted, although the ray starts at the
 * camera.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexSorting;

import net.mcreator.themangonewadventmod.client.QuarterViewDiagnostic;
import net.mcreator.themangonewadventmod.client.QuarterViewManager;
import net.mcreator.themangonewadventmod.client.QuarterViewRoomCutaway;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GameRenderer.class)
public abstract class GameRendererMixin {
	private static final double QUARTERVIEW_RAY_LENGTH = 256.0D;

	/**
	 * Replaces argument 7, the projection matrix, of the level renderer call. The same matrix is
	 * also installed globally, so later drawing in the frame uses it too. Half-height is the zoom
	 * and half-width is zoom times aspect: a 1920x1080 window at zoom 10 spans x from about -17.8
	 * to 17.8 and y from -10 to 10.
	 */
	@ModifyArg(method = "renderLevel", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/LevelRenderer;renderLevel(Lcom/mojang/blaze3d/vertex/PoseStack;FJZLnet/minecraft/client/Camera;Lnet/minecraft/client/renderer/GameRenderer;Lnet/minecraft/client/renderer/LightTexture;Lorg/joml/Matrix4f;)V"), index = 7)
	private Matrix4f quarterview$orthographic(Matrix4f original) {
		if (!QuarterViewManager.isActive)
			return original;
		Minecraft mc = Minecraft.m_91087_();
		int height = mc.m_91268_().m_85442_();
		// A zero height would divide by zero in the aspect ratio, so the vanilla matrix is kept.
		if (height <= 0)
			return original;
		float aspect = (float) mc.m_91268_().m_85441_() / (float) height;
		float size = QuarterViewManager.zoom;
		Matrix4f ortho = new Matrix4f().ortho(-size * aspect, size * aspect, -size, size, -1000f, 1000f);
		RenderSystem.setProjectionMatrix(ortho, VertexSorting.f_276633_);
		return ortho;
	}

	/**
	 * Runs at the start of every level render, even with the mode off, in the order cutaway,
	 * manager, diagnostic.
	 */
	@Inject(method = "renderLevel", at = @At("HEAD"))
	private void quarterview$update(float partialTick, long nanoTime, PoseStack poseStack, CallbackInfo ci) {
		Minecraft mc = Minecraft.m_91087_();
		QuarterViewRoomCutaway.update(mc);
		QuarterViewManager.update(mc, partialTick);
		QuarterViewDiagnostic.update(mc);
	}

	/**
	 * Runs after vanilla picking and overwrites its result. It leaves the vanilla result alone
	 * while the mode is off, the world, player or camera entity is missing, or f_91080_ is set.
	 */
	@Inject(method = "pick", at = @At("TAIL"))
	private void quarterview$pickAtCursor(float partialTick, CallbackInfo ci) {
		Minecraft mc = Minecraft.m_91087_();
		if (!QuarterViewManager.isActive || mc.f_91073_ == null || mc.f_91074_ == null
				|| mc.m_91288_() == null || mc.f_91080_ != null)
			return;
		QuarterViewManager.CursorRay ray = QuarterViewManager.getCursorRay(mc);
		if (ray == null)
			return;
		Entity camera = mc.m_91288_();
		Vec3 origin = ray.origin();
		Vec3 direction = ray.direction();
		Vec3 farPoint = origin.m_82549_(direction.m_82490_(QUARTERVIEW_RAY_LENGTH));
		double reach = mc.f_91072_ != null ? mc.f_91072_.m_105286_() : 5.0D;
		Vec3 eye = mc.f_91074_.m_20299_(partialTick);
		BlockHitResult block = quarterview$pickReachableBlock(
				mc, camera, origin, farPoint, direction, eye, reach);
		// Squared distances from the ray origin only rank hits along the ray; a miss counts as
		// infinitely far.
		double blockDistance = block.m_6662_() == HitResult.Type.MISS ? Double.MAX_VALUE : origin.m_82557_(block.m_82450_());
		// The hovered entity is updated even when it is out of reach, so hovering follows the
		// cursor alone.
		EntityHitResult entity = QuarterViewManager.findEntityUnderCursor(mc);
		if (entity != null) {
			QuarterViewManager.setHoveredEntity(mc, entity);
		} else {
			QuarterViewManager.clearHoveredEntity();
		}
		double entityDistance = entity == null ? Double.MAX_VALUE : origin.m_82557_(entity.m_82450_());
		// Adds a small tolerance to the squared reach: a reach of 4.5 allows 20.25 + 0.15 = 20.4,
		// about 4.52 blocks.
		double reachSqr = reach * reach + 0.15D;
		// Entity reach is measured to the nearest point of its bounding box.
		boolean entityReachable = entity != null && quarterview$distanceToAabbSqr(eye,
				entity.m_82443_().m_20191_()) <= reachSqr;
		boolean blockReachable = block.m_6662_() != HitResult.Type.MISS
				&& eye.m_82557_(block.m_82450_()) <= reachSqr;
		// The entity wins only if it is reachable and no block is reachable, or it lies nearer
		// along the ray. Otherwise a reachable block wins, and failing both a miss is stored at
		// the ray end.
		if (entityReachable && (!blockReachable || entityDistance < blockDistance)) {
			mc.f_91077_ = entity;
			mc.f_91076_ = entity.m_82443_();
		} else if (blockReachable) {
			mc.f_91077_ = block;
			mc.f_91076_ = null;
		} else {
			quarterview$setMiss(mc, farPoint, direction);
		}
	}

	/**
	 * Makes at most 96 casts along the cursor ray and returns the first hit that passes three
	 * checks: not hidden by the cutaway, within reach of the eye, and with a clear line from the
	 * eye. A rejected hit is stepped past in steps of 0.06 times the direction, up to 40 extra
	 * steps while still in the same block, before casting again. If a step makes no progress or
	 * passes the ray end, a result at the ray end is returned.
	 */
	private static BlockHitResult quarterview$pickReachableBlock(
			Minecraft mc, Entity camera, Vec3 origin, Vec3 rayEnd,
			Vec3 direction, Vec3 eye, double reach) {
		Vec3 cursor = origin;
		double reachSqr = reach * reach + 0.15D;
		for (int shot = 0; shot < 96; shot++) {
			BlockHitResult visual = mc.f_91073_.m_45547_(new ClipContext(
					cursor, rayEnd, ClipContext.Block.OUTLINE,
					ClipContext.Fluid.NONE, camera));
			if (visual.m_6662_() == HitResult.Type.MISS)
				return visual;
			BlockPos blockPos = visual.m_82425_();
			BlockState state = mc.f_91073_.m_8055_(blockPos);
			boolean hiddenByCutaway = QuarterViewRoomCutaway.shouldHide(blockPos, state);
			if (!hiddenByCutaway && eye.m_82557_(visual.m_82450_()) <= reachSqr
					&& quarterview$playerCanReachBlock(mc, eye, visual)) {
				return visual;
			}
			Vec3 next = visual.m_82450_().m_82549_(direction.m_82490_(0.06D));
			for (int i = 0; i < 40 && BlockPos.m_274446_(next).equals(blockPos); i++)
				next = next.m_82549_(direction.m_82490_(0.06D));
			if (next.m_82557_(cursor) < 1.0E-8D
					|| next.m_82557_(origin) >= rayEnd.m_82557_(origin))
				break;
			cursor = next;
		}
		return BlockHitResult.m_82426_(rayEnd, Direction.m_122366_(
				direction.f_82479_, direction.f_82480_, direction.f_82481_),
				BlockPos.m_274446_(rayEnd));
	}

	/**
	 * Casts from the eye to the target with the player as context. The target counts as reachable
	 * if nothing blocks the cast, the cast first hits the target block itself, or it stops within
	 * 0.2 blocks (0.04 squared) of the target point.
	 */
	private static boolean quarterview$playerCanReachBlock(
			Minecraft mc, Vec3 eye, BlockHitResult target) {
		BlockHitResult physical = mc.f_91073_.m_45547_(new ClipContext(
				eye, target.m_82450_(), ClipContext.Block.OUTLINE,
				ClipContext.Fluid.NONE, mc.f_91074_));
		return physical.m_6662_() == HitResult.Type.MISS
				|| physical.m_82425_().equals(target.m_82425_())
				|| physical.m_82450_().m_82557_(target.m_82450_()) <= 0.04D;
	}

	/**
	 * Clamps each coordinate into the box and returns the squared distance to that point, so the
	 * result is 0 inside. For a box spanning x 0 to 1 and a point at x 3 with y and z inside, the
	 * clamp gives 1 and the result is 4.
	 */
	private static double quarterview$distanceToAabbSqr(Vec3 point, AABB box) {
		double x = Math.max(box.f_82288_, Math.min(point.f_82479_, box.f_82291_));
		double y = Math.max(box.f_82289_, Math.min(point.f_82480_, box.f_82292_));
		double z = Math.max(box.f_82290_, Math.min(point.f_82481_, box.f_82293_));
		double dx = point.f_82479_ - x;
		double dy = point.f_82480_ - y;
		double dz = point.f_82481_ - z;
		return dx * dx + dy * dy + dz * dz;
	}

	private static void quarterview$setMiss(Minecraft mc, Vec3 point, Vec3 ray) {
		mc.f_91077_ = BlockHitResult.m_82426_(point, Direction.m_122366_(ray.f_82479_, ray.f_82480_, ray.f_82481_), BlockPos.m_274446_(point));
		mc.f_91076_ = null;
	}
}
