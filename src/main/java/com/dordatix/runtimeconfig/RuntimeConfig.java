/*
 * Returns the value of a runtime configuration entry, typed by that entry.
 */
package com.dordatix.runtimeconfig;

public interface RuntimeConfig {
    <T> T get(RuntimeConfigValue<T> runtimeConfigValue);
}
