/*
 * Implements the stack part of an applier: it tracks a current node and keeps the earlier ones on
 * a stack; subclasses supply the insert, move, remove and set operations.
 */
package app.compose.runtime;

import java.util.ArrayList;

public abstract class ValueStack<T> implements Applier<T> {
    public T current;
    public final T initial;
    public final ArrayList stack;

    public abstract void onReset();

    public ValueStack(T t) {
        this.initial = t;
        this.stack = new ArrayList();
        this.current = t;
    }

    @Override
    public final void clear() {
        this.stack.clear();
        this.current = this.initial;
        onReset();
    }

    @Override
    public final T current() {
        return this.current;
    }

    @Override
    public final void push(T t) {
        // Saves the old current node so that pop can restore it.
        this.stack.add(this.current);
        this.current = t;
    }

    @Override
    public final void pop() {
        ArrayList arrayList = this.stack;
        // Popping past the initial node throws IllegalStateException with the message "Check
        // failed."
        if (!(!arrayList.isEmpty())) {
            throw new IllegalStateException("Check failed.".toString());
        }
        this.current = (T) arrayList.remove(arrayList.size() - 1);
    }
}
