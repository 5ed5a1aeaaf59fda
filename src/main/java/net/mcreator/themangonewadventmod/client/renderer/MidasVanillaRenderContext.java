/*
 * Tracks, on each thread, a stack of the living entity and buffer source currently being rendered,
 * so code deeper in the render can read the innermost pair through current. begin and end must be
 * paired; end on an empty stack does nothing, and current returns null when nothing is active.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;

public final class MidasVanillaRenderContext {
	private static final ThreadLocal<Deque<RenderFrame>> FRAME_STACK = ThreadLocal.withInitial(ArrayDeque::new);

	private MidasVanillaRenderContext() {
	}

	public static void begin(LivingEntity entity, MultiBufferSource bufferSource) {
		FRAME_STACK.get().push(new RenderFrame(entity, bufferSource));
	}

	public static void end() {
		Deque<RenderFrame> stack = FRAME_STACK.get();
		if (!stack.isEmpty()) {
			stack.pop();
		}
		if (stack.isEmpty()) {
			// The thread-local is cleared once the stack empties, so no stack stays on the thread
			// between renders.
			FRAME_STACK.remove();
		}
	}

	public static RenderFrame current() {
		Deque<RenderFrame> stack = FRAME_STACK.get();
		return stack.isEmpty() ? null : stack.peek();
	}

	public record RenderFrame(LivingEntity entity, MultiBufferSource bufferSource) {
	}
}
