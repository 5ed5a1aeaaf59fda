/*
 * Freezes vanilla EntityModel poses for entities that MidasFreezeUtil.isFrozen reports frozen.
 * handleSetupAnim stands in for a model's normal animation setup. When the entity is not frozen,
 * it runs the setup and then snapshots every reachable ModelPart along with three model fields.
 * When it is frozen, it reapplies the stored snapshot instead of animating. Parts are found once
 * per model by reflection and cached, and both caches hold their keys weakly.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.mcreator.themangonewadventmod.utils.MidasFreezeUtil;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.world.entity.LivingEntity;

public final class MidasVanillaPoseCache {
	private static final Map<LivingEntity, ModelSnapshot> LAST_POSES = new WeakHashMap<>();
	private static final Map<EntityModel<?>, List<ModelPart>> MODEL_PARTS = new WeakHashMap<>();

	private MidasVanillaPoseCache() {
	}

	public static void handleSetupAnim(EntityModel<?> model, LivingEntity entity, Runnable normalSetupAnim) {
		if (!MidasFreezeUtil.isFrozen(entity)) {
			normalSetupAnim.run();
			LAST_POSES.put(entity, ModelSnapshot.capture(model));
			return;
		}

		ModelSnapshot snapshot = LAST_POSES.get(entity);
		// A snapshot is reused only if it was taken on this exact model instance, because its part
		// keys belong to that instance.
		if (snapshot != null && snapshot.model() == model) {
			snapshot.apply(model);
			return;
		}

		// If the entity is frozen without a usable snapshot, the setup runs once and is stored, so
		// later frozen frames replay that pose.
		normalSetupAnim.run();
		snapshot = ModelSnapshot.capture(model);
		LAST_POSES.put(entity, snapshot);
	}

	private static List<ModelPart> getModelParts(EntityModel<?> model) {
		return MODEL_PARTS.computeIfAbsent(model, MidasVanillaPoseCache::discoverModelParts);
	}

	private static List<ModelPart> discoverModelParts(EntityModel<?> model) {
		// The identity-based set deduplicates parts by instance, so a part reached through several
		// fields is captured once.
		Set<ModelPart> parts = Collections.newSetFromMap(new IdentityHashMap<>());
		Class<?> currentClass = model.getClass();
		// The walk climbs the class hierarchy up to and including EntityModel. Fields declared in
		// classes above EntityModel are never scanned.
		while (currentClass != null && EntityModel.class.isAssignableFrom(currentClass)) {
			for (Field field : currentClass.getDeclaredFields()) {
				// Static fields are skipped because they do not belong to this model instance.
				if (Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				try {
					field.setAccessible(true);
					// A field that cannot be made accessible or read is skipped silently, and the
					// scan continues.
					collectValue(field.get(model), parts);
				} catch (ReflectiveOperationException | RuntimeException ignored) {
				}
			}
			currentClass = currentClass.getSuperclass();
		}
		// The list is immutable, and its order follows the identity set's iteration.
		return List.copyOf(parts);
	}

	private static void collectValue(Object value, Set<ModelPart> parts) {
		if (value == null) {
			return;
		}
		if (value instanceof ModelPart part) {
			// Every ModelPart yielded by m_171331_ is added, not just the field's own part.
			part.m_171331_().forEach(parts::add);
			return;
		}

		Class<?> valueClass = value.getClass();
		// Arrays and Iterables are searched only one level deep. Non-ModelPart elements, nested
		// containers and Maps, which are not Iterable, add nothing.
		if (valueClass.isArray()) {
			int length = Array.getLength(value);
			for (int index = 0; index < length; index++) {
				Object element = Array.get(value, index);
				if (element instanceof ModelPart elementPart) {
					elementPart.m_171331_().forEach(parts::add);
				}
			}
			return;
		}
		if (value instanceof Iterable<?> iterable) {
			for (Object element : iterable) {
				if (element instanceof ModelPart elementPart) {
					elementPart.m_171331_().forEach(parts::add);
				}
			}
		}
	}

	/**
	 * The snapshot stores the source model and the per-part states by identity, plus f_102608_,
	 * f_102609_ and f_102610_, so that apply can restore them.
	 */
	private record ModelSnapshot(EntityModel<?> model, IdentityHashMap<ModelPart, PartState> parts, float attackTime, boolean riding, boolean young) {
		private static ModelSnapshot capture(EntityModel<?> model) {
			IdentityHashMap<ModelPart, PartState> states = new IdentityHashMap<>();
			for (ModelPart part : getModelParts(model)) {
				states.put(part, PartState.capture(part));
			}
			return new ModelSnapshot(model, states, model.f_102608_, model.f_102609_, model.f_102610_);
		}

		private void apply(EntityModel<?> targetModel) {
			targetModel.f_102608_ = attackTime;
			targetModel.f_102609_ = riding;
			targetModel.f_102610_ = young;
			for (Map.Entry<ModelPart, PartState> entry : parts.entrySet()) {
				entry.getValue().apply(entry.getKey());
			}
		}
	}

	/**
	 * m_171308_ captures the part's pose, and apply writes it back through m_171322_ along with
	 * the three scale fields and two flags.
	 */
	private record PartState(PartPose pose, float xScale, float yScale, float zScale, boolean visible, boolean skipDraw) {
		private static PartState capture(ModelPart part) {
			return new PartState(part.m_171308_(), part.f_233553_, part.f_233554_, part.f_233555_, part.f_104207_, part.f_233556_);
		}

		private void apply(ModelPart part) {
			part.m_171322_(pose);
			part.f_233553_ = xScale;
			part.f_233554_ = yScale;
			part.f_233555_ = zScale;
			part.f_104207_ = visible;
			part.f_233556_ = skipDraw;
		}
	}
}
