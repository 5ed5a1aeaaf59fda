// Stand-in for net.minecraftforge.eventbus.api.Event.HasResult: marks an event class as carrying a result.
package net.minecraftforge.eventbus.api;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HasResult {
}
