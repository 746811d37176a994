/*
 * Provides a read-through view of a collection with a function applied to each element as it is
 * iterated. Nothing is copied or cached: size, emptiness and clearing go straight to the backing
 * collection, and every pass over the view calls the function again.
 */
package com.dordatix.netflux.dispatchers;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

final class CollectionsTransform {
    /**
     * A null collection or function makes the view's constructor throw IllegalArgumentException.
     */
    static <F, T> Collection<T> transform(final Collection<F> from,
                                          final Function<? super F, T> function) {
        return new TransformedCollection<>(from, function);
    }

    static abstract class TransformedIterator<F, T> implements Iterator<T> {
        private final Iterator<? extends F> backingIterator;

        TransformedIterator(final Iterator<? extends F> iterator) {
            if (iterator == null) {
                throw new IllegalArgumentException("backingIterator shouldn't be null");
            }
            this.backingIterator = iterator;
        }

        abstract T transform(F from);

        @Override
        public final boolean hasNext() {
            return backingIterator.hasNext();
        }

        @Override
        public final T next() {
            // The transform runs on every next, so iterating twice produces two results for each
            // element.
            return transform(backingIterator.next());
        }

        @Override
        public final void remove() {
            // Removes the backing element, so removal through the view changes the source
            // collection.
            backingIterator.remove();
        }
    }

    static class TransformedCollection<F, T> extends AbstractCollection<T> {
        private final Collection<F> fromCollection;
        private final Function<? super F, ? extends T> function;

        TransformedCollection(final Collection<F> from, final Function<? super F, ? extends T> function) {
            if (from == null) {
                throw new IllegalArgumentException("fromCollection shouldn't be null");
            }
            if (function == null) {
                throw new IllegalArgumentException("function shouldn't be null");
            }
            this.fromCollection = from;
            this.function = function;
        }

        @Override
        public void clear() {
            // Clears the source collection itself, not just the view.
            fromCollection.clear();
        }

        @Override
        public boolean isEmpty() {
            return fromCollection.isEmpty();
        }

        @Override
        public Iterator<T> iterator() {
            return new TransformedIterator<F, T>(fromCollection.iterator()) {
                @Override
                final T transform(final F from) {
                    return function.apply(from);
                }
            };
        }

        @Override
        public int size() {
            // Taken from the source, which holds because each source element maps to exactly one
            // output element.
            return fromCollection.size();
        }
    }
}
