/*
 * Holds only the map position of an indoor station, as a LatLng.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.models.indoor;

import com.google.android.gms.maps.model.LatLng;

public class WSDashIndoorModelMap {

    public LatLng location;
}
