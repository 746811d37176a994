/*
 * Finishes the owning explanation activity when its dialog is cancelled, whether by back press, an
 * outside touch or a cancel() call, so the screen closes instead of staying open with no dialog.
 */
package wifi;

import android.content.DialogInterface;

import com.dordatix.android.wifi.ExplainConnectWifiActivity;

/**
 * Cancel listener.
 */
public final class ConnectWifiCancelListener implements DialogInterface.OnCancelListener {

    public final ExplainConnectWifiActivity activity;

    public ConnectWifiCancelListener(final ExplainConnectWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(final DialogInterface dialog) {
        this.activity.finish();
    }
}
