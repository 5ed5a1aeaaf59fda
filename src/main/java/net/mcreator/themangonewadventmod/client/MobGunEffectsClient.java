/*
 * Places muzzle-flash and shell-casing particles for shots fired by living entities on the client.
 * captureGeometry keeps a filtered vertex list per entity id and hand in a static cache.
 * handleShot later resolves the shooter, chooses which hand or hands fired, and runs
 * triggerForHand for each one. If a capture for the same item that is at most two seconds old
 * exists, the muzzle is found by searching the vertices along the shot direction mapped into
 * camera space, and the casing starts at the vertices' centroid. Otherwise both positions fall
 * back to fixed offsets from the shooter's position. A capture therefore has to come before the
 * shot for the mesh-based path to be used.
 */
package net.mcreator.themangonewadventmod.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Vector3f;

@OnlyIn(Dist.CLIENT)
public final class MobGunEffectsClient {
	/**
	 * Stacks in GUNS or BULLET_CASING are captured; GUNS selects the firing hand, AKIMBO on both
	 * hands makes both fire, and BULLET_CASING adds a casing particle.
	 */
	private static final TagKey<Item> GUNS = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "guns"));
	private static final TagKey<Item> AKIMBO = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "akimbo"));
	private static final TagKey<Item> BULLET_CASING = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "bullet_casing"));

	private static final ResourceLocation GUN_FIRE_ID = new ResourceLocation("the_mango_new_advent_mod", "gun_fire");
	private static final ResourceLocation SHELL_CASING_ID = new ResourceLocation("the_mango_new_advent_mod", "shell_casing_particle");

	/**
	 * Lists with fewer vertices than this are rejected both before and after filtering, and
	 * findMuzzle refuses them too.
	 */
	private static final int MIN_VERTICES = 8;
	/**
	 * Two seconds; captures older than this are ignored by getGeometry and pruned from the cache.
	 */
	private static final long MAX_GEOMETRY_AGE_NANOS = 2_000_000_000L;

	/**
	 * Keyed by entity id; each value holds at most one capture per hand.
	 */
	private static final Map<Integer, EntityGeometry> GEOMETRY_CACHE = new HashMap<>();

	private MobGunEffectsClient() {
	}

	public static void captureGeometry(LivingEntity entity, ItemStack stack, List<Vector3f> vertices, InteractionHand hand) {
		if (entity == null || stack == null || stack.m_41619_() || !(stack.m_204117_(GUNS) || stack.m_204117_(BULLET_CASING))) {
			return;
		}
		// The size check is repeated after filtering, because null, non-finite or out-of-range
		// vertices may drop the count below the minimum.
		if (vertices == null || vertices.size() < MIN_VERTICES) {
			return;
		}

		List<Vector3f> cleanVertices = new ArrayList<>(vertices.size());
		for (Vector3f vertex : vertices) {
			if (vertex == null) {
				continue;
			}
			float x = vertex.x;
			float y = vertex.y;
			float z = vertex.z;
			// Coordinates beyond ±256 on any axis are discarded, so one wild vertex cannot drag
			// the centroid or the muzzle search.
			if (!Float.isFinite(x) || !Float.isFinite(y) || !Float.isFinite(z) || Math.abs(x) > 256.0F || Math.abs(y) > 256.0F || Math.abs(z) > 256.0F) {
				continue;
			}
			// Copies are stored, so later changes to the caller's list or vectors do not reach the
			// cache.
			cleanVertices.add(new Vector3f(x, y, z));
		}
		if (cleanVertices.size() < MIN_VERTICES) {
			return;
		}

		// The cache is keyed by entity id. Entries with no capture young enough to be used are
		// pruned whenever a new entity is added. Each new capture replaces the earlier one for the
		// same hand.
		if (!GEOMETRY_CACHE.containsKey(entity.m_19879_())) {
			long now = System.nanoTime();
			GEOMETRY_CACHE.values().removeIf(cached -> isStale(cached.main, now) && isStale(cached.off, now));
		}
		EntityGeometry entityGeometry = GEOMETRY_CACHE.computeIfAbsent(entity.m_19879_(), ignored -> new EntityGeometry());
		CapturedGeometry captured = new CapturedGeometry(stack.m_41720_(), cleanVertices, System.nanoTime());
		// Any hand other than OFF_HAND, including null, writes the main slot.
		if (hand == InteractionHand.OFF_HAND) {
			entityGeometry.off = captured;
		} else {
			entityGeometry.main = captured;
		}
	}

	/**
	 * shotX/Y/Z are treated by triggerForHand as a direction vector, not a position.
	 */
	public static void handleShot(int shooterId, double shotX, double shotY, double shotZ) {
		Minecraft minecraft = Minecraft.m_91087_();
		ClientLevel level = minecraft.f_91073_;
		LocalPlayer localPlayer = minecraft.f_91074_;
		if (level == null || localPlayer == null) {
			return;
		}

		Entity shooterEntity = level.m_6815_(shooterId);
		if (!(shooterEntity instanceof LivingEntity shooter)) {
			return;
		}

		// When the local player fires and this options check holds, effects are handed to the two
		// other client classes and no mesh-based particles are spawned.
		if (shooter == localPlayer && minecraft.f_91066_.m_92176_().m_90612_()) {
			GunMuzzleFlashClient.triggerFlash(shotX, shotY, shotZ);
			GunShellCasingClient.triggerCasing();
			return;
		}

		ItemStack main = shooter.m_21205_();
		ItemStack off = shooter.m_21206_();
		// Both hands fire only when each stack carries both GUNS and AKIMBO; otherwise the main
		// hand wins over the off hand, and nothing happens if neither holds a gun.
		boolean dualAkimbo = main.m_204117_(GUNS) && main.m_204117_(AKIMBO) && off.m_204117_(GUNS) && off.m_204117_(AKIMBO);

		if (dualAkimbo) {
			triggerForHand(level, shooter, InteractionHand.MAIN_HAND, shotX, shotY, shotZ);
			triggerForHand(level, shooter, InteractionHand.OFF_HAND, shotX, shotY, shotZ);
			return;
		}

		if (main.m_204117_(GUNS)) {
			triggerForHand(level, shooter, InteractionHand.MAIN_HAND, shotX, shotY, shotZ);
		} else if (off.m_204117_(GUNS)) {
			triggerForHand(level, shooter, InteractionHand.OFF_HAND, shotX, shotY, shotZ);
		}
	}

	private static void triggerForHand(ClientLevel level, LivingEntity shooter, InteractionHand hand, double shotX, double shotY, double shotZ) {
		ItemStack gun = shooter.m_21120_(hand);
		if (gun.m_41619_() || !gun.m_204117_(GUNS)) {
			return;
		}

		// A near-zero shot vector falls back to a vector read from the shooter; if that is also
		// near zero, no particles are spawned.
		Vec3 shotDirection = new Vec3(shotX, shotY, shotZ);
		if (shotDirection.m_82556_() < 1.0E-6) {
			shotDirection = shooter.m_20154_();
		}
		if (shotDirection.m_82556_() < 1.0E-6) {
			return;
		}
		shotDirection = shotDirection.m_82541_();

		// May be null, in which case both position resolvers use their offset fallbacks.
		CapturedGeometry geometry = getGeometry(shooter, gun, hand);
		Vec3 muzzlePosition = resolveMuzzlePosition(shooter, hand, geometry, shotDirection);
		spawnFlash(level, muzzlePosition, shotDirection);
		if (gun.m_204117_(BULLET_CASING)) {
			Vec3 casingPosition = resolveCasingPosition(shooter, hand, geometry, shotDirection, muzzlePosition);
			spawnCasing(level, shooter, hand, casingPosition, shotDirection);
		}
	}

	private static CapturedGeometry getGeometry(LivingEntity shooter, ItemStack gun, InteractionHand hand) {
		EntityGeometry entityGeometry = GEOMETRY_CACHE.get(shooter.m_19879_());
		if (entityGeometry == null) {
			return null;
		}
		CapturedGeometry geometry = hand == InteractionHand.OFF_HAND ? entityGeometry.off : entityGeometry.main;
		if (geometry == null || geometry.item != gun.m_41720_()) {
			return null;
		}
		// Old entries stay in the cache until pruning but are never returned here.
		return System.nanoTime() - geometry.capturedAtNanos <= MAX_GEOMETRY_AGE_NANOS ? geometry : null;
	}

	/**
	 * A missing slot counts as stale, so an entry is pruned only when neither hand has a usable
	 * capture.
	 */
	private static boolean isStale(CapturedGeometry geometry, long now) {
		return geometry == null || now - geometry.capturedAtNanos > MAX_GEOMETRY_AGE_NANOS;
	}

	/**
	 * The shot direction is mapped into camera space because the captured vertices are
	 * camera-relative; cameraToWorld adds the camera position back.
	 */
	private static Vec3 resolveMuzzlePosition(LivingEntity shooter, InteractionHand hand, CapturedGeometry geometry, Vec3 shotDirection) {
		if (geometry != null) {
			Vector3f cameraDirection = worldDirectionToCamera(shotDirection);
			if (cameraDirection.lengthSquared() >= 1.0E-6F) {
				cameraDirection.normalize();
				Vector3f muzzle = findMuzzle(geometry.vertices, cameraDirection);
				if (muzzle != null) {
					Vec3 worldPosition = cameraToWorld(muzzle);
					if (isReasonablePosition(shooter, worldPosition)) {
						// The muzzle is pushed 0.018 further along the shot, and if the mesh
						// result lands too far from the shooter the fallback is used instead.
						return worldPosition.m_82549_(shotDirection.m_82490_(0.018D));
					}
				}
			}
		}

		return fallbackMuzzlePosition(shooter, hand, shotDirection);
	}

	/**
	 * The mesh centroid is used when it passes the distance check; otherwise the casing starts
	 * 0.20 behind the muzzle, 0.08 toward the firing arm's side and 0.02 lower.
	 */
	private static Vec3 resolveCasingPosition(LivingEntity shooter, InteractionHand hand, CapturedGeometry geometry, Vec3 shotDirection, Vec3 muzzlePosition) {
		if (geometry != null) {
			Vector3f center = average(geometry.vertices);
			if (center != null) {
				Vec3 worldPosition = cameraToWorld(center);
				if (isReasonablePosition(shooter, worldPosition)) {
					return worldPosition;
				}
			}
		}

		Vec3 right = rightVector(shotDirection, shooter);
		if (usesLeftArm(shooter, hand)) {
			right = right.m_82490_(-1.0D);
		}
		return muzzlePosition.m_82549_(shotDirection.m_82490_(-0.20D)).m_82549_(right.m_82490_(0.08D)).m_82520_(0.0D, -0.02D, 0.0D);
	}

	private static void spawnFlash(ClientLevel level, Vec3 position, Vec3 direction) {
		ParticleType<?> particleType = ForgeRegistries.PARTICLE_TYPES.getValue(GUN_FIRE_ID);
		if (!(particleType instanceof SimpleParticleType simpleParticleType)) {
			return;
		}
		// The particle gets 2% of the unit shot direction as its velocity.
		level.m_7106_(simpleParticleType, position.f_82479_, position.f_82480_, position.f_82481_, direction.f_82479_ * 0.02D, direction.f_82480_ * 0.02D, direction.f_82481_ * 0.02D);
	}

	/**
	 * Does nothing if the casing particle id is not registered as a simple particle type.
	 */
	private static void spawnCasing(ClientLevel level, LivingEntity shooter, InteractionHand hand, Vec3 position, Vec3 direction) {
		ParticleType<?> particleType = ForgeRegistries.PARTICLE_TYPES.getValue(SHELL_CASING_ID);
		if (!(particleType instanceof SimpleParticleType simpleParticleType)) {
			return;
		}

		Vec3 right = rightVector(direction, shooter);
		if (usesLeftArm(shooter, hand)) {
			right = right.m_82490_(-1.0D);
		}

		ThreadLocalRandom random = ThreadLocalRandom.current();
		// The random ranges are side 0.085–0.130, up 0.090–0.140 and forward −0.010–0.030, so
		// casings are mostly thrown sideways and upward.
		double sideSpeed = 0.085D + random.nextDouble() * 0.045D;
		double upSpeed = 0.090D + random.nextDouble() * 0.050D;
		double forwardSpeed = -0.010D + random.nextDouble() * 0.040D;

		Vec3 velocity = right.m_82490_(sideSpeed).m_82520_(0.0D, upSpeed, 0.0D).m_82549_(direction.m_82490_(forwardSpeed));
		Vec3 shooterMotion = shooter.m_20184_();
		// 35% of the shooter's horizontal motion and 15% of its vertical motion are added, so
		// casings roughly follow a moving shooter.
		velocity = velocity.m_82520_(shooterMotion.f_82479_ * 0.35D, shooterMotion.f_82480_ * 0.15D, shooterMotion.f_82481_ * 0.35D);

		level.m_7106_(simpleParticleType, position.f_82479_, position.f_82480_, position.f_82481_, velocity.f_82479_, velocity.f_82480_, velocity.f_82481_);
	}

	/**
	 * The forward vector is flattened to the horizontal plane, falling back to the shooter's
	 * flattened vector and then to +Z.
	 */
	private static Vec3 fallbackMuzzlePosition(LivingEntity shooter, InteractionHand hand, Vec3 shotDirection) {
		Vec3 flatForward = new Vec3(shotDirection.f_82479_, 0.0D, shotDirection.f_82481_);
		if (flatForward.m_82556_() < 1.0E-6D) {
			Vec3 look = shooter.m_20154_();
			flatForward = new Vec3(look.f_82479_, 0.0D, look.f_82481_);
		}
		if (flatForward.m_82556_() < 1.0E-6D) {
			flatForward = new Vec3(0.0D, 0.0D, 1.0D);
		} else {
			flatForward = flatForward.m_82541_();
		}

		Vec3 right = rightVector(flatForward, shooter);
		if (usesLeftArm(shooter, hand)) {
			right = right.m_82490_(-1.0D);
		}

		// Worked example with height 1.8 and width 0.6: forward 0.612 within [0.42, 0.82], side
		// 0.344 within [0.20, 0.38], and the point sits 1.296 above the base, plus 0.10 along the
		// shot.
		double height = Math.max(0.80D, shooter.m_20206_());
		double forwardOffset = Math.max(0.42D, Math.min(0.82D, height * 0.34D));
		double sideOffset = Math.max(0.20D, Math.min(0.38D, shooter.m_20205_() * 0.34D + 0.14D));
		return new Vec3(shooter.m_20185_(), shooter.m_20186_() + height * 0.72D, shooter.m_20189_()).m_82549_(flatForward.m_82490_(forwardOffset)).m_82549_(right.m_82490_(sideOffset)).m_82549_(shotDirection.m_82490_(0.10D));
	}

	/**
	 * The horizontal part of forward is combined with world up; when it degenerates, the shooter's
	 * vector is used, then +X.
	 */
	private static Vec3 rightVector(Vec3 forward, LivingEntity shooter) {
		Vec3 flat = new Vec3(forward.f_82479_, 0.0D, forward.f_82481_);
		if (flat.m_82556_() < 1.0E-6D) {
			Vec3 look = shooter.m_20154_();
			flat = new Vec3(look.f_82479_, 0.0D, look.f_82481_);
		}
		if (flat.m_82556_() < 1.0E-6D) {
			return new Vec3(1.0D, 0.0D, 0.0D);
		}
		flat = flat.m_82541_();
		Vec3 right = flat.m_82537_(new Vec3(0.0D, 1.0D, 0.0D));
		if (right.m_82556_() < 1.0E-6D) {
			return new Vec3(1.0D, 0.0D, 0.0D);
		}
		return right.m_82541_();
	}

	/**
	 * The main hand uses the main arm and the off hand the opposite one; the resulting side vector
	 * is negated for the left arm.
	 */
	private static boolean usesLeftArm(LivingEntity entity, InteractionHand hand) {
		boolean mainArmLeft = entity.m_5737_() == HumanoidArm.LEFT;
		return hand == InteractionHand.MAIN_HAND ? mainArmLeft : !mainArmLeft;
	}

	private static boolean isReasonablePosition(LivingEntity shooter, Vec3 position) {
		if (position == null || !Double.isFinite(position.f_82479_) || !Double.isFinite(position.f_82480_) || !Double.isFinite(position.f_82481_)) {
			return false;
		}
		// Example: height 1.8 gives max(3.5, 5.5) = 5.5 blocks from the shooter's mid-height
		// point; non-finite positions are rejected first.
		double maximumDistance = Math.max(3.5D, shooter.m_20206_() * 2.5D + 1.0D);
		Vec3 center = new Vec3(shooter.m_20185_(), shooter.m_20186_() + shooter.m_20206_() * 0.5D, shooter.m_20189_());
		return center.m_82557_(position) <= maximumDistance * maximumDistance;
	}

	/**
	 * The mean is taken in doubles and null entries are skipped; it returns null when nothing is
	 * left to average.
	 */
	private static Vector3f average(List<Vector3f> vertices) {
		if (vertices == null || vertices.isEmpty()) {
			return null;
		}
		double x = 0.0D;
		double y = 0.0D;
		double z = 0.0D;
		int count = 0;
		for (Vector3f vertex : vertices) {
			if (vertex == null) {
				continue;
			}
			x += vertex.x;
			y += vertex.y;
			z += vertex.z;
			count++;
		}
		if (count <= 0) {
			return null;
		}
		return new Vector3f((float) (x / count), (float) (y / count), (float) (z / count));
	}

	/**
	 * Returns a camera-space point just in front of the barrel tip along direction d, or the
	 * frontmost vertex through fallbackFront when the shape is too flat or no vertex qualifies.
	 */
	private static Vector3f findMuzzle(List<Vector3f> vertices, Vector3f direction) {
		if (vertices == null || vertices.size() < MIN_VERTICES) {
			return null;
		}

		Vector3f d = new Vector3f(direction);
		if (d.lengthSquared() < 1.0E-6F) {
			return null;
		}
		d.normalize();

		float minProjection = Float.POSITIVE_INFINITY;
		float maxProjection = Float.NEGATIVE_INFINITY;
		for (Vector3f vertex : vertices) {
			float projection = dot(vertex, d);
			minProjection = Math.min(minProjection, projection);
			maxProjection = Math.max(maxProjection, projection);
		}

		// A span below 0.002 means the mesh has no length along the shot, so the plain frontmost
		// vertex is used.
		float span = maxProjection - minProjection;
		if (!Float.isFinite(span) || span < 0.002F) {
			return fallbackFront(vertices, d);
		}

		// Vertices between 20% and 78% of the span form the body, whose centre sets the barrel
		// axis; with a span of 1.0 that is projections min+0.20 to min+0.78.
		float middleMin = minProjection + span * 0.20F;
		float middleMax = minProjection + span * 0.78F;
		Vector3f bodyCenter = new Vector3f();
		int bodyCount = 0;
		for (Vector3f vertex : vertices) {
			float projection = dot(vertex, d);
			if (projection < middleMin || projection > middleMax) {
				continue;
			}
			bodyCenter.add(vertex);
			bodyCount++;
		}
		// If the body band is empty, every vertex is averaged instead.
		if (bodyCount <= 0) {
			for (Vector3f vertex : vertices) {
				bodyCenter.add(vertex);
			}
			bodyCount = vertices.size();
		}
		bodyCenter.div(bodyCount);

		float bodyProjection = dot(bodyCenter, d);
		// The body centre minus its component along d is the axis offset; distances are measured
		// from a line through it parallel to d.
		Vector3f axisPerpendicularCenter = new Vector3f(bodyCenter).sub(new Vector3f(d).mul(bodyProjection));

		// The front band is the last 14% of the span, at least 0.012; a span of 1.0 gives a
		// threshold of max−0.14.
		float frontBand = Math.max(0.012F, span * 0.14F);
		float frontThreshold = maxProjection - frontBand;
		float minPerpendicularSqr = Float.POSITIVE_INFINITY;
		float perpendicularRadiusSqr = 0.0F;
		for (Vector3f vertex : vertices) {
			float perpendicularSqr = perpendicularDistanceSqr(vertex, d, axisPerpendicularCenter);
			perpendicularRadiusSqr = Math.max(perpendicularRadiusSqr, perpendicularSqr);
			if (dot(vertex, d) >= frontThreshold) {
				minPerpendicularSqr = Math.min(minPerpendicularSqr, perpendicularSqr);
			}
		}

		if (!Float.isFinite(minPerpendicularSqr)) {
			return fallbackFront(vertices, d);
		}

		float modelRadius = (float) Math.sqrt(Math.max(0.0F, perpendicularRadiusSqr));
		float minPerpendicular = (float) Math.sqrt(Math.max(0.0F, minPerpendicularSqr));
		// Front vertices within the tightest front distance plus max(0.025, 18% of the mesh
		// radius) count as barrel, so side parts such as sights near the front are excluded.
		float allowedPerpendicular = minPerpendicular + Math.max(0.025F, modelRadius * 0.18F);
		float allowedPerpendicularSqr = allowedPerpendicular * allowedPerpendicular;

		Vector3f perpendicularSum = new Vector3f();
		float projectionSum = 0.0F;
		float projectionWeight = 0.0F;
		int selectedCount = 0;
		for (Vector3f vertex : vertices) {
			float projection = dot(vertex, d);
			if (projection < frontThreshold) {
				continue;
			}

			float perpendicularSqr = perpendicularDistanceSqr(vertex, d, axisPerpendicularCenter);
			if (perpendicularSqr > allowedPerpendicularSqr) {
				continue;
			}

			Vector3f perpendicular = new Vector3f(vertex).sub(new Vector3f(d).mul(projection));
			float front01 = (projection - frontThreshold) / Math.max(frontBand, 0.0001F);
			// The weight rises linearly from 1 at the front threshold to 3 at the very front,
			// biasing the centre toward the tip.
			float weight = 1.0F + Math.max(0.0F, front01) * 2.0F;
			perpendicularSum.add(new Vector3f(perpendicular).mul(weight));
			projectionSum += projection * weight;
			projectionWeight += weight;
			selectedCount++;
		}

		if (selectedCount <= 0 || projectionWeight <= 0.0001F) {
			return fallbackFront(vertices, d);
		}

		Vector3f perpendicularCenter = perpendicularSum.div(projectionWeight);
		float selectedProjection = projectionSum / projectionWeight;
		// Snapping moves the projection forward to the farthest barrel-aligned vertex not more
		// than max(0.008, 3.5% of span) behind the weighted projection, so the flash sits at the
		// true tip rather than at the averaged depth.
		float frontSnapLimit = Math.max(0.008F, span * 0.035F);
		float snappedProjection = selectedProjection;
		for (Vector3f vertex : vertices) {
			float projection = dot(vertex, d);
			if (projection < selectedProjection - frontSnapLimit) {
				continue;
			}
			float perpendicularSqr = perpendicularDistanceSqr(vertex, d, perpendicularCenter);
			if (perpendicularSqr <= allowedPerpendicularSqr) {
				snappedProjection = Math.max(snappedProjection, projection);
			}
		}

		// 0.012 is added past the tip along d.
		return new Vector3f(perpendicularCenter).add(new Vector3f(d).mul(snappedProjection + 0.012F));
	}

	/**
	 * Returns the vertex with the largest projection on direction, moved 0.012 further along it,
	 * or null for an empty list.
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
		if (best == null) {
			return null;
		}
		return new Vector3f(best).add(new Vector3f(direction).mul(0.012F));
	}

	/**
	 * Removes the component along direction, which is assumed to be unit length, and measures the
	 * squared distance from the remainder to perpendicularCenter.
	 */
	private static float perpendicularDistanceSqr(Vector3f point, Vector3f direction, Vector3f perpendicularCenter) {
		float projection = dot(point, direction);
		float px = point.x - direction.x * projection - perpendicularCenter.x;
		float py = point.y - direction.y * projection - perpendicularCenter.y;
		float pz = point.z - direction.z * projection - perpendicularCenter.z;
		return px * px + py * py + pz * pz;
	}

	private static float dot(Vector3f first, Vector3f second) {
		return first.x * second.x + first.y * second.y + first.z * second.z;
	}

	/**
	 * Projects onto the negated left vector, up and the negated forward vector; cameraToWorld
	 * applies the matching inverse mapping, so the two must be changed together.
	 */
	private static Vector3f worldDirectionToCamera(Vec3 worldDirection) {
		Minecraft minecraft = Minecraft.m_91087_();
		Camera camera = minecraft.f_91063_.m_109153_();
		Vector3f left = new Vector3f(camera.m_252775_());
		Vector3f right = new Vector3f(left).negate();
		Vector3f up = new Vector3f(camera.m_253028_());
		Vector3f forward = new Vector3f(camera.m_253058_());

		float localX = (float) (worldDirection.f_82479_ * right.x + worldDirection.f_82480_ * right.y + worldDirection.f_82481_ * right.z);
		float localY = (float) (worldDirection.f_82479_ * up.x + worldDirection.f_82480_ * up.y + worldDirection.f_82481_ * up.z);
		float localZ = (float) -(worldDirection.f_82479_ * forward.x + worldDirection.f_82480_ * forward.y + worldDirection.f_82481_ * forward.z);
		return new Vector3f(localX, localY, localZ);
	}

	/**
	 * Uses the camera state at call time, so a point captured under a different camera pose lands
	 * elsewhere.
	 */
	private static Vec3 cameraToWorld(Vector3f point) {
		Minecraft minecraft = Minecraft.m_91087_();
		Camera camera = minecraft.f_91063_.m_109153_();
		Vec3 cameraPosition = camera.m_90583_();
		Vector3f left = new Vector3f(camera.m_252775_());
		Vector3f right = new Vector3f(left).negate();
		Vector3f up = new Vector3f(camera.m_253028_());
		Vector3f forward = new Vector3f(camera.m_253058_());

		double worldX = cameraPosition.f_82479_ + right.x * point.x + up.x * point.y - forward.x * point.z;
		double worldY = cameraPosition.f_82480_ + right.y * point.x + up.y * point.y - forward.y * point.z;
		double worldZ = cameraPosition.f_82481_ + right.z * point.x + up.z * point.y - forward.z * point.z;
		return new Vec3(worldX, worldY, worldZ);
	}

	/**
	 * Either slot may be null, and each new capture for a hand overwrites that slot.
	 */
	private static final class EntityGeometry {
		private CapturedGeometry main;
		private CapturedGeometry off;
	}

	/**
	 * item is compared by identity in getGeometry, so a capture applies only while the hand holds
	 * the same Item.
	 */
	private static final class CapturedGeometry {
		private final Item item;
		private final List<Vector3f> vertices;
		private final long capturedAtNanos;

		private CapturedGeometry(Item item, List<Vector3f> vertices, long capturedAtNanos) {
			this.item = item;
			this.vertices = vertices;
			this.capturedAtNanos = capturedAtNanos;
		}
	}
}
