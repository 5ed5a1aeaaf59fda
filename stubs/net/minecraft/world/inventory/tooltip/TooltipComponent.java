// Stand-in for net.minecraft.world.inventory.tooltip.TooltipComponent: members the mod calls, written from its calls.
package net.minecraft.world.inventory.tooltip;

/** Marker for the data of a custom tooltip image. */
public interface TooltipComponent {
}
