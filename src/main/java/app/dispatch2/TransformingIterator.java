package app.dispatch2;

import java.util.Iterator;

/**
 * Transforming adapter between two types of {@link Iterator}.
 *
 * The underlying iterator can be {@link #remove()}d, but their elements cannot be modified, nor added.
 *
 * Use the {@link #next()} method for pulling out elements, while using the {@link #remove()} for
 * removing them from the backing iterator.
 */
public abstract class TransformingIterator<F, T> implements Iterator<T> {
    /**
     * Never null. A subclass must call backing.next() once per next() so hasNext() and remove()
     * stay aligned.
     */
    public final Iterator<? extends F> backing;

    public TransformingIterator(Iterator<? extends F> backingIterator) {
        if (backingIterator == null) {
            throw new IllegalArgumentException("backingIterator shouldn't be null");
        }

        this.backing = backingIterator;
    }

    @Override
    public final boolean hasNext() {
        return backing.hasNext();
    }

    @Override
    public abstract T next();

    /**
     * Whether removal works depends on the backing iterator.
     */
    @Override
    public final void remove() {
        backing.remove();
    }

}
