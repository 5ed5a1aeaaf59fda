// Stand-in for net.minecraftforge.common.capabilities.CapabilityManager: hands out the one Capability per type.
package net.minecraftforge.common.capabilities;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum CapabilityManager {
    INSTANCE;

    private static final Map<String, Capability<?>> BY_NAME = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> Capability<T> get(CapabilityToken<T> type) {
        return (Capability<T>) BY_NAME.computeIfAbsent(type.getType(), Capability::new);
    }

    @SuppressWarnings("unchecked")
    static <T> Capability<T> get(String name) {
        return (Capability<T>) BY_NAME.computeIfAbsent(name, Capability::new);
    }

    /** Marks the capability of this type registered (RegisterCapabilitiesEvent). */
    static void register(Class<?> type) {
        get(type.getName()).markRegistered();
    }
}
