// Stand-in for net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent (part 6-forge): client setup (never posted on a server).
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
