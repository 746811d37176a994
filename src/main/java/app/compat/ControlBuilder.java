package app.compat;

import android.app.PendingIntent;
import android.service.controls.Control;

/**
 * Starts the stateful control that the device controls service publishes: the control id and the
 * intent that opens the control's screen in the app.
 */
public final class ControlBuilder {

    public static Control.StatefulBuilder create(String controlId, PendingIntent appIntent) {
        return new Control.StatefulBuilder(controlId, appIntent);
    }
}
