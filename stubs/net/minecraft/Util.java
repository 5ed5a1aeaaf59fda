// Stand-in for net.minecraft.Util: members the mod calls, written from its calls.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;

/** Small general helpers. */
public class Util {
    /** Monotonic milliseconds. */
    public static long m_137550_() { return System.nanoTime() / 1_000_000L; }
    public static long getMillis() { return m_137550_(); }
    public static long m_137569_() { return System.nanoTime(); }
    public static long getNanos() { return m_137569_(); }
    public static long m_137574_() { return System.currentTimeMillis(); }
    public static long getEpochMillis() { return m_137574_(); }
    public static <T> T m_137469_(T value, Consumer<? super T> init) { init.accept(value); return value; }
    public static <T> T make(T value, Consumer<? super T> init) { return m_137469_(value, init); }
    public static <T> T m_137537_(Supplier<T> s) { return s.get(); }
    public static <T> T make(Supplier<T> s) { return m_137537_(s); }
}
