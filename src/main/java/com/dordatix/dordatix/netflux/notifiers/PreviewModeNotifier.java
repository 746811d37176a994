/*
 * Delivers each PreviewModeState to listeners, which must implement NFPreviewModeListener. Null
 * data is passed on as is.
 */
package com.dordatix.dordatix.netflux.notifiers;

import com.dordatix.dordatix.netflux.models.appstate.PreviewModeState;
import com.dordatix.netflux.notifiers.ObjectNotifierBase;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public class PreviewModeNotifier extends ObjectNotifierBase {

    @Override
    public final void executeNotification(NotifierListener notifierListener, Object data) {
        ((NFPreviewModeListener) notifierListener).onPreviewModeChanged((PreviewModeState) data);
    }
}
