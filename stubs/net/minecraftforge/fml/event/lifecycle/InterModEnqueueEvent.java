// Stand-in for net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent (part 6-forge): time to send messages to other mods.
package net.minecraftforge.fml.event.lifecycle;

public class InterModEnqueueEvent extends ParallelDispatchEvent {
}
