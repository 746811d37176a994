/*
 * Typed key-value store for block parameters. copy produces the snapshots that label blocks save
 * and restore across jumps.
 */
package com.dordatix.workflow.parameters;

import java.util.Set;

public interface BlockParameterContainer {
    <T> T getValue(BlockParameter<T> key);

    <T> T getStoredValue(BlockParameter<T> key);

    <T> void setValue(BlockParameter<T> key, T value);

    Set<BlockParameter> getParameterKeys();

    /**
     * Returns an independent container; in BlockParameters, each value whose key's shouldClone is
     * true is deep-copied and the rest are shared.
     */
    BlockParameterContainer copy();

    /** The blocks read and write parameters under these shorter names. */
    default <T> T get(BlockParameter<T> key) {
        return getValue(key);
    }

    default <T> T getOptional(BlockParameter<T> key) {
        return getStoredValue(key);
    }

    default <T> void set(BlockParameter<T> key, T value) {
        setValue(key, value);
    }
}
