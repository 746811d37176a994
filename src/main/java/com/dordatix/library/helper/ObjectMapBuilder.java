package com.dordatix.library.helper;

/**
 * This class allow to build a Map that contains Objects (String, Object) object.
 */
public class ObjectMapBuilder extends MapBuilder<String, Object> {

    /**
     * Narrows the return type so chained calls keep ObjectMapBuilder methods.
     */
    @Override
    public final ObjectMapBuilder put(final String key, final Object value) {
        super.put(key, value);
        return this;
    }

    /**
     * Stores value.toString(); a null value or null key adds nothing.
     */
    /** Puts the value only when it is not null. */
    public final ObjectMapBuilder putOptional(final String key, final Object value) {
        putIfNotNull(key, value);
        return this;
    }

    public final ObjectMapBuilder putString(final String key, final Object value) {
       if(value != null) {
           putIfNotNull(key, value.toString());
       }
        return this;
    }
}
