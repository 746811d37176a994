/*
 * On each broadcast it receives, it checks whether the GPS or network location provider is enabled
 * and reports one combined flag to a single static listener, which must be registered with
 * setListener beforehand to hear anything.
 */
package com.dordatix.dordatix.v2.wmap.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

/**
 * Location Broadcast receiver
 * Intercept Events coming from location services
 */

public class WmapLocationBroadcastReceiver extends BroadcastReceiver {

    /**
     * Static so that it reaches whichever receiver instance the system creates for a broadcast;
     * setListener(null) turns the notifications off.
     */
    static WmapLocationManagerListener listener;

    public static void setListener(WmapLocationManagerListener listener) {
        WmapLocationBroadcastReceiver.listener =  listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LocationManager manager = (LocationManager)context.getSystemService( Context.LOCATION_SERVICE );

        boolean gps_enabled = false;
        boolean network_enabled = false;

        gps_enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) | gps_enabled;
        network_enabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) | network_enabled;

        if (listener != null) {
            // True when either provider is on, so turning one off while the other stays on still
            // reports enabled.
            listener.onStateChanged( gps_enabled || network_enabled );
        }

    }

    public interface WmapLocationManagerListener {
        void onStateChanged(boolean enabled);
    }
}
