/*
 * Stocker whose read side reports a designated placeholder constant as null, so
 * ObjectMapper.serialize omits that field; writes pass through unchanged.
 */
package com.dordatix.mapper;

public class EnumStocker<T,W,V extends EnumValue<?>> extends StaticStocker {

    private final V nullValue;

    public EnumStocker(StockerSetter<T,V> setter, StockerGetter<W,V> getter, V nullValue) {
        super(setter, getter);
        this.nullValue = nullValue;
    }

    @Override
    public final Object getValue(Object object, MapperKey key) {
        // Return null if value equals our null value
        V value = (V) super.getValue((W)object,key);
        if (nullValue != null && nullValue.equals(value)) {
            return null;
        }
        return value;
    }
}
