/*
 * Holds a shared storage key string for the current selected home.
 */
package com.dordatix.base.request.utils;

public final class StorageKeyUtils {
    public static final String CURRENT_SELECTED_HOME = "com.dordatix.base.request.utils.CURRENT_SELECTED_HOME";
    private StorageKeyUtils() {
    }
}
