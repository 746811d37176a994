/*
 * Wraps another Ordering and inverts it. Comparison, equality, hashing and the string form all
 * come from the wrapped ordering held in a.
 */
package com.dordatix.nuava.common.collect;

import com.dordatix.nuava.common.base.Preconditions;

import java.io.Serializable;

final class ReverseOrdering<T> extends Ordering<T> implements Serializable {
    final Ordering<? super T> a;

    ReverseOrdering(Ordering<? super T> forwardOrdering) {
        this.a = Preconditions.checkNotNull(forwardOrdering);
    }

    @Override
    public final int compare(T a, T b) {
        // The arguments are swapped. If the wrapped ordering puts x before y, it returns a
        // positive value for (y, x), so x sorts after y here.
        return this.a.compare(b, a);
    }

    @Override
    public final <S extends T> Ordering<S> a() {
        // Reversing a reversed ordering gives back the wrapped ordering itself, cast to the
        // narrower element type.
        return (Ordering<S>) this.a;
    }

    @Override
    public final int hashCode() {
        // Two wrappers of equal orderings hash alike, as equals requires.
        return -this.a.hashCode();
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ReverseOrdering) {
            return this.a.equals(((ReverseOrdering<?>) object).a);
        }
        return false;
    }

    @Override
    public final String toString() {
        return this.a + ".reverse()";
    }
}
