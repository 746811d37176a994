package com.dordatix.mapper;

/**
 * <p>This interface defines how a mapper stocks value in a given object.</p>
 *
 * @param <T> The object receiving the value.
 * @param <U> Parsed value type. See {@link com.dordatix.mapper.Mapper}.
 */
public interface StockerSetter<T, U> {
    /**
     * value may be null when the field is null and has no default.
     */
    void set(T stocker, U value);
}
