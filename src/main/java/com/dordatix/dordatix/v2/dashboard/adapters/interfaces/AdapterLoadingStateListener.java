/*
 * Declares two callbacks, one for when loading starts and one for when it finishes.
 */
package com.dordatix.dordatix.v2.dashboard.adapters.interfaces;

public interface AdapterLoadingStateListener {

    void onLoadingStarted();
    void onLoadingFinished();

}
