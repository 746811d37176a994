/*
 * Finishes the location explanation activity when its dialog is cancelled, so backing out of the
 * prompt also closes that screen.
 */
package wifi;

import android.content.DialogInterface;

import com.dordatix.android.wifi.ExplainAccessFineLocationActivity;

/**
 * Cancel listener.
 */
public final class FineLocationCancelListener implements DialogInterface.OnCancelListener {

    public final ExplainAccessFineLocationActivity activity;

    public FineLocationCancelListener(final ExplainAccessFineLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(final DialogInterface dialog) {
        this.activity.finish();
    }
}
