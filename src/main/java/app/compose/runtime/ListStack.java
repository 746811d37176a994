/*
 * Holds either a lowercase joined string or an ArrayList used as a stack, depending on which
 * constructor ran.
 */
package app.compose.runtime;

import java.io.Serializable;
import java.util.ArrayList;

public final class ListStack {
    public final Serializable data;

    public ListStack(String prefix, String suffix) {
        // Joins the parts with an underscore and lowercases in the default locale, so "A" and "B"
        // give "a_b".
        this.data = (prefix + "_" + suffix).toLowerCase();
    }

    public ListStack() {
        this.data = new ArrayList();
    }

    /**
     * Needs the ArrayList form; on an empty list remove(-1) throws IndexOutOfBoundsException.
     */
    public final Object pop() {
        return ((ArrayList) this.data).remove(((ArrayList) this.data).size() - 1);
    }

    public final void push(Object item) {
        ((ArrayList) this.data).add(item);
    }
}
