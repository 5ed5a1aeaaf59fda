/*
 * Keeps a per-thread stack of frames, each mapping ModelPart instances by reference to a Transform
 * record. Push opens a frame and pop closes it. Put, get and copy act only on the newest frame,
 * and ignore or return null outside one. Pop releases the ThreadLocal once the stack is empty.
 */
package net.mcreator.themangonewadventmod.client.mobitem;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;

public final class MowziePartTransformState {

    /**
     * Identity maps key on the part instance itself, not on equals.
     */
    private static final ThreadLocal<Deque<Map<ModelPart, Transform>>> STACK =
            ThreadLocal.withInitial(ArrayDeque::new);

    private MowziePartTransformState() {
    }

    public static void push() {
        STACK.get().push(new IdentityHashMap<>());
    }

    public static void pop() {
        Deque<Map<ModelPart, Transform>> stack = STACK.get();
        if (!stack.isEmpty()) {
            stack.pop();
        }

        if (stack.isEmpty()) {
            STACK.remove();
        }
    }

    public static void put(ModelPart part, Transform transform) {
        if (part == null || transform == null) {
            return;
        }

        Deque<Map<ModelPart, Transform>> stack = STACK.get();
        if (stack.isEmpty()) {
            return;
        }

        stack.peek().put(part, transform);
    }

    public static Transform get(ModelPart part) {
        Deque<Map<ModelPart, Transform>> stack = STACK.get();
        if (stack.isEmpty()) {
            return null;
        }

        return stack.peek().get(part);
    }

    /**
     * Lets target reuse the source's transform within the current frame. Does nothing when source
     * has none, so any earlier value on target stays.
     */
    public static void copy(ModelPart source, ModelPart target) {
        Transform transform = get(source);
        if (transform != null) {
            put(target, transform);
        }
    }

    /**
     * Immutable, so one instance can be shared by several parts after copy.
     */
    public record Transform(
            float x,
            float y,
            float z,
            float qx,
            float qy,
            float qz,
            float qw,
            float scaleX,
            float scaleY,
            float scaleZ) {
    }
}
