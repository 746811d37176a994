/*
 * Enum-typed runtime configuration value that keeps the array of allowed values alongside its key,
 * title, description and default.
 */
package com.dordatix.runtimeconfig;

public final class EnumConfigValue<E extends RuntimeConfigEnum> extends RuntimeConfigValue<E> {
    private final E[] values;

    public EnumConfigValue(String key, String title, String description, E[] values, E defaultValue) {
        super(key, title, description, defaultValue);
        this.values = values;
    }
}
