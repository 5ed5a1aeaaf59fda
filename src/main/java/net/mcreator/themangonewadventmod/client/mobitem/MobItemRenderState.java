/*
 * Keeps a per-thread stack of render states for mob item rendering; each state holds model-part
 * snapshots, an animation frame and a rootPushed flag. Callers open a state with push, read it
 * through current and close it with pop, so nested renders each see only their own newest state. A
 * Snapshot records values of a ModelPart so that restore can write them back later.
 */
package net.mcreator.themangonewadventmod.client.mobitem;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.mcreator.themangonewadventmod.mobitem.MobItemAnimationHandler;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class MobItemRenderState {

    /**
     * The stack is per thread, so renders on different threads never see each other's states; the
     * deque's head is always the newest state.
     */
    private static final ThreadLocal<Deque<State>> STACK =
            ThreadLocal.withInitial(ArrayDeque::new);

    private MobItemRenderState() {
    }

    public static void push() {
        STACK.get().push(new State());
    }

    public static State current() {
        Deque<State> stack = STACK.get();
        // Returns null instead of throwing when nothing is pushed, so callers must check before
        // use.
        return stack.isEmpty() ? null : stack.peek();
    }

    public static State pop() {
        Deque<State> stack = STACK.get();
        if (stack.isEmpty()) {
            return null;
        }

        State state = stack.pop();
        // Once the last state is popped, the thread's deque is dropped; the next push gets a fresh
        // one from withInitial.
        if (stack.isEmpty()) {
            STACK.remove();
        }
        return state;
    }

    /**
     * Mutable holder for one push. The snapshots list is returned directly, so entries callers add
     * are the same ones seen after pop.
     */
    public static final class State {

        private final List<Snapshot> snapshots = new ArrayList<>();
        private MobItemAnimationHandler.AnimationFrame frame;
        private boolean rootPushed;

        public List<Snapshot> snapshots() {
            return this.snapshots;
        }

        public MobItemAnimationHandler.AnimationFrame frame() {
            return this.frame;
        }

        public void frame(MobItemAnimationHandler.AnimationFrame frame) {
            this.frame = frame;
        }

        public boolean rootPushed() {
            return this.rootPushed;
        }

        public void rootPushed(boolean rootPushed) {
            this.rootPushed = rootPushed;
        }
    }

    public static final class Snapshot {

        private final ModelPart part;
        private final float x;
        private final float y;
        private final float z;
        private final float xRot;
        private final float yRot;
        private final float zRot;
        private final boolean visible;

        /**
         * Copies seven fields of the part at construction. Restore writes those exact values back,
         * undoing any change made to the part after the snapshot.
         */
        public Snapshot(ModelPart part) {
            this.part = part;
            this.x = part.f_104200_;
            this.y = part.f_104201_;
            this.z = part.f_104202_;
            this.xRot = part.f_104203_;
            this.yRot = part.f_104204_;
            this.zRot = part.f_104205_;
            this.visible = part.f_104207_;
        }

        public void restore() {
            this.part.f_104200_ = this.x;
            this.part.f_104201_ = this.y;
            this.part.f_104202_ = this.z;
            this.part.f_104203_ = this.xRot;
            this.part.f_104204_ = this.yRot;
            this.part.f_104205_ = this.zRot;
            this.part.f_104207_ = this.visible;
        }
    }
}
