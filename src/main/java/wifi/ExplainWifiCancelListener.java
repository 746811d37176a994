/*
 * Finishes one of two explanation activities when its dialog is cancelled. Type 0 means the
 * scan-wifi activity, and any other value means the enable-wifi activity.
 */
package wifi;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.android.wifi.ExplainScanWifiActivity;
import com.dordatix.wacmanager.ui.ExplainEnableWifiActivity;

/*
 * OnCancelListener for the alert dialogs representing the ScanWifi and EnableWifi panels.
 */
public final class ExplainWifiCancelListener implements DialogInterface.OnCancelListener {
    public final int type;
    public final AppCompatActivity activity;

    public ExplainWifiCancelListener(final AppCompatActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        // The cast follows the type, so a type that does not match the activity's class throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                final ExplainScanWifiActivity scanActivity = (ExplainScanWifiActivity) this.activity;
                scanActivity.finish();
                break;
            default:
                final ExplainEnableWifiActivity enableActivity = (ExplainEnableWifiActivity) this.activity;
                enableActivity.finish();
                break;
        }
    }
}
