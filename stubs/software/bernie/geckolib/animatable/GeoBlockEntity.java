// Stand-in for software.bernie.geckolib.animatable.GeoBlockEntity: an animated block entity (one animation instance per block entity).
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoBlockEntity extends GeoAnimatable {
    default void triggerAnim(String controllerName, String animName) {
        getAnimatableInstanceCache().getManagerForId(0).tryTriggerAnimation(controllerName, animName);
    }

    default void stopTriggeredAnimation(String controllerName, String animName) {
        getAnimatableInstanceCache().getManagerForId(0).stopTriggeredAnimation(controllerName, animName);
    }

    /**
     * Always 0 in this stub; GeckoLib returns the current render tick.
     */
    @Override
    default double getTick(Object blockEntity) {
        return 0;
    }
}
