// Stand-in for net.minecraftforge.common.capabilities.AutoRegisterCapability: marks a capability type registered without the event.
package net.minecraftforge.common.capabilities;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AutoRegisterCapability {
}
