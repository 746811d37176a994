/*
 * Two static location helpers: one returns a cached last fix from the enabled providers, and the
 * other reads the system location mode setting.
 */
package app.bluetooth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import com.dordatix.logger.Logger;

public final class LocationUtils {
    /**
     * Location permission must already be granted, because LocationManager throws
     * SecurityException without it.
     */
    @SuppressLint({"MissingPermission"})
    public static Location getLastKnownLocation(Activity activity) {
        Location location;
        LocationManager locationManager = (LocationManager) activity.getSystemService("location");
        boolean isProviderEnabled = locationManager.isProviderEnabled("gps");
        boolean isProviderEnabled2 = locationManager.isProviderEnabled("network");
        if (isProviderEnabled) {
            location = locationManager.getLastKnownLocation("gps");
        } else {
            location = null;
        }
        // A non-null network fix wins over the GPS fix whatever their ages. GPS is used only when
        // the network provider is off or has no fix, and the result is null when neither provider
        // gives one.
        if (isProviderEnabled2) {
            Location networkLocation = locationManager.getLastKnownLocation("network");
            if (networkLocation != null) {
                return networkLocation;
            }
        }
        return location;
    }

    public static boolean isLocationEnabled(Context context) {
        try {
            // Any nonzero mode counts as enabled, and a missing setting is logged and treated as
            // disabled.
            if (Settings.Secure.getInt(context.getContentResolver(), "location_mode") != 0) {
                return true;
            }
            return false;
        } catch (Settings.SettingNotFoundException e) {
            Logger.logException(e);
            return false;
        }
    }
}
