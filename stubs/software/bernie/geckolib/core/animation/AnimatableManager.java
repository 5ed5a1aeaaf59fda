// Stand-in for software.bernie.geckolib.core.animation.AnimatableManager: the controllers of one animatable instance, registered through ControllerRegistrar.
package software.bernie.geckolib.core.animation;

import java.util.LinkedHashMap;
import java.util.Map;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

/**
 * Unlike GeckoLib's manager, this stub keeps only the controllers. It has no bone snapshots,
 * update times or extra data.
 */
public class AnimatableManager<T extends GeoAnimatable> {
    private final Map<String, AnimationController<T>> animationControllers = new LinkedHashMap<>();

    /** Asks {@code animatable} to register its controllers into this manager. */
    @SuppressWarnings("unchecked")
    public AnimatableManager(GeoAnimatable animatable) {
        ControllerRegistrar registrar = new ControllerRegistrar();
        animatable.registerControllers(registrar);
        for (AnimationController<? extends GeoAnimatable> c : registrar.controllers.values()) {
            animationControllers.put(c.getName(), (AnimationController<T>) c);
        }
    }

    public Map<String, AnimationController<T>> getAnimationControllers() {
        return animationControllers;
    }

    public void addController(AnimationController<T> controller) {
        animationControllers.put(controller.getName(), controller);
    }

    public void removeController(String name) {
        animationControllers.remove(name);
    }

    /** Triggers {@code animName} on controller {@code controllerName}, or on every controller that knows it when null. */
    public void tryTriggerAnimation(String controllerName, String animName) {
        for (AnimationController<T> controller : animationControllers.values()) {
            if ((controllerName == null || controllerName.equals(controller.getName())) && controller.tryTriggerAnimation(animName)) {
                return;
            }
        }
    }

    public void stopTriggeredAnimation(String controllerName, String animName) {
        for (AnimationController<T> controller : animationControllers.values()) {
            if (controllerName == null || controllerName.equals(controller.getName())) {
                RawAnimation triggered = controller.getTriggeredAnimation();
                if (triggered != null && (animName == null || triggered.equals(controller.getTriggerableAnimations().get(animName)))) {
                    controller.stopTriggeredAnimation();
                    controller.stop();
                }
            }
        }
    }

    public static final class ControllerRegistrar {
        private final Map<String, AnimationController<? extends GeoAnimatable>> controllers = new LinkedHashMap<>();

        public ControllerRegistrar add(AnimationController<?>... controllers) {
            for (AnimationController<?> c : controllers) {
                this.controllers.put(c.getName(), c);
            }
            return this;
        }

        public ControllerRegistrar remove(String name) {
            controllers.remove(name);
            return this;
        }
    }
}
