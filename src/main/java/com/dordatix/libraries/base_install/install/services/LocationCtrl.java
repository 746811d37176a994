/*
 * Single shared LocationListener that takes GPS and network updates and keeps the first fix seen
 * from each of those two providers. It runs an optional callback whenever any update is accurate
 * to within accuracyThreshold metres. subscribe registers it with a LocationManager for both
 * providers at one interval, and unsubscribe removes it. The subscribed flag guards both against
 * repeats, and both methods are synchronized on the instance. isGpsEnabled is a standalone check
 * that needs no subscription.
 */
package com.dordatix.libraries.base_install.install.services;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.dordatix.library.utils.log.Log;

public class LocationCtrl implements LocationListener {

    /**
     * Shared instance, created on the first getInstance call.
     */
    static LocationCtrl instance;

    // fusion of localisation
    Location lastGpsLocation = null;
    Location lastNetworkLocation = null;

    boolean subscribed = false;
    boolean logging = true;

    Runnable callback = null;

    /**
     * Compared with Location.getAccuracy, which is in metres, so a fix must be within 3 m to fire
     * the callback.
     */
    Integer accuracyThreshold = 3;

    /**
     * Seconds between updates; subscribe multiplies by 1000, giving the 3000 ms minimum time
     * passed to requestLocationUpdates.
     */
    Integer interval = 3 ;

    public static LocationCtrl getInstance() {
        if (instance == null)
            instance = new LocationCtrl();
        return instance;
    }

    /**
     * Called when the location has changed.
     * <p/>
     * <p> There are no restrictions on the use of the supplied Location object.
     *
     * @param location The new location, as a Location object.
     */

    @Override
    public void onLocationChanged(Location location) {

        if(logging)
        new StringBuilder("onLocationChanged: provider:").append(location.getProvider())
                        .append(", long:").append(location.getLongitude())
                        .append(", lat:").append(location.getLatitude())
                        .append(", alt:").append(location.getAltitude())
                        .append(", acurr:").append(location.getAccuracy());

        // Fixes from providers other than GPS and network are not stored, but they can still fire
        // the callback below.
        if(LocationManager.GPS_PROVIDER.equals(location.getProvider())){
            // store
            if( lastGpsLocation == null){
                lastGpsLocation = location;
            }else {
                compareLocations(lastGpsLocation, location);
            }
        }
        else if(LocationManager.NETWORK_PROVIDER.equals(location.getProvider())){

            // store
            if( lastNetworkLocation == null){
                lastNetworkLocation = location;
            }else {
                compareLocations(lastNetworkLocation, location);
            }
        }

        if(logging){
            // display loc
            new StringBuilder("gpsLoc:").append(lastGpsLocation).append(", wifiLoc:").append(lastNetworkLocation);
        }

        // This test applies to a fix from any provider: an accuracy of 2.5 passes the threshold of
        // 3, and 4.0 does not. Nothing runs while callback is null.
        if(location.getAccuracy() <= accuracyThreshold && callback != null){
            callback.run();
        }
    }


    private void compareLocations(Location myL, Location newL) {

        if(logging)
            new StringBuilder("myL:").append(myL).append(", newL:").append(newL);

        float accNew = newL.getAccuracy();
        float accMine = myL.getAccuracy();


    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        new StringBuilder("onStatusChanged provider:").append(s).append(", status:").append(i);
    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }


    /** Starts the GPS and network location updates (unsubscribe stops them). */
    public final synchronized void subscribe(LocationManager locManager){
        try{
            // A null manager leaves the controller unsubscribed, and a repeated call while
            // subscribed does nothing.
            if(!subscribed && locManager != null){
                // A minimum distance of 0 limits updates by time only. subscribed is set after the
                // GPS request succeeds, so if the network request then throws, the flag stays true
                // and unsubscribe's removeUpdates still clears the GPS registration.
                locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, interval * 1000L, 0, this);
                subscribed = true;
                locManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, interval * 1000L, 0, this);
            }
        }catch(Exception e){
            Log.exception(e);
        }
    }

    public final synchronized void unsubscribe(LocationManager locManager){

        new StringBuilder(": isSubscribed:").append(subscribed);
        // cancel provider
        try{
            if(subscribed){
                // The flag is cleared even when the manager is null, so a later subscribe can
                // register again.
                subscribed = false;
                if(locManager != null)
                    locManager.removeUpdates(this);
            }
        }catch(Exception e){
            Log.exception(e);
        }

    }

    /**
     * Whether the phone's GPS location provider is on (the installer asks to turn it on before a
     * station is placed on the map).
     */
    public static boolean isGpsEnabled(android.content.Context context) {
        LocationManager locManager = (LocationManager) context.getSystemService(android.content.Context.LOCATION_SERVICE);
        // False when the system returns no location service.
        return locManager != null && locManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
