// Stand-in for dev.kosmx.playerAnim.minecraftApi.PlayerAnimationFactory: makes a player's animation layer; the holder keeps them by id.
package dev.kosmx.playerAnim.minecraftApi;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

@FunctionalInterface
public interface PlayerAnimationFactory {
    FactoryHolder ANIMATION_DATA_FACTORY = new FactoryHolder();

    IAnimation invoke(AbstractClientPlayer player);

    final class FactoryHolder {
        private record Entry(int priority, PlayerAnimationFactory factory) {
        }

        private final Map<ResourceLocation, Entry> factories = new LinkedHashMap<>();

        private FactoryHolder() {
        }

        public synchronized void registerFactory(ResourceLocation id, int priority, PlayerAnimationFactory factory) {
            factories.put(id, new Entry(priority, factory));
        }

        /** Makes every registered layer for {@code player} into its data and animation stack. */
        public synchronized void prepareAnimations(AbstractClientPlayer player,
                dev.kosmx.playerAnim.api.layered.AnimationStack stack,
                PlayerAnimationAccess.PlayerAssociatedAnimationData data) {
            for (Map.Entry<ResourceLocation, Entry> e : factories.entrySet()) {
                IAnimation animation = e.getValue().factory().invoke(player);
                if (animation != null) {
                    stack.addAnimLayer(e.getValue().priority(), animation);
                    data.set(e.getKey(), animation);
                }
            }
        }
    }
}
