package com.dordatix.android.pulling;

/**
 * The clock the pulling managers schedule against (SystemTimeProvider gives wall-clock time).
 */
public interface CurrentTimeProvider {

    long getCurrentTimeMillis();
}
