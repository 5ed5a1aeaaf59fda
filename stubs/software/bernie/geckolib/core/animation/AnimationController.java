// Stand-in for software.bernie.geckolib.core.animation.AnimationController: one named animation channel: current animation, triggerable animations, speed, state.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.Map;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    public enum State {
        RUNNING, TRANSITIONING, PAUSED, STOPPED
    }

    protected final T animatable;
    protected final String name;
    protected final AnimationStateHandler<T> stateHandler;
    protected final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    protected double transitionLength;
    protected RawAnimation currentRawAnimation;
    protected RawAnimation triggeredAnimation;
    protected State animationState = State.STOPPED;
    protected boolean needsAnimationReload;
    protected double animationSpeed = 1;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = animationHandler;
    }

    public AnimationController(T animatable, AnimationStateHandler<T> animationHandler) {
        this(animatable, "base_controller", 0, animationHandler);
    }

    public AnimationController(T animatable, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this(animatable, "base_controller", transitionTickTime, animationHandler);
    }

    public String getName() { return name; }
    public T getAnimatable() { return animatable; }
    public State getAnimationState() { return animationState; }
    public RawAnimation getCurrentRawAnimation() { return currentRawAnimation; }
    public RawAnimation getTriggeredAnimation() { return triggeredAnimation; }
    public boolean isPlayingTriggeredAnimation() { return triggeredAnimation != null && animationState != State.STOPPED; }
    public double getAnimationSpeed() { return animationSpeed; }
    public double getTransitionLength() { return transitionLength; }
    public Map<String, RawAnimation> getTriggerableAnimations() { return triggerableAnimations; }

    /** Registers {@code animation} under {@code name} so that triggerAnim(controller, name) can start it. */
    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        triggerableAnimations.put(name, animation);
        return this;
    }

    /** Starts the triggerable animation {@code animName}; false if none has that name. */
    public boolean tryTriggerAnimation(String animName) {
        RawAnimation anim = triggerableAnimations.get(animName);
        if (anim == null) {
            return false;
        }
        // Starts at once as RUNNING and clears the reload flag. GeckoLib instead sets the reload
        // flag and, from STOPPED, enters TRANSITIONING.
        triggeredAnimation = anim;
        currentRawAnimation = anim;
        animationState = State.RUNNING;
        needsAnimationReload = false;
        return true;
    }

    public void stopTriggeredAnimation() {
        triggeredAnimation = null;
    }

    /** Plays {@code rawAnimation}; replaces the current one only if different or after forceAnimationReset(). */
    public void setAnimation(RawAnimation rawAnimation) {
        if (rawAnimation == null || rawAnimation.getStageCount() == 0) {
            stop();
            return;
        }
        // Goes straight to RUNNING here. GeckoLib first enters TRANSITIONING and needs a loaded
        // model to queue the stages, stopping otherwise.
        if (needsAnimationReload || !rawAnimation.equals(currentRawAnimation)) {
            currentRawAnimation = rawAnimation;
            animationState = State.RUNNING;
            needsAnimationReload = false;
        }
    }

    public void forceAnimationReset() {
        needsAnimationReload = true;
    }

    public void stop() {
        animationState = State.STOPPED;
    }

    public AnimationController<T> setAnimationSpeed(double speed) {
        this.animationSpeed = speed;
        return this;
    }

    public AnimationController<T> transitionLength(int ticks) {
        this.transitionLength = ticks;
        return this;
    }

    /**
     * One step of this controller for {@code state}: a triggered animation keeps playing; otherwise the
     * handler decides (CONTINUE keeps the animation it set, STOP stops the controller).
     */
    public void process(AnimationState<T> state) {
        // Unlike GeckoLib's process, which also takes the model, bones and seek time, this one
        // only changes state. No keyframes are applied and no stage ends by itself, so a triggered
        // animation lasts until stopped.
        state.withController(this);
        if (triggeredAnimation != null) {
            if (animationState == State.STOPPED) {
                triggeredAnimation = null;
            } else {
                return;
            }
        }
        PlayState result = stateHandler == null ? PlayState.STOP : stateHandler.handle(state);
        if (result == PlayState.STOP) {
            stop();
        } else if (currentRawAnimation != null && animationState == State.STOPPED && needsAnimationReload) {
            animationState = State.RUNNING;
            needsAnimationReload = false;
        }
    }

    protected PlayState handleAnimationState(AnimationState<T> state) {
        return stateHandler.handle(state);
    }
}
