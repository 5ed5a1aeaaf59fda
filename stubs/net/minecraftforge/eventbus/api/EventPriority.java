// Stand-in for net.minecraftforge.eventbus.api.EventPriority (part 6-forge): listener order, first to last.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
