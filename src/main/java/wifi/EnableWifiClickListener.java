/*
 * On the positive button, marks the activity as finish-requested, sends the user to wifi settings
 * through WifiConnectivity, then closes the activity's dialog.
 */
package wifi;

import android.content.DialogInterface;

import com.dordatix.android.wifi.ExplainEnableWifiActivity;

/*
 * OnClickListener for the positive button of the alert dialog representing the EnableWifi panel.
 */
public final class EnableWifiClickListener implements DialogInterface.OnClickListener {
    public final ExplainEnableWifiActivity activity;

    public EnableWifiClickListener(final ExplainEnableWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        this.activity.finishRequested = true;
        WifiConnectivity.openWifiSettings(this.activity);
        // Dismissing does not fire the dialog's cancel listener, so the activity is not finished
        // here by EnableWifiCancelListener.
        this.activity.dialog.dismiss();
    }
}
