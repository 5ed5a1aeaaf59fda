// Stand-in for net.minecraft.world.level.block.DoubleBlockCombiner: members the mod calls, written from its calls.
package net.minecraft.world.level.block;

/** Combines the two halves of a double block (chests). */
public class DoubleBlockCombiner {
    /** What to make of one, two or no halves. */
    public interface Combiner<S, T> {
        T m_6959_(S first, S second);

        T m_7693_(S single);

        T m_6502_();
    }

    /** The halves found; a combiner turns them into a value. */
    @FunctionalInterface
    public interface NeighborCombineResult<S> {
        <T> T m_5649_(DoubleBlockCombiner.Combiner<? super S, T> combiner);

        static <S> NeighborCombineResult<S> single(S value) {
            return new NeighborCombineResult<S>() {
                @Override
                public <T> T m_5649_(DoubleBlockCombiner.Combiner<? super S, T> combiner) {
                    return combiner.m_7693_(value);
                }
            };
        }
    }
}
