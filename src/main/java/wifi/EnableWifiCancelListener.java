/*
 * Ends the explanation activity when its enable-wifi dialog is cancelled, so backing out of the
 * prompt opens no settings.
 */
package wifi;

import android.content.DialogInterface;

import com.dordatix.android.wifi.ExplainEnableWifiActivity;

/*
 * OnCancelListener for the alert dialog representing the EnableWifi panel.
 */
public final class EnableWifiCancelListener implements DialogInterface.OnCancelListener {
    public final ExplainEnableWifiActivity activity;

    public EnableWifiCancelListener(final ExplainEnableWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        this.activity.finish();
    }
}
