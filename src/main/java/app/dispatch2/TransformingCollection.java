/*
 * Presents a collection of raw actions as TrackedValues bound to an ActionFunction's Tracker,
 * converting elements lazily on each iteration instead of copying them. Size, emptiness and clear
 * pass straight to the source. Adding falls back to AbstractCollection, which throws
 * UnsupportedOperationException.
 */
package app.dispatch2;

import app.action.TrackedValue;
import app.action.Tracker;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

/**
 * {@link java.util.Collection} view that wraps the elements of its source into {@link TrackedValue}s.
 * It can be {@link #clear()}ed but not filled.
 */
public final class TransformingCollection<F, T> extends AbstractCollection<T> {
    public final Collection<F> source;
    public final Transformer<? super F, ? extends T> function;

    @SuppressWarnings("unchecked")
    public TransformingCollection(
            final Collection<F> fromCollection,
            final ActionFunction function) {
        if (fromCollection == null) {
            throw new IllegalArgumentException("fromCollection shouldn't be null");
        }
        this.source = fromCollection;
        // The constructor accepts only an ActionFunction, so the Adapter can later cast function
        // back to it to read its context.
        this.function = (Transformer<? super F, ? extends T>) function;
    }

    @Override
    public Iterator<T> iterator() {
        return new Adapter(source.iterator());
    }

    @Override
    public int size() {
        return source.size();
    }

    @Override
    public void clear() {
        source.clear();
    }

    @Override
    public boolean isEmpty() {
        return source.isEmpty();
    }

    /**
     * Wrapping iterator that binds each element to the tracker of the {@link ActionFunction}.
     */
    private class Adapter extends TransformingIterator<F, T> {

        Adapter(final Iterator<? extends F> backingIterator) {
            super(backingIterator);
        }

        @Override
        @SuppressWarnings("unchecked")
        public T next() {
            final F nextFromList = this.backing.next();
            final Tracker context = ((ActionFunction) function).context;
            final TrackedValue<?> loading;

            // Elements that are already tracked are reused and rebound to this tracker in place on
            // every iteration. Any other element is wrapped in a new TrackedValue.
            if (nextFromList instanceof TrackedValue<?>) {
                loading = (TrackedValue<?>) nextFromList;
                loading.callbacks = context;
            } else {
                loading = new TrackedValue<Object>(nextFromList, context);
            }

            return (T) loading;
        }
    }
}
