/*
 * Holds two values in final fields and compares pairs by their contents, with equals and hashCode
 * both built from first and second, so equal pairs hash alike.
 */
package com.dordatix.library.utils.types;

import java.util.Objects;

/** Two values. */
public class MyPair<F, S> {
    public final F first;
    public final S second;

    public MyPair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        // The check ignores type arguments, so pairs with equal components are equal whatever
        // their declared types; a null argument fails here.
        if (!(o instanceof MyPair)) {
            return false;
        }
        MyPair<?, ?> other = (MyPair<?, ?>) o;
        // Objects.equals treats two nulls as equal, so null components are allowed.
        return Objects.equals(first, other.first) && Objects.equals(second, other.second);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second);
    }
}
