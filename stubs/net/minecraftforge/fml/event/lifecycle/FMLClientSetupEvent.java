// Stand-in for net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent: client setup (never posted on a server).
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
