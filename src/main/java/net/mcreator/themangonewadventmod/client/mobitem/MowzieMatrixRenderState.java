/*
 * Keeps a per-thread stack of frames, each mapping ModelPart instances to stored pose and normal
 * matrices. A caller pushes a frame, records matrices with set, and later reapplies them to a
 * PoseStack with apply before popping. Lookups and writes reach only the newest frame, and do
 * nothing or return null when no frame is open.
 */
package net.mcreator.themangonewadventmod.client.mobitem;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public final class MowzieMatrixRenderState {

    private static final ThreadLocal<Deque<Map<ModelPart, MatrixEntry>>> STACK =
            ThreadLocal.withInitial(ArrayDeque::new);

    private MowzieMatrixRenderState() {
    }

    public static void push() {
        // IdentityHashMap keys by reference, so separate part instances never share an entry even
        // if they compare equal.
        STACK.get().push(new IdentityHashMap<>());
    }

    /**
     * Safe to call with nothing pushed; the ThreadLocal is cleared once the stack empties.
     */
    public static void pop() {
        Deque<Map<ModelPart, MatrixEntry>> stack = STACK.get();
        if (!stack.isEmpty()) {
            stack.pop();
        }
        if (stack.isEmpty()) {
            STACK.remove();
        }
    }

    public static void set(ModelPart part, Matrix4f pose, Matrix3f normal) {
        if (part == null || pose == null || normal == null) {
            return;
        }

        Deque<Map<ModelPart, MatrixEntry>> stack = STACK.get();
        if (stack.isEmpty()) {
            return;
        }

        // Copies both matrices, so later changes to the caller's matrices leave the stored entry
        // unchanged.
        stack.peek().put(part, new MatrixEntry(new Matrix4f(pose), new Matrix3f(normal)));
    }

    public static MatrixEntry get(ModelPart part) {
        Deque<Map<ModelPart, MatrixEntry>> stack = STACK.get();
        if (stack.isEmpty()) {
            return null;
        }
        return stack.peek().get(part);
    }

    /**
     * Overwrites the pose stack's top matrices in place with the stored ones. Returns false and
     * leaves the stack untouched when the part has no entry.
     */
    public static boolean apply(ModelPart part, PoseStack poseStack) {
        MatrixEntry entry = get(part);
        if (entry == null) {
            return false;
        }

        poseStack.m_85850_().m_252922_().set(entry.pose());
        poseStack.m_85850_().m_252943_().set(entry.normal());
        return true;
    }

    public record MatrixEntry(Matrix4f pose, Matrix3f normal) {
    }
}
