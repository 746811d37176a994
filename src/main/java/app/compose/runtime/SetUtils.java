/*
 * Tests whether two sets share at least one element.
 */
package app.compose.runtime;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class SetUtils {
    /**
     * Iterates the smaller set and probes the other with contains; with equal sizes it iterates
     * other. With set {1,2} and other {2,3,4}, set is smaller, 1 misses, 2 hits, so the result is
     * true.
     */
    public static final boolean containsAny(Set set, Set other) {
        if (set.size() < other.size()) {
            Iterable iterable = (Iterable) set;
            // An empty iterated set returns false at once.
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                Iterator it = iterable.iterator();
                do {
                    if (it.hasNext()) {
                    } else {
                        return false;
                    }
                } while (!other.contains(it.next()));
                return true;
            }
            return false;
        }
        Iterable otherIterable = (Iterable) other;
        if (!(otherIterable instanceof Collection) || !((Collection) otherIterable).isEmpty()) {
            Iterator it2 = otherIterable.iterator();
            do {
                if (it2.hasNext()) {
                } else {
                    return false;
                }
            } while (!set.contains(it2.next()));
            return true;
        }
        return false;
    }
}
