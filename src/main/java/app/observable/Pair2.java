/*
 * Pair of two final references; Diffs stores the old value first and the new second.
 */
package app.observable;

public final class Pair2<V, W> {
    public final V first;
    public final W second;

    public Pair2(V v, W w) {
        this.first = v;
        this.second = w;
    }
}
