// Stand-in for net.minecraftforge.client.event.RegisterClientTooltipComponentFactoriesEvent: tooltip component factories (client only).
package net.minecraftforge.client.event;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class RegisterClientTooltipComponentFactoriesEvent extends Event implements IModBusEvent {
    private final Map<Class<?>, Function<?, ? extends ClientTooltipComponent>> factories = new HashMap<>();

    public <T extends TooltipComponent> void register(Class<T> type, Function<? super T, ? extends ClientTooltipComponent> factory) {
        // Stored in an unread map; in Forge, tooltips then use the factory.
        factories.put(type, factory);
    }
}
