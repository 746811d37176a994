/*
 * Boolean runtime configuration value whose default is always false.
 */
package com.dordatix.runtimeconfig;

public final class BooleanConfigValue extends RuntimeConfigValue<Boolean> {
    public BooleanConfigValue(String key, String title, String description) {
        super(key, title, description, Boolean.FALSE);
    }
}
