/*
 * Holds a mutable int in which Integer.MIN_VALUE means no value.
 */
package app.compose.runtime;

public final class SentinelInt {
    public int value;

    public SentinelInt(int i) {
        this.value = i;
    }

    public final boolean hasValue() {
        // Any value other than Integer.MIN_VALUE counts as present, including zero and negatives.
        return this.value != Integer.MIN_VALUE;
    }
}
