/*
 * Handles the positive button for the location-service and connect-wifi explanations. Type 0 opens
 * the system location settings, and any other type opens the internet connectivity panel and
 * dismisses the activity's dialog. The type must match the activity's class for the casts to
 * succeed.
 */
package wifi;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.android.wifi.ExplainLocationServiceEnableActivity;
import com.dordatix.logger.Logger;
import com.dordatix.wacmanager.ui.ExplainConnectWifiActivity;

/*
 * OnClickListener for the positive button of the alert dialogs representing the LocationServiceEnable
 * and ConnectWifi panels.
 */
public final class ExplainClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final AppCompatActivity activity;

    public ExplainClickListener(final AppCompatActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        switch (this.type) {
            case 0:
                final ExplainLocationServiceEnableActivity locationActivity = (ExplainLocationServiceEnableActivity) this.activity;
                // If no activity handles the location settings intent, startActivity throws
                // ActivityNotFoundException. The error is logged and the activity finishes at
                // once.
                try {
                    final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    locationActivity.startActivity(intent);
                    // Set only after startActivity returns, so a failed launch never marks the
                    // activity as finish-requested.
                    locationActivity.finishRequested = true;
                } catch (final ActivityNotFoundException e) {
                    Logger.error("Fail to start the location service activity");
                    locationActivity.finish();
                }
                break;
            default:
                final ExplainConnectWifiActivity wacActivity = (ExplainConnectWifiActivity) this.activity;
                // Unlike the type 0 branch, the flag is set before the launch. Dismissing
                // afterwards does not fire the cancel listener.
                wacActivity.finishRequested = true;
                final Intent intent = new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY);
                wacActivity.startActivity(intent);
                wacActivity.dialog.dismiss();
                break;
        }
    }
}
