/*
 * Parameter container backed by a HashMap. getValue and getStoredValue read the same map and
 * return null for an absent key. copy builds a new container, deep-copying each value whose key
 * asks for cloning.
 */
package com.dordatix.workflow.parameters;

import com.dordatix.workflow.utils.Clone;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BlockParameters implements BlockParameterContainer
{
    /**
     * Keys are raw, and reads cast unchecked, so a value of the wrong type only fails where the
     * caller assigns it.
     */
    private final Map<BlockParameter, Object> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    @Override
    public final <T> T getValue(BlockParameter<T> key) {
        return (T) values.get(key);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T> T getStoredValue(BlockParameter<T> key) { return (T) values.get(key); }

    @Override
    public final <T> void setValue(BlockParameter<T> key, T value)
    {
        values.put(key, value);
    }

    /**
     * Returns the map's live key set view, so removing from it removes entries from this
     * container.
     */
    @Override
    public final Set<BlockParameter> getParameterKeys() { return values.keySet(); }

    @Override
    public final BlockParameterContainer copy()
    {
        BlockParameters copy = new BlockParameters();

        for (BlockParameter k : values.keySet()) {
            Object value = values.get(k);
            if (k.shouldClone()) {
                // Clone.deepCopy returns null when serialization fails, so such a value is stored
                // as null in the copy.
                value = Clone.deepCopy(value);
            }
            copy.setValue(k, value);
        }
        return copy;
    }
}
