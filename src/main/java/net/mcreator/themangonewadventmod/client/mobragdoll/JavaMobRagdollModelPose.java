/*
 * Drives the limbs of a plain Java entity model from a ragdoll pose for one render pass and lets
 * the caller undo the change afterwards. applyAndCapture finds the model's body, head, hat, arm
 * and leg parts. For humanoid models it reads them directly; for other models it uses reflection
 * over fields, getter methods and child maps. It records their current rotations in a Snapshot,
 * then overwrites them so each limb points along a direction taken from two pose nodes, expressed
 * in a body frame built from the pose. The returned Snapshot is meant to go back to restore once
 * the model has been drawn, and part lookups are cached per model instance.
 */
package net.mcreator.themangonewadventmod.client.mobragdoll;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;

public final class JavaMobRagdollModelPose {
	/**
	 * Weakly keyed on the model instance. Every access synchronizes on the map itself because
	 * WeakHashMap is not thread-safe. A Parts with all slots null is cached too, so a model with
	 * nothing to pose is never inspected twice.
	 */
	private static final Map<EntityModel<?>, Parts> PART_CACHE = new WeakHashMap<>();
	/**
	 * Holds, per ModelPart class, the instance Map fields found by reflection. Each list is
	 * computed once per class and shared across threads.
	 */
	private static final Map<Class<?>, List<Field>> MODEL_PART_CHILD_MAP_FIELDS = new ConcurrentHashMap<>();

	private JavaMobRagdollModelPose() {
	}

	/**
	 * Returns the shared empty snapshot and leaves the model untouched for GeckoLib entities, an
	 * inactive ragdoll, a null pose, or a model with no head or limb found. Otherwise the snapshot
	 * holds the rotations from before this call.
	 */
	public static Snapshot applyAndCapture(LivingEntity entity, EntityModel<?> model, float partialTicks) {
		if (entity instanceof GeoEntity || !GeckoMobRagdollClientState.isActive(entity.m_20148_()))
			return Snapshot.empty();

		GeckoMobRagdollClientState.Pose pose = GeckoMobRagdollClientState.pose(entity.m_20148_(), partialTicks);
		if (pose == null)
			return Snapshot.empty();

		Parts parts = findParts(model);
		if (!parts.hasAnimatedParts())
			return Snapshot.empty();

		// Taken before any write, so restoring it puts back the exact prior values.
		Snapshot snapshot = Snapshot.capture(parts);
		Basis bodyBasis = createBodyBasis(pose);

		// The body part gets no aim of its own; its three rotation fields are cleared so it sits
		// in its rest orientation.
		if (parts.body != null) {
			parts.body.f_104203_ = 0.0F;
			parts.body.f_104204_ = 0.0F;
			parts.body.f_104205_ = 0.0F;
		}
		// The head's default axis is +Y and the limbs' is -Y, and each part is turned from that
		// axis to the node direction. For example, a head direction lying exactly along the body's
		// up axis gives a zero rotation.
		applyPart(parts.head, pose.node(2).m_82546_(pose.node(1)), bodyBasis, new Vec3(0.0, 1.0, 0.0));
		applyPart(parts.rightArm, pose.node(5).m_82546_(pose.node(3)), bodyBasis, new Vec3(0.0, -1.0, 0.0));
		applyPart(parts.leftArm, pose.node(6).m_82546_(pose.node(4)), bodyBasis, new Vec3(0.0, -1.0, 0.0));
		applyPart(parts.rightLeg, pose.node(9).m_82546_(pose.node(7)), bodyBasis, new Vec3(0.0, -1.0, 0.0));
		applyPart(parts.leftLeg, pose.node(10).m_82546_(pose.node(8)), bodyBasis, new Vec3(0.0, -1.0, 0.0));
		// The hat copies the head's angles rather than being aimed itself, so it stays on the
		// head. It is left alone when no head was found.
		if (parts.hat != null && parts.head != null) {
			parts.hat.f_104203_ = parts.head.f_104203_;
			parts.hat.f_104204_ = parts.head.f_104204_;
			parts.hat.f_104205_ = parts.head.f_104205_;
		}

		return snapshot;
	}

	public static void restore(Snapshot snapshot) {
		if (snapshot != null)
			snapshot.restore();
	}

	/**
	 * The lookup and the insert use separate locked blocks so that reflection runs outside the
	 * lock. Two threads may inspect the same model at once; the later put wins.
	 */
	private static Parts findParts(EntityModel<?> model) {
		synchronized (PART_CACHE) {
			Parts cached = PART_CACHE.get(model);
			if (cached != null)
				return cached;
		}

		Parts result;
		// HumanoidModel exposes its parts as fields, which are passed positionally into Parts
		// (body, head, hat, right arm, left arm, right leg, left leg).
		if (model instanceof HumanoidModel<?> humanoid) {
			result = new Parts(humanoid.f_102810_, humanoid.f_102808_, humanoid.f_102809_, humanoid.f_102811_, humanoid.f_102812_, humanoid.f_102813_, humanoid.f_102814_);
		} else {
			result = inspectJavaModel(model);
		}

		synchronized (PART_CACHE) {
			PART_CACHE.put(model, result);
		}
		return result;
	}

	/**
	 * Climbs the class chain while the class is still an EntityModel and offers each non-static
	 * ModelPart field and no-argument ModelPart method under its member name. Every such part also
	 * becomes a root whose named children are walked afterwards. Because the builder keeps the
	 * first part per slot, subclass members win over superclass ones. A member that fails to read
	 * is skipped rather than ending the inspection.
	 */
	private static Parts inspectJavaModel(EntityModel<?> model) {
		PartBuilder builder = new PartBuilder();
		IdentityHashMap<ModelPart, Boolean> roots = new IdentityHashMap<>();
		for (Class<?> type = model.getClass(); type != null && EntityModel.class.isAssignableFrom(type); type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) || !ModelPart.class.isAssignableFrom(field.getType()))
					continue;
				try {
					field.setAccessible(true);
					Object value = field.get(model);
					if (value instanceof ModelPart part) {
						builder.offer(field.getName(), part);
						roots.put(part, Boolean.TRUE);
					}
				} catch (ReflectiveOperationException | RuntimeException ignored) {
				}
			}
			// Calling a getter runs model code, and any exception it throws is swallowed just like
			// a failed field read.
			for (Method method : type.getDeclaredMethods()) {
				if (Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 0 || !ModelPart.class.isAssignableFrom(method.getReturnType()))
					continue;
				try {
					method.setAccessible(true);
					Object value = method.invoke(model);
					if (value instanceof ModelPart part) {
						builder.offer(method.getName(), part);
						roots.put(part, Boolean.TRUE);
					}
				} catch (ReflectiveOperationException | RuntimeException ignored) {
				}
			}
		}

		// Shared by all roots, so a part reachable from several roots is walked only once.
		IdentityHashMap<ModelPart, Boolean> visited = new IdentityHashMap<>();
		for (ModelPart root : roots.keySet())
			traverseNamedChildren(root, builder, visited, 0);
		return builder.build();
	}

	/**
	 * Walks depth-first through every Map field of the part and offers each String-keyed ModelPart
	 * entry by its key. The visited set stops cycles and repeats, and a depth above 32 stops
	 * runaway nesting. A child is offered before its own descendants, so within one branch the
	 * ancestor wins a shared slot.
	 */
	private static void traverseNamedChildren(ModelPart part, PartBuilder builder, IdentityHashMap<ModelPart, Boolean> visited, int depth) {
		if (part == null || depth > 32 || visited.put(part, Boolean.TRUE) != null)
			return;
		for (Field field : modelPartChildMapFields(part.getClass())) {
			try {
				Object value = field.get(part);
				if (!(value instanceof Map<?, ?> map))
					continue;
				for (Map.Entry<?, ?> entry : map.entrySet()) {
					if (entry.getKey() instanceof String childName && entry.getValue() instanceof ModelPart child) {
						builder.offer(childName, child);
						traverseNamedChildren(child, builder, visited, depth + 1);
					}
				}
			} catch (IllegalAccessException | RuntimeException ignored) {
			}
		}
	}

	/**
	 * Collects the instance Map fields of the part class and of its superclasses that are still
	 * ModelParts. A field that refuses setAccessible is left out. List.copyOf makes the cached
	 * list immutable so it can be shared.
	 */
	private static List<Field> modelPartChildMapFields(Class<?> partClass) {
		return MODEL_PART_CHILD_MAP_FIELDS.computeIfAbsent(partClass, start -> {
			List<Field> fields = new ArrayList<>();
			for (Class<?> type = start; type != null && ModelPart.class.isAssignableFrom(type); type = type.getSuperclass()) {
				for (Field field : type.getDeclaredFields()) {
					if (!Modifier.isStatic(field.getModifiers()) && Map.class.isAssignableFrom(field.getType())) {
						try {
							field.setAccessible(true);
							fields.add(field);
						} catch (RuntimeException ignored) {
						}
					}
				}
			}
			return List.copyOf(fields);
		});
	}

	/**
	 * Normalizes the direction, falling back to the reverse of the body's up axis, and expresses
	 * it in the body frame. It then stores the shortest rotation from the default axis to that
	 * direction as ZYX Euler angles in the part's three rotation fields. A leg whose local
	 * direction comes out as (0, -1, 0) matches its default, so all three angles are 0.
	 */
	private static void applyPart(ModelPart part, Vec3 worldDirection, Basis bodyBasis, Vec3 defaultDirection) {
		if (part == null)
			return;

		Vec3 normalizedWorldDirection = safeNormalize(worldDirection, bodyBasis.up.m_82490_(-1.0));
		// This second fallback keeps the part at rest if the vector degenerates after conversion
		// to local coordinates.
		Vec3 localDirection = safeNormalize(bodyBasis.toLocal(normalizedWorldDirection), defaultDirection);
		Quaternionf rotation = new Quaternionf().rotationTo((float) defaultDirection.f_82479_, (float) defaultDirection.f_82480_, (float) defaultDirection.f_82481_, (float) localDirection.f_82479_,
				(float) localDirection.f_82480_, (float) localDirection.f_82481_);
		Vector3f euler = rotation.getEulerAnglesZYX(new Vector3f());
		part.f_104203_ = euler.x;
		part.f_104204_ = euler.y;
		part.f_104205_ = euler.z;
	}

	/**
	 * Builds up from nodes 1 and 0 and a rough right from nodes 4 and 3. Forward is derived from
	 * those two, and right is then derived again from up and forward, so the axes stay consistent
	 * even when the rough right is not square to up. Each step has its own axis-aligned fallback.
	 */
	private static Basis createBodyBasis(GeckoMobRagdollClientState.Pose pose) {
		Vec3 up = safeNormalize(pose.node(1).m_82546_(pose.node(0)), new Vec3(0.0, 1.0, 0.0));
		Vec3 approximateRight = safeNormalize(pose.node(4).m_82546_(pose.node(3)), new Vec3(1.0, 0.0, 0.0));
		Vec3 forward = safeNormalize(approximateRight.m_82537_(up), new Vec3(0.0, 0.0, 1.0));
		Vec3 right = safeNormalize(up.m_82537_(forward), approximateRight);
		return new Basis(right, up, forward);
	}

	/**
	 * Uses the fallback when the vector is null, has a non-finite component, or falls below the
	 * 1e-6 threshold, so degenerate pose data never reaches the rotation math.
	 */
	private static Vec3 safeNormalize(Vec3 vector, Vec3 fallback) {
		if (vector == null || vector.m_82556_() < 1.0E-6 || !Double.isFinite(vector.f_82479_) || !Double.isFinite(vector.f_82480_) || !Double.isFinite(vector.f_82481_))
			return fallback.m_82541_();
		return vector.m_82541_();
	}

	/**
	 * Holds the rotations of the resolved parts from before posing. The shared EMPTY instance
	 * restores nothing.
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
			return rotations.isEmpty();
		}

		/**
		 * Records each distinct ModelPart once even if two slots hold the same part, and returns
		 * EMPTY when no part is present.
		 */
		private static Snapshot capture(Parts parts) {
			IdentityHashMap<ModelPart, Boolean> seen = new IdentityHashMap<>();
			List<PartRotation> rotations = new ArrayList<>(7);
			capturePart(parts.body, seen, rotations);
			capturePart(parts.head, seen, rotations);
			capturePart(parts.hat, seen, rotations);
			capturePart(parts.rightArm, seen, rotations);
			capturePart(parts.leftArm, seen, rotations);
			capturePart(parts.rightLeg, seen, rotations);
			capturePart(parts.leftLeg, seen, rotations);
			return rotations.isEmpty() ? EMPTY : new Snapshot(rotations);
		}

		private static void capturePart(ModelPart part, IdentityHashMap<ModelPart, Boolean> seen, List<PartRotation> rotations) {
			if (part == null || seen.put(part, Boolean.TRUE) != null)
				return;
			rotations.add(new PartRotation(part, part.f_104203_, part.f_104204_, part.f_104205_));
		}

		private void restore() {
			for (PartRotation rotation : rotations)
				rotation.restore();
		}
	}

	private record PartRotation(ModelPart part, float xRot, float yRot, float zRot) {
		private void restore() {
			part.f_104203_ = xRot;
			part.f_104204_ = yRot;
			part.f_104205_ = zRot;
		}
	}

	/**
	 * Gives components in right, up, forward order, which matches applyPart's default directions,
	 * where +Y means along the body's up axis.
	 */
	private record Basis(Vec3 right, Vec3 up, Vec3 forward) {
		private Vec3 toLocal(Vec3 world) {
			return new Vec3(world.m_82526_(right), world.m_82526_(up), world.m_82526_(forward));
		}
	}

	private record Parts(ModelPart body, ModelPart head, ModelPart hat, ModelPart rightArm, ModelPart leftArm, ModelPart rightLeg, ModelPart leftLeg) {
		/**
		 * Body and hat alone give nothing to aim, so they do not count here.
		 */
		private boolean hasAnimatedParts() {
			return head != null || rightArm != null || leftArm != null || rightLeg != null || leftLeg != null;
		}
	}

	/**
	 * Keeps the first part offered for each slot and ignores later offers for a filled slot, so
	 * discovery order decides ties.
	 */
	private static final class PartBuilder {
		private ModelPart body;
		private ModelPart head;
		private ModelPart hat;
		private ModelPart rightArm;
		private ModelPart leftArm;
		private ModelPart rightLeg;
		private ModelPart leftLeg;

		private void offer(String name, ModelPart part) {
			if (part == null)
				return;

			// Hat-like names are checked on the normalized name before slot resolution. A part
			// named helmet therefore becomes the hat and never reaches the head slot.
			String normalized = GeckoMobBoneResolver.normalize(name);
			if (normalized.equals("hat") || normalized.equals("headwear") || normalized.equals("helmet")) {
				if (hat == null)
					hat = part;
				return;
			}

			GeckoMobBoneSlot slot = GeckoMobBoneResolver.resolve(name);
			// A name that resolves to no slot is dropped.
			if (slot == null)
				return;
			switch (slot) {
				case BODY -> {
					if (body == null)
						body = part;
				}
				case HEAD -> {
					if (head == null)
						head = part;
				}
				case RIGHT_ARM -> {
					if (rightArm == null)
						rightArm = part;
				}
				case LEFT_ARM -> {
					if (leftArm == null)
						leftArm = part;
				}
				case RIGHT_LEG -> {
					if (rightLeg == null)
						rightLeg = part;
				}
				case LEFT_LEG -> {
					if (leftLeg == null)
						leftLeg = part;
				}
			}
		}

		private Parts build() {
			return new Parts(body, head, hat, rightArm, leftArm, rightLeg, leftLeg);
		}
	}
}
