/*
 * Holds a single-element int array as a public static constant.
 */
package app.weather.install;

public final class DeviceConstants {
    public static final int[] iconResIds = {2130969392};
}
