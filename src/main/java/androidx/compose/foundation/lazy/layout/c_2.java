/*
 * Holds one interval: a start index, a size and its content, checked on construction.
 */
package androidx.compose.foundation.lazy.layout;

public final class c_2<T> {
    public final int a;
    public final int b;
    public final T c;

    @SuppressWarnings("unchecked")
    public c_2(int startIndex, int size, q_2.a_2 content) {
        this.a = startIndex;
        this.b = size;
        // Unchecked cast: the content is stored as T with no runtime type check.
        this.c = (T) content;
        // The fields are set before these checks, but a failing check throws, so no object is
        // returned.
        if (startIndex < 0) {
            throw new IllegalArgumentException(m.h_2.a("startIndex should be >= 0, but was ", startIndex).toString());
        }
        if (size <= 0) {
            throw new IllegalArgumentException(m.h_2.a("size should be >0, but was ", size).toString());
        }
    }
}
