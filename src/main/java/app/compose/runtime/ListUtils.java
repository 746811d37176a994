/*
 * Reads a list element counted from its end.
 */
package app.compose.runtime;

import java.util.List;

public final class ListUtils {
    public static Object getFromEnd(List list, int indexFromEnd) {
        // An indexFromEnd of 1 returns the last element; 0 is out of range and throws.
        return list.get(list.size() - indexFromEnd);
    }
}
