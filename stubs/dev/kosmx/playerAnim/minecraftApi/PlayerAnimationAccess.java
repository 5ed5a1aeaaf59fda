// Stand-in for dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess: a client player's animation stack and named layers.
package dev.kosmx.playerAnim.minecraftApi;

import dev.kosmx.playerAnim.api.layered.AnimationStack;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

public final class PlayerAnimationAccess {
    private static final Map<AbstractClientPlayer, AnimationStack> STACKS = new WeakHashMap<>();
    private static final Map<AbstractClientPlayer, PlayerAssociatedAnimationData> DATA = new WeakHashMap<>();

    private PlayerAnimationAccess() {
    }

    public static synchronized AnimationStack getPlayerAnimLayer(AbstractClientPlayer player) {
        prepare(player);
        return STACKS.get(player);
    }

    public static synchronized PlayerAssociatedAnimationData getPlayerAssociatedData(AbstractClientPlayer player) {
        prepare(player);
        return DATA.get(player);
    }

    /**
     * The stack is built and the registered factories run on the player's first lookup here; the
     * library does this when the player is constructed.
     */
    private static void prepare(AbstractClientPlayer player) {
        if (!STACKS.containsKey(player)) {
            AnimationStack stack = new AnimationStack();
            PlayerAssociatedAnimationData data = new PlayerAssociatedAnimationData();
            STACKS.put(player, stack);
            DATA.put(player, data);
            PlayerAnimationFactory.ANIMATION_DATA_FACTORY.prepareAnimations(player, stack, data);
        }
    }

    public static class PlayerAssociatedAnimationData {
        private final Map<ResourceLocation, IAnimation> data = new HashMap<>();

        public IAnimation get(ResourceLocation id) {
            return data.get(id);
        }

        public IAnimation set(ResourceLocation id, IAnimation animation) {
            return animation == null ? data.remove(id) : data.put(id, animation);
        }
    }
}
