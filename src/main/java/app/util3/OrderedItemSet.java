/*
 * Wraps a LinkedHashSet, which keeps items unique and in insertion order.
 */
package app.util3;

import java.util.LinkedHashSet;

public final class OrderedItemSet {

    public final LinkedHashSet items = new LinkedHashSet<>();
}
