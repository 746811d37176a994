/*
 * Marker type for the monitor's error sink; callers cast it to ErrorDisplay.
 */
package com.dordatix.android.wifi.connectivity;

public interface ErrorMessageListener {
}
