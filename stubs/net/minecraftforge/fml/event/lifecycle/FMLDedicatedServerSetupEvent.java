// Stand-in for net.minecraftforge.fml.event.lifecycle.FMLDedicatedServerSetupEvent: dedicated server setup.
package net.minecraftforge.fml.event.lifecycle;

public class FMLDedicatedServerSetupEvent extends ParallelDispatchEvent {
}
