/*
 * Holds a hash array, an array of weak references and an entry count.
 */
package app.state;

import app.compose.runtime.WeakRef;

public final class ElementTable<T> {

    public int[] hashes;
    public WeakRef<T>[] entries;

    public int size;
}
