/*
 * Handles the dialog's button press in three steps: it sets the activity's finishRequested flag,
 * opens the system Wi-Fi screen for this Android version, then dismisses the activity's dialog.
 */
package wifi;

import android.content.DialogInterface;

import com.dordatix.android.wifi.ExplainConnectWifiActivity;

/**
 * Click listener.
 */
public final class ConnectWifiClickListener implements DialogInterface.OnClickListener {

    public final ExplainConnectWifiActivity activity;

    public ConnectWifiClickListener(final ExplainConnectWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        this.activity.finishRequested = true;

        WifiConnectivity.openWifiSettings(this.activity);

        this.activity.dialog.dismiss();
    }
}
