/*
 * Drives the map's my-location layer and the location button from the fine-location permission and
 * the state of the system location providers. locateUser checks three things in order: the
 * permission, then whether GPS or network is on, then whether the map's layer is already on. When
 * one is missing it starts the step that supplies it, and it returns a position only once the map
 * already has a fix. updateMyLocationEnabled, disableMyLocation, onStateChanged and clearMap
 * switch the layer and button state. setLocationReceiverEnabled hooks this object to the broadcast
 * receiver, whose callback is onStateChanged.
 */
package com.dordatix.dordatix.v2.wmap.background;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.dordatix.library.utils.log.Log;
import com.dordatix.dordatix.WSDashboardActivity;
import com.dordatix.dordatix.v2.wmap.foreground.views.WeatherMapControlsView;

import java.util.List;

public class WmapLocationManager implements WmapLocationBroadcastReceiver.WmapLocationManagerListener {
    /**
     * Must be the dashboard activity when locateUser runs. It is cast to WSDashboardActivity and
     * Activity for the permission prompt and the settings dialog.
     */
    Context context;
    /**
     * Both public fields are assigned by the caller after construction. locateUser,
     * updateMyLocationEnabled, disableMyLocation and onStateChanged return early while either one
     * is null.
     */
    public GoogleMap googleMap;
    public WeatherMapControlsView controlsView;

    public WmapLocationManager(Context context){
        this.context = context;
    }

    /**
     * Every path except the last branch returns null after starting the next step: the permission
     * prompt, the settings check, or turning the layer on. A later call, once that step has
     * completed, is what yields a position.
     */
    public final LatLng locateUser(){
        if(googleMap == null || controlsView == null)
            return null;

        // Trigger permission request if needed
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 1; the answer arrives in the activity's permission callback, not here,
            // so this call returns null at once.
            ActivityCompat.requestPermissions((WSDashboardActivity)context,
                    new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, 1);

            return null;
        }

        // Enable button only if system provider is enabled
        if (!isLocationProviderEnabled()) {
            LocationRequest locationRequest;
            // A low-power request (10 s interval, 5 s fastest) is built only to ask Play services
            // whether the device settings can satisfy it. No location updates are requested with
            // it.
            locationRequest = new LocationRequest();
            long millisecondsInterval = 10000L;
            locationRequest.setInterval(millisecondsInterval);
            long millisecondsFastInterval = 5000L;
            locationRequest.setFastestInterval(millisecondsFastInterval);
            locationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);
            // Asks Play services to always show the resolution dialog when settings need changing.
            builder.setAlwaysShow(true);
            // The check runs asynchronously through the controls view's API client, so the
            // callback runs after locateUser has already returned null.
            PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(controlsView.getmGoogleApiClient(), builder.build());
            result.setResultCallback(new ResultCallback() {
                @Override
                public void onResult(Result result) {
                    LocationSettingsResult locationSettingsResult = ((LocationSettingsResult)result);
                    final Status status = locationSettingsResult.getStatus();
                    final LocationSettingsStates state = locationSettingsResult.getLocationSettingsStates();
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            // All location settings are satisfied. The client can initialize location
                            // requests here.
                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                try {
                                    Activity dashboard = ((Activity) context);
                                    WSDashboardActivity myActivity = ((WSDashboardActivity) context);
                                    // Shows the system dialog for turning location on. Its outcome
                                    // goes to the dashboard's activity result with request code
                                    // 123, and locating the user still needs another locateUser
                                    // call.
                                    status.startResolutionForResult(dashboard, 123);
                                } catch (IntentSender.SendIntentException e) {
                                    // Ignore the error.
                                }
                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            // Location settings are not satisfied. However, we have no way to fix the
                            // settings so we won't show the dialog.
                            break;
                    }
                }
            });
            return null;
        }

        // If the layer is on but the map has no fix yet, control falls through to return null and
        // the button state stays as it was.
        if(googleMap.isMyLocationEnabled()){
            Location lastKnownLocation = googleMap.getMyLocation();
            if(lastKnownLocation != null){
                LatLng latLng = new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
                new StringBuilder().append( "location user: ").append(latLng.toString());
                controlsView.setLocationButtonState(WeatherMapControlsView.LocationButtonState.eLocationEnabledUserInCenter);
                return latLng;
            }
        }
        else{
            // The layer is off, so it is turned on here so the map starts collecting a fix that a
            // later call can read.
            googleMap.setMyLocationEnabled(true);
            controlsView.setLocationButtonState(WeatherMapControlsView.LocationButtonState.eLocationEnabled);
        }

        return null;
    }

    /**
     * Enabling turns the receiver component on and stores this object as its static listener;
     * disabling clears both. Because the listener is static, only the last manager enabled
     * receives callbacks. DONT_KILL_APP keeps the process running through the component change.
     */
    public final void setLocationReceiverEnabled(boolean enabled){
        ComponentName receiver = new ComponentName(context, WmapLocationBroadcastReceiver.class);
        PackageManager pm = context.getPackageManager();

        // Set the listener
        if(enabled) {
            WmapLocationBroadcastReceiver.setListener(this);
            pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }
        else {
            WmapLocationBroadcastReceiver.setListener(null);
            pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
    }

    // location

    private boolean isLocationProviderEnabled() {
        // True if either GPS or network is on. An exception from either query counts as that
        // provider being off, so the network provider alone is enough.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = false;
        boolean networkEnabled = false;

        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch(Exception ex) {
        }
        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch(Exception ex) {
        }

        return gpsEnabled || networkEnabled;
    }

    // location button

    public final void updateMyLocationEnabled(boolean askPermission) {
        // The layer is switched on only when askPermission is true, but the button shows enabled
        // whenever permission and a provider are present. Otherwise the layer is turned off and
        // the button shows disabled.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && isLocationProviderEnabled()) {
            if(googleMap == null || controlsView == null)
                return;

            if (askPermission) {
                googleMap.setMyLocationEnabled(true);
            }
            controlsView.setLocationButtonState(WeatherMapControlsView.LocationButtonState.eLocationEnabled);
        }
        else{
            if(googleMap == null || controlsView == null)
                return;

            googleMap.setMyLocationEnabled(false);
            controlsView.setLocationButtonState(WeatherMapControlsView.LocationButtonState.eLocationDisabled);
        }
    }

    /**
     * Touches only the layer, never the button. It acts only when permission is held and a
     * provider is on.
     */
    public final void disableMyLocation() {
        // Disable my location only if permission is granted
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED || !isLocationProviderEnabled()) {
            return;
        }
        if(googleMap == null || controlsView == null)
            return;

        googleMap.setMyLocationEnabled(false);
    }

    @Override
    public final void onStateChanged(final boolean state) {
        if(googleMap == null || controlsView == null)
            return;

        if(state){
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                googleMap.setMyLocationEnabled(true);
                controlsView.setLocationButtonState(WeatherMapControlsView.LocationButtonState.eLocationEnabled);
            }
        }

        else{
            try {
                googleMap.setMyLocationEnabled(false);
            }
            catch (SecurityException e){
            }
            controlsView.setLocationButtonState(WeatherMapControlsView.LocationButtonState.eLocationDisabled);
        }
    }

    /**
     * Reads only cached fixes from GPS and network, without asking for new ones; a
     * SecurityException leaves that provider's fix null. When both exist, the smaller accuracy
     * radius wins: GPS at 8 m beats network at 40 m, and equal radii pick network. Returns null
     * when neither provider has a fix.
     */
    public final LatLng getLastKnownLatLng(){
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        Location gpsLocation = null;
        Location networkLocation = null;

        try{
            gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }catch (SecurityException e){
            e.getMessage();
        }

        try {
            networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }catch (SecurityException e){
            e.getMessage();
        }

        // If there are both values, choose by their accuracy
        if(gpsLocation != null){
            if(networkLocation != null){
                if(gpsLocation.getAccuracy() < networkLocation.getAccuracy())
                    return new LatLng(gpsLocation.getLatitude(), gpsLocation.getLongitude());
                else
                    return new LatLng(networkLocation.getLatitude(), networkLocation.getLongitude());
            }
            else return new LatLng(gpsLocation.getLatitude(), gpsLocation.getLongitude());
        }
        else if(networkLocation != null){
            return new LatLng(networkLocation.getLatitude(), networkLocation.getLongitude());
        }

        return null;
    }

    /**
     * Geocoder.getFromLocation blocks while it looks up at most five addresses. The result is null
     * for exactly (0,0), for no results, or on any exception, which is logged; a null location
     * also ends up here. The first address with a locality is preferred, otherwise the first
     * address. For example, [no locality, locality "X"] returns the second.
     */
    public final Address reverseGeocode(LatLng location){
        try {
            Geocoder geocoder = new Geocoder(context);

            // Extract the address
            if(location.latitude!=0 || location.longitude!=0) {
                // Use geocoder
                List<Address> addressList = geocoder.getFromLocation(
                        location.latitude, location.longitude,
                        5
                );

                if (addressList != null && addressList.size()>0) {

                    for (Address address : addressList) {
                        if(address.getLocality() != null) return address;
                    }

                    // In the case we didn't find an address with a locality, return the first one
                    return addressList.get(0);
                }
            }
        }
        catch (Exception ex){
            Log.e(ex);
        }
        return null;
    }

    /**
     * Turning the layer off needs the permission, so it is done only when permission is held. All
     * markers and overlays are then cleared whenever a map is set.
     */
    public final void clearMap() {
        // Disable my location
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            if(googleMap!=null) googleMap.setMyLocationEnabled(false);
        }

        // Clean markers
        if(googleMap!=null) googleMap.clear();
    }
}
