// Stand-in for software.bernie.geckolib.animatable.GeoEntity: an animated entity; its instance id is the entity id.
package software.bernie.geckolib.animatable;

import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoEntity extends GeoAnimatable {
    /** Starts triggerable animation {@code animName} of controller {@code controllerName} (null = any controller) on this entity. */
    default void triggerAnim(String controllerName, String animName) {
        // This always triggers locally, while GeckoLib's server side sends the trigger to clients.
        getAnimatableInstanceCache().getManagerForId(((Entity) this).m_19879_()).tryTriggerAnimation(controllerName, animName);
    }

    default void stopTriggeredAnimation(String controllerName, String animName) {
        getAnimatableInstanceCache().getManagerForId(((Entity) this).m_19879_()).stopTriggeredAnimation(controllerName, animName);
    }

    @Override
    default double getTick(Object entity) {
        return ((Entity) entity).f_19797_;
    }
}
