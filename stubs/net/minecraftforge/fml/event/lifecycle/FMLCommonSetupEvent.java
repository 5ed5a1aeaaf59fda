// Stand-in for net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent (part 6-forge): common setup on the mod bus.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
