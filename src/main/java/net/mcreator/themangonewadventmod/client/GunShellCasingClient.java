/*
 * Spawns a shell-casing particle from a held gun, placed at the centre of that gun's rendered
 * geometry. captureGeometry averages the vertices handed to it into one camera-space centre and
 * caches it per hand and per item with a nanoTime stamp. triggerCasing later picks the hand or
 * hands to eject from, reads that cache, converts the centre to world space through the current
 * camera and launches the particle with a randomized velocity. A capture must therefore come
 * before a trigger, and its centre is only used for two seconds after it was taken.
 */
package net.mcreator.themangonewadventmod.client;

import java.util.IdentityHashMap;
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Vector3f;

@OnlyIn(Dist.CLIENT)
public final class GunShellCasingClient {
	/**
	 * GUNS and AKIMBO are only used by isDualAkimbo, while BULLET_CASING gates both capture and
	 * trigger; the particle type is looked up by SHELL_CASING_PARTICLE_ID on each trigger.
	 */
	private static final TagKey<Item> GUNS = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "guns"));
	private static final TagKey<Item> AKIMBO = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "akimbo"));
	private static final TagKey<Item> BULLET_CASING = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "bullet_casing"));
	private static final ResourceLocation SHELL_CASING_PARTICLE_ID = new ResourceLocation("the_mango_new_advent_mod", "shell_casing_particle");

	/**
	 * MIN_VERTICES is checked twice, against the raw list and against the usable vertices left
	 * after filtering; MAX_CACHE_AGE_NANOS is two seconds.
	 */
	private static final int MIN_VERTICES = 8;
	private static final long MAX_CACHE_AGE_NANOS = 2_000_000_000L;

	/**
	 * Keyed by Item identity, so all stacks of one item share a centre and each capture replaces
	 * the last; one map per hand keeps two akimbo guns of the same item apart.
	 */
	private static final Map<Item, CachedCenter> MAIN_CENTER_CACHE = new IdentityHashMap<>();
	private static final Map<Item, CachedCenter> OFF_CENTER_CACHE = new IdentityHashMap<>();

	private GunShellCasingClient() {
	}

	/**
	 * Returns without touching the cache when any check fails, so an earlier centre stays usable
	 * until it ages out.
	 */
	public static void captureGeometry(ItemStack stack, List<Vector3f> vertices, InteractionHand hand) {
		if (stack == null || stack.m_41619_() || !stack.m_204117_(BULLET_CASING)) {
			return;
		}
		if (vertices == null || vertices.size() < MIN_VERTICES) {
			return;
		}
		Minecraft mc = Minecraft.m_91087_();
		LocalPlayer player = mc.f_91074_;
		if (player == null) {
			return;
		}
		// Same view-option check as in triggerCasing; captures are dropped while it fails.
		if (!mc.f_91066_.m_92176_().m_90612_()) {
			return;
		}
		double sumX = 0.0D;
		double sumY = 0.0D;
		double sumZ = 0.0D;
		int count = 0;
		for (Vector3f vertex : vertices) {
			if (vertex == null) {
				continue;
			}
			float x = vertex.x;
			float y = vertex.y;
			float z = vertex.z;
			// Skip broken or far-off vertices so they don't skew the centre
			if (!Float.isFinite(x) || !Float.isFinite(y) || !Float.isFinite(z) || Math.abs(x) > 128.0F || Math.abs(y) > 128.0F
					|| Math.abs(z) > 128.0F) {
				continue;
			}
			sumX += x;
			sumY += y;
			sumZ += z;
			count++;
		}
		// Counted after filtering, e.g. 10 vertices with 3 non-finite ones leave 7, below 8, so
		// nothing is cached.
		if (count < MIN_VERTICES) {
			return;
		}
		// Sums are kept in double and divided once; e.g. 8 vertices whose x values total 4.0 give
		// a centre x of 0.5.
		Vector3f center = new Vector3f((float) (sumX / count), (float) (sumY / count), (float) (sumZ / count));
		centerCache(hand).put(stack.m_41720_(), new CachedCenter(center, System.nanoTime()));
	}

	/**
	 * Overload without a hand always fills the main-hand cache.
	 */
	public static void captureGeometry(ItemStack stack, List<Vector3f> vertices) {
		captureGeometry(stack, vertices, InteractionHand.MAIN_HAND);
	}

	public static void triggerCasing() {
		Minecraft mc = Minecraft.m_91087_();
		LocalPlayer player = mc.f_91074_;
		ClientLevel level = mc.f_91073_;
		if (player == null || level == null) {
			return;
		}
		if (!mc.f_91066_.m_92176_().m_90612_()) {
			return;
		}
		// When both held items pass the GUNS and AKIMBO checks, each hand ejects from its own
		// cache; otherwise at most one hand ejects, main hand first.
		if (isDualAkimbo(player)) {
			triggerCasingForHand(player, level, InteractionHand.MAIN_HAND);
			triggerCasingForHand(player, level, InteractionHand.OFF_HAND);
			return;
		}
		if (player.m_21205_().m_204117_(BULLET_CASING)) {
			triggerCasingForHand(player, level, InteractionHand.MAIN_HAND);
		} else if (player.m_21206_().m_204117_(BULLET_CASING)) {
			triggerCasingForHand(player, level, InteractionHand.OFF_HAND);
		}
	}

	private static void triggerCasingForHand(LocalPlayer player, ClientLevel level, InteractionHand hand) {
		ItemStack gun = player.m_21120_(hand);
		if (gun.m_41619_() || !gun.m_204117_(BULLET_CASING)) {
			return;
		}
		// Looked up by the item now in this hand, so a centre captured for a different item is not
		// used.
		CachedCenter cached = centerCache(hand).get(gun.m_41720_());
		if (cached == null) {
			return;
		}
		long now = System.nanoTime();
		// Comparing by difference of nanoTime values keeps the age check correct even across
		// wraparound; a stale or missing capture means no casing.
		if (now - cached.capturedAtNanos > MAX_CACHE_AGE_NANOS) {
			return;
		}
		ParticleType<?> particleType = ForgeRegistries.PARTICLE_TYPES.getValue(SHELL_CASING_PARTICLE_ID);
		// A missing or non-simple particle type skips the spawn quietly.
		if (!(particleType instanceof SimpleParticleType simpleParticleType)) {
			return;
		}
		Vec3 spawnPosition = cameraToWorld(cached.center);
		Camera camera = Minecraft.m_91087_().f_91063_.m_109153_();
		Vector3f leftVector = new Vector3f(camera.m_252775_());
		Vector3f upVector = new Vector3f(camera.m_253028_());
		Vector3f forwardVector = new Vector3f(camera.m_253058_());
		// Right is the negated left vector, matching the axes cameraToWorld uses.
		Vec3 right = new Vec3(-leftVector.x, -leftVector.y, -leftVector.z);
		Vec3 up = new Vec3(upVector.x, upVector.y, upVector.z);
		Vec3 forward = new Vec3(forwardVector.x, forwardVector.y, forwardVector.z);
		// Off-hand casings are ejected to the left
		if (hand == InteractionHand.OFF_HAND) {
			right = right.m_82490_(-1.0D);
		}
		ThreadLocalRandom random = ThreadLocalRandom.current();
		// Speeds fall in 0.085 to 0.13 sideways, 0.09 to 0.14 up and -0.01 to 0.03 forward, so a
		// casing can drift slightly backward.
		double sideSpeed = 0.085D + random.nextDouble() * 0.045D;
		double upSpeed = 0.090D + random.nextDouble() * 0.050D;
		double forwardSpeed = -0.01D + random.nextDouble() * 0.04D;
		Vec3 velocity = right.m_82490_(sideSpeed).m_82549_(up.m_82490_(upSpeed)).m_82549_(forward.m_82490_(forwardSpeed));
		Vec3 playerMotion = player.m_20184_();
		// Adds 35% of the player's horizontal motion and 15% of the vertical, e.g. player motion x
		// 0.2 adds 0.07 to the casing's x velocity.
		velocity = velocity.m_82520_(playerMotion.f_82479_ * 0.35D, playerMotion.f_82480_ * 0.15D, playerMotion.f_82481_ * 0.35D);
		level.m_7106_(simpleParticleType, spawnPosition.f_82479_, spawnPosition.f_82480_, spawnPosition.f_82481_, velocity.f_82479_, velocity.f_82480_, velocity.f_82481_);
	}

	/**
	 * True only when both hands pass both the GUNS and AKIMBO checks.
	 */
	private static boolean isDualAkimbo(LocalPlayer player) {
		ItemStack main = player.m_21205_();
		ItemStack off = player.m_21206_();
		return main.m_204117_(GUNS) && main.m_204117_(AKIMBO) && off.m_204117_(GUNS) && off.m_204117_(AKIMBO);
	}

	private static Map<Item, CachedCenter> centerCache(InteractionHand hand) {
		return hand == InteractionHand.OFF_HAND ? OFF_CENTER_CACHE : MAIN_CENTER_CACHE;
	}

	// Camera space: +x right, +y up, -z forward
	private static Vec3 cameraToWorld(Vector3f point) {
		// Example: point (0.5, -0.3, -1.0) lands 0.5 to the right, 0.3 below and 1.0 ahead of the
		// camera position.
		Minecraft mc = Minecraft.m_91087_();
		Camera camera = mc.f_91063_.m_109153_();
		Vec3 cameraPosition = camera.m_90583_();
		Vector3f left = new Vector3f(camera.m_252775_());
		Vector3f up = new Vector3f(camera.m_253028_());
		Vector3f forward = new Vector3f(camera.m_253058_());
		Vector3f right = new Vector3f(left).negate();
		double worldX = cameraPosition.f_82479_ + right.x * point.x + up.x * point.y - forward.x * point.z;
		double worldY = cameraPosition.f_82480_ + right.y * point.x + up.y * point.y - forward.y * point.z;
		double worldZ = cameraPosition.f_82481_ + right.z * point.x + up.z * point.y - forward.z * point.z;
		return new Vec3(worldX, worldY, worldZ);
	}

	/**
	 * Pairs a captured centre with its nanoTime stamp; both fields are final and set once at
	 * capture.
	 */
	private static final class CachedCenter {
		private final Vector3f center;
		private final long capturedAtNanos;

		private CachedCenter(Vector3f center, long capturedAtNanos) {
			this.center = center;
			this.capturedAtNanos = capturedAtNanos;
		}
	}
}
