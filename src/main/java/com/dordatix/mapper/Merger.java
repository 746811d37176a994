package com.dordatix.mapper;

/**
 * Merger interface for performing a merge between an old and a new value.
 * @param <T> The type of the two merged values
 */
public interface Merger<T> {
    /**
     * Merge function.
     * @param oldValue Old value
     * @param newValue New value to merge
     * @param name Field name.
     * @return A merged value
     */
    T merge(T oldValue, T newValue, String name);
}
