// Stand-in for net.minecraftforge.fml.event.IModBusEvent (part 6-forge): marks events posted on the mod bus.
package net.minecraftforge.fml.event;

public interface IModBusEvent {
}
