/*
 * Asks the user for fine location permission when the explanation dialog's button is pressed.
 */
package wifi;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.dordatix.android.wifi.ExplainAccessFineLocationActivity;
import com.dordatix.logger.Logger;

/**
 * Click listener.
 */
public final class FineLocationClickListener implements DialogInterface.OnClickListener {

    public final ExplainAccessFineLocationActivity activity;

    public FineLocationClickListener(final ExplainAccessFineLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        Logger.info("Requesting access fine location to the user.");
        // The system delivers the user's answer to the activity's onRequestPermissionsResult with
        // this request code, not to this listener.
        ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 56124);
    }
}
