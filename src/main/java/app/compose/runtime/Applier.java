/*
 * Declares the node-tree operations (insert, move, remove, replace and push/pop of the current
 * parent) that a caller drives to edit a tree of nodes.
 */
package app.compose.runtime;

public interface Applier<N> {
    N current();

    void insert(int index, N node);

    void push(N node);

    void clear();

    void move(int from, int to, int count);

    /**
     * The default body does nothing, so implementers override it only when they need a hook after
     * a batch of changes.
     */
    default void onEndChanges() {
    }

    void pop();

    void remove(int index, int count);

    void set(int index, N node);
}
