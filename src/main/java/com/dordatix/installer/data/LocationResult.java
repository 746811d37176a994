package com.dordatix.installer.data;

/**
 * The device location found during installation, used to place the product's home.
 */
public class LocationResult {
    public final double latitude;
    public final double longitude;
    /** Accuracy radius in meters. */
    public final float accuracy;

    public LocationResult(double latitude, double longitude, float accuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }
}
