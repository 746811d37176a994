/*
 * Handles the positive button for the scan-wifi and enable-wifi explanations. Type 0 opens wifi
 * settings through WifiConnectivity, and any other type opens the internet connectivity panel.
 * Each branch marks the activity finish-requested and dismisses its dialog.
 */
package wifi;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.android.wifi.ExplainScanWifiActivity;
import com.dordatix.wacmanager.ui.ExplainEnableWifiActivity;

/*
 * OnClickListener for the positive button of the alert dialogs representing the ScanWifi and EnableWifi panels.
 */
public final class ExplainWifiClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final AppCompatActivity activity;

    public ExplainWifiClickListener(final AppCompatActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        switch (this.type) {
            case 0:
                final ExplainScanWifiActivity scanActivity = (ExplainScanWifiActivity) this.activity;
                // The flag is set before settings open, and dismiss does not fire the cancel
                // listener that would finish the activity.
                scanActivity.finishRequested = true;
                WifiConnectivity.openWifiSettingsFromContext(scanActivity);
                scanActivity.dialog.dismiss();
                break;
            default:
                final ExplainEnableWifiActivity enableActivity = (ExplainEnableWifiActivity) this.activity;
                enableActivity.finishRequested = true;
                // The same panel intent as ExplainClickListener's connect-wifi branch, launched
                // with no ActivityNotFoundException handling.
                final Intent intent = new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY);
                enableActivity.startActivity(intent);
                enableActivity.dialog.dismiss();
                break;
        }
    }
}
