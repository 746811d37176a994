/*
 * CurrentTimeProvider that returns wall-clock milliseconds from System.currentTimeMillis, so its
 * value follows changes to the device clock.
 */
package com.dordatix.android.pulling;

public class SystemTimeProvider implements CurrentTimeProvider {

    @Override
    public final long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
