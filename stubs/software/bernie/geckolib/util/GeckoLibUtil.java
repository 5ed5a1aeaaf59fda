// Stand-in for software.bernie.geckolib.util.GeckoLibUtil: makes the instance cache an animatable keeps.
package software.bernie.geckolib.util;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;

public final class GeckoLibUtil {
    private GeckoLibUtil() {
    }

    public static AnimatableInstanceCache createInstanceCache(GeoAnimatable animatable) {
        // GeckoLib picks a singleton or per-instance cache by animatable kind, but this stub never
        // does.
        return new AnimatableInstanceCache(animatable);
    }
}
