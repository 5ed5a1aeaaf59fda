/*
 * Poses a Citadel-style entity model from ragdoll nodes before rendering and lets the caller undo
 * it afterwards. applyAndCapture finds the model type by walking class names. It finds body, head,
 * arm and leg parts by reflecting over fields and getAllParts, and PartBuilder ranks the candidate
 * parts by name score. It records the current part rotations in a Snapshot, builds a body frame
 * from the pose nodes, then turns each limb so its rest direction points along its node pair.
 * Callers must pass the returned Snapshot to restore after drawing; part lookups are cached per
 * model instance and field access per part class.
 */
package net.mcreator.themangonewadventmod.client.mobragdoll;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;

public final class CitadelMobRagdollModelPose {

	private static final String ADVANCED_ENTITY_MODEL_CLASS = "com.github.alexthe666.citadel.client.model.AdvancedEntityModel";

	private static final String ADVANCED_MODEL_BOX_CLASS = "com.github.alexthe666.citadel.client.model.AdvancedModelBox";

	/**
	 * Keyed weakly by model instance so discarded models drop their entries; WeakHashMap is not
	 * thread-safe, so every access goes through synchronized(PART_CACHE).
	 */
	private static final Map<EntityModel<?>, Parts> PART_CACHE = new WeakHashMap<>();

	/**
	 * One PartAccess per part class, shared by every PartRef whose value has that class;
	 * computeIfAbsent runs the field lookup once per class.
	 */
	private static final Map<Class<?>, PartAccess> ACCESS_CACHE = new ConcurrentHashMap<>();

	/**
	 * Model class names already logged, so the part mapping is logged at most once per class name
	 * even when many instances are inspected.
	 */
	private static final Set<String> LOGGED_MODELS = ConcurrentHashMap.newKeySet();

	private CitadelMobRagdollModelPose() {
	}

	/**
	 * Returns Snapshot.empty() without touching the model in these cases: the entity is a
	 * GeoEntity, the model is null or not Citadel-derived, the ragdoll state for the entity's
	 * m_20148_ value is inactive, no pose is available, or no slot got a part. Otherwise the
	 * snapshot is taken before any rotation is written, so it holds the angles the model had
	 * before posing.
	 */
	public static Snapshot applyAndCapture(LivingEntity entity, EntityModel<?> model, float partialTick) {
		if (entity instanceof GeoEntity || model == null || !isCitadelModel(model))
			return Snapshot.empty();
		if (!GeckoMobRagdollClientState.isActive(entity.m_20148_()))
			return Snapshot.empty();
		GeckoMobRagdollClientState.Pose pose = GeckoMobRagdollClientState.pose(entity.m_20148_(), partialTick);
		if (pose == null)
			return Snapshot.empty();

		Parts parts = findParts(model);
		if (!parts.hasAnimatedParts())
			return Snapshot.empty();

		Snapshot snapshot = Snapshot.capture(parts);
		Basis bodyBasis = createBodyBasis(pose);

		// The body is zeroed so it keeps no animated angle while the limbs are set from the body
		// frame.
		if (parts.body != null)
			parts.body.setRotation(0.0F, 0.0F, 0.0F);

		// Each limb uses a pair of pose node indices: head 1 and 2, right arm 3 and 5, left arm 4
		// and 6, right leg 7 and 9, left leg 8 and 10. Arms and legs rest pointing straight down;
		// the head uses the direction inferred when the parts were built.
		applyPart(parts.head, pose.node(2).m_82546_(pose.node(1)), bodyBasis, parts.headDefaultDirection);
		applyPart(parts.rightArm, pose.node(5).m_82546_(pose.node(3)), bodyBasis, new Vec3(0.0D, -1.0D, 0.0D));
		applyPart(parts.leftArm, pose.node(6).m_82546_(pose.node(4)), bodyBasis, new Vec3(0.0D, -1.0D, 0.0D));
		applyPart(parts.rightLeg, pose.node(9).m_82546_(pose.node(7)), bodyBasis, new Vec3(0.0D, -1.0D, 0.0D));
		applyPart(parts.leftLeg, pose.node(10).m_82546_(pose.node(8)), bodyBasis, new Vec3(0.0D, -1.0D, 0.0D));

		return snapshot;
	}

	/**
	 * Accepts null, so callers can pass whatever applyAndCapture returned; the empty snapshot
	 * restores nothing.
	 */
	public static void restore(Snapshot snapshot) {
		if (snapshot != null)
			snapshot.restore();
	}

	/**
	 * Compares class names instead of referencing the Citadel class directly, and any superclass
	 * at any depth counts as a match.
	 */
	private static boolean isCitadelModel(EntityModel<?> model) {
		Class<?> type = model.getClass();
		while (type != null) {
			if (ADVANCED_ENTITY_MODEL_CLASS.equals(type.getName()))
				return true;
			type = type.getSuperclass();
		}
		return false;
	}

	/**
	 * The lookup and the store are in separate synchronized blocks and inspection runs outside the
	 * lock, so two threads may inspect the same model at once; the later put replaces the earlier
	 * result.
	 */
	private static Parts findParts(EntityModel<?> model) {
		synchronized (PART_CACHE) {
			Parts cached = PART_CACHE.get(model);
			if (cached != null)
				return cached;
		}

		Parts result = inspectCitadelModel(model);
		synchronized (PART_CACHE) {
			PART_CACHE.put(model, result);
		}
		return result;
	}

	/**
	 * Fields are scanned from the concrete class up through every EntityModel superclass, skipping
	 * statics, and unreadable fields are ignored. A getAllParts method, if any class in the chain
	 * declares one, adds parts with fallback names part0, part1 and so on. Parts offered more than
	 * once compete by score, so the same box can win under its best name.
	 */
	private static Parts inspectCitadelModel(EntityModel<?> model) {
		PartBuilder builder = new PartBuilder(model.getClass().getName());

		Class<?> type = model.getClass();
		while (type != null && EntityModel.class.isAssignableFrom(type)) {
			for (Field field : type.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()))
					continue;
				try {
					field.setAccessible(true);
					Object value = field.get(model);
					offerValue(builder, field.getName(), value);
				} catch (ReflectiveOperationException | RuntimeException ignored) {
				}
			}
			type = type.getSuperclass();
		}

		Method getAllParts = findNoArgMethod(model.getClass(), "getAllParts");
		if (getAllParts != null) {
			try {
				getAllParts.setAccessible(true);
				Object value = getAllParts.invoke(model);
				if (value instanceof Iterable<?> iterable) {
					int index = 0;
					for (Object part : iterable)
						builder.offer(readPartName(part, "part" + (index++)), part);
				}
			} catch (ReflectiveOperationException | RuntimeException ignored) {
			}
		}

		Parts parts = builder.build();
		// Logs only when at least one slot was filled; add returns false for a class name already
		// logged.
		if (parts.hasAnimatedParts() && LOGGED_MODELS.add(model.getClass().getName())) {
			TheMangoNewAdventModMod.LOGGER.info(
					"[CITADEL-RAGDOLL] model={} body={} head={} rightArm={} leftArm={} rightLeg={} leftLeg={}",
					model.getClass().getName(), nameOf(parts.body), nameOf(parts.head), nameOf(parts.rightArm),
					nameOf(parts.leftArm), nameOf(parts.rightLeg), nameOf(parts.leftLeg));
		}
		return parts;
	}

	/**
	 * A single part is offered twice, under its boxName and under the field name, since either may
	 * be the one that resolves to a slot. Array and Iterable elements fall back to the field name
	 * plus index, e.g. element 1 of legs becomes "legs1". Other values are ignored, so objects
	 * that hold parts are not searched.
	 */
	private static void offerValue(PartBuilder builder, String fieldName, Object value) {
		if (value == null)
			return;
		if (isCitadelPart(value)) {
			builder.offer(readPartName(value, fieldName), value);
			builder.offer(fieldName, value);
			return;
		}

		Class<?> valueClass = value.getClass();
		if (valueClass.isArray()) {
			int length = Array.getLength(value);
			for (int index = 0; index < length; index++) {
				Object element = Array.get(value, index);
				if (isCitadelPart(element))
					builder.offer(readPartName(element, fieldName + index), element);
			}
			return;
		}

		if (value instanceof Iterable<?> iterable) {
			int index = 0;
			for (Object element : iterable) {
				if (isCitadelPart(element))
					builder.offer(readPartName(element, fieldName + index), element);
				index++;
			}
		}
	}

	private static boolean isCitadelPart(Object value) {
		if (value == null)
			return false;
		Class<?> type = value.getClass();
		while (type != null) {
			if (ADVANCED_MODEL_BOX_CLASS.equals(type.getName()))
				return true;
			type = type.getSuperclass();
		}
		return false;
	}

	/**
	 * Uses the boxName field found nearest the part's class; a missing, non-String, blank or
	 * unreadable value yields the fallback.
	 */
	private static String readPartName(Object part, String fallback) {
		if (part == null)
			return fallback;
		Field boxName = findField(part.getClass(), "boxName");
		if (boxName != null) {
			try {
				boxName.setAccessible(true);
				Object value = boxName.get(part);
				return value instanceof String name && !name.isBlank() ? name : fallback;
			} catch (ReflectiveOperationException | RuntimeException ignored) {
			}
		}
		return fallback;
	}

	private static String nameOf(PartRef part) {
		return part == null ? "-" : part.name;
	}

	private static Method findNoArgMethod(Class<?> start, String name) {
		for (Class<?> type = start; type != null; type = type.getSuperclass()) {
			try {
				Method method = type.getDeclaredMethod(name);
				if (method.getParameterCount() == 0)
					return method;
			} catch (NoSuchMethodException ignored) {
			}
		}
		return null;
	}

	/**
	 * Returns the first declaration found from the given class upward, so a subclass field hides a
	 * superclass field of the same name.
	 */
	private static Field findField(Class<?> start, String name) {
		for (Class<?> type = start; type != null; type = type.getSuperclass()) {
			try {
				return type.getDeclaredField(name);
			} catch (NoSuchFieldException ignored) {
			}
		}
		return null;
	}

	/**
	 * Null parts share the INVALID access, which makes PartRef.valid false.
	 */
	private static PartAccess accessFor(Object part) {
		if (part == null)
			return PartAccess.invalid();
		return ACCESS_CACHE.computeIfAbsent(part.getClass(), PartAccess::create);
	}

	/**
	 * Maps the world direction into body-local coordinates and finds the shortest rotation from
	 * the rest direction to it with JOML's rotationTo. Its ZYX Euler angles become the part's x, y
	 * and z angles. A degenerate world direction falls back to body up scaled by -1, and a
	 * degenerate local direction falls back to the rest direction, which gives a zero rotation.
	 */
	private static void applyPart(PartRef part, Vec3 worldDirection, Basis bodyBasis, Vec3 defaultDirection) {
		if (part == null)
			return;

		Vec3 normalizedWorldDirection = safeNormalize(worldDirection, bodyBasis.up.m_82490_(-1.0D));
		Vec3 safeDefaultDirection = safeNormalize(defaultDirection, new Vec3(0.0D, -1.0D, 0.0D));
		Vec3 localDirection = safeNormalize(bodyBasis.toLocal(normalizedWorldDirection), safeDefaultDirection);
		Quaternionf rotation = new Quaternionf().rotationTo(
				(float) safeDefaultDirection.f_82479_, (float) safeDefaultDirection.f_82480_, (float) safeDefaultDirection.f_82481_,
				(float) localDirection.f_82479_, (float) localDirection.f_82480_, (float) localDirection.f_82481_);
		Vector3f euler = rotation.getEulerAnglesZYX(new Vector3f());
		part.setRotation(euler.x, euler.y, euler.z);
	}

	/**
	 * Up is built from nodes 0 and 1, and a rough right axis from the two arm start nodes 3 and 4.
	 * Forward is built from rough right and up, then right is rebuilt from up and forward so it
	 * agrees with the other two axes. Each step falls back to a fixed axis when its input
	 * degenerates.
	 */
	private static Basis createBodyBasis(GeckoMobRagdollClientState.Pose pose) {
		Vec3 up = safeNormalize(pose.node(1).m_82546_(pose.node(0)), new Vec3(0.0D, 1.0D, 0.0D));
		Vec3 approximateRight = safeNormalize(pose.node(4).m_82546_(pose.node(3)), new Vec3(1.0D, 0.0D, 0.0D));
		Vec3 forward = safeNormalize(approximateRight.m_82537_(up), new Vec3(0.0D, 0.0D, 1.0D));
		Vec3 right = safeNormalize(up.m_82537_(forward), approximateRight);
		return new Basis(right, up, forward);
	}

	/**
	 * Example: a rotation point of (0, 4, -8) gives pivot (0, -4, -8); horizontal length 8 exceeds
	 * 4 × 1.25 = 5, so the rest direction is (0, 0, -8) passed through safeNormalize. A pivot of
	 * (0, -10, 2) gives 2, below 12.5, so the head rests pointing up.
	 */
	private static Vec3 inferHeadDefaultDirection(PartRef head) {
		if (head == null)
			return new Vec3(0.0D, 1.0D, 0.0D);
		// A mostly horizontal pivot offset means the head sticks out forward rather than up.
		Vec3 pivot = head.getPivotDirection();
		double horizontal = Math.sqrt(pivot.f_82479_ * pivot.f_82479_ + pivot.f_82481_ * pivot.f_82481_);
		if (horizontal > Math.abs(pivot.f_82480_) * 1.25D && horizontal > 0.001D)
			return safeNormalize(new Vec3(pivot.f_82479_, 0.0D, pivot.f_82481_), new Vec3(0.0D, 0.0D, -1.0D));
		return new Vec3(0.0D, 1.0D, 0.0D);
	}

	/**
	 * Falls back when the vector is null, has a non-finite component, or its m_82556_ value is
	 * below 0.000001; the fallback goes through m_82541_ as well.
	 */
	private static Vec3 safeNormalize(Vec3 vector, Vec3 fallback) {
		if (vector == null || vector.m_82556_() < 0.000001D || !Double.isFinite(vector.f_82479_)
				|| !Double.isFinite(vector.f_82480_) || !Double.isFinite(vector.f_82481_))
			return fallback.m_82541_();
		return vector.m_82541_();
	}

	/**
	 * Holds the rotations the parts had before posing; restore writes them back in capture order.
	 */
	public static final class Snapshot {

		private static final Snapshot EMPTY = new Snapshot(List.of());

		private final List<PartRotation> rotations;

		private Snapshot(List<PartRotation> rotations) {
			this.rotations = rotations;
		}

		public static Snapshot empty() {
			return EMPTY;
		}

		public boolean isEmpty() {
			return this.rotations.isEmpty();
		}

		/**
		 * The identity map keeps one entry per part object, so a box chosen for more than one slot
		 * is captured once. A capture with no rotations returns the shared EMPTY instance.
		 */
		private static Snapshot capture(Parts parts) {
			IdentityHashMap<Object, Boolean> seen = new IdentityHashMap<>();
			List<PartRotation> rotations = new ArrayList<>(6);
			capturePart(parts.body, seen, rotations);
			capturePart(parts.head, seen, rotations);
			capturePart(parts.rightArm, seen, rotations);
			capturePart(parts.leftArm, seen, rotations);
			capturePart(parts.rightLeg, seen, rotations);
			capturePart(parts.leftLeg, seen, rotations);
			return rotations.isEmpty() ? EMPTY : new Snapshot(rotations);
		}

		private static void capturePart(PartRef part, IdentityHashMap<Object, Boolean> seen,
				List<PartRotation> rotations) {
			if (part == null)
				return;
			if (seen.put(part.value, Boolean.TRUE) != null)
				return;
			rotations.add(new PartRotation(part, part.rotationX(), part.rotationY(), part.rotationZ()));
		}

		private void restore() {
			for (PartRotation rotation : this.rotations)
				rotation.restore();
		}
	}

	private record PartRotation(PartRef part, float xRot, float yRot, float zRot) {
		private void restore() {
			this.part.setRotation(this.xRot, this.yRot, this.zRot);
		}
	}

	/**
	 * The three axes of the body frame; toLocal gives one component per axis through m_82526_, in
	 * right, up, forward order.
	 */
	private record Basis(Vec3 right, Vec3 up, Vec3 forward) {
		private Vec3 toLocal(Vec3 world) {
			return new Vec3(world.m_82526_(this.right), world.m_82526_(this.up), world.m_82526_(this.forward));
		}
	}

	private record Parts(PartRef body, PartRef head, PartRef rightArm, PartRef leftArm, PartRef rightLeg,
			PartRef leftLeg, Vec3 headDefaultDirection) {
		private boolean hasAnimatedParts() {
			return this.body != null || this.head != null || this.rightArm != null || this.leftArm != null
					|| this.rightLeg != null || this.leftLeg != null;
		}
	}

	/**
	 * Pairs a part object with its name and the cached field access for its class; a missing field
	 * reads as 0, and a write to it does nothing.
	 */
	private static final class PartRef {
		private final String name;
		private final Object value;
		private final PartAccess access;

		private PartRef(String name, Object value) {
			this.name = name;
			this.value = value;
			this.access = accessFor(value);
		}

		private boolean valid() {
			return this.value != null && this.access.valid;
		}

		private float rotationX() {
			return this.access.getFloat(this.access.rotateAngleX, this.value);
		}

		private float rotationY() {
			return this.access.getFloat(this.access.rotateAngleY, this.value);
		}

		private float rotationZ() {
			return this.access.getFloat(this.access.rotateAngleZ, this.value);
		}

		private void setRotation(float x, float y, float z) {
			this.access.setFloat(this.access.rotateAngleX, this.value, x);
			this.access.setFloat(this.access.rotateAngleY, this.value, y);
			this.access.setFloat(this.access.rotateAngleZ, this.value, z);
		}

		/**
		 * Y is negated, so a positive rotation point Y gives a negative Y component here.
		 */
		private Vec3 getPivotDirection() {
			return new Vec3(this.access.getFloat(this.access.rotationPointX, this.value),
					-this.access.getFloat(this.access.rotationPointY, this.value),
					this.access.getFloat(this.access.rotationPointZ, this.value));
		}
	}

	private static final class PartAccess {
		private static final PartAccess INVALID = new PartAccess(null, null, null, null, null, null, false);

		private final Field rotateAngleX;
		private final Field rotateAngleY;
		private final Field rotateAngleZ;
		private final Field rotationPointX;
		private final Field rotationPointY;
		private final Field rotationPointZ;
		private final boolean valid;

		private PartAccess(Field rotateAngleX, Field rotateAngleY, Field rotateAngleZ, Field rotationPointX,
				Field rotationPointY, Field rotationPointZ, boolean valid) {
			this.rotateAngleX = rotateAngleX;
			this.rotateAngleY = rotateAngleY;
			this.rotateAngleZ = rotateAngleZ;
			this.rotationPointX = rotationPointX;
			this.rotationPointY = rotationPointY;
			this.rotationPointZ = rotationPointZ;
			this.valid = valid;
		}

		private static PartAccess invalid() {
			return INVALID;
		}

		/**
		 * Valid only when all three rotateAngle fields exist; rotation point fields are optional
		 * and read as 0 when absent. A class without all three gets the shared INVALID instance,
		 * and PartBuilder.offer then drops its parts.
		 */
		private static PartAccess create(Class<?> partClass) {
			Field rotateAngleX = findField(partClass, "rotateAngleX");
			Field rotateAngleY = findField(partClass, "rotateAngleY");
			Field rotateAngleZ = findField(partClass, "rotateAngleZ");
			Field rotationPointX = findField(partClass, "rotationPointX");
			Field rotationPointY = findField(partClass, "rotationPointY");
			Field rotationPointZ = findField(partClass, "rotationPointZ");
			boolean valid = rotateAngleX != null && rotateAngleY != null && rotateAngleZ != null;
			for (Field field : List.of(rotateAngleX, rotateAngleY, rotateAngleZ, rotationPointX, rotationPointY,
					rotationPointZ)) {
				if (field != null) {
					try {
						field.setAccessible(true);
					} catch (RuntimeException ignored) {
					}
				}
			}
			return valid ? new PartAccess(rotateAngleX, rotateAngleY, rotateAngleZ, rotationPointX, rotationPointY,
					rotationPointZ, true) : INVALID;
		}

		/**
		 * A missing field or target, or a failed read, gives 0 instead of an exception, so callers
		 * never handle reflection errors.
		 */
		private float getFloat(Field field, Object target) {
			if (field == null || target == null)
				return 0.0F;
			try {
				return field.getFloat(target);
			} catch (IllegalAccessException | IllegalArgumentException ignored) {
				return 0.0F;
			}
		}

		private void setFloat(Field field, Object target, float value) {
			if (field == null || target == null)
				return;
			try {
				field.setFloat(target, value);
			} catch (IllegalAccessException | IllegalArgumentException ignored) {
			}
		}
	}

	/**
	 * Keeps at most one Candidate per slot in the EnumMap, the best-scoring part offered so far.
	 */
	private static final class PartBuilder {
		private final String modelClassName;
		private final Map<GeckoMobBoneSlot, Candidate> candidates = new EnumMap<>(GeckoMobBoneSlot.class);
		private final Map<Object, Boolean> seenValues = new IdentityHashMap<>();

		private PartBuilder(String modelClassName) {
			this.modelClassName = modelClassName;
		}

		/**
		 * Non-Citadel objects and parts without the rotate-angle fields are skipped. The name is
		 * normalized by GeckoMobBoneResolver before slot resolution. A later offer replaces the
		 * current candidate only with a strictly higher score, so on a tie the first one seen
		 * stays.
		 */
		private void offer(String name, Object value) {
			if (!isCitadelPart(value))
				return;
			PartRef part = new PartRef(name, value);
			if (!part.valid())
				return;
			this.seenValues.put(value, Boolean.TRUE);

			String normalized = GeckoMobBoneResolver.normalize(name);
			GeckoMobBoneSlot slot = resolveCitadelSlot(normalized);
			if (slot == null)
				return;

			int score = score(slot, normalized);
			Candidate current = this.candidates.get(slot);
			if (current == null || score > current.score)
				this.candidates.put(slot, new Candidate(part, score));
		}

		/**
		 * When no part resolved to BODY, a ROOT part stands in for the body.
		 */
		private Parts build() {
			PartRef body = part(GeckoMobBoneSlot.BODY);
			if (body == null)
				body = part(GeckoMobBoneSlot.ROOT);
			PartRef head = part(GeckoMobBoneSlot.HEAD);
			PartRef rightArm = part(GeckoMobBoneSlot.RIGHT_ARM);
			PartRef leftArm = part(GeckoMobBoneSlot.LEFT_ARM);
			PartRef rightLeg = part(GeckoMobBoneSlot.RIGHT_LEG);
			PartRef leftLeg = part(GeckoMobBoneSlot.LEFT_LEG);
			return new Parts(body, head, rightArm, leftArm, rightLeg, leftLeg, inferHeadDefaultDirection(head));
		}

		private PartRef part(GeckoMobBoneSlot slot) {
			Candidate candidate = this.candidates.get(slot);
			return candidate == null ? null : candidate.part;
		}

		/**
		 * Side-specific limb names are handled first. Example: "leftforearm" has "left", "arm" and
		 * "fore", so it goes to LEFT_ARM. "rightthigh" has no limb word, so it goes on to
		 * GeckoMobBoneResolver.resolve. Only when that returns null do the root, body and head
		 * keyword checks apply, in that order.
		 */
		private GeckoMobBoneSlot resolveCitadelSlot(String normalized) {
			if (normalized == null || normalized.isEmpty())
				return null;

			boolean left = hasLeftSide(normalized);
			boolean right = hasRightSide(normalized);
			boolean front = containsAny(normalized, "front", "fore");
			boolean rear = containsAny(normalized, "back", "rear", "hind");
			boolean wing = normalized.contains("wing");
			boolean limb = containsAny(normalized, "arm", "leg", "limb", "foot", "paw", "wing");

			if (limb && left) {
				if (front || wing || normalized.contains("arm"))
					return GeckoMobBoneSlot.LEFT_ARM;
				if (rear || normalized.contains("leg") || normalized.contains("thigh") || normalized.contains("hip"))
					return GeckoMobBoneSlot.LEFT_LEG;
			}
			if (limb && right) {
				if (front || wing || normalized.contains("arm"))
					return GeckoMobBoneSlot.RIGHT_ARM;
				if (rear || normalized.contains("leg") || normalized.contains("thigh") || normalized.contains("hip"))
					return GeckoMobBoneSlot.RIGHT_LEG;
			}

			GeckoMobBoneSlot resolved = GeckoMobBoneResolver.resolve(normalized);
			if (resolved != null)
				return resolved;

			if (normalized.equals("root") || normalized.endsWith("root"))
				return GeckoMobBoneSlot.ROOT;
			if (containsAny(normalized, "body", "torso", "chest"))
				return GeckoMobBoneSlot.BODY;
			if (containsAny(normalized, "head", "skull", "neck"))
				return GeckoMobBoneSlot.HEAD;
			return null;
		}

		/**
		 * Every score starts at 100, gets a slot-specific bonus, loses 120 for a trailing digit,
		 * and gains the name length capped at 80. Example: "leftarm" scores 100 + 1000 + 7 = 1107,
		 * while "leftforearm" scores 100 + 820 - 350 + 11 = 581, so the upper arm wins the slot.
		 */
		private int score(GeckoMobBoneSlot slot, String normalized) {
			int score = 100;
			switch (slot) {
				case ROOT -> score += normalized.equals("root") ? 900 : 300;
				case BODY -> {
					if (normalized.equals("body"))
						score += 1000;
					else if (normalized.equals("torso"))
						score += 950;
					else if (normalized.equals("chest"))
						score += 920;
					else if (normalized.contains("upperbody"))
						score += 850;
					else
						score += 650;
					// Mid or lower torso names lose 250, so a chest or upper-body box is preferred
					// when both exist.
					if (containsAny(normalized, "midbody", "lowerbody", "abdomen"))
						score -= 250;
				}
				case HEAD -> {
					if (normalized.equals("head"))
						score += 1000;
					else if (normalized.contains("head"))
						score += 900;
					else if (normalized.contains("skull"))
						score += 850;
					else if (normalized.contains("neck"))
						score += 550;
					// Head sub-parts such as a jaw or horn lose 450, so the head box itself
					// outranks them.
					if (containsAny(normalized, "jaw", "snout", "mouth", "ear", "horn"))
						score -= 450;
				}
				case LEFT_ARM, RIGHT_ARM -> {
					if (normalized.equals("leftarm") || normalized.equals("rightarm"))
						score += 1000;
					else if (normalized.contains("upperarm") || normalized.contains("shoulder"))
						score += 900;
					else if (normalized.contains("front") || normalized.contains("fore") || normalized.contains("wing"))
						score += 820;
					else
						score += 700;
					if (containsAny(normalized, "lower", "forearm", "hand", "paw", "claw", "finger"))
						score -= 350;
				}
				case LEFT_LEG, RIGHT_LEG -> {
					if (normalized.equals("leftleg") || normalized.equals("rightleg"))
						score += 1000;
					else if (normalized.contains("thigh") || normalized.contains("hip"))
						score += 900;
					else if (normalized.contains("hind") || normalized.contains("rear") || normalized.contains("back"))
						score += 820;
					else
						score += 700;
					if (containsAny(normalized, "lower", "shin", "foot", "paw", "claw", "toe"))
						score -= 350;
				}
			}
			// A name ending in a digit loses 120: "leftleg2" scores 100 + 700 - 120 + 8 = 688,
			// below the 1107 of "leftleg".
			if (hasNumericSuffix(normalized))
				score -= 120;
			score += Math.min(80, normalized.length());
			return score;
		}

		/**
		 * Besides a "left" substring, the short forms count only at the start (larm, lleg, lwing)
		 * or at the end (arml, legl, wingl) of the name, not in the middle.
		 */
		private boolean hasLeftSide(String normalized) {
			return normalized.contains("left") || normalized.startsWith("larm") || normalized.startsWith("lleg")
					|| normalized.startsWith("lwing") || normalized.endsWith("arml") || normalized.endsWith("legl")
					|| normalized.endsWith("wingl");
		}

		private boolean hasRightSide(String normalized) {
			return normalized.contains("right") || normalized.startsWith("rarm") || normalized.startsWith("rleg")
					|| normalized.startsWith("rwing") || normalized.endsWith("armr") || normalized.endsWith("legr")
					|| normalized.endsWith("wingr");
		}

		private boolean containsAny(String normalized, String... values) {
			for (String value : values) {
				if (normalized.contains(value))
					return true;
			}
			return false;
		}

		private boolean hasNumericSuffix(String normalized) {
			if (normalized.isEmpty())
				return false;
			return Character.isDigit(normalized.charAt(normalized.length() - 1));
		}
	}

	private record Candidate(PartRef part, int score) {
	}
}
