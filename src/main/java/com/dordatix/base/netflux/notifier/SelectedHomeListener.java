/*
 * Callback that SelectedHomeNotifier calls with the selected home id, which may be null.
 */
package com.dordatix.base.netflux.notifier;

import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public interface SelectedHomeListener extends NotifierListener {

    void selectedHomeUpdate(String path);
}
