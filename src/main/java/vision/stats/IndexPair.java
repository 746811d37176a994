/*
 * Immutable pair of an int key and value with value equality, ready for use as a hash key.
 */
package vision.stats;

public class IndexPair {
    public final int value;
    public final int key;

    public IndexPair(int key, int value) {
        this.value = value;
        this.key = key;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof IndexPair)) {
            return false;
        } else {
            IndexPair other = (IndexPair)o;
            return this.value == other.value && this.key == other.key;
        }
    }

    @Override
    public final int hashCode() {
        // XOR hash: (3, 5) and (5, 3) both hash to 6 yet are not equal.
        return this.value ^ this.key;
    }

    @Override
    public final String toString() {
        // Key first, then the value in parentheses: key 3 and value 5 give 3(5).
        return "" + this.key + "(" + this.value + ')';
    }
}
