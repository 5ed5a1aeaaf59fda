// Stand-in for dev.kosmx.playerAnim.core.data.KeyframeAnimation: a player animation: timing and per-body-part keyframes.
package dev.kosmx.playerAnim.core.data;

import dev.kosmx.playerAnim.core.util.Ease;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class KeyframeAnimation {

    public final int beginTick;
    public final int endTick;
    public final int stopTick;
    public final boolean isInfinite;
    public final int returnToTick;
    private final Map<String, StateCollection> bodyParts;

    private KeyframeAnimation(AnimationBuilder builder) {
        this.beginTick = builder.beginTick;
        this.endTick = builder.endTick;
        this.stopTick = builder.stopTick;
        this.isInfinite = builder.isLooped;
        this.returnToTick = builder.returnTick;
        this.bodyParts = new LinkedHashMap<>(builder.parts());
    }

    public StateCollection getPart(String partName) {
        return bodyParts.get(partName);
    }

    public Map<String, StateCollection> getBodyParts() {
        return bodyParts;
    }

    public int getLength() {
        return stopTick;
    }

    /** A builder holding deep copies of this animation's parts. */
    public AnimationBuilder mutableCopy() {
        AnimationBuilder b = new AnimationBuilder();
        b.beginTick = beginTick;
        b.endTick = endTick;
        b.stopTick = stopTick;
        b.isLooped = isInfinite;
        b.returnTick = returnToTick;
        for (Map.Entry<String, StateCollection> e : bodyParts.entrySet()) {
            b.setPart(e.getKey(), e.getValue().copy());
        }
        return b;
    }

    public static final class KeyFrame {
        public final int tick;
        public final float value;
        public final Ease ease;

        public KeyFrame(int tick, float value, Ease ease) {
            this.tick = tick;
            this.value = value;
            this.ease = ease;
        }

        public KeyFrame(int tick, float value) {
            this(tick, value, Ease.INOUTSINE);
        }
    }

    public static final class StateCollection {
        public final State x;
        public final State y;
        public final State z;
        public final State pitch;
        public final State yaw;
        public final State roll;
        public final State bend;
        public final State bendDirection;
        private boolean enabled;

        public StateCollection(float x, float y, float z, float pitch, float yaw, float roll, boolean isBendable) {
            this.x = new State("x", x);
            this.y = new State("y", y);
            this.z = new State("z", z);
            this.pitch = new State("pitch", pitch);
            this.yaw = new State("yaw", yaw);
            this.roll = new State("roll", roll);
            this.bend = isBendable ? new State("bend", 0) : null;
            this.bendDirection = isBendable ? new State("axis", 0) : null;
        }

        public StateCollection(boolean isBendable) {
            this(0, 0, 0, 0, 0, 0, isBendable);
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void fullyEnablePart(boolean always) {
            enabled = true;
        }

        StateCollection copy() {
            StateCollection c = new StateCollection(x.defaultValue, y.defaultValue, z.defaultValue, pitch.defaultValue,
                    yaw.defaultValue, roll.defaultValue, bend != null);
            c.enabled = enabled;
            copyFrames(x, c.x);
            copyFrames(y, c.y);
            copyFrames(z, c.z);
            copyFrames(pitch, c.pitch);
            copyFrames(yaw, c.yaw);
            copyFrames(roll, c.roll);
            if (bend != null) {
                copyFrames(bend, c.bend);
                copyFrames(bendDirection, c.bendDirection);
            }
            return c;
        }

        private static void copyFrames(State from, State to) {
            to.keyFrames.addAll(from.keyFrames);
        }

        public static final class State {
            public final float defaultValue;
            private final String name;
            private final List<KeyFrame> keyFrames = new ArrayList<>();

            public State(String name, float defaultValue) {
                this.name = name;
                this.defaultValue = defaultValue;
            }

            public String getName() {
                return name;
            }

            public List<KeyFrame> getKeyFrames() {
                return keyFrames;
            }

            public boolean isEnabled() {
                return !keyFrames.isEmpty();
            }

            public void replace(KeyFrame frame, int index) {
                keyFrames.set(index, frame);
            }

            public boolean addKeyFrame(int tick, float value, Ease ease) {
                keyFrames.add(new KeyFrame(tick, value, ease));
                keyFrames.sort((a, b) -> Integer.compare(a.tick, b.tick));
                return true;
            }

            /** The value at {@code tick}: eased between the surrounding keyframes. */
            public float getValueAt(float tick) {
                if (keyFrames.isEmpty()) {
                    return defaultValue;
                }
                KeyFrame before = null;
                KeyFrame after = null;
                for (KeyFrame f : keyFrames) {
                    if (f.tick <= tick) {
                        before = f;
                    } else {
                        after = f;
                        break;
                    }
                }
                if (before == null) {
                    return after.value;
                }
                if (after == null) {
                    return before.value;
                }
                float t = (tick - before.tick) / (float) (after.tick - before.tick);
                Ease ease = after.ease == null ? Ease.LINEAR : after.ease;
                return before.value + (after.value - before.value) * ease.invoke(t);
            }
        }
    }

    public static final class AnimationBuilder {
        public int beginTick;
        public int endTick;
        public int stopTick;
        public int returnTick;
        public boolean isLooped;
        public StateCollection head = new StateCollection(false);
        public StateCollection body = new StateCollection(true);
        public StateCollection torso = new StateCollection(true);
        public StateCollection rightArm = new StateCollection(true);
        public StateCollection leftArm = new StateCollection(true);
        public StateCollection rightLeg = new StateCollection(true);
        public StateCollection leftLeg = new StateCollection(true);
        public StateCollection rightItem = new StateCollection(false);
        public StateCollection leftItem = new StateCollection(false);

        public AnimationBuilder() {
        }

        Map<String, StateCollection> parts() {
            Map<String, StateCollection> m = new LinkedHashMap<>();
            m.put("head", head);
            m.put("body", body);
            m.put("torso", torso);
            m.put("rightArm", rightArm);
            m.put("leftArm", leftArm);
            m.put("rightLeg", rightLeg);
            m.put("leftLeg", leftLeg);
            m.put("rightItem", rightItem);
            m.put("leftItem", leftItem);
            return m;
        }

        void setPart(String name, StateCollection part) {
            switch (name) {
                case "head" -> head = part;
                case "body" -> body = part;
                case "torso" -> torso = part;
                case "rightArm" -> rightArm = part;
                case "leftArm" -> leftArm = part;
                case "rightLeg" -> rightLeg = part;
                case "leftLeg" -> leftLeg = part;
                case "rightItem" -> rightItem = part;
                case "leftItem" -> leftItem = part;
                default -> { }
            }
        }

        public StateCollection getPart(String name) {
            return parts().get(name);
        }

        public KeyframeAnimation build() {
            return new KeyframeAnimation(this);
        }
    }
}
