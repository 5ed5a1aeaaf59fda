/*
 * Plays and schedules NPC animations through reflection, so GeckoLib and MCreator classes are
 * looked up by name and need not be present when this class is compiled. isGeckoCapable and
 * trigger share one order of checks: the bridge interface first, then a public triggerAnim(String,
 * String). previewAnimation tries three routes in turn: an MCreator procedure field, then setting
 * a RawAnimation on a controller reached through the animatable cache and manager, then trigger.
 * tickRandomIdle keeps its schedule and last choice in the entity's persistent data, and
 * scheduleNext writes the next due tick. Reflective failures are swallowed and end in false or a
 * no-op.
 */
package net.mcreator.themangonewadventmod.questnpc.compat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.mcreator.themangonewadventmod.questnpc.model.QuestModels;
import net.minecraft.world.entity.LivingEntity;

public final class GeckoCompat {
	/**
	 * Persistent-data keys shared by tickRandomIdle and scheduleNext; a stored next tick of 0
	 * means no idle has been scheduled yet.
	 */
	private static final String NEXT_IDLE_TICK = "MangoQuestNextIdleTick";
	private static final String LAST_IDLE_ANIMATION = "MangoQuestLastIdleAnimation";

	private GeckoCompat() {
	}

	/**
	 * Checks the GeoEntity interface under both GeckoLib package names, then any public
	 * triggerAnim(String, String), inherited ones included.
	 */
	public static boolean isGeckoCapable(LivingEntity entity) {
		if (entity instanceof MangoQuestAnimationBridge)
			return true;
		if (implementsNamedInterface(entity.getClass(), "software.bernie.geckolib.animatable.GeoEntity"))
			return true;
		if (implementsNamedInterface(entity.getClass(), "software.bernie.geckolib.core.animatable.GeoEntity"))
			return true;
		try {
			entity.getClass().getMethod("triggerAnim", String.class, String.class);
			return true;
		} catch (NoSuchMethodException ignored) {
			return false;
		}
	}

	/**
	 * Compares interface names rather than Class objects, so GeckoLib need not be loaded; walks
	 * superinterfaces and then the superclass chain recursively.
	 */
	private static boolean implementsNamedInterface(Class<?> type, String name) {
		if (type == null)
			return false;
		for (Class<?> iface : type.getInterfaces()) {
			if (iface.getName().equals(name) || implementsNamedInterface(iface, name))
				return true;
		}
		return implementsNamedInterface(type.getSuperclass(), name);
	}

	/**
	 * A null controller is passed on unchanged. An exception thrown inside triggerAnim arrives
	 * wrapped as a ReflectiveOperationException and also gives false.
	 */
	public static boolean trigger(LivingEntity entity, String controller, String triggerName) {
		if (entity == null || triggerName == null || triggerName.isBlank())
			return false;
		if (entity instanceof MangoQuestAnimationBridge bridge) {
			bridge.mangoQuest$triggerAnimation(controller, triggerName);
			return true;
		}
		try {
			Method method = entity.getClass().getMethod("triggerAnim", String.class, String.class);
			method.invoke(entity, controller, triggerName);
			return true;
		} catch (ReflectiveOperationException ignored) {
			return false;
		}
	}

	public static boolean previewAnimation(LivingEntity entity, String controllerName, String animationName) {
		return previewAnimation(entity, controllerName, animationName, true);
	}

	public static boolean previewAnimation(LivingEntity entity, String controllerName, String animationName, boolean looping) {
		if (entity == null || animationName == null || animationName.isBlank())
			return false;
		if (applyMcreatorProcedureAnimation(entity, animationName))
			return true;
		try {
			Method cacheMethod = entity.getClass().getMethod("getAnimatableInstanceCache");
			Object cache = cacheMethod.invoke(entity);
			if (cache != null) {
				Object manager = findManager(cache, entity);
				if (manager != null) {
					Method controllersMethod = manager.getClass().getMethod("getAnimationControllers");
					Object rawControllers = controllersMethod.invoke(manager);
					if (rawControllers instanceof Map<?, ?> controllers && !controllers.isEmpty()) {
						// Puts the named controller first, then the rest in map order; e.g.
						// controllers {movement, attack} with controllerName "attack" give targets
						// [attack, movement].
						Object preferred = controllerName == null || controllerName.isBlank() ? null : controllers.get(controllerName);
						List<Object> targets = new ArrayList<>();
						if (preferred != null)
							targets.add(preferred);
						for (Object value : controllers.values()) {
							if (value != null && value != preferred)
								targets.add(value);
						}
						// If GeckoLib's RawAnimation class is absent, the Throwable catch below
						// swallows the error and control falls through to trigger.
						Class<?> rawAnimationClass = Class.forName("software.bernie.geckolib.core.animation.RawAnimation");
						Object rawAnimation = rawAnimationClass.getMethod("begin").invoke(null);
						String methodName = looping ? "thenLoop" : "thenPlay";
						try {
							rawAnimation = rawAnimationClass.getMethod(methodName, String.class).invoke(rawAnimation, animationName);
						} catch (NoSuchMethodException ignored) {
							rawAnimation = rawAnimationClass.getMethod("thenPlay", String.class).invoke(rawAnimation, animationName);
						}
						// Every controller tried is reset, even one with no matching setAnimation;
						// the loop stops at the first controller whose single-argument
						// setAnimation accepts the RawAnimation.
						for (Object controller : targets) {
							tryInvokeNoArg(controller, "forceAnimationReset");
							for (Method method : controller.getClass().getMethods()) {
								if (method.getName().equals("setAnimation") && method.getParameterCount() == 1 && (method.getParameterTypes()[0].isInstance(rawAnimation)
										|| method.getParameterTypes()[0].isAssignableFrom(rawAnimationClass))) {
									method.invoke(controller, rawAnimation);
									return true;
								}
							}
						}
					}
				}
			}
		} catch (Throwable ignored) {
		}
		return trigger(entity, controllerName, animationName);
	}

	// MCreator entities drive animations through an "animationprocedure" field; passing through "empty" forces a replay
	private static boolean applyMcreatorProcedureAnimation(LivingEntity entity, String animationName) {
		// The field is searched up the superclass chain, private ones included; with no such field
		// previewAnimation moves on to the controller route.
		Field procedureField = findField(entity.getClass(), "animationprocedure");
		if (procedureField == null)
			return false;
		try {
			procedureField.setAccessible(true);
			Object current = procedureField.get(entity);
			// Must be read before the field is overwritten, since the second reset below depends
			// on it.
			boolean sameAnimation = animationName.equals(current);
			Method setAnimation = findStringMethod(entity.getClass(), "setAnimation");
			if (setAnimation != null) {
				setAnimation.setAccessible(true);
				setAnimation.invoke(entity, "undefined");
			}
			// The first reset runs while the field holds "empty"; a second reset follows only when
			// the requested name equals the old one.
			procedureField.set(entity, "empty");
			resetProcedureController(entity);
			procedureField.set(entity, animationName);
			if (sameAnimation)
				resetProcedureController(entity);
			// Reports success once the field is written, even if no controller was found to reset.
			return true;
		} catch (Throwable ignored) {
			return false;
		}
	}

	/**
	 * Resets the controller keyed "procedure", or else the first non-null controller in map order
	 * whose key is not "movement", ignoring case.
	 */
	private static void resetProcedureController(LivingEntity entity) {
		try {
			Method cacheMethod = entity.getClass().getMethod("getAnimatableInstanceCache");
			Object cache = cacheMethod.invoke(entity);
			Object manager = cache == null ? null : findManager(cache, entity);
			if (manager == null)
				return;
			Method controllersMethod = manager.getClass().getMethod("getAnimationControllers");
			Object rawControllers = controllersMethod.invoke(manager);
			if (!(rawControllers instanceof Map<?, ?> controllers))
				return;
			Object procedure = controllers.get("procedure");
			if (procedure != null) {
				tryInvokeNoArg(procedure, "forceAnimationReset");
				return;
			}
			// fall back to the first non-movement controller
			for (Map.Entry<?, ?> entry : controllers.entrySet()) {
				String name = String.valueOf(entry.getKey());
				Object controller = entry.getValue();
				if (controller != null && !"movement".equalsIgnoreCase(name)) {
					tryInvokeNoArg(controller, "forceAnimationReset");
					return;
				}
			}
		} catch (Throwable ignored) {
		}
	}

	private static Method findStringMethod(Class<?> type, String name) {
		// Walks from the given class up through its superclasses, accepting any access level;
		// interfaces are not searched, and only an exact (String) parameter list matches.
		for (Class<?> current = type; current != null; current = current.getSuperclass()) {
			try {
				return current.getDeclaredMethod(name, String.class);
			} catch (NoSuchMethodException ignored) {
			}
		}
		return null;
	}

	private static Field findField(Class<?> type, String name) {
		for (Class<?> current = type; current != null; current = current.getSuperclass()) {
			try {
				return current.getDeclaredField(name);
			} catch (NoSuchFieldException ignored) {
			}
		}
		return null;
	}

	// tries the entity id, the hash code and 0 as the manager key
	private static Object findManager(Object cache, LivingEntity entity) {
		long[] ids = new long[]{entity.m_19879_(), entity.hashCode(), 0L};
		// Tries every one-argument getManagerForId overload taking long, Long, int or Integer with
		// each candidate key in order; the first non-null manager wins, and other parameter types
		// are skipped.
		for (Method method : cache.getClass().getMethods()) {
			if (!method.getName().equals("getManagerForId") || method.getParameterCount() != 1)
				continue;
			Class<?> type = method.getParameterTypes()[0];
			for (long id : ids) {
				try {
					Object manager = null;
					if (type == long.class || type == Long.class)
						manager = method.invoke(cache, id);
					if (type == int.class || type == Integer.class)
						manager = method.invoke(cache, (int) id);
					if (manager != null)
						return manager;
				} catch (Throwable ignored) {
				}
			}
		}
		return null;
	}

	/**
	 * Missing methods and exceptions are ignored, so callers cannot tell whether the reset
	 * happened.
	 */
	private static void tryInvokeNoArg(Object target, String name) {
		try {
			target.getClass().getMethod(name).invoke(target);
		} catch (Throwable ignored) {
		}
	}

	public static void tickRandomIdle(LivingEntity entity, QuestModels.NpcQuestConfig config) {
		if (!isGeckoCapable(entity))
			return;
		// Blank entries are dropped, then values are trimmed and de-duplicated; e.g. [" wave",
		// "wave", ""] becomes ["wave"].
		List<String> idles = config.idleAnimationTriggers.stream()
				.filter(value -> value != null && !value.isBlank())
				.map(String::trim)
				.distinct()
				.toList();
		if (idles.isEmpty())
			return;
		long gameTime = entity.m_9236_().m_46467_();
		long next = entity.getPersistentData().m_128454_(NEXT_IDLE_TICK);
		// The first call only schedules, so no idle plays until one full interval has passed.
		if (next == 0L) {
			scheduleNext(entity, config, gameTime);
			return;
		}
		if (gameTime < next)
			return;
		String previous = entity.getPersistentData().m_128461_(LAST_IDLE_ANIMATION);
		String selected;
		if (idles.size() == 1) {
			selected = idles.get(0);
		} else {
			// Excluding the last animation never empties the list, because idles holds at least
			// two distinct values; e.g. [wave, bow, sit] after bow picks from [wave, sit].
			List<String> candidates = idles.stream().filter(value -> !value.equals(previous)).toList();
			selected = candidates.get(entity.m_217043_().m_188503_(candidates.size()));
		}
		// The last animation is recorded only when the trigger succeeds, but the next idle is
		// rescheduled either way.
		if (trigger(entity, config.animationController, selected))
			entity.getPersistentData().m_128359_(LAST_IDLE_ANIMATION, selected);
		scheduleNext(entity, config, gameTime);
	}

	private static void scheduleNext(LivingEntity entity, QuestModels.NpcQuestConfig config, long gameTime) {
		// Clamps the interval so min is at least 20 and max at least min; e.g. configured min 10
		// and max 5 give min 20, max 20 and a bound of 1.
		int min = Math.max(20, config.idleIntervalMinTicks);
		int max = Math.max(min, config.idleIntervalMaxTicks);
		int delay = min + entity.m_217043_().m_188503_(max - min + 1);
		entity.getPersistentData().m_128356_(NEXT_IDLE_TICK, gameTime + delay);
	}
}
