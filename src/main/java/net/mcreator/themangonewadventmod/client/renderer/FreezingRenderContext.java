/*
 * Keeps a per-thread stack of the living entities being rendered, so rendering code further down
 * can ask which entity is current; begin and end must be called in pairs, and a nested render sits
 * on top of the stack.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.world.entity.LivingEntity;

public final class FreezingRenderContext {
	private static final ThreadLocal<Deque<LivingEntity>> ENTITY_STACK = ThreadLocal.withInitial(ArrayDeque::new);

	private FreezingRenderContext() {
	}

	public static void begin(LivingEntity entity) {
		ENTITY_STACK.get().push(entity);
	}

	public static void end() {
		Deque<LivingEntity> stack = ENTITY_STACK.get();
		if (!stack.isEmpty())
			stack.pop();
		// The thread-local is dropped once the stack is empty, so no entity reference stays behind
		// between renders.
		if (stack.isEmpty())
			ENTITY_STACK.remove();
	}

	public static LivingEntity current() {
		Deque<LivingEntity> stack = ENTITY_STACK.get();
		return stack.isEmpty() ? null : stack.peek();
	}
}
