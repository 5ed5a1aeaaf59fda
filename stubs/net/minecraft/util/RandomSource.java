// Stand-in for net.minecraft.util.RandomSource: members the mod calls, written from its calls.
package net.minecraft.util;

import java.util.Random;

/** A source of random numbers (backed by java.util.Random). */
public interface RandomSource {
    static RandomSource m_216327_() { return new Simple(new Random()); }
    static RandomSource create() { return m_216327_(); }
    static RandomSource m_216335_(long seed) { return new Simple(new Random(seed)); }
    static RandomSource create(long seed) { return m_216335_(seed); }
    /**
     * The thread-local and thread-safe factories here return the same plain java.util.Random
     * wrapper as create(), while Minecraft returns separate source kinds for them.
     */
    static RandomSource m_216343_() { return m_216327_(); }
    static RandomSource createNewThreadLocalInstance() { return m_216343_(); }
    static RandomSource m_216337_() { return m_216327_(); }
    static RandomSource createThreadSafe() { return m_216337_(); }

    RandomSource m_213769_();
    default RandomSource fork() { return m_213769_(); }
    void m_188584_(long seed);
    default void setSeed(long seed) { m_188584_(seed); }
    int m_188502_();
    default int nextInt() { return m_188502_(); }
    int m_188503_(int bound);
    default int nextInt(int bound) { return m_188503_(bound); }
    /** Uniform in [min, max). */
    default int m_216332_(int min, int max) { return min >= max ? min : min + m_188503_(max - min); }
    /**
     * A range with min >= max returns min in this stub, while Minecraft's RandomSource throws
     * IllegalArgumentException. So nextIntBetweenInclusive(5, 3), which calls this with (5, 4),
     * yields 5 here instead of failing.
     */
    default int nextInt(int min, int max) { return m_216332_(min, max); }
    /** Uniform in [min, max]. */
    default int m_216339_(int min, int max) { return m_216332_(min, max + 1); }
    default int nextIntBetweenInclusive(int min, int max) { return m_216339_(min, max); }
    long m_188505_();
    default long nextLong() { return m_188505_(); }
    boolean m_188499_();
    default boolean nextBoolean() { return m_188499_(); }
    float m_188501_();
    default float nextFloat() { return m_188501_(); }
    double m_188500_();
    default double nextDouble() { return m_188500_(); }
    double m_188583_();
    default double nextGaussian() { return m_188583_(); }
    /** mean + spread * (nextDouble() - nextDouble()). */
    default double m_216328_(double mean, double spread) { return mean + spread * (m_188500_() - m_188500_()); }
    default double triangle(double mean, double spread) { return m_216328_(mean, spread); }
    default void m_190110_(int n) { for (int i = 0; i < n; i++) m_188502_(); }
    default void consumeCount(int n) { m_190110_(n); }

    /** The one implementation. */
    final class Simple implements RandomSource {
        private final Random random;
        Simple(Random random) { this.random = random; }
        @Override public RandomSource m_213769_() { return new Simple(new Random(random.nextLong())); }
        @Override public void m_188584_(long seed) { random.setSeed(seed); }
        @Override public int m_188502_() { return random.nextInt(); }
        @Override public int m_188503_(int bound) { return random.nextInt(bound); }
        @Override public long m_188505_() { return random.nextLong(); }
        @Override public boolean m_188499_() { return random.nextBoolean(); }
        @Override public float m_188501_() { return random.nextFloat(); }
        @Override public double m_188500_() { return random.nextDouble(); }
        @Override public double m_188583_() { return random.nextGaussian(); }
    }
}
