// Stand-in for software.bernie.geckolib.core.animatable.GeoAnimatable: something animated by GeckoLib controllers.
package software.bernie.geckolib.core.animatable;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;

public interface GeoAnimatable {
    void registerControllers(AnimatableManager.ControllerRegistrar controllers);

    AnimatableInstanceCache getAnimatableInstanceCache();

    /** The current animation time in ticks for {@code object}; here a plain counter-free default. */
    double getTick(Object object);

    default boolean shouldPlayAnimsWhileGamePaused() {
        return false;
    }

    default double getBoneResetTime() {
        return 1;
    }
}
