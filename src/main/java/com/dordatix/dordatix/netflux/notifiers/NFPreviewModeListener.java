/*
 * Callback contract through which PreviewModeNotifier delivers each new PreviewModeState.
 */
package com.dordatix.dordatix.netflux.notifiers;

import com.dordatix.dordatix.netflux.models.appstate.PreviewModeState;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public interface NFPreviewModeListener extends NotifierListener {
    void onPreviewModeChanged(PreviewModeState previewModeState);
}
