/*
 * Finishes one of two explanation activities when its dialog is cancelled. The type picks which
 * one: 0 means the location-service activity, and any other value means the connect-wifi activity.
 */
package wifi;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.android.wifi.ExplainLocationServiceEnableActivity;
import com.dordatix.wacmanager.ui.ExplainConnectWifiActivity;

/*
 * OnCancelListener for the alert dialogs representing the LocationServiceEnable and ConnectWifi panels.
 */
public final class ExplainCancelListener implements DialogInterface.OnCancelListener {
    public final int type;
    public final AppCompatActivity activity;

    public ExplainCancelListener(final AppCompatActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        // The type must match the activity's real class, or the cast throws ClassCastException.
        // For example, type 0 with a connect-wifi activity fails at the cast.
        switch (this.type) {
            case 0:
                final ExplainLocationServiceEnableActivity locationActivity = (ExplainLocationServiceEnableActivity) this.activity;
                locationActivity.finish();
                break;
            default:
                final ExplainConnectWifiActivity wacActivity = (ExplainConnectWifiActivity) this.activity;
                wacActivity.finish();
                break;
        }
    }
}
