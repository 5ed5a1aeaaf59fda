// Stand-in for net.minecraftforge.eventbus.api.IGenericEvent: an event with a type argument (AttachCapabilitiesEvent<Entity>).
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Type;

public interface IGenericEvent<T> {
    Type getGenericType();
}
