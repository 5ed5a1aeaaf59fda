// Stand-in for net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent: time to send messages to other mods.
package net.minecraftforge.fml.event.lifecycle;

public class InterModEnqueueEvent extends ParallelDispatchEvent {
}
