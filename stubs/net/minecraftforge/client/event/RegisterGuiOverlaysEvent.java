// Stand-in for net.minecraftforge.client.event.RegisterGuiOverlaysEvent: HUD overlay registration (client only).
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class RegisterGuiOverlaysEvent extends Event implements IModBusEvent {
    private final Map<String, IGuiOverlay> overlays = new LinkedHashMap<>();

    public void registerBelowAll(String id, IGuiOverlay overlay) { overlays.put(id, overlay); }

    /**
     * Ignores other, unlike Forge, which draws the overlay right below it.
     */
    public void registerBelow(ResourceLocation other, String id, IGuiOverlay overlay) { overlays.put(id, overlay); }

    public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay) { overlays.put(id, overlay); }

    public void registerAboveAll(String id, IGuiOverlay overlay) { overlays.put(id, overlay); }
}
