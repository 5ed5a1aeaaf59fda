// Stand-in for com.mojang.datafixers.Products: the groups of fields a RecordCodecBuilder.Instance.group(...) returns; apply(...) builds the record.
package com.mojang.datafixers;

import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import java.util.Arrays;
import java.util.List;

/**
 * Goes only up to P8 and gives no and(...) methods, where DataFixerUpper's Products runs to P16
 * and each product there can be widened with and(...).
 */
public interface Products {
    final class P1<F extends K1, T1> {
        private final App<F, T1> t1;
        public P1(App<F, T1> t1) {
            this.t1 = t1;
        }
        public App<F, T1> t1() { return t1; }
        @SuppressWarnings("unchecked")
        public <R> App<F, R> apply(Applicative<F, ?> instance, java.util.function.Function<T1, R> function) {
            List<App<F, ?>> parts = Arrays.asList(t1);
            return instance.combine(parts, a -> function.apply((T1) a[0]));
        }
    }
    final class P2<F extends K1, T1, T2> {
        private final App<F, T1> t1;
        private final App<F, T2> t2;
        public P2(App<F, T1> t1, App<F, T2> t2) {
            this.t1 = t1;
            this.t2 = t2;
        }
        public App<F, T1> t1() { return t1; }
        public App<F, T2> t2() { return t2; }
        @SuppressWarnings("unchecked")
        public <R> App<F, R> apply(Applicative<F, ?> instance, java.util.function.BiFunction<T1, T2, R> function) {
            List<App<F, ?>> parts = Arrays.asList(t1, t2);
            return instance.combine(parts, a -> function.apply((T1) a[0], (T2) a[1]));
        }
    }
    final class P3<F extends K1, T1, T2, T3> {
        private final App<F, T1> t1;
        private final App<F, T2> t2;
        private final App<F, T3> t3;
        public P3(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3) {
            this.t1 = t1;
            this.t2 = t2;
            this.t3 = t3;
        }
        public App<F, T1> t1() { return t1; }
        public App<F, T2> t2() { return t2; }
        public App<F, T3> t3() { return t3; }
        @SuppressWarnings("unchecked")
        public <R> App<F, R> apply(Applicative<F, ?> instance, com.mojang.datafixers.util.Function3<T1, T2, T3, R> function) {
            List<App<F, ?>> parts = Arrays.asList(t1, t2, t3);
            return instance.combine(parts, a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2]));
        }
    }
    final class P4<F extends K1, T1, T2, T3, T4> {
        private final App<F, T1> t1;
        private final App<F, T2> t2;
        private final App<F, T3> t3;
        private final App<F, T4> t4;
        public P4(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4) {
            this.t1 = t1;
            this.t2 = t2;
            this.t3 = t3;
            this.t4 = t4;
        }
        public App<F, T1> t1() { return t1; }
        public App<F, T2> t2() { return t2; }
        public App<F, T3> t3() { return t3; }
        public App<F, T4> t4() { return t4; }
        @SuppressWarnings("unchecked")
        public <R> App<F, R> apply(Applicative<F, ?> instance, com.mojang.datafixers.util.Function4<T1, T2, T3, T4, R> function) {
            List<App<F, ?>> parts = Arrays.asList(t1, t2, t3, t4);
            return instance.combine(parts, a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3]));
        }
    }
    final class P5<F extends K1, T1, T2, T3, T4, T5> {
        private final App<F, T1> t1;
        private final App<F, T2> t2;
        private final App<F, T3> t3;
        private final App<F, T4> t4;
        private final App<F, T5> t5;
        public P5(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5) {
            this.t1 = t1;
            this.t2 = t2;
            this.t3 = t3;
            this.t4 = t4;
            this.t5 = t5;
        }
        public App<F, T1> t1() { return t1; }
        public App<F, T2> t2() { return t2; }
        public App<F, T3> t3() { return t3; }
        public App<F, T4> t4() { return t4; }
        public App<F, T5> t5() { return t5; }
        @SuppressWarnings("unchecked")
        public <R> App<F, R> apply(Applicative<F, ?> instance, com.mojang.datafixers.util.Function5<T1, T2, T3, T4, T5, R> function) {
            List<App<F, ?>> parts = Arrays.asList(t1, t2, t3, t4, t5);
            return instance.combine(parts, a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4]));
        }
    }
    final class P6<F extends K1, T1, T2, T3, T4, T5, T6> {
        private final App<F, T1> t1;
        private final App<F, T2> t2;
        private final App<F, T3> t3;
        private final App<F, T4> t4;
        private final App<F, T5> t5;
        private final App<F, T6> t6;
        public P6(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5, App<F, T6> t6) {
            this.t1 = t1;
            this.t2 = t2;
            this.t3 = t3;
            this.t4 = t4;
            this.t5 = t5;
            this.t6 = t6;
        }
        public App<F, T1> t1() { return t1; }
        public App<F, T2> t2() { return t2; }
        public App<F, T3> t3() { return t3; }
        public App<F, T4> t4() { return t4; }
        public App<F, T5> t5() { return t5; }
        public App<F, T6> t6() { return t6; }
        @SuppressWarnings("unchecked")
        public <R> App<F, R> apply(Applicative<F, ?> instance, com.mojang.datafixers.util.Function6<T1, T2, T3, T4, T5, T6, R> function) {
            List<App<F, ?>> parts = Arrays.asList(t1, t2, t3, t4, t5, t6);
            return instance.combine(parts, a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5]));
        }
    }
    final class P7<F extends K1, T1, T2, T3, T4, T5, T6, T7> {
        private final App<F, T1> t1;
        private final App<F, T2> t2;
        private final App<F, T3> t3;
        private final App<F, T4> t4;
        private final App<F, T5> t5;
        private final App<F, T6> t6;
        private final App<F, T7> t7;
        public P7(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5, App<F, T6> t6, App<F, T7> t7) {
            this.t1 = t1;
            this.t2 = t2;
            this.t3 = t3;
            this.t4 = t4;
            this.t5 = t5;
            this.t6 = t6;
            this.t7 = t7;
        }
        public App<F, T1> t1() { return t1; }
        public App<F, T2> t2() { return t2; }
        public App<F, T3> t3() { return t3; }
        public App<F, T4> t4() { return t4; }
        public App<F, T5> t5() { return t5; }
        public App<F, T6> t6() { return t6; }
        public App<F, T7> t7() { return t7; }
        @SuppressWarnings("unchecked")
        public <R> App<F, R> apply(Applicative<F, ?> instance, com.mojang.datafixers.util.Function7<T1, T2, T3, T4, T5, T6, T7, R> function) {
            List<App<F, ?>> parts = Arrays.asList(t1, t2, t3, t4, t5, t6, t7);
            return instance.combine(parts, a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6]));
        }
    }
    final class P8<F extends K1, T1, T2, T3, T4, T5, T6, T7, T8> {
        private final App<F, T1> t1;
        private final App<F, T2> t2;
        private final App<F, T3> t3;
        private final App<F, T4> t4;
        private final App<F, T5> t5;
        private final App<F, T6> t6;
        private final App<F, T7> t7;
        private final App<F, T8> t8;
        public P8(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5, App<F, T6> t6, App<F, T7> t7, App<F, T8> t8) {
            this.t1 = t1;
            this.t2 = t2;
            this.t3 = t3;
            this.t4 = t4;
            this.t5 = t5;
            this.t6 = t6;
            this.t7 = t7;
            this.t8 = t8;
        }
        public App<F, T1> t1() { return t1; }
        public App<F, T2> t2() { return t2; }
        public App<F, T3> t3() { return t3; }
        public App<F, T4> t4() { return t4; }
        public App<F, T5> t5() { return t5; }
        public App<F, T6> t6() { return t6; }
        public App<F, T7> t7() { return t7; }
        public App<F, T8> t8() { return t8; }
        @SuppressWarnings("unchecked")
        public <R> App<F, R> apply(Applicative<F, ?> instance, com.mojang.datafixers.util.Function8<T1, T2, T3, T4, T5, T6, T7, T8, R> function) {
            List<App<F, ?>> parts = Arrays.asList(t1, t2, t3, t4, t5, t6, t7, t8);
            return instance.combine(parts, a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6], (T8) a[7]));
        }
    }
}
