/*
 * Applies the fixed status code 4 to a stateful control builder and returns what setStatus
 * returns, so calls can chain.
 */
package app.controls;

import android.service.controls.Control;

public final class StatefulControls {
    public static Control.StatefulBuilder applyStatus(Control.StatefulBuilder builder) {
        return builder.setStatus(4);
    }
}
