/*
 * Callback for a change of loading state, passed as one boolean.
 */
package com.dordatix.base.weatherstation.utils;

public interface LoadingStateListener {
    void onLoadingStateChanged(boolean z);
}
