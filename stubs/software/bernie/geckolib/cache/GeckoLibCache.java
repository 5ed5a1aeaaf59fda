// Stand-in for software.bernie.geckolib.cache.GeckoLibCache: the baked models by resource location (nothing is loaded here: no client resources).
package software.bernie.geckolib.cache;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.BakedGeoModel;

public final class GeckoLibCache {
    private static final Map<ResourceLocation, BakedGeoModel> BAKED_MODELS = new HashMap<>();

    private GeckoLibCache() {
    }

    public static Map<ResourceLocation, BakedGeoModel> getBakedModels() {
        // This class never fills the map, while GeckoLib fills it on resource reload.
        return BAKED_MODELS;
    }
}
