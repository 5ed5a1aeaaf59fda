// Stand-in for dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer: plays a KeyframeAnimation tick by tick.
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.api.firstPerson.FirstPersonConfiguration;
import dev.kosmx.playerAnim.api.firstPerson.FirstPersonMode;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.core.util.Vec3f;

public class KeyframeAnimationPlayer implements IAnimation {
    private final KeyframeAnimation data;
    private int currentTick;
    private float tickDelta;
    private boolean running = true;
    private FirstPersonMode firstPersonMode = FirstPersonMode.NONE;
    private FirstPersonConfiguration firstPersonConfiguration = new FirstPersonConfiguration();

    public KeyframeAnimationPlayer(KeyframeAnimation animation, int t) {
        this.data = animation;
        this.currentTick = t;
    }

    public KeyframeAnimationPlayer(KeyframeAnimation animation) {
        this(animation, 0);
    }

    public KeyframeAnimation getData() { return data; }
    public int getTick() { return currentTick; }
    /**
     * Here the flag is computed from the current tick, and tick() moves that tick back to
     * returnToTick as soon as it passes endTick, so it is rarely true; in the library the flag is
     * set on the first loop and stays true.
     */
    public boolean isLoopStarted() { return data.isInfinite && currentTick > data.endTick; }

    public KeyframeAnimationPlayer setFirstPersonMode(FirstPersonMode mode) {
        this.firstPersonMode = mode;
        return this;
    }

    public KeyframeAnimationPlayer setFirstPersonConfiguration(FirstPersonConfiguration configuration) {
        this.firstPersonConfiguration = configuration;
        return this;
    }

    @Override
    public FirstPersonMode getFirstPersonMode(float tickDelta) {
        return firstPersonMode;
    }

    @Override
    public FirstPersonConfiguration getFirstPersonConfiguration(float tickDelta) {
        return firstPersonConfiguration;
    }

    @Override
    public void tick() {
        if (!running) {
            return;
        }
        currentTick++;
        if (data.isInfinite && currentTick > data.endTick) {
            currentTick = data.returnToTick;
        }
        if (!data.isInfinite && currentTick > data.stopTick) {
            running = false;
        }
    }

    @Override
    public boolean isActive() {
        return running;
    }

    public void stop() {
        running = false;
    }

    @Override
    public void setupAnim(float tickDelta) {
        this.tickDelta = tickDelta;
    }

    @Override
    public Vec3f get3DTransform(String modelName, TransformType type, float tickDelta, Vec3f value0) {
        KeyframeAnimation.StateCollection part = data.getPart(modelName);
        if (part == null) {
            return value0;
        }
        float t = currentTick + tickDelta;
        switch (type) {
            case POSITION:
                return new Vec3f(value(part.x, t, value0.getX()), value(part.y, t, value0.getY()), value(part.z, t, value0.getZ()));
            case ROTATION:
                return new Vec3f(value(part.pitch, t, value0.getX()), value(part.yaw, t, value0.getY()), value(part.roll, t, value0.getZ()));
            case BEND:
                return part.bend == null ? value0
                        : new Vec3f(value(part.bendDirection, t, value0.getX()), value(part.bend, t, value0.getY()), value0.getZ());
            default:
                return value0;
        }
    }

    private static float value(KeyframeAnimation.StateCollection.State state, float tick, float fallback) {
        return state == null || state.getKeyFrames().isEmpty() ? fallback : state.getValueAt(tick);
    }
}
