/*
 * Keeps the client-side state of a quarter view: an on-screen cursor moved by mouse deltas, a zoom
 * and camera yaw that ease toward targets, the entity under the cursor, and the player's smoothed
 * facing. All state is static and shared by every caller. Each update call eases zoom and yaw.
 * While active, it then casts a parallel cursor ray from the camera to pick the nearest visible
 * entity, and turns the player toward that hit or toward where the ray crosses a plane 0.55 above
 * the player's Y. Picking and attacking reject targets hidden by blocks, but blocks that
 * QuarterViewCutawayState hides for picking let the cursor ray pass.
 */
package net.mcreator.themangonewadventmod.client;

import java.util.Optional;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public final class QuarterViewManager {
	private QuarterViewManager() {
	}

	/**
	 * Flipped only by toggle; many entry points below return early while it is false.
	 */
	public static volatile boolean isActive;

	public enum WheelMode {
		ZOOM,
		ROTATE
	}

	public static WheelMode wheelMode = WheelMode.ZOOM;

	public static final float CAMERA_PITCH = 35.264f;
	public static final float MIN_ZOOM = 3.5f, MAX_ZOOM = 20f;

	public static float zoom = 8f, targetZoom = 8f;
	public static float modeMessageTicks = 0f;

	private static float cameraYaw = 45f;
	private static float targetCameraYaw = 45f;
	/**
	 * Kept in 0..7 by rotateCameraStep, which sets the target yaw to 45 plus 45 per step, so
	 * octant 0 gives 45 and octant 7 gives 360.
	 */
	private static int cameraOctant = 0;

	/**
	 * Negative values mean no position yet, and ensureCursor then centres the cursor.
	 */
	public static double cursorX = -1, cursorY = -1;
	private static double lastMouseX, lastMouseY;
	private static boolean hasLastMouse = false;

	private static float bodyYaw, headYaw, playerYaw, playerPitch, movementYaw;
	/**
	 * Cleared by toggle so the next updatePlayerFacing seeds the smoothed angles from the player's
	 * own rotation rather than stale values.
	 */
	private static boolean facingInitialized = false;

	private static Entity hoveredEntity = null;
	private static EntityHitResult hoveredHit = null;
	private static boolean hoveredInRange = false;
	private static final double CURSOR_RAY_LENGTH = 128.0;
	private static final double MAX_TARGET_HORIZONTAL = 12.0;
	private static final double MAX_TARGET_VERTICAL_GAP = 4.0;
	private static final int MAX_CUTAWAY_SKIP_PASSES = 128;
	private static final int MAX_SAME_BLOCK_ESCAPE_STEPS = 48;
	private static final double CUTAWAY_RAY_ADVANCE = 0.0625;

	public record CursorRay(Vec3 origin, Vec3 direction) {
	}

	public static void toggle() {
		isActive = !isActive;
		hasLastMouse = false;
		facingInitialized = false;
		clearHoveredEntity();
		Minecraft mc = Minecraft.m_91087_();

		if (isActive) {
			resetCursor(mc);
		} else {
			wheelMode = WheelMode.ZOOM;

			if (mc.f_91060_ != null) {
				mc.f_91060_.m_109818_();
			}
		}
	}

	public static void toggleWheelMode() {
		if (!isActive) return;

		wheelMode = wheelMode == WheelMode.ZOOM
				? WheelMode.ROTATE
				: WheelMode.ZOOM;

		modeMessageTicks = 30f;
	}

	public static void handleScroll(double delta) {
		if (!isActive || delta == 0) return;

		if (wheelMode == WheelMode.ZOOM) {
			// Each scroll scales the target geometrically and keeps it between MIN_ZOOM and
			// MAX_ZOOM: from 8, a positive delta gives 7.04 and a negative one 9.12.
			targetZoom = Mth.m_14036_(
					targetZoom * (delta > 0 ? 0.88f : 1.14f),
					MIN_ZOOM,
					MAX_ZOOM
			);
		} else {
			rotateCameraStep(delta);
		}
	}

	public static void handleCameraRotationScroll(double delta) {
		if (!isActive || delta == 0) return;

		rotateCameraStep(delta);
	}

	private static void rotateCameraStep(double delta) {
		// floorMod wraps in both directions: octant 7 with a positive delta becomes 0 (yaw 45),
		// and octant 0 with a negative delta becomes 7 (yaw 360).
		cameraOctant = Math.floorMod(
				cameraOctant + (delta > 0 ? 1 : -1),
				8
		);

		targetCameraYaw = 45f + cameraOctant * 45f;
	}

	public static float getCameraYaw() {
		return cameraYaw;
	}

	public static float getMovementYaw() {
		return movementYaw;
	}


	public static Entity getHoveredEntity() {
		return hoveredEntity;
	}

	public static boolean isHoveringAttackableEntity() {
		return isActive
				&& hoveredEntity != null
				&& hoveredInRange;
	}

	public static boolean isOutlinedEntity(Entity entity) {
		return isHoveringAttackableEntity() && entity == hoveredEntity;
	}

	public static void clearHoveredEntity() {
		hoveredEntity = null;
		hoveredHit = null;
		hoveredInRange = false;
	}

	public static void setHoveredEntity(Minecraft mc, EntityHitResult hit) {
		clearHoveredEntity();
		if (mc == null || mc.f_91074_ == null || hit == null) return;

		Entity entity = hit.m_82443_();
		// Same filter as the candidates in findEntityUnderCursor, so a rejected hit leaves nothing
		// hovered, because the hover was cleared first.
		if (!entity.m_6084_()
				|| entity.m_5833_()
				|| !entity.m_6087_()) {
			return;
		}

		hoveredEntity = entity;
		hoveredHit = hit;
		hoveredInRange = true;
	}

	/**
	 * Attacks the hovered entity if it is still valid, within reach and not
	 * hidden from the player by blocks; otherwise the hover is cleared.
	 */
	public static boolean attackHoveredEntity(Minecraft mc) {
		if (mc == null || mc.f_91074_ == null || mc.f_91072_ == null || !isHoveringAttackableEntity()) return false;

		double reach = mc.f_91072_.m_105286_();
		// The hover may be stale, so everything is checked again here. For example, reach 3 and
		// width 0.6 allow 3.65, compared squared (about 13.32) against the squared distance.
		double allowed = reach + hoveredEntity.m_20205_() * 0.5 + 0.35;
		if (!hoveredEntity.m_6084_()
				|| hoveredEntity.m_5833_()
				|| !hoveredEntity.m_6087_()
				|| mc.f_91074_.m_20280_(hoveredEntity) > allowed * allowed
				|| isBlockedFromPlayer(
						mc,
						mc.f_91074_,
						hoveredEntity,
						hoveredHit != null ? hoveredHit.m_82450_() : hoveredEntity.m_20191_().m_82399_())) {
			clearHoveredEntity();
			return false;
		}

		// Reached only when every check passed; on any failure the hover is cleared and false
		// returned.
		mc.f_91072_.m_105223_(mc.f_91074_, hoveredEntity);
		mc.f_91074_.m_6674_(InteractionHand.MAIN_HAND);
		return true;
	}

	public static void resetCursor(Minecraft mc) {
		if (mc == null || mc.m_91268_() == null) return;

		cursorX = mc.m_91268_().m_85445_() * 0.5;
		cursorY = mc.m_91268_().m_85446_() * 0.5;
		hasLastMouse = false;
	}

	public static void onMouseMove(Minecraft mc, double mouseX, double mouseY) {
		if (!isActive || mc == null || mc.f_91080_ != null) {
			hasLastMouse = false;
			return;
		}

		// The first move after a reset only records the position, so the cursor does not jump by
		// the distance from an old mouse position.
		if (!hasLastMouse) {
			lastMouseX = mouseX;
			lastMouseY = mouseY;
			hasLastMouse = true;
			return;
		}

		double deltaX = mouseX - lastMouseX;
		double deltaY = mouseY - lastMouseY;
		lastMouseX = mouseX;
		lastMouseY = mouseY;

		// Raw deltas are scaled by the ratio between the two width values and the two height
		// values the window reports; with 960 against 1920, a 10-unit move shifts the cursor by 5.
		cursorX += deltaX * mc.m_91268_().m_85445_() / mc.m_91268_().m_85441_();
		cursorY += deltaY * mc.m_91268_().m_85446_() / mc.m_91268_().m_85442_();
		clampCursor(mc);
	}

	private static void ensureCursor(Minecraft mc) {
		if (cursorX < 0 || cursorY < 0) {
			resetCursor(mc);
		}

		clampCursor(mc);
	}

	private static void clampCursor(Minecraft mc) {
		// Upper bound is at least 1, so a tiny window still yields a valid range.
		cursorX = Mth.m_14008_(
				cursorX,
				0,
				Math.max(1, mc.m_91268_().m_85445_() - 1)
		);

		cursorY = Mth.m_14008_(
				cursorY,
				0,
				Math.max(1, mc.m_91268_().m_85446_() - 1)
		);
	}

	public static CursorRay getCursorRay(Minecraft mc) {
		// The height check guards the aspect division below against zero.
		if (mc == null || mc.m_91288_() == null || mc.m_91268_().m_85442_() <= 0) return null;

		ensureCursor(mc);

		Camera cam = mc.f_91063_.m_109153_();
		float aspect = (float) mc.m_91268_().m_85441_() / mc.m_91268_().m_85442_();

		// Maps the cursor to -1..1 with Y flipped: the centre gives 0,0, and the top-left corner
		// gives -1,1.
		float ndcX = (float) (cursorX / mc.m_91268_().m_85445_() * 2.0 - 1.0);
		float ndcY = (float) (1.0 - cursorY / mc.m_91268_().m_85446_() * 2.0);

		Vector3f left = cam.m_252775_();
		Vector3f up = cam.m_253028_();
		Vector3f look = cam.m_253058_();

		// Orthographic picking: the origin shifts by up to zoom times aspect sideways and up to
		// zoom vertically, while every ray uses the same look direction, so the centre cursor
		// starts exactly at the camera.
		Vec3 origin = cam.m_90583_()
				.m_82520_(
						-left.x() * ndcX * zoom * aspect,
						-left.y() * ndcX * zoom * aspect,
						-left.z() * ndcX * zoom * aspect
				)
				.m_82520_(up.x() * ndcY * zoom, up.y() * ndcY * zoom, up.z() * ndcY * zoom);

		return new CursorRay(origin, new Vec3(look.x(), look.y(), look.z()).m_82541_());
	}

	public static EntityHitResult findEntityUnderCursor(Minecraft mc) {
		if (!isActive || mc == null || mc.f_91073_ == null || mc.f_91074_ == null || mc.f_91080_ != null) return null;
		CursorRay ray = getCursorRay(mc);
		if (ray == null) return null;

		LocalPlayer player = mc.f_91074_;
		Vec3 end = ray.origin.m_82549_(ray.direction.m_82490_(CURSOR_RAY_LENGTH));
		Entity best = null;
		Vec3 bestHit = null;
		double bestRayDistance = Double.MAX_VALUE;
		// Box spanning the whole 128-block ray, grown by 2, so candidates near the ray are fetched
		// in one query.
		AABB search = new AABB(ray.origin, end).m_82400_(2.0);

		for (Entity entity : mc.f_91073_.m_6249_(
				player,
				search,
				candidate -> candidate.m_6084_() && !candidate.m_5833_() && candidate.m_6087_()
		)) {
			// Inflates small hitboxes to at least 0.18 so thin entities stay easy to point at.
			AABB box = entity.m_20191_().m_82400_(Math.max(0.18, entity.m_6143_()));
			double dx = entity.m_20185_() - player.m_20185_();
			double dz = entity.m_20189_() - player.m_20189_();
			// Limits targets to 12 blocks horizontally and 4 blocks vertically from the player,
			// whatever the ray reaches.
			if (dx * dx + dz * dz > MAX_TARGET_HORIZONTAL * MAX_TARGET_HORIZONTAL) continue;
			if (verticalGapToAabb(player.m_20186_(), entity.m_20191_()) > MAX_TARGET_VERTICAL_GAP) continue;

			Optional<Vec3> intersection = box.m_82371_(ray.origin, end);
			if (intersection.isEmpty()) continue;

			Vec3 entityHit = intersection.get();
			// A target must be seen along the cursor ray and also from the player, checked at four
			// points.
			if (isBlockedByVisibleWorld(mc, ray.origin, entityHit)
					|| isBlockedFromPlayer(mc, player, entity, entityHit)) {
				continue;
			}

			// Keeps the hit closest to the ray origin, using squared distances.
			double distance = ray.origin.m_82557_(entityHit);
			if (distance < bestRayDistance) {
				bestRayDistance = distance;
				best = entity;
				bestHit = entityHit;
			}
		}

		return best == null ? null : new EntityHitResult(best, bestHit);
	}

	/**
	 * Treats blocks the cutaway hides for picking as transparent; any other
	 * colliding block on the way blocks the ray.
	 */
	private static boolean isBlockedByVisibleWorld(Minecraft mc, Vec3 start, Vec3 target) {
		// Without a world, everything counts as blocked.
		if (mc.f_91073_ == null) return true;

		Vec3 scan = target.m_82546_(start);
		double totalLength = scan.m_82553_();
		// Start and target practically coincide, so nothing can lie between them.
		if (totalLength < 1.0E-5) return false;

		scan = scan.m_82490_(1.0 / totalLength);
		Vec3 cursor = start;
		double targetLengthSqr = totalLength * totalLength;

		for (int pass = 0; pass < MAX_CUTAWAY_SKIP_PASSES; pass++) {
			BlockHitResult clip = mc.f_91073_.m_45547_(new ClipContext(
					cursor,
					target,
					ClipContext.Block.COLLIDER,
					ClipContext.Fluid.NONE,
					mc.f_91074_
			));

			if (clip.m_6662_() == HitResult.Type.MISS) return false;
			// A hit within 0.3 blocks of the target is the target surface itself, not an
			// obstruction.
			if (clip.m_82450_().m_82557_(target) < 0.09) return false;

			BlockPos hitPos = clip.m_82425_();
			BlockState state = mc.f_91073_.m_8055_(hitPos);

			if (!QuarterViewCutawayState.shouldHideForPicking(hitPos, state)) return true;

			// Step along the ray until it leaves the hidden block.
			Vec3 next = clip.m_82450_().m_82549_(scan.m_82490_(CUTAWAY_RAY_ADVANCE));
			// 48 steps of 0.0625 cover 3 blocks; if the ray is still inside the block after that,
			// the scan resumes from wherever it stopped.
			int safety = 0;
			while (safety++ < MAX_SAME_BLOCK_ESCAPE_STEPS
					&& BlockPos.m_274446_(next).equals(hitPos)) {
				next = next.m_82549_(scan.m_82490_(CUTAWAY_RAY_ADVANCE));
			}

			// No progress since the last pass would repeat the same clip forever, so it is treated
			// as blocked.
			if (next.m_82557_(cursor) < 1.0E-8) return true;
			// Stepping past the target length means only hidden blocks lay in the way.
			if (next.m_82557_(start) >= targetLengthSqr) return false;
			cursor = next;
		}

		// Running out of passes counts as blocked.
		return true;
	}

	private static boolean isBlockedFromPlayer(
			Minecraft mc,
			LocalPlayer player,
			Entity entity,
			Vec3 cursorHit
	) {
		if (mc.f_91073_ == null) return true;

		Vec3 start = player.m_20299_(1.0F);
		AABB box = entity.m_20191_();
		Vec3 center = box.m_82399_();
		// Height is at least 0.2, so flat boxes still get distinct sample points.
		double height = Math.max(0.2, box.f_82292_ - box.f_82289_);

		Vec3[] samples = new Vec3[] {
				cursorHit,
				center,
				new Vec3(center.f_82479_, box.f_82289_ + height * 0.30, center.f_82481_),
				new Vec3(center.f_82479_, box.f_82289_ + height * 0.72, center.f_82481_)
		};

		// Blocked only when every sample point is hidden behind a block.
		for (Vec3 sample : samples) {
			if (!isSolidBlockBetween(mc, player, start, sample)) return false;
		}

		return true;
	}

	private static boolean isSolidBlockBetween(
			Minecraft mc,
			LocalPlayer player,
			Vec3 start,
			Vec3 end
	) {
		BlockHitResult clip = mc.f_91073_.m_45547_(new ClipContext(
				start,
				end,
				ClipContext.Block.COLLIDER,
				ClipContext.Fluid.NONE,
				player
		));

		if (clip.m_6662_() == HitResult.Type.MISS) return false;
		// A hit within 0.3 of the end point is the end point itself.
		return clip.m_82450_().m_82557_(end) > 0.09;
	}

	/**
	 * Zero when y lies inside the box's vertical span; otherwise the distance to the nearest face,
	 * so y 64 against a box from 66 to 68 gives 2.
	 */
	private static double verticalGapToAabb(double y, AABB box) {
		if (y < box.f_82289_) return box.f_82289_ - y;
		if (y > box.f_82292_) return y - box.f_82292_;
		return 0.0;
	}

	private static Vec3 cursorPlanePoint(Minecraft mc, double y) {
		CursorRay ray = getCursorRay(mc);

		if (ray == null || Math.abs(ray.direction.f_82480_) < 1.0E-6) {
			return null;
		}

		// Origin y 80, direction y -0.5 and plane 64.55 give t = 30.9; a non-positive t means the
		// plane is behind the origin, and a nearly horizontal ray would divide by almost zero.
		double t = (y - ray.origin.f_82480_) / ray.direction.f_82480_;
		return t > 0 ? ray.origin.m_82549_(ray.direction.m_82490_(t)) : null;
	}

	public static void updatePlayerFacing(Minecraft mc) {
		if (!isActive || mc == null || mc.f_91074_ == null || mc.f_91080_ != null) return;

		LocalPlayer player = mc.f_91074_;

		// Uses the hit that update stored just before this call, or falls back to the plane point.
		Vec3 target = hoveredHit != null
				? hoveredHit.m_82450_()
				: cursorPlanePoint(mc, player.m_20186_() + 0.55);

		if (target == null) return;

		Vec3 eye = player.m_146892_();
		double dx = target.f_82479_ - eye.f_82479_;
		double dy = target.f_82480_ - eye.f_82480_;
		double dz = target.f_82481_ - eye.f_82481_;
		double horizontal = Math.sqrt(dx * dx + dz * dz);

		// Within about 0.14 blocks of the eye the angles are meaningless, so facing is left
		// unchanged.
		if (horizontal * horizontal + dy * dy < 0.02) return;

		float targetYaw = (float) (Mth.m_14136_(dz, dx) * 180.0 / Math.PI) - 90f;
		float targetPitch = (float) -(Mth.m_14136_(dy, horizontal) * 180.0 / Math.PI);
		targetPitch = Mth.m_14036_(targetPitch, -89.9f, 89.9f);

		// Movement follows the direction towards the cursor.
		movementYaw = targetYaw;

		// Seeding happens once per activation, so smoothing starts from where the player already
		// faces.
		if (!facingInitialized) {
			playerYaw = player.m_146908_();
			playerPitch = player.m_146909_();
			bodyYaw = player.f_20883_;
			headYaw = player.f_20885_;
			facingInitialized = true;
		}

		float oldPlayerYaw = playerYaw;
		float oldPlayerPitch = playerPitch;
		float oldBody = bodyYaw;
		float oldHead = headYaw;

		// The cap prevents the body from snapping when the cursor jumps across the screen.
		playerYaw = approachDegrees(playerYaw, targetYaw, 0.65f, 45f);
		playerPitch = approachDegrees(playerPitch, targetPitch, 0.70f, 45f);
		bodyYaw = approachDegrees(bodyYaw, playerYaw, 0.42f, 24f);
		// The head aims at the target but stays within 50 degrees of the body: body 0 and target
		// 80 give a desired head of 50.
		float desiredHead = bodyYaw + Mth.m_14036_(Mth.m_14177_(targetYaw - bodyYaw), -50f, 50f);
		headYaw = approachDegrees(headYaw, desiredHead, 0.55f, 28f);

		// Write both the previous and the current rotations to the player.
		player.f_19859_ = oldPlayerYaw;
		player.m_146922_(playerYaw);
		player.f_19860_ = oldPlayerPitch;
		player.m_146926_(playerPitch);
		player.f_20884_ = oldBody;
		player.f_20883_ = bodyYaw;
		player.f_20886_ = oldHead;
		player.f_20885_ = headYaw;
	}

	public static void update(Minecraft mc, float partialTick) {
		// Eases 7.5% of the gap per call: zoom 8 toward 10 becomes 8.15, and it snaps once the gap
		// is under 0.002. This runs even while inactive, so the values still settle.
		zoom += (targetZoom - zoom) * 0.075f;
		if (Math.abs(targetZoom - zoom) < 0.002f) zoom = targetZoom;
		// At most 3.5 degrees per call, so one 45-degree step takes many calls.
		cameraYaw = approachDegrees(cameraYaw, targetCameraYaw, 0.075f, 3.5f);

		// Counts down the 30 set by toggleWheelMode.
		if (modeMessageTicks > 0) modeMessageTicks--;

		if (!isActive || mc == null || mc.f_91073_ == null || mc.f_91074_ == null) {
			clearHoveredEntity();
			return;
		}

		// Hover is refreshed before facing so updatePlayerFacing aims at this call's hit.
		EntityHitResult cursorHit = findEntityUnderCursor(mc);

		if (cursorHit != null) {
			setHoveredEntity(mc, cursorHit);
		} else {
			clearHoveredEntity();
		}

		updatePlayerFacing(mc);
	}

	public static BlockHitResult createCursorMiss(Minecraft mc, double distance) {
		CursorRay ray = getCursorRay(mc);
		if (ray == null) return null;

		// Builds a miss at the given distance along the cursor ray, with a face derived from the
		// ray direction and the block position containing the point.
		Vec3 miss = ray.origin.m_82549_(ray.direction.m_82490_(distance));
		return BlockHitResult.m_82426_(
				miss,
				Direction.m_122366_(
						ray.direction.f_82479_,
						ray.direction.f_82480_,
						ray.direction.f_82481_
				),
				BlockPos.m_274446_(miss)
		);
	}

	private static float approachDegrees(
			float current,
			float target,
			float factor,
			float maxStep
	) {
		// Moves a fraction of the difference, capped at maxStep: current 45, target 90, factor
		// 0.075 and cap 3.5 give 48.375. Differences under 0.05 snap to the target.
		float diff = Mth.m_14177_(target - current);
		if (Math.abs(diff) < 0.05f) return target;
		return current + Mth.m_14036_(diff * factor, -maxStep, maxStep);
	}
}
