// Stand-in for net.minecraftforge.common.capabilities.CapabilityToken: captures a capability's type (new CapabilityToken<>(){}).
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class CapabilityToken<T> {
    /** The name of T, read from the anonymous subclass's generic superclass. */
    protected final String getType() {
        Type sup = getClass().getGenericSuperclass();
        if (!(sup instanceof ParameterizedType))
            throw new IllegalStateException("CapabilityToken must be made as an anonymous subclass: new CapabilityToken<>(){}");
        Type t = ((ParameterizedType) sup).getActualTypeArguments()[0];
        if (t instanceof ParameterizedType) t = ((ParameterizedType) t).getRawType();
        if (t instanceof Class<?>) return ((Class<?>) t).getName();
        return t.getTypeName();
    }

    @Override
    public String toString() { return "CapabilityToken[" + getType() + "]"; }
}
