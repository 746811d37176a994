package com.dordatix.mapper;

/**
 * An enum constant with the value the API uses for it; EnumMapper reads and writes enums through
 * this value instead of the constant name.
 */
public interface EnumValue<V> {

    V value();
}
