// Stand-in for dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry: the loaded player animations by id (none are loaded here: no client resources).
package dev.kosmx.playerAnim.minecraftApi;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public final class PlayerAnimationRegistry {
    private static final Map<ResourceLocation, KeyframeAnimation> ANIMATIONS = new HashMap<>();

    private PlayerAnimationRegistry() {
    }

    /** The animation {@code id}, or null. */
    public static KeyframeAnimation getAnimation(ResourceLocation id) {
        return ANIMATIONS.get(id);
    }

    public static Map<ResourceLocation, KeyframeAnimation> getAnimations() {
        return ANIMATIONS;
    }

    public static void register(ResourceLocation id, KeyframeAnimation animation) {
        ANIMATIONS.put(id, animation);
    }
}
