package androidx.compose.foundation.lazy.layout;

public final class d_2 {
    /**
     * Binary search for the interval whose start index is the last one not greater than the given index.
     */
    public static final int a(int index, z0.f_2 intervals) {
        // Expects intervals sorted by start. With none, it returns 0. Example: starts 0, 10, 25
        // with index 12 returns 1.
        int high = intervals.c - 1;
        int low = 0;
        while (low < high) {
            int middle = ((high - low) / 2) + low;
            Object[] content = intervals.a;
            int middleStart = ((c_2) content[middle]).a;
            if (middleStart == index) {
                return middle;
            }
            if (middleStart < index) {
                int next = middle + 1;
                // Here middle < high, so next is always a valid slot.
                if (index < ((c_2) content[next]).a) {
                    return middle;
                }
                low = next;
            } else {
                high = middle - 1;
            }
        }
        return low;
    }
}
