/*
 * Records, for each sprite's contents, which animation frame is currently shown by walking a
 * ticker object's fields with reflection. updateFromTicker searches the ticker's field graph up to
 * six hops deep for a SpriteContents and reads an int field named "frame" as a cursor. When an
 * object whose simple class name is AnimatedTexture is reachable, it maps that cursor through the
 * first list field of that object to the entry's "index" int. The map is synchronized and holds
 * contents keys weakly, so an entry goes away once its contents object is collected.
 */
package net.mcreator.themangonewadventmod.client.outline;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

/**
 * 外边框动画帧提取器。
 *
 * 1. updateFromTicker(ticker) 通过反射从动画 ticker 中找到 SpriteContents 与当前帧索引并记录下来。
 * 2. getCurrentFrame(sprite) 返回该贴图记录的当前帧索引，没有记录时返回 0。
 */
public class MangoOutlineAnimationFrameTracker {
	private static final Map<SpriteContents, Integer> CURRENT_FRAME_BY_CONTENTS = Collections.synchronizedMap(new WeakHashMap<>());

	public static void updateFromTicker(Object ticker) {
		// Any reflection failure leaves the previous entry for the contents in place.
		try {
			SpriteContents contents = findObject(ticker, SpriteContents.class, 6);

			if (contents == null)
				return;

			// If no int field is named "frame", the first non-static int field found is used
			// instead, whatever it holds.
			int frameCursor = findIntFieldByName(ticker, "frame", 0);
			int actualFrame = findActualFrameIndex(ticker, frameCursor);

			CURRENT_FRAME_BY_CONTENTS.put(contents, Math.max(0, actualFrame));
		} catch (Throwable ignored) {
		}
	}

	public static int getCurrentFrame(TextureAtlasSprite sprite) {
		if (sprite == null || sprite.m_245424_() == null)
			return 0;

		Integer frame = CURRENT_FRAME_BY_CONTENTS.get(sprite.m_245424_());
		return frame == null ? 0 : Math.max(0, frame);
	}

	private static int findActualFrameIndex(Object ticker, int frameCursor) {
		Object animatedTexture = findObjectBySimpleName(ticker, "AnimatedTexture", 6);

		if (animatedTexture == null)
			return frameCursor;

		List<?> frames = findListField(animatedTexture);

		if (frames == null || frames.isEmpty())
			return frameCursor;

		// floorMod keeps the cursor in range even when it is negative or past the end; e.g. cursor
		// 7 with 5 frames picks entry 2, and cursor -1 picks entry 4.
		int safeCursor = Math.floorMod(frameCursor, frames.size());
		Object frameInfo = frames.get(safeCursor);

		if (frameInfo == null)
			return frameCursor;

		// If the entry has no "index" field, its first int field is used; the raw cursor is used
		// only when the entry has no readable int at all.
		return findIntFieldByName(frameInfo, "index", frameCursor);
	}

	/**
	 * Returns the value of the first non-static List-typed field, checking the object's own class
	 * before its superclasses; a null value is skipped and the search goes on.
	 */
	private static List<?> findListField(Object object) {
		if (object == null)
			return null;

		Class<?> type = object.getClass();

		while (type != null && type != Object.class) {
			for (Field field : type.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()))
					continue;

				if (List.class.isAssignableFrom(field.getType())) {
					try {
						field.setAccessible(true);
						Object value = field.get(object);

						if (value instanceof List<?>)
							return (List<?>) value;
					} catch (Throwable ignored) {
					}
				}
			}

			type = type.getSuperclass();
		}

		return null;
	}

	/**
	 * Two passes over the hierarchy: first an int field with the exact name, then the first int
	 * field of any name; the fallback is returned only when no readable instance int exists.
	 */
	private static int findIntFieldByName(Object object, String preferredName, int fallback) {
		if (object == null)
			return fallback;

		Class<?> type = object.getClass();

		while (type != null && type != Object.class) {
			for (Field field : type.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()))
					continue;

				if (field.getType() == int.class && field.getName().equals(preferredName)) {
					try {
						field.setAccessible(true);
						return field.getInt(object);
					} catch (Throwable ignored) {
					}
				}
			}

			type = type.getSuperclass();
		}

		type = object.getClass();

		while (type != null && type != Object.class) {
			for (Field field : type.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()))
					continue;

				if (field.getType() == int.class) {
					try {
						field.setAccessible(true);
						return field.getInt(object);
					} catch (Throwable ignored) {
					}
				}
			}

			type = type.getSuperclass();
		}

		return fallback;
	}

	private static <T> T findObject(Object root, Class<T> targetType, int maxDepth) {
		// The visited set compares by identity, so objects with custom equals stay distinct and
		// cycles in the field graph end the walk.
		Object found = findObjectInternal(root, object -> targetType.isInstance(object), maxDepth, Collections.newSetFromMap(new IdentityHashMap<>()));
		return targetType.isInstance(found) ? targetType.cast(found) : null;
	}

	private static Object findObjectBySimpleName(Object root, String simpleName, int maxDepth) {
		return findObjectInternal(root, object -> object != null && object.getClass().getSimpleName().equals(simpleName), maxDepth, Collections.newSetFromMap(new IdentityHashMap<>()));
	}

	private static Object findObjectInternal(Object object, Matcher matcher, int depth, Set<Object> visited) {
		// Depth counts down by one per field hop; with maxDepth 6, the root and objects up to six
		// hops away are tested.
		if (object == null || depth < 0)
			return null;

		if (visited.contains(object))
			return null;

		// An object is marked visited before it is tested, so it is examined once per search even
		// if it is reached again later with more depth left.
		visited.add(object);

		if (matcher.matches(object))
			return object;

		Class<?> type = object.getClass();

		// Strings, boxed values and enums are not descended into; arrays declare no fields, so
		// their elements are never visited.
		if (type.isPrimitive() || type.isEnum() || type == String.class || Number.class.isAssignableFrom(type) || Boolean.class == type || Character.class == type)
			return null;

		while (type != null && type != Object.class) {
			for (Field field : type.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()))
					continue;

				if (field.getType().isPrimitive())
					continue;

				try {
					field.setAccessible(true);
					Object value = field.get(object);
					// The search is depth-first in the order getDeclaredFields reports, and the
					// first match is returned.
					Object found = findObjectInternal(value, matcher, depth - 1, visited);

					if (found != null)
						return found;
				} catch (Throwable ignored) {
				}
			}

			type = type.getSuperclass();
		}

		return null;
	}

	private interface Matcher {
		boolean matches(Object object);
	}
}
