// Stand-in for software.bernie.geckolib.animatable.SingletonGeoAnimatable: one animatable object (an Item) with many instances told apart by a long id.
package software.bernie.geckolib.animatable;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface SingletonGeoAnimatable extends GeoAnimatable {
    /** Animatables registered for server-triggered animations (registerSyncedAnimatable). */
    Set<GeoAnimatable> SYNCED_ANIMATABLES = Collections.synchronizedSet(new LinkedHashSet<>());

    static void registerSyncedAnimatable(GeoAnimatable animatable) {
        SYNCED_ANIMATABLES.add(animatable);
    }

    /** Starts triggerable animation {@code animName} on instance {@code instanceId} (shown around {@code relatedEntity}). */
    default void triggerAnim(Entity relatedEntity, long instanceId, String controllerName, String animName) {
        // relatedEntity is ignored and the trigger is always local, while GeckoLib's server side
        // sends it to clients tracking that entity.
        getAnimatableInstanceCache().getManagerForId(instanceId).tryTriggerAnimation(controllerName, animName);
    }

    default void stopTriggeredAnimation(Entity relatedEntity, long instanceId, String controllerName, String animName) {
        getAnimatableInstanceCache().getManagerForId(instanceId).stopTriggeredAnimation(controllerName, animName);
    }

    @Override
    default double getTick(Object object) {
        return 0;
    }
}
