package com.dordatix.runtimeconfig;

/**
 * Marks an enum whose constants are the choices of an EnumConfigValue.
 */
public interface RuntimeConfigEnum {
}
