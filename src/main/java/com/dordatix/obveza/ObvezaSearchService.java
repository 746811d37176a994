/*
 * Handle to a running device search whose listener gets all devices found so far plus the newly
 * found ones; stop ends the search and detachListener its callbacks.
 */
package com.dordatix.obveza;

import java.util.Collection;

public interface ObvezaSearchService {

    interface Listener {
        void onDevicesFound(ObvezaSearchService search, Collection<ObvezaDevice> allDevices, Collection<ObvezaDevice> newDevices);
        void onError(int error);
    }

    void detachListener();

    void stop();
}
