/*
 * Works out how far down a ragdolled GeckoLib mob is drawn. A manual value registered for the
 * entity type wins. Otherwise the bone tree under the root bone is inspected once and cached. Only
 * models with a body bone and both legs yield a drop, scaled from the average leg pivot height by
 * how far the node 0 to 1 segment of the ragdoll pose lies from vertical.
 */
package net.mcreator.themangonewadventmod.client.mobragdoll;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.cache.object.GeoBone;

public final class GeckoMobRagdollRenderOffsets {
	private static final Map<ResourceLocation, Double> MANUAL_OVERRIDES = new HashMap<>();
	/**
	 * Weak keys let a profile be dropped once its root bone is no longer otherwise reachable;
	 * every access is synchronized on the map.
	 */
	private static final Map<GeoBone, ModelProfile> PROFILE_CACHE = new WeakHashMap<>();
	private static final double MIN_AUTO_HIP_PIVOT_PIXELS = 11.0D;
	private static final double MAX_AUTO_DROP = 0.62D;

	private GeckoMobRagdollRenderOffsets() {
	}

	public static void registerOverride(String entityTypeId, double downwardOffset) {
		ResourceLocation id = ResourceLocation.m_135820_(entityTypeId);
		// Ids that m_135820_ cannot produce are ignored; stored values are clamped to -2 to 2.
		if (id == null)
			return;
		MANUAL_OVERRIDES.put(id, clamp(downwardOffset, -2.0D, 2.0D));
	}

	public static double getDownwardOffset(LivingEntity entity, GeoBone rootBone, float partialTick) {
		ResourceLocation entityTypeId = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
		if (entityTypeId != null && MANUAL_OVERRIDES.containsKey(entityTypeId))
			return MANUAL_OVERRIDES.get(entityTypeId);
		return calculateAutomaticOffset(entity, rootBone, partialTick);
	}

	private static double calculateAutomaticOffset(LivingEntity entity, GeoBone rootBone, float partialTick) {
		if (rootBone == null)
			return 0.0D;

		ModelProfile profile;
		synchronized (PROFILE_CACHE) {
			profile = PROFILE_CACHE.get(rootBone);
		}
		if (profile == null) {
			profile = inspectModel(rootBone);
			synchronized (PROFILE_CACHE) {
				PROFILE_CACHE.put(rootBone, profile);
			}
		}
		// Non-humanoid models and models whose hips pivot below 11 pixels get no shift.
		if (!profile.humanoid || profile.hipPivotPixels < MIN_AUTO_HIP_PIVOT_PIXELS)
			return 0.0D;

		GeckoMobRagdollClientState.Pose pose = GeckoMobRagdollClientState.pose(entity.m_20148_(), partialTick);
		if (pose == null)
			return 0.0D;
		Vec3 bodyDirection = pose.node(1).m_82546_(pose.node(0));
		if (bodyDirection.m_82556_() < 1.0E-6D)
			return 0.0D;

		// Worked example: a segment tilted 45 degrees gives uprightAmount and horizontalAmount of
		// about 0.707 each, so smoothStep yields about 0.69; an upright segment gives 0 and no
		// shift, and a flat one gives 1.
		double uprightAmount = clamp(Math.abs(bodyDirection.m_82541_().f_82480_), 0.0D, 1.0D);
		double horizontalAmount = Math.sqrt(Math.max(0.0D, 1.0D - uprightAmount * uprightAmount));
		double activation = smoothStep(0.34D, 0.92D, horizontalAmount);
		if (activation <= 0.0D)
			return 0.0D;

		// Worked example: a 12-pixel hip pivot is 0.75 blocks; with m_20205_ of 0.6 the half
		// thickness is 0.12, so fullDrop is 0.58. With m_20206_ of 1.8 the ratio 0.42 passes, and
		// the cap is min(0.62, 0.612), giving 0.58 at full activation.
		double hipPivotBlocks = profile.hipPivotPixels / 16.0D;
		double halfThickness = clamp(entity.m_20205_() * 0.20D, 0.12D, 0.22D);
		double fullDrop = hipPivotBlocks - halfThickness - 0.05D;
		// The 0.5 floor keeps the ratio finite for very small or zero m_20206_.
		double pivotHeightRatio = hipPivotBlocks / Math.max(0.5D, entity.m_20206_());
		if (pivotHeightRatio < 0.34D)
			return 0.0D;
		// A negative fullDrop clamps to zero, so this path never moves the render up.
		return clamp(fullDrop * activation, 0.0D, Math.min(MAX_AUTO_DROP, entity.m_20206_() * 0.34D));
	}

	private static ModelProfile inspectModel(GeoBone rootBone) {
		ProfileSearch search = new ProfileSearch();
		// Identity-based tracking visits each object once even if it is reached through several
		// paths or a cycle; the depth check stops after 32 levels.
		Set<Object> visited = Collections.newSetFromMap(new IdentityHashMap<>());
		visit(rootBone, search, visited, 0);
		boolean humanoid = search.bodyFound && search.leftLegFound && search.rightLegFound && search.legPivotCount > 0;
		// The mean of the leg pivots is taken as a magnitude, so pivots of -12 and -12 give 12.
		double hipPivotPixels = search.legPivotCount == 0 ? 0.0D : Math.abs(search.legPivotTotal / search.legPivotCount);
		return new ModelProfile(humanoid, hipPivotPixels);
	}

	private static void visit(Object object, ProfileSearch search, Set<Object> visited, int depth) {
		if (object == null || depth > 32 || visited.contains(object))
			return;
		visited.add(object);

		// Objects are walked generically: Optional contents, bone children, map values, and
		// collection, iterable and array elements; anything else ends the branch.
		if (object instanceof Optional<?> optional) {
			optional.ifPresent(value -> visit(value, search, visited, depth + 1));
			return;
		}

		if (object instanceof GeoBone bone) {
			GeckoMobBoneSlot slot = GeckoMobBoneResolver.resolve(bone);
			if (slot == GeckoMobBoneSlot.BODY)
				search.bodyFound = true;
			if (slot == GeckoMobBoneSlot.LEFT_LEG || slot == GeckoMobBoneSlot.RIGHT_LEG) {
				// A leg whose pivot cannot be read as a finite number still counts as found but
				// adds nothing to the average.
				double pivotY = readNumber(bone, "getPivotY", "pivotY");
				if (Double.isFinite(pivotY)) {
					search.legPivotTotal += pivotY;
					search.legPivotCount++;
				}
				if (slot == GeckoMobBoneSlot.LEFT_LEG)
					search.leftLegFound = true;
				else
					search.rightLegFound = true;
			}
			visit(invokeNoArg(bone, "getChildBones", "getChildren", "children"), search, visited, depth + 1);
			return;
		}

		if (object instanceof Map<?, ?> map) {
			for (Object value : map.values())
				visit(value, search, visited, depth + 1);
			return;
		}

		if (object instanceof Collection<?> collection) {
			for (Object value : collection)
				visit(value, search, visited, depth + 1);
			return;
		}

		if (object instanceof Iterable<?> iterable) {
			for (Object value : iterable)
				visit(value, search, visited, depth + 1);
			return;
		}

		if (object.getClass().isArray()) {
			int length = Array.getLength(object);
			for (int index = 0; index < length; index++)
				visit(Array.get(object, index), search, visited, depth + 1);
		}
	}

	private static double readNumber(Object target, String... methodNames) {
		Object value = invokeNoArg(target, methodNames);
		return value instanceof Number number ? number.doubleValue() : Double.NaN;
	}

	/**
	 * Tries each name as a public no-argument method in order. The first call that completes wins,
	 * even if it returns null. Lookup or invocation failures, including exceptions thrown inside
	 * the method, move on to the next name.
	 */
	private static Object invokeNoArg(Object target, String... methodNames) {
		if (target == null)
			return null;
		for (String methodName : methodNames) {
			try {
				Method method = target.getClass().getMethod(methodName);
				return method.invoke(target);
			} catch (ReflectiveOperationException ignored) {
				// Provo il prossimo metodo compatibile.
			}
		}
		return null;
	}

	/**
	 * Smooth ramp: 0 at or below edge0, 1 at or above edge1, and 3t^2 - 2t^3 in between.
	 */
	private static double smoothStep(double edge0, double edge1, double value) {
		double t = clamp((value - edge0) / (edge1 - edge0), 0.0D, 1.0D);
		return t * t * (3.0D - 2.0D * t);
	}

	private static double clamp(double value, double minimum, double maximum) {
		return Math.max(minimum, Math.min(maximum, value));
	}

	private record ModelProfile(boolean humanoid, double hipPivotPixels) {
	}

	private static final class ProfileSearch {
		private boolean bodyFound;
		private boolean leftLegFound;
		private boolean rightLegFound;
		private double legPivotTotal;
		private int legPivotCount;
	}
}
