/*
 * Notifier for SelectedDevice values whose listener callback does nothing. Changes still pass
 * through the base applyChange after both values are cast to SelectedDevice.
 */
package com.dordatix.dordatix.netflux.notifiers;

import com.dordatix.dordatix.netflux.models.appstate.SelectedDevice;
import com.dordatix.netflux.notifiers.Notifier;
import com.dordatix.netflux.notifiers.ObjectNotifierBase;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public class NewDeviceSelectedUniNotifier extends ObjectNotifierBase {

    // Listeners are not called for this notifier.
    @Override
    public final void executeNotification(NotifierListener notifierListener, Object data) {

    }

    @Override
    protected final void applyChange(Object oldData, Object newData,
                        Notifier.Transaction transaction) {
        // The casts make a value of any other type throw ClassCastException before the base class
        // sees it. A null value passes a cast unchanged.
        super.applyChange((SelectedDevice) oldData, (SelectedDevice) newData, transaction);
    }
}
