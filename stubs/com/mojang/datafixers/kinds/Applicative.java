// Stand-in for com.mojang.datafixers.kinds.Applicative: combines several App<F, ?> values into one (used by Products.Pn.apply).
package com.mojang.datafixers.kinds;

import java.util.List;
import java.util.function.Function;

public interface Applicative<F extends K1, Mu> {
    <A> App<F, A> point(A value);

    /** One App whose value is {@code combiner} applied to the values of {@code parts}, in order. */
    <R> App<F, R> combine(List<App<F, ?>> parts, Function<Object[], R> combiner);
}
