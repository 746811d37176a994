package app.location;

import android.content.Context;
import android.location.LocationManager;

import app.keys.FeatureKeys;
import app.workflow.SwitchBlock;
import app.workflow2.Context2;

/**
 * Whether the phone's location service is on (WAC setup needs it to see Wi-Fi networks): ON with
 * the GPS or the network provider on, OFF otherwise, NOT_AVAILABLE when the phone has no location
 * service.
 */
public final class LocationSwitch extends SwitchBlock<LocationSwitch.Result> {

    public enum Result {
        ON,
        OFF,
        NOT_AVAILABLE
    }

    public LocationSwitch() {
        addOutput(FeatureKeys.activity);
    }

    @Override
    public Result[] getCases() {
        return Result.values();
    }

    @Override
    public void startWith(Context2 context) {
        Context activity = (Context) requireParameter(FeatureKeys.activity);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            evaluate(Result.NOT_AVAILABLE);
        } else if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            evaluate(Result.ON);
        } else {
            evaluate(Result.OFF);
        }
    }
}
