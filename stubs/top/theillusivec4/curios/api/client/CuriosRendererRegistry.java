// Stand-in for top.theillusivec4.curios.api.client.CuriosRendererRegistry: records which curio renderer draws which item.
package top.theillusivec4.curios.api.client;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.world.item.Item;

public final class CuriosRendererRegistry {
    private static final Map<Item, Supplier<ICurioRenderer>> RENDERERS = new LinkedHashMap<>();
    private static final Map<Item, ICurioRenderer> MADE = new LinkedHashMap<>();

    private CuriosRendererRegistry() {
    }

    public static synchronized void register(Item item, Supplier<ICurioRenderer> renderer) {
        RENDERERS.put(item, renderer);
        MADE.remove(item);
    }

    /** The renderer for {@code item}, made from its supplier on first ask. */
    public static synchronized Optional<ICurioRenderer> getRenderer(Item item) {
        Supplier<ICurioRenderer> supplier = RENDERERS.get(item);
        if (supplier == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(MADE.computeIfAbsent(item, i -> supplier.get()));
    }

    public static synchronized Map<Item, Supplier<ICurioRenderer>> getRegistered() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(RENDERERS));
    }
}
