/*
 * Places a client-side gun_fire particle at the front tip of a held gun model. captureGeometry
 * receives vertex lists from rendering, filters them and stores them per hand in identity maps.
 * Each entry is keyed by the gun's Item and carries a capture time. triggerFlash decides which
 * hand or hands fire. For each one it reads the cached cloud, turns the shot direction into camera
 * space, lets findMuzzle pick the tip point, maps that back to world space and spawns the particle
 * there. Cached geometry older than ten seconds is ignored, and each hand keeps its own last-flash
 * time, so a repeat flash within two milliseconds is dropped.
 */
package net.mcreator.themangonewadventmod.client;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Vector3f;

/**
 * Client-only muzzle flash.
 *
 * It stores gun geometry captured from first-person rendering, then spawns the
 * flash at the front end of that geometry along the shot direction.
 */
@OnlyIn(Dist.CLIENT)
public final class GunMuzzleFlashClient {

	/**
	 * Only items in GUNS are captured or flashed; AKIMBO is checked only when deciding whether
	 * both hands fire together.
	 */
	private static final TagKey<Item> GUNS = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "guns"));
	private static final TagKey<Item> AKIMBO = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "akimbo"));
	/**
	 * Looked up in the particle registry on every flash attempt.
	 */
	private static final ResourceLocation GUN_FIRE_ID = new ResourceLocation("the_mango_new_advent_mod", "gun_fire");

	/**
	 * Smallest vertex count worth keeping: the raw list and the filtered list must both reach it,
	 * and findMuzzle checks it again.
	 */
	private static final int MIN_VERTICES = 8;
	/**
	 * 10_000_000_000 ns is ten seconds; a flash is skipped when the hand's cached geometry is
	 * older than this.
	 */
	private static final long MAX_GEOMETRY_AGE_NANOS = 10_000_000_000L;
	/**
	 * 2_000_000 ns is two milliseconds, the minimum gap per hand between spawned flashes.
	 */
	private static final long MIN_FLASH_INTERVAL_NANOS = 2_000_000L;

	/**
	 * One cache per hand, keyed by Item identity, so every stack of the same gun item shares and
	 * overwrites one entry, while the same gun held in both hands keeps two separate clouds.
	 */
	private static final Map<Item, CapturedGeometry> MAIN_GEOMETRY_CACHE = new IdentityHashMap<>();
	private static final Map<Item, CapturedGeometry> OFF_GEOMETRY_CACHE = new IdentityHashMap<>();

	/**
	 * -1 means no flash yet, because triggerFlashForHand treats any value not above zero as unset;
	 * each is updated only when a particle is actually spawned.
	 */
	private static long lastMainFlashNanos = -1L;
	private static long lastOffFlashNanos = -1L;

	private GunMuzzleFlashClient() {
	}

	/**
	 * Captures visible gun geometry from the current first-person render.
	 *
	 * @param stack the gun ItemStack being rendered
	 * @param vertices the captured geometry positions
	 * @param hand the item hand being rendered
	 */
	public static void captureGeometry(ItemStack stack, List<Vector3f> vertices, InteractionHand hand) {
		// Anything other than a tagged gun is ignored, as is any list too small to locate a muzzle
		// from.
		if (stack == null || stack.m_41619_() || !stack.m_204117_(GUNS))
			return;
		if (vertices == null || vertices.size() < MIN_VERTICES)
			return;

		Minecraft mc = Minecraft.m_91087_();
		LocalPlayer player = mc.f_91074_;
		// The same option check guards triggerFlash, so nothing is cached while flashes could not
		// fire anyway.
		if (player == null || !mc.f_91066_.m_92176_().m_90612_())
			return;

		// Each usable vertex is copied into a new Vector3f so later changes to the caller's
		// vectors cannot alter the cache; nulls, non-finite values and any coordinate beyond ±128
		// are dropped.
		List<Vector3f> cleanVertices = new ArrayList<>(vertices.size());
		for (Vector3f vertex : vertices) {
			if (vertex == null)
				continue;
			float x = vertex.x;
			float y = vertex.y;
			float z = vertex.z;
			if (!Float.isFinite(x) || !Float.isFinite(y) || !Float.isFinite(z))
				continue;
			if (Math.abs(x) > 128.0F || Math.abs(y) > 128.0F || Math.abs(z) > 128.0F)
				continue;
			cleanVertices.add(new Vector3f(x, y, z));
		}

		// Checked again after filtering: eight raw vertices with one NaN leave seven, nothing is
		// stored, and the old entry for this item stays.
		if (cleanVertices.size() < MIN_VERTICES)
			return;

		// Replaces the previous cloud for this item in this hand and stamps it with the time that
		// the age check later compares against.
		geometryCache(hand).put(stack.m_41720_(), new CapturedGeometry(cleanVertices, System.nanoTime()));
	}

	/**
	 * Captures geometry for the main hand.
	 *
	 * @param stack the gun ItemStack being rendered
	 * @param vertices the captured geometry positions
	 */
	public static void captureGeometry(ItemStack stack, List<Vector3f> vertices) {
		// Callers that pass no hand always feed the main-hand cache.
		captureGeometry(stack, vertices, InteractionHand.MAIN_HAND);
	}

	/**
	 * Spawns the muzzle flash for the held gun or guns.
	 *
	 * @param shotX the solved shot direction X component
	 * @param shotY the solved shot direction Y component
	 * @param shotZ the solved shot direction Z component
	 */
	public static void triggerFlash(double shotX, double shotY, double shotZ) {
		Minecraft mc = Minecraft.m_91087_();
		LocalPlayer player = mc.f_91074_;
		ClientLevel level = mc.f_91073_;
		if (player == null || level == null)
			return;
		if (!mc.f_91066_.m_92176_().m_90612_())
			return;

		// When both hands hold guns tagged AKIMBO, both flash with the same shot direction, each
		// from its own cache and timer. Otherwise the main hand wins, and the off hand flashes
		// only if the main hand holds no gun.
		if (isDualAkimbo(player)) {
			triggerFlashForHand(player, level, InteractionHand.MAIN_HAND, shotX, shotY, shotZ);
			triggerFlashForHand(player, level, InteractionHand.OFF_HAND, shotX, shotY, shotZ);
			return;
		}

		if (player.m_21205_().m_204117_(GUNS)) {
			triggerFlashForHand(player, level, InteractionHand.MAIN_HAND, shotX, shotY, shotZ);
		} else if (player.m_21206_().m_204117_(GUNS)) {
			triggerFlashForHand(player, level, InteractionHand.OFF_HAND, shotX, shotY, shotZ);
		}
	}

	private static void triggerFlashForHand(LocalPlayer player, ClientLevel level, InteractionHand hand, double shotX, double shotY, double shotZ) {
		ItemStack gun = player.m_21120_(hand);
		if (gun.m_41619_() || !gun.m_204117_(GUNS))
			return;

		// No cached cloud for this exact item in this hand means the gun has not been captured
		// yet, so no flash.
		CapturedGeometry geometry = geometryCache(hand).get(gun.m_41720_());
		if (geometry == null)
			return;
		long now = System.nanoTime();
		if ((now - geometry.capturedAtNanos) > MAX_GEOMETRY_AGE_NANOS)
			return;

		// Example: a previous flash at t and now at t+1 ms gives a gap under 2 ms, so this flash
		// is skipped; at t+3 ms it goes ahead.
		long previous = hand == InteractionHand.OFF_HAND ? lastOffFlashNanos : lastMainFlashNanos;
		if (previous > 0L && (now - previous) < MIN_FLASH_INTERVAL_NANOS)
			return;

		// A near-zero shot vector falls back to the player's m_20154_ vector; if that is also near
		// zero there is no direction to place the flash along.
		Vec3 shotDirection = new Vec3(shotX, shotY, shotZ);
		if (shotDirection.m_82556_() < 1.0E-6)
			shotDirection = player.m_20154_();
		if (shotDirection.m_82556_() < 1.0E-6)
			return;
		shotDirection = shotDirection.m_82541_();

		// findMuzzle works in the same space as the cached vertices, so the world direction is
		// rotated into camera axes first; a degenerate result defaults to (0,0,-1), the camera's
		// forward axis in that space.
		Vector3f cameraShotDirection = worldDirectionToCamera(shotDirection);
		if (cameraShotDirection.lengthSquared() < 1.0E-6F)
			cameraShotDirection.set(0.0F, 0.0F, -1.0F);
		else
			cameraShotDirection.normalize();

		Vector3f muzzleCamera = findMuzzle(geometry.vertices, cameraShotDirection);
		if (muzzleCamera == null)
			return;

		ParticleType<?> particleType = ForgeRegistries.PARTICLE_TYPES.getValue(GUN_FIRE_ID);
		// Spawns only if the registered type is a SimpleParticleType, and only then records the
		// flash time, so a missing particle never blocks later attempts.
		if (particleType instanceof SimpleParticleType simpleParticleType) {
			Vec3 muzzleWorld = cameraToWorld(muzzleCamera);
			// The particle starts 0.018 beyond the muzzle along the shot and moves at 0.02 times
			// the unit direction.
			Vec3 spawn = muzzleWorld.m_82549_(shotDirection.m_82490_(0.018));
			level.m_7106_(simpleParticleType, spawn.f_82479_, spawn.f_82480_, spawn.f_82481_, shotDirection.f_82479_ * 0.02, shotDirection.f_82480_ * 0.02, shotDirection.f_82481_ * 0.02);
			if (hand == InteractionHand.OFF_HAND)
				lastOffFlashNanos = now;
			else
				lastMainFlashNanos = now;
		}
	}

	private static boolean isDualAkimbo(LocalPlayer player) {
		ItemStack main = player.m_21205_();
		ItemStack off = player.m_21206_();
		return main.m_204117_(GUNS) && main.m_204117_(AKIMBO) && off.m_204117_(GUNS) && off.m_204117_(AKIMBO);
	}

	private static Map<Item, CapturedGeometry> geometryCache(InteractionHand hand) {
		return hand == InteractionHand.OFF_HAND ? OFF_GEOMETRY_CACHE : MAIN_GEOMETRY_CACHE;
	}

	/**
	 * Finds the muzzle point of the captured vertex cloud along the shot direction.
	 *
	 * It takes the front-most band of the mesh, keeps the vertices in that band
	 * closest to the body axis, and returns their weighted center pushed to the
	 * front end of the mesh.
	 *
	 * @param vertices the captured geometry positions
	 * @param direction the shot direction in camera space
	 * @return the muzzle point in camera space, or null if none can be found
	 */
	private static Vector3f findMuzzle(List<Vector3f> vertices, Vector3f direction) {
		// Everything below works on projections onto the unit direction d: a larger projection
		// means further toward the shot.
		if (vertices == null || vertices.size() < MIN_VERTICES)
			return null;

		Vector3f d = new Vector3f(direction);
		if (d.lengthSquared() < 1.0E-6F)
			return null;
		d.normalize();

		float minProjection = Float.POSITIVE_INFINITY;
		float maxProjection = Float.NEGATIVE_INFINITY;
		for (Vector3f vertex : vertices) {
			float projection = dot(vertex, d);
			minProjection = Math.min(minProjection, projection);
			maxProjection = Math.max(maxProjection, projection);
		}

		float span = maxProjection - minProjection;
		// A cloud nearly flat along the shot (span under 0.002), or one with non-finite
		// projections, has no usable front, so the single furthest vertex is used.
		if (!Float.isFinite(span) || span < 0.002F)
			return fallbackFront(vertices, d);

		// Body center from the vertices in the middle of the span, leaving out
		// both ends of the gun.
		float middleMin = minProjection + (span * 0.20F);
		// Example: projections from -0.3 to 0.2 give span 0.5 and a body band from -0.2 to 0.09.
		float middleMax = minProjection + (span * 0.78F);
		Vector3f bodyCenter = new Vector3f();
		int bodyCount = 0;

		for (Vector3f vertex : vertices) {
			float projection = dot(vertex, d);
			if (projection < middleMin || projection > middleMax)
				continue;
			bodyCenter.add(vertex);
			bodyCount++;
		}

		// If that band holds no vertex, the mean of all vertices serves as the body center.
		if (bodyCount <= 0) {
			for (Vector3f vertex : vertices) {
				bodyCenter.add(vertex);
			}
			bodyCount = vertices.size();
		}
		bodyCenter.div((float) bodyCount);
		float bodyProjection = dot(bodyCenter, d);

		// Removing the body center's component along d leaves the point where the body axis
		// crosses the plane perpendicular to d.
		Vector3f axisPerpendicularCenter = new Vector3f(bodyCenter).sub(new Vector3f(d).mul(bodyProjection));
		// The front band is 14% of span but at least 0.012; in the example it is 0.07, so vertices
		// at projection 0.13 or more count as front.
		float frontBand = Math.max(0.012F, span * 0.14F);
		float frontThreshold = maxProjection - frontBand;

		float minPerpendicularSqr = Float.POSITIVE_INFINITY;
		float perpendicularRadiusSqr = 0.0F;
		// Model radius is measured over every vertex, while the tightest distance to the axis is
		// measured only over front vertices.
		for (Vector3f vertex : vertices) {
			float perpendicularSqr = perpendicularDistanceSqr(vertex, d, axisPerpendicularCenter);
			perpendicularRadiusSqr = Math.max(perpendicularRadiusSqr, perpendicularSqr);
			if (dot(vertex, d) < frontThreshold)
				continue;
			minPerpendicularSqr = Math.min(minPerpendicularSqr, perpendicularSqr);
		}

		// Still infinite here means no vertex reached the front threshold.
		if (!Float.isFinite(minPerpendicularSqr))
			return fallbackFront(vertices, d);

		float modelRadius = (float) Math.sqrt(Math.max(0.0F, perpendicularRadiusSqr));
		float minPerpendicular = (float) Math.sqrt(Math.max(0.0F, minPerpendicularSqr));
		// Front vertices are kept if they lie within the closest one's distance plus 18% of the
		// model radius, with that margin at least 0.025.
		float allowedPerpendicular = minPerpendicular + Math.max(0.025F, modelRadius * 0.18F);
		float allowedPerpendicularSqr = allowedPerpendicular * allowedPerpendicular;

		Vector3f perpendicularSum = new Vector3f();
		float projectionSum = 0.0F;
		float projectionWeight = 0.0F;
		int selectedCount = 0;

		for (Vector3f vertex : vertices) {
			float projection = dot(vertex, d);
			if (projection < frontThreshold)
				continue;

			float perpendicularSqr = perpendicularDistanceSqr(vertex, d, axisPerpendicularCenter);
			if (perpendicularSqr > allowedPerpendicularSqr)
				continue;

			Vector3f perpendicular = new Vector3f(vertex).sub(new Vector3f(d).mul(projection));
			// Weight rises from 1 at the threshold to 3 at the furthest point, so the center leans
			// toward the very tip; the 0.0001 floor guards the division.
			float front01 = (projection - frontThreshold) / Math.max(frontBand, 0.0001F);
			float weight = 1.0F + (Math.max(0.0F, front01) * 2.0F);
			perpendicularSum.add(new Vector3f(perpendicular).mul(weight));
			projectionSum += projection * weight;
			projectionWeight += weight;
			selectedCount++;
		}

		if (selectedCount <= 0 || projectionWeight <= 0.0001F)
			return fallbackFront(vertices, d);

		// div changes perpendicularSum in place and returns it, giving the weighted center of the
		// kept vertices' perpendicular parts.
		Vector3f perpendicularCenter = perpendicularSum.div(projectionWeight);
		float selectedProjection = projectionSum / projectionWeight;

		// Push the projection forward to the furthest vertex near the selected
		// front patch.
		float frontSnapLimit = Math.max(0.008F, span * 0.035F);
		// The snap limit is 3.5% of span but at least 0.008 (0.0175 in the example). Closeness
		// here is measured from the new weighted center, not the body axis.
		float snappedProjection = selectedProjection;
		for (Vector3f vertex : vertices) {
			float projection = dot(vertex, d);
			if (projection < selectedProjection - frontSnapLimit)
				continue;
			float perpendicularSqr = perpendicularDistanceSqr(vertex, d, perpendicularCenter);
			if (perpendicularSqr <= allowedPerpendicularSqr)
				snappedProjection = Math.max(snappedProjection, projection);
		}

		// The result is the weighted perpendicular center, moved to the snapped projection plus a
		// further 0.012 along d.
		return new Vector3f(perpendicularCenter).add(new Vector3f(d).mul(snappedProjection + 0.012F));
	}

	/**
	 * Returns the vertex with the largest projection plus 0.012 along direction; the first such
	 * vertex wins ties, and the offset is 0.012 only because callers pass a unit vector.
	 */
	private static Vector3f fallbackFront(List<Vector3f> vertices, Vector3f direction) {
		Vector3f best = null;
		float bestProjection = Float.NEGATIVE_INFINITY;
		for (Vector3f vertex : vertices) {
			float projection = dot(vertex, direction);
			if (projection > bestProjection) {
				bestProjection = projection;
				best = vertex;
			}
		}
		if (best == null)
			return null;
		return new Vector3f(best).add(new Vector3f(direction).mul(0.012F));
	}

	/**
	 * Strips the part of point that lies along direction (a unit vector from every caller) and
	 * returns the squared distance from what remains to perpendicularCenter.
	 */
	private static float perpendicularDistanceSqr(Vector3f point, Vector3f direction, Vector3f perpendicularCenter) {
		float projection = dot(point, direction);
		float px = point.x - (direction.x * projection) - perpendicularCenter.x;
		float py = point.y - (direction.y * projection) - perpendicularCenter.y;
		float pz = point.z - (direction.z * projection) - perpendicularCenter.z;
		return (px * px) + (py * py) + (pz * pz);
	}

	private static float dot(Vector3f a, Vector3f b) {
		return (a.x * b.x) + (a.y * b.y) + (a.z * b.z);
	}

	/**
	 * Expresses a world direction with x along camera right (the negated left vector), y along
	 * camera up and z along camera backward, so camera forward maps to -Z; only a rotation, no
	 * position is subtracted.
	 */
	private static Vector3f worldDirectionToCamera(Vec3 worldDirection) {
		Minecraft mc = Minecraft.m_91087_();
		Camera camera = mc.f_91063_.m_109153_();

		Vector3f left = new Vector3f(camera.m_252775_());
		Vector3f right = new Vector3f(left).negate();
		Vector3f up = new Vector3f(camera.m_253028_());
		Vector3f forward = new Vector3f(camera.m_253058_());

		float localX = (float) ((worldDirection.f_82479_ * right.x) + (worldDirection.f_82480_ * right.y) + (worldDirection.f_82481_ * right.z));
		float localY = (float) ((worldDirection.f_82479_ * up.x) + (worldDirection.f_82480_ * up.y) + (worldDirection.f_82481_ * up.z));
		float localZ = (float) (-((worldDirection.f_82479_ * forward.x) + (worldDirection.f_82480_ * forward.y) + (worldDirection.f_82481_ * forward.z)));
		return new Vector3f(localX, localY, localZ);
	}

	/**
	 * Inverse of worldDirectionToCamera for the same axes, plus the camera position, so a
	 * camera-space point becomes a world position relative to the camera at the moment of the
	 * flash.
	 */
	private static Vec3 cameraToWorld(Vector3f point) {
		Minecraft mc = Minecraft.m_91087_();
		Camera camera = mc.f_91063_.m_109153_();
		Vec3 cameraPosition = camera.m_90583_();

		Vector3f left = new Vector3f(camera.m_252775_());
		Vector3f right = new Vector3f(left).negate();
		Vector3f up = new Vector3f(camera.m_253028_());
		Vector3f forward = new Vector3f(camera.m_253058_());

		double worldX = cameraPosition.f_82479_ + (right.x * point.x) + (up.x * point.y) - (forward.x * point.z);
		double worldY = cameraPosition.f_82480_ + (right.y * point.x) + (up.y * point.y) - (forward.y * point.z);
		double worldZ = cameraPosition.f_82481_ + (right.z * point.x) + (up.z * point.y) - (forward.z * point.z);
		return new Vec3(worldX, worldY, worldZ);
	}

	/**
	 * Pairs a filtered vertex list with its System.nanoTime capture stamp; both fields are final,
	 * and the list is the one built in captureGeometry.
	 */
	private static final class CapturedGeometry {
		private final List<Vector3f> vertices;
		private final long capturedAtNanos;

		private CapturedGeometry(List<Vector3f> vertices, long capturedAtNanos) {
			this.vertices = vertices;
			this.capturedAtNanos = capturedAtNanos;
		}
	}
}
