package androidx.compose.runtime;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import c0.c1_2;
import c0.g0_2;
import c0.k0_2;
import c0.z0_2;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.q_2;

import l0.n_2;

import ye.l_2;
import ye.p_2;

/**
 * Static entry points that forward every argument unchanged to the classes that hold the
 * behaviour. No method here adds logic of its own.
 */
public final class g_2 {
    /**
     * T extends R, so a flow of a narrower type can be collected alongside an initial value of the
     * wider type R. composer, changed and defaults pass through untouched.
     */
    public static final <T extends R, R> c1_2<R> a(kotlinx.coroutines.flow.a_2<? extends T> flow, R initial,
            CoroutineContext context, c0.g_2 composer, int changed, int defaults) {
        return SnapshotStateKt__SnapshotFlowKt.b(flow, initial, context, composer, changed, defaults);
    }

    public static final <T> c1_2<T> b(q_2<? extends T> flow, CoroutineContext context, c0.g_2 composer, int changed,
            int defaults) {
        return SnapshotStateKt__SnapshotFlowKt.c(flow, context, composer, changed, defaults);
    }

    public static final <T> c1_2<T> c(ye.a_2<? extends T> calculation) {
        return h_2.c(calculation);
    }

    public static final <T> SnapshotStateList<T> d() {
        return j_2.a();
    }

    public static final <K, V> n_2<K, V> e() {
        return j_2.b();
    }

    public static final <T> g0_2<T> f(T value, z0_2<T> policy) {
        return j_2.c(value, policy);
    }

    /**
     * This untyped overload takes mask and marker in addition to value and policy. It passes all
     * four on as given.
     */
    public static g0_2 g(Object value, z0_2 policy, int mask, Object marker) {
        return j_2.d(value, policy, mask, marker);
    }

    public static final <T> z0_2<T> h() {
        return i_2.a();
    }

    public static final <R> void i(l_2<? super c1_2<?>, oe.k_2> start, l_2<? super c1_2<?>, oe.k_2> done,
            ye.a_2<? extends R> block) {
        h_2.d(start, done, block);
    }

    /**
     * The two keys and the producer are handed over as they are. This class does not compare the
     * keys or start the producer itself.
     */
    public static final <T> c1_2<T> j(T initialValue, Object key1, Object key2,
            p_2<? super k0_2<T>, ? super se.c_2<? super oe.k_2>, ? extends Object> producer, c0.g_2 composer,
            int changed) {
        return SnapshotStateKt__ProduceStateKt.a(initialValue, key1, key2, producer, composer, changed);
    }

    public static final <T> z0_2<T> k() {
        return i_2.b();
    }

    public static final <T> c1_2<T> l(T newValue, c0.g_2 composer, int changed) {
        return j_2.e(newValue, composer, changed);
    }

    public static final <T> kotlinx.coroutines.flow.a_2<T> m(ye.a_2<? extends T> block) {
        return SnapshotStateKt__SnapshotFlowKt.e(block);
    }

    public static final <T> z0_2<T> n() {
        return i_2.c();
    }
}
