// Stand-in for software.bernie.geckolib.core.animation.AnimationProcessor: the bones of a model by name, for animation code (none loaded here).
package software.bernie.geckolib.core.animation;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

/**
 * Empty until registerBone is called; GeckoLib fills it from the model.
 */
public class AnimationProcessor<T extends GeoAnimatable> {
    private final Map<String, CoreGeoBone> bones = new LinkedHashMap<>();

    /** The bone named {@code boneName}, or null when the model has none. */
    public CoreGeoBone getBone(String boneName) {
        return bones.get(boneName);
    }

    public Collection<CoreGeoBone> getRegisteredBones() {
        return bones.values();
    }

    public void registerBone(CoreGeoBone bone) {
        bones.put(bone.getName(), bone);
    }
}
