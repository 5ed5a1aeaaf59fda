// Stand-in for net.minecraftforge.client.gui.overlay.NamedGuiOverlay: a HUD overlay with its id (client only).
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public record NamedGuiOverlay(ResourceLocation id, IGuiOverlay overlay) {
}
